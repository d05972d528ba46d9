/*
 * Turns a review-summary JSON response into an EveluateGeneralInfo and stores it in
 * CommodityInfoSet.mEveluateGeneralInfo. parseEvaluateInfo checks its inputs and then hands off to
 * parseEvaluateList. That method reads the counts, builds one label per "labelList" element and
 * two lists from each "reviewList" element, then attaches all three lists before assigning the
 * result. A missing array gives an empty list rather than null.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.FirstGoodEveluateInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateInfoParser {

    /**
     * Nothing is written when infoSet, its product info or the response is null, so any earlier
     * mEveluateGeneralInfo stays in place.
     */
    public void parseEvaluateInfo(JSONObject response, CommodityInfoSet infoSet) {
        if (infoSet != null && infoSet.getProductInfo() != null && response != null) {
            parseEvaluateList(response, infoSet);
        }
    }

    private void parseEvaluateList(JSONObject evaluateJo, CommodityInfoSet infoSet) {
        EveluateGeneralInfo evaGeneralInfo = new EveluateGeneralInfo();
        fillGeneralInfo(evaGeneralInfo, evaluateJo);
        ArrayList<EveLuateToplabel> listTagInfo = new ArrayList<>();
        JSONArray labelList = evaluateJo.optJSONArray("labelList");
        int labelSize = 0;
        if (labelList != null) {
            labelSize = labelList.length();
        }
        // labelSize stays 0 when "labelList" is absent, so the loop is skipped. Elements that are
        // not JSON objects come back as null and are dropped by parseTopLabel.
        for (int i = 0; i < labelSize; i++) {
            JSONObject labelObj = labelList.optJSONObject(i);
            parseTopLabel(labelObj, listTagInfo);
        }

        ArrayList<FirstGoodEveluateInfo> listReviewInfo = new ArrayList<>();
        JSONArray reviewList = evaluateJo.optJSONArray("reviewList");
        List<EvaListItemInfo> reviewListNew = new ArrayList<>();
        int reviewSize = 0;
        if (reviewList != null) {
            reviewSize = reviewList.length();
        }
        // Each index feeds two lists. parseReview adds a FirstGoodEveluateInfo but returns early
        // for a non-object element. The EvaListItemInfo, built from the same raw element, is added
        // at every index, so the two lists can differ in length.
        for (int i = 0; i < reviewSize; i++) {
            JSONObject reviewObj = reviewList.optJSONObject(i);
            parseReview(reviewObj, listReviewInfo);
            reviewListNew.add(new EvaListItemInfo(reviewList.optJSONObject(i)));
        }

        evaGeneralInfo.setmLabelList(listTagInfo);
        evaGeneralInfo.setmReviewList(listReviewInfo);
        evaGeneralInfo.setEvaListItemInfo(reviewListNew);
        // The summary is assigned only after all three lists are attached, so the set never holds
        // a partly built summary from this call.
        infoSet.mEveluateGeneralInfo = evaGeneralInfo;
    }

    /**
     * optInt returns 0 for a missing field or one that cannot be read as a number, so each count
     * is 0 in those cases.
     */
    private void fillGeneralInfo(EveluateGeneralInfo eveluateGeneralInfo, JSONObject result) {
        if (eveluateGeneralInfo != null && result != null) {
            try {
                eveluateGeneralInfo.setReviewCount(result.optInt("reviewCount"));
                eveluateGeneralInfo.setGoodRate(result.optInt("goodRate"));
                eveluateGeneralInfo.setOrderShowCount(result.optInt("orderShowCount"));
            } catch (NumberFormatException e) {
                SuningLog.e("ProductAffiliatedAnalysis", e);
            }
        }
    }

    /**
     * labelCnt and labelId default to 0, and labelName defaults to "", when absent; a label object
     * is added even if every field took its default.
     */
    private void parseTopLabel(JSONObject labelObj, List<EveLuateToplabel> listTagInfo) {
        if (listTagInfo != null && labelObj != null) {
            EveLuateToplabel evaluateTopLabel = new EveLuateToplabel();
            try {
                evaluateTopLabel.setCount(labelObj.optInt("labelCnt"));
                evaluateTopLabel.setName(labelObj.optString("labelName"));
                evaluateTopLabel.setUniqueId(labelObj.optInt("labelId"));
            } catch (NumberFormatException e) {
                SuningLog.e("ProductAffiliatedAnalysis", e);
            }
            listTagInfo.add(evaluateTopLabel);
        }
    }

    private void parseReview(JSONObject reviewObj, List<FirstGoodEveluateInfo> listReviewInfo) {
        if (reviewObj == null) {
            return;
        }
        // publishTime is cut to its first 10 characters. A 19-character value keeps characters 0
        // to 9, while a value of 10 characters or fewer is kept whole.
        String timeStr = reviewObj.optString("publishTime");
        String publishTime = timeStr;
        if (timeStr != null && timeStr.length() > 10) {
            publishTime = timeStr.substring(0, 10);
        }
        FirstGoodEveluateInfo evaReviewInfo = new FirstGoodEveluateInfo();
        evaReviewInfo.setContent(reviewObj.optString("content"));
        evaReviewInfo.setCreateDate(publishTime);
        evaReviewInfo.setLogonId(reviewObj.optString("nickName"));
        evaReviewInfo.setLevelName(reviewObj.optString("levelName"));
        evaReviewInfo.setBestFlag(reviewObj.optBoolean("bestFlag"));
        // "againReview" is optional; when it is absent, the zui fields are not set.
        JSONObject zuijiafucreateRview = reviewObj.optJSONObject("againReview");
        if (zuijiafucreateRview != null) {
            fillAgainReview(zuijiafucreateRview, evaReviewInfo);
        }
        // optDouble falls back to 0 when "qualityStar" is missing or not numeric, so the star
        // value defaults to 0.
        double qualityStar = 0;
        try {
            qualityStar = reviewObj.optDouble("qualityStar", 0);
        } catch (NumberFormatException e) {
        }
        evaReviewInfo.setQualityStar(qualityStar);
        JSONObject commodityInfo;
        commodityInfo = reviewObj.optJSONObject("commodityInfo");
        if (commodityInfo != null) {
            fillCharacterDesc(commodityInfo, evaReviewInfo);
        }
        listReviewInfo.add(evaReviewInfo);
    }

    /**
     * Only the first two entries of "againReviewImgList" are read, their "imgId" values going to
     * zuiimage1 and zuiimage2 in order; further entries are ignored.
     */
    private void fillAgainReview(JSONObject againReview, FirstGoodEveluateInfo evaluateInfo) {
        if (againReview != null) {
            evaluateInfo.setZuiTitle(againReview.optString("publishTimeStr"));
            evaluateInfo.setZuiContext(againReview.optString("againContent"));
            JSONArray jsonArray = againReview.optJSONArray("againReviewImgList");
            int length = 0;
            if (jsonArray != null) {
                length = jsonArray.length();
            }
            if (jsonArray != null) {
                if (length > 0) {
                    JSONObject jo = jsonArray.optJSONObject(0);
                    evaluateInfo.setZuiimage1(jo.optString("imgId"));
                }

                if (length > 1) {
                    JSONObject jo = jsonArray.optJSONObject(1);
                    evaluateInfo.setZuiimage2(jo.optString("imgId"));
                }
            }
        }
    }

    /**
     * Joins charaterDesc1 and charaterDesc2 with a comma only when the second is non-empty. For
     * example, "Red" with "XL" gives "Red,XL", "Red" with "" gives "Red", and with neither key
     * present the result is "".
     */
    private void fillCharacterDesc(JSONObject commodityInfo, FirstGoodEveluateInfo evaluateInfo) {
        if (commodityInfo != null) {
            StringBuffer clusterDc = new StringBuffer();
            if (commodityInfo.has("charaterDesc1")) {
                clusterDc.append(commodityInfo.optString("charaterDesc1"));
            }

            if (commodityInfo.has("charaterDesc2")) {
                if (!TextUtils.isEmpty(commodityInfo.optString("charaterDesc2"))) {
                    clusterDc.append(",");
                    clusterDc.append(commodityInfo.optString("charaterDesc2"));
                } else {
                    clusterDc.append(commodityInfo.optString("charaterDesc2"));
                }
            }
            evaluateInfo.setClusterDecs(clusterDc.toString());
        }
    }

}
