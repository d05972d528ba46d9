/*
 * Carries a list of ErrorInfos entries. The list is created empty when the object is built, so a
 * new instance never returns null from getErrorInfos.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveAdressDataModel implements Serializable {
    private List<ErrorInfos> errorInfos;

    public SaveAdressDataModel() {
        errorInfos = new ArrayList<ErrorInfos>();
    }

    public List<ErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    /**
     * Passing null here makes getErrorInfos return null afterwards, so code that loops over the
     * list cannot rely on the empty default once this has been called.
     */
    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
