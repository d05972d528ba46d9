package com.mivaro.epa_plugin.redpackets.config;

/**
 * Which icon a red packet record shows, by the record's brief code: "duihuan" for an exchange
 * (codes starting "DH"), "zhuanchu" for money taken out (codes starting "ZC"), "hongbao" for any
 * other red packet.
 */
public class RedPacketIconConfig {

    private static RedPacketIconConfig instance;

    public static synchronized RedPacketIconConfig getInstance() {
        if (instance == null) {
            instance = new RedPacketIconConfig();
        }
        return instance;
    }

    public String getIconCode(String briefCode) {
        if (briefCode != null && briefCode.startsWith("DH")) {
            return "duihuan";
        } else if (briefCode != null && briefCode.startsWith("ZC")) {
            return "zhuanchu";
        }
        return "hongbao";
    }
}
