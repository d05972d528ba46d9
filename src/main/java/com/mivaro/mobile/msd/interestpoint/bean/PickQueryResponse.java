package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自提点查询的结果。
 */
public class PickQueryResponse implements Serializable {
    private String code;
    private String msg;
    private ResultData resultData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    /** 查到的自提点。 */
    public static class ResultData implements Serializable {
        private int total;
        private List<PickUpPointBean> storeList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PickUpPointBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<PickUpPointBean> storeList) {
            this.storeList = storeList;
        }
    }
}
