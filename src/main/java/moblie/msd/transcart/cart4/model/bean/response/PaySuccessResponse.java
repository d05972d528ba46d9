package moblie.msd.transcart.cart4.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaySuccessResponse implements Serializable {
    private List<OrderPayDetailVo> resultData;

    /** The sections of the pay success page, each with the view type that shows it. */
    public List<OrderPayDetailVo> getResultData() {
        return resultData;
    }

    public void setResultData(List<OrderPayDetailVo> resultData) {
        this.resultData = resultData;
    }

    public static class OrderPayDetailVo implements Serializable {
        private ArrayList<ZeroBuyTaskQueryResponse.ActivityList> activityLists;
        private int advPosition;
        private String haveGetTxt;
        private String linkUrl;
        private String payAmount;
        private String picUrl;
        private String sendAmount;
        private String totalOrderAmount;
        private int viewType;
        private String waitGetTxt;
        private String zeroBuyTitle;

        public ArrayList<ZeroBuyTaskQueryResponse.ActivityList> getActivityLists() {
            return activityLists;
        }

        public void setActivityLists(ArrayList<ZeroBuyTaskQueryResponse.ActivityList> activityLists) {
            this.activityLists = activityLists;
        }

        public int getAdvPosition() {
            return advPosition;
        }

        public void setAdvPosition(int advPosition) {
            this.advPosition = advPosition;
        }

        public String getHaveGetTxt() {
            return haveGetTxt;
        }

        public void setHaveGetTxt(String haveGetTxt) {
            this.haveGetTxt = haveGetTxt;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSendAmount() {
            return sendAmount;
        }

        public void setSendAmount(String sendAmount) {
            this.sendAmount = sendAmount;
        }

        public String getTotalOrderAmount() {
            return totalOrderAmount;
        }

        public void setTotalOrderAmount(String totalOrderAmount) {
            this.totalOrderAmount = totalOrderAmount;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getWaitGetTxt() {
            return waitGetTxt;
        }

        public void setWaitGetTxt(String waitGetTxt) {
            this.waitGetTxt = waitGetTxt;
        }

        public String getZeroBuyTitle() {
            return zeroBuyTitle;
        }

        public void setZeroBuyTitle(String zeroBuyTitle) {
            this.zeroBuyTitle = zeroBuyTitle;
        }
    }
}
