/*
 * VideoView subclass whose two-argument constructor lets layouts inflate it from XML.
 */
package com.belbevik.sd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class StartVideoView extends VideoView {
    public StartVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
