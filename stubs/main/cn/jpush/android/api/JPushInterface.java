// Stand-in for the JPush Android client (not served): the registration id is made once for this install and kept.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("rid", UUID.randomUUID().toString());
        prefs.edit().putString("rid", id).apply();
        return id;
    }
}
