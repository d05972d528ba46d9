/*
 * Fills a CommodityInfoSet from one product-detail JSON object: shop data, the other-shop list,
 * return and deal text, limit and freeness text, and a display-ready promotion list.
 * parseCommodityInfo is the only entry point and calls the private parsers in a fixed order. The
 * deal block is read before promotions because buildPromotionList reads accountAmt from it. The
 * "newman" array is read first so its entries can go ahead of the sales-promotion activities.
 * Promotions pass through parseGiftList, a per-item loop and buildPromotionList, which merges
 * same-type activities into one entry each and emits them in a fixed order.
 */
package com.mivaro.mobile.msd.commodity.detail.parser;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.GiftInfo;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * giftTotalCount is instance state shared by two calls: parseGiftList resets and fills it, and
 * buildPromotionList reads it in the same parsePromotions run. It keeps its old value when a
 * response has no giftInfoList, but the gift entry is then skipped because the gift list is empty.
 * Concurrent calls on one instance would share this field.
 */
public class CommodityInfoParser {
	/** 赠品总数 */
	private int giftTotalCount = 0;

	/**
	 * Each section is optional. A missing key leaves the matching fields of commodityInfoSet as
	 * they were; it does not clear them. Both arguments must be non-null, since they are
	 * dereferenced without checks.
	 */
	public void parseCommodityInfo(JSONObject rootJsonObject, CommodityInfoSet commodityInfoSet) {
		if (null != rootJsonObject.optJSONObject("itemShopInfo")) {
			parseShopInfo(rootJsonObject.optJSONObject("itemShopInfo"), commodityInfoSet.mCenterProductInfo);
		}

		// 卖场其他店铺列表
		if (null != rootJsonObject.optJSONObject("shopLists")) {
			// lowPrice and shopCount stay strings. optString yields an empty string for a missing
			// key, so a shopLists block without them overwrites earlier values with empty text.
			commodityInfoSet.mCenterProductInfo.lowPrice = rootJsonObject.optJSONObject("shopLists").optString(
					"lowPrice");
			commodityInfoSet.mCenterProductInfo.shopCount = rootJsonObject.optJSONObject("shopLists").optString(
					"shopCount");
			commodityInfoSet.setShopList(rootJsonObject.optJSONObject("shopLists").optJSONArray("shopList"));
		}

		// 解析退换货标签
		if ((null != rootJsonObject.optJSONArray("dealMsg")) && rootJsonObject.optJSONArray("dealMsg").length() > 0) {
			// Only the first dealMsg element is read, and an empty array is skipped before
			// optJSONObject(0). This must run before parsePromotions, because it sets accountAmt,
			// which decides whether a promotion list is built and whether the return entry is
			// added.
			parseReturnInfo(rootJsonObject.optJSONArray("dealMsg").optJSONObject(0),
					commodityInfoSet.mCenterProductInfo);
		}
		if (rootJsonObject.optString("luaLq") != null) {
			commodityInfoSet.mCenterProductInfo.luaLq = rootJsonObject.optString("luaLq");
		}
		// 处理新人特价数据
		ArrayList<CenterPromotionInfo> newUserList = null;
		// newUserList stays null when there is no newman array; parsePromotions treats null and
		// empty alike.
		if (null != rootJsonObject.optJSONArray("newman")) {
			// cityLesCode must already be on the product info, because it is appended to every
			// new-user link built below.
			newUserList = parseNewUserPromotions(commodityInfoSet, rootJsonObject.optJSONArray("newman"),
					commodityInfoSet.getCenterProductInfo().cityLesCode);
		}
		// 解析营销活动
		if (null != rootJsonObject.optJSONObject("salesPromotion")) {
			// Without a salesPromotion object no promotion list is set at all, even if new-user
			// entries were parsed above.
			parsePromotions(rootJsonObject.optJSONObject("salesPromotion"), commodityInfoSet, newUserList);
		}
		// 限购数量
		if (TextUtils.isEmpty(commodityInfoSet.mCenterProductInfo.limitDesc) && rootJsonObject.has("commLimitDesc")) {
			// The root-level limit is only a fallback. It applies when limitDesc is still empty
			// and commLimitDesc exists, so a value already set wins. commLimit is copied even when
			// that key is absent, and then becomes an empty string.
			commodityInfoSet.mCenterProductInfo.limitCount = rootJsonObject.optString("commLimit");
			commodityInfoSet.mCenterProductInfo.limitDesc = rootJsonObject.optString("commLimitDesc");
		}

		if (rootJsonObject.has("freenessMsg") && rootJsonObject.optString("freenessMsg") != null) {
			// freenessMsg is overwritten only when the key is present, so an earlier value
			// survives a response without it.
			commodityInfoSet.mCenterProductInfo.freenessMsg = rootJsonObject.optString("freenessMsg");
		}

	}

