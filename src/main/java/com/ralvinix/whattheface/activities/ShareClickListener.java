/*
 * Switches EditColorActivity to its share tab, draws previewView onto a white-backed bitmap and
 * hands that bitmap to ShareImageAction to share as a PNG. The capture is kept in
 * activity.scratchBitmap.
 */
package com.ralvinix.whattheface.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.androidbegin.shareimage.ShareImageAction;
import com.ralvinix.whattheface.R;

class ShareClickListener implements View.OnClickListener {


    final EditColorActivity activity;

    ShareClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // The rotate controls and option views are hidden first so that, if they sit inside
        // previewView, they are left out of the drawing below.
        activity.rotateRightView.setVisibility(View.GONE);
        activity.rotateLeftView.setVisibility(View.GONE);
        activity.showShareTab();
        activity.fontList.setVisibility(View.GONE);
        activity.textInput.setVisibility(View.GONE);
        activity.textOptionsLayout.setVisibility(View.GONE);

        // previewView must already be laid out, because a zero width or height makes createBitmap
        // throw. Erasing to white makes transparent areas come out white in the PNG.
        activity.scratchBitmap = Bitmap.createBitmap(activity.previewView.getWidth(), activity.previewView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.scratchBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(activity.scratchBitmap);
        activity.frameLayout.setVisibility(View.GONE);
        activity.previewView.draw(canvas);

        // The file name is the current time in milliseconds; the fourth argument is 4 unless the
        // activity came from the service, in which case it is 0.
        if (!activity.fromService){
            new ShareImageAction(
                    activity,
                    activity.scratchBitmap,
                    ""+System.currentTimeMillis(),
                    "png",
                    4,
                    activity.getString(R.string.app_name),
                    true);
        }else {

            new ShareImageAction(
                    activity,
                    activity.scratchBitmap,
                    ""+System.currentTimeMillis(),
                    "png",
                    0,
                    activity.getString(R.string.app_name),
                    true);
        }
    }
}
