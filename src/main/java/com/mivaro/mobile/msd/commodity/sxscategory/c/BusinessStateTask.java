/*
 * Requests the current business state of one store and records the outcome in the BusinessHours
 * cache instead of returning it. init must be called first: it loads the fallback texts and
 * default start and end times from string resources. It also saves an open state with those
 * defaults, so the cache shows open until a reply arrives. parseBusinessState saves closed on a
 * non-"1" code, uses the server's times when both are present, and otherwise keeps the defaults.
 * It returns a successful result even when parsing throws.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.c;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxscategory.b.BusinessHours;
import com.mivaro.mobile.msd.commodity.sxscategory.b.CacheFactory;
import com.mivaro.mobile.msd.commodity.sxscategory.model.BusinessDataModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.BusinessModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 门店营业状态查询
 */

public class BusinessStateTask extends SuningJsonTask {

    private String storeCode;
    private String noBusinessText = "";
    /**
     * Each task gets its own cache instance from the factory, but all of them write to the same
     * preference keys.
     */
    private BusinessHours cacheStore = new CacheFactory().createCacheStore();
    private String businessStartTime;
    private String businessEndTime;
    private Context activity;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        SuningNetResult suningNetResult = parseBusinessState(jsonObject);
        return suningNetResult;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.MDM_BASE_URL);
        urlBuffer.append("cmwsmdm-web/storeInfo/getCurrentBusinessState.do");
        return urlBuffer.toString();
    }

    public void init(Context activity, String storeCode) {
        this.activity = activity;
        this.storeCode = storeCode;
        noBusinessText = this.activity.getString(R.string.no_business_open);
        businessStartTime = this.activity.getResources().getString(R.string.doBusinessTime);
        businessEndTime = this.activity.getResources().getString(R.string.outBusinessTime);
        // This save also stamps businessTime with the current time and stores this store code,
        // ahead of any reply.
        cacheStore.saveBusinessState(true, "", storeCode, businessStartTime, businessEndTime);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> v = new ArrayList<NameValuePair>();
        v.add(new BasicNameValuePair("storeCode", storeCode));
        // Version, platform and the app's version name go with every query.
        v.add(new BasicNameValuePair("version", "2.0"));
        v.add(new BasicNameValuePair("app", "android"));
        v.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return v;
    }

    /**
     * @param jsonObject 解析返回的JSON数据
     * @return SuningNetResult
     */
    public SuningNetResult parseBusinessState(JSONObject jsonObject) {
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            BusinessModel businessModel = gson.fromJson(jsonObject.toString(), BusinessModel.class);
            // A null model or any code other than "1" is saved as closed with the generic
            // no-business text.
            if (businessModel != null && "1".equals(businessModel.getCode())) {
                BusinessDataModel data = businessModel.getData();
                // A "1" reply without data is also saved as closed, returning early with the same
                // success result used at the end.
                if(null==data){
                    cacheStore.saveBusinessState(false, noBusinessText, storeCode, businessStartTime, businessEndTime);
                    return new BasicNetResult(true);
                }
                boolean isOpen = false;
                // Only the string "true", in any letter case, marks the store open; null or any
                // other value leaves it closed.
                if ("true".equalsIgnoreCase(data.getIsBusinessTime())) {
                    isOpen = true;
                }
                // A literal "null" string counts as a missing time, so the resource defaults are
                // saved instead.
                if (TextUtils.isEmpty(data.getBusinessStartTime())||TextUtils.isEmpty(data.getBusinessEndTime())||"null".equals(data.getBusinessStartTime())||"null".equals(data.getBusinessEndTime()) ){
                    cacheStore.saveBusinessState(isOpen, noBusinessText, storeCode, businessStartTime, businessEndTime);
                } else {
                    // These fields are overwritten, so the server's times replace the resource
                    // defaults for this task from here on.
                    businessStartTime = data.getBusinessStartTime();
                    businessEndTime = data.getBusinessEndTime();
                    String str = this.activity.getResources().getString(R.string.no_business_state);
                    // The no_business_state resource is formatted with the start time, then the
                    // end time, as its two arguments.
                    String noBusinessTime = String.format(str, businessStartTime, businessEndTime);
                    cacheStore.saveBusinessState(isOpen, noBusinessTime, storeCode, businessStartTime, businessEndTime);
                }
            } else {
                cacheStore.saveBusinessState(false, noBusinessText, storeCode, businessStartTime, businessEndTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is reported whatever was saved, even after an exception, because callers read
        // the state from the cache.
        return new BasicNetResult(true);
    }
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
