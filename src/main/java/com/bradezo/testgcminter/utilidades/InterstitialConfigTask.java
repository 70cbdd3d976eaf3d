/*
 * Fetches the interstitial configuration as JSON off the main thread. If the configuration marks
 * the interstitial active, it opens SplashIntersticial over the calling activity. The background
 * step fills the activeFlag and interstitialUrl fields, and onPostExecute reads them on the main
 * thread. The launch therefore depends on those fields, not on the result passed in.
 */
package com.bradezo.testgcminter.utilidades;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bradezo.testgcminter.StringResources;
import com.bradezo.testgcminter.navegacion.SplashIntersticial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialConfigTask extends AsyncTask<String, Void, String> {

    private Activity activity;
    private String originActivity;
    private JSONObject config;
    private String interstitialUrl;
    private String activeFlag;

    public InterstitialConfigTask(Activity activity, String originActivity) {
        this.activity = activity;
        this.originActivity = originActivity;
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchInterstitialUrl(args);
    }

    protected String fetchInterstitialUrl(String[] strings) {
        try {
            // The request URL is the json_inter string resource followed by args[0], which is the
            // package name when PrimeraActivity starts the task.
            config = JsonFetcher.fetchJson(
                    activity.getString(StringResources.json_inter)+strings[0]);
            if(config!=null){
                JSONArray array = config.getJSONArray("intersticial");
                // Only the first entry of the intersticial array is used. An empty array makes
                // getJSONObject throw JSONException, which sets the flag to 0.
                JSONObject interstitialInfo = array.getJSONObject(0);
                activeFlag = interstitialInfo.get("active").toString();
                interstitialUrl = interstitialInfo.get("urlInter").toString();
            }else{
                activeFlag = "0";
            }
        } catch (JSONException e) {
            activeFlag = "0";
            e.printStackTrace();
            return null;
        }
        return interstitialUrl;
    }

    @Override
    protected void onPostExecute(String result) {
        openSplashIfActive(result);
    }

    protected void openSplashIfActive(String urlInter) {
        // Only the exact text "1" opens the splash. A JSON number 1 also becomes "1" through
        // toString, while true or "0" do not.
        if (activeFlag.equals("1")) {
            Intent intent = new Intent(activity, SplashIntersticial.class);
            // actOrig carries the caller's local class name; urlInter is the address
            // SplashIntersticial loads.
            intent.putExtra("actOrig", originActivity);
            intent.putExtra("urlInter", interstitialUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

}
