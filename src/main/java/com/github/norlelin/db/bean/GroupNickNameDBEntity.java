/*
 * Plain mutable holder for one nickname row. GroupNickNameDBEntityDao fills it through the
 * four-argument constructor or the setters and reads it through the getters when it binds an
 * insert.
 */
package com.github.norlelin.db.bean;

/**
 * Cached nickname of a user in a group (greenDAO entity, table GROUP_NICK_NAME_DBENTITY); a unique
 * index on (group_id, uid) makes insertOrReplace replace the old nickname.
 */
public class GroupNickNameDBEntity {
    /**
     * Stays null until the row is inserted, after which the DAO sets it to SQLite's new row id;
     * hasKey reports false while it is null.
     */
    private Long id;
    private String group_id;
    private String uid;
    private String nickname;

    public GroupNickNameDBEntity(Long id, String group_id, String uid, String nickname) {
        this.id = id;
        this.group_id = group_id;
        this.uid = uid;
        this.nickname = nickname;
    }

    public GroupNickNameDBEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
