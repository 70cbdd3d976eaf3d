/*
 * Touch listener that hides the activity's text option list if it is showing.
 */
package com.ralvinix.whattheface.activities;

import android.view.MotionEvent;
import android.view.View;

class HideToolsTouchListener implements View.OnTouchListener {
    final EditColorActivity activity;

    HideToolsTouchListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        if (activity.textList.getVisibility() == View.VISIBLE){
            activity.textList.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }
}
