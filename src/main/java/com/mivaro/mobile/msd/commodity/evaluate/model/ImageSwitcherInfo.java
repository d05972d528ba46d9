/*
 * Selects which image URL lists a picture viewer shows, either the first review's or the
 * follow-up's, taken from a review list item or a WaitHasEvaInfo entry. The lists are assigned by
 * reference, not copied, so later changes on the source object also show here.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片展示类
 */
public class ImageSwitcherInfo implements Serializable {
    public ArrayList<String> urlSmall;
    public ArrayList<String> urlBig;
    public ArrayList<EvaEachImageInfo> eachImageList;

    /**
     * Only this constructor sets eachImageList; the other two leave it null.
     */
    public ImageSwitcherInfo(EvaListItemInfo evaListItemInfo, boolean isAgain, ArrayList<EvaEachImageInfo> eachImageList) {

        if (isAgain) {
            urlBig = evaListItemInfo.againUrlBig;
            urlSmall = evaListItemInfo.againUrlSmall;
        } else {
            urlBig = evaListItemInfo.imageUrlBig;
            urlSmall = evaListItemInfo.imageUrlSmall;
        }
        this.eachImageList = eachImageList;
    }

    /**
     * Reads the same four list fields from WaitHasEvaInfo, so a null list on the source gives null
     * here.
     */
    public ImageSwitcherInfo(WaitHasEvaInfo waitEvaluateInfo, boolean isAgain) {
        if (isAgain) {
            urlBig = waitEvaluateInfo.againUrlBig;
            urlSmall = waitEvaluateInfo.againUrlSmall;
        } else {
            urlBig = waitEvaluateInfo.imageUrlBig;
            urlSmall = waitEvaluateInfo.imageUrlSmall;
        }
    }

    public ImageSwitcherInfo(EvaListItemInfo evaListItemInfo, boolean isAgain) {
        if (isAgain) {
            urlBig = evaListItemInfo.againUrlBig;
            urlSmall = evaListItemInfo.againUrlSmall;
        } else {
            urlBig = evaListItemInfo.imageUrlBig;
            urlSmall = evaListItemInfo.imageUrlSmall;
        }
    }
}
