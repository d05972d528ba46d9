package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * The codes are strings. Compare them with equals, since parsing them drops leading zeros: "0030"
 * becomes 30.
 */
public final class ReturnCodes {




    /**
     * Built before successCode is assigned, so the constructor must not read it.
     */
    public final static ReturnCodes instance = new ReturnCodes();

    private static String successCode = "0000";
    private static String systemErrorCode = "5015";

    private ReturnCodes() {
    }

    public final String getSuccessCode() {
        return successCode;
    }

    public final String getSystemErrorCode() {
        return systemErrorCode;
    }

    private static final String a501Code ="A501";
    private static final String e009Code = "E009";

    public final static class StatusCodes {

        private static String primaryCode = "0030";
        private static String secondaryCode = "0040";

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
