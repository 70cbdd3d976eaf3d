package com.bradezo.testgcminter;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * The device's Google account and the owner's name from the profile. available is set when an
 * account was found, enabled when the app may read the accounts.
 */
public class UserInfo {

	public boolean available;
	public boolean enabled;
	public String accountName;
	public String email;
	public String displayName;

	public UserInfo(Activity activity) {
		enabled = activity.checkCallingOrSelfPermission(Manifest.permission.GET_ACCOUNTS)
				== PackageManager.PERMISSION_GRANTED;
		if (!enabled) {
			return;
		}
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		if (accounts.length > 0) {
			accountName = accounts[0].name;
			if (accountName.contains("@")) {
				email = accountName;
			}
			available = true;
		}
		if (activity.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
				== PackageManager.PERMISSION_GRANTED) {
			Cursor cursor = activity.getContentResolver().query(ContactsContract.Profile.CONTENT_URI,
					new String[] { ContactsContract.Profile.DISPLAY_NAME }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					displayName = cursor.getString(0);
				}
				cursor.close();
			}
		}
	}
}
