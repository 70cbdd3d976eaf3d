/*
 * Close handler for WebViewPush. When an activity name was read from preferences, it tries to
 * launch that class. In every case it finishes the web view screen.
 */
package com.bradezo.testgcminter.navegacion;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class PushCloseListener implements View.OnClickListener {

    final WebViewPush activity;

    PushCloseListener(WebViewPush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.activityName != null){
            // go to activity
            Class<?> activityClass = null;
            try {
                if(activity.activityName != null){
                    // activityName must be a fully qualified class name. For any other value
                    // Class.forName throws ClassNotFoundException, which is only logged before the
                    // finally block closes the screen.
                    activityClass = Class.forName(activity.activityName);
                    Intent intent = new Intent(activity
                            .getApplicationContext(),
                            activityClass);
                    activity.startActivityForResult(intent, 0);
                }
            } catch (ClassNotFoundException e) {
                Log.e("error","no existe la activity: "+activity.activityName);
                e.printStackTrace();
            }finally{
                // close webview
                activity.finish();
            }
        }else{
            //close webview
            activity.finish();
        }
    }

}
