/*
 * Gson target for push extras that carry an opentype and its param.
 */
package com.belbevik.sd.jpush;

public class MessageExtras {
    private String opentype;
    private String param;

    public String getOpentype() {
        return opentype;
    }

    public String getParam() {
        return param;
    }
}
