/*
 * Builds the request body for a save-coupon call from the chosen coupon numbers and the cart
 * contents. Either set-request method rebuilds both lists from scratch. Coupon numbers come first.
 * Then non-weighed cart items are added with their quantity, followed by one line per key of the
 * count map whose model is in the model map. The two methods differ only in how coupon numbers
 * arrive.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.BestCouponList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaveCouponParams implements Serializable {

  private String cityId;
  /**
   * A fixed default with no accessor, sent as part of the serialized object.
   */
  private String channelId = "53";
  private String sourceSystemNo;
  private List<UseCouponModel> useCouponList;
  private List<CouponCmmdtysModel> cmmdtys;
  private String storeCode;
  private String appVersion;
  private String app;

  public String getApp() {
    return app;
  }

  public void setApp(String app) {
    this.app = app;
  }

  public List<UseCouponModel> getUseCouponList() {
    return useCouponList;
  }

  public void setUseCouponList(List<UseCouponModel> useCouponList) {
    this.useCouponList = useCouponList;
  }

  public List<CouponCmmdtysModel> getCmmdtys() {
    return cmmdtys;
  }

  public void setCmmdtys(List<CouponCmmdtysModel> cmmdtys) {
    this.cmmdtys = cmmdtys;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }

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

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  /**
   * Counts and prices are Doubles written through String.valueOf, so 0.5 becomes "0.5", 2.0
   * becomes "2.0", and a missing price becomes "null".
   */
  public void setRequestParams(List<BestCouponList> couponNums,
      List<SelfCart1Model> model, Map<String, Double> recyclerViewCountMap,
      Map<String, Double> recyclerViewPriceMap, Map<String, SelfCart1Model> recyclerViewModelMap) {
    // Each call discards earlier lists, and null or empty inputs leave the lists empty, not null.
    useCouponList = new ArrayList<>();
    cmmdtys = new ArrayList<>();
    if (couponNums != null && couponNums.size() > 0) {
      for (BestCouponList couponNum : couponNums) {
        UseCouponModel useCouponModel = new UseCouponModel();
        useCouponModel.setCouponNo(couponNum.getCouponNumber());
        useCouponList.add(useCouponModel);
      }
    }

    // The map loop runs only when the cart list is non-empty, and then all three maps must be
    // non-null.
    if (model != null && model.size() > 0) {

      for (SelfCart1Model selfCartBaseModel : model) {
        // Weighed cart entries are skipped here and appear only through the maps below.
        if (!selfCartBaseModel.isWeightProduct()) {//非称重
          CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
          cmmdty.setItemNo("");
          cmmdty.setCmmdtyCode(selfCartBaseModel.getCmmdtyCode());
          cmmdty.setCmmdtyQty(String.valueOf(selfCartBaseModel.getCmmdtyQty()));
          cmmdtys.add(cmmdty);
        }
      }

      // Lines follow the count map's iteration order, and keys with no model in the model map are
      // skipped.
      for (String code : recyclerViewCountMap.keySet()) {
        SelfCart1Model selfCartBaseModel = recyclerViewModelMap.get(code);
        CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
        if (selfCartBaseModel != null) {
          // setWeightParams then overwrites this flag with "1", so a non-graded entry is always
          // sent as weighed.
          cmmdty.setIsWeightCmmdty(selfCartBaseModel.isWeightProduct() ? "1" : "0");
          if (selfCartBaseModel.isGradeProduct()) {
            cmmdty.setGradeParams(selfCartBaseModel.getCmmdtyCode(),
                String.valueOf(recyclerViewCountMap.get(code)),
                String.valueOf(recyclerViewPriceMap.get(code)),
                selfCartBaseModel.getGradeCode(),
                selfCartBaseModel.getGradeName(),
                selfCartBaseModel.getCmmdtyMark());
          } else {
            cmmdty.setWeightParams(selfCartBaseModel.getCmmdtyCode(),
                String.valueOf(recyclerViewCountMap.get(code)),
                String.valueOf(recyclerViewPriceMap.get(code)));
          }
          cmmdtys.add(cmmdty);
        }
      }
    }
  }

  /**
   * Same as setRequestParams, except that coupon numbers arrive as plain strings instead of
   * BestCouponList entries.
   */
  public void setRequestParam(List<String> couponNum,
      List<SelfCart1Model> model, Map<String, Double> recyclerViewCountMap,
      Map<String, Double> recyclerViewPriceMap, Map<String, SelfCart1Model> recyclerViewModelMap) {
    useCouponList = new ArrayList<>();
    cmmdtys = new ArrayList<>();
    if (couponNum != null && couponNum.size() > 0) {
      for (String couponNum1 : couponNum) {
        UseCouponModel useCouponModel = new UseCouponModel();
        useCouponModel.setCouponNo(couponNum1);
        useCouponList.add(useCouponModel);
      }
    }

    if (model != null && model.size() > 0) {

      for (SelfCart1Model selfCartBaseModel : model) {
        if (!selfCartBaseModel.isWeightProduct()) {
          CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
          cmmdty.setItemNo("");
          cmmdty.setCmmdtyCode(selfCartBaseModel.getCmmdtyCode());
          cmmdty.setCmmdtyQty(String.valueOf(selfCartBaseModel.getCmmdtyQty()));
          cmmdtys.add(cmmdty);
        }
      }

      // Only keys that also appear in the model map produce a line.
      for (String code : recyclerViewCountMap.keySet()) {
        SelfCart1Model selfCartBaseModel = recyclerViewModelMap.get(code);
        CouponCmmdtysModel cmmdty = new CouponCmmdtysModel();
        if (selfCartBaseModel != null) {
          cmmdty.setIsWeightCmmdty(selfCartBaseModel.isWeightProduct() ? "1" : "0");
          if (selfCartBaseModel.isGradeProduct()) {
            cmmdty.setGradeParams(selfCartBaseModel.getCmmdtyCode(),
                String.valueOf(recyclerViewCountMap.get(code)),
                String.valueOf(recyclerViewPriceMap.get(code)),
                selfCartBaseModel.getGradeCode(),
                selfCartBaseModel.getGradeName(),
                selfCartBaseModel.getCmmdtyMark());
          } else {
            cmmdty.setWeightParams(selfCartBaseModel.getCmmdtyCode(),
                String.valueOf(recyclerViewCountMap.get(code)),
                String.valueOf(recyclerViewPriceMap.get(code)));
          }
          cmmdtys.add(cmmdty);
        }
      }
    }
  }
}
