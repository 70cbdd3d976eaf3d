package com.ejemplo.android.trivialdrivesample;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vending.billing.BillingStandIn;

/**
 * The app's purchases through the store: removing the ads, and the pro categories.
 */
public class InterfazCompraItems {

	public static final String SKU_NO_ADS = "no_ads";

	public static boolean adsRemoved;

	/** Hidden once the ads are removed. */
	public LinearLayout adLayout;
	public ImageView closeAdButton;

	public InterfazCompraItems() {
		adsRemoved = BillingStandIn.isOwned(SKU_NO_ADS);
	}

	public boolean isOwned(String sku) {
		return BillingStandIn.isOwned(sku);
	}

	public void purchaseNoAds() {
		if (BillingStandIn.purchase(SKU_NO_ADS)) {
			adsRemoved = true;
			if (adLayout != null) {
				adLayout.setVisibility(View.GONE);
			}
			if (closeAdButton != null) {
				closeAdButton.setVisibility(View.GONE);
			}
		}
	}
}
