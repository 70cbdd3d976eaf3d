/*
 * Click listener for EditColorActivity that starts the no-ads purchase through buyNoAds, but only
 * while the activity's purchaseButton is enabled; otherwise the click does nothing.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class ApplyClickListener implements View.OnClickListener{
    final EditColorActivity activity;

    ApplyClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        if (activity.purchaseButton.isEnabled()) {
            activity.buyNoAds();
        }
    }
}
