/*
 * Groups one order's review entries with its id and time.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.util.List;

public class WaitAddEvaInfo {
    public String orderId;
    public List<EvaluateInfo> evaluateInfoList;
    public String orderTime;
}
