package com.mivaro.mobile.msd.commodity.sxslist.model;

import java.io.Serializable;
import java.util.List;

/**
 * The child catalogs of a catalog, for the tabs of the catalog search result: resultCode "0" is
 * success.
 */
public class CatalogListModel implements Serializable {
    private String resultCode;
    private String msg;
    private CatalogListBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CatalogListBean getResultData() {
        return resultData;
    }

    public void setResultData(CatalogListBean resultData) {
        this.resultData = resultData;
    }

    public static class CatalogListBean implements Serializable {
        private String retailFormatCode;
        private List<CatalogItem> catalogList;

        public String getRetailFormatCode() {
            return retailFormatCode;
        }

        public void setRetailFormatCode(String retailFormatCode) {
            this.retailFormatCode = retailFormatCode;
        }

        public List<CatalogItem> getCatalogList() {
            return catalogList;
        }

        public void setCatalogList(List<CatalogItem> catalogList) {
            this.catalogList = catalogList;
        }

        /**
         * One catalog. catalogSearch "1" marks the "all" entry that searches the whole parent
         * catalog.
         */
        public static class CatalogItem implements Serializable {
            private String catalogCode;
            private String catalogName;
            private String parentCode;
            private String sort;
            private String description;
            private String catalogSearch;

            public String getCatalogCode() {
                return catalogCode;
            }

            public void setCatalogCode(String catalogCode) {
                this.catalogCode = catalogCode;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCatalogSearch() {
                return catalogSearch;
            }

            public void setCatalogSearch(String catalogSearch) {
                this.catalogSearch = catalogSearch;
            }
        }
    }
}
