package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * 聚合购物车的presenter类
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    private IPolymerizationShopcartView mShopcartView;
    /**
     * 购物车model对象
     */
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);
    /**
     * Shared placeholder passed to doOnGetShopCartInfoSuccess whenever the page is refreshed from
     * local data instead of a modify request.
     */
    Object mLocalValue = new Object();


    /**
     * 立即开通购物车云钻
     */
    public void doOnBuyVipClick() {
        // The view may be null. In that case the click is ignored, with no login prompt.
        if (mShopcartView != null) {
            if (mShopcartView.checkIsLogin()){
                mShopcartView.goToBuyVipPage();
            }else {
                mShopcartView.login(new LoginListener() {
                    @Override
                    public void onLoginResult(int i) {
                        // A result of 1 is treated as login success; any other value drops the
                        // click.
                        if (1 == i) {
                            // This statistics call is only sent on the path that needed a login,
                            // not when the user was already logged in.
                            mShopcartView.setStatistics("ns111_9_1", "立即开通", "", "", "", "");
                            mShopcartView.goToBuyVipPage();
                        }
                    }
                });
            }

        }
    }

    /**
     * 去开通家+
     * @param homeDeliveryUrl
     */
    public void doOnBuyArriveHomeVipClick(final String homeDeliveryUrl){
        if (mShopcartView != null) {
            if (mShopcartView.checkIsLogin()){
                mShopcartView.goToBuyArriveHomeVipPage(homeDeliveryUrl);
            }else {
                // The URL is final so the login callback can still use it after this method
                // returns.
                mShopcartView.login(new LoginListener() {
                    @Override
                    public void onLoginResult(int i) {
                        if (1 == i) {
                            mShopcartView.goToBuyArriveHomeVipPage(homeDeliveryUrl);
                        }
                    }
                });
            }

        }
    }

    /**
     * 清理失效商品列表
     */
    public void onQuickDelete() {
        if (mShopcartView == null) {
            return;
        }

        List<ShopCartBean.CmmdtyInfosBean> invalidCmmdtysInfosBeanList = getInValidCmmdtys();
        mShopcartView.showQuickDeleteDialog(invalidCmmdtysInfosBeanList);
    }

    /**
     * 全选商品的功能
     * @param isSelected
     * @param isEditMode
     * @param optType
     */
    public void onAllOptCmmdty(boolean isSelected, boolean isEditMode, String optType) {
        if (mShopcartView == null) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        //购物车总实体类
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = mPolyShopcartFragmentModel.getShopcartBeanInfo();
        if (shopcartBeanInfo == null) {
            return;
        }

        // A null or empty store list ends the call with no request and no refresh.
        if(shopcartBeanInfo.getStoreList() == null|| shopcartBeanInfo.getStoreList().isEmpty()) {
            return;
        }

        ShopCartBean.CartHeadInfoBean shoppingCartHead = shopcartBeanInfo.getShoppingCartDisplayOutputHead();

        //是否勾选
        String ticketValue = mPolyShopcartFragmentModel.getIsTicketValue(isSelected);
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosList = new ArrayList<>();

        // 循环遍历商品信息实体类对象,并将商品信息存放在CmmdtyInfosBean中
        for (ShopCartBean.ShopInfosBean shopInfosBean: shopcartBeanInfo.getStoreList()) {
            if (shopInfosBean == null) {
                continue;
            }
            if (shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().isEmpty()) {
                continue;
            }
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                if (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null) {
                    continue;
                }
                // 超市店铺
                if (isMarketStore(shopInfosBean)) {
                    if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(cmmdtyInfosBean))) {
                        //商品自带StoreCode时优先使用商品的StoreCode
                        cmmdtyInfosBean.setStoreCode(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(cmmdtyInfosBean));
                    } else {
                        //商品StoreCode为空时取原店铺的StoreCode
                        cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(cmmdtyInfosBean))) {
                        cmmdtyInfosBean.setMerchantCode(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(cmmdtyInfosBean));
                    } else {
                        cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                    }
                } else {
                    //非超市所有商品的StoreCode都取原店铺的StoreCode
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                }

                // In edit mode every commodity that passes the null checks has its local edit
                // status recorded, including those the filters below leave out of cmmdtyInfosList.
                if (isEditMode) {
                    //编辑状态剔除购物车界面有一些特殊的商品
                    if ("N".equals(optType)) {
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !(CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean)
                                || CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                //凡尔赛商品无外送云钻不可勾选
                                || CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), shoppingCartHead))) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    } else {
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    }

                    reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, isSelected);
                } else {
                    //非编辑状态剔除购物车界面有一些特殊的商品
                    if ("N".equals(optType)) {
                        // Outside edit mode, "N" only collects commodities whose selected flag is
                        // already set. Other opt types only collect those whose edit-select flag
                        // is set.
                        if (cmmdtyInfosBean.getMainCommdyInfo().isSelected()
                                && cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !(CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean)
                                || CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                //凡尔赛商品无外送云钻不可勾选
                                || CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), shoppingCartHead))) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    } else {
                        if (cmmdtyInfosBean.getMainCommdyInfo().isEditSelect()
                                && cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    }
                }
            }
        }

        // With optType "N" the filtered list is not used. The page is refreshed from local state
        // and no request is sent. Any other optType sends the collected commodities in a modify
        // request.
        if ("N".equals(optType)) {
            // 直接用本地数据刷新页面
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        } else {
            String modifyShoppingCartJson = mPolyShopcartFragmentModel.getModifyShopCartParams(optType,
                    mPolyShopcartFragmentModel.getAllCmmdtyInfoBeanList(cmmdtyInfosList, true),
                    ticketValue,
                    "",
                    "",
                    "",
                    true);
            // An empty request body means nothing is sent.
            if (!TextUtils.isEmpty(modifyShoppingCartJson)) {
                mShopcartView.modifyShopcart(modifyShoppingCartJson);
            }
        }
    }

    /**
     * 店铺勾选的功能
     * @param shopInfoBean
     * @param isSelected
     * @param isEditMode
     * @param optType
     * @param shoppingCartHead
     */
    public void onShopSelected(ShopCartBean.ShopInfosBean shopInfoBean, boolean isSelected, boolean isEditMode, String optType, ShopCartBean.CartHeadInfoBean shoppingCartHead) {
        if (mShopcartView == null) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (shopInfoBean == null) {
            return;
        }

        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfoBean.getCmmdtyList();
        if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
            return;
        }

        // An empty select value ends the call before any statistics or state change.
        String isSelectValue = this.mPolyShopcartFragmentModel.getIsTicketValue(isSelected);
        if (TextUtils.isEmpty(isSelectValue)) {
            return;
        }

        //打点逻辑
        if (isSelected) {
            // Statistics are sent before the edit-mode branch, so they are recorded even when the
            // request is skipped later.
            mShopcartView.setStatistics("ns111_3_3", "店铺勾选", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
        } else {
            mShopcartView.setStatistics("ns111_3_4", "店铺未勾选", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
        }

        // Edit mode only changes local checkbox state for every commodity the model returns for
        // this shop, then refreshes locally.
        if (isEditMode) {
            // 从本地取所有的商品对象进行反选，用于更新页面的checkbox状态
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList1 = this.mPolyShopcartFragmentModel.
                    getAllCmmdtyInfoBeanList(cmmdtyInfosBeanList, isEditMode, shopInfoBean);
            if (cmmdtyInfosBeanList1 != null && cmmdtyInfosBeanList1.size() > 0) {
                for (ShopCartBean.CmmdtyInfosBean cmmdtyBean : cmmdtyInfosBeanList1) {
                    if (cmmdtyBean == null) {
                        continue;
                    }
                    reMarkEditCheckBoxLocalStatus(cmmdtyBean, isSelected);
                }
            }
            // 编辑状态不用走网络修改，直接调用成功方法更新页面
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        } else {
            //添加判断条件：如果超出了配送范围就不发送请求了
            if ((!shopInfoBean.isAtDeliveryRange() || this.mPolyShopcartFragmentModel.isStoreInvalid(shopInfoBean))
                    && !isEditMode) {
                return;
            }

            // Shop selection always sends opt type "N", whatever the caller uses elsewhere.
            String modifyShopCartJson = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N"
                    , this.mPolyShopcartFragmentModel.getCmmdtyInfoBeanList(cmmdtyInfosBeanList, isEditMode, shopInfoBean)
                    , isSelectValue
                    , shopInfoBean.getStoreCode()
                    , shopInfoBean.getMerchantCode()
                    , shopInfoBean.getStoreOrigin()
                    , true);
            SuningLog.d("shopcart", modifyShopCartJson);
            if (!(modifyShopCartJson == null
                    || "".equals(modifyShopCartJson))) {
                mShopcartView.modifyShopcart(modifyShopCartJson);
            }
        }
    }

    /**
     * 店铺跳转点击事件
     * @param shopInfoBean
     * @param shoppingCartHead
     */
    public void onShopNameClick(ShopCartBean.ShopInfosBean shopInfoBean, ShopCartBean.CartHeadInfoBean shoppingCartHead) {
        if (mShopcartView == null) {
            return;
        }

        if (shoppingCartHead == null || shopInfoBean == null) {
            try {
                mShopcartView.setStatistics("ns111_3_1", "店铺", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
                mShopcartView.goToStorePage(shopInfoBean);
            } catch (Exception e) {

            }
        } else {
            //用来判断是否是直营店铺
            String storeFormat = shopInfoBean.getStoreFormat();
            //用来判断是否是0元购店铺
            String storeType = shopInfoBean.getStoreType();
            mShopcartView.setStatistics("ns111_3_1", "店铺", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
            mShopcartView.goToStorePage(shopInfoBean);
        }

        //点击店铺名称打点
        if(shopInfoBean != null){
            String storeCode = shopInfoBean.getStoreCode();
            String merchantCode = shopInfoBean.getMerchantCode();
            mShopcartView.clickShopSnpmStat("ns111_3_1",storeCode,merchantCode);
        }

    }

    /**
     * 单个商品的勾选事件
     * @param cmmdtyInfosBean
     * @param isSelected
     * @param isEditMode
     * @param shopInfoBean
     * @param shoppingCartHead
     */
    public void onCmmdtySelected(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean isSelected, boolean isEditMode, ShopCartBean.ShopInfosBean shopInfoBean, ShopCartBean.CartHeadInfoBean shoppingCartHead) {
        if (mShopcartView == null) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (cmmdtyInfosBean == null) {
            return;
        }

        // An empty select value ends the call before any statistics are sent.
        String isSelectValue = this.mPolyShopcartFragmentModel.getIsTicketValue(isSelected);
        if (TextUtils.isEmpty(isSelectValue)) {
            return;
        }

        //打点逻辑
        String itemCode = cmmdtyInfosBean.getMainCommdyInfo() == null ? "" : cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
        if (isSelected) {
            mShopcartView.setStatistics("ns111_4_4", "商品勾选", itemCode, "", "", "");
        } else {
            mShopcartView.setStatistics("ns111_4_8", "商品未勾选", itemCode, "", "", "");
        }

        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
        if (mainCmmdtyInfoBean == null) {
            return;
        }

        // 商品活动信息
        ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
        String cmmdtyCode = mainCmmdtyInfoBean.getCmmdtyCode();
        String cmmdtyWarmUpStatus = mainCmmdtyInfoBean.getCmmdtyWarmUpStatus();
        String activityId = "";
        String activityType = "";
        // Without header info, activityId and activityType are sent as empty strings.
        if (commdyHeaderInfo != null) {
            activityId = commdyHeaderInfo.getActivityId();
            activityType = commdyHeaderInfo.getActivityType();
        }

        // Edit mode never sends a request. It records the local checkbox state and refreshes from
        // local data.
        if (isEditMode) {
            reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, isSelected);
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        } else {
            //超市店铺优先取商品自身的门店和商户编码
            if (CartUtils.isMarketStore(shopInfoBean)) {
                String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
                String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
                if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                    cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfoBean.getStoreCode());
                }
                if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                    cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
                } else {
                    cmmdtyInfosBean.setMerchantCode(shopInfoBean.getMerchantCode());
                }
            } else {
                cmmdtyInfosBean.setStoreCode(shopInfoBean.getStoreCode());
                cmmdtyInfosBean.setMerchantCode(shopInfoBean.getMerchantCode());
            }

            // The request uses the codes just written onto the bean, so this assignment must come
            // first.
            String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N",
                    mainCmmdtyInfoBean.getItemNo(),
                    null,
                    isSelectValue,
                    cmmdtyInfosBean.getStoreCode(),
                    cmmdtyInfosBean.getMerchantCode(),
                    "",
                    shopInfoBean.getStoreOrigin(),
                    true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
            SuningLog.d("shopcart", modifyShopCartParams);
            if (!(modifyShopCartParams == null
                    || "".equals(modifyShopCartParams))) {
                mShopcartView.modifyShopcart(modifyShopCartParams);
            }
        }
    }

    /**
     * 编辑会使用到，设置本地商品状态表更新页面状态，更新页面的check box状态
     */
    private synchronized void reMarkEditCheckBoxLocalStatus(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean isSelected) {
        // Keeps the model's local edit-status list in step with a checkbox click. Entries are
        // matched by cmmdtyCode, and every entry with the same code gets the new edit-select flag.
        // If nothing matches, the clicked bean is flagged and appended. Example: the list holds A
        // and B; deselecting A sets A's entry to false and appends nothing; selecting C finds no
        // match, so C is flagged true and appended.
        int WhetherCmmdtyFlag = 0;//是否有新的更改状态点击，如果有需要添加到本地商品集合中
        // On an empty list the bean is appended without any code comparison.
        if (this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().size() <= 0) {
            if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(isSelected);
            }
            this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().add(cmmdtyInfosBean);
        } else {
            int len = this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().size();
            for (int j = 0; j < len; ++j) {
                // An entry is skipped when it or its main info is null or its code is empty. The
                // clicked bean also matches nothing when its own code is empty, so it is then
                // appended as a new entry.
                if (this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j) == null
                        || this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo() == null
                        || TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo().getCmmdtyCode())
                        || cmmdtyInfosBean.getMainCommdyInfo() == null
                        || TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())
                        || !this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo().getCmmdtyCode().equals(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                    continue;
                }
                ++WhetherCmmdtyFlag;
                this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo().setEditSelect(isSelected);
            }
            if (WhetherCmmdtyFlag == 0) {
                if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                    cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(isSelected);
                }
                this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().add(cmmdtyInfosBean);
            }
        }
    }
}
