package com.mivaro.mobile.msd.serve.health.adapter.item;

/**
 * The report's header: the member, this measurement, the last one and when it was computed.
 */
public class ReportHeaderItem extends ReportItem {
    private String headerImage;
    private String relativesName;
    private String relativesCode;
    private String sex;
    private String measureValue;
    private String measureUnit;
    private String indicatorValue;
    private String caculateTime;

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getRelativesName() {
        return relativesName;
    }

    public void setRelativesName(String relativesName) {
        this.relativesName = relativesName;
    }

    public String getRelativesCode() {
        return relativesCode;
    }

    public void setRelativesCode(String relativesCode) {
        this.relativesCode = relativesCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMeasureValue() {
        return measureValue;
    }

    public void setMeasureValue(String measureValue) {
        this.measureValue = measureValue;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    /** The member's last recorded value of the measured indicator. */
    public String getIndicatorValue() {
        return indicatorValue;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public String getCaculateTime() {
        return caculateTime;
    }

    public void setCaculateTime(String caculateTime) {
        this.caculateTime = caculateTime;
    }
}
