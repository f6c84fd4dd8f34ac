package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in only (the IM SDK has no such class): the in-memory IM server of this process, behind
 * the replacement EMClient. The app-server replacement creates groups and changes their members
 * through the public static methods; tests send group messages from members on other devices with
 * receiveGroupMessage. A group message goes to the group's other members: at once to the signed-in
 * client, and kept for the others until they log in. The package-private methods serve EMClient,
 * EMGroupManager and EMChatManager.
 */
public final class LocalIMServer {
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    /**
     * member -> group messages that arrived for them while signed out, oldest first
     */
    private static final Map<String, List<EMMessage>> WAITING = new HashMap<>();

    private static class Group {
        final String id;
        final String name;
        final Set<String> members = new LinkedHashSet<>();
        /**
         * muted member -> time (ms) the mute ends
         */
        final Map<String, Long> mutes = new HashMap<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }

        EMGroup toEMGroup() {
            return new EMGroup(id, name);
        }
    }

    private LocalIMServer() {
    }

    /**
     * Creates the group with its owner as a member.
     */
    public static synchronized void createGroup(String groupId, String groupName, String ownerUid) {
        Group group = new Group(groupId, groupName);
        group.members.add(ownerUid);
        GROUPS.put(groupId, group);
    }

    /**
     * @return false if uid is already a member
     */
    public static synchronized boolean addMember(String groupId, String uid) {
        return GROUPS.get(groupId).members.add(uid);
    }

    /**
     * @return the members in joining order (empty for an unknown group)
     */
    public static synchronized List<String> getMembers(String groupId) {
        Group group = GROUPS.get(groupId);
        return group == null ? new ArrayList<>() : new ArrayList<>(group.members);
    }

    public static synchronized boolean isMember(String groupId, String uid) {
        Group group = GROUPS.get(groupId);
        return group != null && group.members.contains(uid);
    }

    /**
     * Drops all groups, signs the client out and drops its conversations (its listeners stay).
     */
    public static void reset() {
        synchronized (LocalIMServer.class) {
            GROUPS.clear();
            WAITING.clear();
        }
        EMClient.getInstance().clearState();
    }

    /**
     * A text message that fromUid sends to the group from another device, delivered as
     * sendGroupMessage does.
     */
    public static void receiveGroupMessage(String groupId, String fromUid, String text) {
        sendGroupMessage(new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE,
                new EMTextMessageBody(text), fromUid, groupId));
    }

    /**
     * Delivers a group message (as received) to the group's members other than its sender: the
     * signed-in client's chat manager gets it at once, the others get it when they log in.
     */
    static void sendGroupMessage(EMMessage message) {
        message.setChatType(EMMessage.ChatType.GroupChat);
        String user = EMClient.getInstance().getCurrentUser();
        boolean deliverNow = false;
        synchronized (LocalIMServer.class) {
            for (String member : GROUPS.get(message.getTo()).members) {
                if (member.equals(message.getFrom())) {
                    continue;
                }
                if (member.equals(user)) {
                    deliverNow = true;
                } else {
                    WAITING.computeIfAbsent(member, k -> new ArrayList<>()).add(message);
                }
            }
        }
        if (deliverNow) {
            EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        }
    }

    /**
     * @return the group messages that arrived for uid while signed out, oldest first; they are
     * then no longer kept
     */
    static synchronized List<EMMessage> takeWaiting(String uid) {
        List<EMMessage> messages = WAITING.remove(uid);
        return messages == null ? new ArrayList<>() : messages;
    }

    static synchronized List<EMGroup> groupsOf(String uid) {
        List<EMGroup> groups = new ArrayList<>();
        for (Group group : GROUPS.values()) {
            if (group.members.contains(uid)) {
                groups.add(group.toEMGroup());
            }
        }
        return groups;
    }

    static synchronized EMGroup joinedGroup(String groupId, String uid) {
        return isMember(groupId, uid) ? GROUPS.get(groupId).toEMGroup() : null;
    }

    static synchronized EMGroup group(String groupId) throws HyphenateException {
        Group group = GROUPS.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "Group id is invalid");
        }
        return group.toEMGroup();
    }

    static synchronized void leave(String groupId, String uid) throws HyphenateException {
        Group group = joined(groupId, uid);
        group.members.remove(uid);
        group.mutes.remove(uid);
    }

    static synchronized Map<String, Long> muteList(String groupId, String uid) throws HyphenateException {
        Group group = joined(groupId, uid);
        long now = System.currentTimeMillis();
        Iterator<Long> ends = group.mutes.values().iterator();
        while (ends.hasNext()) {
            if (ends.next() <= now) {
                ends.remove();
            }
        }
        return new HashMap<>(group.mutes);
    }

    static synchronized EMGroup mute(String groupId, String uid, List<String> members, long duration) throws HyphenateException {
        Group group = joined(groupId, uid);
        long end = System.currentTimeMillis() + duration;
        for (String member : members) {
            group.mutes.put(member, end);
        }
        return group.toEMGroup();
    }

    static synchronized EMGroup unmute(String groupId, String uid, List<String> members) throws HyphenateException {
        Group group = joined(groupId, uid);
        for (String member : members) {
            group.mutes.remove(member);
        }
        return group.toEMGroup();
    }

    /**
     * Throws if uid may not send to the group: unknown group, not a member, or muted.
     */
    static synchronized void checkCanSend(String groupId, String uid) throws HyphenateException {
        if (muteList(groupId, uid).containsKey(uid)) {
            throw new HyphenateException(EMError.USER_MUTED, "User is muted");
        }
    }

    private static Group joined(String groupId, String uid) throws HyphenateException {
        Group group = GROUPS.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "Group id is invalid");
        }
        if (!group.members.contains(uid)) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, "User is not a member of the group");
        }
        return group;
    }
}
