/*
 * Identifies the product and shop whose reviews are listed and the chosen label; selectPosition
 * defaults to -1.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

public class EvaluateProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    public String productCode;
    public String labelName;
    public String shopId;//店铺shopId
    public int selectPosition = -1;//第几条标签
    public String prdType;
    public String prdTypeVal;//内容标签prdTypeVal
}
