package com.mivaro.mobile.ebuy.member.myebuy.newperson.task;

import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.MyWishListPicBean;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.WishListPicBean;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 心愿单分类图片: the pictures of the wish-list categories, configured in the content system;
 * each item names its category code in "elementName". The result maps category codes to
 * MyWishListPicBean.
 */
public class WishListPicTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "cms/app/wishlistpic.json";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response == null || response.optJSONArray("data") == null) {
            return new BasicNetResult(false);
        }
        Map<String, Object> pics = new HashMap<String, Object>();
        for (JSONArray tags : CmsFloors.floors(response).values()) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.optJSONObject(i);
                if (tag != null) {
                    WishListPicBean pic = new WishListPicBean(tag);
                    pics.put(pic.getElementName(), new MyWishListPicBean(pic.getElementType(),
                            pic.getPicUrl(), pic.getElementName(), pic.getTrickPoint()));
                }
            }
        }
        return new BasicNetResult(true, pics);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
