package com.mivaro.mobile.msd.member.info.model;

import java.io.Serializable;

/**
 * One server switch: its name, whether it is open ("1") and the link or value it carries.
 */
public class SwitchInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String switchName;
    private String isOpen;
    private String directUrl;

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }
}
