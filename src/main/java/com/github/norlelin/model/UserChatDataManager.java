/*
 * Builds the logo and nickname shown for a user in a chat from the local GreenDao tables. When no
 * group nickname is stored, it fetches the group's member list from the server in the background
 * and later calls back with a fresh read. Requests in flight are shared: one per group id for the
 * whole member list and one per (group id, user id) pair for a single member, and each is dropped
 * from its map when it terminates. A per-group list of user ids missing from a fetched member list
 * stops later lookups for those ids from reaching the server.
 */
package com.github.norlelin.model;

import android.text.TextUtils;
import android.util.Pair;

import com.github.norlelin.bean.ChatUserData;
import com.github.norlelin.bean.GroupMember;
import com.github.norlelin.db.GroupNickNameDBEntityDao;
import com.github.norlelin.db.UserDBEntityDao;
import com.github.norlelin.db.bean.GroupNickNameDBEntity;
import com.github.norlelin.db.bean.UserDBEntity;
import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.utils.CallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户聊天的昵称，头像数据管理
 */

public class UserChatDataManager {
    /**
     * Group id to user ids that were absent from that group's fetched member list. This class only
     * ever adds entries, so once a pair is listed its lookup completes at once without a request.
     */
    private static Map<String, List<String>> blackList = new ConcurrentHashMap<>();

    /**
     * Shared member-list request per group id, held only while it runs, since doFinally removes it
     * on complete, error or dispose.
     */
    private static Map<String, Observable<List<GroupMember>>> observableByGroupId = new ConcurrentHashMap<>();
    /**
     * Pair compares both elements, so the same group and user always map to the same entry and
     * share one lookup.
     */
    private static Map<Pair<String, String>, Observable<GroupMember>> observableByPair = new ConcurrentHashMap<>();

    /**
     * Returns at once with what is stored locally, then optionally fetches in the background.
     * Nickname precedence is group nickname, then user nickname, then username. A stored group row
     * replaces the nickname even when its own value is null or empty. The callback, if any, fires
     * later on the main thread only when the lookup emits a member. It receives a new call to get,
     * not the emitted member, so it reflects whatever the tables hold then.
     */
    public static ChatUserData get(String cid, String uid, CallBack<ChatUserData> callBack) {
        ChatUserData chatUserData = new ChatUserData(null, uid);
        UserDBEntity user = GreenDaoManager.getInstance().getDaoSession()
                .getUserDBEntityDao()
                .queryBuilder()
                .where(UserDBEntityDao.Properties.Uid.eq(uid))
                .unique();
        if (user != null) {
            chatUserData.setLogo(user.getLogo());
            if (!TextUtils.isEmpty(user.getNickname())) {
                chatUserData.setNickname(user.getNickname());
            } else if (!TextUtils.isEmpty(user.getUsername())) {
                chatUserData.setNickname(user.getUsername());
            }
        }
        GroupNickNameDBEntity groupNick = GreenDaoManager.getInstance().getDaoSession()
                .getGroupNickNameDBEntityDao()
                .queryBuilder()
                .where(GroupNickNameDBEntityDao.Properties.Uid.eq(uid),
                        GroupNickNameDBEntityDao.Properties.Group_id.eq(cid))
                .unique();
        if (groupNick != null) {
            chatUserData.setNickname(groupNick.getNickname());
        } else {
            // 本地没有群昵称时从服务端拉取群成员，完成后重新读取并回调
            getGroupMemberFormService(cid, uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(groupMember -> {
                        if (callBack != null) {
                            callBack.onCall(get(cid, uid, callBack));
                        }
                    }, throwable -> {
                    });
        }
        return chatUserData;
    }

    /**
     * Same local read as get without any server fallback, but it copies the user nickname even
     * when empty and never falls back to username. Takes uid before cid, the reverse of get.
     */
    private static ChatUserData getLocalOrDefaultEntity(String uid, String cid) {
        ChatUserData chatUserData = new ChatUserData(null, uid);
        UserDBEntity user = GreenDaoManager.getInstance().getDaoSession()
                .getUserDBEntityDao()
                .queryBuilder()
                .where(UserDBEntityDao.Properties.Uid.eq(uid))
                .unique();
        if (user != null) {
            chatUserData.setLogo(user.getLogo());
            chatUserData.setNickname(user.getNickname());
        }
        GroupNickNameDBEntity groupNick = GreenDaoManager.getInstance().getDaoSession()
                .getGroupNickNameDBEntityDao()
                .queryBuilder()
                .where(GroupNickNameDBEntityDao.Properties.Uid.eq(uid),
                        GroupNickNameDBEntityDao.Properties.Group_id.eq(cid))
                .unique();
        if (groupNick != null) {
            chatUserData.setNickname(groupNick.getNickname());
        }
        return chatUserData;
    }


    /**
     * synchronized makes the check-then-put for a group id atomic, so concurrent callers get one
     * request. share lets every subscriber ride the same upstream call. Once it finishes, the next
     * call starts a new one.
     */
    private static synchronized Observable<List<GroupMember>> getGroupMembersFormService(String groupId) {
        Observable<List<GroupMember>> observable = observableByGroupId.get(groupId);
        if (observable == null) {
            observable = ChatModel.getInstance().getGroupAllUsers(groupId)
                    .doFinally(() -> {
                        observableByGroupId.remove(groupId);
                    })
                    .share();
            observableByGroupId.put(groupId, observable);
        }
        return observable;
    }

    private static Observable<GroupMember> getGroupMemberFormService(String cid, String uid) {
        Pair<String, String> key = Pair.create(cid, uid);
        Observable<GroupMember> observable = observableByPair.get(key);
        if (observable == null) {
            // create defers the blacklist check and the fetch until something subscribes, so each
            // shared run checks the blacklist afresh.
            observable = Observable.<GroupMember>create(emitter -> {
                // A listed pair completes without emitting, so no request is made and no callback
                // follows.
                if (blackList.get(cid) != null && blackList.get(cid).contains(uid)) {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } else {
                    getGroupMembersFormService(cid)
                            .flatMap(groupMembers -> {
                                for (GroupMember member : groupMembers) {
                                    if (TextUtils.equals(member.getUid(), uid)) {
                                        return Observable.just(member);
                                    }
                                }
                                // Locking the map keeps two misses for the same group from each
                                // creating a list, where the second put would drop the first one's
                                // uid.
                                synchronized (blackList) {
                                    List<String> list = blackList.get(cid);
                                    list = list == null ? new CopyOnWriteArrayList<>() : list;
                                    list.add(uid);
                                    blackList.put(cid, list);
                                }
                                // This error reaches the emitter's onError below; the uid has
                                // already been listed, so the next lookup for it short-circuits.
                                return Observable.error(new RuntimeException("群成员没有该用户！"));
                            }).subscribe(groupMember -> {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(groupMember);
                            emitter.onComplete();
                        }
                    }, throwable -> {
                        if (!emitter.isDisposed()) {
                            emitter.onError(throwable);
                        }
                    });
                }
            }).doFinally(() -> observableByPair.remove(key)).share();
            // The entry is removed by doFinally when the shared run terminates, so a later call
            // builds a new Observable and rechecks the blacklist.
            observableByPair.put(key, observable);
        }
        return observable;
    }

}
