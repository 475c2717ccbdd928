/*
 * Version record that Gson decodes from the server's version reply.
 */
package com.belbevik.core.bean;

public class UpdateBean {
    public int versionCode;
    public String versionName;
    public String content;
    public String url;
    public boolean force;
}
