/*
 * Holds one review record. It carries the review text, date, user, star score and level, up to two
 * images, a most useful follow-up with its own title, text and two images, a featured flag and a
 * cluster tag string. Besides plain getters and setters it implements Parcelable. writeToParcel
 * writes the fields and CREATOR reads them back in the same fixed order.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首次评价-已购买-已评价id
 */

public class FirstGoodEveluateInfo implements Parcelable {
    private String content; //评论内容
    private String createDate;//评论时间
    private String logonId;//用户
    private double qualityStar;//评论等级分数
    private String levelName;//评论等级
    private String image1;//评论图片1
    private String image2;//评论图片2
    private String zuiTitle;//最有用追评-主标题
    private String zuiContext;//最有用追评-内容
    private String zuiimage1;//最有用追评图片1
    private String zuiimage2;//最有用追评图片2
    private boolean bestFlag;//精选
    private String clusterDecs;//簇标签信息

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public double getQualityStar() {
        return qualityStar;
    }

    public void setQualityStar(double qualityStar) {
        this.qualityStar = qualityStar;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setImage1(String image) {
        this.image1 = image;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage2(String image) {
        this.image2 = image;
    }

    public String getImage2() {
        return image2;
    }

    public String getZuiTitle() {
        return zuiTitle;
    }

    public void setZuiTitle(String zuiTitle) {
        this.zuiTitle = zuiTitle;
    }

    public String getZuiContext() {
        return zuiContext;
    }

    public void setZuiContext(String zuiContext) {
        this.zuiContext = zuiContext;
    }

    public String getZuiimage1() {
        return zuiimage1;
    }

    public void setZuiimage1(String zuiimage1) {
        this.zuiimage1 = zuiimage1;
    }

    public String getZuiimage2() {
        return zuiimage2;
    }

    public void setZuiimage2(String zuiimage2) {
        this.zuiimage2 = zuiimage2;
    }

    public boolean isBestFlag() {
        return bestFlag;
    }

    public void setBestFlag(boolean flag) {
        this.bestFlag = flag;
    }

    /**
     * Rebuilds an object from a parcel made by writeToParcel. Fields are assigned directly,
     * without going through the setters.
     */
    public static final Creator<FirstGoodEveluateInfo> CREATOR = new Creator<FirstGoodEveluateInfo>() {

        @Override
        public FirstGoodEveluateInfo createFromParcel(Parcel source) {
            FirstGoodEveluateInfo firstGoodEveluateInfo = new FirstGoodEveluateInfo();
            // Read order must match writeToParcel exactly: three strings, one double, seven more
            // strings, then an int. Reordering or adding a field on only one side shifts every
            // later value.
            firstGoodEveluateInfo.content = source.readString();
            firstGoodEveluateInfo.createDate = source.readString();
            firstGoodEveluateInfo.logonId = source.readString();
            firstGoodEveluateInfo.qualityStar = source.readDouble();
            firstGoodEveluateInfo.levelName = source.readString();
            firstGoodEveluateInfo.image1 = source.readString();
            firstGoodEveluateInfo.image2 = source.readString();
            firstGoodEveluateInfo.zuiTitle = source.readString();
            firstGoodEveluateInfo.zuiContext = source.readString();
            firstGoodEveluateInfo.zuiimage1 = source.readString();
            firstGoodEveluateInfo.zuiimage2 = source.readString();
            // Any value other than 1 reads as false, which matches the 1 or 0 written for the
            // flag.
            firstGoodEveluateInfo.bestFlag = source.readInt() == 1 ? true : false;
            return firstGoodEveluateInfo;
        }

        @Override
        public FirstGoodEveluateInfo[] newArray(int i) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Any of these strings may be null, since Parcel writes a null string and reads it back as
        // null.
        dest.writeString(this.content);
        dest.writeString(this.createDate);
        dest.writeString(this.logonId);
        dest.writeDouble(this.qualityStar);
        dest.writeString(this.levelName);
        dest.writeString(this.image1);
        dest.writeString(this.image2);
        dest.writeString(this.zuiTitle);
        dest.writeString(this.zuiContext);
        dest.writeString(this.zuiimage1);
        dest.writeString(this.zuiimage2);
        dest.writeInt(bestFlag ? 1 : 0);
    }

    /**
     * This field is not part of the parcel format, so a copy rebuilt by CREATOR has it null.
     */
    public String getClusterDecs() {
        return clusterDecs;
    }

    public void setClusterDecs(String clusterDecs) {
        this.clusterDecs = clusterDecs;
    }
}
