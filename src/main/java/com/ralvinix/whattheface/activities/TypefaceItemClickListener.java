/*
 * Applies a tapped text option to EditColorActivity's shared text state, updates the text input's
 * typeface and colour, then re-renders the preview and the option list.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.widget.AdapterView;

import com.mobsandgeeks.ui.TypefaceTextView;

class TypefaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final EditColorActivity activity;

    TypefaceItemClickListener(final EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // textOptionTab is set by the tab listeners: 0 sets the font, 1 the size, 2 the colour. Any
        // other value changes nothing here.
        if (EditColorActivity.textOptionTab == 0){
            // For tabs 1 and 2 the index must be within textSizes or textColors; for example, on
            // tab 1, index 2 sets textSize to textSizes[2].
            EditColorActivity.fontIndex = index;
        }else if (EditColorActivity.textOptionTab == 1){
            EditColorActivity.textSize =EditColorActivity.textSizes[index];
        }else if (EditColorActivity.textOptionTab == 2){
            EditColorActivity.textColor =EditColorActivity.textColors[index];
        }
        // The typeface is copied from the tapped row, which must be a TypefaceTextView, on every
        // tab and not only on the font tab.
        TypefaceTextView typefaceTextView = (TypefaceTextView)view;
        activity.textInput.setTypeface(typefaceTextView.getTypeface());
        activity.textInput.setTextColor(EditColorActivity.textColor);

        activity.renderPreview();
        // Notifying the adapter redraws the rows after the shared state has changed.
        activity.textAdapter.notifyDataSetChanged();
    }
}
