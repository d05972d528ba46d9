/*
 * Requests tags for a set of goods from the search host. It posts the goods metadata, location,
 * customer, leader flag, scene, source and version taken from a UnitedTagRequestDto, plus the
 * pick-up point and new-customer details looked up when the body is built. The constructor copies
 * the DTO's values and serializes its goods once, so later changes to the DTO are not sent. A
 * reply with resultCode "0" becomes a UnitedTagResult; anything else fails with resultMsg.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.service.member.MemberService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.model.UnitedTagResult;
import moblie.msd.transcart.cart1.utils.CartUtils;

public class GetUnitedTagTask extends SuningJsonTask {

    private UnitedTagRequestDto tagRequestDto;
    private String source; //来源
    private String version; //版本
    private String custNum; // 用户id
    private String cityCode; //城市编码
    private String districtCode; //区编码
    private String goodsMetas; //sku主数据
    private String leaderFlag; //是否是团长
    private String sceneId;

    public GetUnitedTagTask(UnitedTagRequestDto tagRequestDto) {
        this.tagRequestDto = tagRequestDto;
        // Any exception while reading the DTO, including one from a null tagRequestDto, is
        // dropped. Fields not reached by then stay null.
        try {
            this.goodsMetas = JSONObject.toJSONString(tagRequestDto.getGoodsMetas());
            this.cityCode = tagRequestDto.getCityCode();
            this.districtCode = tagRequestDto.getDistrictCode();
            this.custNum = tagRequestDto.getCustNum();
            this.leaderFlag = tagRequestDto.getLeaderFlag();
            this.sceneId = tagRequestDto.getSceneId();
            this.source = tagRequestDto.getSource();
            this.version = tagRequestDto.getVersion();
        } catch (Exception e) {
        }

    }

    @Override
    public String getUrl() {
        return ServiceHosts.SEARCH_HOST + "nsdss/newunitedtag.do";
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestData = new ArrayList();
        // MemberService is looked up through ARouter on every call. When it is absent, isNewCust
        // and groupId are both sent as "".
        MemberService service = (MemberService) ARouter.getInstance().build("/member/memberService").navigation();
        requestData.add(new BasicNameValuePair("goodsMetas", this.goodsMetas));
        requestData.add(new BasicNameValuePair("cityCode", this.cityCode));
        requestData.add(new BasicNameValuePair("districtCode", this.districtCode));
        // The pick-up id comes from CartUtils at body-build time, not from the DTO.
        requestData.add(new BasicNameValuePair("selfTakePoint", CartUtils.getPickUpId()));
        requestData.add(new BasicNameValuePair("custNum", this.custNum));
        requestData.add(new BasicNameValuePair("leaderFlag", this.leaderFlag));
        requestData.add(new BasicNameValuePair("sceneId", this.sceneId));
        requestData.add(new BasicNameValuePair("source", this.source));
        requestData.add(new BasicNameValuePair("version", this.version));
        // The value is "1" only when the member service exists and reports the new-player flag;
        // otherwise it is "".
        requestData.add(new BasicNameValuePair("isNewCust",service == null ||  !service.obtainNewPlayerFlag() ? "" : "1"));
        requestData.add(new BasicNameValuePair("groupId",service != null ? service .obtainNewPlayerGroupId() : ""));

        return requestData;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        String resultCode = json.optString("resultCode");
        String resultMsg = json.optString("resultMsg");

        try {
            // Parsing runs before the resultCode check, so a parse exception is logged and turns
            // even a "0" reply into the resultMsg failure.
            UnitedTagResult tagResult = JSONObject.parseObject(json.toString(), UnitedTagResult.class);
            if ("0".equals(resultCode)) {
                return new BasicNetResult(true, tagResult);
            }
        } catch (Exception e) {
            SuningLog.e("dx",e+">>>>");
        }
        return new BasicNetResult(resultMsg);

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors pass on their errorType with an empty message, unlike the plain false
        // result of the other tasks.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
