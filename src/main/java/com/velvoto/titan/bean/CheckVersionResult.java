/*
 * Carries an update-check result: a return code and message, then the upgrade fields (type,
 * package serial, checksum text, download address, text, channel code and version). The class only
 * stores values and makes no checks. When a field is never set, ints read 0 and Strings read null,
 * so callers null-check the String fields before use.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class CheckVersionResult implements Serializable {

    private int retcode;
    private String retmsg;
    private int upgradeType;
    private int upgradePkgSn;
    /**
     * Kept as text exactly as given; nothing here computes or compares a digest with it.
     */
    private String upgradeMd5;
    private String upgradeUrl;
    private String upgradeText;
    private String upgradeChnlCode;
    /**
     * A String, unlike the int upgradePkgSn, so compareTo orders it as text: "10" sorts before
     * "9".
     */
    private String upgradePkgVersion;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getUpgradePkgSn() {
        return upgradePkgSn;
    }

    public void setUpgradePkgSn(int upgradePkgSn) {
        this.upgradePkgSn = upgradePkgSn;
    }

    public String getUpgradeMd5() {
        return upgradeMd5;
    }

    public void setUpgradeMd5(String upgradeMd5) {
        this.upgradeMd5 = upgradeMd5;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getUpgradeText() {
        return upgradeText;
    }

    public void setUpgradeText(String upgradeText) {
        this.upgradeText = upgradeText;
    }

    public String getUpgradeChnlCode() {
        return upgradeChnlCode;
    }

    public void setUpgradeChnlCode(String upgradeChnlCode) {
        this.upgradeChnlCode = upgradeChnlCode;
    }

    public String getUpgradePkgVersion() {
        return upgradePkgVersion;
    }

    public void setUpgradePkgVersion(String upgradePkgVersion) {
        this.upgradePkgVersion = upgradePkgVersion;
    }
}
