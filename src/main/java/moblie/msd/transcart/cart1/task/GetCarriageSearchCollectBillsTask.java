/*
 * Queries one page of goods for the gather list from the recommend host and parses the reply into
 * CollectBillsRespModel. Callers pass store, price, page number and gather type through setParam,
 * which also captures the device cookie id at that moment. getRequestBody then adds the current
 * POI id, a fixed channel and page size, and client info. On a parsed reply, the model is tagged
 * with the request URL and a trace id built from the request headers.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.CollectBillsRespModel;

import org.json.JSONObject;

/**
 * 凑单商品列表查询
 */
public class GetCarriageSearchCollectBillsTask extends SuningJsonTask {

    private String stroreCode;
    private String cookieId;
    /**
     * Defaults are channel "55", page 1 and ten items per page. Of these, setParam changes only
     * pageNum.
     */
    private String channelId = "55";
    private String price;
    private int pageNum = 1;
    private String pageSize = "10";
    private String gatherGoodsType = "";
    public GetCarriageSearchCollectBillsTask() {
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.RECOMMEND_HOST).append("nsrfs-web/gather/gateway/defTypesGatherGoods.do").toString();
    }

    /**
     * If this is not called before the task runs, shop, cookie and price are sent as empty strings
     * through the null guards in getRequestBody.
     */
    public void setParam(String stroreCode, String price, int pageNum,String gatherGoodsType) {
        this.stroreCode = stroreCode;
        this.cookieId = SuningApplication.getInstance().getOnlyId();
        this.price = price;
        this.pageNum = pageNum;
        this.gatherGoodsType = gatherGoodsType;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The POI id is read when the body is built, not in setParam. A null service, null IP info
        // or null id becomes an empty poiCode.
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        String poiId = "";
        if (null != ipService && null != ipService.requestIPInfo()) {
            poiId = ipService.requestIPInfo().getPoiId();
        }
        params.add(new BasicNameValuePair("poiCode", null == poiId ? "" : poiId));
        params.add(new BasicNameValuePair("shopCode", null == this.stroreCode ? "" : this.stroreCode));
        params.add(new BasicNameValuePair("cookieId", null == this.cookieId ? "" : this.cookieId));
        params.add(new BasicNameValuePair("channelId", null == this.channelId ? "" : this.channelId));
        params.add(new BasicNameValuePair("price", null == this.price ? "" : this.price));
        params.add(new BasicNameValuePair("gatherGoodsType", null == this.gatherGoodsType ? "" : this.gatherGoodsType));
        params.add(new BasicNameValuePair("pageNum", String.valueOf(this.pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(this.pageSize)));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        try {
            CollectBillsRespModel collectBillsRespModel = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), CollectBillsRespModel.class);
            // Success depends only on parsing and tagging finishing; no code field in the body is
            // checked.
            collectBillsRespModel.setRequestUrl(getRequest().getUrl());
            // getRequest and getRequestHeaders come from the SDK task, and formatHeaders turns
            // those headers into the trace id stored on the model.
            collectBillsRespModel.setTraceId(CartStatistics.formatHeaders(getRequestHeaders()));
            return new BasicNetResult(true, collectBillsRespModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including one thrown while tagging, falls through to a failure that
        // carries resultMsg.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors are reported as a plain failure without the error type.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
