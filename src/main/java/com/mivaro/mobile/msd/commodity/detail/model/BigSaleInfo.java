package com.mivaro.mobile.msd.commodity.detail.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A big-sale (group buy) activity of the goods, read from bigPolyInfo.bigPolyPreResponseDTO of the
 * goods answer. The dates are milliseconds as strings; djhActiveStatus is "1" before the sale,
 * "2" while it runs and "3" after it; gbQuietStatus "1" hides the sale's prices until
 * gbQuietDate.
 */
public class BigSaleInfo implements Serializable {
    private String gbBegindate;
    private String gbEnddate;
    private String gbCommHot;
    private String gbQuietDate;
    private String gbQuietStatus;
    private String djhActiveStatus;
    private String limitBuyNum;
    private String attractType;
    private String curTime;
    private String saleNum;
    private String stillChance;

    public BigSaleInfo() {
    }

    /**
     * Reads the activity from a goods answer that holds bigPolyInfo; missing keys give "".
     */
    public BigSaleInfo(JSONObject jsonObject) {
        JSONObject bigPoly = jsonObject == null ? null : jsonObject.optJSONObject("bigPolyInfo");
        JSONObject dto = bigPoly == null ? null : bigPoly.optJSONObject("bigPolyPreResponseDTO");
        if (dto == null) {
            return;
        }
        gbBegindate = dto.optString("gbBegindate");
        gbEnddate = dto.optString("gbEnddate");
        gbCommHot = dto.optString("gbCommHot");
        gbQuietDate = dto.optString("gbQuietDate");
        gbQuietStatus = dto.optString("gbQuietStatus");
        djhActiveStatus = dto.optString("activeStatus");
        limitBuyNum = dto.optString("limitBuyNum");
    }

    public String getGbBegindate() {
        return gbBegindate;
    }

    public void setGbBegindate(String gbBegindate) {
        this.gbBegindate = gbBegindate;
    }

    public String getGbEnddate() {
        return gbEnddate;
    }

    public void setGbEnddate(String gbEnddate) {
        this.gbEnddate = gbEnddate;
    }

    public String getGbCommHot() {
        return gbCommHot;
    }

    public void setGbCommHot(String gbCommHot) {
        this.gbCommHot = gbCommHot;
    }

    public String getGbQuietDate() {
        return gbQuietDate;
    }

    public void setGbQuietDate(String gbQuietDate) {
        this.gbQuietDate = gbQuietDate;
    }

    public String getGbQuietStatus() {
        return gbQuietStatus;
    }

    public void setGbQuietStatus(String gbQuietStatus) {
        this.gbQuietStatus = gbQuietStatus;
    }

    public String getDjhActiveStatus() {
        return djhActiveStatus;
    }

    public void setDjhActiveStatus(String djhActiveStatus) {
        this.djhActiveStatus = djhActiveStatus;
    }

    public String getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(String limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public String getAttractType() {
        return attractType;
    }

    public void setAttractType(String attractType) {
        this.attractType = attractType;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getStillChance() {
        return stillChance;
    }

    public void setStillChance(String stillChance) {
        this.stillChance = stillChance;
    }
}
