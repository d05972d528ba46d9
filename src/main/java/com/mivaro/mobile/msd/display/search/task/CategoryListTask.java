package com.mivaro.mobile.msd.display.search.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.display.search.bean.specModel.GetCategoryRespModel;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * The market's categories at the user's store (a sale category, with a delivery time filter, the
 * selected category); the answer always carries its result code, so the page can tell "no
 * address" or "out of range" from a failure.
 */
public class CategoryListTask extends SearchJsonTask {

    public CategoryListTask(String pageName, String channel, String salesCategory, String filterParam,
                            String categoryCode, boolean withBanner) {
        addParam("page", pageName);
        addParam("channel", channel);
        addParam("salesCategory", salesCategory);
        addParam("filterParam", filterParam);
        addParam("categoryCode", categoryCode);
        addParam("withBanner", withBanner ? "1" : "0");
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/queryCategory.do";
    }

    @Override
    protected Type getDataType() {
        return GetCategoryRespModel.class;
    }

    /** Success when the category answer's result code is "0"; the answer goes to the page either way. */
    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningNetResult result = super.onNetResponse(json);
        GetCategoryRespModel model = result.getData() instanceof GetCategoryRespModel ? (GetCategoryRespModel) result.getData() : null;
        if (model == null) {
            return result;
        }
        model.setRequestUrl(getUrl());
        if ("0".equals(model.getResultCode())) {
            return new BasicNetResult(true, model);
        }
        BasicNetResult failed = new BasicNetResult(false, model);
        return failed;
    }
}
