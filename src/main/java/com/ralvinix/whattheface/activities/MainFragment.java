/*
 * Builds the grid of the selected category's emoticons and the drawer listing the categories,
 * reading everything from Controladora's static fields. A grid tap opens EditColorActivity with
 * the emoticon's address, a category tap changes the selection and rebuilds the fragment, and the
 * footer row opens the settings. The drawer listener keeps Controladora's exit flag false while
 * the drawer is open.
 */
package com.ralvinix.whattheface.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ralvinix.whattheface.R;

/**
 * The selected category's emoticons, with the categories and the way to the settings in a drawer.
 */
public class MainFragment extends SherlockFragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/**
	 * Static and read by Controladora.onBackPressed; each created view replaces it.
	 */
	public static DrawerLayout drawerLayout;
	private ListView drawerList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Controladora controller = (Controladora) getActivity();
		View view = inflater.inflate(R.layout.mainfragment, container, false);
		GridView grid = (GridView) view.findViewById(R.id.gridview);
		grid.setAdapter(new EmoticonGridAdapter(controller));
		grid.setOnItemClickListener(this);

		drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				Controladora.setExitAllowed(false);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				Controladora.setExitAllowed(true);
			}
		});
		drawerList = (ListView) view.findViewById(R.id.left_drawer);
		// Inflated without a parent and added as a footer, it sits at position names.length, below
		// the categories.
		View footer = inflater.inflate(R.layout.footerview, null, false);
		footer.findViewById(R.id.includeopciones).setOnClickListener(this);
		drawerList.addFooterView(footer, null, true);
		drawerList.setAdapter(Controladora.getCategoryAdapter());
		drawerList.setOnItemClickListener(this);

		View bar = controller.getSupportActionBar().getCustomView();
		((TextView) bar.findViewById(R.id.txt_act)).setText(Controladora.localizedNames[indexOf(Controladora.selectedName)]);
		bar.findViewById(R.id.info).setVisibility(View.GONE);
		bar.findViewById(R.id.img_act).setOnClickListener(this);
		// A fresh view starts with the drawer closed, so back asks to exit again.
		Controladora.setExitAllowed(true);
		return view;
	}

	private static int indexOf(String name) {
		for (int i = 0; i < Controladora.names.length; i++) {
			if (Controladora.names[i].equals(name)) {
				return i;
			}
		}
		return 0;
	}

	/** An emoticon opens the editor with it; a category pick shows that category's grid. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.gridview) {
			Controladora controller = (Controladora) getActivity();
			// The address ends with the selected folder name and the tapped file, taken from
			// currentList at the same position.
			startActivity(new Intent(controller, EditColorActivity.class).putExtra("fromService", controller.fromService)
					.putExtra("imagen", "http://www.emoticon-server.example/apps/emotis/" + Controladora.selectedName
							+ "/" + Controladora.currentList[position]));
		} else if (position < Controladora.names.length) {
			// Positions at or past names.length belong to the footer, so only category rows reach
			// here.
			Controladora.setCurrentList(Controladora.getCategoryValues().get(Controladora.names[position]));
			Controladora.setSelectedName(Controladora.names[position]);
			// showFragment(0) replaces this fragment, so the new grid and title read the selection
			// just set.
			Controladora.selectedFragmentIndex = position;
			((Controladora) getActivity()).showFragment(0);
		}
	}

	/** The bar's button opens or closes the drawer; the footer's options row opens the settings. */
	@Override
	public void onClick(View v) {
		// The footer's options row opens the settings; any other click, such as the bar's img_act
		// button, toggles the start drawer.
		if (v.getId() == R.id.includeopciones) {
			((Controladora) getActivity()).showFragment(1);
		} else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			drawerLayout.openDrawer(GravityCompat.START);
		}
	}
}
