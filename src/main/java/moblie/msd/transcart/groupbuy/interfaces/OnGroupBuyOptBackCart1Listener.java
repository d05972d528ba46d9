/*
 * Callback with one method, backCart1, that implementers run when it is called.
 */
package moblie.msd.transcart.groupbuy.interfaces;

/**
 * 返回组建页
 */
public interface OnGroupBuyOptBackCart1Listener {
    void backCart1();
}
