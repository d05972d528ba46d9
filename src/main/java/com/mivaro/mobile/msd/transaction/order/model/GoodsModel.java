/*
 * Serializable bean for one goods line, holding names, codes, prices, quantities and status codes
 * as Strings behind getter and setter pairs. The only derived value is getNewImageUrl, which
 * passes the stored imageUrl through SNImageURIBuilder on each call instead of caching a result.
 * Because quantities and amounts are text, any arithmetic on them is left to callers, which must
 * parse them and cope with null or non-numeric values.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.io.Serializable;

/**
 * 商品信息类（申请售后列表、详情、申请、换货）
 *
 */
public class GoodsModel implements Serializable {
    /**
     * 商品名称
     */
    private String commdtyName;
    /**
     * 商品ID
     */
    private String commdtyCode;
    /**
     * 商品URL
     */
    private String imageUrl;
    /**
     * 图片标识
     */
    private String imgFlag;
    /**
     * 商品数量
     */
    private String quantity;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品状态描述
     */
    private String itemStatusDesc;
    /**
     * 商品状态code
     */
    private String itemStatus;
    /**
     * 云钻可抵扣金额
     */
    private String cloudDiamond;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 商品明细状态
     * <p>
     * 1-未发货
     * 2-配送中
     * 3-已签收
     * 4-正在申请退货退款
     * 9-正在申请取消订单
     * A-正在申请换货
     * B-退货退款成功
     * C-退货退款审核不通过
     * D-已取消
     * E-已拆单
     * G-已退货
     * I-已换货
     * J-退货退款处理中
     * K-未支付
     * M-等待支付
     * N-支付完成
     * F-支付异常
     * H-审核未通过
     */

    private String refundStatus;

    /**
     * 申请售后id
     */
    private String applyRefundId;

    /**
     * 申请售后时，有相应运费时才展示
     */
    private String maxRefundAmout;

    /**
     * item编号
     *
     */
    private String itemNo;

    /**
     * 商品最大退货量
     */
    private String maxRefundQty;

    /**
     * 退货量
     */
    private String returnQty;

    /**
     * 剩余退货量
     */
    private String leftQty;

    /**
     * 未拣货数量
     */
    private String unpickQty;

    /**
     * 时间戳
     */
    private String imageVersionTimestamp;

    /**
     * 服务卡内容描述
     *
     */
    private String serviceDesc;

    /**
     * 销售主体编号
     */
    private String supplierCode;

    private String omsItemId;

    private String vipPriceFlag;

    public String getVipPriceFlag() {
        return vipPriceFlag;
    }

    public void setVipPriceFlag(String vipPriceFlag) {
        this.vipPriceFlag = vipPriceFlag;
    }

    /**
     * Changing imageUrl changes what getNewImageUrl returns on its next call, since that method
     * reads this field afresh each time.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The maximum, returned and remaining quantities are three independent strings; no setter
     * recomputes one from the others, so updating returnQty leaves leftQty unchanged.
     */
    public String getMaxRefundQty() {
        return maxRefundQty;
    }

    public void setMaxRefundQty(String maxRefundQty) {
        this.maxRefundQty = maxRefundQty;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * Status codes mix digits and letters, such as "4" or "A", so they are held as String and must
     * be compared with equals rather than parsed as numbers; a null status matches none of them.
     */
    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getMaxRefundAmout() {
        return maxRefundAmout;
    }

    public void setMaxRefundAmout(String maxRefundAmout) {
        this.maxRefundAmout = maxRefundAmout;
    }

    public String getApplyRefundId() {
        return applyRefundId;
    }

    public void setApplyRefundId(String applyRefundId) {
        this.applyRefundId = applyRefundId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * The deductible amount is text; nothing here parses it or bounds it against the price.
     */
    public String getCloudDiamond() {
        return cloudDiamond;
    }

    public void setCloudDiamond(String cloudDiamond) {
        this.cloudDiamond = cloudDiamond;
    }

    public String getItemStatusDesc() {
        return itemStatusDesc;
    }

    public void setItemStatusDesc(String itemStatusDesc) {
        this.itemStatusDesc = itemStatusDesc;
    }

    /**
     * Price is kept as text exactly as supplied, so formatting and amount arithmetic are left to
     * the caller.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(String returnQty) {
        this.returnQty = returnQty;
    }

    public String getLeftQty() {
        return leftQty;
    }

    public void setLeftQty(String leftQty) {
        this.leftQty = leftQty;
    }

    public String getUnpickQty() {
        return unpickQty;
    }

    public void setUnpickQty(String unpickQty) {
        this.unpickQty = unpickQty;
    }

    /**
     * The timestamp is stored beside imageUrl, but getNewImageUrl does not read it, so it plays no
     * part in the built URL.
     */
    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getOmsItemId() {
        return omsItemId;
    }

    public void setOmsItemId(String omsItemId) {
        this.omsItemId = omsItemId;
    }

    /**
     * Builds the URL on every call by passing imageUrl and the fixed arguments 400 and 400 to
     * SNImageURIBuilder.buildImgURI, returning its result unchanged; what comes back for a null
     * imageUrl depends on that builder.
     */
    public String getNewImageUrl() {
        String url = SNImageURIBuilder.buildImgURI(imageUrl, 400, 400);
        return url;
    }

}
