/*
 * Groups four independent product list pages, suFresh, oneHourUp, freshBook and superMarket, each
 * a SXSProductSearchResult$ProductSearchResultBean$ProductListBean with its own paging and items;
 * any of them may be null when not set.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;

public class SXSProductSearchResult$ProductSearchResultBean implements Serializable {
        /**
         * Each slot starts null; getters return the stored bean without copying, so edits through
         * a getter change this result.
         */
        private SXSProductSearchResult$ProductSearchResultBean$ProductListBean suFresh;
        private SXSProductSearchResult$ProductSearchResultBean$ProductListBean oneHourUp;
        private SXSProductSearchResult$ProductSearchResultBean$ProductListBean freshBook;
        private SXSProductSearchResult$ProductSearchResultBean$ProductListBean superMarket;

        public SXSProductSearchResult$ProductSearchResultBean$ProductListBean getSuFresh() {
            return suFresh;
        }

        public void setSuFresh(SXSProductSearchResult$ProductSearchResultBean$ProductListBean suFresh) {
            this.suFresh = suFresh;
        }

        public SXSProductSearchResult$ProductSearchResultBean$ProductListBean getOneHourUp() {
            return oneHourUp;
        }

        public void setOneHourUp(SXSProductSearchResult$ProductSearchResultBean$ProductListBean oneHourUp) {
            this.oneHourUp = oneHourUp;
        }

        public SXSProductSearchResult$ProductSearchResultBean$ProductListBean getFreshBook() {
            return freshBook;
        }

        public void setFreshBook(SXSProductSearchResult$ProductSearchResultBean$ProductListBean freshBook) {
            this.freshBook = freshBook;
        }

        public SXSProductSearchResult$ProductSearchResultBean$ProductListBean getSuperMarket() {
            return superMarket;
        }

        /**
         * Replaces the whole slot; passing null empties it, and the other three slots are
         * untouched.
         */
        public void setSuperMarket(SXSProductSearchResult$ProductSearchResultBean$ProductListBean superMarket) {
            this.superMarket = superMarket;
        }
    
}
