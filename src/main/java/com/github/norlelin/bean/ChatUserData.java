/*
 * Holds a chat user's logo and uid, with a nickname that can be filled in later.
 */
package com.github.norlelin.bean;

/**
 * Name and avatar shown for a chat user; built locally by UserChatDataManager.
 */
public class ChatUserData
{
    private String logo;
    private String nickname;
    private String uid;

    /**
     * Takes no nickname argument, so a fresh object shows its uid as the name until setNickname is
     * called.
     */
    public ChatUserData(String logo, String uid)
    {
        this.logo = logo;
        this.uid = uid;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    /**
     * Falls back to the uid (or "") while no nickname is known.
     */
    public String getNickname()
    {
        if (nickname != null && !nickname.isEmpty())
        {
            return nickname;
        }
        // For example, nickname "" with uid "1001" gives "1001"; if uid is also null it gives "",
        // never null.
        return uid != null ? uid : "";
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
}
