/*
 * Holds one payment-method entry: its type code, icon, quick-card authorisation id, bank name,
 * card type, last card digits and encrypted card number. It is filled from JSON through
 * setProperties, passed between screens as a Parcelable, and turned back into a JSON object string
 * by toJson, which PayTypeRequest embeds in the save request.
 */
package com.mivaro.epa_plugin.payTypeOrder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付顺序的单条数据结构
 * <p>iconUrl:图标</p>
 * <p>rcrCode:paytype id</p>
 */
public class PayOrderBean extends ApiResponse implements Parcelable{
    
    /**
     * 支付Id
     */
    public String rcrCode;
    /**
     * 支付图标
     */
    public String iconUrl;
    /**
     * 快捷卡授权id 
     */
    private String quickPayAuthId;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 卡类型
     */
    private String cardType;
    /**
     * 银行卡号末尾
     */
    private String cardNoLater;
    /**
     * 银行卡号密文
     */
    private String cardNoEncrypt;

    public PayOrderBean(JSONObject object) {
        super(object);
    }

    /**
     * Rebuilds the fields in the same order writeToParcel wrote them; CREATOR calls this
     * constructor.
     */
    public PayOrderBean(Parcel source) {
        readFromParcel(source);
    }
    
    public PayOrderBean() {
        
    }
    
    @Override
    public void setProperties(JSONObject obj) throws JSONException {
        if (obj.has("rcrCode")) {
            this.rcrCode = obj.getString("rcrCode");
        }
        if (obj.has("iconUrl")) {
            this.iconUrl = obj.getString("iconUrl");
        }
        if (obj.has("quickPayAuthId")) {
            this.quickPayAuthId = obj.getString("quickPayAuthId");
        }
        if (obj.has("bankName")) {
            this.bankName = obj.getString("bankName");
        }
        if (obj.has("cardType")) {
            this.cardType = obj.getString("cardType");
        }
        if (obj.has("cardNoLater")) {
            this.cardNoLater = obj.getString("cardNoLater");
        }
        if (obj.has("cardNoEncrypt")) {
            this.cardNoEncrypt = obj.getString("cardNoEncrypt");
        }
    }

    public String getRcrCode()
    {
        return rcrCode;
    }
    public String getIconUrl()
    {
        return iconUrl;
    }
    public String getBankName() {
        return bankName;
    }
    public String getCardNoLater() {
        return cardNoLater;
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match readFromParcel exactly. cardNoEncrypt comes before
        // cardNoLater here, unlike the field declarations, and reordering only one side would put
        // values into the wrong fields.
        dest.writeString(rcrCode);
        dest.writeString(iconUrl);
        dest.writeString(quickPayAuthId);
        dest.writeString(bankName);
        dest.writeString(cardNoEncrypt);
        dest.writeString(cardNoLater);
        dest.writeString(cardType);
    }

    /**
     * PayOrderActivity rebuilds the beans through this creator when it reads the list with
     * getParcelableArrayList.
     */
    public static final Creator<PayOrderBean> CREATOR = new Creator<PayOrderBean>()
    {
        @Override
        public PayOrderBean createFromParcel(Parcel source)
        {
            return readFromParcel(source);
        }

        @Override
        public PayOrderBean[] newArray(int size)
        {
            return newPayOrderArray(size);
        }
        
        public PayOrderBean readFromParcel(Parcel source){
            return new PayOrderBean(source);
        }

        public PayOrderBean[] newPayOrderArray(int size) {
            return new PayOrderBean[size];
        }

    };
    
    private void readFromParcel(Parcel dest) {
        rcrCode = dest.readString();
        iconUrl = dest.readString();
        quickPayAuthId = dest.readString();
        bankName = dest.readString();
        cardNoEncrypt = dest.readString();
        cardNoLater = dest.readString();
        cardType = dest.readString();
    }

    /**
     * Skips null or empty fields. Each appended pair ends with a comma, and deleteCharAt removes
     * the last one, so a bean with only rcrCode "EPP_BALANCE" set gives {"rcrCode":"EPP_BALANCE"}.
     * JSONObject.quote escapes quotes and backslashes inside the values.
     */
    public static String toJson(PayOrderBean pobj) {
        StringBuffer jsObj = new StringBuffer();
        jsObj.append('{');
        if (!TextUtils.isEmpty(pobj.rcrCode)) {
            jsObj.append("\"rcrCode\":").append(JSONObject.quote(pobj.rcrCode)).append(',');
        }
        if (!TextUtils.isEmpty(pobj.iconUrl)) {
            jsObj.append("\"iconUrl\":").append(JSONObject.quote(pobj.iconUrl)).append(',');
        }
        if (!TextUtils.isEmpty(pobj.quickPayAuthId)) {
            jsObj.append("\"quickPayAuthId\":").append(JSONObject.quote(pobj.quickPayAuthId)).append(',');
        }
        if (!TextUtils.isEmpty(pobj.bankName)) {
            jsObj.append("\"bankName\":").append(JSONObject.quote(pobj.bankName)).append(',');
        }
        if (!TextUtils.isEmpty(pobj.cardNoEncrypt)) {
            jsObj.append("\"cardNoEncrypt\":").append(JSONObject.quote(pobj.cardNoEncrypt)).append(',');
        }
        if (!TextUtils.isEmpty(pobj.cardNoLater)) {
            jsObj.append("\"cardNoLater\":").append(JSONObject.quote(pobj.cardNoLater)).append(',');
        }
        if (!TextUtils.isEmpty(pobj.cardType)) {
            jsObj.append("\"cardType\":").append(JSONObject.quote(pobj.cardType)).append(',');
        }
        jsObj.deleteCharAt(jsObj.length()-1);
        jsObj.append('}');
        return jsObj.toString();

    }
}
