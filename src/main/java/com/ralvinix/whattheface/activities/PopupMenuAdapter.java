/*
 * Binds each PopupMenuItem to a row showing an icon and a title, hiding the icon when the item has
 * none. New rows are inflated through the owning PopupMenu's inflater, and their views are cached
 * in an ImageTextHolder set as the row's tag.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvinix.whattheface.R;
import com.popup.menu.widget.item.PopupMenuItem;

import java.util.List;

class PopupMenuAdapter extends ArrayAdapter<PopupMenuItem> {
	
	final PopupMenu popupMenu;
	public PopupMenuAdapter(PopupMenu pop, Context context, List<PopupMenuItem> items) {
		super(context, 0, items);
		this.popupMenu=pop;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		if (convertView == null) {
			convertView = popupMenu.inflater.inflate(R.layout.item_popup_menu, null);
			holder = new ImageTextHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			holder.textView = (TextView) convertView.findViewById(R.id.title);
			// The text color is set only when the row is created, because recycled rows keep it.
			holder.textView.setTextColor(0xFF333333);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		PopupMenuItem item = getItem(position);
		if (item.getIcon() != null) {
			holder.imageView.setImageDrawable(item.getIcon());
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE lets the title use the freed space. It also hides an icon
			// left over on a recycled row.
			holder.imageView.setVisibility(View.GONE);
		}
		
		holder.textView.setText(item.getTitle());

		// The background is reset on every bind, so recycled rows always come back white.
		convertView.setBackgroundColor(Color.WHITE);

		return convertView;
	}
}
