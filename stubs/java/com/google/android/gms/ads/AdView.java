/*
 * Stand-in for the ads SDK's banner view (com.google.android.gms.ads): a load needs a size and a
 * unit id; it fills the view with a plain placeholder, no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
		setTextColor(Color.WHITE);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void loadAd(AdRequest request) {
		if (adSize == null || adUnitId == null) {
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		}
		setText(request.testDevices.isEmpty() ? "Ad" : "Test ad");
	}
}
