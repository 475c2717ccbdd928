// Stand-in for the MobPush client (not served): a push that opens the app carries its payload as the intent's extras.
package com.mob.pushsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {
    public static JSONArray parseMainPluginPushIntent(Intent intent) throws JSONException {
        JSONArray array = new JSONArray();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            JSONObject item = new JSONObject();
            for (String key : extras.keySet()) {
                item.put(key, extras.get(key));
            }
            array.put(item);
        }
        return array;
    }
}
