package com.mivaro.mobile.common.a;

/**
 * The hosts of the store's web services, each ending in "/" (except {@link #ae}), to which the
 * callers append their paths, and the timeout of the requests that read it. They are plain
 * statics so that a run can point them at another server.
 */
public class e {

    /** Transaction services: cart, cart2 and cart4 (nstfs-web). */
    public static String m = "https://nstfs.shop.example/";

    /** The store services gateway: pickup, coupons, recommendations, settlement. */
    public static String d_3 = "https://ns.shop.example/";

    /** Pictures: the picture paths that the services return are appended to it. */
    public static String aa = "https://image.shop.example/";

    /** Member services (nsmfs-web). */
    public static String j = "https://nsmfs.shop.example/";

    /** Published page data (json files); the callers append paths that start with "/". */
    public static String ae = "https://res.m.shop.example";

    /** Goods gathering and recommendation (nsrfs-web). */
    public static String h = "https://nsrfs.shop.example/";

    /** Store goods, prices and stock (nssfs-web, nslfpfs-web). */
    public static String l = "https://nssfs.shop.example/";

    /** Payment of the order (cart3). */
    public static String q = "https://nstfs.shop.example/";

    /** The online shop's cart (app/cart1). */
    public static String w = "https://shopping-store.shop.example/";

    /** Coupons (nspfs-web). */
    public static String k = "https://nspfs.shop.example/";

    /** Goods labels (pcss-web). */
    public static String M = "https://pcss.shop.example/";

    /** Store search and its tags (nsdss). */
    public static String Q = "https://nsdss.shop.example/";

    /** Timeout of the cart requests that read it, in milliseconds. */
    public static int b = 15000;
}
