/*
 * Gson target for the politics settings reply: a list of tabs, each with an id and a name.
 */
package com.belbevik.core.common.adapter.widgets.politics.bean;

import java.util.List;

public class PoliticsSettingBean {
    private List<TabBean> tab;

    public List<TabBean> getTab() {
        return tab;
    }

    public static class TabBean {
        private String id;
        private String name;
    }
}
