/*
 * Opens the colour tab of the text options: it shows the option list and options layout, hides the
 * text panel and soft keyboard, and sets the shared option state to colours.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ThirdTabClickListener implements View.OnClickListener {
    final EditColorActivity activity;

    ThirdTabClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.textList.setVisibility(View.VISIBLE);
        // TypefaceItemClickListener reads textOptionTab 2 as the colour.
        EditColorActivity.textOptionTab = 2;
        // Each row then stands for one entry of textColors, which keeps
        // TypefaceItemClickListener's index in range.
        EditColorActivity.textOptionCount = EditColorActivity.textColors.length;
        activity.textPanel.setVisibility(View.GONE);
        activity.textOptionsLayout.setVisibility(View.VISIBLE);

        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // hide the soft keyboard
        inputManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        // The refresh picks up the new textOptionCount, which here is textColors.length.
        activity.textAdapter.notifyDataSetChanged();
    }
}
