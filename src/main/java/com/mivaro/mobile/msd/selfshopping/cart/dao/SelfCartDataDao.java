/*
 * Keeps the self-checkout cart as one JSON string under a single SuningSP preferences key, with
 * add, update, delete, query and clear operations over it. Each change reads the whole stored
 * CartModel through getPreferencesVal, which parses it with Gson, and edits its product list in
 * memory. It then wraps the list in a fresh CartModel and writes it back through
 * putPreferencesVal, which stores CartModel.toString(). Every public method is synchronized on the
 * DAO instance, and the SuningSP handle is a static field shared by all instances.
 */
package com.mivaro.mobile.msd.selfshopping.cart.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.selfshopping.cart.model.CartModel;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;

import java.util.ArrayList;
import java.util.List;

public class SelfCartDataDao {

  private static final String TAG = SelfCartDataDao.class.getSimpleName();
  /**
   * Static, yet reassigned by every constructor call.
   */
  private static SuningSP mInstance;
  private static final String SELF_CART_DATA = "SELF_CART_DATA";

  public SelfCartDataDao() {
    mInstance = SuningSP.getInstance();
  }

  /**
   * A new CartModel has a null list, so after this queryCartData returns null rather than an empty
   * list.
   */
  public synchronized void clearCartData() {
    putPreferencesVal(new CartModel());
  }

  public synchronized void deleteCartProductInfo(SelfCart1Model model) {
    if (model == null) {
      return;
    }
    CartModel cartModel = getPreferencesVal();
    List<SelfCart1Model> alreadyList = null;
    if (cartModel != null) {
      alreadyList = cartModel.getCloudProductInfos();
    }
    // When nothing is stored, or the list is empty, nothing is written back.
    if (alreadyList == null || alreadyList.isEmpty()) {
      return;
    }

    // Weighed items must match both commodity code and scan code, while other items match on code
    // alone. Only the first match is removed, and the break is required because removing inside a
    // for-each loop would fail on the next iteration.
    for (SelfCart1Model item : alreadyList) {
      if (item.isWeightProduct()) {
        if (item.getCmmdtyCode().equals(model.getCmmdtyCode()) &&
            TextUtils.equals(item.scanCode, model.scanCode)) {
          alreadyList.remove(item);
          break;
        }
      } else {
        if (item.getCmmdtyCode().equals(model.getCmmdtyCode())) {
          alreadyList.remove(item);
          break;
        }
      }
    }
    CartModel mCartModel = new CartModel();
    mCartModel.setCloudProductInfos(alreadyList);
    putPreferencesVal(mCartModel);
  }

  /**
   * Returns null when nothing is stored or the stored JSON has no list.
   */
  public synchronized List<SelfCart1Model> queryCartData() {
    CartModel cartModel = getPreferencesVal();
    if (cartModel == null) {
      return null;
    }
    return cartModel.getCloudProductInfos();
  }

  /**
   * There is no check for an existing entry, so adding the same code twice gives two entries.
   */
  public synchronized void addCartProductInfo(SelfCart1Model model) {
    if (model == null) {
      return;
    }
    CartModel cartModel = getPreferencesVal();
    List<SelfCart1Model> alreadyList = null;
    if (cartModel != null) {
      alreadyList = cartModel.getCloudProductInfos();
    }
    if (alreadyList == null || alreadyList.isEmpty()) {
      alreadyList = new ArrayList<>();
    }
    // New items go to index 0, so the list runs newest first.
    alreadyList.add(0, model);
    CartModel mCartModel = new CartModel();
    mCartModel.setCloudProductInfos(alreadyList);
    putPreferencesVal(mCartModel);
  }

  /**
   * The match replaces the entry in place and keeps its position. With no match, the unchanged
   * list is still written back.
   */
  public synchronized void updCartProductInfo(SelfCart1Model model) {
    if (model == null) {
      return;
    }
    CartModel cartModel = getPreferencesVal();
    List<SelfCart1Model> alreadyList = null;
    if (cartModel != null) {
      alreadyList = cartModel.getCloudProductInfos();
    }
    if (alreadyList == null || alreadyList.isEmpty()) {
      return;
    }
    // Like delete, weighed items match on both commodity code and scan code; other items match on
    // code alone. Null entries are skipped.
    for (int i = 0; i < alreadyList.size(); i++) {
      SelfCart1Model _model = alreadyList.get(i);
      if (_model != null && _model.getCmmdtyCode().equals(model.getCmmdtyCode()) &&
          (!_model.isWeightProduct() || TextUtils.equals(_model.scanCode, model.scanCode))) {
        alreadyList.set(i, model);
        break;
      }
    }
    CartModel mCartModel = new CartModel();
    mCartModel.setCloudProductInfos(alreadyList);
    putPreferencesVal(mCartModel);
  }

  private void putPreferencesVal(CartModel cartModel) {
    mInstance.putPreferencesVal(SELF_CART_DATA, cartModel.toString());
  }

  private CartModel getPreferencesVal() {
    String s = null;
    try {
      s = mInstance.getPreferencesVal(SELF_CART_DATA, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A missing key, an empty value or a failed read all count as "no cart".
    if(TextUtils.isEmpty(s)){
      return null;
    }
    Gson gson = new GsonBuilder().create();
    return gson.fromJson(s, CartModel.class);
  }
}
