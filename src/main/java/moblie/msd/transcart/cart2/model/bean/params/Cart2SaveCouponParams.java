package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;
import java.util.List;

public class Cart2SaveCouponParams implements Serializable {
    private List<Cart2SaveCouponUseParams> settleCartCouponSaveInfos;
    private Cart2SettleCartCouponSaveInHeaderParams settleCartCouponSaveInHeader;

    public List<Cart2SaveCouponUseParams> getSettleCartCouponSaveInfos() {
        return settleCartCouponSaveInfos;
    }

    public void setSettleCartCouponSaveInfos(List<Cart2SaveCouponUseParams> settleCartCouponSaveInfos) {
        this.settleCartCouponSaveInfos = settleCartCouponSaveInfos;
    }

    public Cart2SettleCartCouponSaveInHeaderParams getSettleCartCouponSaveInHeader() {
        return settleCartCouponSaveInHeader;
    }

    public void setSettleCartCouponSaveInHeader(Cart2SettleCartCouponSaveInHeaderParams settleCartCouponSaveInHeader) {
        this.settleCartCouponSaveInHeader = settleCartCouponSaveInHeader;
    }
}
