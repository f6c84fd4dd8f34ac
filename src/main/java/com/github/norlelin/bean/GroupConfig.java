/*
 * Stores per-group local settings: a read-notice marker string and two flags, do-not-disturb and
 * pin-to-top, both off by default.
 */
package com.github.norlelin.bean;

public class GroupConfig
{
    private String readNotice;//公告我已阅读
    private boolean isNotDisturb = false;//是否免打扰(true开启/false关闭)
    private boolean isTop = false;//是否置顶(true开启/false关闭)

    /**
     * The boolean accessors are isNotDisturb/setNotDisturb and isTop/setTop; the setters drop the
     * "is" prefix that the fields carry.
     */
    public boolean isNotDisturb()
    {
        return isNotDisturb;
    }

    public void setNotDisturb(boolean notDisturb)
    {
        isNotDisturb = notDisturb;
    }

    public boolean isTop()
    {
        return isTop;
    }

    public void setTop(boolean top)
    {
        isTop = top;
    }

    public String getReadNotice()
    {
        return readNotice;
    }

    public void setReadNotice(String readNotice)
    {
        this.readNotice = readNotice;
    }
}
