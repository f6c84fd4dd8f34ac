/*
 * Plain mutable holder for one cached user row. UserDBEntityDao builds it from a cursor through
 * the four-argument constructor and reads it through the getters when it binds a statement.
 */
package com.github.norlelin.db.bean;

/**
 * Cached chat user profile (greenDAO entity, table USER_DBENTITY); uid is the primary key, so
 * insertOrReplace replaces the row of the same user.
 */
public class UserDBEntity {
    /**
     * Must be set before insert, since it is the table key and UID is NOT NULL; the DAO never
     * assigns it.
     */
    private String uid;
    private String logo;
    private String username;
    private String nickname;

    public UserDBEntity(String uid, String logo, String username, String nickname) {
        this.uid = uid;
        this.logo = logo;
        this.username = username;
        this.nickname = nickname;
    }

    public UserDBEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
