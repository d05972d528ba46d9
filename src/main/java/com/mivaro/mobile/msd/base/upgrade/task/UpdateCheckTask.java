/*
 * Describes the update query for the network layer's JSON task: the URL, method, timeout and empty
 * body, and how a JSON reply or a network error becomes a result. The caller must set the version
 * before execution, since getUrl reads it. A reply succeeds only with a blank errorCode and a
 * parsed code of "1", and the parsed AppUpdateInfo then becomes the result data.
 */
package com.mivaro.mobile.msd.base.upgrade.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 升级请求处理类
 *
 */
public class UpdateCheckTask extends SuningJsonTask{
	private String versionCode;
	private String platform = "80";//终端类型
	private String clientType = "2";
	private String channelCode = "";//渠道代码
	private String cityCode ="";//地区码
	private String sign = "";//升级版本号

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

	/**
	 * The second argument is stored in sign, which forms the last URL segment.
	 */
	public void setVersion(int code, String sign) {
        versionCode = String.valueOf(code);
        this.sign = sign;
	}

	@Override
	public String getUrl() {
        // Parameters travel in the path, joined by underscores. With code 120, sign 3.1.0 and the
        // empty channel and city codes, the path ends in queryClientPackNew_80_120_2___3.1.0.html.
        StringBuffer urlsb = new StringBuffer();
        urlsb.append(UrlConfig.BASE_URL);
        urlsb.append("mts-web/channelpack/queryClientPackNew");
        urlsb.append("_").append(platform);
        urlsb.append("_").append(versionCode);
        urlsb.append("_").append(clientType);
        urlsb.append("_").append(channelCode);
        urlsb.append("_").append(cityCode);
        urlsb.append("_").append(sign);
        urlsb.append(".html");

		return urlsb.toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return new ArrayList<NameValuePair>();
	}

	public SuningNetResult parseResult(JSONObject jsonRoot) {
		BasicNetResult result = null;
        // A non-blank errorCode skips parsing and fails with code 5015.
        if(StringUtil.isBlank(jsonRoot.optString("errorCode"))){
            Gson gson = new GsonBuilder().create();
            AppUpdateInfo updateInfo = gson.fromJson(jsonRoot.toString(), AppUpdateInfo.class);
            if(updateInfo == null){
                result = new BasicNetResult(false);
            }else if("1".equals(updateInfo.getCode())){
                result = new BasicNetResult(true, updateInfo);
            }else {
                // Codes other than "1" fail and carry the server message instead of the info.
                result = new BasicNetResult(false, updateInfo.getMsg());
            }
        }else{
            result = new BasicNetResult(false, Integer.valueOf(5015));
        }
		return result;
	}

    @Override
    public SuningNetResult onNetResponse(Object jsonRoot){
        return parseResult((JSONObject)jsonRoot);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error){
        // Any network error fails with code 4002 and no update info, which the manager reports as
        // no update.
        return new BasicNetResult(false, Integer.valueOf(4002));
    }
}
