package com.by.yuquan.app.component.model;

/**
 * A link of the app: the address or route (url), the type code of the target and its label, as
 * ActivityManager routes it.
 */
public class Linked {

    private String url;
    private String type;
    private String label;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
