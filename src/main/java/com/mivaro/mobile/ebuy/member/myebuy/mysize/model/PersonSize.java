package com.mivaro.mobile.ebuy.member.myebuy.mysize.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 人体尺码: one size profile of the member. isDefault "100000000010" marks the default one; sex
 * "124000000010" male, "124000000020" female.
 */
public class PersonSize implements Serializable {

    public static final String DEFAULT = "100000000010";
    public static final String NOT_DEFAULT = "100000000020";

    private String infoId;
    private String realName;
    private String sex;
    private String height;
    private String weight;
    private String size;
    private String shoeSize;
    private String isDefault;

    public PersonSize(JSONObject json) {
        infoId = json.optString("infoId");
        realName = json.optString("realName");
        sex = json.optString("sex");
        height = json.optString("height");
        weight = json.optString("weight");
        size = json.optString("size");
        shoeSize = json.optString("shoeSize");
        isDefault = json.optString("isDefault");
    }

    public String getInfoId() {
        return infoId;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getSize() {
        return size;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * One line about the profile: name, height and size ("小明 175cm L").
     */
    public String getSizeDesc() {
        StringBuilder sb = new StringBuilder(realName == null ? "" : realName);
        if (height != null && height.length() > 0) {
            sb.append(' ').append(height).append("cm");
        }
        if (size != null && size.length() > 0) {
            sb.append(' ').append(size);
        }
        return sb.toString();
    }
}
