/*
 * Static helpers that store, read and remove string values in one private SharedPreferences file
 * shared by all callers. Each method reopens the file from the given context, and writes use
 * commit, so they finish synchronously.
 */
package belranor.com.live100years;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared_Preferences {
    static String prefName = "OfferMartPreferences";
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    public static void setPrefs(Context context, String key, String value) {
        preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getPrefs(Context context, String key) {
        preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // Returns null when the key was never set or has been removed.
        return preferences.getString(key, null);
    }

    public static void clearPref(Context context) {
        preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Removes every key in this file, not just one.
        editor.clear().commit();
    }

    public static void clearPref1(Context context,String key) {
        preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }

}
