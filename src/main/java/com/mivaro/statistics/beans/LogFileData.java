package com.mivaro.statistics.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to upload a log folder: when it was made, the folder, the caller's data (JSON), and
 * whether to send at once and delete the folder afterwards. Stored as JSON.
 */
public final class LogFileData {

    private final String time;
    private final String path;
    private final String tag;
    private final boolean immediate;
    private final boolean deleteSource;

    public LogFileData(String time, String path, String tag, boolean immediate, boolean deleteSource) {
        this.time = time;
        this.path = path;
        this.tag = tag;
        this.immediate = immediate;
        this.deleteSource = deleteSource;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    /** The caller's data merged with the system data, as JSON. */
    public String getTag() {
        return tag;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public boolean isDeleteSource() {
        return deleteSource;
    }

    /**
     * Null when the text is not a stored LogFileData.
     */
    public static LogFileData parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new LogFileData(json.optString("time"), json.getString("path"), json.optString("tag"),
                    json.optBoolean("immediate"), json.optBoolean("deleteSource"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("path", path);
            json.put("tag", tag);
            json.put("immediate", immediate);
            json.put("deleteSource", deleteSource);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
