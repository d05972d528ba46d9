package com.mivaro.mobile.msd.mixsearch.model;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

import java.util.List;

/**
 * One page of a search's results, with the number of pages and of commodities found.
 */
public class SearchCommList {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String totalPage;
        private String totalCount;
        private List<Commodity> commodityList;

        public String getTotalPage() {
            return totalPage;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public List<Commodity> getCommodityList() {
            return commodityList;
        }
    }
}
