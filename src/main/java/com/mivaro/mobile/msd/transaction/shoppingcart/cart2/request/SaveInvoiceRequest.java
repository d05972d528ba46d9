/*
 * Posts a cart's invoice details to the cart web service and maps the data node of a successful
 * reply onto CartSaveInvoiceResponse. All thirteen body values come from one
 * Cart2InvoiceInfoParamModel, which setInvoiceInfo replaces, and the cart2No is read from that
 * model rather than kept as its own field. The parse fails unless code is "1", data is a JSON
 * object and mapping gives a non-null model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2InvoiceInfoParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CartSaveInvoiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaveInvoiceRequest extends SuningJsonTask {
    private Cart2InvoiceInfoParamModel invoiceInfo;

    /**
     * A default model is created so getRequestBody has an object to read even if setInvoiceInfo is
     * never called; its getters then supply whatever that default holds.
     */
    public SaveInvoiceRequest() {
        invoiceInfo = new Cart2InvoiceInfoParamModel();
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }


    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.CART_WEB_PREFIX);
        url.append("xd-cart-web/cloud/cart2/recInvoiceInfo.do");
        return url.toString();
    }


    /**
     * The model is stored by reference, so edits the caller makes to it before the body is built
     * change what is posted. Passing null makes getRequestBody throw NullPointerException at its
     * first getter call.
     */
    public void setInvoiceInfo(Cart2InvoiceInfoParamModel invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Every getter is read when the body is built, in this fixed order; nothing here checks
        // the format of the tax, phone or bank fields.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("cart2No", this.invoiceInfo.getCart2No()));
        nvps.add(new BasicNameValuePair("invoiceType", this.invoiceInfo.getInvoiceType()));
        nvps.add(new BasicNameValuePair("invoiceTitle", this.invoiceInfo.getInvoiceTitle()));
        nvps.add(new BasicNameValuePair("taxPayerNo", this.invoiceInfo.getTaxPayerNo()));
        nvps.add(new BasicNameValuePair("regAddr", this.invoiceInfo.getRegAddr()));
        nvps.add(new BasicNameValuePair("regPhone", this.invoiceInfo.getRegPhone()));
        nvps.add(new BasicNameValuePair("accntBank", this.invoiceInfo.getAccntBank()));
        nvps.add(new BasicNameValuePair("bankAccntNum", this.invoiceInfo.getBankAccntNum()));
        nvps.add(new BasicNameValuePair("taxPayerAddr", this.invoiceInfo.getTaxPayerAddr()));
        nvps.add(new BasicNameValuePair("taxPayerName", this.invoiceInfo.getTaxPayerName()));
        nvps.add(new BasicNameValuePair("taxPayerPhone", this.invoiceInfo.getTaxPayerPhone()));
        nvps.add(new BasicNameValuePair("invoiceContent", this.invoiceInfo.getInvoiceContent()));
        nvps.add(new BasicNameValuePair("invoiceSpecialFlag", this.invoiceInfo.getInvoiceSpecialFlag()));
        return nvps;
    }

    /**
     * Same three-step check as the invoice query: code "1", then data present as an object, then a
     * non-null Gson result. Any miss returns a failed result with no model, and Gson exceptions
     * propagate because there is no try/catch.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        if (result.has("code") && "1".equals(result.optString("code"))) {
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                Gson gson = new GsonBuilder().create();
                CartSaveInvoiceResponse response = gson.fromJson(data.toString(), CartSaveInvoiceResponse.class);
                if (response != null) {
                    netResult = new BasicNetResult(true, response);
                } else {
                    netResult = new BasicNetResult(false);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
