/*
 * Answers the app's http/service API inside the process, from a Store instead of a remote server.
 * register fills a map with one handler per path, and call looks up the Bearer token's user, runs
 * the handler, and wraps the result or ApiError in a {code, msg, data} envelope. Every read and
 * write goes to the Store's catalogue JSON and its in-memory User objects and order list, so
 * registrations, sign-ins, coupons, pack codes, reminds and uploads last only as long as that
 * Store. Group membership is read and changed through LocalIMServer.
 */
package com.github.norlelin.server;

import com.github.norlelin.server.AppServer.Req;
import com.github.norlelin.server.AppServer.Upload;
import com.github.norlelin.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.LocalIMServer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.github.norlelin.server.Store.map;
import static com.github.norlelin.server.Store.s;

/**
 * The app-server stand-in's API: one handler per path of http/service/*. A handler returns the
 * data of a success envelope (or an {@link Ok} to set the message) and throws {@link ApiError}
 * for a failure envelope. Handlers wrapped in {@link #priv} answer 401 without a known Bearer
 * token. Callers hold the store's lock.
 */
final class Routes {
    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** A failure envelope: code, msg and optional data. */
    static class ApiError extends Exception {
        final int code;
        final Object data;

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A success envelope with its own message. */
    static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final Store st;

    private Routes(Store st) {
        this.st = st;
    }

    /** Runs a handler and wraps its answer in the envelope {code, msg, data}. */
    static Map<String, Object> call(Handler h, Req r, Store st) {
        String uid = r.token != null ? st.tokens.get(r.token) : null;
        r.user = uid != null ? st.users.get(uid) : null;
        try {
            Object out = h.handle(r);
            if (out instanceof Ok) return AppServer.envelope(200, ((Ok) out).msg, ((Ok) out).data);
            return AppServer.envelope(200, "success", out != null ? out : map());
        } catch (ApiError e) {
            return AppServer.envelope(e.code, e.getMessage(), e.data);
        }
    }

