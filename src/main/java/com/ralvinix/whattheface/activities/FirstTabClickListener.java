/*
 * Opens the font tab of the text options: it shows the option list and options layout, hides the
 * text panel and soft keyboard, and switches the shared option state to fonts.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FirstTabClickListener implements View.OnClickListener {
    final EditColorActivity activity;
    FirstTabClickListener(EditColorActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view){
        activity.textList.setVisibility(View.VISIBLE);
        // Tab 0 makes TypefaceItemClickListener treat a tapped row index as the font index.
        EditColorActivity.textOptionTab = 0;
        // textOptionCount drives the list size, so it must change before the notify.
        EditColorActivity.textOptionCount = EditColorActivity.fontFiles.length;
        activity.textPanel.setVisibility(View.GONE);
        activity.textOptionsLayout.setVisibility(View.VISIBLE);

        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // hide the soft keyboard
        inputManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        activity.textAdapter.notifyDataSetChanged();
    }
}
