/*
 * Keeps all server state in memory and rebuilds it from catalogue.json on the class path whenever
 * reset() runs, so accounts, tokens, codes, orders and uploads made since then are dropped; seeded
 * accounts, gift-code packs and groups come from that catalogue, and group membership is pushed
 * into LocalIMServer.
 */
package com.github.norlelin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.LocalIMServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

/**
 * In-memory state of the app-server stand-in: the catalogue (read from catalogue.json), users
 * with everything they own, tokens, SMS codes, orders and uploads. Group membership lives in the
 * IM stand-in's LocalIMServer. Callers hold the lock on this object.
 */
class Store {
    final String baseUrl;
    final SecureRandom random = new SecureRandom();

    JsonObject cat;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // access token -> uid
    final Map<String, String> codes = new HashMap<>();           // phone#type -> SMS code
    final Map<String, String> lastCode = new HashMap<>();        // phone -> last SMS code
    final Map<String, byte[]> uploads = new HashMap<>();         // /uploads/.. path -> bytes
    final Map<String, Map<String, String>> groupNick = new HashMap<>(); // group -> uid -> nickname
    final Map<String, List<String>> packLeft = new HashMap<>();  // packid -> codes not handed out
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> tryPlayFeed = new ArrayList<>();
    int seq;
    int nextUid;

    /** A user account and what it owns. */
    static class User {
        String uid, username, nickname, userlogo, tell = "", password, payPassword, idnumber;
        String aliToken, invite, imKey, imPwd;
        long vipExpire;
        double money, giveMoney;
        final Set<String> favs = new LinkedHashSet<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> complaints = new ArrayList<>();
        final TreeSet<String> signDays = new TreeSet<>();           // yyyyMMdd
        final Map<String, int[]> tryPlay = new HashMap<>();         // try-play id -> is_receive_award of each task
        final Map<String, String> reminds = new HashMap<>();        // opengame id -> remind id
        final Map<String, String> packCodes = new HashMap<>();      // packid -> exchange code
        final List<Map<String, Object>> xusers = new ArrayList<>();
    }

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    void reset() {
        InputStream in = Store.class.getResourceAsStream("catalogue.json");
        if (in == null) throw new IllegalStateException("catalogue.json is not on the class path");
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{base}", baseUrl);
        cat = JsonParser.parseString(text).getAsJsonObject();
        users.clear();
        tokens.clear();
        codes.clear();
        lastCode.clear();
        uploads.clear();
        groupNick.clear();
        packLeft.clear();
        orders.clear();
        tryPlayFeed.clear();
        seq = 0;
        nextUid = 20001;
        for (JsonElement e : arr("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(s(o, "uid"), s(o, "username"));
            u.nickname = s(o, "nickname");
            u.password = s(o, "password");
            u.userlogo = s(o, "userlogo");
        }
        for (JsonElement e : arr("packs")) {
            List<String> left = new ArrayList<>();
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("codes")) left.add(c.getAsString());
            packLeft.put(s(e.getAsJsonObject(), "packid"), left);
        }
        LocalIMServer.reset();
        for (JsonElement e : arr("groups")) {
            JsonObject g = e.getAsJsonObject();
            String gid = s(g, "group_id");
            LocalIMServer.createGroup(gid, s(g, "group_name"), s(g, "owner"));
            for (JsonElement m : g.getAsJsonArray("members")) LocalIMServer.addMember(gid, m.getAsString());
        }
    }

    // ------------------------------------------------------------------ catalogue access

