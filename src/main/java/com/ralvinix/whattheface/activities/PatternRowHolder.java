package com.ralvinix.whattheface.activities;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one category row, kept as that row's tag by PatternListAdapter.
 */
public class PatternRowHolder {
	ImageView imageView;
	TextView textView;
}
