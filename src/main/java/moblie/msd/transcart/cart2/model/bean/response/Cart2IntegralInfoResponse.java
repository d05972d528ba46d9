package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2IntegralInfoResponse implements Serializable {
    private String integralAmount;
    private String integralAvailValue;
    private String integralHoldAmount;
    private String integralQuantity;
    private String integralSumValue;
    private String integralUnusableReason;
    private String integralUsageRule;

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralAvailValue() {
        return integralAvailValue;
    }

    public void setIntegralAvailValue(String integralAvailValue) {
        this.integralAvailValue = integralAvailValue;
    }

    public String getIntegralHoldAmount() {
        return integralHoldAmount;
    }

    public void setIntegralHoldAmount(String integralHoldAmount) {
        this.integralHoldAmount = integralHoldAmount;
    }

    public String getIntegralQuantity() {
        return integralQuantity;
    }

    public void setIntegralQuantity(String integralQuantity) {
        this.integralQuantity = integralQuantity;
    }

    public String getIntegralSumValue() {
        return integralSumValue;
    }

    public void setIntegralSumValue(String integralSumValue) {
        this.integralSumValue = integralSumValue;
    }

    public String getIntegralUnusableReason() {
        return integralUnusableReason;
    }

    public void setIntegralUnusableReason(String integralUnusableReason) {
        this.integralUnusableReason = integralUnusableReason;
    }

    public String getIntegralUsageRule() {
        return integralUsageRule;
    }

    public void setIntegralUsageRule(String integralUsageRule) {
        this.integralUsageRule = integralUsageRule;
    }
}
