/*
 * Reports whether an activity's window currently has the full-screen flag set.
 */
package com.belbevik.core.player.ui.sdplayer;

import android.app.Activity;
import android.view.WindowManager;

public class SDBasePlayer {
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
