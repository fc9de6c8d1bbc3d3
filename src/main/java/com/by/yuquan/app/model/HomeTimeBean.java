package com.by.yuquan.app.model;

/**
 * One slot of the flash-sale time strip: its start time as shown, its tag (sent to the server as
 * hour_type) and whether it is the selected one.
 */
public class HomeTimeBean {

    private final String time;
    private final int tag;
    private boolean select;

    public HomeTimeBean(String time, int tag, boolean select) {
        this.time = time;
        this.tag = tag;
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public int getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
