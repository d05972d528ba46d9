package com.mivaro.mobile.msd.model;

/**
 * 团购商品实体类
 */
public class GroupProduct {
	/**
	 * Every field below is a public String left null until assigned. Counts and millisecond
	 * timestamps are text, so comparing them needs parsing first.
	 */
	private static final long serialVersionUID = 1L;
	/** 标识 */
	public String id;
	/** 商品id */
	public String productId;
	//团购名称
	public String groupName;
	/** 仓库号 */
	public String depot;
	/**供应商**/
	public String vendor;
	/** 销售组织*/
	public String salesOrg;
	/** 拼团发起优惠价格 */
	public String startPrice;
	/** 拼团成功享受价格 */
	public String ebuyPrice;
	/** 拼团达成人数*/
	public String personNum;
	/** 拼团开团时间戳 */
	public String startTimeMillisecond;
	/** 拼团结束时间戳 */
	public String endTimeMillisecond;
	/** 限供货量 */
	public String limitQty;
	/** 拼团完成标志 */
	public String gpFinishFlag;
	/** 拼团商品卖点等 */
	public String productFeature;
	/** 供应商 */
	public String productVendor;
	//开团时间
	public String startTime;
	//当前时间
	public String currentTime;
	/**拼团图片地址**/
	public String imgGroupUri;
	/*拼团应用标识*/
	public String applyFulledFlag;
	/*虚拟拼团标识 */
	public String virtualGPFlag;
	//拼团发起人缴纳订金金额
	public String deposit;
	//拼团满团后享受价格
	public String currentPrice;
}
