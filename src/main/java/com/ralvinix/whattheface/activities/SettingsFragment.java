/*
 * Settings screen fragment. It inflates the layout, builds the options list from numbered string
 * resources and an icon array, and sets up a category drawer, the action bar, an ad banner and
 * click listeners. Option taps go through SettingsItemClickListener to handleOption, which
 * launches share, email, website or info screens by position. Drawer category taps go through
 * DrawerItemClickListener2 to selectCategory, which updates static state on Controladora and
 * switches to fragment 0. Several views are held in static fields, so other classes reach them
 * through the class rather than through an instance.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvinix.whattheface.Info;
import com.ralvinix.whattheface.R;
import com.ralvinix.whattheface.SettingsOption;
import com.ralvinix.whattheface.utils.EventTracker;
import com.bradezo.admoblibrary.AdmobEngine;
import com.ejemplo.android.trivialdrivesample.InterfazCompraItems;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.navigation.drawer.toggle.DrawerToggle;

import java.util.ArrayList;

public class SettingsFragment extends com.actionbarsherlock.app.SherlockFragment {

	public static Fragment newInstance(){
		return new SettingsFragment();
	}
	private ListView settingsList;
	private String tabNumber = "???";
    public static LinearLayout adMobLayout;	
    /**
     * Only DrawerStateListener2 sets and clears this flag, when the drawer finishes opening or
     * closing.
     */
    boolean drawerOpen;
	private View footerView,headerView;
	private LinearLayout includeOptionsLayout;
	private ImageView actionImage;
	private LinearLayout websiteLinkLayout,termsLayout;
	ActionBarHelper2 actionBarHelper;
	private ListView drawerList;
	DrawerToggle drawerToggle;
	TextView actionBarTitle;
	private View relayView;
    private TextView moreInfoText,optionsText;
	public static SettingsOption currentOption;
	Typeface typeface;
	private ProgressBar progressBar;
	public static int selectedCategory; 
	public static ImageView closeAdButton,buyImage;
	
	OptionViewHolder viewHolder;	
	/**
	 * The order must match the numbered options_title and options_desc resources and the cases in
	 * handleOption; loadOptions creates one option per entry.
	 */
	int []optionIcons={R.drawable.icon_compartir,R.drawable.icon_mail,R.drawable.icon_acerca,R.drawable.icon_ayuda};

	ArrayList<SettingsOption> options=new ArrayList<SettingsOption>();

	public static DrawerLayout drawerLayout=null;
	private DrawerLayout innerDrawerLayout=null;
	/**
	 * At construction the fragment is not yet attached, so getActivity() returns null here;
	 * onCreateView assigns the real activity.
	 */
	private Controladora controller=(Controladora) getActivity();
		
	/**
	 * Written by selectCategory with the index of the last category chosen.
	 */
	private int currentIndex=1;
	private Bitmap[] optionBitmaps=new Bitmap[optionIcons.length];

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		
		
		View view=inflater.inflate(R.layout.settingslayout, null);	
		controller=(Controladora) getActivity();
		
    	// Must run before the adapter is set and before the subtitle call, because it finds
    	// settingsList and creates actionBarHelper.
    	setupViews(view);
		
		loadOptions();
		OptionsAdapter adapter =new OptionsAdapter(this,getActivity(),R.layout.patronopciones,options);
		settingsList.setAdapter(adapter);
		
		// Only stores the subtitle; it is shown the next time the drawer closes or showSubtitle is
		// called.
		actionBarHelper.setSubtitle(getActivity().getResources().getString(R.string.opciones));
		
		// Exiting is allowed while this screen is showing with the drawer closed;
		// DrawerStateListener2 disallows it while the drawer is open.
		Controladora.setExitAllowed(true);
		settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
		
		
		return view;
		
	}

	private void loadOptions(){
   for(int i=0;i<(optionIcons.length);i++){
	   // Resource keys are built by name, so i = 0 reads options_title1 and options_desc1. A
	   // missing name gives identifier 0, and getString then throws Resources.NotFoundException.
	   String title=getString(getResources().getIdentifier("options_title"+(i+1), "string", getActivity().getPackageName()));
	   String desc=getString(getResources().getIdentifier("options_desc"+(i+1), "string", getActivity().getPackageName()));

	   int icon=optionIcons[i];
	   // currentOption is static and ends up holding the last option built.
	   currentOption=new SettingsOption(title, desc, icon);
	   options.add(currentOption);
   }
	}

    private void openInfo(){
    	Intent intent=new Intent(getActivity(),Info.class);
    	// The info screen is started through the host activity, while the other actions start from
    	// the fragment itself.
    	controller.startActivity(intent);
    	
    }
    private void openWebsite(){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
    	startActivity(browserIntent);
    }
    private void shareApp(){
		Intent share=new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "http://app.example/");
		startActivity(Intent.createChooser(share, "Compartir con..."));
    }

    private void sendEmail(){
    	Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND); 
    	// Restricting the intent to one package means only that app can handle it, even though a
    	// chooser is shown.
    	sendEmail.setPackage("com.google.android.gm");
    	sendEmail.setType("text/html");    
    	sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"info@studio.example"} );
    	sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.options_desc_cab) );
    	sendEmail.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.options_desc_body));
    	startActivity(Intent.createChooser(sendEmail, "Compartir con..."));
}

	private ActionBarHelper2 createActionBarHelper(){
		return new ActionBarHelper2(this);
	}

    private void setupViews(View view) {
		 // The header and footer are inflated without a parent so they can be added to the drawer
		 // list afterwards.
		 footerView=( (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footerview, null, false);
		 headerView=((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.headerview, null, true);
    	buyImage=(ImageView) headerView.findViewById(R.id.img_compra);
		termsLayout=(LinearLayout) footerView.findViewById(R.id.terminos);
		websiteLinkLayout=(LinearLayout) footerView.findViewById(R.id.txt_link_tappas);
		moreInfoText=(TextView) footerView.findViewById(R.id.txt_masinfo);
		optionsText=(TextView) footerView.findViewById(R.id.txt_opciones);
		includeOptionsLayout=(LinearLayout) footerView.findViewById(R.id.includeopciones);
		progressBar=(ProgressBar) view.findViewById(R.id.pb_op);
    	settingsList=(ListView) view.findViewById(android.R.id.list);

    	
    	
		closeAdButton=(ImageView) view.findViewById(R.id.cerrarpubli);
		// Assigned to a static field so listener classes can reach the drawer through
		// SettingsFragment.drawerLayout.
		drawerLayout=(DrawerLayout) view.findViewById(R.id.drawer_layout);	
		drawerLayout.setDrawerListener(new DrawerStateListener2(this));
		// set a custom shadow that overlays the main content when the drawer opens
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		relayView=view.findViewById(R.id.relay);
		
		actionBarHelper =createActionBarHelper();
		// setupActionBar also assigns actionBarTitle, which selectCategory later writes to.
		actionBarHelper.setupActionBar();
		
		// find ListView and give it an adapter
        drawerList = (ListView)view.findViewById(R.id.left_drawer);

        // The header and footer take the first and last positions of the drawer list, which is why
        // DrawerItemClickListener2 subtracts one from the position. They are added before
        // setAdapter, which older platform versions require.
        drawerList.addHeaderView(headerView,null,true);
        drawerList.addFooterView(footerView,null, true);
        drawerList.setAdapter(Controladora.getCategoryAdapter());
        drawerList.setOnItemClickListener(new DrawerItemClickListener2(this));
        drawerList.setCacheColorHint(Color.TRANSPARENT);
        drawerList.setScrollingCacheEnabled(false);
        drawerList.setScrollContainer(false);
        drawerList.setFastScrollEnabled(true);
        drawerList.setSmoothScrollbarEnabled(true);

        drawerToggle=
				 new DrawerToggle(getActivity(),drawerLayout, 
						 R.drawable.ic_drawer_light, 
						 R.string.drawer_open, R.string.drawer_close);
		// Aligns the toggle's indicator with the drawer's current open or closed state.
		drawerToggle.syncState();                
		                 
    	adMobLayout=(LinearLayout)view.findViewById(R.id.adMobLayout);  	 

    	// When ads have not been removed, a smart banner is created and given to AdmobEngine to
    	// show inside adMobLayout. Otherwise the buy image in the drawer header switches to a logo
    	// and stops taking clicks or focus.
    	if(!InterfazCompraItems.adsRemoved){
    		 AdView adView=new AdView(getActivity());
    		 adView.setAdSize(AdSize.SMART_BANNER);
    		 adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    			AdmobEngine.showBanner(getActivity(),adView, adMobLayout,false);	
    	}
    	else{
    		
    		buyImage.setImageResource(R.drawable.side_logo_post);
    		buyImage.setClickable(false);
    		buyImage.setFocusable(false);
    	}
    	 
    	// The info icon in the custom action bar view is hidden on this screen, and img_act
    	// becomes the drawer toggle button.
    	ImageView infImage=(ImageView) actionBarHelper.bar.getCustomView().findViewById(R.id.info);
    	infImage.setVisibility(View.GONE);
    	actionImage=(ImageView)actionBarHelper.bar.getCustomView().findViewById(R.id.img_act);

    	actionImage.setOnClickListener(new DrawerToggleClickListener2(this));
    	buyImage.setOnClickListener(new AdLayoutClickListener(this));
    	// buyImage and closeAdButton both start the ad-free purchase; only closeAdButton's
    	// listener also passes the banner views to the billing object.
    	closeAdButton.setOnClickListener(new BuyClickListener(this));
    	websiteLinkLayout.setOnClickListener(new WebsiteLinkClickListener(this));
    	includeOptionsLayout.setOnClickListener(new SettingsClickListener(this));
    	moreInfoText.setOnClickListener(new TermsClickListener2(this));
    	drawerLayout.setOnClickListener(new DrawerCloseClickListener(this));
    	


	}
    
	 /**
	  * Maps a settings list position to an action: 0 shares, 1 sends email, 2 opens the website, 3
	  * opens the info screen, and any other position is ignored.
	  */
	 void handleOption(int option){
		switch (option) {
				
			case 0:
				shareApp();
				break; 
			//Compartir
	
			case 1:
				sendEmail();
				break; 
				//Contacto
								
			case 2:
				openWebsite();
				break;
				//Acerca de
		
			case 3:
				openInfo();
				break;
				//Ayuda
				
	
			default:
				break;
		}
	}
	
	/**
	 * index is a category position with the drawer header already removed, so the first category
	 * row is 0. It indexes both the localized names and the category keys, so those two arrays
	 * must be in the same order.
	 */
	void selectCategory(int index){
		EventTracker.trackEvent(getActivity(), "click_cat_"+Controladora.getLocalizedNames()[index]);
		actionBarHelper.setSubtitle(Controladora.getLocalizedNames()[index]);
		actionBarTitle.setText(Controladora.getLocalizedNames()[index]);
		// Closing the drawer also triggers DrawerStateListener2.onDrawerClosed, which sets the
		// same focus and exit state again once the drawer has closed.
		drawerLayout.closeDrawer(relayView);
		drawerLayout.setFocusable(true);
		drawerLayout.setFocusableInTouchMode(true);
		Controladora.setExitAllowed(true);
		updateCategory(index);
		currentIndex=index;
		selectedCategory=index;
		Controladora.selectedFragmentIndex=index;
		// Fragment 0 is shown last, after the static selection state is set, so that fragment can
		// read that state.
		controller.showFragment(0);
	}
	private void updateCategory(int i){
		//updates phrases list
		controller=((Controladora)getActivity());
		// The category key at index i selects the phrase list from the category map, and the same
		// key is stored as the selected name.
		Controladora.setCurrentList(Controladora.getCategoryValues().get(Controladora.getCategories()[i]));
		Controladora.setSelectedName(Controladora.getCategories()[i]);
	}
	

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
	
		// Lets the drawer toggle handle the home button tap first; other items fall through to the
		// default handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		

	return super.onOptionsItemSelected(item);
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps "???" when getArguments() returns null.
		tabNumber = getArguments() != null ? getArguments().getString("key.tab.num") : "???";
	}

	
	@Override
	public void onResume() {
		
		
		
		// Hides the close-ad button on resume once billing reports that ads are removed; when
		// billing is null, nothing changes.
		if(Controladora.getBilling()!=null){
			
		if(Controladora.getBilling().adsRemoved)
			closeAdButton.setVisibility(View.GONE);
		}
		
	
		super.onResume();
	
		
	}
	
	
	
	@Override
	  public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	    // Pass any configuration change to the drawer toggle
	    drawerToggle.onConfigurationChanged(newConfig);
	  }
	
}
