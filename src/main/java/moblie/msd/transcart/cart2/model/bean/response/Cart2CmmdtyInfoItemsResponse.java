package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2CmmdtyInfoItemsResponse implements Serializable {
    private Cart2ArrivalTimeInfos availableTime;
    private List<Cart2LabelInfos> labelInfos;
    private Cart2CmmdtyHeadInfoResponse settleCartDisplayCommodityInfoHeader;
    private Cart2MainCmmdtyHeadInfoResponse settleCartDisplayMainCommodityInfoHeader;

    public Cart2ArrivalTimeInfos getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(Cart2ArrivalTimeInfos availableTime) {
        this.availableTime = availableTime;
    }

    public List<Cart2LabelInfos> getLabelInfos() {
        return labelInfos;
    }

    public void setLabelInfos(List<Cart2LabelInfos> labelInfos) {
        this.labelInfos = labelInfos;
    }

    public Cart2CmmdtyHeadInfoResponse getSettleCartDisplayCommodityInfoHeader() {
        return settleCartDisplayCommodityInfoHeader;
    }

    public void setSettleCartDisplayCommodityInfoHeader(Cart2CmmdtyHeadInfoResponse settleCartDisplayCommodityInfoHeader) {
        this.settleCartDisplayCommodityInfoHeader = settleCartDisplayCommodityInfoHeader;
    }

    public Cart2MainCmmdtyHeadInfoResponse getSettleCartDisplayMainCommodityInfoHeader() {
        return settleCartDisplayMainCommodityInfoHeader;
    }

    public void setSettleCartDisplayMainCommodityInfoHeader(Cart2MainCmmdtyHeadInfoResponse settleCartDisplayMainCommodityInfoHeader) {
        this.settleCartDisplayMainCommodityInfoHeader = settleCartDisplayMainCommodityInfoHeader;
    }
}
