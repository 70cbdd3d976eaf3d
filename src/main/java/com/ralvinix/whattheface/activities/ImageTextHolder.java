/*
 * Plain holder pairing an ImageView with a TextView for a list row.
 */
package com.ralvinix.whattheface.activities;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    ImageView imageView;
    TextView textView;
}