	/**
	 * 解析店铺信息
	 * 
	 * @param rootJsonObject
	 * @param centerGoodsInfo
	 */
	private void parseShopInfo(JSONObject rootJsonObject, CenterGoodsInfo centerGoodsInfo) {
		if (rootJsonObject != null) {
			// Shop fields are read only when shopExist is exactly "0". Any other value, or a
			// missing key, leaves centerGoodsInfo unchanged.
			if (rootJsonObject.has("shopExist") && "0".equals(rootJsonObject.optString("shopExist"))) {
				// Keys and fields do not pair by name here: poromotionPointVo feeds goodsSelling,
				// and poromotionPointCu feeds poromotionPoint.
				centerGoodsInfo.goodsSelling = rootJsonObject.optString("poromotionPointVo");
				centerGoodsInfo.poromotionPoint = rootJsonObject.optString("poromotionPointCu");
				centerGoodsInfo.poromotionPointUrl = rootJsonObject.optString("poromotionPointUrl");
				centerGoodsInfo.itemSource = rootJsonObject.optString("itemSource");
				if (rootJsonObject.has("shopInfo")) {
					JSONObject itemShopInfoJsonObject = rootJsonObject.optJSONObject("shopInfo");
					centerGoodsInfo.shopName = itemShopInfoJsonObject.optString("shopName");
					centerGoodsInfo.logoUrl = itemShopInfoJsonObject.optString("logoUrl");
					centerGoodsInfo.companyName = itemShopInfoJsonObject.optString("companyName");
					centerGoodsInfo.shopStatus = itemShopInfoJsonObject.optString("shopStatus");
					centerGoodsInfo.shopTelphone = itemShopInfoJsonObject.optString("telphone");
					centerGoodsInfo.shopDomain = itemShopInfoJsonObject.optString("shopDomain");
					centerGoodsInfo.vendorName = itemShopInfoJsonObject.optString("vendorName");
					centerGoodsInfo.categoryName = itemShopInfoJsonObject.optString("categoryName");
					centerGoodsInfo.isCToZi = itemShopInfoJsonObject.optString("businessType");
					// vendorType is derived once. If earlier parsing already set it, the shop's
					// code is ignored. Codes "1", "2" and "3" map to fixed tags, and "2" and "3"
					// also set isSWL and isGwHwg. Any other code leaves vendorType empty.
					if (TextUtils.isEmpty(centerGoodsInfo.vendorType)) {
						String vendorType = itemShopInfoJsonObject.optString("vendorType");
						if ("1".equalsIgnoreCase(vendorType))
							centerGoodsInfo.vendorType = "921C店";
						else if ("2".equalsIgnoreCase(vendorType)) {
							centerGoodsInfo.isSWL = true;
							centerGoodsInfo.vendorType = "925SWL";
						} else if ("3".equalsIgnoreCase(vendorType)) {
							// isGwHwg becomes "1" here. buildPromotionList drops the return entry
							// only when isGwHwg is "2", so this tag does not drop it.
							centerGoodsInfo.isGwHwg = "1";
							centerGoodsInfo.vendorType = "927HWG1";
						}
					}
				}
			}
		}
	}

