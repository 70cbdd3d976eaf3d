/*
 * Stand-in for the store's in-app billing service, which can't be had here. It answers unpaid: a
 * purchase is not completed and nothing is owned, unless a test's own call to setPaid says so.
 */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingStandIn {

	private static final Set<String> paid = new HashSet<String>();

	private BillingStandIn() {
	}

	/** For tests only: the store now says this item is paid for. */
	public static synchronized void setPaid(String sku, boolean isPaid) {
		if (isPaid) {
			paid.add(sku);
		} else {
			paid.remove(sku);
		}
	}

	public static synchronized boolean isOwned(String sku) {
		return paid.contains(sku);
	}

	/** Runs the purchase flow: true when the item is paid for once it ends. */
	public static synchronized boolean purchase(String sku) {
		return paid.contains(sku);
	}
}
