/*
 * Click handler for the landing's confirm button: it shows the progress bar and hides the button
 * itself, through PostPushActivity1's package-private fields.
 */
package com.bradezo.testgcminter.navegacion;

import android.view.View;

class ProgressShowListener implements View.OnClickListener {

    final PostPushActivity1 activity;

    ProgressShowListener(PostPushActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.button.setVisibility(View.INVISIBLE);
    }
}
