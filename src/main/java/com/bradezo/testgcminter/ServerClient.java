/*
 * Sends device registration and unregistration to a fixed HTTPS endpoint as form-encoded POSTs and
 * records the result with GCMRegistrar. register copies the device map plus regId, app name and
 * phone number into a new parameter map. It retries up to five times with randomized exponential
 * backoff, while unregister makes a single attempt. Both go through postParams, which treats any
 * status other than 200 as an IOException. Calls block, so the callers shown run them inside
 * AsyncTask.doInBackground.
 */
package com.bradezo.testgcminter;

import android.content.Context;
import android.util.Log;

import com.bradezo.testgcminter.utilidades.PhoneNumberHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class ServerClient {
    /**
     * Counts attempts, not retries: at most five posts, with at most four sleeps between them.
     */
    private static final int MAX_ATTEMPTS = 5;
    /**
     * Base delay. Up to 999 ms of random jitter is added once, and the result doubles after each
     * failed attempt.
     */
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();

    /**
     * Makes a single attempt. A failure is only logged, and the registered-on-server flag keeps
     * its previous value.
     */
    public static void unregister(Context context, String regId) {
        Log.i("Notifier GCM", "unregistering device (regId = " +
                regId + ")");
        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);

        try {
            postParams("https://notify.server.example/android/register.php/unregister", params);
            // Runs only when postParams returned normally, which means the server answered 200.
            com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, false);
            Log.i("unregister", context.getString(StringResources.server_unregistered));
        } catch (IOException e) {
            Log.i("unregister_error", context.getString(StringResources.server_unregister_error, e.getMessage()));
        }
    }


    public static void register(Context context, HashMap<String, String> deviceParams, String regId) {
        Log.i("Notifier GCM", "registering device (regId = " + regId + ")");

        Map<String, String> params = new HashMap<String, String>();

        params.put("regId", regId);
        // A missing key gives null here, which postParams sends as the text null.
        params.put("name", deviceParams.get("name"));
        params.put("email", deviceParams.get("email"));
        params.put("paquete", deviceParams.get("paquete"));
        params.put("idioma", deviceParams.get("idioma"));
        params.put("pais", deviceParams.get("pais"));
        params.put("marca", deviceParams.get("marca"));
        params.put("modelo", deviceParams.get("modelo"));
        params.put("densidad", deviceParams.get("densidad"));
        params.put("version", deviceParams.get("version"));
        params.put("vuser", deviceParams.get("vuser"));
        params.put("identifier", deviceParams.get("identifier"));
        params.put("dev", deviceParams.get("dev"));
        params.put("app", context.getString(StringResources.app_name));

        // userid holds whatever PhoneNumberHelper returns for this device.
        params.put("userid", PhoneNumberHelper.getPhoneNumber(context));
        // Only one specific package name adds the extra table field; every other package sends no
        // table field.
        if (context.getPackageName().equalsIgnoreCase("com.ralvinix.whattheface")){
            params.put("table","digital");
        }


        // Example: jitter 500 gives 2500 ms, then sleeps of 2500, 5000, 10000 and 20000 ms between
        // the five attempts, or 37.5 s of waiting if every attempt fails.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            Log.d("Notifier GCM", "Attempt #" + i + " to register");
            try {
                Log.i("server_registering", context.getString(
                        StringResources.server_registering, i, MAX_ATTEMPTS));
                postParams("https://notify.server.example/android/register.php", params);
                com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, true);
                Log.i("server_registered", context.getString(
                        StringResources.server_registered));
                return;
            } catch (IOException e) {
                Log.e("Notifier GCM", "Failed to register on attempt " + i + ":" + e);
                // There is no sleep after the last failure; the loop exits to the final error log.
                if (i == MAX_ATTEMPTS) {
                    break;
                }
                try {
                    Log.d("Notifier GCM", "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    Log.d("Notifier GCM", "Thread interrupted: abort remaining retries!");
                    // Restores the interrupt flag so the calling thread still sees the
                    // interruption. The remaining attempts and the final error log are skipped.
                    Thread.currentThread().interrupt();
                    return;
                }
                // increase backoff exponentially
                backoff *= 2;
            }
        }
        // Reached only when all five attempts failed.
        Log.i("server_regsiter_error", context.getString(StringResources.server_register_error, MAX_ATTEMPTS));
    }

    /**
     * A malformed endpoint surfaces as IllegalArgumentException, which the IOException handlers in
     * register and unregister do not catch.
     */
    private static void postParams(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Keys and values are URL-encoded as UTF-8 and joined with &, for example
            // regId=a%2Fb&dev=1. HashMap iteration order means the field order is not fixed.
            bodyBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("Notifier GCM", "Posting '" + body + "' to " + url);
        // After URL encoding the body is plain ASCII, so the default charset yields the same bytes
        // as UTF-8.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Fixed-length streaming needs the exact byte count and lets the connection send the
            // body without buffering it whole.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // handle the response
            int status = conn.getResponseCode();
            // Any other status, including other 2xx codes, counts as a failure and triggers
            // register's retry.
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            // Disconnect runs on success and on failure, releasing the connection either way.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
