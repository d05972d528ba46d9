package com.mivaro.mobile.msd.commodity.sxsdetail.model;

/**
 * An article about the goods of the fresh-store detail page: the same data as the goods detail
 * page's.
 */
public class CmmdtyArticleInfo extends com.mivaro.mobile.msd.commodity.detail.model.CmmdtyArticleInfo {
}
