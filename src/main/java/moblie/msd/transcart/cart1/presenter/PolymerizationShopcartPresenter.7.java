package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * 聚合购物车
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);
    private IPolymerizationShopcartView mShopcartView;

    /**
     * 修改购物车子商品（商品组合动态切码）
     */
    public void onCmmdtySubCodeChange(ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean, String storeOrigin) {
        // Every handler is a no-op while no view is attached, so nothing is sent and the commodity
        // is left unmodified.
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }
        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {
                int num = mPolyShopcartFragmentModel.getSubCodeChangeNum(mainProduce);
                // A -1 or 0 from the model ends the call before any field of cmmdty is touched or
                // any request is built.
                if (num == -1) { // 容错处理
                    return;
                }
                if (num == 0) { // 如果加减数量为0 就直接返回 , 不做任何修改
                    return;
                }
                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                // Both stay empty when the commodity has no header, and are sent as empty strings.
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                // In edit mode the row is re-marked before the request is built.
                if (pStoreEditStatus) {
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    // Market stores prefer the commodity's own codes and fall back, field by
                    // field, to the shop's codes when they are empty. The result is written onto
                    // cmmdty because the request below reads the codes back from it.
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    // shop is dereferenced on every path from here on, so callers must pass a
                    // non-null shop.
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                        && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                    // Reached only when the commodity has a header and none of the
                    // special-activity checks match. A commodity without a header goes to the
                    // branch that keeps its original selection.
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), String.valueOf(num), "1",
                            cmmdty.getStoreCode(), cmmdty.getMerchantCode(), "02", shop.getStoreOrigin(), true,
                            storeOrigin, activityId, activityType, warmUpSaleStatus);
                    // Logged before the empty check, so a null or empty result is logged too.
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        // A sub-code change goes through its own view call and records no
                        // statistics, unlike add, subtract and edit.
                        mShopcartView.modifyShopcartSubCodeGoods(materials);
                    }
                } else {
                    // "0" is kept when reading the original status throws. The exception is
                    // swallowed, so the request is still sent, unselected.
                    String selectStatus = "0";
                    try {
                        selectStatus = getOriginalSelectStatus(cmmdty); // 选中还是不选中的状态
                    } catch (Exception e) {

                    }
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), String.valueOf(num), selectStatus,
                            cmmdty.getStoreCode(), cmmdty.getMerchantCode(), "02", shop.getStoreOrigin(), true,
                            storeOrigin, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.modifyShopcartSubCodeGoods(materials);
                    }
                }
            }
        }
    }

    /**
     * 添加商品
     */
    public void onCmmdtyAdd(ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, String storeOrigin, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean) {
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }
        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {
                int num = mPolyShopcartFragmentModel.NumAdd(mainProduce); // 获取商品加减数量
                // A -1 or 0 from NumAdd returns before any field of cmmdty is changed.
                if (num == -1) { // 容错处理
                    return;
                }
                if (num == 0) { // 如果加减数量为0 就直接返回 , 不做任何修改
                    return;
                }
                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String cmmdtyCode = mainProduce.getCmmdtyCode();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                if (pStoreEditStatus) { // 编辑模式下先标记勾选状态
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                        && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                    // Here the seventh argument is the caller's storeOrigin and the tenth is the
                    // commodity code.
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), num + "", "1",
                            cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        // Statistics are recorded only when a request will actually be sent, and
                        // just before it.
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                } else {
                    // "0" is kept when reading the original status throws; the request still goes
                    // out.
                    String selectStatus = "0";
                    try {
                        selectStatus = getOriginalSelectStatus(cmmdty); // 选中还是不选中的状态
                    } catch (Exception e) {

                    }
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), num + "", selectStatus, cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                }
            }
        }
    }

    /**
     * modify商品数量减1  ||  删除商品
     */
    public void onCmmdtySub(ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, String storeOrigin, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean) {
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }
        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {
                // NumSub's result is not checked for -1 or 0 here. Every non-positive value, -1
                // included, is treated as a delete.
                int num = mPolyShopcartFragmentModel.NumSub(mainProduce);  // 获取商品加减数量

                String activityJumpTypeWithNoon = "N";
                // For example, a num of 0 switches the first request argument to "Y" and routes
                // the row to the delete dialog instead of a direct modify.
                if (num <= 0) {
                    activityJumpTypeWithNoon = "Y";
                }

                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String cmmdtyCode = mainProduce.getCmmdtyCode();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                // This runs before the delete branch too, so a row in edit mode is re-marked even
                // when it ends in the delete dialog.
                if (pStoreEditStatus) { // 编辑模式下先标记勾选状态
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                if ("N".equals(activityJumpTypeWithNoon)) {
                    // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                    if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                            && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                            && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                        // The first argument is always "N" here because this branch is guarded by
                        // that value.
                        String materials = mPolyShopcartFragmentModel.getModifyShopCartParams(activityJumpTypeWithNoon,
                                mainProduce.getItemNo(), num + "", "1", cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true,
                                cmmdtyCode, activityId, activityType, warmUpSaleStatus);

                        SuningLog.d("shopcart", materials);
                        if (materials != null && !"".equals(materials)) {
                            // Statistics are recorded only when a request will actually be sent,
                            // and just before it.
                            mShopcartView.setStatistics("ns111_4_7", "减号", mainProduce.getCmmdtyCode(), "", "", "'");
                            mShopcartView.modifyShopcart(materials);
                        }
                    } else {
                        // "0" is kept when reading the original status throws; the request still
                        // goes out.
                        String selectStatus = "0";
                        try {
                            selectStatus = getOriginalSelectStatus(cmmdty); // 选中还是不选中的状态
                        } catch (Exception e) {

                        }

                        String materials = mPolyShopcartFragmentModel.getModifyShopCartParams(activityJumpTypeWithNoon, mainProduce.getItemNo(), num + "", selectStatus, cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                        SuningLog.d("shopcart", materials);
                        if (materials != null && !"".equals(materials)) {
                            mShopcartView.setStatistics("ns111_4_7", "减号", mainProduce.getCmmdtyCode(), "", "", "'");
                            mShopcartView.modifyShopcart(materials);
                        }
                    }
                } else {
                    // On the delete path, selection is always "1" and the special-activity checks
                    // are skipped. materials is neither logged nor checked for empty before it
                    // reaches the dialog.
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams(activityJumpTypeWithNoon,
                            mainProduce.getItemNo(), num + "", "1", cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true,
                            cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    // The view decides whether the delete request is sent; this presenter does not
                    // call modifyShopcart on this path.
                    mShopcartView.showPolymerDeleteDialog(materials, mainProduce);
                }
            }
        }
    }

    /**
     * 商品编辑后的通知
     */
    public void onCmmdtyEdit(String editNum, ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, String storeOrigin, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean) {
        // editNum is passed through as given. It gets no -1 or 0 check like add, so callers must
        // supply the quantity string the request expects.
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }

        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {

                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String cmmdtyCode = mainProduce.getCmmdtyCode();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                // In edit mode the row is re-marked before the request is built.
                if (pStoreEditStatus) { // 编辑模式下先标记勾选状态
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                        && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                    // The quantity is the caller's editNum, not a value from the model.
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), editNum, "1", cmmdty.getStoreCode(),
                            cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        // Edit reports the same event id and "加号" label as the plus button,
                        // whichever way the quantity changed.
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                } else {
                    // "0" is kept when reading the original status throws; the request still goes
                    // out.
                    String selectStatus = "0";
                    try {
                        selectStatus = getOriginalSelectStatus(cmmdty);
                    } catch (Exception e) {

                    }
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), editNum, selectStatus, cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                }
            }

        }
    }
}
