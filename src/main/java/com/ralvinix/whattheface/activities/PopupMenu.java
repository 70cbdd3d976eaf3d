/*
 * Builds a list-style popup menu inside a PopupWindow. The constructor animates the anchor layout,
 * reads screen metrics and inflates the content view; addItem fills the item list. show then
 * styles the window, binds PopupMenuAdapter and PopupItemClickListener, and displays the popup. A
 * dismissal, whether from an item tap or from an outside touch caught by PopupTouchListener, runs
 * PopupDismissListener, which reverses the anchor animation. Items must be added before show is
 * called.
 */
package com.ralvinix.whattheface.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvinix.whattheface.R;
import com.popup.menu.widget.item.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {
	
	/**
	 * Fields without an access modifier are read directly by the listener and adapter classes in
	 * this package.
	 */
	PopupWindow popupWindow;

	LayoutInflater inflater;

	List<PopupMenuItem> items;
	Context context;
	private View contentView;
	private ListView itemsList;
	OnPopupItemSelectedListener listener;
	private WindowManager windowManager;
	/**
	 * This default is always replaced in the constructor by a width based on the screen.
	 */
	private int width=240;
	private float density;
	private TextView headerTitle;
	RelativeLayout anchorLayout;

	public PopupMenu(Context context,RelativeLayout anchor) {
		this.anchorLayout=anchor;
		Animation anim=AnimationUtils.loadAnimation(context, R.anim.foregroundanim);
		this.anchorLayout.startAnimation(anim);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics met=new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(met);
		density=met.scaledDensity;
		// The popup takes 90% of the screen width, using integer division. For example, a 1080
		// pixel display gives (1080*9)/10 = 972, and 719 gives 647 after truncation.
		width=(met.widthPixels*9)/10;
		
		items = new ArrayList<PopupMenuItem>();

		popupWindow = new PopupWindow(context);
		// Registered before the popup is ever shown, so any later dismissal reverses the anchor
		// animation.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));

		// The content view is bound once here; each call to show reuses the same list view and
		// replaces its adapter.
		bindContentView(inflater
				.inflate(R.layout.popup_menu, null));
	}

	private void applyWindowStyle() {
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.panel_background));
		
	}

	private void bindContentView(View contentView) {
		this.contentView = contentView;

		this.itemsList = (ListView) contentView.findViewById(R.id.items);
		this.headerTitle=(TextView) contentView.findViewById(R.id.header_title);
		popupWindow.setContentView(contentView);
	}

	public PopupMenuItem addItem(int itemId, int stringId) {
		String title = context.getString(stringId);
		PopupMenuItem item = new PopupMenuItem();
		item.setItemId(itemId);
		item.setTitle(title);
		items.add(item);
		return item;
	}

	public void show(View anchor) {
		// An empty menu is rejected with IllegalStateException instead of showing an empty window.
		if (items.size() == 0) {
			throw new IllegalStateException(
					"PopupMenu#add was not called with a menu item to display.");
		}

		// Styling is applied at show time, so the window uses the width computed in the
		// constructor.
		applyWindowStyle();

		PopupMenuAdapter adapter = new PopupMenuAdapter(this, context, items);
		this.itemsList.setAdapter(adapter);
		this.itemsList.setOnItemClickListener(new PopupItemClickListener(this));
		
		if(anchor==null){
     		
    		// With no anchor view, the popup is centered on the activity's decor view; this cast
    		// requires the context to be an Activity.
    		View vi=((Activity)context).getWindow().getDecorView();
    		popupWindow.showAtLocation(vi,Gravity.CENTER, 0, 0);
    		
    	}
    	else{
    		int x = 0, y = 0;

    		int[] location = new int[2];
    		anchor.getLocationOnScreen(location);
    		
    		Rect anchorRect = new Rect(location[0], location[1], location[0]
    				+ anchor.getWidth(), location[0] + anchor.getHeight());

    		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    				ViewGroup.LayoutParams.MATCH_PARENT));

    		contentView.measure(ViewGroup.LayoutParams.MATCH_PARENT,
    				ViewGroup.LayoutParams.MATCH_PARENT);
    		
    		
    		int rootHeight = contentView.getMeasuredHeight();

    		int screenHeight = windowManager.getDefaultDisplay().getHeight();

    		// x would center the popup horizontally on the anchor. For example, an anchor centered
    		// at 540 with a 972 wide window gives 540 - 486 = 54.
    		x = anchorRect.centerX() - popupWindow.getWidth() / 2;

    		int dyTop = anchorRect.top;

    		// the computed position is not used: the popup is always shown centered
    		if (dyTop > screenHeight + rootHeight) {
    			y = anchorRect.top - rootHeight;
    		} else if (anchorRect.bottom > dyTop) {
    			y = anchorRect.bottom - 200;
    		} else {
    			y = anchorRect.top;
    		}
    		
    		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    	}
	}
	

	public void setItemListener(OnPopupItemSelectedListener listener) {
		this.listener = listener;
	}
	
	public void setHeaderTitle(CharSequence title){
		// The header view is bound in the constructor, so calling this before show still takes
		// effect. It makes the header visible and requests focus for it.
		this.headerTitle.setText(title);
		headerTitle.setVisibility(View.VISIBLE);
		headerTitle.requestFocus();
	}
}
