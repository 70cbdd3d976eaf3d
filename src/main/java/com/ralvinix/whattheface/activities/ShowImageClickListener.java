/*
 * Click listener that switches EditColorActivity to its colour tab, showing the font list and
 * hiding the text input and text options layout.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class ShowImageClickListener implements View.OnClickListener {

    final EditColorActivity activity;

    ShowImageClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.showColorTab();
        activity.fontList.setVisibility(View.VISIBLE);
        activity.textInput.setVisibility(View.GONE);
        activity.textOptionsLayout.setVisibility(View.GONE);
    }
}
