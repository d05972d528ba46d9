/*
 * Parses one already written product review from a JSON object into display fields. Order
 * identifiers come from the top level, and everything else comes from the nested reviewInfo
 * object: voice clip, tag labels, commodity data, rating, text, images, follow-up review and shop
 * data. Each image key goes through getURL to make a 640 and a 100 pixel square URL, and
 * jiexiLabel turns the label array into tag items. The constructor does all the parsing, and the
 * public fields stay mutable afterwards.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import android.os.Environment;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitHasEvaInfo implements Serializable{
    public String shopId;
    /**
     * Starts empty rather than null, so it stays non-null when shopInfo or shopName is missing.
     */
    public String shopName ="";
    public String commodityReviewId;
    public String orderId;
    public String orderTime;
    public String orderType;
    public String omsOrderId;
    public String omsOrderItemId;
    public String orderItemId;
    public int qualityStar;
    public String contentStr;
    public String commodityCode;
    public String commodityName;
    public String publishTime;
    public ArrayList<EvaluateTagItem> evaluateTagItemList;     //评价标签列表

    /**
     * Small and big lists are appended in the same step, so index i in each refers to the same
     * image.
     */
    public ArrayList<String> imageUrlSmall;
    public ArrayList<String> imageUrlBig;

    public boolean againFlag; //是否追评
    public String againReviewContent; //追评内容
    public String againReviewTime; //追评时间
    /**
     * Filled in step with againUrlBig, so both lists always have equal length.
     */
    public ArrayList<String> againUrlSmall;
    public ArrayList<String> againUrlBig;

    public String voiceId ="";
    /**
     * The constructor never sets it, so it is still -1 after parsing.
     */
    public int voiceState = -1; //录音状态
    public String voiceUrl ="";
    public String voicePath ="";
    /**
     * Raw image keys indexed like the server entries; a slot whose entry could not be read stays
     * null.
     */
    public String[] evaPicPath;

    public WaitHasEvaInfo(JSONObject json) {
        // Voice, labels, commodity, images, follow-up and shop data are all read from this nested
        // object rather than from the top level.
        JSONObject reviewObj = json.optJSONObject("reviewInfo");
        this.commodityReviewId = json.optString("commodityReviewId");
        this.orderId = json.optString("orderId");
        this.orderTime = json.optString("orderTime");
        this.orderType = json.optString("orderType");
        this.orderItemId = json.optString("orderItemId");
        this.omsOrderId = json.optString("omsOrderId");
        this.omsOrderItemId = json.optString("omsOrderItemId");
        //获取语音
        boolean isVoice = reviewObj.optBoolean("voiceFlag");
        // The voice fields are built only when voiceFlag is true; otherwise they keep their empty
        // defaults. For example, voiceId v1 gives a remote URL ending in uimg/review/voice/v1.mp3
        // and a local path under external storage ending in v1.mp3.
        if (isVoice){
            JSONObject voiceObj = reviewObj.optJSONObject("reviewVoice");
            voiceId = voiceObj.optString("voiceId");
            voiceUrl = SuningUrl.IMAGE_SUNING_CN_EVA+"uimg/review/voice/"+voiceId+".mp3";
            voicePath =Environment.getExternalStorageDirectory().getPath()+"/suning/audio/"+voiceId+".mp3";
        }

        //标签
        JSONArray jArr = reviewObj.optJSONArray("labelNames");
        // jiexiLabel accepts a null array and returns an empty list, so evaluateTagItemList is
        // never null after construction.
        this.evaluateTagItemList = jiexiLabel(jArr);

        //商品信息
        JSONObject commodityObj = reviewObj.optJSONObject("commodityInfo");
        this.commodityCode = commodityObj.optString("commodityCode");
        this.commodityName = commodityObj.optString("commodityName");
        // The rating and text sit on reviewInfo itself, not on commodityInfo.
        this.qualityStar = reviewObj.optInt("qualityStar");
        this.contentStr = reviewObj.optString("content");
        this.publishTime = reviewObj.optString("publishTime");


        JSONObject picVideInfo  = reviewObj.optJSONObject("picVideInfo");

        // The image lists and evaPicPath are created only when both keys exist; otherwise they
        // remain null, unlike the tag list.
        if(picVideInfo!=null&& picVideInfo.has("imgCount") && picVideInfo.has("imageInfo")){
            //获取到评价图片的总数，分别构造URL大图(640)和URL小图(100)
            int count = picVideInfo.optInt("imgCount");

            //获取单张图片的信息
            JSONArray eachImageInfos = picVideInfo.optJSONArray("imageInfo");
            JSONObject eachImageInfo = null;
            this.imageUrlBig = new ArrayList<String>();
            this.imageUrlSmall = new ArrayList<String>();
            // Sized from imgCount rather than from the array length. An index past the end of the
            // array makes get throw, the catch below handles it, and that slot is left null.
            evaPicPath = new String[count];
            //构造URL小图和URL大图，存入列表中
            for (int index = 0; index < count; index++) {

                try {
                    eachImageInfo = (JSONObject) eachImageInfos.get(index);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                    eachImageInfo = null;
                }
                // URLs are added only for a non-empty url key. With count 3 and one empty key, the
                // URL lists get 2 entries while evaPicPath has 3 slots, so their indexes need not
                // line up.
                if (eachImageInfo != null && eachImageInfo.has("url")){
                    String urlKey = eachImageInfo.optString("url");
                    if(urlKey!=null && !("".equals(urlKey))){
                        //构造两种不同规格的大小图
                        imageUrlBig.add(getURL(urlKey,640));
                        imageUrlSmall.add(getURL(urlKey,100));
                    }

                }
                // The raw key is stored even when it is empty, so every readable entry fills its
                // own slot.
                if (eachImageInfo != null) {
                    evaPicPath[index] = eachImageInfo.optString("url");
                }
            }



        }

        //获取是否有追评
        againFlag= reviewObj.optBoolean("againFlag");
        // Follow-up fields are filled only when againFlag is true and againReview exists;
        // otherwise all four stay null.
        if (this.againFlag){
            JSONObject againObj = reviewObj.optJSONObject("againReview");
            if (againObj!=null){
                this.againReviewContent = againObj.optString("againContent");
                this.againReviewTime =againObj.optString("publishTimeStr");
                //获取追评的图片列表
                JSONArray againJAary = reviewObj.optJSONArray("againReviewImgList");

                // The image array is read from reviewInfo next to againReview. A missing array
                // counts as 0 images, so both lists are still created, empty.
                int imgsCount2 = againJAary == null ? 0 : againJAary.length();
                this.againUrlSmall =new  ArrayList<String>();
                this.againUrlBig =new  ArrayList<String>();
                for (int i=0;i<imgsCount2;i++){
                    // Each imgId yields a 100 and a 640 URL. An empty imgId makes getURL return an
                    // empty string, which is still added.
                    this.againUrlSmall.add(getURL(againJAary.optJSONObject(i).optString("imgId"),100));
                    this.againUrlBig.add(getURL(againJAary.optJSONObject(i).optString("imgId"),640));
                }
            }
        }

        //获取shopId和shopName
        JSONObject shopInfoObj = reviewObj.optJSONObject("shopInfo");
        // Each shop field is overwritten only when its key is present, so shopName keeps its empty
        // default and shopId stays null otherwise.
        if(shopInfoObj!=null){
            if(shopInfoObj.has("shopId")){
                this.shopId = shopInfoObj.optString("shopId");
            }
            if(shopInfoObj.has("shopName")){
                this.shopName = shopInfoObj.optString("shopName");
            }
        }
    }

    /**
     * Builds a square image URL from the shared image prefix. Key abc with dimension 640 becomes
     * prefix + uimg/ZR/share_order/abc_640x640.jpg?from=mobile, and a null or empty key gives an
     * empty string instead.
     */
    private String getURL(String key,int dimension){
        if(key!=null && !("".equals(key))){
            return SuningUrl.IMAGE_SUNING_CN_EVA+"uimg/ZR/share_order/" +key+"_"+dimension+"x"+dimension+".jpg?from=mobile";
        }else {
            return "";
        }

    }

    /**
     * Converts label objects into EvaluateTagItem entries in array order, with a missing labelId
     * becoming 0. A null array gives an empty list, and an entry that is not an object is logged
     * and skipped, so the result can be shorter than the array.
     */
    private ArrayList<EvaluateTagItem> jiexiLabel(JSONArray jArr) {

        ArrayList<EvaluateTagItem> tagrItems = new ArrayList<EvaluateTagItem>();
        /**判断数组是否合法*/
        int labelCount = jArr == null ? 0 : jArr.length();
        //得到每个传递过来的标签对象
        for(int index = 0;index<labelCount;index++){
            JSONObject labelObj = null;
            try {
                labelObj = jArr.getJSONObject(index);
                tagrItems.add(new EvaluateTagItem(labelObj.optInt("labelId"),labelObj.optString("labelName")));
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }

        }
        return tagrItems;
    }



}
