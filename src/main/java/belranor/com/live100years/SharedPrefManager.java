/*
 * Reads the stored device token from a private preferences file of its own, kept apart from the
 * app's other preferences.
 */
package belranor.com.live100years;

import android.content.Context;

/**
 * Holds the push messaging token in preferences of its own. Nothing here runs push messaging, so
 * the token is "" until one is stored.
 */
public class SharedPrefManager {

    private static final String PREFS_NAME = "DeviceTokenPrefs";
    private static final String KEY_TOKEN = "device_token";

    private final Context context;

    private SharedPrefManager(Context context) {
        // Keeping the application context means an instance never holds an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static SharedPrefManager getInstance(Context context) {
        // Makes a new instance on every call; instances share state only through the preferences
        // file.
        return new SharedPrefManager(context);
    }

    public String getDeviceToken() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }
}
