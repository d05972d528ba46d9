/*
 * Holds the four catalog lists a catalog response carries, one per primary category code, and
 * returns one of them for a given code. Each list starts as an empty list, though a setter can
 * replace it with null.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.sxscategory.index.IndexCodes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatalogResultData implements Serializable {

    private List<ChildCatalogs> oneHourUp = new ArrayList<>();
    private List<ChildCatalogs> freshBook = new ArrayList<>();
    private List<ChildCatalogs> superMarket = new ArrayList<>();
    private List<ChildCatalogs> suFresh = new ArrayList<>();


    public List<ChildCatalogs> getSuFresh() {
        return suFresh;
    }

    public void setSuFresh(List<ChildCatalogs> suFresh) {
        this.suFresh = suFresh;
    }

    public List<ChildCatalogs> getOneHourUp() {
        return oneHourUp;
    }

    public void setOneHourUp(List<ChildCatalogs> oneHourUp) {
        this.oneHourUp = oneHourUp;
    }

    public List<ChildCatalogs> getSuperMarket() {
        return superMarket;
    }

    public void setSuperMarket(List<ChildCatalogs> superMarket) {
        this.superMarket = superMarket;
    }

    public List<ChildCatalogs> getFreshBook() {
        return freshBook;
    }

    public void setFreshBook(List<ChildCatalogs> freshBook) {
        this.freshBook = freshBook;
    }

    /**
     * Maps IndexCodes.categoryCodes[0] to [3] onto oneHourUp, freshBook, superMarket and suFresh
     * in that order; a null, empty or unknown code returns null, so callers must check. For
     * example, categoryCodes[3] yields suFresh, the list the fragment also reads directly.
     */
    public List<ChildCatalogs> getChildCatalogs(String primaryCode) {
        List<ChildCatalogs> catalogs = null;
        if (!TextUtils.isEmpty(primaryCode)) {
            if (primaryCode.equals(IndexCodes.categoryCodes[0])) {
                catalogs = oneHourUp;
            } else if (primaryCode.equals(IndexCodes.categoryCodes[1])) {
                catalogs = freshBook;
            } else if (primaryCode.equals(IndexCodes.categoryCodes[2])) {
                catalogs = superMarket;
            } else if (primaryCode.equals(IndexCodes.categoryCodes[3])) {
                catalogs = suFresh;
            }
        }
        return catalogs;
    }
}
