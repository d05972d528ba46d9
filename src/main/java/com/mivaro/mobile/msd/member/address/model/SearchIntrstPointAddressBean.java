/*
 * Address of a searched point of interest: province, city and district names plus a street
 * address. For each of those three levels it keeps two parallel codes, one les and one mdm. The
 * class has only getters, setters and a toString that prints every field.
 */
package com.mivaro.mobile.msd.member.address.model;

public class SearchIntrstPointAddressBean {
    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLesProvCode() {
        return lesProvCode;
    }

    public void setLesProvCode(String lesProvCode) {
        this.lesProvCode = lesProvCode;
    }

    public String getLesCityCode() {
        return lesCityCode;
    }

    public void setLesCityCode(String lesCityCode) {
        this.lesCityCode = lesCityCode;
    }

    public String getLesDistCode() {
        return lesDistCode;
    }

    public void setLesDistCode(String lesDistCode) {
        this.lesDistCode = lesDistCode;
    }

    /**
     * Display names only. No code here combines them, unlike AddressBean, which joins its names
     * into one address string.
     */
    private String provName;
    private String cityName;
    private String distName;
    private String address;

    /**
     * les codes, one per level. CityBean keeps a lesCityCode field of the same name for a city.
     */
    private String lesProvCode;
    private String lesCityCode;
    private String lesDistCode;

    /**
     * The mdm city code can be passed to CityLocator.findCityByCode, which compares it with
     * CityBean.getMdmCityCode by exact equality. That call resolves this point's city or yields
     * the default.
     */
    private String mdmProvCode;
    private String mdmCityCode;
    private String mdmDistCode;

    /**
     * Prints all ten fields. Unset ones appear as "null", because no field has an initialiser.
     */
    @Override
    public String toString() {
        return "SearchIntrstPointAddressBean{" +
                "provName='" + provName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", distName='" + distName + '\'' +
                ", address='" + address + '\'' +
                ", lesProvCode='" + lesProvCode + '\'' +
                ", lesCityCode='" + lesCityCode + '\'' +
                ", lesDistCode='" + lesDistCode + '\'' +
                ", mdmProvCode='" + mdmProvCode + '\'' +
                ", mdmCityCode='" + mdmCityCode + '\'' +
                ", mdmDistCode='" + mdmDistCode + '\'' +
                '}';
    }

    public String getMdmProvCode() {
        return mdmProvCode;
    }

    public void setMdmProvCode(String mdmProvCode) {
        this.mdmProvCode = mdmProvCode;
    }

    public String getMdmCityCode() {
        return mdmCityCode;
    }

    public void setMdmCityCode(String mdmCityCode) {
        this.mdmCityCode = mdmCityCode;
    }

    public String getMdmDistCode() {
        return mdmDistCode;
    }

    public void setMdmDistCode(String mdmDistCode) {
        this.mdmDistCode = mdmDistCode;
    }
}
