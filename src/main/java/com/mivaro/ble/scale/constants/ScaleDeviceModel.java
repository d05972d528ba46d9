/*
 * Fixed list of three scale models, each carrying a model code, a display name and a pid string.
 * The accessors return those values, with getName giving the display name.
 */
package com.mivaro.ble.scale.constants;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Class: 秤设备型号
 *
 */

public enum ScaleDeviceModel {

    /**
     * This entry and the next share one pid, so a lookup by pid alone cannot tell them apart.
     */
    SN_SCALE_WOLAI("WL-FG230", "示例体脂秤Mini款", "0033003600020000"),
    SN_SCALE_WOLAI_231("WL-FG231", "示例体脂秤青春款", "0033003600020000"),
    SN_SCALE_LEXIN("LS215-B", "示例体脂秤Pro款", "0033003600010000"),

    ;

    public static ChangeQuickRedirect changeQuickRedirect;

    private String model;
    private String displayName;
    private String pid;

    ScaleDeviceModel(String model, String displayName, String pid) {
        this.model = model;
        this.displayName = displayName;
        this.pid = pid;
    }

    public String getModel() {
        return this.model;
    }

    public String getName() {
        return this.displayName;
    }

    public String getPid() {
        return this.pid;
    }
}
