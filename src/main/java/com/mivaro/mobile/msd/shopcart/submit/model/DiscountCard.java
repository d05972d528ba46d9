/*
 * Holds one discount card's details as strings and carries it between Android components through a
 * Parcel. A card can be built from a JSON object, from a Cart2CardUseInfo, or as an empty
 * placeholder whose status is the "empty" marker. isUseable accepts either status "1" or that
 * placeholder. writeToParcel and the Parcel constructor must keep the same nine-field order, and
 * the static CREATOR hands reconstruction to DiscountCardCreator.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DiscountCard extends DiscountModel implements Parcelable {

    /**
     * 卡号
     */
    public String cardNum;

    /**
     * 卡名称
     */
    public String cardName;

    /**
     * 卡类型
     */
    public String cardType;

    /**
     * 卡余额
     */
    public String balance;

    /**
     * 卡规则
     */
    public String cardRule;

    /**
     * 卡有效期-开始时间
     */
    public String validityBeginning;

    /**
     * 卡有效期-结束时间
     */
    public String validityEnding;

    /**
     * 状态，1表示可用
     */
    public String status;

    /**
     * 密码
     */
    public String pwd;

    /**
     * Sentinel status that only the no-argument constructor sets; isEmpty compares against it, so
     * a placeholder card counts as usable.
     */
    private static final String EMPTY_STATUS = "empty";

    /**
     * Reads eight fields through the inherited getString helper; pwd is not read here and stays
     * null until it is assigned or restored from a Parcel.
     */
    public DiscountCard(JSONObject json) {
        cardNum = getString(json, "cardNum");
        cardName = getString(json, "cardName");
        cardType = getString(json, "cardType");
        balance = getString(json, "balance");
        cardRule = getString(json, "cardRule");
        validityBeginning = getString(json, "validityBeginning");
        validityEnding = getString(json, "validityEnding");
        status = getString(json, "status");
    }

    public DiscountCard() {
        cardNum = "";
        cardName = "";
        cardType = "";
        balance = "";
        cardRule = "";
        validityBeginning = "";
        validityEnding = "";
        status = EMPTY_STATUS;
    }

    /**
     * Builds a card from usage info: cardType is fixed to "2", balance takes the paid amount, and
     * status is empty, so isUseable returns false for such a card.
     */
    public DiscountCard(Cart2CardUseInfo cardUseInfo) {
        cardNum = cardUseInfo.cardNo;
        cardName = "";
        cardType = "2";
        balance = cardUseInfo.payAmount;
        cardRule = "";
        validityBeginning = "";
        validityEnding = cardUseInfo.expireTime;
        status = "";
    }

    @Override
    public int getType() {
        return TYPE_CARD;
    }

    @Override
    public boolean isUseable() {
        return "1".equals(status) || isEmpty();
    }

    public boolean isEmpty() {
        return EMPTY_STATUS.equals(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, so a new field has to go at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNum);
        dest.writeString(cardName);
        dest.writeString(cardType);
        dest.writeString(balance);
        dest.writeString(cardRule);
        dest.writeString(validityBeginning);
        dest.writeString(validityEnding);
        dest.writeString(status);
        dest.writeString(pwd);
    }

    public DiscountCard(Parcel in) {
        cardNum = in.readString();
        cardName = in.readString();
        cardType = in.readString();
        balance = in.readString();
        cardRule = in.readString();
        validityBeginning = in.readString();
        validityEnding = in.readString();
        status = in.readString();
        pwd = in.readString();
    }

    public static final Parcelable.Creator<DiscountCard> CREATOR = new DiscountCardCreator();

}
