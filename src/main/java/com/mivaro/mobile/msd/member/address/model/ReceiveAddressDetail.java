package com.mivaro.mobile.msd.member.address.model;

/**
 * The fields of a receive address that the add and edit screens collect, written into the current
 * address once the server saved it.
 */
public class ReceiveAddressDetail {

    private String userName;    //收货人
    private String phone;       //手机号
    private String poiPath;     //兴趣点明细路径
    private String pathName;    //详细地址
    private String houseNumber; //门牌号

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPoiPath() {
        return poiPath;
    }

    public void setPoiPath(String poiPath) {
        this.poiPath = poiPath;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }
}
