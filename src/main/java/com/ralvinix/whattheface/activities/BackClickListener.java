/*
 * Click listener that finishes the EditColorActivity it was built with, closing that screen.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EditColorActivity activity;

    BackClickListener(final EditColorActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
