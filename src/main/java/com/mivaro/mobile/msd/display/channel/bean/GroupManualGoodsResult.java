/*
 * Holds one grouped goods result: a codes string, a list of SaleGoods, a list of GoodsLabelMeta
 * tags and a string flag. The constructors and setters fill it, and the getters return it. Only
 * isInvokeCard interprets any of the data. Both non-accessor methods first ask PatchProxy for a
 * replacement result. When that result reports isSupported, it is returned instead of running the
 * method body.
 */
package com.mivaro.mobile.msd.display.channel.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GroupManualGoodsResult {

    /**
     * Shared by every instance and passed into each PatchProxy.proxy call; it selects whether a
     * proxied method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String codes;
    private List<SaleGoods> goodsInfo;
    private List<GoodsLabelMeta> tagList;
    /**
     * Stored as raw text; isInvokeCard treats only the exact string "1" as true.
     */
    private String invokeCardFlag;

    public GroupManualGoodsResult() {
    }

    public GroupManualGoodsResult(String codes, List<SaleGoods> goodsInfo, List<GoodsLabelMeta> tagList, String invokeCardFlag) {
        this.codes = codes;
        this.goodsInfo = goodsInfo;
        this.tagList = tagList;
        this.invokeCardFlag = invokeCardFlag;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }



    public List<SaleGoods> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<SaleGoods> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<GoodsLabelMeta> getTagList() {
        return tagList;
    }

    public void setTagList(List<GoodsLabelMeta> tagList) {
        this.tagList = tagList;
    }

    public String getInvokeCardFlag() {
        return invokeCardFlag;
    }

    public void setInvokeCardFlag(String invokeCardFlag) {
        this.invokeCardFlag = invokeCardFlag;
    }


    @Override
    public String toString() {
        // If a patch supplies the string, the builder below never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28451, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("GroupManualGoodsResult{");
        // Fields are appended directly, so a null field prints as "null" rather than failing.
        sb.append("codes='").append(codes).append('\'');
        sb.append(", goodsInfo=").append(goodsInfo);
        sb.append(", tagList=").append(tagList);
        sb.append(", invokeCardFlag='").append(invokeCardFlag).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean isInvokeCard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28452, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // TextUtils.equals compares null-tolerantly, so a null flag gives false rather than
        // throwing. Examples: "1" gives true, while "01", " 1" and "true" all give false.
        return TextUtils.equals("1", getInvokeCardFlag());
    }

}
