/*
 * Describes one advertisement: an id, an int position, jump targets, several image addresses, an
 * activity name and rule, a display flag and a splash background. It travels between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must handle the thirteen
 * values in exactly the same order. It can also be copied through clone, which getAdvertising
 * wraps. With the no-argument constructor every string field starts null and position starts at 0.
 */
package com.mivaro.mobile.msd.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告对象信息
 */
public class Advertising implements Parcelable, Cloneable {

    /** 广告ID */
    private String advertisementId;
    /** 广告位置 */
    private int position;
    /** 跳转位置id描述 */
    private String model;
    /** 跳转位置描述 */
    private String url;
    /**新结构key*/
    private String newUrl;
    /** 广告（大）URL */
    private String imgurl;
    /** 活动名称 */
    private String activeName;
    /** 活动规则 */
    private String activeRule;
    /**广告BigImage地址*/
    private String bigImage;
    /**广告innerImage地址*/
    private String innerImage;
    /**广告innerImageURL地址*/
    private String innerImageURL;
    /**底部大图 \角标 判断*/
    private String define;

    /**开屏闪屏背景图*/
    private String background;

    /**
     * Rebuilds an instance by reading twelve strings and one int in the order writeToParcel wrote
     * them, with activeRule last even though it is declared earlier. A Parcel carries no field
     * names, so reading in any other order would put values into the wrong fields without an
     * error.
     */
    public Advertising(Parcel in) {
        advertisementId = in.readString();
        position = in.readInt();
        model = in.readString();
        url = in.readString();
        newUrl = in.readString();
        imgurl = in.readString();
        activeName = in.readString();
        bigImage = in.readString();
        innerImage = in.readString();
        innerImageURL = in.readString();
        define = in.readString();
        background = in.readString();
        activeRule = in.readString();
    }

    /**
     * Leaves all strings null and position 0, for callers that fill the object through setters.
     */
    public Advertising() {};

    @Override
    public String toString() {
        // Lists all thirteen fields; a null string prints as the text null inside the quotes.
        return "Advertising{" +
                "advertisementId='" + advertisementId + '\'' +
                ", position=" + position +
                ", model='" + model + '\'' +
                ", url='" + url + '\'' +
                ", newUrl='" + newUrl + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", activeName='" + activeName + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", innerImage='" + innerImage + '\'' +
                ", innerImageURL='" + innerImageURL + '\'' +
                ", define='" + define + '\'' +
                ", background='" + background + '\'' +
                ", activeRule='" + activeRule + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getActiveRule() {
        return activeRule;
    }

    public void setActiveRule(String activeRule) {
        this.activeRule = activeRule;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getInnerImage() {
        return innerImage;
    }

    public void setInnerImage(String innerImage) {
        this.innerImage = innerImage;
    }

    public String getInnerImageURL() {
        return innerImageURL;
    }

    public void setInnerImageURL(String innerImageURL) {
        this.innerImageURL = innerImageURL;
    }

    public String getDefine() {
        return define;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the sequence the Parcel constructor reads them. A field added here must
     * be added at the same position there, or every later value shifts. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(advertisementId);
        dest.writeInt(position);
        dest.writeString(model);
        dest.writeString(url);
        dest.writeString(newUrl);
        dest.writeString(imgurl);
        dest.writeString(activeName);
        dest.writeString(bigImage);
        dest.writeString(innerImage);
        dest.writeString(innerImageURL);
        dest.writeString(define);
        dest.writeString(background);
        dest.writeString(activeRule);
    }

    /**
     * Android uses this creator to turn a parcel back into an Advertising through the Parcel
     * constructor, and to allocate a typed array of the requested size.
     */
    public static final Creator<Advertising> CREATOR = new Creator<Advertising>() {
        @Override
        public Advertising[] newArray(int size) {
            return new Advertising[size];
        }
        @Override
        public Advertising createFromParcel(Parcel source) {
            return new Advertising(source);
        }
    };

    /**
     * Object.clone makes a shallow field-by-field copy; since the fields are strings and an int,
     * the copy shares only immutable strings with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the clone typed as Object, so callers cast it. Because the class implements
     * Cloneable, Object.clone does not throw here, and the null return from the catch path is not
     * reached.
     */
    public Object getAdvertising() {
        Object obj = null;
        try {
            obj=this.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }
}
