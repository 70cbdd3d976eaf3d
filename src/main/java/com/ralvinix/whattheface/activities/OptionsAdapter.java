/*
 * Builds the rows of the settings option list, inflating the row layout once per new row and
 * caching its views in a holder stored as the row's tag. Row text and icons come from the
 * fragment's options list and optionIcons array rather than from the adapter's own items. Both
 * must therefore hold the same options in the same order.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvinix.whattheface.R;
import com.ralvinix.whattheface.SettingsOption;

import java.util.ArrayList;

public class OptionsAdapter extends ArrayAdapter<SettingsOption> {

	final SettingsFragment fragment;
	public OptionsAdapter(SettingsFragment frag,Context context, int textViewResourceId,
			ArrayList<SettingsOption> objects) {
		super(context, textViewResourceId, objects);
		this.fragment=frag;
	}
	
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         // A non-null convertView is a recycled row whose tag already holds its OptionViewHolder.
         View row=convertView;


         if(row==null) {
        	 // LayoutInflater is used to access the xml file
             LayoutInflater inflater=(LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             row=inflater.inflate(R.layout.patronopciones, null);
             // The holder is kept in the fragment's viewHolder field, which every call overwrites;
             // it is only meaningful for the row currently being bound.
             fragment.viewHolder = new OptionViewHolder();
             fragment.viewHolder.title = (TextView) row.findViewById(R.id.optiontitle);
             fragment.viewHolder.description = (TextView) row.findViewById(R.id.optiondesctitle);
             fragment.viewHolder.title.setTypeface(fragment.typeface);
             fragment.viewHolder.description.setTypeface(fragment.typeface);

             fragment.viewHolder.icon = (ImageView) row.findViewById(R.id.optionimage);
         	fragment.viewHolder.layout=(LinearLayout) row.findViewById(R.id.laypatronop);

         	fragment.viewHolder.layout.setBackgroundResource(R.drawable.listselector);
             row.setTag(fragment.viewHolder);
         }
         else {
        	 fragment.viewHolder=(OptionViewHolder) row.getTag();
         }
         
         fragment.viewHolder.title.setText(fragment.options.get(position).getTitle());
         fragment.viewHolder.description.setText(fragment.options.get(position).getDescription());
         // optionIcons is indexed by position, so the list must not have more rows than there are
         // icons. With four icons, position 4 would throw ArrayIndexOutOfBoundsException.
         fragment.viewHolder.icon.setImageResource(fragment.optionIcons[position]);
         
         return row;
     }
	
}
