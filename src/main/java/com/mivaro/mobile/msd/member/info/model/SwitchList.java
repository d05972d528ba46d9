package com.mivaro.mobile.msd.member.info.model;

import java.util.List;

/**
 * The data of the switch list answer.
 */
public class SwitchList {
    private List<SwitchInfo> switchList;

    public List<SwitchInfo> getSwitchList() {
        return switchList;
    }

    public void setSwitchList(List<SwitchInfo> switchList) {
        this.switchList = switchList;
    }
}
