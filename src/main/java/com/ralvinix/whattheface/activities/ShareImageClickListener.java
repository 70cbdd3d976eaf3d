/*
 * Shares the current preview without changing tabs: it hides the rotate controls, draws
 * previewView onto a new white ARGB_8888 bitmap and passes that bitmap to ShareImageAction as a
 * PNG named by the current time.
 */
package com.ralvinix.whattheface.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.androidbegin.shareimage.ShareImageAction;
import com.ralvinix.whattheface.R;

class ShareImageClickListener implements View.OnClickListener {

    final EditColorActivity activity;

    ShareImageClickListener(EditColorActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.rotateLeftView.setVisibility(View.GONE);
        activity.rotateRightView.setVisibility(View.GONE);

        // Unlike ShareClickListener's capture, this bitmap is local; previewView must have a
        // non-zero size or createBitmap throws.
        Bitmap scratchBitmap = Bitmap.createBitmap(activity.previewView.getWidth(), activity.previewView.getHeight(), Bitmap.Config.ARGB_8888);
        scratchBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(scratchBitmap);
        activity.previewView.draw(canvas);

        // fromService selects 0 instead of 4 as the fourth ShareImageAction argument.
        if (!activity.fromService){
            new ShareImageAction(
                    activity,
                    scratchBitmap,
                    "" + System.currentTimeMillis(),
                    "png",
                    4,
                    activity.getString(R.string.app_name),
                    true);
        }else {

            new ShareImageAction(
                    activity,
                    scratchBitmap,
                    "" + System.currentTimeMillis(),
                    "png",
                    0,
                    activity.getString(R.string.app_name),
                    true);
        }

    }
}
