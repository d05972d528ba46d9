package moblie.msd.transcart.cart4.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class GetRewardResponse implements Serializable {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    public static class ResultData implements Serializable {
        private List<OrderRed> orderRedList;

        public List<OrderRed> getOrderRedList() {
            return orderRedList;
        }

        public void setOrderRedList(List<OrderRed> orderRedList) {
            this.orderRedList = orderRedList;
        }

        /** One reward of the order: a red packet (an amount) or a coupon. */
        public static class OrderRed implements Serializable {
            private String sendAmount;
            private String couponAmount;
            private String couponName;
            private String couponNo;
            private String couponRoute;
            private String couponRuleCode;
            private String couponShowValue;
            private String couponTimeDesc;
            private String couponValueMark;
            private String couponValueSort;
            private String couponVariety;
            private String rewardsPreferential;

            public String getSendAmount() {
                return sendAmount;
            }

            public void setSendAmount(String sendAmount) {
                this.sendAmount = sendAmount;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                this.couponAmount = couponAmount;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponNo() {
                return couponNo;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }

            public String getCouponRoute() {
                return couponRoute;
            }

            public void setCouponRoute(String couponRoute) {
                this.couponRoute = couponRoute;
            }

            public String getCouponRuleCode() {
                return couponRuleCode;
            }

            public void setCouponRuleCode(String couponRuleCode) {
                this.couponRuleCode = couponRuleCode;
            }

            public String getCouponShowValue() {
                return couponShowValue;
            }

            public void setCouponShowValue(String couponShowValue) {
                this.couponShowValue = couponShowValue;
            }

            public String getCouponTimeDesc() {
                return couponTimeDesc;
            }

            public void setCouponTimeDesc(String couponTimeDesc) {
                this.couponTimeDesc = couponTimeDesc;
            }

            public String getCouponValueMark() {
                return couponValueMark;
            }

            public void setCouponValueMark(String couponValueMark) {
                this.couponValueMark = couponValueMark;
            }

            public String getCouponValueSort() {
                return couponValueSort;
            }

            public void setCouponValueSort(String couponValueSort) {
                this.couponValueSort = couponValueSort;
            }

            public String getCouponVariety() {
                return couponVariety;
            }

            public void setCouponVariety(String couponVariety) {
                this.couponVariety = couponVariety;
            }

            public String getRewardsPreferential() {
                return rewardsPreferential;
            }

            public void setRewardsPreferential(String rewardsPreferential) {
                this.rewardsPreferential = rewardsPreferential;
            }
        }
    }
}
