/*
 * Fetches the DM list for the city stored in preferences, turns each "data" entry into a
 * DmNewBean, saves the list under the "dm_history_data" preference and caches one image per entry
 * in the network cache directory. The network framework calls getUrl to build the request and then
 * onNetResponse, which hands the JSON to parseResponse. parseResponse reports success once parsing
 * ends, while saving and image downloads run later on a thread started by saveHistory. A network
 * error only returns a failed result and leaves the saved history as it was.
 */
package com.mivaro.mobile.msd.base.dm.effect;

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
import com.mivaro.dl.ebuy.utils.FilesUtils;
import com.mivaro.dl.ebuy.utils.Paths;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取当前城市的DM数据并缓存其图片
 */
public class DmTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject response = (JSONObject) result;
        return parseResponse(response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The URL is built from the host, the DM version name and the stored city code, so each
        // city and version fetches its own file; when no "cityCode" preference is stored, the
        // default passed here is used.
        final DeviceInfoService mDeviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        // Only an environment equal to "prd", ignoring case, uses the production API host; any
        // other value uses the other host.
        StringBuilder url = new StringBuilder("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)?SuningUrl.API_M_SUNING_COM : "http://api-sit.example/");
        url.append("dm/").append("getEffectDM_AndroidPhone_SNXD_").append(mDeviceInfoService.versionNameDM).append("_")
                .append(SuningSP.getInstance().getPreferencesVal("cityCode", "9173")).append(".html");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No parameters are sent; the URL path alone selects the data.
        List<NameValuePair> params = new ArrayList<>();
        return params;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        // A missing or non-array "data" gives null, and an empty array is handled the same way:
        // dmList stays empty, and that empty list still replaces any saved history.
        JSONArray data = response.optJSONArray("data");
        final ArrayList<DmNewBean> dmList = new ArrayList<>();
         if(data!=null&&data.length()>0){
        for (int i = 0; i < data.length(); i++) {
            try {
                // An element that is not a JSON object throws here; it is logged and skipped, so
                // the remaining entries are still parsed. optString returns "" for absent keys, so
                // parsed fields are never null.
                JSONObject jsonObject = data.getJSONObject(i);
                DmNewBean bean = new DmNewBean();
                bean.setId(jsonObject.optString("id"));
                bean.setVersionId(jsonObject.optString("versionId"));
                bean.setTypeName(jsonObject.optString("typeName"));
                bean.setPicName(jsonObject.optString("picName"));
                // The response keys "picUrla" and "picUrlb" fill picUrl1 and picUrl2.
                bean.setPicUrl1(jsonObject.optString("picUrla"));
                bean.setPicUrl2(jsonObject.optString("picUrlb"));
                bean.setAdvertIds(jsonObject.optString("advertIds"));
                bean.setAdvertType(jsonObject.optString("advertType"));
                bean.setDmStartTime(jsonObject.optString("dmStartTime"));
                bean.setDmEndTime(jsonObject.optString("dmEndTime"));
                bean.setTid(jsonObject.optString("tid"));

                dmList.add(bean);
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }
         }
        saveHistory(dmList);

        // Success is returned even when nothing was parsed, and before the history or any image
        // has been saved.
        return new BasicNetResult(true);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * The background thread keeps reading dmList after this method returns, so the list is handed
     * over and must not be changed afterwards.
     */
    private void saveHistory(final ArrayList<DmNewBean> dmList) {
        if (dmList == null) {
            SuningSP.getInstance().putPreferencesObj("dm_history_data", new ArrayList<DmNewBean>());
            return;
        }
        // 另起线程来保存历史
        new Thread() {
            @Override
            public void run() {
                SuningSP.getInstance().putPreferencesObj("dm_history_data", dmList);
                final SuningApplication instances = SuningApplication.getInstance();
                int dh = instances.getDeviceInfoService().getScreenHeight(instances);
                int dw = instances.getDeviceInfoService().getScreenWidth(instances);
                // Example: a 1920x1080 screen gives true, while exactly 800x480 gives false
                // because both comparisons are strict.
                boolean isBigMap = dh > 800 && dw > 480;// 屏幕大于800x480时优先使用picUrl2
                Bitmap bitmap;
                String url;
                for (int i = 0, size = dmList.size(); i < size; i++) {
                    DmNewBean bean = dmList.get(i);
                    // Each entry takes the URL preferred for this screen size and falls back to
                    // the other one; if both are empty, the entry is skipped.
                    url = isBigMap ? (!TextUtils.isEmpty(bean.getPicUrl2()) ? bean.getPicUrl2() : (!TextUtils.isEmpty(bean.getPicUrl1()) ? bean.getPicUrl1() : ""))
                            : (!TextUtils.isEmpty(bean.getPicUrl1()) ? bean.getPicUrl1() : (!TextUtils.isEmpty(bean.getPicUrl2()) ? bean.getPicUrl2() : ""));
                    if (!TextUtils.isEmpty(url)) {
                        String imgName = SuningImageUtil.getImageName(url);
                        String strPictureDir = Paths.networkCacheDirectory()
                                + File.separator + imgName;
                        // Images already cached under the same name are not downloaded again, so
                        // repeated fetches only pull new pictures.
                        if (!FilesUtils.isExsitPic(strPictureDir)) {
                            bitmap = SuningImageUtil.returnBitmap(url, false);
                            try {
                                FilesUtils.saveMyBitmap(strPictureDir,
                                        bitmap, true, Bitmap.CompressFormat.JPEG);
                                SuningLog.d("---dm---", "save Dm bitmap Sucess!");
                                // Recycling frees the bitmap's pixel memory once it is written,
                                // and is reached only when saving succeeded.
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            } catch (IOException e) {
                                SuningLog.d("---dm---", "save Dm bitmap error " + e);
                            } catch (Exception e) {
                                SuningLog.d("---dm---", "download Dm bitmap error " + e);
                            }
                        }
                    }
                }
            }
        }.start();

    }
}
