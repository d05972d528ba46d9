/*
 * Serializable holder for one fare reply, with the fare itself kept as a String.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;

/**
 * 返回运费信息
 */
public class Fareinfo implements Serializable {

    public static final long serialVersionUID = 1L;

    public String vendorCode;

    public String partNumber;

    public String fare;

    public String snslt;
}
