/*
 * Posts to a URL with no body and parses the whole response as a JSON object, returning null
 * instead of throwing when any step fails. Each stage catches and logs its own errors. A failed
 * connection leaves the stream null, so reading fails, the text stays empty, and parsing that
 * empty text yields null.
 */
package com.bradezo.testgcminter.utilidades;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {

    public static JSONObject fetchJson(String url) {

        InputStream is = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            HttpResponse response = httpclient.execute(httppost);
            is = response.getEntity().getContent();
        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }

        // convert response to string
        String result = "";
        try {

            // Each line is rejoined with a newline, which JSON parsing ignores. The 16-char buffer
            // only affects how the reader chunks its reads.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 16);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            result = sb.toString();
        } catch (Exception e) {
            Log.e("log_tag", "Error converting result " + e.toString());
        } finally {
            try {
                // Closing runs after both a successful and a failed read, and a close error is
                // only logged.
                if (is != null)
                    is.close();
            } catch (IOException e) {
                Log.e("log_tag", "Error closing result " + e.toString());
            }
        }

        JSONObject object = null;
        try {
            // Text that is not a JSON object, such as a top-level array or an HTML error page,
            // also throws here and gives null.
            object = new JSONObject(result);
        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data " + e.toString());
        }
        return object;
    }
}
