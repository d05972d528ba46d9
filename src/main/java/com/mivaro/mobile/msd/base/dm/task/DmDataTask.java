/*
 * Fetches the DM list for the current app DM version and stored city code, and turns each entry of
 * the response's "data" array into a DmNewBean. The resulting list goes to saveHistory, which
 * overwrites the "dm_history_data" preference with it. On a background thread it then downloads
 * one background image per entry into the network cache directory, skipping any whose file already
 * exists. The result passed back only tells whether the request itself succeeded; parsing and
 * caching problems are logged, not returned.
 */
package com.mivaro.mobile.msd.base.dm.task;

import com.mivaro.mobile.msd.common.utils.SuningImageUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.dm.model.DmNewBean;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.dl.ebuy.utils.FilesUtils;
import com.mivaro.dl.ebuy.utils.Paths;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 dm 的后台数据（任务线程）
 */
public class DmDataTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {

        // Assumes the response body was parsed into a JSONObject; any other type fails the cast
        // with ClassCastException.
        return parseDmList((JSONObject) result);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Timeout in milliseconds, that is 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        DeviceInfoService devInfoService = SuningApplication.getInstance().getDeviceInfoService();
        StringBuilder builder = new StringBuilder();
        // Builds base + "dm/getEffectDM_AndroidPhone_SNXD_" + versionNameDM + "_" + cityCode +
        // ".html". Only the "prd" environment (any case) uses PRD_BASE_URL; every other value uses
        // the fixed test host. When no "cityCode" preference is stored, the literal default in the
        // call fills the city segment.
        builder.append("prd".equalsIgnoreCase(UrlConfig.ENVIRONMENT) ? UrlConfig.PRD_BASE_URL : "http://msit.example/")
                .append("dm/getEffectDM_AndroidPhone_SNXD_").append(devInfoService.versionNameDM).append("_").append(SuningSP.getInstance().getPreferencesVal("cityCode", "9173")).append(".html");
        return builder.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No parameters are sent, because the version and city are carried in the URL path.
        return new ArrayList<>();
    }

    /**
     * A missing or empty "data" array yields an empty list, which is still saved and so replaces
     * the earlier history; the method returns a successful result in every case.
     */
    public SuningNetResult parseDmList(JSONObject json) {
        JSONArray data = json.optJSONArray("data");
        ArrayList<DmNewBean> list = new ArrayList<>();
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    // An element that is not a JSON object throws here; it is logged and skipped,
                    // so the remaining entries are still read.
                    JSONObject jsonItem = data.getJSONObject(i);
                    DmNewBean bean = new DmNewBean();

                    // optString returns an empty string for absent keys, so a bean can hold empty
                    // fields. The response keys picUrla and picUrlb map to picUrl1 and picUrl2.
                    bean.setId(jsonItem.optString("id"));
                    bean.setVersionId(jsonItem.optString("versionId"));
                    bean.setTypeName(jsonItem.optString("typeName"));
                    bean.setPicName(jsonItem.optString("picName"));
                    bean.setPicUrl1(jsonItem.optString("picUrla"));
                    bean.setPicUrl2(jsonItem.optString("picUrlb"));
                    bean.setAdvertIds(jsonItem.optString("advertIds"));
                    bean.setAdvertType(jsonItem.optString("advertType"));
                    bean.setDmStartTime(jsonItem.optString("dmStartTime"));
                    bean.setDmEndTime(jsonItem.optString("dmEndTime"));
                    bean.setTid(jsonItem.optString("tid"));

                    list.add(bean);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
            }
        }

        // The preference write and image downloads happen on the thread started inside, so this
        // returns without waiting for them.
        saveHistory(list);

        return new BasicNetResult(true);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    private void saveHistory(final ArrayList<DmNewBean> list) {

        // A null list stores an empty list synchronously instead of starting the thread.
        if (list == null) {
            SuningSP.getInstance().putPreferencesObj("dm_history_data", new ArrayList<DmNewBean>());
        } else {
            // The thread reads the same list object the caller passed, so that list must not be
            // changed after this call.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    //保存现有数据到"dm_history_data"
                    SuningSP.getInstance().putPreferencesObj("dm_history_data", list);

                    //保留后台历史数据到缓存
                    SuningApplication app = SuningApplication.getInstance();
                    int getMobileHeight = app.getDeviceInfoService().getScreenHeight(app);
                    int getMobileWidth = app.getDeviceInfoService().getScreenWidth(app);
                    // True only when height is above 800 and width above 480, both strictly. For
                    // example, 1920x1080 gives true and 800x480 gives false.
                    boolean numScreen = (getMobileHeight > 800 && getMobileWidth > 480) ? true : false;

                    int s = list.size();
                    for (int i = 0; i < s; ++i) {
                        //历史背景图
                        DmNewBean temp = list.get(i);
                        String pic_url = "";
                        // Large screens prefer picUrl2 and fall back to picUrl1; smaller screens
                        // use the reverse order. If both are empty, pic_url stays empty and the
                        // entry is skipped.
                        if (numScreen) {
                            if (!TextUtils.isEmpty(temp.getPicUrl2()))
                                pic_url = temp.getPicUrl2();
                            else if (!TextUtils.isEmpty(temp.getPicUrl1()))
                                pic_url = temp.getPicUrl1();
                        } else {
                            if (!TextUtils.isEmpty(temp.getPicUrl1()))
                                pic_url = temp.getPicUrl1();
                            else if (!TextUtils.isEmpty(temp.getPicUrl2()))
                                pic_url = temp.getPicUrl2();
                        }
                        if (!TextUtils.isEmpty(pic_url)) {
                            String dm_pic_name = SuningImageUtil.getImageName(pic_url);
                            // The file sits in the network cache directory under the name
                            // getImageName returns for the URL.
                            String dm_pic_path = Paths.networkCacheDirectory() + File.separator + dm_pic_name;
                            //已缓存的图片不再下载
                            if (!FilesUtils.isExsitPic(dm_pic_path)) {
                                // The download blocks until the bitmap is returned, which this
                                // thread absorbs instead of the caller.
                                Bitmap temp_bitmap = SuningImageUtil.returnBitmap(pic_url, false);

                                try {
                                    // The image is written as JPEG, and after a successful save
                                    // the bitmap is recycled to release its pixel memory, since
                                    // nothing uses it again.
                                    FilesUtils.saveMyBitmap(dm_pic_path, temp_bitmap, true, Bitmap.CompressFormat.JPEG);
                                    SuningLog.d("---dm---", "save Dm bitmap Sucess!");
                                    if (!temp_bitmap.isRecycled()) {
                                        temp_bitmap.recycle();
                                    }
                                } catch (IOException e) {
                                    SuningLog.d("---dm---", "save Dm bitmap error " + e);
                                } catch (Exception e) {
                                    // Other runtime failures in this block are logged under a
                                    // download message, and the loop moves on to the next entry.
                                    SuningLog.d("---dm---", "download Dm bitmap error " + e);
                                }
                            }
                        }
                    }
                }
            };
            thread.start();
        }
    }
}
