package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class ShopCartGoodModel implements Serializable {
    private PromotionVo promotionVo;

    public PromotionVo getPromotionVo() {
        return promotionVo;
    }

    public void setPromotionVo(PromotionVo promotionVo) {
        this.promotionVo = promotionVo;
    }

    public static class PromotionVo implements Serializable {
        private String promotionDesc;

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }
    }
}
