/*
 * Touch listener that, on the first touch after text has been entered, hides the rotate controls
 * and renders the preview once.
 */
package com.ralvinix.whattheface.activities;

import android.view.MotionEvent;
import android.view.View;

class ToolsTouchListener implements View.OnTouchListener {

    final EditColorActivity activity;

    ToolsTouchListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        if (!activity.hasColorChanged){
            if (activity.hasTextChanged){
                activity.rotateLeftView.setVisibility(View.GONE);
                activity.rotateRightView.setVisibility(View.GONE);
                activity.renderPreview();
                // Setting hasColorChanged stops later touches from repeating this step; returning
                // false below leaves the touch unconsumed.
                activity.hasColorChanged = true;
            }
        }

        return false;
    }
}
