/*
 * Downloads the top-level category list in the background and parses it into one string per JSON
 * array element. On the UI thread it stores the list in IntroCarga.categoryJson and then starts
 * the detail download.
 */
package com.ralvinix.whattheface.activities;

import android.os.AsyncTask;

import java.io.InputStream;

class CategoryListTask extends AsyncTask<String, Void, String[]> {

	final IntroCarga intro;

	CategoryListTask(IntroCarga activity) {
		intro = activity;
	}

	protected void updateProgress(Void... values) {
		// do nothing
	}

	/**
	 * Returns null when the stream could not be opened; bad JSON makes readJsonArray throw a
	 * RuntimeException.
	 */
	protected String[] fetchCategoryList(String... url) {

		String[] categoryListJson = null;
		InputStream list = intro.openStream(url[0]);
		if (list != null)
			categoryListJson = intro.readJsonArray(list);
		return categoryListJson;

	}

	protected void applyCategoryList(String[] jsonResult) {
		try {
			// Stored even when null; loadCategoryDetails then reads it through
			// CategoryDetailsTask.
			IntroCarga.categoryJson = jsonResult;
			intro.loadCategoryDetails();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}

	@Override
	protected String[] doInBackground(String... url) {

		return fetchCategoryList(url);
	}

	@Override
	protected void onPostExecute(String[] result) {
		applyCategoryList(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
