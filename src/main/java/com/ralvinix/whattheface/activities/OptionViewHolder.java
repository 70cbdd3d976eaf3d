/*
 * Holds the views of one settings option row, so OptionsAdapter can reuse a row without looking
 * its views up again.
 */
package com.ralvinix.whattheface.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OptionViewHolder {
    TextView title;
    TextView description;
    ImageView icon;
    LinearLayout layout;
}
