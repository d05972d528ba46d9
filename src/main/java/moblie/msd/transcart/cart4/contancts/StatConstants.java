/*
 * Each entry pairs a statistics code with a Chinese label; a %s in either string is a format
 * placeholder.
 */
package moblie.msd.transcart.cart4.contancts;

/**
 * description：StatConstants
 */
public interface StatConstants {
    String[] CART4_ADV = {"ns471_2_%s", "广告位%s"};//购物车4.0广告位
    String[] CART4_RED_PACKAGE_GO_TO_USE = {"ns471_5_%s", "去使用%s"};//去使用
    String[] CART4_RED_PACKAGE_SHARE = {"ns471_5_6", "分享"};//分享
    String[] CART4_RED_PACKAGE_CLOSE = {"ns471_5_7", "关闭红包弹窗"};//关闭红包弹窗
    String[] CART4_GO_HOME = {"ns471_4_2", "返回首页"};//返回首页
}
