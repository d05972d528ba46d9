/*
 * Holds invoice details for an order and checks whether the title is acceptable. The details are
 * read from JSON field by field or built from just a type and an optional title. Title validation
 * combines a length range with a regular-expression scan for disallowed characters.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 发票信息数据模型
 *
 */
public class Cart2InvoiceInfo extends Cart2BaseModel {

    // 发票类型 02-普通发票 ; 04- 电子发票 05-不开发票
    public final static String TYPE_COMMON = "02";
    public final static String TYPE_ELEC = "04";
    public final static String TYPE_NULL = "05";

    public String invoiceType; // 发票类型
    public String invoiceTitle; // 发票抬头
    public String invoiceProperty; //纳税人资质 00－非营改增;01－营改增 DATA
    public String taxPayerNo; //纳税人识别号   NUMC10
    public String regAddr;//注册地址 CHAR20
    public String regPhone;//电话号码 CHAR20
    public String accntBank;//银行账 NUMC16
    public String bankAccntNum;//银账号 NUMC10
    public String taxPayerAddr;//收票人地址 CHAR20
    public String taxPayerName;//收票人姓名 CHAR20
    public String taxPayerPhone;//收票人电话 CHAR20

    public Cart2InvoiceInfo(JSONObject jsonObject) {
        invoiceType = getString(jsonObject, "invoiceType");
        invoiceTitle = getString(jsonObject, "invoiceTitle");
        invoiceProperty = getString(jsonObject, "invoiceProperty");
        taxPayerNo = getString(jsonObject, "taxPayerNo");
        regAddr = getString(jsonObject, "regAddr");
        regPhone = getString(jsonObject, "regPhone");
        accntBank = getString(jsonObject, "accntBank");
        bankAccntNum = getString(jsonObject, "bankAccntNum");
        taxPayerAddr = getString(jsonObject, "taxPayerAddr");
        taxPayerName = getString(jsonObject, "taxPayerName");
        taxPayerPhone = getString(jsonObject, "taxPayerPhone");
    }

    /**
     * Fields that are not given stay null, including invoiceTitle, so isTitleOk returns false for
     * an instance built this way.
     */
    public Cart2InvoiceInfo(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Cart2InvoiceInfo(String invoiceType, String invoiceTitle) {
        this.invoiceType = invoiceType;
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * Accepts titles of 2 to 30 characters inclusive that contain no disallowed character; "AB"
     * passes, a one-character title fails, and "A B" fails because the set includes a plain space.
     */
    public boolean isTitleOk() {
        return invoiceTitle != null && invoiceTitle.length() >= 2 && invoiceTitle.length() <= 30 && !hasSpecialChar(invoiceTitle);
    }

    private boolean hasSpecialChar(CharSequence str) {
        // In source, \\\\\\< becomes a regex literal backslash followed by a literal <, so both
        // are rejected; the pattern is compiled again on every call.
        String regEx = "[·~`!@#$%^&{}\\\\\\<\\>+\\[\\]\\(\\) ·『』《》【】〗〖  」「]";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        // 字符串是否包含特殊字符
        return matcher.find();
    }

}
