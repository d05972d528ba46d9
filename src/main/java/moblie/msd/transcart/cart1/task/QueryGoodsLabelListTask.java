/*
 * Fetches labels for a list of goods in one request. The caller hands over the goods through
 * setParam before the task runs. getRequestBody serializes that list with fastjson into a single
 * form field named "params". onNetResponse maps the returned JSON array onto GoodLabel objects. A
 * transport error yields a failed result with no data.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.LabelRequestDto;

import org.json.JSONArray;

public class QueryGoodsLabelListTask extends SuningJsonArrayTask {
    /**
     * Set only through setParam and read when the body is built, so it must be assigned before the
     * request is sent.
     */
    List<LabelRequestDto> mLablelModelList;

    public void setParam(List<LabelRequestDto> list) {
        mLablelModelList = list;
    }

    public QueryGoodsLabelListTask() {
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(ServiceHosts.LABEL_HOST);
        sb.append("pcss-web/label/nspoplabels.do");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // The whole list becomes one JSON array string rather than one form field per item.
        String params = JSONObject.toJSONString(mLablelModelList);
        pairs.add(new BasicNameValuePair("params",params));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONArray jsonObject) {
        List<GoodLabel> goodLabels = null;
        try {
            // The array is re-serialized with org.json and parsed again by fastjson into typed
            // GoodLabel objects.
            goodLabels = JSONObject.parseArray(jsonObject.toString(),
                    GoodLabel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is reported even when parsing threw, in which case the data is null, so callers
        // must check the list before using it.
        return new BasicNetResult(true,goodLabels);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Twelve seconds, the same value every task here uses.
        return 12000;
    }
}
