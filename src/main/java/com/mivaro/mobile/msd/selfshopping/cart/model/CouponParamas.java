/*
 * Carries the request fields for a coupon query: city, source system, store, app details and the
 * list of commodity lines.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import java.io.Serializable;
import java.util.List;

public class CouponParamas implements Serializable {

  private String cityId;
  /**
   * A fixed default with no getter or setter, so it only goes out as part of the serialized
   * object.
   */
  private String channelId = "53";
  private String sourceSystemNo;
  private List<CouponCmmdtysModel> cmmdtys;
  private String storeCode;
  private String appVersion;
  private String app;

  public String getCityId() {
    return cityId;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public String getSourceSystemNo() {
    return sourceSystemNo;
  }

  public void setSourceSystemNo(String sourceSystemNo) {
    this.sourceSystemNo = sourceSystemNo;
  }

  public List<CouponCmmdtysModel> getCmmdtys() {
    return cmmdtys;
  }

  /**
   * Keeps the caller's list by reference.
   */
  public void setCmmdtys(List<CouponCmmdtysModel> cmmdtys) {
    this.cmmdtys = cmmdtys;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getApp() {
    return app;
  }

  public void setApp(String app) {
    this.app = app;
  }
}
