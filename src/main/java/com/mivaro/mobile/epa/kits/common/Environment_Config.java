package com.mivaro.mobile.epa.kits.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet server environment and the hosts that belong to it. initNetWord picks the
 * environment; getInstance then gives the addresses of that environment.
 */
public class Environment_Config {

    public enum NetType {
        PRD, PRE, PREJB, PREXG, SIT, SDB, DEV;

        private static final Map<String, NetType> typeByName = new HashMap<>();

        static {
            for (NetType type : NetType.values()) {
                typeByName.put(type.name(), type);
            }
        }

        /**
         * Null for a null or unknown name. Names are upper case, as the constants.
         */
        public static NetType fromString(String value) {
            return typeByName.get(value);
        }
    }

    /**
     * The back ends of the second generation gateway; each one has its own path on the gateway host.
     */
    public enum FTIS2ServerName {
        mgmt, trade, basic
    }

    /** The current environment. Change it through initNetWord so that the addresses follow. */
    public static NetType mNetType = NetType.PRD;

    private static Environment_Config instance;

    /** Wallet gateway (phonepad) base address, ending in "/". */
    public String ftisUrl;
    /** The same gateway, always over https, ending in "/". */
    public String fitsHttpsUrl;
    public boolean isPrd;

    private String ftis2Host;

    private Environment_Config() {
        setUrls(mNetType);
    }

    public static synchronized Environment_Config getInstance() {
        if (instance == null) {
            instance = new Environment_Config();
        }
        return instance;
    }

    /**
     * Switches the environment. A null type keeps the current one.
     */
    public static synchronized void initNetWord(NetType netType) {
        if (netType != null) {
            mNetType = netType;
        }
        getInstance().setUrls(mNetType);
    }

    private void setUrls(NetType netType) {
        isPrd = NetType.PRD.equals(netType);
        switch (netType) {
            case PRE:
            case PREJB:
                ftisUrl = "https://ftispre.shoptest.example/phonepad/";
                fitsHttpsUrl = "https://fiapppre.testpay.example/phonepad/";
                ftis2Host = "ftis2pre.shoptest.example";
                break;
            case PREXG:
                ftisUrl = "https://ftisprexg.shoptest.example/phonepad/";
                fitsHttpsUrl = "https://fiappprexg.shoptest.example/phonepad/";
                ftis2Host = "ftis2prexg.shoptest.example";
                break;
            case SIT:
            case SDB:
            case DEV:
                ftisUrl = "https://ftissit.shoptest.example/phonepad/";
                fitsHttpsUrl = "https://fiappsit.testpay.example/phonepad/";
                ftis2Host = "ftis2sit.shoptest.example";
                break;
            case PRD:
            default:
                ftisUrl = "https://ftis.shoppay.example/phonepad/";
                fitsHttpsUrl = "https://fiapp.shoppay.example/phonepad/";
                ftis2Host = "ftis2.shoppay.example";
                break;
        }
    }

    /**
     * Base address of a second generation gateway back end, ending in "/".
     */
    public String getFTIS2Url(boolean isHttps, FTIS2ServerName serverName) {
        return (isHttps ? "https://" : "http://") + ftis2Host + "/" + serverName.name() + "/";
    }
}
