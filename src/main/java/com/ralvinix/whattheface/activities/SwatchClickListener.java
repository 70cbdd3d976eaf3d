/*
 * Click listener built for a ColorSwatchAdapter; its onClick only casts the clicked swatch to
 * Button, so that view must be a Button.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.widget.Button;

class SwatchClickListener implements View.OnClickListener {
    final ColorSwatchAdapter adapter;

    SwatchClickListener(ColorSwatchAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View swatch) {
        Button aux = (Button) swatch;
    }
}
