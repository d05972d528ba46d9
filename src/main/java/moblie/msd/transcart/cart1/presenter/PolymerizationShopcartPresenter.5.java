package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import moblie.msd.transcart.cart1.model.AgreementVersionInfoDto;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.GoodsMetasDto;
import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.model.UnitedTagResult;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * 购物车聚合主页面 presenter
 */

public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IPolymerizationShopcartView mShopcartView;                         // 购物车聚合主页面
    /**
     * The model is created with this presenter.
     */
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this); // 购物车聚合Model
    /**
     * This starts as a plain Object, not a String. The count-down reset and the clearing of edit
     * selections only act once a String payload has been stored here.
     */
    Object mLocalValue = new Object();                                         // 返回的缓存数据
    ShopCartBean mLocalshopCartBeanInfo;                                       // 购物车bean类
    /**
     * Created up front, so the tag merge and the request builder start from an empty bean and not
     * from null.
     */
    RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();          // 推荐商品数据
    private boolean isRecoUnitedRefresh = false;                               // 联合标签返回后置为true


    /**
     * 联合标签接口请求成功
     *
     * @param resultContent 接口返回内容
     */
    public void doOnSuccessGetUnitedTag(String resultContent) {
        // When the Robust redirect reports the call as supported, patched code has already handled
        // it and this body must not run.
        if (PatchProxy.proxy(new Object[]{resultContent}, this, changeQuickRedirect, false, 84743, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reply is parsed only when the view, the model and the content are all present. A
        // reply that parses to null leaves the screen as it is.
        if (mShopcartView != null && mPolyShopcartFragmentModel != null && resultContent != null) {
            UnitedTagResult unitedTagResult = mPolyShopcartFragmentModel.getUnitedTagInfo(resultContent, UnitedTagResult.class);
            if (unitedTagResult != null) {
                //把标签数据加入到实势bean里
                productRecommendTagInfo(unitedTagResult);
                // The flag is set before the cached cart data is rendered again, so that re-render
                // runs with the flag already true.
                isRecoUnitedRefresh = true;
                doOnGetShopCartInfoSuccess(mLocalValue, true);
            }
        }
    }


    /**
     * 联合标签接口请求失败
     *
     * @param errorMessage 错误信息
     * @param errorType    错误类型（3 需要登录，2、4 网络错误）
     */
    public void doOnFailedGetUnitedTag(String errorMessage, int errorType) {
        if (PatchProxy.proxy(new Object[]{errorMessage, new Integer(errorType)}, this, changeQuickRedirect, false, 84744, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown once the activity is finished. Otherwise the loading dialog is hidden
        // before any login prompt or toast.
        if (!mShopcartView.checkActivityIsFinished()) {
            mShopcartView.hideLoadingDialog();
            if (errorType == 3) {
                mShopcartView.login(null);
            } else {
                if (errorType == 4 || errorType == 2) {
                    // Types 2 and 4 show a fixed local message instead of the server's text.
                    mShopcartView.toast(R.string.spc_cart1_net_work_error_toast);
                } else {
                    mShopcartView.toast(errorMessage);
                }
            }
        }
    }

    /**
     * 往实势bean 句柄里加入标签数据
     */
    private void productRecommendTagInfo(UnitedTagResult unitedTagResult) {
        if (PatchProxy.proxy(new Object[]{unitedTagResult}, this, changeQuickRedirect, false, 84745, new Class[]{UnitedTagResult.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, UnitedTagResult.BrandTagListDto> brandtagMap = unitedTagResult.getResultData();
        // A reply with no tag map, or an empty one, changes nothing.
        if (brandtagMap == null || brandtagMap.isEmpty()) {
            return;
        }
        // Tags are written into the recommended goods in place. A goods item with no matching key
        // in the result keeps whatever brand and tags it already had.
        if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
            int len = recommendGoodsBean.getGoodsList().size();
            for (int i = 0; i < len; i++) {
                // The lookup key is merchant code, store code and goods code joined with no
                // separator, so it must be built in the same order as the keys of the result map.
                // For example, "M1", "S2" and "G3" give "M1S2G3". A null code becomes the text
                // "null" inside the key.
                String key = recommendGoodsBean.getGoodsList().get(i).getGoodsMerchantCode() + recommendGoodsBean.getGoodsList().get(i).getGoodsStoreCode() + recommendGoodsBean.getGoodsList().get(i).getGoodsCode();
                if (!TextUtils.isEmpty(key) && brandtagMap.containsKey(key)) {
                    UnitedTagResult.BrandDto brandDto = brandtagMap.get(key).getBrand();
                    List<UnitedTagResult.TagDto> tagDtoList = brandtagMap.get(key).getTagList();
                    // The brand is replaced only when the reply carries one. The reply's brand
                    // type is copied into the goods list's own brand type.
                    if (brandDto != null && recommendGoodsBean.getGoodsList().get(i) != null) {
                        GoodsList.BrandDto brand = new GoodsList.BrandDto();
                        brand.setBrandType(brandDto.getBrandType());
                        brand.setBrandDesc(brandDto.getBrandDesc());
                        recommendGoodsBean.getGoodsList().get(i).setBrand(brand);
                    }

                    // The tag list is replaced only when the reply has at least one tag. An empty
                    // list leaves the existing tags untouched.
                    if (tagDtoList != null && tagDtoList.size() > 0 && recommendGoodsBean.getGoodsList().get(i) != null) {
                        List<GoodsList.TagDto> tagList = new ArrayList<>();
                        for (UnitedTagResult.TagDto tag : tagDtoList) {
                            GoodsList.TagDto tagDto = new GoodsList.TagDto();
                            tagDto.setTagType(tag.getTagType());
                            tagDto.setTagDesc(tag.getTagDesc());
                            tagList.add(tagDto);
                        }

                        recommendGoodsBean.getGoodsList().get(i).setTagList(tagList);
                    }
                }
            }
        }
    }

    /**
     * 把推荐商品数据转换为联合标签请求参数
     */
    private UnitedTagRequestDto productUnitedTagRequestData() {
        // When a patch handles this method, its result is returned as it is, which may be null.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84746, new Class[0], UnitedTagRequestDto.class);
        if (patchResult.isSupported) {
            return (UnitedTagRequestDto) patchResult.result;
        }
        UnitedTagRequestDto unitedTagRequestDto = new UnitedTagRequestDto();
        List<GoodsMetasDto> goodsMetaslist = new ArrayList<>();
        if (recommendGoodsBean == null || recommendGoodsBean.getGoodsList() == null) {
            return null;
        }
        // Fewer than two recommended goods gives no request at all. The method then returns null,
        // not an empty request, so callers must check for null.
        if (recommendGoodsBean.getGoodsList().size() <= 1) {
            return null;
        }
        // Null goods are skipped, so the request can hold fewer entries than the recommendation
        // list.
        for (GoodsList item : recommendGoodsBean.getGoodsList()) {
            if (item == null) {
                continue;
            }
            GoodsMetasDto goodsMetasDto = new GoodsMetasDto();
            goodsMetasDto.setGoodsCode(item.getGoodsCode());                                    //商品编码
            goodsMetasDto.setMerchantCode(item.getGoodsMerchantCode());                         //商品所属商家编码
            goodsMetasDto.setStoreCode(item.getGoodsStoreCode());                               //商品所属门店编码
            goodsMetasDto.setSupplierCode(item.getSupplierCode());                              //供应商编码
            goodsMetasDto.setPurchaseFlag(item.getPurchaseFlag());                              //采购标志
            goodsMetasDto.setPlantCode(item.getPlantCode());                                    //工厂编码
            goodsMetasDto.setInvLocat(item.getInvLocat());                                      //库存地编码
            goodsMetasDto.setArrivalDate(item.getArrivalDate());                                //到货日期
            goodsMetasDto.setPrice(item.getPrice());                                            //商品价格
            goodsMetasDto.setPriceType(item.getPriceType());                                    //商品价格类型
            goodsMetasDto.setPgPrice(item.getPgPrice());                                        //拼购价格
            goodsMetasDto.setPgActCode(item.getPgActCode());                                    //拼购活动编码
            goodsMetasDto.setAllBizType(item.getAllBizType());                                  //所有营销类型
            goodsMetasDto.setBusinessField1(item.getBusinessField1());                          //商品扩展信息
            goodsMetasDto.setActCode(item.getActCode());                                        //商品活动编码
            goodsMetasDto.setVipPriceType(item.getVipPriceType());                              //会员价
            goodsMetasDto.setBalanceStartTime(item.getBalanceStartTime());                      //尾款开始时间
            goodsMetasDto.setBalanceEndTime(item.getBalanceEndTime());                          //尾款结束时间
            goodsMetaslist.add(goodsMetasDto);
        }
        unitedTagRequestDto.setGoodsMetas(goodsMetaslist);
        unitedTagRequestDto.setSceneId("508");
        return unitedTagRequestDto;
    }

    public void doOnGetAgreementInfo(SuningNetResult result, ShopCartBean.ShopInfosBean storeBean) {
        if (PatchProxy.proxy(new Object[]{result, storeBean}, this, changeQuickRedirect, false, 84747, new Class[]{SuningNetResult.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The agreement result is ignored when there is no view or its activity has already
        // finished.
        if (mShopcartView != null && !mShopcartView.checkActivityIsFinished()) {
            //接口调用成功
            if (result.isSuccess()) {
                if (result != null && result.getData() != null) {
                    AgreementVersionInfoDto agreementVersionInfoDto = (AgreementVersionInfoDto) result.getData();
                    if (agreementVersionInfoDto != null && agreementVersionInfoDto.getResultData() != null && !TextUtils.isEmpty(agreementVersionInfoDto.getResultData().getStatus())
                            && "COMPLETE".equals(agreementVersionInfoDto.getResultData().getStatus())) {
                        mShopcartView.checkOrderAgain(true, null, storeBean);
                    } else {
                        mShopcartView.checkOrderAgain(false, agreementVersionInfoDto.getResultMsg(), storeBean);
                    }
                }
            } else {
                //接口调用失败
                if (result != null) {
                    mShopcartView.checkOrderAgain(false, result.getErrorMessage(), storeBean);
                }
            }
        }
    }

    /**
     * 编辑/完成按钮点击事件
     */
    public void doOnEdit(boolean noExecute) {
        if (PatchProxy.proxy(new Object[]{new Byte(noExecute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84748, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // The branch is chosen from the status before the toggle, and the model is only toggled
        // afterwards.
        boolean isEditStatus = mPolyShopcartFragmentModel.isEditStatus();
        if (isEditStatus) {
            // 退出编辑状态
            if (noExecute) {
                mShopcartView.setStatistics("ns111_1_3", "编辑", "", "", "", "");
            }
            mShopcartView.setEditText("编辑");
            mShopcartView.hideDeleteLayout();
            mShopcartView.recoverSelectedStatus();
        } else {
            mShopcartView.setStatistics("ns111_1_2", "完成", "", "", "", "");
            // 进入编辑状态
            mShopcartView.setEditText("完成");
            mShopcartView.showDeleteLayout();
            mShopcartView.clearSelectedStatus();

            // 进入编辑状态时曝光打点
            CartUtils.snpmExposeStat("ns111_1_3");
            CartUtils.snpmExposeStat("ns111_11_1");
            CartUtils.snpmExposeStat("ns111_11_2");
        }
        // After the toggle, the pending edit list and every item's edit selection are cleared. The
        // cart is then rendered again from the cached data, so no selection carries over between
        // modes.
        mPolyShopcartFragmentModel.setEditStatus(!isEditStatus);
        mPolyShopcartFragmentModel.clearLocalEditStatusList();// 清空编辑清单列表
        clearLocalDataEditStatus();
        doOnGetShopCartInfoSuccess(mLocalValue, true);
    }

    /**
     * 购物车倒计时数据
     *
     * @param storeInfoList 店铺列表
     */
    public void remarkLocalCountDownData(List<ShopCartBean.ShopInfosBean> storeInfoList) {
        if (PatchProxy.proxy(new Object[]{storeInfoList}, this, changeQuickRedirect, false, 84749, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (ShopCartBean.ShopInfosBean shopInfosBean : storeInfoList) {
            if (shopInfosBean == null) {
                continue;
            }
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBean = shopInfosBean.getCmmdtyList();
            if (cmmdtyInfosBean != null && cmmdtyInfosBean.size() > 0) {
                for (ShopCartBean.CmmdtyInfosBean item : cmmdtyInfosBean) {
                    if (item == null) {
                        continue;
                    }
                    if (item.getMainCommdyInfo() == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(item.getMainCommdyInfo().getGbBeginDateMills())) {
                        // Only goods with a non-empty group-buy begin time are tracked. The first
                        // one goes straight into the model's count-down list. Later ones are
                        // checked against the entries already there.
                        if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size() <= 0) {
                            // 列表为空则直接加入
                            mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().add(item);
                        } else if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size() > 0) {
                            // 列表不为空时，对相同商品编码的数据赋予同样的时间
                            int listLen = mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size();
                            boolean isSameSkuNo = false;
                            for (int i = 0; i < listLen; i++) {
                                if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i) == null) {
                                    continue;
                                }
                                if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo() == null) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo().getCmmdtyCode())) {
                                    continue;
                                }
                                if (item.getMainCommdyInfo() == null) {
                                    continue;
                                }
                                // Items with an empty goods code never match an entry, so they are
                                // appended on every call.
                                if (TextUtils.isEmpty(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    continue;
                                }
                                // Every tracked entry with the same goods code gets the newer
                                // begin time, and then the item is not appended. So each goods
                                // code is added to the list only once.
                                if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo().getCmmdtyCode().equals(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    // 商品编码相同的话，则赋予同样的时间
                                    mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo().setGbBeginDateMills(item.getMainCommdyInfo().getGbBeginDateMills());
                                    isSameSkuNo = true;
                                }
                            }
                            if (!isSameSkuNo) {
                                mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().add(item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过商品编码 对本地的倒计时的数据进行重置
     *
     * @param cmdtyCode    商品编码
     * @param resetTimeSec 重置时间（秒）
     */
    public void resetCountDownData(String cmdtyCode, long resetTimeSec) {
        if (PatchProxy.proxy(new Object[]{cmdtyCode, new Long(resetTimeSec)}, this, changeQuickRedirect, false, 84750, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (TextUtils.isEmpty(cmdtyCode)) {
            return;
        }
        if (mShopcartView != null && !mShopcartView.checkActivityIsFinished()) {
            // Nothing is reset unless the cached data is a String. It is parsed here and then
            // searched for the matching goods code.
            if (mLocalValue != null && mLocalValue instanceof String) {
                mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mLocalValue, ShopCartBean.class);
                ShopCartBean shopCartBean = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mLocalValue, ShopCartBean.class);
                ShopCartBean.ShopcartBeanInfo dataBean = mPolyShopcartFragmentModel.getShopCartBean(shopCartBean);
                if (dataBean != null && dataBean.getStoreList() != null && dataBean.getStoreList().size() > 0) {
                    for (ShopCartBean.ShopInfosBean shopInfosBean : dataBean.getStoreList()) {
                        if (shopInfosBean == null) {
                            continue;
                        }
                        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = shopInfosBean.getCmmdtyList();
                        if (cmmdtyInfosBeans != null && cmmdtyInfosBeans.size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean item : cmmdtyInfosBeans) {
                                if (item == null) {
                                    continue;
                                }
                                if (item.getMainCommdyInfo() == null) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    continue;
                                }
                                if (cmdtyCode.equals(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    // The reset time comes in seconds and is stored as a
                                    // millisecond string. For example, 90 becomes "90000".
                                    item.getMainCommdyInfo().setGbBeginDateMills("" + resetTimeSec * 1000);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清除本地数据中商品的编辑选中状态
     */
    private void clearLocalDataEditStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // Only edit selections are reset here, on the goods' main info. Goods without main info
        // are skipped.
        if (mLocalValue != null && mLocalValue instanceof String) {
            ShopCartBean shopcartBean = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mLocalValue, ShopCartBean.class);
            ShopCartBean.ShopcartBeanInfo dataBean = mPolyShopcartFragmentModel.getShopCartBean(shopcartBean);
            if (dataBean != null) {
                List<ShopCartBean.ShopInfosBean> storeList = dataBean.getStoreList();
                if (storeList != null && storeList.size() > 0) {
                    for (ShopCartBean.ShopInfosBean item : storeList) {
                        if (item == null) {
                            continue;
                        }
                        List<ShopCartBean.CmmdtyInfosBean> commdyInfosBean = item.getCmmdtyList();
                        if (commdyInfosBean != null && commdyInfosBean.size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean commdyInfosBeanitem : commdyInfosBean) {
                                if (commdyInfosBeanitem == null) {
                                    continue;
                                }
                                ShopCartBean.MainCmmdtyInfoBean mainCommodityInfoBean = commdyInfosBeanitem.getMainCommdyInfo();
                                if (mainCommodityInfoBean != null) {
                                    mainCommodityInfoBean.setEditSelect(false);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 点击删除按钮时，处理
     */
    public void doOnDelete(ShopCartBean.CmmdtyInfosBean CmmdtyInfosBeanInfo, String storetypedestory, String storetypedesc, String storetype) {
        if (PatchProxy.proxy(new Object[]{CmmdtyInfosBeanInfo, storetypedestory, storetypedesc, storetype}, this, changeQuickRedirect, false, 84752, new Class[]{ShopCartBean.CmmdtyInfosBean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        if (CmmdtyInfosBeanInfo != null) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = CmmdtyInfosBeanInfo.getMainCommdyInfo();
            if (mainCmmdtyInfoBean != null) {
                ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = CmmdtyInfosBeanInfo.getCommdyHeaderInfo();
                String promotionId = mainCmmdtyInfoBean.getCmmdtyCode();
                // The values are passed as read from the goods item. The header's activity fields
                // fall back to empty strings when there is no header.
                String activityPrice = mainCmmdtyInfoBean.getCmmdtyWarmUpStatus();
                String activityCode = "";
                String activityType = "";
                if (cmmdtyHeadInfoBean != null) {
                    activityCode = cmmdtyHeadInfoBean.getActivityId();
                    activityType = cmmdtyHeadInfoBean.getActivityType();
                }
                mShopcartView.setStatistics("ns111_4_2", "删除", mainCmmdtyInfoBean.getCmmdtyCode(), "", "", "");
                // "Y" is passed as the first argument here. The batch delete passes the same "Y"
                // to the select-all path.
                String modifyShopCartParam = mPolyShopcartFragmentModel.getModifyShopCartParams("Y", mainCmmdtyInfoBean.getItemNo(), mainCmmdtyInfoBean.getCmmdtyQty(), null, storetypedestory, storetypedesc, "", storetype, true, promotionId, activityCode, activityType, activityPrice);
                SuningLog.d("shopcart", modifyShopCartParam);
                // The view is asked to modify the cart only when a non-empty parameter string was
                // built.
                if (modifyShopCartParam != null && !"".equals(modifyShopCartParam)) {
                    mShopcartView.modifyShopcart(modifyShopCartParam);
                }
            }
        } else {
            // A null goods item means nothing was selected, so the user is prompted instead of a
            // request being sent.
            mShopcartView.toast("至少选中一个商品进行删除");
        }
    }

    /**
     * 点击删除按钮时，处理（批量删除）
     */
    public void doOnDelete(boolean isAllSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84753, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Batch deletion goes through the select-all path with its first flag set to true.
        doOnSelectAll(true, isAllSelected, "Y");
    }


    /**
     * 失效商品的清理
     *
     * @param clearCmmdtyDtos 待清理的商品
     */
    public void doClearCart(List<ClearCmmdtyDto> clearCmmdtyDtos) {
        if (PatchProxy.proxy(new Object[]{clearCmmdtyDtos}, this, changeQuickRedirect, false, 84754, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        // 如果列表没有数据则不进行操作
        if (clearCmmdtyDtos != null && !clearCmmdtyDtos.isEmpty()) {
            mShopcartView.clearCart(clearCmmdtyDtos);
        }
    }

    /**
     * 当webview中装载的控件被点击时
     */
    public void doOnShopCartClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // A double tap returns before the statistic is recorded or the panel is toggled.
        if (mShopcartView == null || mShopcartView.checkIsDoubleClick()) {
            return;
        }
        boolean showShopCartWeb = mPolyShopcartFragmentModel.getShopCardShowStatus();
        mShopcartView.setStatistics("ns111_8_1", "展开/收起", "", "", "", "");
        if (showShopCartWeb) {
            mPolyShopcartFragmentModel.setShopCardShowStatus(false);
            mShopcartView.hideShopCartWebViewFragment();
        } else {
            mPolyShopcartFragmentModel.setShopCardShowStatus(true);
            mShopcartView.showShopCartWebViewFragment();
        }
        // The view receives the status read back from the model after the toggle, not the value
        // read before it.
        mShopcartView.updateShopCardInfo(mPolyShopcartFragmentModel.getShopCardShowStatus());
    }

    public boolean getShopCardShowStatus() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84756, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return mPolyShopcartFragmentModel.getShopCardShowStatus();
    }
}
