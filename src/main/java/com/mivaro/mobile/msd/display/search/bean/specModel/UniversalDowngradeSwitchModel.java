package com.mivaro.mobile.msd.display.search.bean.specModel;

import java.io.Serializable;

/**
 * 降级开关接口的结果。
 */
public class UniversalDowngradeSwitchModel implements Serializable {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    /** 开关打开的功能（逗号分隔，如 "zxs,sxtsort"）。 */
    public static class ResultData implements Serializable {
        private String extContent;

        public String getExtContent() {
            return extContent;
        }

        public void setExtContent(String extContent) {
            this.extContent = extContent;
        }
    }
}
