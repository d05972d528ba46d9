package com.mivaro.cloud.push.pushservice;

import java.io.Serializable;

/**
 * A message the push server sent to this app. A notification message is shown by the app's
 * receiver; a pass-through one is only handed to it.
 */
public class PushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_NOTIFICATION = 0;
    public static final int TYPE_PASS_THROUGH = 1;

    private String messageId;
    private String title;
    private String description;
    private String content;
    private int notifyType = TYPE_NOTIFICATION;
    private int notifyId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The app's own payload, JSON for this app. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public String toString() {
        return "PushMessage{messageId=" + messageId + ", notifyType=" + notifyType + ", notifyId=" + notifyId
                + ", title=" + title + ", description=" + description + ", content=" + content + "}";
    }
}
