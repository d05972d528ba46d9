/*
 * Wraps a single private image string that has no accessors.
 */
package com.mivaro.mobile.msd.model;

/** 图片信息的bean */
public class GoodsImageBean {
	private String images1;

}
