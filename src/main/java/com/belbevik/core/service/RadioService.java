/*
 * Started service that does not support binding, since onBind returns null.
 */
package com.belbevik.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RadioService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
