package com.mivaro.snimagesearchsdk.config;

/**
 * Holds a Config enum with the values SIT, PRE and PRD, plus four protected static strings that
 * subclasses can read and reassign.
 */
public abstract class BaseConfig {
    public enum Config {
        SIT, PRE, PRD
    }

    /**
     * encodedKeyA and encodedKeyB start out with the same value.
     */
    protected static String encodedKeyA = "AQAB";
    protected static String encodedKeyB = "AQAB";
    protected static String encodedKeyC = "7MyFyN+Z2y7O0DvHTxrd/sUbZG+k6N09tvZTTXauPS+zvqGlLIAtVpVVveud"
            + "aQlM+Lzck9G+CtrAd4gvExbg2CXhZSaZozgHBPeFKJUjAS62nD+78OlCQRYF"
            + "r1OMHpj7LZ/IHaAUV9binf65f5df3LGub8sPPA17bAVKli78pB0=";
    protected static String encodedKeyD = "AMsZKMDeQZJYbtFyApycwVw1BvY2Go7Agtz99UMmj0ZT"
            + "FzG0Qnj3WECIiQTDnlT4rEwDdg6LJJhuCWTIrE6vS48=";
}
