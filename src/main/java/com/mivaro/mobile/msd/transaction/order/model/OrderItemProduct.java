/*
 * Holds one product line of an order (its text fields, action flags, invoice data and review data)
 * and carries it between Android components as a Parcelable. writeToParcel writes 23 strings in a
 * fixed order, then one boolean array of 12 flags. CREATOR reads them back in exactly that order
 * through the setters. Because the read path goes through setters, setProductShop and
 * setSupplierCode normalise empty values on arrival, so a restored copy can differ from the one
 * written. Three flags also have String setters that treat only the exact text "1" as true.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;

/**
 * 订单商品
 *
 */
public class OrderItemProduct implements Parcelable {
    /**
     * 商品编号
     */
    private String productCode;
    private String productId;
    /**
     * 订单商品行ID
     */
    private String orderItemId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品所属店铺名称
     */
    private String productShop;
    /**
     * 供货商code
     */
    private String supplierCode;
    /**
     * 商品价格
     */
    private String productPrice;
    /**
     * 商品数量
     */
    private String productNum;
    /**
     * 订单商品状态
     */
    private String orderState;
    private String paymentTypeId;
    /**
     * 订单商品状态码
     */
    private String orderStatusCode;
    private String omsStatus;
    private boolean isCanEvaluateProduct;  //是否可进行商品评价
    private boolean isCanPublishProduct;  //是否可进行晒单评价
    /**
     * 是否可以确认收货
     */
    private boolean canConfirmAccept;
    /**
     * 是否可以查看物流
     */
    private boolean canCheckLogistics;
    /**
     * 是否确认收货
     */
    private boolean finishAccept;
    /**
     * 是否可再次购买
     */
    private boolean canTwiceBuy;
    /**
     * 是否可取消订单
     */
    private boolean canCancelOrder;
    private boolean mWannerFlag;
    private String returnStatus;
    /**
     * Set either from a boolean or from a "1"-coded string through the two setCanReturnOrder
     * overloads.
     */
    private boolean canReturnOrder;
    private String productVerifyCode;

    private String supplierOrderStatus;

    private String invoiceCode;
    private String invoiceNum;
    private String invoicePwd;
    private String invoiceContent;
    private String supplierSWL;
    private boolean isCanEvaReviewProduct;        //是否可以点评评论
    private String EvaContent;                    // 评论内容
    private String EvaContentPic;                 // 评论内容图片
    private String EvaContentId;                  // 评论内容id
    /**
     * These are two separate overseas flags. Each has its own setter and its own slot in the
     * parcel flag array (index 10 and index 11).
     */
    private boolean isOverSeasPro;
    private boolean mHasOverSeaProduct;
    private String  special;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductShop() {
        return productShop;
    }

