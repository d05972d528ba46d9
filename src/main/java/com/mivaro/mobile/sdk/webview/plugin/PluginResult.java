package com.mivaro.mobile.sdk.webview.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

/** The result of a plugin call, as sent back to the page. */
public class PluginResult {

    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    public static final String[] StatusMessages = new String[] {"No result", "OK", "Class not found",
            "Illegal access", "Instantiation error", "Malformed url", "IO error", "Invalid action",
            "JSON error", "Error"};

    private final int status;
    private final String encodedMessage;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, StatusMessages[status.ordinal()]);
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : message.toString();
    }

    public PluginResult(Status status, JSONArray message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : message.toString();
    }

    public PluginResult(Status status, int i) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(i);
    }

    public PluginResult(Status status, boolean b) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(b);
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status;
    }

    /** The message as JSON text. */
    public String getMessage() {
        return encodedMessage;
    }

    /** The js call that hands this result to the page's callback of the given id. */
    public String toCallbackString(String callbackId) {
        boolean success = status == Status.OK.ordinal() || status == Status.NO_RESULT.ordinal();
        return "try{snapp.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + status + ",[" + encodedMessage + "]," + keepCallback + ");}catch(e){console.log(e);}";
    }
}
