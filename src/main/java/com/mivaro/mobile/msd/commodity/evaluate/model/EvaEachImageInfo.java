/*
 * Describes one image in a review's flattened image list, copying the review's author, score, text
 * and product code onto each image so a viewer can show them beside it.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

public class EvaEachImageInfo implements Serializable {
    public boolean isReport;
    public String nickName;
    public String contentStr;
    public String imageBigUrl;//大图url
    public String imageId;
    public String index;//当前第几张
    public int score;
    public int commodityReviewId;
    public String commodityCode;

    /**
     * index is a display label of the form position/total, for example "2/5"; isReport is not set
     * here and starts false.
     */
    public EvaEachImageInfo(String nickName, int commodityReviewId, int score,
                            String contentStr, String commodityCode, String imageBigUrl, String imageId, String index) {
        this.nickName = nickName;
        this.commodityReviewId = commodityReviewId;
        this.score = score;
        this.contentStr = contentStr;
        this.imageBigUrl = imageBigUrl;
        this.imageId = imageId;
        this.commodityCode = commodityCode;
        this.index = index;
    }
}
