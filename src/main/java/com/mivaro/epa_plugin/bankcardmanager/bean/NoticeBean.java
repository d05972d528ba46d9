/*
 * Reads a notice (info text, url and title) from a response whose ResponseData key holds the
 * notice as JSON text rather than as a nested object. setProperties parses that text into a second
 * JSONObject and copies each of the three keys that is present. The setters and the no-argument
 * constructor let a notice be built by hand instead of from a response.
 */
package com.mivaro.epa_plugin.bankcardmanager.bean;

import android.text.TextUtils;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询公告接口
 */
public class NoticeBean extends ApiResponse implements Serializable {

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }


    // 公告信息
    private String noticeInfo;
    // 公告url
    private String url;
    // 公告标题
    private String noticeTitle;


    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        JSONObject childrenObj = null;
        // A missing or empty ResponseData ends parsing before any notice field is touched, so a
        // new bean keeps all three fields null. NoticeDisplayer then shows nothing, because
        // noticeInfo is empty.
        if (jsonObject.has("ResponseData")) {
            String value = jsonObject.getString("ResponseData");
            if (!TextUtils.isEmpty(value)) {
                // Throws JSONException when the text is not a valid JSON object.
                childrenObj = new JSONObject(value);
            }else{
                return;
            }
        } else {
            return;
        }

        if (childrenObj.has("noticeInfo")) {
            noticeInfo = childrenObj.getString("noticeInfo");
        }

        if (childrenObj.has("url")) {
            url = childrenObj.getString("url");
        }

        if (childrenObj.has("noticeTitle")) {
            noticeTitle = childrenObj.getString("noticeTitle");
        }
    }

    public NoticeBean(JSONObject o) {
        super(o);
    }

    public NoticeBean(){

    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }
}
