/*
 * Parcelable order summary holding an id, amounts, a timestamp string and a list of MyProductOrder
 * lines. An instance comes either from the id-only constructor, which leaves every other field
 * null, or from a Parcel filled by writeToParcel, whose read order must mirror the write order
 * field for field. getProductNums derives the item count by summing the lines' quantity strings.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyOrder extends MyOrderBaseModel implements Parcelable {

    private static final String TAG = MyOrder.class.getSimpleName();

    private String orderId;

    private String totalPayAmount; // 总付款金额

    private String totalShipPrice; // 运费

    private String lastUpdate;

    private String ormOrder;

    private List<MyProductOrder> productOrderList;

    private static SimpleDateFormat format;

    static {
        // The pattern contains English day and month names and a literal CST, so Locale.US keeps
        // it independent of the device language.
        format = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'CST' yyyy", Locale.US);
    }

    public MyOrder(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the list is allocated before
     * readList fills it, so after unparcelling productOrderList is never null, unlike after the
     * id-only constructor.
     */
    public MyOrder(Parcel in) {
        orderId = in.readString();
        totalPayAmount = in.readString();
        totalShipPrice = in.readString();
        lastUpdate = in.readString();
        ormOrder = in.readString();
        productOrderList = new ArrayList<MyProductOrder>();
        in.readList(productOrderList, MyProductOrder.class.getClassLoader());
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public String getTotalShipPrice() {
        return totalShipPrice;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getOrmOrder() {
        return ormOrder;
    }

    public List<MyProductOrder> getProductOrderList() {
        return productOrderList;
    }

    /**
     * Returns "0" for a null or empty list; otherwise it sums each line's quantity, so "2" and "3"
     * give "5". A null or non-numeric quantity or a null line throws inside the loop, and the
     * catch keeps what was summed so far: "2", "x", "3" gives "2".
     */
    public String getProductNums() {
        String productNums;
        if (productOrderList == null) {
            productNums = String.valueOf(0);
        } else {
            int num = 0;
            try {
                for (int i = 0; i < productOrderList.size(); i++) {
                    num += Integer.valueOf(productOrderList.get(i).getQuantity());
                }
            } catch (Exception e) {
                SuningLog.d(TAG, " getProductNums Exception ");
            }
            productNums = String.valueOf(num);
        }
        return productNums;
    }

    public boolean showDeleteOrderBtn() {
        return false;
    }

    public ArrayList<BasicNameValuePair> getShopProductCodeList() {
        ArrayList<BasicNameValuePair> productCodeList = new ArrayList<BasicNameValuePair>();
        if (null != productOrderList && productOrderList.size() > 0) {
            for (MyProductOrder productOrder : productOrderList) {
            }
        }
        return productCodeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(totalPayAmount);
        dest.writeString(totalShipPrice);
        dest.writeString(lastUpdate);
        dest.writeString(ormOrder);
        dest.writeList(productOrderList);
    }

    /**
     * Parcelable needs this public static field named CREATOR; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MyOrder> CREATOR = new Parcelable.Creator<MyOrder>() {
        @Override
        public MyOrder createFromParcel(Parcel in) {
            return new MyOrder(in);
        }

        @Override
        public MyOrder[] newArray(int size) {
            return new MyOrder[size];
        }
    };

    // 00 等待付款；01 未付款取消；10 已付款取消

    public static final String WAIT_PAY = "00";

    public static final String CANCEL_NOPAY = "01";

    public static final String PAY_COMPLETE = "02";

    public static final String RECEIPT_LOCK = "03";

    public static final String RECEIPT_PRINTER = "04";

    public static final String PICK_COMPLETE = "05";

    public static final String SEND_DELIVERY = "06";

    public static final String SEND_C = "07";

    public static final String SEND_REFUSE_ALL = "08";

    public static final String SEND_REFUSE_SOME = "09";

    /**
     * INVOICE_PRIN shares "06" with SEND_DELIVERY, and CANCEL_PAY shares "10" with
     * MONEY_RETURN_OVER, so one status string matches both names, and a switch cannot use both as
     * case labels.
     */
    public static final String INVOICE_PRIN = "06";

    public static final String CANCEL_PAY = "10";

    public static final String MONEY_RETURN_OVER = "10";

    /**
     * This second set reuses the first set's codes: every value from "00" to "09" except "06" also
     * appears above, and only "11" and "12" are new.
     */
    public static final String ORDER_INIT = "00";

    public static final String ORDER_PAY_SUCCESS = "02";

    public static final String ORDER_PAY_EXCEPTION = "03";

    public static final String ORDER_AUDIT_PASS = "04";

    public static final String ORDER_AUDIT_FAIL = "05";

    public static final String ORDER_DELIVERY_OVER = "07";

    public static final String ORDER_RETURN_OVER = "08";

    public static final String ORDER_REFOUND_OVER = "09";

    public static final String NO_PAY_CANCEL = "01";

    public static final String DEAL_CANCEL = "11";

    public static final String ADMIN_CANCEL = "12";
}
