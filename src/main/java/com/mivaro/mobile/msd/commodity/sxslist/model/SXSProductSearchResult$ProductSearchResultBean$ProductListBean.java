/*
 * One page of product search results for a single result group: tab name, retail format types,
 * paging figures, orderBy and whereParam strings, and the product items. Paging figures are stored
 * as the raw strings callers set and are turned into ints by StringUtils.parseIntByString on every
 * get, so getters and setters differ in type.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

import com.mivaro.mobile.msd.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class SXSProductSearchResult$ProductSearchResultBean$ProductListBean implements Serializable {
        private String retailFormatTypes;
        private String tabname;
        /**
         * Kept as text; parsing is deferred to getTotalCount.
         */
        private String totalCount;
        private String totalPageCount;
        private String pageNumber;
        private String pageSize;
        private String orderBy;
        private String whereParam;
        /**
         * Null until setResultObject is called; the list is held by reference, not copied.
         */
        private List<SXSProductSearchResult$ProductSearchResultBean$ProductListBean$ProductItem> resultObject;

        public String getRetailFormatTypes() {
            return retailFormatTypes;
        }

        public void setRetailFormatTypes(String retailFormatTypes) {
            this.retailFormatTypes = retailFormatTypes;
        }

        public String getTabname() {
            return tabname;
        }

        public void setTabname(String tabname) {
            this.tabname = tabname;
        }

        /**
         * Parses on every call; for null or non-numeric text the result is whatever
         * parseIntByString returns.
         */
        public int getTotalCount() {
            return StringUtils.parseIntByString(totalCount);
        }

        /**
         * The setter takes a String while the getter returns an int, so passing a getter result
         * back needs a conversion such as String.valueOf.
         */
        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return StringUtils.parseIntByString(totalPageCount);
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public int getPageNumber() {
            return StringUtils.parseIntByString(pageNumber);
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return StringUtils.parseIntByString(pageSize);
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getWhereParam() {
            return whereParam;
        }

        public void setWhereParam(String whereParam) {
            this.whereParam = whereParam;
        }

        public List<SXSProductSearchResult$ProductSearchResultBean$ProductListBean$ProductItem> getResultObject() {
            return resultObject;
        }

        /**
         * Stores the given list itself; later changes to that list show in this bean.
         */
        public void setResultObject(List<SXSProductSearchResult$ProductSearchResultBean$ProductListBean$ProductItem> resultObject) {
            this.resultObject = resultObject;
        }
    
}
