package moblie.msd.transcart.cart1.interfaces;

import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * Told when the user has agreed to a store's agreement (pharmacy notice) and the store may go on
 * to settle.
 */
public interface IPloymerizationAgreementListener {
    void optToSettle(String storeCode, ShopCartBean.ShopInfosBean shopInfosBean);
}
