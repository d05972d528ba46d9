package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 领普通券的结果：要再验证时带验证方式（chickCode）和票据。
 */
public class CouponContainerBean implements Serializable {
    private String resultCode;
    private String resultMsg;
    private ReceiveCouponResult resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ReceiveCouponResult getResultData() {
        return resultData;
    }

    public void setResultData(ReceiveCouponResult resultData) {
        this.resultData = resultData;
    }

    /** 要再验证时：验证方式（"0" 不用；"1" 短信，"2" 滑块，"3" 刷脸）和票据。 */
    public static class ReceiveCouponResult implements Serializable {
        private String ticket;
        private String chickCode;
        private String notifyId;
        private String url;
        private String backgroundUrl;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getChickCode() {
            return chickCode;
        }

        public void setChickCode(String chickCode) {
            this.chickCode = chickCode;
        }

        public String getNotifyId() {
            return notifyId;
        }

        public void setNotifyId(String notifyId) {
            this.notifyId = notifyId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }
    }
}
