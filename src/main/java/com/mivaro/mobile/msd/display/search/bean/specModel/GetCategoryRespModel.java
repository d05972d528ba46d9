package com.mivaro.mobile.msd.display.search.bean.specModel;

import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel;
import java.io.Serializable;
import java.util.List;

/**
 * 分类接口的结果：结果码（"2005"/"2006" 无地址，"2036" 超出配送范围，"2035" 无分类）、说明、二级分类和请求地址。
 */
public class GetCategoryRespModel implements Serializable {
    private String resultCode;
    private String resultMsg;
    private String requestUrl;
    private List<CategoryModel> resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public List<CategoryModel> getResultData() {
        return resultData;
    }

    public void setResultData(List<CategoryModel> resultData) {
        this.resultData = resultData;
    }
}
