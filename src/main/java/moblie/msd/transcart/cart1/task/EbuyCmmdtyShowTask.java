/*
 * Sends the cart-info request to the transaction host and turns the JSON reply into an
 * EbuyCartInfoDto. The constructor reads the province, city and district codes from the current
 * POI once. getRequestBody combines these codes with fixed channel, terminal and equipment values
 * and the app version name. The SDK then passes the reply to onNetResponse, or a failure to
 * onNetErrorResponse. The location codes are the only state carried from construction to the
 * request, and their setters can replace them before the body is built.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.EbuyCartInfoDto;

import org.json.JSONObject;

/**
 * 功能：加购推荐
 */

public class EbuyCmmdtyShowTask extends SuningJsonTask {

    //运营渠道编号
    private String operationChannel;

    //运营终端编号
    private String operationTerminal;

    //运营设备编号
    private String  operationEquipment;

    //公告活动时间标识
    private String publishDate;

    public String getOperationChannel() {
        return operationChannel;
    }

    public void setOperationChannel(String operationChannel) {
        this.operationChannel = operationChannel;
    }

    public String getOperationTerminal() {
        return operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
    }

    public String getOperationEquipment() {
        return operationEquipment;
    }

    public void setOperationEquipment(String operationEquipment) {
        this.operationEquipment = operationEquipment;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Looked up through ARouter in the constructor and may be absent; in that case all three
     * location codes fall back to empty strings.
     */
    private IPService ipService;

    private String provinceCode;
    private String cityCode;
    private String districtCode;


    public EbuyCmmdtyShowTask(){
        ipService = ARouter.getInstance().navigation(IPService.class);
        // Each link is checked because the service, its IP info or the POI info may be null. The
        // codes are captured here once, so a later location change is not seen unless the setters
        // are called.
        if (ipService != null && ipService.requestIPInfo() != null && ipService.requestIPInfo().getPoiInfo() != null) {
            provinceCode = ipService.requestIPInfo().getPoiInfo().getProvCode();
            cityCode = ipService.requestIPInfo().getPoiInfo().getCityCode();
            districtCode = ipService.requestIPInfo().getPoiInfo().getDistrictCode();
        }else {
            provinceCode ="";
            cityCode ="";
            districtCode ="";
        }
    }

    @Override
    public String getUrl() {
        return ServiceHosts.TRANSACTION_HOST + "nstfs-web/api/ebuyCartInfo.do";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Channel, terminal and equipment go out as fixed literals, and publishDate is filled with
        // the app version name.
        params.add(new BasicNameValuePair("operationChannel", "50"));
        params.add(new BasicNameValuePair("operationTerminal", "01"));
        params.add(new BasicNameValuePair("operationEquipment", "02"));
        params.add(new BasicNameValuePair("provinceCode", provinceCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        params.add(new BasicNameValuePair("publishDate", SuningApplication.getInstance().getDeviceInfoService().versionName));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        String code = jsonObject.optString("code");
        String msg = jsonObject.optString("msg");
        EbuyCartInfoDto ebuyCartInfoDto= null;
        try {
            // The whole body is parsed before the code is checked, so a failure result can still
            // carry the parsed DTO. If parsing throws, the DTO stays null and the result is false.
            ebuyCartInfoDto = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(),EbuyCartInfoDto.class);
            // Only code "1" counts as success. For example, code "0" with a well-formed body
            // returns false together with the parsed DTO.
            if ("1".equals(code)) {
                return new BasicNetResult(true, ebuyCartInfoDto);
            }
        } catch (Exception e) {
        }
        return new BasicNetResult(false, ebuyCartInfoDto);

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Passes the SDK error type through with an empty message.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getTimeoutMs() {
        // Timeout of 12000 ms, which is 12 seconds.
        return 12000;
    }
}
