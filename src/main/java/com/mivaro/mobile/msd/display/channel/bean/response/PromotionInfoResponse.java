package com.mivaro.mobile.msd.display.channel.bean.response;

import com.mivaro.mobile.msd.display.channel.bean.PromotionInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 商品促销接口的结果。
 */
public class PromotionInfoResponse implements Serializable {
    private PromotionInfoData resultData;

    public PromotionInfoData getResultData() {
        return resultData;
    }

    public void setResultData(PromotionInfoData resultData) {
        this.resultData = resultData;
    }

    /** 各商品的促销。 */
    public static class PromotionInfoData implements Serializable {
        private List<PromotionInfo> promotionInfos;

        public List<PromotionInfo> getPromotionInfos() {
            return promotionInfos;
        }

        public void setPromotionInfos(List<PromotionInfo> promotionInfos) {
            this.promotionInfos = promotionInfos;
        }
    }
}
