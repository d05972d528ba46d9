/*
 * Loads the cart by posting a caller-built JSON string as the form field "data" to the cart
 * display endpoint. The whole response is parsed into a ShopCartBean and then reported to
 * UomCartUtils.uomForShowCart, together with the request JSON, the formatted headers, the URLs,
 * the result code and the message. After that, the code decides success. The flags, store code,
 * cart type and task type only ride along on the task so callers can read them back when the
 * result arrives, and none of them enter the URL or body.
 */
package moblie.msd.transcart.cart1.task;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.UomCartUtils;

import org.json.JSONObject;

public class QueryShopcartInfosTask extends SuningJsonTask {

    private String json;
    private boolean modifyShow;
    private boolean isTotalShow;
    private String mCurrentStoreCode;  // 当前选中仓
    /**
     * Possible values of taskType. A new task uses TASK_NORMAL.
     */
    public static final int TASK_GET_TOTAL_NUM = 1;
    public static final int TASK_NORMAL = 2;

    private String hallFoodFlag;

    public boolean isModifyShow() {
        return modifyShow;
    }

    public void setModifyShow(boolean modifyShow) {
        this.modifyShow = modifyShow;
    }

    public boolean isTotalShow() {
        return isTotalShow;
    }

    public void setTotalShow(boolean totalShow) {
        isTotalShow = totalShow;
    }

    public String getHallFoodFlag() {
        return hallFoodFlag;
    }

    public void setHallFoodFlag(String hallFoodFlag) {
        this.hallFoodFlag = hallFoodFlag;
    }

    public String getmCurrentStoreCode() {
        return mCurrentStoreCode;
    }

    public void setmCurrentStoreCode(String mCurrentStoreCode) {
        this.mCurrentStoreCode = mCurrentStoreCode;
    }

    public String getmCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    private String cartType;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    private int taskType = TASK_NORMAL;


    /**
     * The JSON is sent exactly as given, so the caller builds the complete request payload.
     */
    public QueryShopcartInfosTask(String json) {
        this.json = json;
    }

    @Override
    public String getUrl() {
        return ServiceHosts.TRANSACTION_HOST + "nstfs-web/center-repo/cart1/showCart.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", json));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String result = jsonObject.optString("resultCode");
        String errormsg = jsonObject.optString("resultMsg");
        ShopCartBean shopCart = null;
        try {
            shopCart = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), ShopCartBean.class);
        } catch (Exception e) {
            // A parse failure returns at once with a null bean, and the monitoring call is
            // skipped.
            return new BasicNetResult(false, shopCart);
        }

        try {
            // Errors from monitoring are swallowed so they cannot change the result. The last
            // argument is the URL actually sent, or "" if no request exists.
            UomCartUtils.uomForShowCart(shopCart, json, CartStatistics.formatHeaders(getRequestHeaders()), getUrl(), result, errormsg, getRequest() != null ? getRequest().getUrl() : "");
        } catch (Exception e) {
        }
        try {
            // Only resultCode "0" counts as success, and a failed result still carries the parsed
            // bean.
            if ("0".equals(result)) {
                return new BasicNetResult(true, shopCart);
            }
        } catch (Exception e) {
        }
        return new BasicNetResult(false, shopCart);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Passes the network error type on with an empty message.
        return new BasicNetResult(error.errorType, "");
    }

    @Override
    public int getMethod() {
        // The only task here returning 1, and also the only one that sends form data.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
