/*
 * Parses one product review from a JSON object into display fields: author, rating, text, a
 * combined spec and shop label, image URL lists for the first review and any follow-up, an
 * optional voice clip and a reply. The constructor calls the private helpers in a fixed order.
 * setPicVideInfo and setAgainReview both append image ids to the shared totalImageId list, which
 * the constructor then turns into eachImageList. getURL builds each URL from an image id at size
 * 640 for large images or 100 for thumbnails.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaListItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bestFlag;//精选标志
    public String nickName;
    public String contentStr;
    public String publishTime;
    public int commodityReviewId;
    public int score;
    public String commodityCode;
    public String color_version_supplier_Name;
    public ArrayList<String> imageUrlBig;
    public ArrayList<String> imageUrlSmall;
    public String againReviewContent;//追评内容
    public String againReviewTime;//追加时间
    public ArrayList<String> againUrlBig;
    public ArrayList<String> againUrlSmall;
    public String replyListText;//回复内容
    public String replyListUserName;//回复用户
    public String levelName;/*用户级别*/

    public ArrayList<EvaEachImageInfo> eachImageList;
    /**
     * Holds every image id in parse order, first-review images followed by follow-up images; it is
     * read once at the end of the constructor.
     */
    private ArrayList<String> totalImageId = new ArrayList<>();
    //声音
    public String voiceId = "";
    public int voiceState = 266;
    public String voiceUrl = "";
    public String voicePath = "";
    //大图下标
    public int picTotalPosition = 0;
    //追评最小下标
    public int againMinPosition = 0;

    /**
     * A null object leaves every field at its default, so the URL lists and eachImageList all stay
     * null.
     */
    public EvaListItemInfo(JSONObject jsonObj) {
        if (jsonObj != null) {
            if (jsonObj.optBoolean("voiceFlag")) {
                JSONObject voice = jsonObj.optJSONObject("reviewVoice");
                if (null != voice) {
                    voiceId = voice.optString("voiceId");
                    // The voice id names both the remote file and the local path under external
                    // storage; without voiceFlag or reviewVoice all three voice strings stay
                    // empty.
                    voiceUrl = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/review/voice/" + voiceId + ".mp3";
                    voicePath = Environment.getExternalStorageDirectory().getPath() + "/suning/audio/" + voiceId + ".mp3";
                }
            }
            bestFlag = jsonObj.optBoolean("bestFlag");
            contentStr = jsonObj.optString("content");
            publishTime = jsonObj.optString("publishTime");
            commodityReviewId = jsonObj.optInt("commodityReviewId");

            score = jsonObj.optInt("qualityStar");
            JSONObject userInfoJsonObj = jsonObj.optJSONObject("userInfo");
            if (userInfoJsonObj != null) {
                nickName = userInfoJsonObj.optString("nickName");
                levelName = userInfoJsonObj.optString("levelName");
            }
            JSONObject commodityInfoJsonObj = jsonObj.optJSONObject("commodityInfo");
            if (null != commodityInfoJsonObj) {
                commodityCode = commodityInfoJsonObj.optString("commodityCode");//商品编码
            }
            // Reset to empty before setCommodityInfo and setShopInfo append to it, in that order,
            // so the shop name always comes last.
            color_version_supplier_Name = "";
            setCommodityInfo(jsonObj.optJSONObject("commodityInfo"));
            setShopInfo(jsonObj);
            if (jsonObj.optBoolean("picVideoFlag")) {
                setPicVideInfo(jsonObj);
            }
            // Marks where follow-up images start in the combined list: with three first-review
            // images, the follow-up ids begin at index 3. This must run after setPicVideInfo and
            // before setAgainReview.
            if (imageUrlBig == null) {
                againMinPosition = 0;
            } else {
                againMinPosition = imageUrlBig.size();
            }
            if (jsonObj.optBoolean("againFlag")) {
                setAgainReview(jsonObj);
            }

            JSONObject reply = jsonObj.optJSONObject("replyInfo");
            if (null != reply) {
                // Only reply user types 3 and 2 are kept; any other type leaves both reply fields
                // null.
                int userType = reply.optInt("replyUserType");
                if (userType == 3 || userType == 2) {
                    replyListText = reply.optString("replyContent");
                    replyListUserName = reply.optString("replyUserNickName");
                }
            }
            // 组装所有的图片列表：eachImageList
            int sizeT = totalImageId.size();
            // Each entry gets a 640 URL and a label, so four ids are labelled 1/4 through 4/4;
            // with no ids the list is empty, not null.
            eachImageList = new ArrayList<>(sizeT);
            for (int i = 0; i < sizeT; i++) {
                String imgId = totalImageId.get(i);
                eachImageList.add(new EvaEachImageInfo(nickName, commodityReviewId, score, contentStr, commodityCode,
                        getURL(imgId, 640), imgId, (i + 1) + "/" + sizeT));
            }
        }
    }

    /**
     * 获得图片的url
     */
    private String getURL(String imgId, int viewType) {
        // For id "abc" at size 100 the result is the image host followed by
        // uimg/ZR/share_order/abc_100x100.jpg?from=mobile; a null or empty id gives "".
        if (imgId != null && !"".equals(imgId)) {
            String url = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/ZR/share_order/" + imgId
                    + "_" + viewType + "x" + viewType + ".jpg?from=mobile";
            return url;
        }
        return "";
    }

    private boolean checkString(String s) {
        return null != s && !"".equals(s);
    }

    /**
     * 设置商品信息
     */
    private void setCommodityInfo(JSONObject commodityInfoJsonObj) {
        // Produces labels such as "Red,64GB": charaterDesc1 first, then a comma and charaterDesc2
        // whenever charaterDesc2 is non-empty. A null commodityInfo leaves the label unchanged.
        if (null != commodityInfoJsonObj) {
            if (commodityInfoJsonObj.has("charaterDesc1")) {
                color_version_supplier_Name = commodityInfoJsonObj.optString("charaterDesc1");
            }
            if (commodityInfoJsonObj.has("charaterDesc2")) {
                String str2 = commodityInfoJsonObj.optString("charaterDesc2");
                if (checkString(str2)) {
                    color_version_supplier_Name = color_version_supplier_Name + ",";
                    color_version_supplier_Name = color_version_supplier_Name + str2;
                } else {
                    color_version_supplier_Name = color_version_supplier_Name + str2;
                }
            }
        }
    }

    /**
     * 设置店铺信息
     */
    private void setShopInfo(JSONObject jsonObj) {
        JSONObject shopInfoJsonObj = jsonObj.optJSONObject("shopInfo");
        // The shop name is appended after ", " when the label already has text and is used alone
        // otherwise; an empty shop name changes nothing.
        if (null != shopInfoJsonObj) {
            String shopName = shopInfoJsonObj.optString("shopName");
            if (checkString(shopName)) {
                if (checkString(color_version_supplier_Name)) {
                    color_version_supplier_Name += ", " + shopName;
                } else {
                    color_version_supplier_Name = shopName;
                }
            }
        }
    }

    /**
     * Needs both imgCount and imageInfo, or the URL lists stay null. An index past the end of the
     * array throws JSONException, which is logged, so that slot is skipped. Entries without a
     * non-empty url add nothing, which keeps imageUrlBig, imageUrlSmall and the added ids equal in
     * length.
     */
    private void setPicVideInfo(JSONObject jsonObj) {
        // 图片详情
        JSONObject picVideInfoJsonObj = jsonObj.optJSONObject("picVideInfo");
        if ((null != picVideInfoJsonObj) && picVideInfoJsonObj.has("imgCount")
                && picVideInfoJsonObj.has("imageInfo")) {
            int picSize = picVideInfoJsonObj.optInt("imgCount");
            JSONArray picJsonArray = picVideInfoJsonObj.optJSONArray("imageInfo");
            imageUrlBig = new ArrayList<>();
            imageUrlSmall = new ArrayList<>();
            for (int i = 0; i < picSize; i++) {
                JSONObject info = null;
                try {
                    info = (JSONObject) picJsonArray.get(i);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
                if ((null != info) && info.has("url")) {
                    String imgId = info.optString("url");
                    if (!TextUtils.isEmpty(imgId)) {
                        String bigUrl = getURL(imgId, 640);
                        imageUrlBig.add(bigUrl);
                        String url = getURL(imgId,
                                100);
                        imageUrlSmall.add(url);
                        totalImageId.add(imgId);
                    }
                }
            }
        }
    }

    /**
     * 设置再次评价的内容
     */
    private void setAgainReview(JSONObject jsonObj) {
        // The text and time come from againReview, but the images come from the top-level
        // againReviewImgList. Both URL lists are created whenever againReview exists, so they are
        // empty rather than null when it has no images.
        JSONObject againReview = jsonObj
                .optJSONObject("againReview");
        if (null != againReview) {
            againReviewContent = againReview
                    .optString("againContent");
            againReviewTime = againReview
                    .optString("publishTimeStr");
            JSONArray againUrlsArray = jsonObj
                    .optJSONArray("againReviewImgList");
            int againUrlSize = 0;
            if (null != againUrlsArray) {
                againUrlSize = againUrlsArray.length();
            }
            againUrlSmall = new ArrayList<>();
            againUrlBig = new ArrayList<>();
            for (int i = 0; i < againUrlSize; i++) {
                String imgId = againUrlsArray.optJSONObject(i).optString("imgId");
                if (TextUtils.isEmpty(imgId)) {
                    continue;
                }
                String url = getURL(imgId,
                        100);
                againUrlSmall.add(url);
                String bigUrl = getURL(imgId,
                        640);
                againUrlBig.add(bigUrl);
                totalImageId.add(imgId);
            }
        }

    }
}
