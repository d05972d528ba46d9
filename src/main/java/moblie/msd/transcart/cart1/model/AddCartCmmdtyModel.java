package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class AddCartCmmdtyModel implements Serializable {
    private String merchantCode;
    private ShopCartGoodsBaseInfo shoppingCartAddInfoMain;
    private String storeCode;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public ShopCartGoodsBaseInfo getShoppingCartAddInfoMain() {
        return shoppingCartAddInfoMain;
    }

    public void setShoppingCartAddInfoMain(ShopCartGoodsBaseInfo shoppingCartAddInfoMain) {
        this.shoppingCartAddInfoMain = shoppingCartAddInfoMain;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
