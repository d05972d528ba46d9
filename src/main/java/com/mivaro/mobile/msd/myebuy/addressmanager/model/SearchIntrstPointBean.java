/*
 * Plain mutable holder for one search hit: a code, a name and a distance, all kept as strings with
 * a getter and setter each, and null until set.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.model;

public class SearchIntrstPointBean {
    /**
     * 经营点编码
     */
    private String intrstCd;
    /**
     * 经营点名称
     */
    private String intrstNm;
    /**
     * 距离
     */
    private String distance;

    /**
     * Prints the three fields in declaration order; unset ones show as null.
     */
    @Override
    public String toString() {
        return "SearchIntrstPointBean{" +
                "intrstCd='" + intrstCd + '\'' +
                ", intrstNm='" + intrstNm + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }

    public String getIntrstCd() {
        return intrstCd;
    }

    public void setIntrstCd(String intrstCd) {
        this.intrstCd = intrstCd;
    }

    public String getIntrstNm() {
        return intrstNm;
    }

    public void setIntrstNm(String intrstNm) {
        this.intrstNm = intrstNm;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