    static void register(Map<String, Handler> m, Store st) {
        Routes a = new Routes(st);
        // ---- register, login, SMS
        m.put("/api/register/quickRegister", a::quickRegister);
        m.put("/api/register/registerHandler", a::register);
        m.put("/api/login/loginHandler", a::login);
        m.put("/api/login/logout", priv(r -> {
            st.tokens.remove(r.token);
            return new Ok("已退出登录", map());
        }));
        m.put("/api/common/sendMsgCode", a::sendMsgCode);
        m.put("/api/common/verifyMsgCode", r -> {
            need(st.checkCode(r.p("phone"), r.p("code"), r.i("type", -1), false), "验证码错误");
            return new Ok("验证成功", "");
        });
        // ---- account
        m.put("/api/user/getUserInfo", priv(r -> st.userInfo(r.user)));
        m.put("/api/user/editUserNickName", priv(r -> {
            String nick = must(r, "nickname", "请输入昵称");
            need(nick.length() <= 16, "昵称不能超过16个字");
            r.user.nickname = nick;
            return new Ok("修改成功", map());
        }));
        m.put("/api/user/editHeadPortrait", priv(a::editHeadPortrait));
        m.put("/api/user/setLoginPassword", priv(r -> {
            need(r.user.password == null, "已设置过登录密码");
            r.user.password = newPassword(r.p("login_password"), r.p("re_password"));
            return new Ok("设置成功", "设置成功");
        }));
        m.put("/api/user/editLoginPassword", priv(r -> {
            need(r.user.password != null, "尚未设置登录密码");
            need(r.user.password.equals(r.p("old_password")), "原密码错误");
            r.user.password = newPassword(r.p("new_password"), r.p("re_password"));
            return new Ok("修改成功", "修改成功");
        }));
        m.put("/api/user/retrievePassword", r -> {
            User u = st.byAccount(r.p("phone"));
            need(u != null && u.tell.equals(r.p("phone")), "该手机号未注册");
            need(st.checkCode(r.p("phone"), r.p("code"), 7, true), "验证码错误");
            u.password = newPassword(r.p("password"), r.p("password"));
            return new Ok("密码已重置", map());
        });
        m.put("/api/user/setPayPassword", priv(r -> {
            need(r.user.payPassword == null, "已设置过支付密码");
            r.user.payPassword = newPassword(r.p("pay_password"), r.p("pay_password"));
            return new Ok("设置成功", map());
        }));
        m.put("/api/user/editPayPassword", priv(r -> {
            need(r.user.payPassword != null, "尚未设置支付密码");
            need(r.user.payPassword.equals(r.p("old_pay_password")), "原支付密码错误");
            r.user.payPassword = newPassword(r.p("new_pay_password"), r.p("re_pay_password"));
            return new Ok("修改成功", map());
        }));
        m.put("/api/user/clearPayPassword", priv(r -> {
            need(r.user.payPassword != null, "尚未设置支付密码");
            need(r.user.payPassword.equals(r.p("old_pay_password")), "原支付密码错误");
            r.user.payPassword = null;
            return new Ok("支付密码已清除", map());
        }));
        m.put("/api/user/retrievePayPassword", priv(r -> {
            need(r.user.tell.equals(r.p("phone")), "请使用绑定的手机号");
            need(st.checkCode(r.p("phone"), r.p("code"), 12, true), "验证码错误");
            r.user.payPassword = newPassword(r.p("pay_password"), r.p("pay_password"));
            return new Ok("支付密码已重置", map());
        }));
        m.put("/api/user/userBindPhone", priv(r -> {
            String phone = phone(r);
            User other = st.byAccount(phone);
            need(other == null || other == r.user, "该手机号已被绑定");
            need(st.checkCode(phone, r.p("code"), 1, true), "验证码错误");
            r.user.tell = phone;
            return new Ok("绑定成功", map());
        }));
        m.put("/api/user/checkPhoneChangeBindCode", priv(r -> {
            need(r.user.tell.equals(r.p("phone")), "手机号与绑定的不一致");
            need(st.checkCode(r.p("phone"), r.p("code"), null, false), "验证码错误");
            return new Ok("验证成功", map());
        }));
        m.put("/api/user/editPhoneChangeBindHander", priv(r -> {
            String phone = phone(r);
            need(st.byAccount(phone) == null, "该手机号已被绑定");
            need(st.checkCode(phone, r.p("code"), null, true), "验证码错误");
            r.user.tell = phone;
            return new Ok("换绑成功", map());
        }));
        m.put("/api/user/realNameAuthentication", priv(r -> {
            need(r.user.idnumber == null, "已完成实名认证");
            must(r, "realname", "请输入真实姓名");
            String id = must(r, "idnumber", "请输入身份证号");
            need(id.matches("\\d{17}[\\dXx]"), "身份证号格式错误");
            r.user.idnumber = id;
            return new Ok("认证成功", map());
        }));
        m.put("/api/user/kefu", priv(r -> st.baseUrl + "/kefu.html?username="
                + URLEncoder.encode(r.user.username, StandardCharsets.UTF_8)));
        m.put("/api/common/getRuleList", r -> st.cat.get("rules"));
        m.put("/api/user/getUserFavoriteList", priv(r -> a.favs(r.user)));
        m.put("/api/user/getInviteUserList", priv(r -> {
            List<Object> list = new ArrayList<>();
            for (User u : st.users.values()) {
                if (r.user.uid.equals(u.invite)) list.add(map("username", u.username, "userlogo", u.userlogo));
            }
            return list;
        }));
        // ---- messages and complaints
        m.put("/api/user/getUserMsgList", priv(r -> page(r.user.messages, r)));
        m.put("/api/user/changeMsgReadStatus", priv(r -> {
            Map<String, Object> msg = byId(r.user.messages, r.p("id"), "消息不存在");
            msg.put("is_read", 1);
            return map();
        }));
        m.put("/api/user/getUnReadCount", priv(r -> {
            int count = 0;
            for (Map<String, Object> msg : r.user.messages) if ((int) msg.get("is_read") == 0) count++;
            return map("count", count);
        }));
        m.put("/api/user/getComplainReportList", priv(r -> r.user.complaints));
        m.put("/api/user/addComplainReport", priv(a::addComplainReport));
        m.put("/api/user/delComplainReport", priv(r -> {
            List<String> ids = Arrays.asList(must(r, "ids", "请选择要删除的举报").split(","));
            int before = r.user.complaints.size();
            r.user.complaints.removeIf(c -> ids.contains(c.get("id")));
            need(r.user.complaints.size() < before, "举报不存在");
            return new Ok("删除成功", map());
        }));
        // ---- sign-in, month card, pay
        m.put("/api/sign/getUserSignInfo", priv(r -> a.signData(r.user)));
        m.put("/api/sign/addSign", priv(r -> {
            if (r.user.idnumber == null) throw new ApiError(101, "请先完成实名认证", null);
            String today = LocalDate.now().format(DAY);
            need(!r.user.signDays.contains(today), "今天已经签到过了");
            r.user.signDays.add(today);
            r.user.giveMoney += 1;
            return new Ok("签到成功", a.signData(r.user));
        }));
        m.put("/api/sign/getUserSignSurplusCountList", priv(a::medals));
        m.put("/api/user/getRechargeMoneyList", r -> st.cat.get("recharge_money"));
        m.put("/api/common/getMonthCardConfigList", r -> st.cat.get("month_cards"));
        m.put("/api/common/getMonthCardPrivilegeInfo", r -> st.cat.get("month_card_privilege"));
        m.put("/api/index/getMonthCardOpenAmount", r -> map("amount", st.cat.get("month_card_open_amount")));
        m.put("/api/pay/payOrder", priv(a::payOrder));
        m.put("/api/user/getUserRechargeRecord", priv(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : st.orders) {
                if (!r.user.uid.equals(o.get("uid"))) continue;
                String what = ((int) o.get("order_type") == 2 ? "购买月卡" : "充值") + "（" + ("wxpay".equals(o.get("paytype")) ? "微信" : "支付宝") + "）";
                list.add(0, map("realamount", o.get("amount"),
                        "paytime", Store.dateTime((long) o.get("add_time")), "tips", what + " " + ("UNPAID".equals(o.get("status")) ? "未支付" : "已支付")));
            }
            return page(list, r);
        }));
        m.put("/api/common/getAppVersion", r -> st.cat.get("app_version"));
        // ---- home catalogue
        m.put("/api/index/getTagList", r -> st.cat.get("tags"));
        m.put("/api/index/getTagGameList", r -> {
            if ("H5".equals(r.p("tag_id"))) {
                List<Object> recommend = new ArrayList<>(), all = new ArrayList<>();
                for (JsonElement id : st.arr("h5_recommend")) recommend.add(a.gameRow(st.game(id.getAsString())));
                for (JsonObject g : st.games()) if ("h5".equals(s(g, "game_type"))) all.add(a.gameRow(g));
                return map("recommendList", recommend, "allH5List", all);
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject g : st.games()) if (Store.hasTag(g, r.p("tag_id"))) list.add(a.gameRow(g));
            return page(list, r);
        });
        m.put("/api/index/getBannerList", r -> st.cat.get("banners"));
        m.put("/api/index/getNewGameForeshowList", r -> st.cat.get("foreshow"));
        m.put("/api/index/getTodayPublishGameList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement id : st.arr("today_games")) list.add(a.gameRow(st.game(id.getAsString())));
            return list;
        });
        m.put("/api/index/getChoicenessTagGameList", r -> {
            List<Object> cards = new ArrayList<>();
            for (JsonElement e : st.arr("choiceness")) {
                JsonObject c = e.getAsJsonObject();
                List<Object> games = new ArrayList<>();
                for (JsonObject g : st.games()) if (Store.hasTag(g, s(c, "tagid"))) games.add(a.gameRow(g));
                cards.add(map("cardName", s(c, "cardName"), "tag_tips", s(c, "tag_tips"), "tagid", s(c, "tagid"), "game_list", games));
            }
            return cards;
        });
        m.put("/api/index/getGameTryPlayList", r -> {
            List<Object> list = new ArrayList<>(st.tryPlayFeed);
            for (JsonElement e : st.arr("try_play_users")) list.add(e);
            return list;
        });
        m.put("/api/index/getSearchGameList", r -> {
            String keyword = r.p("keyword") == null ? "" : r.p("keyword").trim().toLowerCase();
            List<Object> list = new ArrayList<>();
            for (JsonObject g : st.games()) {
                boolean match = s(g, "name").toLowerCase().contains(keyword);
                for (JsonElement t : g.getAsJsonArray("tags")) {
                    match |= s(st.find("tags", "id", t.getAsString()), "tagname").toLowerCase().contains(keyword);
                }
                if (!keyword.isEmpty() && match) list.add(a.gameRow(g));
            }
            return page(list, r);
        });
        // ---- game detail, favourites, open servers, gifts, notices, strategies
        m.put("/api/appinfo/getGameDetail", a::gameDetail);
        m.put("/api/appinfo/addUserFavorite", priv(r -> {
            a.game(r.p("appid"));
            r.user.favs.add(r.p("appid"));
            return new Ok("收藏成功", map());
        }));
        m.put("/api/appinfo/delUserFavorite", priv(r -> {
            need(r.user.favs.remove(r.p("appid")), "尚未收藏该游戏");
            return new Ok("已取消收藏", map());
        }));
        m.put("/api/appinfo/getOpenGameList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject o : st.where("open_servers", "appid", r.p("appid"))) {
                String remind = r.user != null ? r.user.reminds.get(s(o, "id")) : null;
                list.add(map("id", s(o, "id"), "addressnum", s(o, "addressnum"), "starttime", s(o, "starttime"),
                        "opengame_remind_id", remind != null ? remind : "0"));
            }
            return list;
        });
        m.put("/api/appinfo/addOpenGameRemind", priv(r -> {
            String server = r.p("opengame_id");
            need(st.find("open_servers", "id", server) != null, "开服信息不存在");
            need(!r.user.reminds.containsKey(server), "已经预约过了");
            String remindId = st.id();
            r.user.reminds.put(server, remindId);
            return new Ok("预约成功", map("opengame_remind_id", remindId));
        }));
        m.put("/api/appinfo/delOpenGameRemind", priv(r -> {
            need(r.user.reminds.values().remove(r.p("opengame_remind_id")), "预约不存在");
            return new Ok("已取消预约", map());
        }));
        m.put("/api/appinfo/getGamePacksList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject p : st.where("packs", "appid", r.p("appid"))) {
                String id = s(p, "packid");
                int total = p.getAsJsonArray("codes").size();
                String mine = r.user != null ? r.user.packCodes.get(id) : null;
                list.add(map("packid", id, "packcate", s(p, "packcate"), "packname", s(p, "packname"),
                        "packcontent", s(p, "packcontent"), "packuse", s(p, "packuse"), "discount", s(p, "discount"),
                        "pack_card", mine != null ? mine : "", "surplus_rate", String.valueOf(st.packLeft.get(id).size() * 100 / total)));
            }
            return list;
        });
        m.put("/api/appinfo/getPackExchangeCode", priv(r -> {
            String id = r.p("packid");
            need(id != null && st.packLeft.containsKey(id), "礼包不存在");
            String mine = r.user.packCodes.get(id);
            if (mine != null) return new Ok("你已领取过该礼包", mine);
            need(!st.packLeft.get(id).isEmpty(), "礼包已领完");
            mine = st.packLeft.get(id).remove(0);
            r.user.packCodes.put(id, mine);
            return new Ok("领取成功", mine);
        }));
        m.put("/api/appinfo/getGameActivityNotice", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject n : st.where("notices", "appid", r.p("appid"))) {
                list.add(map("newid", s(n, "newid"), "title", s(n, "title"), "add_time", s(n, "add_time")));
            }
            return list;
        });
        m.put("/api/appinfo/getGameActivityNoticeDetail", r -> {
            JsonObject n = st.find("notices", "newid", r.p("newid"));
            need(n != null, "公告不存在");
            return map("title", s(n, "title"), "add_time", s(n, "add_time"), "content", s(n, "content"));
        });
        m.put("/api/appinfo/getGameStrategyList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject n : st.where("strategies", "appid", r.p("appid"))) {
                list.add(map("newid", s(n, "newid"), "title", s(n, "title"), "official_name", s(n, "official_name"),
                        "official_logo", s(n, "official_logo"), "img", n.get("img")));
            }
            return list;
        });
        m.put("/api/appinfo/getGameStrategyDetail", r -> {
            JsonObject n = st.find("strategies", "newid", r.p("newid"));
            need(n != null, "攻略不存在");
            return map("content", s(n, "content"));
        });
        // ---- coupons
        m.put("/api/voucher/getGameVoucherList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : st.where("coupons", "appid", r.p("appid"))) {
                boolean claimed = r.user != null && a.userCoupon(r.user, s(c, "id")) != null;
                list.add(map("voucher_id", s(c, "id"), "appname", s(st.game(s(c, "appid")), "name"),
                        "amount", s(c, "amount"), "full_amount", s(c, "full_amount"), "validity_day", c.get("validity_day").getAsInt(),
                        "voucher_status", claimed ? 1 : 0));
            }
            return list;
        });
        m.put("/api/voucher/getUserVoucherList", priv(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.user.coupons) {
                long end = (long) c.get("end");
                list.add(map("appname", c.get("appname"),
                        "amount", c.get("amount"), "full_amount", c.get("full_amount"),
                        "start_time", Store.date((long) c.get("start")), "end_time", Store.date(end),
                        "is_expire", end < Store.now() ? 1 : 0));
            }
            return map("list", page(list, r));
        }));
        m.put("/api/voucher/addUserVoucher", priv(r -> {
            String id = r.p("voucher_id");
            JsonObject c = st.find("coupons", "id", id);
            need(c != null, "优惠券不存在");
            need(a.userCoupon(r.user, id) == null, "已领取过该优惠券");
            long start = Store.now();
            Map<String, Object> mine = map("voucher_id", id, "appname", s(st.game(s(c, "appid")), "name"),
                    "amount", s(c, "amount"), "full_amount", s(c, "full_amount"),
                    "start", start, "end", start + Long.parseLong(s(c, "validity_day")) * 86400);
            r.user.coupons.add(0, mine);
            return new Ok("领取成功", map());
        }));
        // ---- try-play
        m.put("/api/gametryplay/getTryPlayList", r -> {
            List<Object> fresh = new ArrayList<>(), hot = new ArrayList<>();
            for (JsonElement e : st.arr("try_play")) {
                Map<String, Object> bean = a.tryPlayBean(e.getAsJsonObject(), r.user);
                // A game whose tasks are all claimed is done: it leaves the list.
                if (((List<?>) bean.get("data")).isEmpty()) continue;
                ("new".equals(s(e.getAsJsonObject(), "kind")) ? fresh : hot).add(bean);
            }
            return map("new_game_list", fresh, "hot_game_list", hot);
        });
        m.put("/api/gametryplay/createGameTryPlay", priv(r -> {
            JsonObject t = a.task(r.p("game_try_play_appinfo_id"));
            need(s(t, "appid").equals(r.p("appid")), "游戏与试玩任务不符");
            need(!r.user.tryPlay.containsKey(s(t, "id")), "已经报名了");
            int[] status = new int[t.getAsJsonArray("data").size()];
            Arrays.fill(status, 2);
            r.user.tryPlay.put(s(t, "id"), status);
            return new Ok("报名成功", map());
        }));
        m.put("/api/gametryplay/submitGameTryPlay", priv(r -> {
            JsonObject t = a.task(r.p("game_try_play_id"));
            need(r.user.tryPlay.containsKey(s(t, "id")), "请先报名");
            must(r, "level", "请填写角色等级");
            return new Ok("提交成功", map());
        }));
        m.put("/api/gametryplay/receiveAwardHandle", priv(r -> {
            JsonObject t = a.task(r.p("id"));
            int[] status = r.user.tryPlay.get(s(t, "id"));
            need(status != null, "请先报名");
            // The request names the game only: it claims the first of its tasks that is reached.
            int task = 0;
            while (task < status.length && status[task] != 1) task++;
            need(task < status.length, "任务未达成");
            String award = s(t.getAsJsonArray("data").get(task).getAsJsonObject(), "award_money");
            r.user.giveMoney += Double.parseDouble(award);
            status[task] = 4;
            st.tryPlayFeed.add(0, map("nickname", r.user.nickname, "userlogo", r.user.userlogo, "award_money", award));
            return new Ok("领取成功", map());
        }));
        // ---- sub-accounts (recycle_type 1 recyclable, 2 recycled)
        m.put("/api/xuser/getXUserList", priv(r -> {
            String keyword = r.p("name") == null ? "" : r.p("name").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : r.user.xusers) {
                if ((int) x.get("recycle_type") != 1) continue;
                Map<String, Object> row = null;
                for (Map<String, Object> o : list) if (o.get("appid").equals(x.get("appid"))) row = o;
                if (row == null) {
                    JsonObject g = st.game((String) x.get("appid"));
                    if (!s(g, "name").contains(keyword)) continue;
                    row = map("appid", x.get("appid"), "name", s(g, "name"), "logo", s(g, "logo"), "guid", x.get("guid"), "guid_count", "0");
                    list.add(row);
                }
                row.put("guid_count", String.valueOf(Integer.parseInt((String) row.get("guid_count")) + 1));
            }
            return list;
        }));
        m.put("/api/xuser/getXUserInfoList", priv(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : r.user.xusers) {
                if (x.get("appid").equals(r.p("appid")) && (int) x.get("recycle_type") == 1) list.add(x);
            }
            return list;
        }));
        m.put("/api/xuser/getRecycleXUserList", priv(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : r.user.xusers) if ((int) x.get("recycle_type") == r.i("recycle_type", 1)) list.add(x);
            return list;
        }));
        m.put("/api/xuser/recycleXUserHandle", priv(r -> {
            Map<String, Object> x = byId(r.user.xusers, r.p("id"), "小号不存在");
            need((int) x.get("recycle_type") == 1, "该小号已回收");
            need(x.get("exchange_amount").equals(r.p("exchange_amount")), "回收金额不符");
            a.ownPhone(r);
            x.put("recycle_type", 2);
            x.put("add_time", Store.date(Store.now()));
            r.user.giveMoney += Double.parseDouble((String) x.get("exchange_amount"));
            return new Ok("回收成功", map());
        }));
        m.put("/api/xuser/redemptionXuserHandle", priv(r -> {
            Map<String, Object> x = byId(r.user.xusers, r.p("id"), "小号不存在");
            need((int) x.get("recycle_type") == 2, "该小号未回收");
            need(x.get("exchange_amount").equals(r.p("exchange_amount")), "赎回金额不符");
            double cost = Double.parseDouble((String) x.get("exchange_amount"));
            need(r.user.giveMoney + r.user.money >= cost, "平台币余额不足");
            double fromGive = Math.min(cost, r.user.giveMoney);
            r.user.giveMoney -= fromGive;
            r.user.money -= cost - fromGive;
            x.put("recycle_type", 1);
            return new Ok("赎回成功", map());
        }));
        m.put("/api/xuser/delXUser", priv(r -> {
            Map<String, Object> x = byId(r.user.xusers, r.p("id"), "小号不存在");
            a.ownPhone(r);
            r.user.xusers.remove(x);
            return new Ok("删除成功", map());
        }));
        // ---- groups (membership in the IM stand-in)
        m.put("/api/huanxin/getHotGameGroup", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.arr("groups")) {
                if (e.getAsJsonObject().get("hot").getAsBoolean()) list.add(a.hotGroup(e.getAsJsonObject()));
            }
            return list;
        });
        m.put("/api/huanxin/getGroupsForUser", priv(r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.arr("groups")) {
                if (LocalIMServer.isMember(s(e.getAsJsonObject(), "group_id"), r.user.uid)) list.add(a.hotGroup(e.getAsJsonObject()));
            }
            return list;
        }));
        m.put("/api/huanxin/getHuanxinAppGroupInfo", a::groupDetail);
        m.put("/api/huanxin/addGroupMember", priv(r -> {
            JsonObject g = a.group(r.p("group_id"));
            String gid = s(g, "group_id");
            if (LocalIMServer.isMember(gid, r.user.uid)) throw new ApiError(102, "你已经是群成员", null);
            need(LocalIMServer.getMembers(gid).size() < g.get("max").getAsInt(), "群成员已满");
            LocalIMServer.addMember(gid, r.user.uid);
            return new Ok("加入成功", map());
        }));
        m.put("/api/huanxin/checkKeyWords", priv(r -> {
            a.group(r.p("group_id"));
            String content = r.p("content") == null ? "" : r.p("content");
            String clean = content;
            for (JsonElement w : st.arr("blocked_words")) clean = clean.replace(w.getAsString(), "***");
            if (!clean.equals(content)) throw new ApiError(201, "内容含有敏感词，已替换", map("content", clean));
            return new Ok("success", map("content", content));
        }));
        m.put("/api/huanxin/getGroupAllUsers", a::groupMembers);
        m.put("/api/huanxin/editGroupNickname", priv(r -> {
            String gid = s(a.group(r.p("group_id")), "group_id");
            need(LocalIMServer.isMember(gid, r.user.uid), "你不是该群成员");
            String nick = must(r, "nickname", "请输入群昵称");
            need(nick.length() <= 16, "群昵称不能超过16个字");
            st.groupNick.computeIfAbsent(gid, k -> new java.util.HashMap<>()).put(r.user.uid, nick);
            return new Ok("修改成功", map());
        }));
        m.put("/api/huanxin/getGroupUserInfo", a::groupUserInfo);
    }

    // ------------------------------------------------------------------ users

    private Object quickRegister(Req r) {
        String name;
        do {
            name = "yk" + (1000000 + st.random.nextInt(9000000));
        } while (st.byAccount(name) != null);
        return name;
    }

    /** type 2 phone + SMS code, 3 guest name + password, 4 third-party user name, 1 one-key token. */
    private Object register(Req r) throws ApiError {
        String type = String.valueOf(r.p("type"));
        String username = r.p("username");
        User u;
        switch (type) {
            case "2": {
                String phone = phone(r, "username");
                need(st.byAccount(phone) == null, "该手机号已注册");
                String password = newPassword(r.p("password"), r.p("password"));
                need(st.checkCode(phone, r.p("code"), 3, true), "验证码错误");
                u = st.newUser(null, phone);
                u.tell = phone;
                u.password = password;
                break;
            }
            case "3": {
                need(username != null && username.matches("[A-Za-z0-9_]{6,20}"), "用户名格式错误");
                need(st.byAccount(username) == null, "该账号已注册");
                String password = newPassword(r.p("password"), r.p("password"));
                u = st.newUser(null, username);
                u.password = password;
                break;
            }
            case "4":
                need(username != null && !username.isEmpty(), "缺少第三方账号");
                need(st.byAccount(username) == null, "该账号已注册");
                u = st.newUser(null, username);
                break;
            case "1": {
                String token = must(r, "token", "缺少一键登录凭证");
                need(byAliToken(token) == null, "该手机号已注册");
                u = st.newUser(null, null);
                u.username = u.nickname = "sj" + u.uid;
                u.aliToken = token;
                break;
            }
            default:
                throw new ApiError(400, "不支持的注册方式", null);
        }
        u.invite = r.p("invite");
        return new Ok("注册成功", map());
    }

    /** type 3 password, 2 phone + SMS code, 1 one-key token, 4 third-party user name. */
    private Object login(Req r) throws ApiError {
        String type = String.valueOf(r.p("type"));
        User u;
        switch (type) {
            case "3":
                u = known(st.byAccount(r.p("username")));
                need(u.password != null && u.password.equals(r.p("password")), "密码错误");
                break;
            case "2":
                u = known(st.byAccount(r.p("username")));
                need(st.checkCode(r.p("username"), r.p("code"), null, true), "验证码错误");
                break;
            case "1":
                u = known(byAliToken(r.p("aliToken")));
                break;
            case "4":
                u = known(st.byAccount(r.p("username")));
                break;
            default:
                throw new ApiError(400, "不支持的登录方式", null);
        }
        return new Ok("登录成功", st.login(u));
    }

    private static User known(User u) throws ApiError {
        if (u == null) throw new ApiError(201, "该账号未注册", null);
        return u;
    }

    private User byAliToken(String token) {
        for (User u : st.users.values()) if (token != null && token.equals(u.aliToken)) return u;
        return null;
    }

    private Object sendMsgCode(Req r) throws ApiError {
        String phone = phone(r);
        int type = r.i("type", -1);
        if (type == 3) need(st.byAccount(phone) == null, "该手机号已注册");
        if (type == 7) need(st.byAccount(phone) != null, "该手机号未注册");
        st.sendCode(phone, type);
        return new Ok("验证码已发送", map());
    }

    /** Checks that phone is the user's bound phone and code was sent to it (and spends it). */
    private void ownPhone(Req r) throws ApiError {
        need(!r.user.tell.isEmpty() && r.user.tell.equals(r.p("phone")), "请使用绑定的手机号");
        need(st.checkCode(r.p("phone"), r.p("code"), null, true), "验证码错误");
    }

    private Object editHeadPortrait(Req r) throws ApiError {
        need(!r.files.isEmpty(), "请选择头像图片");
        r.user.userlogo = upload(r.files.get(0), "avatar_" + r.user.uid);
        return new Ok("修改成功", map("src", r.user.userlogo));
    }

    /** Keeps the file for GET and returns its URL. */
    private String upload(Upload f, String prefix) {
        int dot = f.fileName.lastIndexOf('.');
        String path = "/uploads/" + prefix + "_" + st.id() + (dot >= 0 ? f.fileName.substring(dot) : "");
        st.uploads.put(path, f.bytes);
        return st.baseUrl + path;
    }

    private Object addComplainReport(Req r) throws ApiError {
        need(Arrays.asList("1", "2", "3").contains(r.p("complain_type")), "请选择投诉类型");
        String objName = must(r, "complain_obj_name", "请输入投诉对象");
        String problem = must(r, "couple_problem", "请描述问题");
        List<String> pics = new ArrayList<>();
        for (Upload f : r.files) pics.add(upload(f, "complain_" + r.user.uid));
        r.user.complaints.add(0, map("id", st.id(), "complain_obj_name", objName, "couple_problem", problem,
                "report_uid", r.user.uid, "reply_content", "", "add_time", Store.now(), "couple_pic", pics));
        return new Ok("提交成功", map());
    }

    /** SignData: streak (days), total (add_up_days), signed today, and every day signed. */
    private Map<String, Object> signData(User u) {
        LocalDate day = LocalDate.now();
        boolean today = u.signDays.contains(day.format(DAY));
        if (!today) day = day.minusDays(1);
        int streak = 0;
        while (u.signDays.contains(day.format(DAY))) {
            streak++;
            day = day.minusDays(1);
        }
        return map("days", streak, "add_up_days", u.signDays.size(), "is_sign", today ? 1 : 0,
                "sign_record", new ArrayList<>(u.signDays));
    }

    /** Medal rows: for each medal the days still missing ("已达成" once reached). */
    private Object medals(Req r) {
        Map<String, Object> sign = signData(r.user);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : st.arr("sign_medals")) {
            JsonObject kind = e.getAsJsonObject();
            int have = (int) sign.get("streak".equals(s(kind, "kind")) ? "days" : "add_up_days");
            List<Object> rows = new ArrayList<>();
            for (JsonElement d : kind.getAsJsonArray("data")) {
                JsonObject medal = d.getAsJsonObject();
                int left = medal.get("days").getAsInt() - have;
                rows.add(map("name", s(medal, "name"), "image", s(medal, "image"), "award", s(medal, "award"),
                        "num", left > 0 ? "还差" + left + "天" : "已达成"));
            }
            list.add(map("name", s(kind, "name"), "image", s(kind, "image"), "hint", s(kind, "hint"),
                    "more_text", s(kind, "more_text"), "data", rows));
        }
        return list;
    }

    /** Records an UNPAID order and returns what the payment SDK would be handed. */
    private Object payOrder(Req r) throws ApiError {
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (Exception e) {
            throw new ApiError(400, "金额错误", null);
        }
        need(amount > 0, "金额错误");
        int orderType = r.i("order_type", 0);
        need(orderType == 1 || orderType == 2, "订单类型错误");
        if (orderType == 2) {
            boolean known = false;
            for (JsonElement e : st.arr("month_cards")) known |= Double.parseDouble(s(e.getAsJsonObject(), "money")) == amount;
            need(known, "月卡金额错误");
        }
        String payType = r.p("paytype");
        need("alipay".equals(payType) || "wxpay".equals(payType), "不支持的支付方式");
        // The order is only added to st.orders with status UNPAID. No handler in this class ever
        // changes that status, so getUserRechargeRecord always shows these orders as 未支付.
        String orderId = "P" + System.currentTimeMillis() + st.id();
        String money = String.format("%.2f", amount);
        st.orders.add(map("order_id", orderId, "uid", r.user.uid, "amount", money,
                "order_type", orderType, "paytype", payType, "status", "UNPAID", "add_time", Store.now()));
        // pay_info is built here from the order itself rather than returned by a payment provider.
        // The Alipay form is an unsigned query string holding only the order id and amount. The
        // WeChat form has a placeholder appid, a fixed partnerid, and st.token() in noncestr and
        // sign. As a result, no payment made through the SDK can complete against it.
        Object payInfo = "alipay".equals(payType) ? "out_trade_no=" + orderId + "&total_amount=" + money
                : map("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + orderId, "package", "Sign=WXPay",
                        "noncestr", st.token(), "timestamp", String.valueOf(Store.now()), "sign", st.token());
        return new Ok("下单成功", map("pay_info", payInfo));
    }

    // ------------------------------------------------------------------ catalogue

    /** A game as HomeGameDefaultBean, with its next open server. */
    private Map<String, Object> gameRow(JsonObject g) {
        List<JsonObject> servers = st.where("open_servers", "appid", s(g, "id"));
        JsonObject server = servers.isEmpty() ? null : servers.get(servers.size() - 1);
        return map("id", s(g, "id"), "dateline", s(g, "dateline"), "tagid", g.getAsJsonArray("tags").get(0).getAsString(),
                "name", s(g, "name"), "logo", s(g, "logo"), "discount", s(g, "discount"),
                "play_count", g.get("play_count").getAsInt(), "wapadpic", s(g, "wapadpic"),
                "starttime", server != null ? s(server, "starttime") : null, "addressnum", server != null ? s(server, "addressnum") : null,
                "briefsummary", s(g, "briefsummary"), "more_tagname", s(g, "more_tagname"), "tips", s(g, "tips"),
                "game_type", s(g, "game_type"));
    }

    private JsonObject game(String appid) throws ApiError {
        JsonObject g = st.game(appid);
        need(g != null, "游戏不存在");
        return g;
    }

    private Object gameDetail(Req r) throws ApiError {
        JsonObject g = game(r.p("appid"));
        List<String> tagNames = new ArrayList<>();
        for (JsonElement t : g.getAsJsonArray("tags")) tagNames.add(s(st.find("tags", "id", t.getAsString()), "tagname"));
        return map("id", s(g, "id"), "dateline", g.get("dateline").getAsLong(), "name", s(g, "name"), "logo", s(g, "logo"),
                "size", s(g, "size"), "discount", s(g, "discount"), "play_count", s(g, "play_count"), "tag_name", tagNames,
                "img_list", g.get("img_list"), "pack_url", s(g, "pack_url"), "group_id", s(g, "group_id"),
                "pack_status", st.where("packs", "appid", s(g, "id")).isEmpty() ? 0 : 1,
                "voucher_status", st.where("coupons", "appid", s(g, "id")).isEmpty() ? 0 : 1,
                "play_game_url", s(g, "play_game_url"));
    }

    private Map<String, Object> userCoupon(User u, String voucherId) {
        for (Map<String, Object> c : u.coupons) if (c.get("voucher_id").equals(voucherId)) return c;
        return null;
    }

    private JsonObject task(String id) throws ApiError {
        JsonObject t = st.find("try_play", "id", id);
        need(t != null, "试玩任务不存在");
        return t;
    }

    /**
     * TryPlayBean; each task's is_receive_award is 0 not joined, 2 joined (not reached), 1 reached
     * (claimable); a claimed task (4) has no state in the app, so it is not listed.
     */
    private Map<String, Object> tryPlayBean(JsonObject t, User u) {
        int[] status = u != null ? u.tryPlay.get(s(t, "id")) : null;
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < t.getAsJsonArray("data").size(); i++) {
            if (status != null && status[i] == 4) continue;
            JsonObject o = t.getAsJsonArray("data").get(i).getAsJsonObject();
            rows.add(map("ask_for_content", s(o, "ask_for_content"), "time_limit_content", s(o, "time_limit_content"),
                    "award_money", s(o, "award_money"), "is_receive_award", status != null ? status[i] : 0));
        }
        JsonObject g = st.game(s(t, "appid"));
        return map("id", s(t, "id"), "appid", s(t, "appid"), "opengame_id", s(t, "opengame_id"),
                "roleinfo_id", s(t, "roleinfo_id"), "logo", s(g, "logo"), "appname", s(g, "name"), "data", rows);
    }

    // ------------------------------------------------------------------ groups

    private JsonObject group(String gid) throws ApiError {
        JsonObject g = st.find("groups", "group_id", gid);
        need(g != null, "群不存在");
        return g;
    }

    private Map<String, Object> hotGroup(JsonObject g) {
        return map("groupid", s(g, "group_id"), "groupname", s(g, "group_name"),
                "affiliations", LocalIMServer.getMembers(s(g, "group_id")).size(), "logo", s(g, "logo"));
    }

    private Object groupDetail(Req r) throws ApiError {
        JsonObject g = group(r.p("group_id"));
        User owner = st.users.get(s(g, "owner"));
        int index = 0;
        while (!st.arr("groups").get(index).equals(g)) index++;
        return map("id", index + 1, "group_id", s(g, "group_id"), "appid", Integer.parseInt(s(g, "appid")),
                "group_notice", s(g, "notice"), "group_rule", s(g, "rule"), "add_time", 1717200000, "logo", s(g, "logo"),
                "group_name", s(g, "group_name"), "group_desc", s(g, "desc"), "group_max_num", g.get("max").getAsInt(),
                "group_uid", Integer.parseInt(owner.uid), "owner_nickname", owner.nickname,
                "group_num", LocalIMServer.getMembers(s(g, "group_id")).size());
    }

    /** GroupMember rows; group_job 2 owner, 1 admin, 0 member; optional nickname filter. */
    private Object groupMembers(Req r) throws ApiError {
        JsonObject g = group(r.p("group_id"));
        String gid = s(g, "group_id");
        String filter = r.p("nickname");
        List<String> admins = new ArrayList<>();
        if (g.has("admins")) for (JsonElement e : g.getAsJsonArray("admins")) admins.add(e.getAsString());
        List<Object> list = new ArrayList<>();
        for (String uid : LocalIMServer.getMembers(gid)) {
            User u = st.users.get(uid);
            String nick = st.groupNick.getOrDefault(gid, Map.of()).getOrDefault(uid, u.nickname);
            if (filter != null && !filter.isEmpty() && !nick.contains(filter)) continue;
            int job = uid.equals(s(g, "owner")) ? 2 : admins.contains(uid) ? 1 : 0;
            list.add(map("uid", uid, "nickname", nick, "userlogo", u.userlogo, "group_job", job));
        }
        return list;
    }

    /** UserDetail: profile, games tried (play_list) and favourites. */
    private Object groupUserInfo(Req r) throws ApiError {
        User u = st.users.get(r.p("user_id"));
        need(u != null, "用户不存在");
        List<Object> played = new ArrayList<>();
        for (String tryPlayId : u.tryPlay.keySet()) played.add(gameRow(st.game(s(task(tryPlayId), "appid"))));
        return map("username", u.username, "nickname", u.nickname, "userlogo", u.userlogo,
                "is_vip", st.vip(u) ? 1 : 0, "play_count", played.size(), "active_count", u.signDays.size(),
                "play_list", played, "fav_list", favs(u));
    }

    /** FavBean rows of the user's favourite games. */
    private List<Object> favs(User u) {
        List<Object> list = new ArrayList<>();
        for (String appid : u.favs) {
            JsonObject g = st.game(appid);
            list.add(map("appid", appid, "logo", s(g, "logo"), "appname", s(g, "name")));
        }
        return list;
    }

    // ------------------------------------------------------------------ helpers

    /** Answers 401 unless the request carries a known Bearer token. */
    private static Handler priv(Handler h) {
        return r -> {
            if (r.user == null) throw new ApiError(401, "请先登录", null);
            return h.handle(r);
        };
    }

    static void need(boolean ok, String msg) throws ApiError {
        if (!ok) throw new ApiError(400, msg, null);
    }

    static String must(Req r, String name, String msg) throws ApiError {
        String v = r.p(name);
        need(v != null && !v.trim().isEmpty(), msg);
        return v.trim();
    }

    static String phone(Req r) throws ApiError {
        return phone(r, "phone");
    }

    static String phone(Req r, String field) throws ApiError {
        String phone = r.p(field);
        need(phone != null && phone.matches("1\\d{10}"), "请输入11位手机号码");
        return phone;
    }

    /** A login or pay password of 6 to 16 characters, typed the same twice. */
    static String newPassword(String pwd, String again) throws ApiError {
        need(pwd != null && pwd.length() >= 6 && pwd.length() <= 16, "密码长度为6-16位");
        need(pwd.equals(again), "两次输入的密码不一致");
        return pwd;
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, String id, String missing) throws ApiError {
        for (Map<String, Object> o : list) if (o.get("id").equals(id)) return o;
        throw new ApiError(400, missing, null);
    }

    /** The page (from 1) of the list given by the page and limit parameters. */
    static <T> List<T> page(List<T> list, Req r) {
        int limit = r.i("limit", 0), from = Math.min(list.size(), (r.i("page", 1) - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }
}
