/*
 * Callback that receives the MobPush registration id from BaseApp.
 */
package com.belbevik.core.util;

public interface MobRegisterIdListener {
    void callback(String pushId);
}