    JsonArray arr(String key) {
        return cat.getAsJsonArray(key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The catalogue entry of the array whose field idKey equals id, or null. */
    JsonObject find(String array, String idKey, String id) {
        List<JsonObject> found = where(array, idKey, id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Entries of the array whose field key equals value. */
    List<JsonObject> where(String array, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(array)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject game(String id) {
        return find("games", "id", id);
    }

    List<JsonObject> games() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("games")) list.add(e.getAsJsonObject());
        return list;
    }

    static boolean hasTag(JsonObject game, String tagId) {
        for (JsonElement t : game.getAsJsonArray("tags")) if (t.getAsString().equals(tagId)) return true;
        return false;
    }

    // ------------------------------------------------------------------ users

    User newUser(String uid, String username) {
        User u = new User();
        u.uid = uid != null ? uid : String.valueOf(nextUid++);
        u.username = username;
        u.nickname = username;
        u.userlogo = baseUrl + "/static/avatar_default.png";
        long now = now();
        byte[] pwd = new byte[6];
        random.nextBytes(pwd);
        u.imKey = "k" + hex(pwd).substring(0, 6);
        u.imPwd = "im" + hex(pwd);
        for (JsonElement e : arr("welcome_messages")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> msg = map("id", id(), "title", s(o, "title"), "content", s(o, "content"),
                    "add_time", now, "is_read", 0, "type", o.get("type").getAsInt(), "group_id", s(o, "group_id"));
            u.messages.add(0, msg);
        }
        for (JsonElement e : arr("xuser_templates")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject g = game(s(o, "appid"));
            u.xusers.add(map("id", id(), "guid", "gu" + u.uid + "_" + seq, "appid", s(o, "appid"), "name", s(o, "name"),
                    "logo", g != null ? s(g, "logo") : "", "all_amount", s(o, "all_amount"),
                    "exchange_amount", s(o, "exchange_amount"), "add_time", date(now), "recycle_type", 1));
        }
        users.put(u.uid, u);
        return u;
    }

    /** The user whose user name or bound phone is the given account, or null. */
    User byAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) {
            if (account.equals(u.username) || account.equals(u.tell)) return u;
        }
        return null;
    }

    /** The login answer (LoginResponse): a fresh token pair plus user_info. */
    Map<String, Object> login(User u) {
        String token = token();
        tokens.put(token, u.uid);
        long now = now();
        return map("type", "Bearer", "access_token", token, "sdk_access_token", token(),
                "exp_time", now + 30L * 86400, "voe_time", now + 7L * 86400, "iat_time", now, "user_info", userInfo(u));
    }

    /**
     * user_info as UserInfo / UpdateUserInfoBean read it. The IM password travels as code =
     * Base64(key + password) with subjoin = Base64(key); SessionManager strips the key.
     */
    Map<String, Object> userInfo(User u) {
        Base64.Encoder b64 = Base64.getEncoder();
        return map("uid", u.uid, "username", u.username, "nickname", u.nickname, "userlogo", u.userlogo,
                "tell", u.tell, "is_vip", vip(u) ? 1 : 0, "vip_expire_time", u.vipExpire,
                "idnumber_status", u.idnumber != null ? 1 : 0,
                // "值为1时可以登录成功": every account the server knows can log in; whether it has a
                // login password is login_password_status.
                "is_set_password", 1,
                "login_password_status", u.password != null ? 1 : 2,
                "pay_password_status", u.payPassword != null ? 1 : 2,
                "money", u.money, "give_money", u.giveMoney,
                "subjoin", b64.encodeToString(u.imKey.getBytes(StandardCharsets.UTF_8)),
                "code", b64.encodeToString((u.imKey + u.imPwd).getBytes(StandardCharsets.UTF_8)));
    }

    boolean vip(User u) {
        return u.vipExpire > now();
    }

    /**
     * Marks the user's latest unpaid order paid: a month card order adds its plan's days to the
     * membership, a top-up adds its amount to the balance. Returns its id, or null.
     */
    String confirmPayment(String uid) {
        // Payment is confirmed on request, with no payment provider involved: the user's newest
        // UNPAID order is marked PAID, and it adds either membership days or balance.
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (!uid.equals(o.get("uid")) || !"UNPAID".equals(o.get("status"))) continue;
            User u = users.get(uid);
            double amount = Double.parseDouble((String) o.get("amount"));
            if ((int) o.get("order_type") == 2) {
                for (JsonElement e : arr("month_cards")) {
                    JsonObject plan = e.getAsJsonObject();
                    if (Double.parseDouble(s(plan, "money")) == amount) {
                        u.vipExpire = Math.max(u.vipExpire, now()) + Long.parseLong(s(plan, "days")) * 86400;
                    }
                }
            } else {
                u.money += amount;
            }
            o.put("status", "PAID");
            return (String) o.get("order_id");
        }
        return null;
    }

    /**
     * Marks the user's task (its row in the try-play's data, from 0) reached. Returns false if the
     * user has not joined the try-play or has claimed the task.
     */
    boolean reachTryPlay(String uid, String id, int task) {
        int[] status = users.get(uid).tryPlay.get(id);
        if (status == null || status[task] == 4) return false;
        status[task] = 1;
        return true;
    }

    // ------------------------------------------------------------------ SMS codes

    String sendCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        lastCode.put(phone, code);
        // No SMS is sent; the code leaves the process only as the return value, through lastCode
        // and in this console line.
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /**
     * True if code is the one last sent to phone for type (any type when type is null). A code
     * used for an action (consume) is spent.
     */
    boolean checkCode(String phone, String code, Integer type, boolean consume) {
        if (phone == null || code == null) return false;
        for (Map.Entry<String, String> e : codes.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(phone + "#") && (type == null || key.equals(phone + "#" + type)) && e.getValue().equals(code)) {
                if (consume) codes.remove(key);
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ small helpers

    String id() {
        return String.valueOf(++seq);
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** A map of key, value pairs in order; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
