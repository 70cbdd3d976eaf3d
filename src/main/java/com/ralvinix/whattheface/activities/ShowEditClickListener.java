/*
 * Click listener that switches EditColorActivity to its text tab, showing the text input field and
 * hiding the font list and text options layout.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class ShowEditClickListener implements View.OnClickListener {
    final EditColorActivity activity;

    ShowEditClickListener(EditColorActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view){
        activity.showTextTab();
        activity.fontList.setVisibility(View.GONE);
        activity.textInput.setVisibility(View.VISIBLE);
        activity.textOptionsLayout.setVisibility(View.GONE);
    }
}
