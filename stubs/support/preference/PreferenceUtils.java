package support.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Stand-in for the support library's preference helper: hands on to androidx's PreferenceManager,
 * so it reads the same file that the settings screen writes.
 */
public class PreferenceUtils {
    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
