/*
 * Click listener that opens the Info activity from EditColorActivity with an explicit intent,
 * leaving the editing screen on the back stack.
 */
package com.ralvinix.whattheface.activities;

import android.content.Intent;
import android.view.View;

import com.ralvinix.whattheface.Info;

class InfoClickListener implements View.OnClickListener {
    final EditColorActivity activity;

    InfoClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        Intent i = new Intent(activity, Info.class);
        activity.startActivity(i);
    }
}
