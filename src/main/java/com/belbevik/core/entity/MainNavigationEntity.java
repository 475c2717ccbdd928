/*
 * One bottom navigation item as decoded from the navs reply, with its icon, title, opentype and
 * param.
 */
package com.belbevik.core.entity;

import com.blankj.utilcode.util.GsonUtils;

import java.io.Serializable;

/**
 * Serializable, so an entry can travel inside a Bundle as a fragment argument.
 */
public class MainNavigationEntity implements Serializable {
    private String icon;
    private String title;
    private String opentype;
    private String param;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getParam() {
        return param;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
