/*
 * Stand-in for the outside TypefaceTextView widget: a TextView whose typeface the code sets.
 */
package com.mobsandgeeks.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceTextView extends TextView {

	public TypefaceTextView(Context context) {
		super(context);
	}

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
