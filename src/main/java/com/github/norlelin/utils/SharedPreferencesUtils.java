/*
 * Singleton store over one private SharedPreferences file holding a saved-account list, a default
 * account and a search-keyword history, each kept as Gson JSON. The single instance is built on
 * the first getInstance call through the Instance holder and reads MyApplication.getInstance(), so
 * the application must exist by then. The account list and search history are newest-first and
 * capped. Every write uses apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.github.norlelin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.github.norlelin.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首选项工具类
 */

public class SharedPreferencesUtils {
    private final String TAG_SEARCH_HISTORY = "tag_search_history";
    /**
     * Preference key for the JSON array of account pairs.
     */
    private final String TAG_ACCOUNT ="tag_account" ;
    private SharedPreferences mShardPreferences;

    private SharedPreferencesUtils() {
        mShardPreferences = MyApplication.getInstance().getSharedPreferences("05_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Adds account at the front only if no equal pair (same first and second) is stored, so a
     * repeated account keeps its place. Past five entries the last is dropped, so a sixth new
     * account pushes out the oldest.
     */
    public void saveAccount(Pair<String, String> account) {
        List<Pair<String, String>> pairs;
        String s = mShardPreferences.getString(TAG_ACCOUNT, "");
        if ("".equals(s)) {
            pairs = new ArrayList<>();
        } else {
            Type listType = new TypeToken<ArrayList<Pair<String, String>>>() {
            }.getType();
            pairs = new Gson().fromJson(s, listType);
        }
        if (!pairs.contains(account)){
            pairs.add(0,account);
        }
        int size = pairs.size();
        if (size>5){
            pairs.remove(size-1);
        }

        String json = new Gson().toJson(pairs);
        SharedPreferences.Editor edit = mShardPreferences.edit();
        edit.putString(TAG_ACCOUNT, json);
        applyToEditor(edit);
    }

    /**
     * Removes the first equal pair, if any, and rewrites the whole list.
     */
    public void removeAccount(Pair<String, String> account) {
        List<Pair<String, String>> pairs=getAccount();
        pairs.remove(account);
        String json = new Gson().toJson(pairs);
        SharedPreferences.Editor edit = mShardPreferences.edit();
        edit.putString(TAG_ACCOUNT, json);
        applyToEditor(edit);
    }
    /**
     * A missing key gives a fresh empty list; otherwise the stored JSON array is parsed.
     */
    public List<Pair<String, String>> getAccount() {
        String s = mShardPreferences.getString(TAG_ACCOUNT, "");
        if ("".equals(s)) {
            return new ArrayList<>();
        }
        Type listType = new TypeToken<ArrayList<Pair<String, String>>>() {
        }.getType();
        return new Gson().fromJson(s, listType);
    }

    public void setDefaultAccount(Pair<String, String> pair) {
        // A null pair stores "", which getDefaultAccount reads back as null.
        String s="";
        if (pair != null) {
            Gson gson = new Gson();
            s = gson.toJson(pair, new TypeToken<Pair<String, String>>() {
            }.getType());
        }
        mShardPreferences.edit().putString("defaultUser", s).apply();
    }

    public Pair<String, String> getDefaultAccount(){
        String defaultUser = mShardPreferences.getString("defaultUser", "");
        if(!"".equals(defaultUser)){
            return new Gson().fromJson(defaultUser,new TypeToken<Pair<String,String >>(){}.getType());
        }else {
            return null;
        }

    }
    /**
     * Drops only the account list; the default account under "defaultUser" stays.
     */
    public void clearAccountHistory(){
        mShardPreferences.edit().remove(TAG_ACCOUNT).apply();
    }
    public static SharedPreferencesUtils getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class: the JVM builds instance once, on first use, when this class is initialised.
     */
    private static class Instance {
        private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();
    }

    /**
     * Commits your edits from an Editor to the SharedPreferences.
     *
     * @param editor The SharedPreference Editor
     */
    private void applyToEditor(final SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * Typed get and set helpers on the same file; each setter opens its own editor and applies it.
     */
    private boolean getBooleanValue(String tagName, boolean dft) {
        return mShardPreferences.getBoolean(tagName, dft);
    }

    private void setBooleanValue(String tagName, boolean on) {

        final SharedPreferences.Editor editor = mShardPreferences.edit();
        editor.putBoolean(tagName, on);
        applyToEditor(editor);
    }

    private String getStringValue(String tagName, String dft) {
        return mShardPreferences.getString(tagName, dft);
    }

    private void setStringValue(String tagName, String text) {
        final SharedPreferences.Editor editor = mShardPreferences.edit();
        editor.putString(tagName, text);
        applyToEditor(editor);
    }

    private int getIntValue(String tagName, int dft) {
        return mShardPreferences.getInt(tagName, dft);
    }

    private void setIntValue(String tagName, int value) {
        final SharedPreferences.Editor editor = mShardPreferences.edit();
        editor.putInt(tagName, value);
        applyToEditor(editor);
    }

    private long getLongValue(String tagName, long dft) {
        return mShardPreferences.getLong(tagName, dft);
    }

    private void setLongValue(String tagName, long value) {
        final SharedPreferences.Editor editor = mShardPreferences.edit();
        editor.putLong(tagName, value);
        applyToEditor(editor);
    }

    /**
     * 保存查询关键字
     *
     * @param key
     */
    public void saveSearchKey(String key) {

        try {
            // Null or empty keys are ignored.
            if (TextUtils.isEmpty(key)) {
                return;
            }

            List<String> historyKey;

            // getHistoryKey can return null, since Gson parses the "" left by
            // clearSearchHistoryKey, or by an unset key, as null.
            if (getHistoryKey() == null) {
                historyKey = new ArrayList<>();
            } else {
                historyKey = getHistoryKey();
            }

            // Removing and then re-adding at index 0 moves a repeated key to the front:
            // ["a","b","c"] plus "b" becomes ["b","a","c"].
            historyKey.remove(key);

            //添加在首部 最新的搜索内容
            historyKey.add(0, key);

            // Lists saved here never exceed ten, so after the insert at most eleven exist and
            // trimming drops only the oldest.
            if (historyKey.size() > 10) {
                //限制个数最多10个
                historyKey = historyKey.subList(0, 10);
            }
            String json = new Gson().toJson(historyKey);

            setStringValue(TAG_SEARCH_HISTORY, json);

        } catch (Exception e) {
            //防止json解析异常
            e.printStackTrace();
        }
    }

    /**
     * 清空搜索
     */
    public void  clearSearchHistoryKey(){
        // Stores "" rather than removing the key, so getHistoryKey then returns null instead of a
        // list.
        setStringValue(TAG_SEARCH_HISTORY,"");
    }

    /**
     * 获取历史搜索关键字
     */
    public List<String> getHistoryKey() {

        try {
            String keyStr = getStringValue(TAG_SEARCH_HISTORY, "");

            List<String> historyKeyList = new Gson().fromJson(keyStr, new TypeToken<List<String>>() {
            }.getType());

            return historyKeyList;

        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

}
