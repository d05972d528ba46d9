package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class CollectBillsRespModel implements Serializable {
    private String requestUrl;
    private CollectBillsResultModel resultData;
    private String traceId;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public CollectBillsResultModel getResultData() {
        return resultData;
    }

    public void setResultData(CollectBillsResultModel resultData) {
        this.resultData = resultData;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
