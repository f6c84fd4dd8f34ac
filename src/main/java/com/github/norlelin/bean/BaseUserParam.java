/*
 * Three nested beans, one each for mobile, client and game details, grouped into one object that
 * ParamUtils fills through the setters and hands back through ParamUtils.Callback.onResult.
 * RegisterParam extends this class, so the same parts travel with the registration credentials.
 * Only the client part can be read back; the mobile and game parts are write-only here.
 */
package com.github.norlelin.bean;

import com.github.norlelin.utils.ParamUtils;

/**
 * Device, client and game info sent with registration (as the body) and third-party login (as
 * JSON in register_info). Filled by ParamUtils.setUserParam.
 */
public class BaseUserParam
{
    /**
     * Each part stays null until its setter is called, so a caller that skips one leaves that part
     * absent.
     */
    private MobileInfoBean mobileInfo;
    private ClientInfoBean clientInfo;
    private GameInfoBean gameInfo;

    /**
     * Callback form used by the register screens; ParamUtils calls it through onResult.
     */
    public interface IBaseUserListener extends ParamUtils.Callback
    {
        void setUserParm(BaseUserParam userParam);

        /**
         * Bridges the Callback method to setUserParm, so ParamUtils can call any listener through
         * onResult while the screens implement only setUserParm.
         */
        @Override
        default void onResult(BaseUserParam userParam)
        {
            setUserParm(userParam);
        }
    }

    public void setMobileInfo(MobileInfoBean mobileInfo)
    {
        this.mobileInfo = mobileInfo;
    }

    /**
     * The one getter, letting a caller read or adjust the client part, such as its third-party
     * fields, after ParamUtils has filled it.
     */
    public ClientInfoBean getClientInfo()
    {
        return clientInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo)
    {
        this.clientInfo = clientInfo;
    }

    public void setGameInfo(GameInfoBean gameInfo)
    {
        this.gameInfo = gameInfo;
    }

    /**
     * Device details; every setter only stores its value, and fields never set stay null, or 0 for
     * height and width.
     */
    public static class MobileInfoBean
    {
        private String oaid;
        private String imei;
        private String language;
        /**
         * Height and width are ints, so an unset size reads as 0 rather than null.
         */
        private int height;
        private int width;
        private String cellId;
        private String smsCenter;
        private String cpu;
        private String apn;
        private String osversion;
        private String androidid;
        private String model;
        private String manufacturer;
        private String ip;
        private String imei1;
        private String imei2;
        private String meid;
        private String mac;
        private String imsi;
        private String isemulator;// "1" 模拟器, "0" 真机

        public void setOaid(String oaid)
        {
            this.oaid = oaid;
        }

        public void setImei(String imei)
        {
            this.imei = imei;
        }

        public void setLanguage(String language)
        {
            this.language = language;
        }

        public void setHeight(int height)
        {
            this.height = height;
        }

        public void setWidth(int width)
        {
            this.width = width;
        }

        public void setCellId(String cellId)
        {
            this.cellId = cellId;
        }

        public void setSmsCenter(String smsCenter)
        {
            this.smsCenter = smsCenter;
        }

        public void setCpu(String cpu)
        {
            this.cpu = cpu;
        }

        public void setApn(String apn)
        {
            this.apn = apn;
        }

        public void setOsversion(String osversion)
        {
            this.osversion = osversion;
        }

        public void setAndroidid(String androidid)
        {
            this.androidid = androidid;
        }

        public void setModel(String model)
        {
            this.model = model;
        }

        public void setManufacturer(String manufacturer)
        {
            this.manufacturer = manufacturer;
        }

        public void setIp(String ip)
        {
            this.ip = ip;
        }

        public void setImei1(String imei1)
        {
            this.imei1 = imei1;
        }

        public void setImei2(String imei2)
        {
            this.imei2 = imei2;
        }

        public void setMeid(String meid)
        {
            this.meid = meid;
        }

        public void setMac(String mac)
        {
            this.mac = mac;
        }

        public void setImsi(String imsi)
        {
            this.imsi = imsi;
        }

        /**
         * Takes the flag as a string, not a boolean, so callers pass the exact text values the
         * comment on the field lists.
         */
        public void setIsemulator(String isemulator)
        {
            this.isemulator = isemulator;
        }
    }

    /**
     * Client and third-party login details; subCoopId is the only int field and defaults to 0,
     * while the rest stay null until set.
     */
    public static class ClientInfoBean
    {
        private String editionId;
        private int subCoopId;
        private String platformId;
        private String productId;
        private String thirdPartId;
        private String thirdPartName;
        private String thirdLogo;
        private String thirdPartPassWord;
        private String thirdType;// "1" QQ, "3" 微信

        public void setEditionId(String editionId)
        {
            this.editionId = editionId;
        }

        public void setSubCoopId(int subCoopId)
        {
            this.subCoopId = subCoopId;
        }

        public void setPlatformId(String platformId)
        {
            this.platformId = platformId;
        }

        public void setProductId(String productId)
        {
            this.productId = productId;
        }

        public void setThirdPartId(String thirdPartId)
        {
            this.thirdPartId = thirdPartId;
        }

        public void setThirdPartName(String thirdPartName)
        {
            this.thirdPartName = thirdPartName;
        }

        public void setThirdLogo(String thirdLogo)
        {
            this.thirdLogo = thirdLogo;
        }

        public void setThirdPartPassWord(String thirdPartPassWord)
        {
            this.thirdPartPassWord = thirdPartPassWord;
        }

        public void setThirdType(String thirdType)
        {
            this.thirdType = thirdType;
        }
    }

    /**
     * Game part with a single int, coopid, which reads 0 until setCoopid is called.
     */
    public static class GameInfoBean
    {
        private int coopid;

        public void setCoopid(int coopid)
        {
            this.coopid = coopid;
        }
    }
}
