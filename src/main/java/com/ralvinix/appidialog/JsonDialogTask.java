/*
 * Fetches a JSON popup definition in the background and, on the UI thread, shows it through
 * RatePromptHelper.showDialog when the server marks it active. doInBackground builds the request
 * URL, opens it with openConnection and turns the body into a JSONObject with parseStream. Any
 * failure there is rethrown as a RuntimeException, caught in doInBackground and turned into
 * cancel(true), so onPostExecute does not run and no dialog appears. showAlert also relies on
 * RatePromptHelper's static editor and package name, which showPrompt sets before it starts the
 * task.
 */
package com.ralvinix.appidialog;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonDialogTask extends AsyncTask<String, Void, JSONObject> {
		final RatePromptHelper owner;
		
		JsonDialogTask(RatePromptHelper owner ) {
			super();
			this.owner = owner;
		}

		@Override
		protected JSONObject doInBackground(String... urlString) {

			JSONObject jObject = null;
			try {
				// Open the HTTP connection to the Server
				InputStream in = openConnection(new StringBuilder()
						.append(urlString[0]).append("id=")
						.append(owner.packageName).append("&lang=")
						.append(owner.language).toString());
				// If we got something then
				if (in != null) {
					jObject = parseStream(in);
				}

			} catch (Exception e) {
				cancel(true);
			}
			return jObject;

		}

		@Override
		protected void onPreExecute() {
			Log.i("Json Dialog", "Preinitializing parameters of AsynTask");
			super.onPreExecute();
		}

		protected void showAlert(JSONObject jObject) {
			
			// All fields start empty, so an empty alert1 array leaves active as "" and no dialog
			// is shown.
			String titulo = "" , mensaje = "", botonsi = "", botono = "", link = "", active = "";
			Log.i("Json Dialog", "AsynTask completed. Starting Post execution");
			
			try {
				JSONArray alerta = jObject.getJSONArray("alert1");
				
				// Each element overwrites the previous values, so with several elements only the
				// last one is used; a missing key throws JSONException and the dialog is skipped.
				for (int j = 0; j < alerta.length(); j++) {
					
					JSONObject oneAlerta = alerta.getJSONObject(j);
					titulo = oneAlerta.getString("titulo");
					mensaje = oneAlerta.getString("mensaje");
					botonsi = oneAlerta.getString("botonsi");
					botono = oneAlerta.getString("botonno");
					link = oneAlerta.getString("link");
					active = oneAlerta.getString("active");

				}
				
				if (active.equalsIgnoreCase("1")) {
					
					RatePromptHelper.showDialog(owner.activity, RatePromptHelper.prefsEditor,
					RatePromptHelper.appPackage, titulo, mensaje, botonsi, botono, link);
					
				}

			} catch (JSONException e) {
				Log.d("Json Dialog", "Error creating JSONArray from jObject");
				e.printStackTrace();

			}

			super.onPostExecute(jObject);

		}

		@Override
		protected void onPostExecute(JSONObject jsonResponse) {
			this.showAlert(jsonResponse);
			
		}

		// Initiates a connection with the specified URL
		private InputStream openConnection(String urlString) {
			
			InputStream inputStream = null;
			URL url;
			try {
				url = new URL(urlString);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// Reads time out after 10 s and connects after 15 s; a timeout surfaces as an
				// IOException and so ends up cancelling the task.
				conn.setReadTimeout(10000 /* milliseconds */);
				conn.setConnectTimeout(15000 /* milliseconds */);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				// Starts the query
				conn.connect();
				// The status code is only logged; for error statuses getInputStream throws
				// IOException, which is rethrown below.
				int response = conn.getResponseCode();
				Log.d("Json Dialog", "The URL response is: " + response);
				inputStream = conn.getInputStream();

			} catch (MalformedURLException e) {
				Log.e("Json Dialog", e.toString());
				e.printStackTrace();
				throw new RuntimeException(e);
			} catch (IOException e) {
				Log.e("Json Dialog", "Error opening connection");
				Log.e("Json Dialog", e.toString());
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		
			return inputStream;

		}

		private JSONObject parseStream(InputStream in) {
			JSONObject jObject = null;
			BufferedReader br = null;

			StringBuilder sb = new StringBuilder();

			String line, result;

			try {
				// Lines are rejoined with "\n" so the whole body, including multi-line JSON, is
				// parsed at once; a body that is not a single JSON object throws JSONException.
				br = new BufferedReader(new InputStreamReader(in, "UTF-8"), 16);

				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				result = sb.toString();
				jObject = new JSONObject(result);

			} catch (UnsupportedEncodingException e) {
				Log.e("Json Dialog", "Error reading InputStream.");
				Log.e("Json Dialog", e.toString());
				e.printStackTrace();
				throw new RuntimeException(e);
			} catch (IOException e) {
				Log.e("Json Dialog",
						"Error reading line of BufferReader at while condition.");
				Log.e("Json Dialog", e.toString());
				e.printStackTrace();
				throw new RuntimeException(e);
			} catch (JSONException e) {
				Log.e("Json Dialog", e.toString());
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				// The input stream is closed whether parsing succeeds or fails; an error while
				// closing is only logged.
				try {
					in.close(); // close the inputStream
				} catch (IOException e) {
					Log.e("Json Dialog", e.toString());
				}
			}

			return jObject;

		}

	}
