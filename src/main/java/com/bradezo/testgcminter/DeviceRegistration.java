/*
 * Gathers account and device details into a static map that the registration tasks later send to
 * the push server. The constructor first checks connectivity and the configured endpoint, and
 * shows an error dialog if either check fails. Otherwise it builds the user info and then the
 * device map, in that order, because the map reads the user's email and account name. The map and
 * the notification icon are static, so each new instance overwrites what earlier instances stored.
 */
package com.bradezo.testgcminter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bradezo.testgcminter.utilidades.ConnectionDetector;
import com.bradezo.testgcminter.utilidades.DialogHelper;

import java.util.HashMap;
import java.util.Locale;

public class DeviceRegistration {
    /**
     * Shared with RegisterTask and RegisterReceptorTask through ServerClient.register. It stays
     * empty until a constructor reaches the final else branch, and until then a registration sends
     * every device field as the text null.
     */
    public static HashMap<String, String> deviceParams = new HashMap<String, String>();
    ConnectionDetector connectionDetector;
    /**
     * Alert dialog manager
     */
    DialogHelper alertManager = new DialogHelper();
    private UserInfo userInfo;
    private Activity activity;
    /**
     * Set on every construction, so it holds the icon passed to the most recently built instance.
     */
    public static int notificationIcon;

    public DeviceRegistration(final Activity activity, boolean dev, int icon) {
        notificationIcon = icon;
        this.activity = activity;
        connectionDetector = new ConnectionDetector(activity);


        // When offline nothing is collected, and deviceParams keeps whatever an earlier instance
        // put there.
        if (!connectionDetector.isConnected()) {
            // Internet Connection is not present
            alertManager.showDialog(activity, "Internet Connection Error",
                    "Please connect to working Internet connection", false);

        } else if ("https://notify.server.example/android/register.php" == null || "YOUR_GCM_SENDER_ID" == null ||
                "https://notify.server.example/android/register.php".length() == 0 || "YOUR_GCM_SENDER_ID".length() == 0) {
            // Server URL or Sender ID is not set
            alertManager.showDialog(activity, "Configuration Error!",
                    "Please set your Server URL and GCM Sender ID", false);

        } else {
            // prepareUserInfo must come first, because collectDeviceParams reads userInfo fields
            // without a null check.
            prepareUserInfo();
            collectDeviceParams(dev);
        }
    }

    /**
     * Fills gaps in the account data only when UserInfo reports it as available; otherwise the
     * fields stay as UserInfo set them.
     */
    public void prepareUserInfo() {
        userInfo = new UserInfo(activity);
        if (userInfo.available) {
            // Email falls back to the account name and then to the literal placeholder NO HAY, so
            // after this block email is non-null.
            if (userInfo.email == null && userInfo.accountName != null) {
                userInfo.email = userInfo.accountName;
            } else if (userInfo.email == null) {
                userInfo.email = "NO HAY";
            }

            if (userInfo.email != null && userInfo.displayName != null && userInfo.displayName.contains(userInfo.email)) {
                userInfo.displayName = userInfo.displayName.replace(userInfo.email, "").trim();
            }

            // A missing display name takes the email, which may itself be the account name or the
            // placeholder.
            if (userInfo.displayName == null) {
                userInfo.displayName = userInfo.email;
            }
            Log.v("datos", "Datos de registro del usuario, email: " + userInfo.email + " nombre: " + userInfo.displayName);
        }

    }

    /**
     * Writes eleven fixed keys plus dev. Values already stored under those keys are replaced, and
     * other keys are kept.
     */
    public void collectDeviceParams(boolean dev) {
        /**
         * Collect device information
         */
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = (tm != null) ? tm.getDeviceId() : null;
        // A null or empty telephony id is replaced by the Settings.Secure ANDROID_ID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ERROR", "imposible hallar versión");
            e.printStackTrace();
        }


        // name carries the raw account name, not the cleaned display name; email is the value
        // prepareUserInfo normalized.
        deviceParams.put("name", userInfo.accountName);
        deviceParams.put("email", userInfo.email);
        deviceParams.put("paquete", activity.getPackageName());
        deviceParams.put("idioma", Locale.getDefault().getLanguage());
        deviceParams.put("pais", tm.getSimCountryIso());
        deviceParams.put("marca", Build.MANUFACTURER);
        deviceParams.put("modelo", Build.MODEL);
        // Screen density is sent as the dpi integer in text form, for example 480.
        deviceParams.put("densidad", String.valueOf(activity.getResources().getDisplayMetrics().densityDpi));
        deviceParams.put("version", pInfo.versionName);
        deviceParams.put("vuser", Build.VERSION.RELEASE);
        deviceParams.put("identifier", deviceId);

        // Encodes the dev flag passed to the constructor as the text 1 or 0.
        if (dev) {
            deviceParams.put("dev", "1");
        } else {
            deviceParams.put("dev", "0");
        }


    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
