/*
 * Turns the category list held in IntroCarga's static fields into per-category data and opens
 * Controladora with it. In the background it parses each categoryJson entry, builds a language
 * label, downloads that category's detail array and stores it with a meta string. Back on the UI
 * thread it packs everything into Intent extras. It reads categoryJson and fills categoryNames,
 * categoryLangs, categoryData and categoryMeta, so it must run after CategoryListTask has stored
 * the list.
 */
package com.ralvinix.whattheface.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;

class CategoryDetailsTask extends AsyncTask<String, Void, String[]> {

	final IntroCarga intro;

	CategoryDetailsTask(IntroCarga activity) {
		intro = activity;
	}

	protected void updateProgress(Void... values) {
		// do nothing
	}

	/**
	 * Fields are cast to String, so a missing or non-string field throws, and the remaining
	 * entries are skipped while entries already processed stay in the maps; sku stays "no" unless
	 * pro is "1". Example: name "x", es "Hola", en "Hi", fr "Salut", pt "Oi" gives the key
	 * "es_Hola,en_Hi,fr_Salut,pt_Oi" and downloads from the base URL plus "x".
	 */
	protected String[] fetchCategoryDetails(String... url) {

		try {
			org.json.JSONObject cat;
			final String urlGlobal = url[0];
			// If categoryJson is null this throws, the catch logs it, and the return below yields
			// null.
			IntroCarga.categoryLangs = new String[IntroCarga.categoryJson.length];
			IntroCarga.categoryNames = new String[IntroCarga.categoryJson.length];
			for (int s = 0; s < IntroCarga.categoryJson.length; s++) {
				cat = new org.json.JSONObject(IntroCarga.categoryJson[s]);
				final String name = (String) cat.get("name");
				final String es = (String) cat.get("es");
				final String en = (String) cat.get("en");
				final String fr = (String) cat.get("fr");
				final String pt = (String) cat.get("pt");
				final String visible = (String) cat.get("visible");
				final String pro = (String) cat.get("pro");
				String sku = "no";
				if (pro.equalsIgnoreCase("1")) {
					sku = (String) cat.get("sku");
				}

				IntroCarga.categoryNames[s] = name;
				IntroCarga.categoryLangs[s] = "es_" + es + ",en_" + en + ",fr_"
						+ fr + ",pt_" + pt;
				// A null stream from a failed connection skips this entry, so its label has no
				// data or meta, though categoryNames and categoryLangs still hold it.
				InputStream details = intro.openStream(urlGlobal + name);
				if (details != null) {
					final String categDetails[] = intro.readJsonArray(details);
					IntroCarga.categoryData.put(IntroCarga.categoryLangs[s],
							categDetails);
					String meta = "visible_" + visible + "," + "pro_" + pro
							+ "," + "sku_" + sku;
					IntroCarga.categoryMeta.put("meta_"
							+ IntroCarga.categoryLangs[s], meta);
				}
			}

		} catch (Exception e) {
			Log.e("JSON_INTRO", "error RequestJSON " + e.getMessage());
		}

		// The result is the first category's detail array, possibly null; openCategoryActivity
		// reads the static fields rather than this value.
		return IntroCarga.categoryJson == null || IntroCarga.categoryJson.length == 0 ? null
				: IntroCarga.categoryData.get(IntroCarga.categoryLangs[0]);
	}

	/**
	 * Extras: the names array, a "namecat" URL built from the first category name, the label
	 * array, and for each category its detail array keyed by label and its meta keyed by "meta_"
	 * plus label. Any exception, such as from null arrays, is printed and the loading activity
	 * stays open.
	 */
	protected void openCategoryActivity(String[] detailsResult) {
		try {
			Intent openMain = new Intent(intro, Controladora.class);
			String nameShortcut = IntroCarga.categoryNames[0];
			openMain.putExtra("listadoNames", IntroCarga.categoryNames);
			openMain.putExtra("namecat",
					"http://www.content.example/apps/emotis/" + nameShortcut
							+ "/");
			openMain.putExtra("listacategorias", IntroCarga.categoryLangs);
			for (int s = 0; s < IntroCarga.categoryJson.length; s++) {
				openMain.putExtra(IntroCarga.categoryLangs[s],
						IntroCarga.categoryData.get(IntroCarga.categoryLangs[s]));
				openMain.putExtra(
						"meta_" + IntroCarga.categoryLangs[s],
						IntroCarga.categoryMeta.get("meta_"
								+ IntroCarga.categoryLangs[s]));
			}
			openMain.putExtra("fromservice", IntroCarga.fromService);
			intro.startActivity(openMain);
			// Finishing removes the loading screen, so Back from Controladora does not return to
			// it.
			intro.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String[] doInBackground(String... url) {

		return fetchCategoryDetails(url);
	}

	@Override
	protected void onPostExecute(String[] result) {
		openCategoryActivity(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
