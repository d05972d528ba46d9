/*
 * Serializable holder for one fare entry; the four public string fields carry no validation.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.io.Serializable;

/**
 * 运费信息类
 */
public class Fareinfo implements Serializable {

    public static final long serialVersionUID = 1L;

    public String vendorCode;
    public String fare;
    public String partNumber;
    public String snslt;

}