	/**
	 * 解析新人特价 目前放到促销里面去展示
	 * 
	 * @param commodityInfoSet
	 *            商品信息helper
	 * @param newManJsonArray
	 * @param cityCode
	 *            城市ID
	 * @return 新人特价
	 */
	private ArrayList<CenterPromotionInfo> parseNewUserPromotions(CommodityInfoSet commodityInfoSet,
			JSONArray newManJsonArray, String cityCode) {
		// Always returns a non-null list. For an empty array the list is empty and the new-user
		// flag is not touched.
		ArrayList<CenterPromotionInfo> newUserList = new ArrayList<CenterPromotionInfo>();
		int newManLength = newManJsonArray.length();
		for (int i = 0; i < newManLength; i++) {
			CenterPromotionInfo centerPromotionInfo = new CenterPromotionInfo();
			centerPromotionInfo.activityId = newManJsonArray.optJSONObject(i).optString("activityId");
			// The city is appended as a query pair. For example, link "p?a=1" with cityCode "025"
			// gives "p?a=1&cityId=025". If cityCode is null, the text "null" is appended.
			centerPromotionInfo.activityLink = newManJsonArray.optJSONObject(i).optString("activityLink") + "&cityId="
					+ cityCode;
			String couponStartTime = newManJsonArray.optJSONObject(i).optString("couponStartTime");
			String couponEndTime = newManJsonArray.optJSONObject(i).optString("couponEndTime");
			centerPromotionInfo.couponEndTime = couponEndTime;
			centerPromotionInfo.couponStartTime = couponStartTime;
			// effectiveTime is set only when both ends are non-empty, as "start-end". Otherwise it
			// keeps the model's default.
			if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
				centerPromotionInfo.effectiveTime = couponStartTime + "-" + couponEndTime;
			}
			try {
				// A missing salesPrice comes back from optString as "", and parseDouble rejects
				// it. Such values, and any other non-numeric text, fall back to 0.
				centerPromotionInfo.salesPrice = Double.parseDouble(newManJsonArray.optJSONObject(i).optString(
						"salesPrice"));
			} catch (NumberFormatException e) {
				centerPromotionInfo.salesPrice = 0;
			}
			centerPromotionInfo.activityDescription = newManJsonArray.optJSONObject(i)
					.optString("activityDescription");
			// Every new-user entry is typed "7" with label "V0". buildPromotionList routes type
			// "7" differently depending on cxFlag.
			centerPromotionInfo.activityTypeId = "7";
			centerPromotionInfo.promotionLabel = "V0";

			// The flag is set once per entry, so any non-empty array turns it on.
			commodityInfoSet.setShowNewUserFlag(true);
			newUserList.add(centerPromotionInfo);
		}
		return newUserList;
	}

	/**
	 * 解析促销活动
	 * 
	 * @param salesPromotionJsonObject
	 *            营销活动jsonobject
	 * @param commodityInfoSet
	 *            商品信息helper
	 */
	private void parsePromotions(JSONObject salesPromotionJsonObject, CommodityInfoSet commodityInfoSet,
			ArrayList<CenterPromotionInfo> newUserList) {
		// giftList starts as an empty list, so the size check near the end is safe when
		// giftInfoList is absent.
		ArrayList<GiftInfo> giftList = new ArrayList<GiftInfo>();
		ArrayList<CenterPromotionInfo> centerPromotionInfoList = new ArrayList<CenterPromotionInfo>();
		// cxFlag defaults to "0" when absent. buildPromotionList reads it back from the product
		// info to choose how to read type codes, so it must be set before that call.
		commodityInfoSet.mCenterProductInfo.cxFlag = salesPromotionJsonObject.optString("cxFlag", "0");

		if (newUserList != null && newUserList.size() > 0) {
			// New-user entries are placed before the activity list, so they come first in any
			// merged or grouped entry they join.
			centerPromotionInfoList.addAll(newUserList);
		}
		// 获取到赠品列表
		if (null != salesPromotionJsonObject.optJSONArray("giftInfoList")) {
			giftList = parseGiftList(salesPromotionJsonObject.optJSONArray("giftInfoList"));
		}
		if (null != salesPromotionJsonObject.optJSONArray("activityList")) {
			// 获取到促销列表
			JSONArray actJsonArray = salesPromotionJsonObject.optJSONArray("activityList");
			int promotionListLength = actJsonArray.length();
			for (int i = 0; i < promotionListLength; i++) {
				CenterPromotionInfo centerPromotionInfo = new CenterPromotionInfo();
				JSONObject itemJsonObject = actJsonArray.optJSONObject(i);
				centerPromotionInfo.activityTypeId = itemJsonObject.optString("activityTypeId");
				centerPromotionInfo.activityId = itemJsonObject.optString("activityId");
				centerPromotionInfo.activityDescription = itemJsonObject.optString("activityDescription");
				centerPromotionInfo.activityLink = itemJsonObject.optString("activityLink");
				// optDouble returns NaN for a missing or non-numeric value. The new-user path uses
				// 0 instead.
				centerPromotionInfo.promotionPrice = itemJsonObject.optDouble("promotionPrice");
				// 判断是否是v0标签
				String label = itemJsonObject.optString("promotionLabel");
				// An entry is marked "V0" when its label contains a localized tag string or its
				// type is "1060". optString gives "" for a missing label, so contains is never
				// called on null.
				if (label.contains(SuningApplication.getInstance().getString(R.string.act_goods_detail_newuser_v0_tag))
						|| "1060".equals(centerPromotionInfo.activityTypeId)) {
					centerPromotionInfo.promotionLabel = "V0";
					commodityInfoSet.setShowNewUserFlag(true);
				}
				String couponStartTime = itemJsonObject.optString("couponStartTime");
				String couponEndTime = itemJsonObject.optString("couponEndTime");

				centerPromotionInfo.couponEndTime = couponEndTime;
				centerPromotionInfo.couponStartTime = couponStartTime;
				if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
					centerPromotionInfo.effectiveTime = couponStartTime + "-" + couponEndTime;
				}
				// salesPrice, startPrice and discountAmount also become NaN when missing.
				centerPromotionInfo.salesPrice = itemJsonObject.optDouble("salesPrice");
				centerPromotionInfo.startPrice = itemJsonObject.optDouble("startPrice");
				centerPromotionInfo.discountAmount = itemJsonObject.optDouble("discountAmount");
				centerPromotionInfoList.add(centerPromotionInfo);
			}
		}
		// A list is built when there is any return amount, activity or gift. Otherwise
		// setPromotionList is not called and the earlier list stays. An accountAmt of "0" still
		// triggers the build, which can then return an empty list.
		if (!TextUtils.isEmpty(commodityInfoSet.getCenterProductInfo().accountAmt)
				|| centerPromotionInfoList.size() > 0 || giftList.size() > 0) {
			commodityInfoSet.setPromotionList(buildPromotionList(centerPromotionInfoList, giftList, commodityInfoSet));
		}
	}

	/**
	 * 重组促销列表
	 * 
	 * @param centerPromotionInfoLists
	 * @param commodityInfoSet
	 * @param mGiftInfoList
	 * @return
	 */
	private ArrayList<CenterPromotionInfo> buildPromotionList(ArrayList<CenterPromotionInfo> centerPromotionInfoLists,
			ArrayList<GiftInfo> mGiftInfoList, CommodityInfoSet commodityInfoSet) {
		// Each activity family collects into one holder object and a flag. After the loop, the
		// flags decide which holders are appended, so output order is set by the append block, not
		// by input order.
		ArrayList<CenterPromotionInfo> tempPromotionInfoLists = new ArrayList<CenterPromotionInfo>();
		CenterPromotionInfo tempPromotionInfoLijian = new CenterPromotionInfo();
		CenterPromotionInfo tempPromotionInfoMenkan = new CenterPromotionInfo();
		CenterPromotionInfo tempReturnInfoTB = new CenterPromotionInfo();
		CenterPromotionInfo tempaw = new CenterPromotionInfo();// 全场包邮
		CenterPromotionInfo temprr = new CenterPromotionInfo();
		CenterPromotionInfo tempReturnShuangZhuFu = new CenterPromotionInfo();
		CenterPromotionInfo tempReturnGift = new CenterPromotionInfo(); // 送赠品
		CenterPromotionInfo tempPromotionInfocity = new CenterPromotionInfo();
		ArrayList<CenterPromotionInfo> tempPromotionInfos = new ArrayList<CenterPromotionInfo>();
		ArrayList<CenterPromotionInfo> snProductDiscountList = new ArrayList<CenterPromotionInfo>();
		CenterPromotionInfo tempEnergySubsidiesJF = new CenterPromotionInfo(); // 节能补贴
		int rListSize = 0;
		// A null input list is treated as empty.
		rListSize = centerPromotionInfoLists == null ? 0 : centerPromotionInfoLists.size();
		boolean LQReturnFlag = false;
		boolean awFlag = false; // 全场包邮标志
		boolean rFlag = false;
		boolean rrFlag = false;
		boolean MJFReturnFlag = false;
		boolean shuangZhuFu = false;
		boolean giftFullFlag = false;
		boolean city = false;
		boolean energySubsidiesFlag = false; // 节能补贴
		CenterPromotionInfo ebuyCityPartnerPromotioninfo = new CenterPromotionInfo();
		CenterPromotionInfo centerPromotionInfo = null;
		StringBuffer activityIds = new StringBuffer(); // 活动ID统计
		// The return entry needs a non-empty accountAmt other than "0", and isGwHwg not "2". For
		// example, accountAmt "50" gives the prefix string + "50" + the suffix string, typed "z".
		if (!TextUtils.isEmpty(commodityInfoSet.getCenterProductInfo().accountAmt)
				&& !"0".equals(commodityInfoSet.getCenterProductInfo().accountAmt)
				&& !"2".equals(commodityInfoSet.getCenterProductInfo().isGwHwg)) {
			LQReturnFlag = true;
			String tempStringPre = SuningApplication.getInstance().getBaseContext()
					.getString(R.string.buy_can_return);
			String tempStringBack = SuningApplication.getInstance().getBaseContext()
					.getString(R.string.act_shake_integral_sign_gcp3);
			StringBuffer tempStringBuffer = new StringBuffer();
			tempStringBuffer.append(tempStringPre).append(commodityInfoSet.getCenterProductInfo().accountAmt)
					.append(tempStringBack);
			tempReturnInfoTB.activityDescription = tempStringBuffer.toString();
			tempReturnInfoTB.activityTypeId = "z";
		}
		for (int i = 0; i < rListSize; i++) {
			centerPromotionInfo = centerPromotionInfoLists.get(i);
			// When cxFlag is "0", input codes are remapped: "2" to "5", "1" to "4", "4" to "7",
			// "6" to "9" and "23" to "11". Types "7", "1060" and "5" are kept as items. Otherwise
			// codes are taken as already in output form. Activity IDs are collected only in this
			// branch.
			if ("0".equals(commodityInfoSet.mCenterProductInfo.cxFlag)) {
				if ("2".equals(centerPromotionInfo.activityTypeId)) {
					tempPromotionInfoLijian.activityTypeId = "5";
					tempPromotionInfoLijian.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempPromotionInfoLijian.activityDescription)) {
						// Merging example: two type "2" items with descriptions "A" and "B" and
						// ids 10 and 11 give one entry with description "A;B". The link is the
						// last item's link, and activityIds reads "10#11".
						tempPromotionInfoLijian.activityDescription = tempPromotionInfoLijian.activityDescription
								+ ";" + centerPromotionInfo.activityDescription;
					} else {
						tempPromotionInfoLijian.activityDescription = centerPromotionInfo.activityDescription;
					}
					// 活动ID统计
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
					rFlag = true;
				} else if ("1".equals(centerPromotionInfo.activityTypeId)) {
					tempPromotionInfoMenkan.activityTypeId = "4";
					tempPromotionInfoMenkan.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempPromotionInfoMenkan.activityDescription)) {
						tempPromotionInfoMenkan.activityDescription = tempPromotionInfoMenkan.activityDescription
								+ ";" + centerPromotionInfo.activityDescription;
					} else {
						tempPromotionInfoMenkan.activityDescription = centerPromotionInfo.activityDescription;
					}
					// 活动ID统计
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
					MJFReturnFlag = true;
				} else if ("4".equals(centerPromotionInfo.activityTypeId)) {
					// 全场包邮
					tempaw.activityTypeId = "7"; // 全场包邮
					if (!TextUtils.isEmpty(tempaw.activityDescription)) {
						tempaw.activityDescription = tempaw.activityDescription + ";"
								+ centerPromotionInfo.activityDescription;
					} else {
						tempaw.activityDescription = centerPromotionInfo.activityDescription;
					}
					tempaw.activityLink = centerPromotionInfo.activityLink;
					// 活动ID统计
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
					// This test runs for each item, so any free-shipping item whose link is "1"
					// sets quanChangFare to "0". Nothing here resets it.
					if ("1".equals(tempaw.activityLink)) {
						commodityInfoSet.getCenterProductInfo().quanChangFare = "0";
					}
					awFlag = true;
				} else if ("7".equals(centerPromotionInfo.activityTypeId)) {// 新人特价
					// 活动ID统计
					tempPromotionInfos.add(centerPromotionInfo);
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
				} else if ("5".equals(centerPromotionInfo.activityTypeId)) {
					// 活动ID统计
					snProductDiscountList.add(centerPromotionInfo);
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
				}  else if ("41".equals(centerPromotionInfo.activityTypeId)) {
					tempReturnShuangZhuFu.activityTypeId = "41";
					tempReturnShuangZhuFu.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempReturnShuangZhuFu.activityDescription)) {
						tempReturnShuangZhuFu.activityDescription = tempReturnShuangZhuFu.activityDescription + ";"
								+ centerPromotionInfo.activityDescription;
					} else {
						tempReturnShuangZhuFu.activityDescription = centerPromotionInfo.activityDescription;
					}
					// 活动ID统计
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
					shuangZhuFu = true;
				} else if ("6".equals(centerPromotionInfo.activityTypeId)) {
					temprr.activityTypeId = "9";
					temprr.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(temprr.activityDescription)) {
						temprr.activityDescription = temprr.activityDescription + ";"
								+ centerPromotionInfo.activityDescription;
					} else {
						temprr.activityDescription = centerPromotionInfo.activityDescription;
					}
					// 活动ID统计
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
					rrFlag = true;
				} else if ("23".equals(centerPromotionInfo.activityTypeId)) {
					tempPromotionInfocity.activityTypeId = "11";
					tempPromotionInfocity.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempPromotionInfocity.activityDescription)) {
						tempPromotionInfocity.activityDescription = tempPromotionInfocity.activityDescription + ";"
								+ centerPromotionInfo.activityDescription;
					} else {
						tempPromotionInfocity.activityDescription = centerPromotionInfo.activityDescription;
					}
					// 活动ID统计
					if (!TextUtils.isEmpty(activityIds.toString())) {
						activityIds.append("#");
					}
					activityIds.append(centerPromotionInfo.activityId);
					city = true;
			    }else if ("1060".equals(centerPromotionInfo.activityTypeId)) {// 新人特价
				// 活动ID统计
				tempPromotionInfos.add(centerPromotionInfo);
				if (!TextUtils.isEmpty(activityIds.toString())) {
					activityIds.append("#");
				}
				activityIds.append(centerPromotionInfo.activityId);
			}
			} else {
				// In this branch no activity IDs are collected, and type "5" feeds the same holder
				// that type "2" feeds above.
				if ("5".equals(centerPromotionInfo.activityTypeId)) {
					tempPromotionInfoLijian.activityTypeId = "5";
					tempPromotionInfoLijian.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempPromotionInfoLijian.activityDescription)) {
						tempPromotionInfoLijian.activityDescription = tempPromotionInfoLijian.activityDescription
								+ ";" + centerPromotionInfo.activityDescription;
					} else {
						tempPromotionInfoLijian.activityDescription = centerPromotionInfo.activityDescription;
					}
					rFlag = true;
				} else if ("4".equals(centerPromotionInfo.activityTypeId)) {
					tempPromotionInfoMenkan.activityTypeId = "4";
					tempPromotionInfoMenkan.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempPromotionInfoMenkan.activityDescription)) {
						tempPromotionInfoMenkan.activityDescription = tempPromotionInfoMenkan.activityDescription
								+ ";" + centerPromotionInfo.activityDescription;
					} else {
						tempPromotionInfoMenkan.activityDescription = centerPromotionInfo.activityDescription;
					}
					MJFReturnFlag = true;
				} else if ("7".equals(centerPromotionInfo.activityTypeId)) { // 全场包邮
					awFlag = true;
					tempaw.activityTypeId = "7"; // 全场包邮
					if (!TextUtils.isEmpty(tempaw.activityDescription)) {
						tempaw.activityDescription = tempaw.activityDescription + ";"
								+ centerPromotionInfo.activityDescription;
					} else {
						tempaw.activityDescription = centerPromotionInfo.activityDescription;
					}
					tempaw.activityLink = centerPromotionInfo.activityLink;
					if ("1".equals(tempaw.activityLink)) {
						awFlag = true;
						commodityInfoSet.getCenterProductInfo().quanChangFare = "0";
					}

				} else if ("8".equals(centerPromotionInfo.activityTypeId)) {
					// 加入到临时的促销列表
					tempPromotionInfos.add(centerPromotionInfo);
				} else if ("6".equals(centerPromotionInfo.activityTypeId)) {
					// 加入到临时的促销列表
					snProductDiscountList.add(centerPromotionInfo);
				} else if ("41".equals(centerPromotionInfo.activityTypeId)) {
					tempReturnShuangZhuFu.activityTypeId = "41";
					tempReturnShuangZhuFu.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempReturnShuangZhuFu.activityDescription)) {
						tempReturnShuangZhuFu.activityDescription = tempReturnShuangZhuFu.activityDescription + ";"
								+ centerPromotionInfo.activityDescription;
					} else {
						tempReturnShuangZhuFu.activityDescription = centerPromotionInfo.activityDescription;
					}
					shuangZhuFu = true;
				} else if ("9".equals(centerPromotionInfo.activityTypeId)) {
					temprr.activityTypeId = "9";
					temprr.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(temprr.activityDescription)) {
						temprr.activityDescription = temprr.activityDescription
								+ ";" + centerPromotionInfo.activityDescription;
					} else {
						temprr.activityDescription = centerPromotionInfo.activityDescription;
					}
					rrFlag = true;
				} else if ("11".equals(centerPromotionInfo.activityTypeId)) {
					city = true;
					tempPromotionInfocity.activityTypeId = "11";
					tempPromotionInfocity.activityLink = centerPromotionInfo.activityLink;
					if (!TextUtils.isEmpty(tempPromotionInfocity.activityDescription)) {
						tempPromotionInfocity.activityDescription = tempPromotionInfocity.activityDescription
								+ ";" + centerPromotionInfo.activityDescription;
					} else {
						tempPromotionInfocity.activityDescription = centerPromotionInfo.activityDescription;
					}
				}
			}

		}
		// The event is posted on every call. The value is an empty string when cxFlag is not "0"
		// or no type matched.
		StatisticsTools.customEvent("fourpage", "activityId", activityIds.toString());

		// 节能补贴标签
		if (!TextUtils.isEmpty(commodityInfoSet.mCenterProductInfo.energySubsidies)) {
			// Energy subsidy text comes only from the product info, not from the activity list,
			// and is emitted last.
			energySubsidiesFlag = true;
			tempEnergySubsidiesJF.activityTypeId = "jn";
			tempEnergySubsidiesJF.activityDescription = commodityInfoSet.mCenterProductInfo.energySubsidies;
		}

		// 获取赠品促销信息，需要显示几件赠品
		if (mGiftInfoList != null && mGiftInfoList.size() > 0) {
			// The gift entry shows the summed count from giftTotalCount, not the list size. For
			// example, gifts counted "2" and "1" give hint1 + "3" + hint2, with the gift list
			// attached.
			giftFullFlag = true;
			String hint1 = SuningApplication.getInstance().getBaseContext()
					.getString(R.string.act_goods_detail_gift_str1);
			String hint2 = SuningApplication.getInstance().getBaseContext()
					.getString(R.string.act_goods_detail_gift_str2);
			tempReturnGift.activityTypeId = "zp";
			tempReturnGift.activityDescription = new StringBuffer().append(hint1).append(giftTotalCount)
					.append(hint2).toString();
			tempReturnGift.mGiftInfoList = mGiftInfoList;
		}

		// Output order is fixed: z, free shipping "7", "4", "41", nested "6", "9", nested "8",
		// "zp", "11", "5", then "jn". Only holders whose flag or list is set are included.
		if (LQReturnFlag) {
			tempPromotionInfoLists.add(tempReturnInfoTB);
		}
		// 全场包邮标签
		if (awFlag) {
			tempPromotionInfoLists.add(tempaw);
			// mFreeFareText receives the merged free-shipping description, including any ";"
			// separators.
			commodityInfoSet.getCenterProductInfo().mFreeFareText = tempaw.activityDescription;
		}
		if (MJFReturnFlag) {
			tempPromotionInfoLists.add(tempPromotionInfoMenkan);
		}
		if (shuangZhuFu) {
			tempPromotionInfoLists.add(tempReturnShuangZhuFu);
		}
		if (snProductDiscountList.size() > 0) {
			CenterPromotionInfo snproductPromotioninfo = new CenterPromotionInfo();
			snproductPromotioninfo.activityTypeId = "6";
			// Each item in the nested list keeps its own fields; the wrapper carries only the
			// type.
			snproductPromotioninfo.mPromotionInfolist = snProductDiscountList;
			tempPromotionInfoLists.add(snproductPromotioninfo);
		}
		if (rrFlag) {
			tempPromotionInfoLists.add(temprr);
		}
		if (tempPromotionInfos.size() > 0) {
			CenterPromotionInfo groupedPromotionInfo = new CenterPromotionInfo();
			groupedPromotionInfo.activityTypeId = "8";
			groupedPromotionInfo.mPromotionInfolist = tempPromotionInfos;
			tempPromotionInfoLists.add(groupedPromotionInfo);
		}
		// 赠品
		if (giftFullFlag) {
			tempPromotionInfoLists.add(tempReturnGift);
		}

		if (city) {
			tempPromotionInfoLists.add(tempPromotionInfocity);
		}

		if (rFlag) {
			tempPromotionInfoLists.add(tempPromotionInfoLijian);
		}
		
		if (energySubsidiesFlag) {
			tempPromotionInfoLists.add(tempEnergySubsidiesJF);
		}

		return tempPromotionInfoLists;
	}

	/**
	 * 解析退换货标签
	 * 
	 * @param returnInfoJsonObject
	 * @param centerGoodsInfo
	 */
	private void parseReturnInfo(JSONObject returnInfoJsonObject, CenterGoodsInfo centerGoodsInfo) {
		// Keys are copied as they stand, and missing keys become empty strings that overwrite
		// earlier values. accountAmt set here is what buildPromotionList later reads. The key
		// "yzdesc" feeds zhuanText.
		if (returnInfoJsonObject != null) {
			centerGoodsInfo.unSupReturn = returnInfoJsonObject.optString("unSupReturn");
			centerGoodsInfo.unSupReturnDesc = returnInfoJsonObject.optString("unSupReturnDesc");
			centerGoodsInfo.returnCate = returnInfoJsonObject.optString("returnCate");
			centerGoodsInfo.accountAmt = returnInfoJsonObject.optString("accountAmt");
			centerGoodsInfo.returnDesc = returnInfoJsonObject.optString("returnDesc");
			centerGoodsInfo.rxfDesc = returnInfoJsonObject.optString("rxfDesc");
			centerGoodsInfo.hwgDesc = returnInfoJsonObject.optString("hwgDesc");
			centerGoodsInfo.freeDesc = returnInfoJsonObject.optString("freeDesc");
			centerGoodsInfo.zhuanText = returnInfoJsonObject.optString("yzdesc");
			centerGoodsInfo.lcFlag = returnInfoJsonObject.optString("lcFlag");
			centerGoodsInfo.productDesc = returnInfoJsonObject.optString("productDesc");
			centerGoodsInfo.productNote = returnInfoJsonObject.optString("productNote");
			/* 以换代旧 */
			centerGoodsInfo.oldForNew=returnInfoJsonObject.optString("oldForNew");
			centerGoodsInfo.oldForNewDesc=returnInfoJsonObject.optString("oldForNewDesc");
			centerGoodsInfo.oldForNewUrl=returnInfoJsonObject.optString("oldForNewUrl");
		}
	}

	/**
	 * 解析赠品信息
	 * 
	 * @param giftInfoJsonArray
	 *            赠品jsonArray
	 * @return 赠品对象集合
	 */
	private ArrayList<GiftInfo> parseGiftList(JSONArray giftInfoJsonArray) {
		ArrayList<GiftInfo> giftList = new ArrayList<GiftInfo>();
		// The count is reset on each call, so it reflects only this gift array.
		giftTotalCount = 0;
		if (null != giftInfoJsonArray) {
			int giftLength = giftInfoJsonArray.length();
			for (int i = 0; i < giftLength; i++) {
				GiftInfo g = new GiftInfo();
				g.setGiftId(giftInfoJsonArray.optJSONObject(i).optString("giftId"));
				g.setGiftName(giftInfoJsonArray.optJSONObject(i).optString("giftName"));
				g.setGiftPrice(giftInfoJsonArray.optJSONObject(i).optString("giftPrice"));
				g.setGiftNumberOnetime(giftInfoJsonArray.optJSONObject(i).optString("giftNumberOnetime"));
				g.setGiftProductType(giftInfoJsonArray.optJSONObject(i).optString("giftProductType"));
				g.setInvEnough(giftInfoJsonArray.optJSONObject(i).optString("invEnough"));
				g.setRemainGiftNumber(giftInfoJsonArray.optJSONObject(i).optString("remainGiftNumber"));
				giftList.add(g);
				int tempGiftNum = 0;
				try {
					// A giftNumberOnetime that is missing or not an integer adds 0. For example,
					// counts "2", "x" and "1" sum to 3.
					tempGiftNum = Integer.parseInt(g.getGiftNumberOnetime());
				} catch (NumberFormatException e) {
				}
				giftTotalCount += tempGiftNum;
			}
		}
		return giftList;
	}

}
