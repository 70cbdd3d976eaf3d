/*
 * Single-layer wrapper around a button background that dims it while pressed and fades it while
 * disabled. It recomputes the look on every drawable state change.
 */
package com.bradezo.testgcminter.utilidades;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class PressedDimDrawable extends LayerDrawable {

	/**
	 * Multiplies each color channel by the light gray component, 204, then adds 1. A white 255
	 * channel becomes 255*204/255+1 = 205.
	 */
	protected ColorFilter pressedFilter = new LightingColorFilter(
			Color.LTGRAY, 1);
	protected int normalAlpha = 100;
	final SAutoBgButton button;

	public PressedDimDrawable(SAutoBgButton button, Drawable d) {
		super(new Drawable[] { d });
		this.button = button;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		boolean enabled = false;
		boolean pressed = false;

		for (int state : states)
			if (state == android.R.attr.state_enabled)
				enabled = true;
			else if (state == android.R.attr.state_pressed)
				pressed = true;

		// mutate keeps the filter and alpha from spreading to other users of the same drawable.
		// Alpha resets to full before each branch.
		mutate();
		setAlpha(255);
		if (enabled && pressed) {
			// Pressing also turns off the button's click sound, and nothing in this class turns it
			// back on.
			button.setSoundEffectsEnabled(false);

			setColorFilter(pressedFilter);
		} else if (!enabled) {
			setColorFilter(null);
			// normalAlpha of 100 out of 255 draws a disabled button at about 39% opacity.
			setAlpha(normalAlpha);
		} else
			setColorFilter(null);

		invalidateSelf();
		return super.onStateChange(states);
	}
}
