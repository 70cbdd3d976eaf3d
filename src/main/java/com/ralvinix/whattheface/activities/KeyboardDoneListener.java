/*
 * Ends text entry when the keyboard reports Done, Search or an Enter key press. It hides the
 * keyboard and input field, shows the text panel and gesture image, and toggles the rotate
 * controls.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class KeyboardDoneListener implements TextView.OnEditorActionListener {
    final EditColorActivity activity;
    KeyboardDoneListener(final EditColorActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event may be null, so it is checked before its action and key code are read.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            EditColorActivity.textPanelVisible =true;
            // The first completed entry shows the rotate controls and sets hasTextChanged; every
            // later entry hides them.
            if (!activity.hasTextChanged){
                activity.rotateLeftView.setVisibility(View.VISIBLE);
                activity.rotateRightView.setVisibility(View.VISIBLE);
                activity.hasTextChanged = true;
            }else {
                activity.rotateLeftView.setVisibility(View.GONE);
                activity.rotateRightView.setVisibility(View.GONE);
            }

            EditColorActivity.gestureImage.setVisibility(View.VISIBLE);
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // hide the soft keyboard
            inputManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);

            activity.textInput.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.VISIBLE);
            // Returning true consumes the action, so the editor does no default handling.
            return true;
        }else{
            // Any other action only closes the option list and returns false, leaving the editor's
            // default handling in place.
            activity.textList.setVisibility(View.GONE);
            return false;
        }
    }
}
