package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SecondTabClickListener implements View.OnClickListener {
    final EditColorActivity activity;

    SecondTabClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    /**
     * Switches the text list to text sizes.
     */
    @Override
    public void onClick(View view){
        activity.textList.setVisibility(View.VISIBLE);
        // TypefaceItemClickListener reads textOptionTab 1 as the size.
        EditColorActivity.textOptionTab = 1;
        EditColorActivity.textOptionCount = EditColorActivity.textSizes.length;
        activity.textPanel.setVisibility(View.GONE);
        activity.textOptionsLayout.setVisibility(View.VISIBLE);

        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // hide the soft keyboard
        inputManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        // The list must be refreshed after textOptionCount changes so that the number of rows matches
        // the textSizes array.
        activity.textAdapter.notifyDataSetChanged();
    }
}
