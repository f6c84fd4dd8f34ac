/*
 * Keeps per-group settings for the logged-in user: do-not-disturb, pinned, and the last notice
 * read. They are stored in a SharedPreferences file named after the user's uid, as one Gson JSON
 * string per group id, with an in-memory map in front. Each setter reads the config through
 * getGroupConfig, changes it, and writes it back through setGroupConfig. The singleton is tied to
 * the uid that was current when it was created, so release must be called when the user changes.
 */
package com.github.norlelin.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.norlelin.MyApplication;
import com.github.norlelin.bean.GroupConfig;
import com.github.norlelin.bean.GroupDetail;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GroupConfigManager {
    private static GroupConfigManager instance;
    /**
     * Holds one preferences file per user, opened when the manager is constructed.
     */
    private SharedPreferences shared;
    /**
     * Each group gets an entry on its first read, even when nothing is stored, so later reads
     * return the same object.
     */
    private Map<String, GroupConfig> configHashMap = new HashMap<>();

    private GroupConfigManager(Context context, String uid) {
        // Throws when no uid is present, so getInstance must only be called while logged in.
        if (TextUtils.isEmpty(uid)) throw new IllegalStateException("未登录！");
        // For example, uid 42 opens the file group_config_data_42.
        shared = context.getSharedPreferences(String.format("group_config_data_%s", uid),
                Context.MODE_PRIVATE);
    }

    public static GroupConfigManager getInstance() {
        // Checks for the instance before and after taking the lock, so only the first callers pay
        // for synchronization.
        if (instance == null) {
            synchronized (GroupConfigManager.class) {
                if (instance == null) {
                    Context context = MyApplication.getInstance();
                    String uid = SessionManager.getInstance().getUid();
                    instance = new GroupConfigManager(context, uid);
                }
            }
        }
        return instance;
    }

    public GroupConfig getGroupConfig(String groupId) {
        if (configHashMap.containsKey(groupId)) return configHashMap.get(groupId);
        // A group with nothing stored yields null here, and Gson returns null for null input,
        // which leads to the default config below.
        String data = shared.getString(groupId, null);
        GroupConfig config = null;
        // Malformed stored JSON is caught and logged, and the group then falls back to a fresh
        // default config.
        try {
            config = new Gson().fromJson(data, GroupConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null) config = new GroupConfig();
        configHashMap.put(groupId, config);
        return config;
    }

    public void setGroupConfig(String groupId, GroupConfig config) {
        // The memory map is updated first, so reads see the new value at once while apply() saves
        // to disk in the background.
        configHashMap.put(groupId, config);
        shared.edit().putString(groupId, new Gson().toJson(config)).apply();
    }

    public boolean isNotDisturb(String groupId) {
        return getGroupConfig(groupId).isNotDisturb();
    }

    public void setIsNotDisturb(String groupId, boolean value) {
        GroupConfig config = getGroupConfig(groupId);
        config.setNotDisturb(value);
        setGroupConfig(groupId, config);
    }

    public boolean isTop(String groupId) {
        return getGroupConfig(groupId).isTop();
    }

    public void setIsTop(String groupId, boolean value) {
        GroupConfig config = getGroupConfig(groupId);
        config.setTop(value);
        setGroupConfig(groupId, config);
    }

    public String getReadNotice(String groupId) {
        return getGroupConfig(groupId).getReadNotice();
    }

    public void setReadNotice(String groupId, String notice) {
        GroupConfig config = getGroupConfig(groupId);
        config.setReadNotice(notice);
        setGroupConfig(groupId, config);
    }

    public boolean hasNewNotice(String groupId, GroupDetail info) {
        // Returns true only when the detail has a non-empty notice that differs from the stored
        // read notice. For example, notice B with read notice A gives true, and it stays true
        // until setReadNotice is called with B.
        return info != null && !TextUtils.isEmpty(info.getGroup_notice()) && !TextUtils.equals(info.getGroup_notice(), getReadNotice(groupId));
    }

    /**
     * Clears only the singleton. The next getInstance reads the uid then current and opens that
     * user's file.
     */
    public static void release() {
        instance = null;
    }
}
