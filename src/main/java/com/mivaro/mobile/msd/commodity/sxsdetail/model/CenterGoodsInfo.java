package com.mivaro.mobile.msd.commodity.sxsdetail.model;

/**
 * The goods detail of the fresh-store detail page: the same data as the goods detail page's.
 */
public class CenterGoodsInfo extends com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo {
}
