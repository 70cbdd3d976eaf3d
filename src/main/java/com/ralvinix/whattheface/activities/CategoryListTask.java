package com.ralvinix.whattheface.activities;

import android.os.AsyncTask;

class CategoryListTask extends AsyncTask<String, Void, String[]> {

	final IntroCarga intro;

	CategoryListTask(IntroCarga activity) {
		intro = activity;
	}

	protected void updateProgress(Void... values) {
		// do nothing
	}

	protected String[] fetchCategoryList(String... url) {

		String[] categoryListJson = null;
		if (intro.openStream(url[0]) != null)
			categoryListJson = intro.readJsonArray(intro.openStream(url[0]));
		return categoryListJson;

	}

	protected void applyCategoryList(String[] jsonResult) {
		try {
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
