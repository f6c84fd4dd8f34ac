package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's EMGroupManager (in-process replacement): reads and changes the groups
 * of {@link LocalIMServer} for the signed-in user. The local group list is always the server's,
 * so getAllGroups and getJoinedGroupsFromServer return the same groups. The blocking calls throw
 * HyphenateException when signed out, for an unknown group or when not a member.
 */
public class EMGroupManager {
    EMGroupManager() {
    }

    /**
     * No group events happen here (see EMGroupChangeListener), so the listener is not kept.
     */
    public void addGroupChangeListener(EMGroupChangeListener listener) {
    }

    /**
     * @return the groups the signed-in user is a member of (empty when signed out)
     */
    public List<EMGroup> getAllGroups() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new ArrayList<>() : LocalIMServer.groupsOf(user);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return LocalIMServer.groupsOf(requireUser());
    }

    /**
     * @return the group if the signed-in user is a member of it, else null
     */
    public EMGroup getGroup(String groupId) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : LocalIMServer.joinedGroup(groupId, user);
    }

    /**
     * Any existing group, member or not.
     */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        requireUser();
        return LocalIMServer.group(groupId);
    }

    /**
     * Removes the signed-in user from the group; no listener is called.
     */
    public void leaveGroup(String groupId) throws HyphenateException {
        LocalIMServer.leave(groupId, requireUser());
    }

    /**
     * @return muted member -> time (ms) the mute ends; pageNum and pageSize are ignored (one page)
     */
    public Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        return LocalIMServer.muteList(groupId, requireUser());
    }

    /**
     * Any member may mute anyone here, even non-members; the SDK's server allows only the owner or
     * admins.
     */
    public EMGroup muteGroupMembers(String groupId, List<String> muteMembers, long duration) throws HyphenateException {
        return LocalIMServer.mute(groupId, requireUser(), muteMembers, duration);
    }

    /**
     * As with muting, no owner or admin role is checked.
     */
    public EMGroup unMuteGroupMembers(String groupId, List<String> members) throws HyphenateException {
        return LocalIMServer.unmute(groupId, requireUser(), members);
    }

    private static String requireUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        return user;
    }
}
