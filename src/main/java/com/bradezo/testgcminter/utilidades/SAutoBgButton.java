/*
 * Button that wraps each drawable passed to setBackgroundDrawable in a PressedDimDrawable. The
 * wrapper supplies the pressed dimming and disabled fading, and it gets this button so it can
 * switch off the click sound.
 */
package com.bradezo.testgcminter.utilidades;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SAutoBgButton extends Button {

	public SAutoBgButton(Context context) {
		super(context);
	}

	public SAutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SAutoBgButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
		PressedDimDrawable pdd = new PressedDimDrawable(this, d);
		super.setBackgroundDrawable(pdd);
	}
	
}
