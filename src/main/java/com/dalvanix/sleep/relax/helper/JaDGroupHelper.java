package com.dalvanix.sleep.relax.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the more apps screen has been opened, which hides the shop icon's "new" label.
 */
public class JaDGroupHelper {

    public static final String NewLabelSharedPref = "NewLabelSharedPref";
    public static final String NewLabelValue = "NewLabelValue";

    public static boolean getStatusForNewLabel(Context context) {
        SharedPreferences settings = context.getSharedPreferences(NewLabelSharedPref, Context.MODE_PRIVATE);
        // The label shows until setStatusForNewLabel stores false.
        return settings.getBoolean(NewLabelValue, true);
    }

    public static void setStatusForNewLabel(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NewLabelSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(NewLabelValue, status);
        editor.commit();
    }
}
