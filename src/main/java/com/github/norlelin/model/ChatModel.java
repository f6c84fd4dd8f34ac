/*
 * Wraps the ChatService group-chat calls. Each call turns the server's result envelope into either
 * its payload or a LogicException that carries the server code and message. The member-list and
 * nickname-edit calls also write nicknames and avatars into the GreenDao cache. Group detail is
 * pushed to GroupManager. Cache writes happen in doOnNext, so they run only after a successful
 * response and before the subscriber sees the item.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.bean.GroupMember;
import com.github.norlelin.bean.HotGroup;
import com.github.norlelin.db.bean.GroupNickNameDBEntity;
import com.github.norlelin.db.bean.UserDBEntity;
import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.ChatService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChatModel extends BaseModel<ChatService> {
    private static ChatModel model;

    /**
     * Creates the model on the first call, and every later call returns that same object.
     */
    public static ChatModel getInstance() {
        if (model == null) model = new ChatModel();
        return model;
    }

    public Observable<List<HotGroup>> getHotGameGroup() {
        return mService.getHotGameGroup()
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    public Observable<List<HotGroup>> getGroupsForUser() {
        return mService.getGroupsForUser()
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    public Observable<List<GroupMember>> getGroupAllUsers(String groupId) {
        // Delegates with a null nickname, and the fetched list is still cached.
        return getGroupAllUsers(groupId, null);
    }

    public Observable<List<GroupMember>> getGroupAllUsers(String groupId, String nickName) {
        return mService.getGroupAllUsers(groupId, nickName)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                })
                .doOnNext(groupMembers -> updateDB(groupId, groupMembers));
    }

    /**
     * 更新缓存数据
     *
     * @param list
     */
    private void updateDB(String groupId, List<GroupMember> list) {
        // An empty list writes nothing. A null payload would throw here, and RxJava turns that
        // into onError for the subscriber.
        for (GroupMember member : list) {
            updateDB(groupId, member);
        }
    }

    /**
     * 更新缓存数据
     *
     * @param member
     */
    private void updateDB(String groupId, GroupMember member) {
        // Each member produces two writes: a nickname row tied to this group and uid, and a user
        // row holding the avatar.
        GroupNickNameDBEntity entity = new GroupNickNameDBEntity();
        entity.setGroup_id(groupId);
        entity.setUid(member.getUid());
        entity.setNickname(member.getNickname());
        updateDB(entity);
        updateDB(member.getUid(), member.getUserlogo());
    }

    /**
     * 更新缓存数据
     */
    private void updateDB(String uid, String userLogo) {
        UserDBEntity entity = new UserDBEntity();
        entity.setLogo(userLogo);
        entity.setUid(uid);
        // insertOrReplace overwrites a row with the same primary key, so repeat fetches update
        // cached entries instead of failing.
        GreenDaoManager.getInstance().getDaoSession()
                .getUserDBEntityDao().insertOrReplace(entity);
    }

    private void updateDB(GroupNickNameDBEntity entity) {
        GreenDaoManager.getInstance().getDaoSession()
                .getGroupNickNameDBEntityDao().insertOrReplace(entity);
    }

    public Observable<Boolean> editGroupNickname(String groupId, String nickname) {
        return mService.editGroupNickname(groupId, nickname)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        // The service payload is ignored, and success is reported as true.
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                })
                .doOnNext(item -> {
                    GroupNickNameDBEntity entity = new GroupNickNameDBEntity();
                    entity.setGroup_id(groupId);
                    // The row is written for the uid in the current session, which is read when
                    // the response arrives.
                    entity.setUid(SessionManager.getInstance().getUid());
                    entity.setNickname(nickname);
                    GreenDaoManager.getInstance().getDaoSession().getGroupNickNameDBEntityDao().insertOrReplace(entity);
                });
    }

    public Observable<GroupDetail> getGroupInfo(String group_id) {
        return mService.getGroupInfo(group_id)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                })
                .doOnNext(groupInfo -> GroupManager.getInstance().setGroupInfo(group_id, groupInfo));
    }

    public Observable<Boolean> addGroupMember(String groupId) {
        return mService.addGroupMember(groupId)
                .flatMap(resultHandler -> {
                    // Code 102 is treated the same as success, so the caller receives true.
                    if (resultHandler.isSuccess() || resultHandler.getCode() == 102) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    /**
     * 关键字检测
     *
     * @param groupId
     * @param content
     * @return
     */
    public Observable<String> checkKeyWords(String groupId, String content) {
        return mService.checkKeyWords(groupId, content)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(content);
                    } else if (resultHandler.getCode() == 201 && resultHandler.getData() instanceof Map) {
                        Map map = (Map) resultHandler.getData();
                        return Observable.just((String) map.get("content"));
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }
}
