/*
 * Click listener that holds a WebViewPush reference and does nothing when the view is clicked.
 */
package com.bradezo.testgcminter.navegacion;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final WebViewPush activity;

    NoOpClickListener(WebViewPush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }

}
