/*
 * Holds string return-code values as public static fields, read either directly or through getters
 * on the singleton instances of ReturnCodes and its nested StatusCodes group.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

public final class ReturnCodes {




    public final static ReturnCodes instance = new ReturnCodes();

    public static String successCode = "0000";
    public static String systemErrorCode = "5015";

    private ReturnCodes() {
    }

    public final String getSuccessCode() {
        return successCode;
    }

    public final String getSystemErrorCode() {
        return systemErrorCode;
    }

    /**
     * Unlike successCode and systemErrorCode, these two are final compile-time constants with no
     * getter, so their text is inlined into classes that read them.
     */
    public static final String a501Code ="A501";
    public static final String e009Code = "E009";

    public final static class StatusCodes {

        public static String primaryCode = "0030";
        public static String secondaryCode = "0040";

        public final static StatusCodes instance = new StatusCodes();

        private StatusCodes() {
        }

        public final String getPrimaryCode() {
            return primaryCode;
        }

        public final String getSecondaryCode() {
            return secondaryCode;
        }
    }



}
