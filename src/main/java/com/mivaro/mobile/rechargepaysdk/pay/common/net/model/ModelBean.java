/*
 * Abstract base for JSON-built models: the JSONObject constructor hands its argument directly to
 * the subclass's json2Bean.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import org.json.JSONObject;

public abstract class ModelBean {

    public ModelBean() {
        super();
    }

    public ModelBean(JSONObject json) {
        json2Bean(json);
    }

    /** 将json格式转换成bean */
    protected abstract void json2Bean(JSONObject json);

}
