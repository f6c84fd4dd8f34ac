/*
 * Plain holder that the DAO reads through getUid and getIsHide and fills through the two-argument
 * constructor or the setters.
 */
package com.github.norlelin.db.bean;

/**
 * Whether a user hid the recharge history (greenDAO entity, table
 * HIDE_RECHARGE_HISTORY_CONFIG_ENTITY); uid is the primary key.
 */
public class HideRechargeHistoryConfigEntity {
    private String uid;
    /**
     * Defaults to false with the no-argument constructor and is stored as 1 or 0.
     */
    private boolean isHide;

    public HideRechargeHistoryConfigEntity(String uid, boolean isHide) {
        this.uid = uid;
        this.isHide = isHide;
    }

    public HideRechargeHistoryConfigEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean getIsHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }
}
