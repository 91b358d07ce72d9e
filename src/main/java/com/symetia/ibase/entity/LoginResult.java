/*
 * Login reply parsed by Gson: user level, channel and audio channel counts, names, UTC and version
 * flags, and main and sub device types. Helper methods turn these raw values into answers such as
 * the channel bitmask, admin rights, whether configuration import is allowed and which device
 * family the type pair matches. Admin account and password are not JSON keys and are filled by
 * setters.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
    @SerializedName("LEVEL")    private int    level;
    @SerializedName("ACHN")     private int    audioChannel;
    @SerializedName("CARNAME")  private String carName;
    @SerializedName("DEVNAME")  private String devName;
    @SerializedName("DSNO")     private String dsNo;
    @SerializedName("ISUTC")    private int    isUtc;
    @SerializedName("CNAME")    private String clientName = "";
    @SerializedName("CHANNEL")  private int    channel;
    @SerializedName("MTYPE")    private int    mainType;
    @SerializedName("STYPE")    private int    subType;
    @SerializedName("TSE")      private int    loginTse;
    @SerializedName("SSID")     private String ssId;           //当前连接的wifi名称
    @SerializedName("FSV")      private int    fileSystemVersion;
    @SerializedName("PV")       private int    playformVersion;

    private static final int SYSTEM_TYPE_D5M35_HDD      = 0x17;
    private static final int SYSTEM_TYPE_D5M35_SD      = 0x16;
    private static final int SYSTEM_TYPE_D5P_50        = 0x35;
    private static final int SYSTEM_TYPE_D5M_50_HDD        = 0x2e;
    private static final int SYSTEM_TYPE_D5M_50_SD        = 0x34;
    private static final int SYSTEM_TYPE_D5_35_STANDARD = 0x20;
    private static final int SYSTEM_TYPE_D5_35_SV_HDD   = 0x21;
    private static final int SYSTEM_TYPE_D5_35_SV_SD   = 0x2f;
    private static final int SYSTEM_TYPE_D5_AHD         = 0x15;
    private static final int SYSTEM_TYPE_D5_SD          = 0x14;
    private static final int SYSTEM_TYPE_D5_50          = 0x32;
    /**
     * PTD_D5_35 and SYSTEM_TYPE_D5_SD share the value 0x14, but one is compared with the main type
     * and the other with the sub type.
     */
    private static final int PTD_D5_35                  = 0x14;
    private static final int PTD_D5                     = 0xe;
    private static final int PTD_D5M                    = 0x10;

    /**
     * True only for version 1; an absent PV key leaves 0 and gives false.
     */
    public boolean isNewPlayformVersion() {
        return (playformVersion == 1) ? true : false;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public String getCarName() {
        return carName;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Sets the low channel bits one by one: channel 4 gives 1+2+4+8 = 15, and zero or a negative
     * count gives 0.
     */
    public long getAllChannelBits() {
        long bits = 0;
        for (int i = 0; i < channel; i++) {
            bits += 1 << i;
        }
        return bits;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDevName() {
        return devName;
    }

    public String getDsNo() {
        return dsNo;
    }

    /**
     * Only a value of exactly 1 counts as UTC.
     */
    public boolean getIsUtc() {
        return (1 == isUtc) ? true : false;
    }

    public int getLevel() {
        return level;
    }

    private String adminPassord;
    private String adminAccount;

    public String getAdminPassord() {
        return adminPassord;
    }

    public String getAdminAccount() {
        return adminAccount;
    }

    public void setAdminPassord(String adminPassord) {
        this.adminPassord = adminPassord;
    }

    public void setAdminAccount(String adminAccount) {
        this.adminAccount = adminAccount;
    }

    public int getMainType() {
        return mainType;
    }

    public int getSubType() {
        return subType;
    }

    public int getLoginTse() {
        return loginTse;
    }

    public void setLoginTse(int loginTse) {
        this.loginTse = loginTse;
    }

    public String getSsId() {
        return ssId;
    }

    /**
     * Exact, case-sensitive match; with CNAME absent, clientName stays "" and this is false.
     */
    public boolean isIs2043() {
        return ("CUSTOMER_02.2043".equals(clientName));
    }

    public int getFileSystemVersion() {
        return fileSystemVersion;
    }

    public void setFileSystemVersion(int fileSystemVersion) {
        this.fileSystemVersion = fileSystemVersion;
    }

    /**
     * @return true if the login level is 1, 2, 4 or 5
     */
    public boolean isAdmin() {
        return (level == 1 || level == 2 || level == 4 || level == 5);
    }


    /** 是否可以导入配置文件
     */
    public boolean canImportConfigFile(){
    	// Level 5 is the one admin level in isAdmin that still cannot import; any other level,
    	// admin or not, can.
    	return (level != 5);
    }

    /**
     * Checks three type groups in turn. In each group the first pairing needs both main and sub
     * type, but the other sub types match whatever the main type is. Main 0x0e with sub 0x14 gives
     * true, sub 0x15 gives true for any main type, and main 0x10 with sub 0x20 gives false, since
     * 0x20 counts only with main 0x14.
     */
    public boolean isChangYun() {
        int mainType = getMainType();
        int subType = getSubType();
        boolean ret = (PTD_D5  == mainType && SYSTEM_TYPE_D5_SD == subType) || ( SYSTEM_TYPE_D5_AHD == subType);
        if (ret)
            return ret;

        ret = (PTD_D5M  == mainType && SYSTEM_TYPE_D5M35_SD == subType) || ( SYSTEM_TYPE_D5M35_HDD == subType);
        if (ret)
            return ret;

        ret = ((PTD_D5_35 == mainType) && (SYSTEM_TYPE_D5_35_STANDARD == subType))
                || (SYSTEM_TYPE_D5_35_SV_HDD == subType) || (SYSTEM_TYPE_D5M_50_HDD == subType)
                || (SYSTEM_TYPE_D5_35_SV_SD == subType) || (SYSTEM_TYPE_D5_50 == subType)
                || (SYSTEM_TYPE_D5M_50_SD == subType) || (SYSTEM_TYPE_D5P_50 == subType);
        return ret;
    }

    public boolean isAdplus20(){
        // True only when the main type equals 0xF1; the sub type is not checked.
        return (getMainType()==0xF1);
    }
}
