package moblie.msd.transcart.cart1.interfaces;

/**
 * The store cart page, asked for the store and merchant whose goods are being cleared.
 */
public interface IStoreShopCartLisrener {
    String getCurrentStoreCode();

    String getMerchantCode();
}
