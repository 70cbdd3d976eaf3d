/*
 * Click listener that finishes the EditColorActivity it was built with, closing that screen.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EditColorActivity activity;

    CloseClickListener(final EditColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
