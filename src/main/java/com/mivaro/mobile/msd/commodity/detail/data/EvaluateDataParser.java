/*
 * Turns an evaluation JSON response into an EveluateGeneralInfo and stores it in the set's
 * mEveluateGeneralInfo field. parse acts only when the set, its product info and the response are
 * all non-null. parseEvaluate then reads the summary counts, builds the label list from
 * "labelList", and walks "reviewList". For each review entry it builds a FirstGoodEveluateInfo
 * through parseFirstGood, which in turn uses parseAgainReview and parseCluster, plus an
 * EvaListItemInfo from the same JSON entry. Each call that passes the null checks replaces the
 * stored info with a new object; otherwise the set is left unchanged.
 */
package com.mivaro.mobile.msd.commodity.detail.data;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.FirstGoodEveluateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品评价数据解析
 */
public class EvaluateDataParser {

    /**
     * 解析商品评价数据
     */
    public void parse(JSONObject response, CommodityInfoSet commodityInfoSet) {
        if (null != commodityInfoSet && null != commodityInfoSet.getProductInfo() && null != response) {
            parseEvaluate(response, commodityInfoSet);
        }
    }

    /**
     * 解析商品评价数据
     */
    private void parseEvaluate(JSONObject response, CommodityInfoSet commodityInfoSet) {
        EveluateGeneralInfo evaluateGeneralInfo = new EveluateGeneralInfo();

        // 解析内容概要，goodRate、reviewCount、orderShowCount
        parseGeneralInfo(evaluateGeneralInfo, response);

        JSONObject labelObj;
        ArrayList<EveLuateToplabel> labelList = new ArrayList<EveLuateToplabel>();
        JSONArray labelArray = response.optJSONArray("labelList");
        // A missing array counts as zero entries, so the lists stored below are empty rather than
        // null.
        int labelCount = labelArray == null ? 0 : labelArray.length();
        for (int i = 0; i < labelCount; i++) {
            labelObj = labelArray.optJSONObject(i);
            parseTopLabel(labelObj, labelList);
        }

        JSONObject reviewObj;
        ArrayList<FirstGoodEveluateInfo> reviewList = new ArrayList<FirstGoodEveluateInfo>();
        JSONArray reviewArray = response.optJSONArray("reviewList");
        List<EvaListItemInfo> evaListItemInfoList = new ArrayList<EvaListItemInfo>();
        int reviewCount = reviewArray == null ? 0 : reviewArray.length();
        // An EvaListItemInfo is added for every index, with null for entries that are not objects,
        // while parseFirstGood skips those; the two review lists line up one to one only when
        // every entry is an object.
        for (int i = 0; i < reviewCount; i++) {
            reviewObj = reviewArray.optJSONObject(i);
            parseFirstGood(reviewObj, reviewList);
            evaListItemInfoList.add(new EvaListItemInfo(reviewArray.optJSONObject(i)));
        }
        evaluateGeneralInfo.setmLabelList(labelList);
        evaluateGeneralInfo.setmReviewList(reviewList);
        evaluateGeneralInfo.setEvaListItemInfo(evaListItemInfoList);
        commodityInfoSet.mEveluateGeneralInfo = evaluateGeneralInfo;
    }

    /**
     * 评价内容概要
     */
    private void parseGeneralInfo(EveluateGeneralInfo evaGeneralInfo, JSONObject response) {
        if (evaGeneralInfo != null && response != null) {
            try {
                // optInt gives 0 for a missing or non-numeric value, so an absent "goodRate" is
                // stored as 0.
                evaGeneralInfo.setReviewCount(response.optInt("reviewCount"));
                evaGeneralInfo.setGoodRate(response.optInt("goodRate"));
                evaGeneralInfo.setOrderShowCount(response.optInt("orderShowCount"));
            } catch (NumberFormatException e) {
                // 转换异常，吃掉异常信息
                SuningLog.e("ProductAffiliatedAnalysis", e);
            }
        }
    }

