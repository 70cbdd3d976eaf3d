/*
 * Stand-in for the outside share-image helper: saves the bitmap as fileName.extension in the
 * app's cache folder and, when asked, offers it with ACTION_SEND in a chooser titled chooserTitle.
 */
package com.androidbegin.shareimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageAction {

	public ShareImageAction(Activity activity, Bitmap bitmap, String fileName, String extension, int quality,
			String chooserTitle, boolean share) {
		File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
		File file = new File(dir, fileName + "." + extension);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress("png".equalsIgnoreCase(extension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
					quality, out);
			out.close();
		} catch (IOException e) {
			Log.e("ShareImageAction", "Could not save " + file, e);
			return;
		}
		if (share) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("image/" + extension);
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			activity.startActivity(Intent.createChooser(send, chooserTitle));
		}
	}
}
