package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.a.a_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.common.b.c;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * 购物车Presenter
 *
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IPolymerizationShopcartView mShopcartView;//购物车界面
    /**
     * Placeholder passed to doOnGetShopCartInfoSuccess when the fold state is toggled.
     */
    Object mLocalValue = new Object();
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);//购物车model

    /**
     * 去凑单页
     *
     * @param fillOrderDetails
     * @param shopInfosBean
     */
    private void goMergePieceOrder(ShopCartBean.EbuyStoreFeeInfo fillOrderDetails, ShopCartBean.ShopInfosBean shopInfosBean) {
        // Every guard returns silently, so a missing view, shop, fee info or fill-order list leads
        // to no navigation.
        if (mShopcartView == null) {
            return;
        }
        if (shopInfosBean == null) {
            return;
        }
        if (fillOrderDetails == null) {
            return;
        }
        List<ShopCartBean.FillOrderDetails> fillOrderList =
                shopInfosBean.getFillOrderDetails();
        if (fillOrderList == null || fillOrderList.isEmpty()) {
            return;
        }
        String fillType = null;
        ShopCartBean.FillOrderDetails order = null;
        // Only the first non-null entry whose type equals FILL_ORDER_TYPE[0] is used, and the loop
        // stops there. If no entry matches, order stays null and the method returns before any
        // navigation.
        for (ShopCartBean.FillOrderDetails details : fillOrderList) {
            if (details != null
                    && Cart1Constants.FILL_ORDER_TYPE[0].equals(details.getType())) {
                fillType = Cart1Constants.FILL_ORDER_TYPE_TRUE[0];
                order = details;
                break;
            }
        }
        if (order == null) {
            return;
        }
        String storeCode = null;
        if (fillOrderDetails.getStoreInfos() != null && fillOrderDetails.getStoreInfos().size() > 0) {
            for (ShopCartBean.StoreInfo storeInfo : fillOrderDetails.getStoreInfos()) {
                // Only a store whose origin is "0" and whose format is non-empty supplies
                // storeCode. When several stores match, the last one wins. When none matches,
                // storeCode stays null and is still passed on.
                if (!TextUtils.isEmpty(storeInfo.getStoreOrigin()) && "0".equals(storeInfo.getStoreOrigin()) && !TextUtils.isEmpty(storeInfo.getStoreFormat())) {
                    storeCode = storeInfo.getStoreCodes();
                }
            }
        }
        String storeFormat = null;
        if (shopInfosBean != null) {
            storeFormat = shopInfosBean.getStoreFormat();
        }
        if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {
            a_2.a().a("/transcart/pCBills").a("type", "0").a("price", fillOrderDetails.getYetNeedAmount())
                    .a("storeCode", storeCode).a("merchantCode", fillOrderDetails.getMerchantCode())
                    .a("gatherType", Cart1Constants.FILL_ORDER_TYPE_TRUE[0]).a("couponId", order.getActivityId()).a("collectBillsDesc", order.getDesc())
                    .a("gatherGoodsType", shopInfosBean.getBizMode()).a("storeFormat", storeFormat)
                    .j();
        } else {
            a_2.a().a("/transcart/pCBills").a("type", "0").a("price", fillOrderDetails.getYetNeedAmount())
                    .a("storeCode", storeCode).a("merchantCode", fillOrderDetails.getMerchantCode())
                    .a("gatherType", Cart1Constants.FILL_ORDER_TYPE_TRUE[0]).a("couponId", order.getActivityId()).a("collectBillsDesc", order.getDesc())
                    .a("gatherGoodsType", shopInfosBean.getBizMode()).a("storeFormat", storeFormat)
                    .j();
        }


    }

    /**
     * 去结算
     *
     * @param shopInfosBean
     */
    private void goSettleOrder(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (mShopcartView == null) return;
        if (shopInfosBean == null) return;
        // Market stores record event ns111_5_3 instead of ns111_5_1. Both kinds then go through
        // the same checkGoPay.
        if (isMarketStore(shopInfosBean)) {//如果是菜场去结算
            mShopcartView.setStatistics("ns111_5_3", "菜场去结算", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
        } else {
            mShopcartView.setStatistics("ns111_5_1", "去结算", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
        }
        mShopcartView.checkGoPay(shopInfosBean);
    }

    /**
     * 合并下单去结算
     *
     * @param fillOrderDetails
     * @param shopInfosBean
     */
    private void goMergeSettleOrder(ShopCartBean.EbuyStoreFeeInfo fillOrderDetails, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (mShopcartView == null) {
            return;
        }

        if (fillOrderDetails == null) {
            return;
        }

        if (fillOrderDetails.getStoreInfos() != null && fillOrderDetails.getStoreInfos().size() > 0) {
            // With exactly one store, its code is reported without any origin or format check.
            if (fillOrderDetails.getStoreInfos().size() == 1) {//合并下单只有一家零售店
                mShopcartView.setStatistics("ns111_5_1", "去结算", "", fillOrderDetails.getStoreInfos().get(0).getStoreCodes(), fillOrderDetails.getStoreInfos().get(0).getMerchantCode(),
                        "");
            } else {//合并下单两家及两家以上零售店
                // With two or more stores, one event is sent per store whose origin is non-empty
                // and is either "1" or paired with a non-empty format. This can send several
                // events or none.
                for (ShopCartBean.StoreInfo storeInfo : fillOrderDetails.getStoreInfos()) {//埋点确定storeCode
                    if (!TextUtils.isEmpty(storeInfo.getStoreOrigin()) && ("1".equals(storeInfo.getStoreOrigin()) || !TextUtils.isEmpty(storeInfo.getStoreFormat()))) {
                        mShopcartView.setStatistics("ns111_5_1", "去结算", "", storeInfo.getStoreCodes(), storeInfo.getMerchantCode(),
                                "");
                    }
                }

            }
        } else {
            // With no store infos, a single event with empty codes is sent. The flow still goes on
            // to checkMergeGoPay.
            mShopcartView.setStatistics("ns111_5_1", "去结算", "", "", "",
                    "");

        }
        // shopInfosBean is not checked here and is passed on even when null.
        mShopcartView.checkMergeGoPay(fillOrderDetails, shopInfosBean);
    }


    /**
     * 清空失效商品
     */
    public void onInValidCmmdtyEmptyClick() {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        List<ClearCmmdtyDto> inValidList = mPolyShopcartFragmentModel.getInValidStoreList();
        // With no invalid items, neither the event nor the dialog occurs. The event is recorded
        // before the dialog opens.
        if (inValidList == null || inValidList.isEmpty()) {
            return;
        }
        mShopcartView.setStatistics("ns111_7_2", "清空", "", "", "", "");
        mShopcartView.showDelStoreDialog(inValidList);
    }

    public void onCmmdtyItemDelete(ShopCartBean.CmmdtyInfosBean infosBean) {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        if (infosBean == null) {
            return;
        }
        ShopCartBean.MainCmmdtyInfoBean mainInfoDtoBean = infosBean.getMainCommdyInfo();
        if (mainInfoDtoBean == null) {
            return;
        }
    }

    /**
     * 该函数提供对修改购物车开始处理
     *
     */
    public void doOnModifyShopcartBegin() {
        if (mShopcartView == null) return;
        mShopcartView.showLoadingDialog(false);
    }

    /**
     * 该函数提供对修改购物车成功处理
     *
     */
    public void doOnModifyShopcartSuccess() {
        if (mShopcartView == null) return;
        // Once the activity has finished, no dialog or query work is done. The begin handler does
        // not make this check.
        if (mShopcartView.checkActivityIsFinished()) return;
        mShopcartView.hideLoadingDialog();

        mShopcartView.queryShopCartInfo();
    }

    /**
     * 该函数提供对修改购物车失败处理
     *
     * @param errCode
     * @param errMsg
     */
    public void doOnModifyShopcartFailed(int errCode, String errMsg) {
        if (mShopcartView == null) return;
        if (mShopcartView.checkActivityIsFinished()) return;
        mShopcartView.hideLoadingDialog();
        // Code 3 means the user is not logged in and opens login. Any other code only dismisses
        // the loading dialog.
        if (errCode == 3) {//用户没有登录
            mShopcartView.login(null);
        }
    }

    /**
     * 该函数提供对加入购物车失败处理
     *
     * @param errCode
     * @param errMsg
     */
    public void doOnAddShopcartFailed(int errCode, String errMsg) {
        if (mShopcartView == null) return;
        if (mShopcartView.checkActivityIsFinished()) return;
        mShopcartView.hideLoadingDialog();
        // Code 3 means the user is not logged in and opens login. Any other code only dismisses
        // the loading dialog.
        if (errCode == 3) {//用户没有登录
            mShopcartView.login(null);
        }
    }

    /**
     * 去逛逛 txt click
     *
     * @param view
     */
    public void doGoAround(View view) {
        if (mShopcartView == null) return;
        // The view must be a TextView. Its label decides the action: "去逛逛" goes to the home page,
        // and any other text reloads the cart.
        if (((TextView) view).getText().toString().equals("去逛逛")) {
            // Two events are recorded, one before the navigation and one after it, in this order.
            mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
            mShopcartView.goToHomePage();
            mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
        } else {
            getShopCartInfo();
        }
    }

    public void doCloseCmsAdv() {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) return;
        // The view reads the state back from the model rather than being given false directly.
        // setCmsShowStatus turns it back on.
        mPolyShopcartFragmentModel.setCmsShowStatus(false);
        mShopcartView.updateCmsAdvStatus(mPolyShopcartFragmentModel.isCmsShowStatus());
        mShopcartView.notifyData();
    }

    public void setCmsShowStatus() {
        if (mPolyShopcartFragmentModel == null) return;
        mPolyShopcartFragmentModel.setCmsShowStatus(true);
    }

    public boolean getCmsShowStatus() {
        // Reports hidden when there is no model.
        if (mPolyShopcartFragmentModel == null) return false;
        return mPolyShopcartFragmentModel.isCmsShowStatus();
    }

    public void doGoSeeAround(String tag) {
        if (mShopcartView == null) return;
        if ("去逛逛".equals(tag)) {
            mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
            mShopcartView.goToHomePage();
            mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
        } else {
            getShopCartInfo();
        }
    }


    public void doFindSSimilar(ShopCartBean.CmmdtyHeadInfoBean headInfoDtoBean,ShopCartBean.MainCmmdtyInfoBean mainInfoDtoBean,
                                             ShopCartBean.ShopInfosBean suningShopInfoBean, ShopCartBean.CmmdtyInfosBean cmmdtyListBean){
        if (mShopcartView == null) return;
        mShopcartView.goFindSimilar(headInfoDtoBean,mainInfoDtoBean,suningShopInfoBean,cmmdtyListBean);
    }

    public void doExpandCollapse() {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) return;
        boolean isCollapse = mPolyShopcartFragmentModel.isOutOfRangeStoresFoldStatus();
        mPolyShopcartFragmentModel.setOutOfRangeStoresFoldStatus(!isCollapse);
        // Flips the fold state, then re-runs the success handler with the placeholder mLocalValue
        // so the list redraws with the new state.
        doOnGetShopCartInfoSuccess(mLocalValue, true);
    }

    /**
     * 跳到首页
     */
    public void doGoHome() {
        if (mShopcartView == null) return;
        mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
        mShopcartView.goToHomePage();
        mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
    }

    /**
     * 切换地址
     */
    public void doOnSelectPoi() {
        if (mShopcartView == null) return;
        mShopcartView.setStatistics("ns111_10_1", "切换地址", "", "", "", "");
        mShopcartView.goToChangePoiPage();
    }

    /**
     * 商品全选
     * @param isCartHead   是否头部购物车
     * @param isSelectAll  是否全选
     * @param storeCode    选中店铺的storeCode
     */
    public void doOnSelectAll(boolean isCartHead, boolean isSelectAll, String storeCode){
        if (mShopcartView == null) return;
        if(isSelectAll){
            mShopcartView.setStatistics("ns111_11_1", "全选", "", "", "", "");
        }else{
            // Clearing the selection records the "删除" event ns111_11_2 before the commodities are
            // updated.
            mShopcartView.setStatistics("ns111_11_2", "删除", "", "", "", "");
        }
        onAllOptCmmdty(isCartHead,isSelectAll,storeCode);
    }

    /**
     * 处理删除页面各种View状态
     */
    private void dealDeleView() {
        if (mShopcartView == null) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        //购物车选中的商品
        int localSelectedSize = mPolyShopcartFragmentModel.getLocalSelectedCmmdtyList().size();
        //购物车存储的商品
        int localCmmdtySize = mPolyShopcartFragmentModel.getLocalCmmdtySize();
        int localPreSpellSize = mPolyShopcartFragmentModel.getLocalPreSpellCmmdtyList().size();
        int localEditSelectedSize = mPolyShopcartFragmentModel.getLocalEditSelectedCmmdtyList().size();
        //暖场预售
        int localWarmUpPreSaleCmmdtySize = mPolyShopcartFragmentModel.getLocalWarmUpPreSaleCmmdtyList().size();
        //静默商品
        int localSilenceCmmdtySize = mPolyShopcartFragmentModel.getLocalCarrefourSilentCmmdtyList().size();
        //暖场商品
        int carrefourWarmipSize = mPolyShopcartFragmentModel.getLocalCarrefourWarmIpCmmdtyList().size();
        //非预售
        int outOfPreSaleSize = mPolyShopcartFragmentModel.getLocalOutOfPreSaleCmmdtyList().size();
        // The displayed count covers edit-selected items only; pre-spell items are excluded from
        // it.
        mShopcartView.setSelectAllCount(localEditSelectedSize);
        // Select-all is checked only when the edit-selected count plus the pre-spell count equals
        // the stored total. For example, 3 selected plus 2 pre-spell out of 5 is checked, while 3
        // plus 1 out of 5 is not. Pre-spell items therefore count as selected.
        if (localEditSelectedSize+localPreSpellSize == localCmmdtySize) {
            mShopcartView.setSelectAllSelected(true);
        } else {
            mShopcartView.setSelectAllSelected(false);
        }
    }

    /**
     * 设置统计事件
     */
    public void setStatisticsProsser(){
        //获取购物车信息
        ShopCartBean mShopCartBean = getmLocalshopCartBeanInfo();
        //判断是否有商品
        if(mShopCartBean != null && mShopCartBean.getResultData() != null && mShopCartBean.getResultData().getStoreList() != null){
            //获取门店列表
            ArrayList<ShopCartBean.ShopInfosBean> storeLists = mShopCartBean.getResultData().getStoreList();
            if(storeLists.size() > 0 ){
                Map<String, String> mContainDic = new HashMap<>();
                StringBuilder item_info = new StringBuilder();
                for(int i = 0 ; i < storeLists.size() ; i++){
                    //判断是否有商品
                    if(storeLists.get(i) != null && storeLists.get(i).getCmmdtyList() != null
                            && storeLists.get(i).getCmmdtyList().size() > 0){
                        //获取商品列表
                        List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = storeLists.get(i).getCmmdtyList();
                        for(int k = 0; k < cmmdtyList.size() ; k++){
                            if(cmmdtyList.get(k) != null && cmmdtyList.get(k) != null
                                    && cmmdtyList.get(k).getMainCommdyInfo() != null){
                                String storeCode = storeLists.get(i).getStoreCode();
                                String merchantCode = storeLists.get(i).getMerchantCode();
                                String cmmdtyCode = cmmdtyList.get(k).getMainCommdyInfo().getCmmdtyCode();
                                // Builds entries as merchantCode_storeCode_cmmdtyCode joined by
                                // commas, for example "M1_S1_C1,M1_S1_C2". The comma is dropped
                                // only for the last commodity of the last store. If that commodity
                                // is skipped, the string ends with a comma.
                                if(i == (storeLists.size()-1) && k == (cmmdtyList.size()-1)){
                                    item_info.append(merchantCode).append("_");
                                    item_info.append(storeCode).append("_");
                                    item_info.append(cmmdtyCode);
                                }else{
                                    item_info.append(merchantCode).append("_");
                                    item_info.append(storeCode).append("_");
                                    item_info.append(cmmdtyCode).append(",");
                                }
                            }
                        }
                    }
                }
                // An event is still sent with an empty item_info when stores exist but none has a
                // usable commodity. No event is sent when the store list is empty.
                mContainDic.put("item_info",item_info.toString());
                StatisticsProcessor.setCustomEvent("ns_storeswitch", mContainDic);
            }
        }
    }


    /**
     * 根据是否有失效商品展示或隐藏快捷删除按钮
     */
    public void showOrHideQuickDelete() {
        if (mShopcartView == null) return;
        View removeIv = mShopcartView.getQuickDeleteTv();
        if (removeIv == null) return;
        List<ShopCartBean.CmmdtyInfosBean> inValidList = getInValidCmmdtys();
        // The button stays hidden when the invalid list is null or empty.
        removeIv.setVisibility((inValidList == null || inValidList.isEmpty()) ? View.GONE : View.VISIBLE);
    }

}