    /**
     * 评价标签
     */
    private void parseTopLabel(JSONObject response, List<EveLuateToplabel> mLabelList) {
        if (null != mLabelList && null != response) {
            EveLuateToplabel eveluateLabel = new EveLuateToplabel();
            try {
                eveluateLabel.setCount(response.optInt("labelCnt"));
                eveluateLabel.setName(response.optString("labelName"));
                eveluateLabel.setUniqueId(response.optInt("labelId"));
            } catch (NumberFormatException e) {
                // 转换异常，吃掉异常信息
                SuningLog.e("ProductAffiliatedAnalysis", e);
            }
            // A label is added even when its fields are absent, in which case it has count and id
            // 0 and an empty name.
            mLabelList.add(eveluateLabel);
        }
    }

    /**
     * 解析首条评价
     */
    private void parseFirstGood(JSONObject object, List<FirstGoodEveluateInfo> reviewList) {
        if (object != null) {
            String creatTime = object.optString("publishTime");
            // A publishTime longer than 10 characters keeps only its first 10; for example, a
            // 19-character timestamp becomes 10 characters. Shorter or absent values ("") are
            // stored as they are.
            if (creatTime != null && creatTime.length() > 10) {
                creatTime = creatTime.substring(0, 10);
            }
            FirstGoodEveluateInfo firstGoodInfo = new FirstGoodEveluateInfo();
            firstGoodInfo.setContent(object.optString("content"));
            firstGoodInfo.setCreateDate(creatTime);
            firstGoodInfo.setLogonId(object.optString("nickName"));
            firstGoodInfo.setLevelName(object.optString("levelName"));
            firstGoodInfo.setBestFlag(object.optBoolean("bestFlag"));

            JSONObject jobViewZui = object.optJSONObject("againReview");
            parseAgainReview(jobViewZui, firstGoodInfo);
            // 设置商品星数
            double qualityStar = 0.0;
            try {
                // optDouble returns the 0.0 fallback for a missing or non-numeric qualityStar.
                qualityStar = object.optDouble("qualityStar", 0.0);
            } catch (NumberFormatException e) {
                qualityStar = 0.0;
            }
            firstGoodInfo.setQualityStar(qualityStar);

            // 解析Cluster数据
            parseCluster(object.optJSONObject("commodityInfo"), firstGoodInfo);

            reviewList.add(firstGoodInfo);
        }
    }

    /**
     * 追评
     */
    private void parseAgainReview(JSONObject object, FirstGoodEveluateInfo firstGoodInfo) {
        if (object != null) {
            firstGoodInfo.setZuiTitle(object.optString("publishTimeStr"));
            firstGoodInfo.setZuiContext(object.optString("againContent"));
            JSONArray picArr = object.optJSONArray("againReviewImgList");
            String imgId;
            int picCount = picArr == null ? 0 : picArr.length();
            // Only the first two image entries are read into Zuiimage1 and Zuiimage2; any further
            // ones are ignored, and an empty array sets neither.
            if (picArr != null) {
                if (picCount > 0) {
                    imgId = picArr.optJSONObject(0).optString("imgId");
                    firstGoodInfo.setZuiimage1(imgId);
                }
                if (picCount > 1) {
                    imgId = picArr.optJSONObject(1).optString("imgId");
                    firstGoodInfo.setZuiimage2(imgId);
                }
            }
        }
    }

    /**
     * 解析Cluster数据
     */
    private void parseCluster(JSONObject object, FirstGoodEveluateInfo firstGoodInfo) {
        if (object != null) {
            StringBuffer clusterBuffer = new StringBuffer();
            // Builds charaterDesc1, then a comma and charaterDesc2 only when charaterDesc2 is
            // non-empty. For example, "Red" and "XL" give "Red,XL"; "Red" with an empty second
            // gives "Red"; and a missing first with "XL" gives ",XL".
            if (object.has("charaterDesc1")) {
                clusterBuffer.append(object.optString("charaterDesc1"));
            }

            if (object.has("charaterDesc2")) {
                if (!TextUtils.isEmpty(object.optString("charaterDesc2"))) {
                    clusterBuffer.append(",");
                    clusterBuffer.append(object.optString("charaterDesc2"));
                } else
                    clusterBuffer.append(object.optString("charaterDesc2"));
            }

            // When commodityInfo is absent, nothing is set here and the cluster description is
            // left unset.
            firstGoodInfo.setClusterDecs(clusterBuffer.toString());
        }

    }
}
