package com.mivaro.mobile.msd.member.address.model;

import java.util.List;

/**
 * One province of the city list answer, with its cities.
 */
public class CityAddressBean {

    private String provCode;    //省份编码
    private String provName;    //省份名称
    private List<CityBean> citys;

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public List<CityBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CityBean> citys) {
        this.citys = citys;
    }
}
