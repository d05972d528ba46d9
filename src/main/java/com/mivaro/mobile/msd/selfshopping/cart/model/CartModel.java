/*
 * Wraps the cart's product list so that it can be persisted as one JSON document, written by
 * toString and parsed back into this class by the cart DAO.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class CartModel implements Serializable {

  private List<SelfCart1Model> cloudProductInfos;

  public List<SelfCart1Model> getCloudProductInfos() {
    return cloudProductInfos;
  }

  public void setCloudProductInfos(List<SelfCart1Model> cloudProductInfos) {
    this.cloudProductInfos = cloudProductInfos;
  }

  /**
   * This output is the stored form, so changing it changes what is persisted.
   */
  @Override public String toString() {
    Gson gson = new GsonBuilder().create();
    return gson.toJson(this);
  }
}
