/*
 * Plain holder whose two public fields start at 0 and null until assigned.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.util.List;

/**
 * 描述：一键评价待评价订单列表
 */
public class WaitEvaListInfo {

    public int waitEvaNum;
    public List<WaitEvaOrderListItem> orderList;
}
