// Stand-in for the MobPush client (not served): the registration id is made once for this install and kept.
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MobPush {
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String id = prefs.getString("rid", UUID.randomUUID().toString());
        prefs.edit().putString("rid", id).apply();
        return id;
    }
}
