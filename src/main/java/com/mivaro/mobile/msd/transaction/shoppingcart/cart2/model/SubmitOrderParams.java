/*
 * Holds the field values sent when an order is submitted, as plain strings with setters and
 * getters. Most fields start as empty strings, some start with fixed values, and the device model
 * is read once when the object is built. The one step that converts data is setCardNoList, which
 * turns a list of card numbers into a JSON string and stores it in usedCards. A caller can set
 * usedCards directly or fill it through setCardNoList.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.google.gson.Gson;
import com.mivaro.mobile.msd.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderParams {
    /**
     * Has no default, so it stays null until setAddressId is called.
     */
    private String addressId;
    /**
     * Holds a JSON array of UsedCards objects or an empty string. setCardNoList overwrites it, and
     * so does setUsedCards. It stays null if neither is called.
     */
    private String usedCards;
    private String selectedArrivalTime = "";
    private String selectStrategy = "";
    private String orderMemoJson = "";
    /**
     * Starts as "01" unless a caller overrides it.
     */
    private String payType = "01";
    private String operationStoreCode = "";
    private String cityId = "";
    /**
     * Starts as "android" for every instance.
     */
    private String orderSource = "android";
    private String isPickUp = "";
    private String timeFlag = "";
    private String pickUpId = "";
    private String pickUpAddress = "";
    private String pickUpPhone = "";
    private String poiId = "";
    private String areaId = "";
    /**
     * Read from SystemUtils when the object is constructed, not when it is sent.
     */
    private String phoneModel = SystemUtils.getSystemModel();
    /**
     * Starts as "0" until setDeductionFlag changes it.
     */
    private String deductionFlag = "0";

    public String getUsedCards() {
        return usedCards;
    }

    public void setUsedCards(String usedCards) {
        this.usedCards = usedCards;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDeductionFlag() {
        return deductionFlag;
    }

    public void setDeductionFlag(String deductionFlag) {
        this.deductionFlag = deductionFlag;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(String isPickUp) {
        this.isPickUp = isPickUp;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getOperationStoreCode() {
        return operationStoreCode;
    }

    public void setOperationStoreCode(String operationStoreCode) {
        this.operationStoreCode = operationStoreCode;
    }

    public String getSelectedArrivalTime() {
        return selectedArrivalTime;
    }

    public void setSelectedArrivalTime(String selectedArrivalTime) {
        this.selectedArrivalTime = selectedArrivalTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderMemoJson() {
        return orderMemoJson;
    }

    public void setOrderMemoJson(String orderMemoJson) {
        this.orderMemoJson = orderMemoJson;
    }

    public String getSelectStrategy() {
        return selectStrategy;
    }

    public void setSelectStrategy(String selectStrategy) {
        this.selectStrategy = selectStrategy;
    }

    public String getPickUpId() {
        return pickUpId;
    }

    public void setPickUpId(String pickUpId) {
        this.pickUpId = pickUpId;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPickUpPhone() {
        return pickUpPhone;
    }

    public void setPickUpPhone(String pickUpPhone) {
        this.pickUpPhone = pickUpPhone;
    }

    /**
     * Wraps each card number in a new UsedCards object and serializes the list with Gson. For
     * example, ["A","B"] becomes a JSON array of two UsedCards objects, and each object carries
     * one number through setCardNo. Input order and duplicates are kept.
     */
    public void setCardNoList(ArrayList<String> cardNoList) {
        List<UsedCards> usedCardsList = new ArrayList<UsedCards>();
        // A null or empty input skips the loop and leaves the list empty.
        if (cardNoList != null && cardNoList.size() > 0) {
            for (String no : cardNoList) {
                UsedCards usedCards = new UsedCards();
                usedCards.setCardNo(no);
                usedCardsList.add(usedCards);
            }
        }
        // An empty list stores "" rather than "[]", so a call with no cards resets usedCards to an
        // empty string.
        if (usedCardsList != null && usedCardsList.size() > 0) {
            Gson gson = new Gson();
            usedCards = gson.toJson(usedCardsList);
        } else {
            usedCards = "";
        }
    }
}
