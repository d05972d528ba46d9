/*
 * Serializable wrapper that carries one Cart2QueryDataResponse payload, read and written only
 * through its getter and setter.
 */
package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2QueryResponse implements Serializable {
    /**
     * Stays null until setResultData is called.
     */
    private Cart2QueryDataResponse resultData;

    public Cart2QueryDataResponse getResultData() {
        return resultData;
    }

    public void setResultData(Cart2QueryDataResponse resultData) {
        this.resultData = resultData;
    }
}
