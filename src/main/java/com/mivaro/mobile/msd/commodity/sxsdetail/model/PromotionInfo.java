package com.mivaro.mobile.msd.commodity.sxsdetail.model;

/**
 * A price activity of the fresh-store detail page: the same data as the goods detail page's.
 */
public class PromotionInfo extends com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo {
}
