package com.mivaro.mobile.common.a;

/**
 * The hosts of the store's web services, each ending in "/" (except {@link #PAGE_DATA_HOST}), to which the
 * callers append their paths, and the timeout of the requests that read it. They are plain
 * statics so that a run can point them at another server.
 */
public class ServiceHosts {

    /** Transaction services: cart, cart2 and cart4 (nstfs-web). */
    public static String TRANSACTION_HOST = "https://nstfs.shop.example/";

    /** The store services gateway: pickup, coupons, recommendations, settlement. */
    public static String STORE_GATEWAY_HOST = "https://ns.shop.example/";

    /** Pictures: the picture paths that the services return are appended to it. */
    public static String IMAGE_HOST = "https://image.shop.example/";

    /** Member services (nsmfs-web). */
    public static String MEMBER_HOST = "https://nsmfs.shop.example/";

    /** Published page data (json files); the callers append paths that start with "/". */
    public static String PAGE_DATA_HOST = "https://res.m.shop.example";

    /** Goods gathering and recommendation (nsrfs-web). */
    public static String RECOMMEND_HOST = "https://nsrfs.shop.example/";

    /** Store goods, prices and stock (nssfs-web, nslfpfs-web). */
    public static String STORE_GOODS_HOST = "https://nssfs.shop.example/";

    /** Payment of the order (cart3). */
    public static String PAYMENT_HOST = "https://nstfs.shop.example/";

    /** The online shop's cart (app/cart1). */
    public static String ONLINE_CART_HOST = "https://shopping-store.shop.example/";

    /** Coupons (nspfs-web). */
    public static String COUPON_HOST = "https://nspfs.shop.example/";

    /** Goods labels (pcss-web). */
    public static String LABEL_HOST = "https://pcss.shop.example/";

    /** Store search and its tags (nsdss). */
    public static String SEARCH_HOST = "https://nsdss.shop.example/";

    /** Timeout of the cart requests that read it, in milliseconds. */
    public static int REQUEST_TIMEOUT = 15000;
}
