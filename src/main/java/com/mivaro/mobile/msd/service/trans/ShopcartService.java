package com.mivaro.mobile.msd.service.trans;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The shopping cart as the shop pages use it (route "/trans/cartService"): query it, add or change
 * goods (each then queries the cart again and tells the change listeners), and the goods' specs.
 */
public interface ShopcartService extends IProvider {

    void addChangeListener(IShopcartListener.IOnShopcartChangeListener listener);

    void removeChangeListener(IShopcartListener.IOnShopcartChangeListener listener);

    /** Queries the cart; the listeners hear its content and quantity when notify is set. */
    void queryShopcartInfo2(OnCartResult2 callback, boolean notify);

    /** Adds goods (the add request's JSON), then queries the cart. */
    void addShopcartAndQueryDetail2(String params, OnCartResult2 callback);

    /** Changes goods' quantities (the modify request's JSON), then queries the cart. */
    void modifyShopcartAndQueryDetail2(String params, OnCartResult2 callback);

    /** The specs (sizes, weights) of goods (their JSON), as JSON. */
    void querySpecInfo(String goodsJson, OnCartResult callback);

    /** The outcome of a cart request. */
    interface OnCartResult<T> extends com.mivaro.mobile.msd.components.transcart.OnCartResult<T> {
    }

    /** The outcome of a cart request, with a network or server error told apart. */
    interface OnCartResult2<T> extends OnCartResult<T> {
        void onError(String errorInfo, int errorCode);
    }
}
