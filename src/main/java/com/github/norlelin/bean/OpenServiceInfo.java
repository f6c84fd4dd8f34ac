/*
 * Holds one server-opening entry: an id, a reservation flag, a start-time text and a remind id.
 * isSelect derives a boolean from the remind id so views can choose between the reserved and
 * unreserved states.
 */
package com.github.norlelin.bean;

public class OpenServiceInfo
{
    /**
     * id : 1
     * starttime : 9月15日10时开服
     * opengame_remind_id : 1
     */

    private String id;
    private String addressnum;//点击预约时调用---外层要对为1进行置灰处理
    private String starttime;
    private String opengame_remind_id;//为0显示预约，为1显示已预约
    
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getAddressnum()
    {
        return addressnum;
    }

    public void setAddressnum(String addressnum)
    {
        this.addressnum = addressnum;
    }

    public String getStarttime()
    {
        return starttime;
    }

    public void setStarttime(String starttime)
    {
        this.starttime = starttime;
    }

    public String getOpengame_remind_id()
    {
        return opengame_remind_id;
    }

    public void setOpengame_remind_id(String opengame_remind_id)
    {
        this.opengame_remind_id = opengame_remind_id;
    }
    /**
     * Parses opengame_remind_id as an int and returns true only when it is positive. "1" gives
     * true, and "0" or "-1" give false. Null or non-numeric text such as "abc" makes parseInt
     * throw inside the try, and the result falls back to false.
     */
    public boolean isSelect()
    {
        // 判断是否选中
        boolean isSelect = false;
        try
        {
            int remindID = Integer.parseInt(opengame_remind_id);
            if (remindID > 0)
            {
                isSelect = true;
            }
        }
        catch (Exception ignore)
        {

        }
        return isSelect;
    }
}
