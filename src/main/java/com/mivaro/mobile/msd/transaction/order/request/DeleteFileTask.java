/*
 * Asks the refund service to delete a previously uploaded file by its path and reports success or
 * failure. setPath supplies the path, which is the only field in the body. Unlike the other tasks
 * here, success is read from a status field equal to "1", not from code.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteFileTask extends SuningJsonTask {

    /**
     * Defaults to an empty string, so a task whose path was never set still sends an empty path
     * field.
     */
    private String path = "";

    /**
     * 删除文件获取返回信息
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseDeleteResponse(s);
    }

    /**
     * 设置参数
     *
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 请求方式：POST
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * 设置URL
     */
    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.REFUND_DOMAIN).append("app/custrefund/private/deleteFile.do").toString();
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("path", path));
        return nvps;
    }

    /**
     * 解析删除文件返回信息
     */
    public SuningNetResult parseDeleteResponse(JSONObject result) {
        // A null reply, a missing status or any other status value gives a failed result; no
        // server message is kept.
        if (result != null && result.has("status") && "1".equals(result.optString("status"))) {
            return new BasicNetResult(true);
        } else {
            return new BasicNetResult(false);
        }
    }

    /**
     * 网络错误处理
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give the same bare failure as a rejected reply, so the result alone does
        // not tell the two apart.
        return new BasicNetResult(false);
    }
}