    /**
     * An empty or null name is replaced with the user_feel_shop_name string resource, looked up
     * through the application singleton, so this needs that instance to exist. After any call the
     * field is non-null; it is null only if this setter was never called.
     */
    public void setProductShop(String productShop) {
        if (TextUtils.isEmpty(productShop)) {
            this.productShop = SuningApplication.getInstance().getResources().getString(R.string.user_feel_shop_name);
        } else {
            this.productShop = productShop;
        }
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Null and empty both become "", so after any call getSupplierCode does not return null.
     * Before the first call the field is still null.
     */
    public void setSupplierCode(String supplierCode) {
        this.supplierCode = TextUtils.isEmpty(supplierCode) ? "" : supplierCode;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public boolean isCanConfirmAccept() {
        return canConfirmAccept;
    }

    public void setCanConfirmAccept(boolean canConfirmAccept) {
        this.canConfirmAccept = canConfirmAccept;
    }

    public boolean isCanCheckLogistics() {
        return canCheckLogistics;
    }

    public void setCanCheckLogistics(boolean canCheckLogistics) {
        this.canCheckLogistics = canCheckLogistics;
    }

    public boolean isCanTwiceBuy() {
        return canTwiceBuy;
    }

    public void setCanTwiceBuy(boolean canTwiceBuy) {
        this.canTwiceBuy = canTwiceBuy;
    }

    /**
     * String overload for a server flag. Only the exact text "1" sets true; "0", "true", " 1" and
     * null all give false. Null does not throw because equals is called on the literal.
     */
    public void setCanTwiceBuy(String canTwiceBuy) {
        this.canTwiceBuy = ("1").equals(canTwiceBuy);
    }

    public boolean ismWannerFlag() {
        return mWannerFlag;
    }

    public void setmWannerFlag(boolean mWannerFlag) {
        this.mWannerFlag = mWannerFlag;
    }

    public boolean isCanCancelOrder() {
        return canCancelOrder;
    }

    /**
     * Same rule as setCanTwiceBuy(String): only "1" makes the order cancellable.
     */
    public void setCanCancelOrder(String canCancelOrder) {
        this.canCancelOrder = ("1").equals(canCancelOrder);
    }

    public void setCanCancelOrder(boolean canCancelOrder) {
        this.canCancelOrder = canCancelOrder;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public boolean isCanReturnOrder() {
        return canReturnOrder;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setCanReturnOrder(boolean canReturnOrder) {
        this.canReturnOrder = canReturnOrder;
    }

    /**
     * Same "1" rule; any other text, or null, clears the return flag.
     */
    public void setCanReturnOrder(String canReturnOrder) {
        this.canReturnOrder = ("1").equals(canReturnOrder);
    }

    public boolean isFinishAccept() {
        return finishAccept;
    }

    public void setFinishAccept(boolean finishAccept) {
        this.finishAccept = finishAccept;
    }

    public String getOmsStatus() {
        return omsStatus;
    }

    public String getProductVerifyCode() {
        return productVerifyCode;
    }

    public void setProductVerifyCode(String productVerifyCode) {
        this.productVerifyCode = productVerifyCode;
    }

    public void setOmsStatus(String omsStatus) {
        this.omsStatus = omsStatus;
    }

    public String getSupplierOrderStatus() {
        return supplierOrderStatus;
    }

    public void setSupplierOrderStatus(String supplierOrderStatus) {
        this.supplierOrderStatus = supplierOrderStatus;
    }

    public boolean isCanEvaluateProduct() {
        return isCanEvaluateProduct;
    }

    public void setCanEvaluateProduct(boolean canEvaluateProduct) {
        isCanEvaluateProduct = canEvaluateProduct;
    }

    public boolean isCanPublishProduct() {
        return isCanPublishProduct;
    }

    public void setCanPublishProduct(boolean canPublishProduct) {
        isCanPublishProduct = canPublishProduct;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public String getInvoicePwd() {
        return invoicePwd;
    }

    public void setInvoicePwd(String invoicePwd) {
        this.invoicePwd = invoicePwd;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getSupplierSWL() {
        return supplierSWL;
    }

    public void setSupplierSWL(String supplierSWL) {
        this.supplierSWL = supplierSWL;
    }

    public boolean isCanEvaReviewProduct() {
        return isCanEvaReviewProduct;
    }

    public void setCanEvaReviewProduct(boolean canEvaReviewProduct) {
        isCanEvaReviewProduct = canEvaReviewProduct;
    }

    public String getEvaContent() {
        return EvaContent;
    }

    public void setEvaContent(String evaContent) {
        EvaContent = evaContent;
    }

    public String getEvaContentPic() {
        return EvaContentPic;
    }

    public void setEvaContentPic(String evaContentPic) {
        EvaContentPic = evaContentPic;
    }

    public String getEvaContentId() {
        return EvaContentId;
    }

    public void setEvaContentId(String evaContentId) {
        EvaContentId = evaContentId;
    }

    public boolean isOverSeasPro() {
        return isOverSeasPro;
    }

    public void setOverSeasPro(boolean overSeasPro) {
        isOverSeasPro = overSeasPro;
    }

    public boolean ismHasOverSeaProduct() {
        return mHasOverSeaProduct;
    }

    public void setmHasOverSeaProduct(boolean mHasOverSeaProduct) {
        this.mHasOverSeaProduct = mHasOverSeaProduct;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel format. CREATOR reads the same strings in the same
     * sequence, so inserting, removing or reordering a writeString without the matching read
     * shifts every later value into the wrong field. A field only survives the trip if it is
     * written here and read back at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getProductCode());
        parcel.writeString(getProductId());
        parcel.writeString(getOrderItemId());
        parcel.writeString(getProductName());
        // Written from the field as stored. On read it passes back through setProductShop, which
        // swaps an empty or null value for the default shop name.
        parcel.writeString(getProductShop());
        parcel.writeString(getSupplierCode());
        parcel.writeString(getProductPrice());
        parcel.writeString(getProductNum());
        parcel.writeString(getOrderState());
        parcel.writeString(getPaymentTypeId());
        parcel.writeString(getOrderStatusCode());
        parcel.writeString(getOmsStatus());
        parcel.writeString(getReturnStatus());
        parcel.writeString(getSupplierOrderStatus());
        parcel.writeString(getInvoiceCode());
        parcel.writeString(getInvoiceNum());
        parcel.writeString(getInvoicePwd());
        parcel.writeString(getInvoiceContent());
        parcel.writeString(getSupplierSWL());
        parcel.writeString(getEvaContent());
        parcel.writeString(getEvaContentPic());
        parcel.writeString(getEvaContentId());
        parcel.writeString(getSpecial());


        // The 12 flags go out as one array, and the index positions 0 to 11 are the contract with
        // CREATOR; for example isCanReturnOrder sits at index 5 and ismWannerFlag at index 6. A
        // new flag must be appended here, and the read array enlarged to the same length.
        boolean[] array = new boolean[]{
                isCanConfirmAccept(), isCanCheckLogistics(), isFinishAccept()
                , isCanTwiceBuy(), isCanCancelOrder(), isCanReturnOrder(), ismWannerFlag()
                , isCanEvaluateProduct(), isCanPublishProduct(), isCanEvaReviewProduct()
                , isOverSeasPro(), ismHasOverSeaProduct()
        };

        // writeBooleanArray stores the array length ahead of the values, and readBooleanArray
        // checks that length on the read side.
        parcel.writeBooleanArray(array);

    }

    /**
     * Starts from a default-constructed item and fills it through the setters, so any field not
     * carried in the parcel keeps its Java default (null or false).
     */
    public static final Creator<OrderItemProduct> CREATOR = new Creator<OrderItemProduct>() {
        @Override
        public OrderItemProduct createFromParcel(Parcel parcel) {
            OrderItemProduct orderItemProduct = new OrderItemProduct();
            orderItemProduct.setProductCode(parcel.readString());
            orderItemProduct.setProductId(parcel.readString());
            orderItemProduct.setOrderItemId(parcel.readString());
            orderItemProduct.setProductName(parcel.readString());
            orderItemProduct.setProductShop(parcel.readString());
            orderItemProduct.setSupplierCode(parcel.readString());
            orderItemProduct.setProductPrice(parcel.readString());
            orderItemProduct.setProductNum(parcel.readString());
            orderItemProduct.setOrderState(parcel.readString());
            orderItemProduct.setPaymentTypeId(parcel.readString());
            orderItemProduct.setOrderStatusCode(parcel.readString());
            orderItemProduct.setOmsStatus(parcel.readString());
            orderItemProduct.setReturnStatus(parcel.readString());
            orderItemProduct.setSupplierOrderStatus(parcel.readString());
            orderItemProduct.setInvoiceCode(parcel.readString());
            orderItemProduct.setInvoiceNum(parcel.readString());
            orderItemProduct.setInvoicePwd(parcel.readString());
            orderItemProduct.setInvoiceContent(parcel.readString());
            orderItemProduct.setSupplierSWL(parcel.readString());
            orderItemProduct.setEvaContent(parcel.readString());
            orderItemProduct.setEvaContentPic(parcel.readString());
            orderItemProduct.setEvaContentId(parcel.readString());
            orderItemProduct.setSpecial(parcel.readString());
            // The length must equal the 12 values written, because readBooleanArray throws a
            // RuntimeException when the stored length differs. This size changes together with the
            // array in writeToParcel.
            boolean[] array = new boolean[12];
            parcel.readBooleanArray(array);
            // The indices mirror the write order: 0 confirm accept, 1 check logistics, 2 finish
            // accept, 3 twice-buy, 4 cancel, 5 return, 6 mWannerFlag, 7 evaluate, 8 publish, 9
            // review, 10 overseas, 11 has-overseas. The boolean overloads are used here, so the
            // "1" rule does not apply.
            orderItemProduct.setCanConfirmAccept(array[0]);
            orderItemProduct.setCanCheckLogistics(array[1]);
            orderItemProduct.setFinishAccept(array[2]);
            orderItemProduct.setCanTwiceBuy(array[3]);
            orderItemProduct.setCanCancelOrder(array[4]);
            orderItemProduct.setCanReturnOrder(array[5]);
            orderItemProduct.setmWannerFlag(array[6]);
            orderItemProduct.setCanEvaluateProduct(array[7]);
            orderItemProduct.setCanPublishProduct(array[8]);
            orderItemProduct.setCanEvaReviewProduct(array[9]);
            orderItemProduct.setOverSeasPro(array[10]);
            orderItemProduct.setmHasOverSeaProduct(array[11]);

            return orderItemProduct;

        }

        @Override
        public OrderItemProduct[] newArray(int i) {
            return null;
        }
    };
}
