/*
 * A single point-of-interest search hit with a code, a name and a distance, all strings, plus
 * getters, setters and a toString that prints the three.
 */
package com.mivaro.mobile.msd.member.address.model;

public class SearchIntrstPointBean {

    private String intrstCd;
    private String intrstNm;
    /**
     * Distance is kept as text, so sorting or comparing hits by distance needs parsing first.
     */
    private String distance;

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
