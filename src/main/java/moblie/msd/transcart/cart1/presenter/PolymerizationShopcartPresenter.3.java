package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.c;

import java.util.ArrayList;
import java.util.List;
import moblie.msd.transcart.cart1.model.CouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProduct;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProductDiscount;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestStoreFreight;
import moblie.msd.transcart.cart1.model.QueryCouponLabelRequest;
import moblie.msd.transcart.cart1.model.QueryCouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.QueryCouponServiceProperty;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * 购物车聚合卡片原生
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    /**
     * Set by the Robust hotfix runtime when a patch is loaded. While it is null, every
     * PatchProxy.proxy call reports unsupported and the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IPolymerizationShopcartView mShopcartView;
    /**
     * Emptied at the start of every coupon label query that has a view.
     */
    List<CouponLabelStoreBean> storeCouponList = new ArrayList<>();
    /**
     * The number of label batches sent by the latest productLabelRequestData call. It is
     * reassigned only after the goods are collected, so an early return keeps the previous count.
     */
    public int mLabelRequestSize = 0;

    /**
     * 优惠标签
     */
    private void doQueryCouponLabelTask(Object obj) {
        // Builds one coupon label request for the whole cart and hands it to the view. If a loaded
        // patch handles this method, the body is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84719, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a view no query is built.
        if (mShopcartView == null) {
            return;
        }

        // 清除上次的店铺优惠券数据
        if (storeCouponList != null) {
            // This is cleared before any further check, so an early return below still leaves it
            // empty. A missing view returns before this point and keeps the old data.
            storeCouponList.clear();
        }
        // A null result ends the query without calling the view.
        final ShopCartBean.ShopcartBeanInfo data = doGetValidCmmdtyList(obj);
        if (data == null) {
            return;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = data.getStoreList();
        if (shopInfosBeanList == null || shopInfosBeanList.size() < 0) {
            return;
        }
        QueryCouponLabelRequest request = new QueryCouponLabelRequest();

        List<QueryCouponLabelStoreBean> couponLabelStoreBeanList = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean storeBeans : shopInfosBeanList) {
            // Null stores and stores without a goods list are skipped, and their all-invalid flag
            // is left unchanged.
            if (storeBeans == null || storeBeans.getCmmdtyList() == null) {
                continue;
            }
            // 一个店铺，是否全部失效
            boolean can = false;
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = storeBeans.getCmmdtyList();
            if (cmmdtyInfosBeans == null || cmmdtyInfosBeans.size() == 0) {
                // An empty goods list marks the store all invalid, so it is never queried.
                storeBeans.setAllInvalid(true);
            } else {
                for (ShopCartBean.CmmdtyInfosBean goodsBean : cmmdtyInfosBeans) {
                    // Once a valid good is found, the remaining goods are not checked.
                    if (!can) {
                        if (goodsBean.getMainCommdyInfo() == null) {
                        } else {
                            can = !goodsBean.getMainCommdyInfo().isInvalid();
                        }
                    }
                }
                // A store counts as valid once one good has main info that is not invalid. Goods
                // without main info do not count.
                storeBeans.setAllInvalid(!can);
            }
            // 非全部失效的店铺
            if (storeBeans.isAtDeliveryRange() && !unBusinesTime(storeBeans) && !storeBeans.isAllInvalid()) {
                if (CartUtils.isMarketStore(storeBeans)) { // 集市和拿券购物车拆店
                    List<QueryCouponLabelStoreBean> couponLabelStoreMarketList = new ArrayList<>();

                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoList = storeBeans.getCmmdtyList();
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfoList) {
                        // Null entries and goods marked invalid are left out. Goods with no main
                        // info still pass and yield a product with only the header fields set.
                        if (cmmdtyInfosBean == null || (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().isInvalid())) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
                            continue;
                        }
                        String storeCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
                        String merchantCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode();
                        // A good is skipped only when both codes are empty. Either code alone is
                        // enough to form an entry.
                        if (TextUtils.isEmpty(storeCode) && TextUtils.isEmpty(merchantCode)) {
                            continue;
                        }

                        boolean existStore = false;
                        for (QueryCouponLabelStoreBean couponStoreBean : couponLabelStoreMarketList) {
                            String couponStoreCode = couponStoreBean.getStoreCode();
                            String couponMerchantCode = couponStoreBean.getMerchantCode();
                            // An entry missing either code never matches, so a good with one empty
                            // code always opens a new entry of its own.
                            if (TextUtils.isEmpty(couponStoreCode) || TextUtils.isEmpty(couponMerchantCode)) {
                                continue;
                            }
                            // A good joins an existing entry only when both its store code and
                            // merchant code match. This splits a market store into one entry per
                            // distinct code pair.
                            if (storeCode.equals(couponStoreCode) && merchantCode.equals(couponMerchantCode)) { // 数据已存在，单品汇总
                                existStore = true;
                                QueryCanUseCouponRequestMainProduct mainProduct = new QueryCanUseCouponRequestMainProduct();
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                    mainProduct.setItemId(cmmdtyInfosBean.getMainCommdyInfo().getItemNo());
                                    mainProduct.setCommdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                    mainProduct.setProductListPrice(cmmdtyInfosBean.getMainCommdyInfo().getSalesPrice());
                                    mainProduct.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                                    mainProduct.setProductQty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                                    mainProduct.setEntityStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                                    mainProduct.setIsChecked(cmmdtyInfosBean.getMainCommdyInfo().getIsTicket());

                                    List<ShopCartBean.ServiceProperty> servicePropertyLists = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists();
                                    if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                        ArrayList<QueryCouponServiceProperty> list = new ArrayList<>();
                                        for (ShopCartBean.ServiceProperty servicePropertyList : servicePropertyLists) {
                                            if (servicePropertyList == null) {
                                                continue;
                                            }
                                            QueryCouponServiceProperty property = new QueryCouponServiceProperty();
                                            property.setServiceType(servicePropertyList.getServiceType());
                                            property.setServiceFlag(servicePropertyList.getServiceFlag());
                                            list.add(property);
                                        }
                                        mainProduct.setServicePropertyLists(list);
                                    }
                                }
                                //activityType
                                if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                    mainProduct.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                                }
                                // discountList
                                ArrayList<QueryCanUseCouponRequestMainProductDiscount> list = new ArrayList<>();
                                QueryCanUseCouponRequestMainProductDiscount discountList = new QueryCanUseCouponRequestMainProductDiscount();
                                if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                    discountList.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                                }
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() != null) {
                                    discountList.setDiscount(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                                }
                                // A discount entry is added only when both the activity type and
                                // the allocated amount are non-empty. Otherwise setDiscountList is
                                // not called at all, rather than being given an empty list.
                                if (!TextUtils.isEmpty(discountList.getActivityType()) && !TextUtils.isEmpty(discountList.getDiscount())) {
                                    list.add(discountList);
                                }
                                if (list.size() != 0) {
                                    mainProduct.setDiscountList(list);
                                }
                                couponStoreBean.getMainProductList().add(mainProduct);
                            }
                        }

                        // Each new split entry gets a freight line keyed by the good's merchant
                        // code but carrying the whole store's delivery fare. A market store split
                        // into two entries therefore reports that fare twice. Goods that later
                        // join this entry add no further freight line.
                        if (!existStore) { // 数据不存在，增加数据
                            QueryCouponLabelStoreBean couponLabelStoreBean = new QueryCouponLabelStoreBean(); // 一行数据的一个单品
                            // storeCode merchantCode storeOrigin storeFormat discountInfoList storeFreightList
                            couponLabelStoreBean.setStoreCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                            couponLabelStoreBean.setMerchantCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                            couponLabelStoreBean.setStoreOrigin(storeBeans.getStoreOrigin());
                            couponLabelStoreBean.setStoreFormat(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreFormat());
                            // All entries split from one store get that store's discount info list
                            // and store origin. The store format comes from the good.
                            couponLabelStoreBean.setDiscountInfolist(storeBeans.getDiscountInfolist());

                            List<QueryCanUseCouponRequestMainProduct> mainProductList = new ArrayList<>();

                            QueryCanUseCouponRequestMainProduct mainProduct = new QueryCanUseCouponRequestMainProduct();
                            // itemId commdtyCode productListPrice storeId productQty entityStoreId isChecked
                            if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                mainProduct.setItemId(cmmdtyInfosBean.getMainCommdyInfo().getItemNo());
                                mainProduct.setCommdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                mainProduct.setProductListPrice(cmmdtyInfosBean.getMainCommdyInfo().getSalesPrice());
                                mainProduct.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                                mainProduct.setProductQty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                                mainProduct.setEntityStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                                mainProduct.setIsChecked(cmmdtyInfosBean.getMainCommdyInfo().getIsTicket());

                                List<ShopCartBean.ServiceProperty> servicePropertyLists = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists();
                                if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                    ArrayList<QueryCouponServiceProperty> list = new ArrayList<>();
                                    for (ShopCartBean.ServiceProperty servicePropertyList : servicePropertyLists) {
                                        if (servicePropertyList == null) {
                                            continue;
                                        }
                                        QueryCouponServiceProperty property = new QueryCouponServiceProperty();
                                        property.setServiceType(servicePropertyList.getServiceType());
                                        property.setServiceFlag(servicePropertyList.getServiceFlag());
                                        list.add(property);
                                    }
                                    mainProduct.setServicePropertyLists(list);
                                }
                            }
                            //activityType
                            if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                mainProduct.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                            }

                            // discountList
                            ArrayList<QueryCanUseCouponRequestMainProductDiscount> list = new ArrayList<>();
                            QueryCanUseCouponRequestMainProductDiscount discountList = new QueryCanUseCouponRequestMainProductDiscount();
                            if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                discountList.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                            }
                            if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() != null) {
                                discountList.setDiscount(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                            }
                            if (!TextUtils.isEmpty(discountList.getActivityType()) && !TextUtils.isEmpty(discountList.getDiscount())) {
                                list.add(discountList);
                            }
                            if (list.size() != 0) {
                                mainProduct.setDiscountList(list);
                            }

                            mainProductList.add(mainProduct);


                            // storeFreightList
                            List<QueryCanUseCouponRequestStoreFreight> freightList = new ArrayList<>();
                            QueryCanUseCouponRequestStoreFreight storeFreight = new QueryCanUseCouponRequestStoreFreight();
                            storeFreight.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                            storeFreight.setFreightAmount(storeBeans.getStoreDeliveryFare());
                            freightList.add(storeFreight);

                            couponLabelStoreBean.setMainProductList(mainProductList);
                            couponLabelStoreBean.setStoreFreightList(freightList);

                            couponLabelStoreMarketList.add(couponLabelStoreBean);
                        }
                    }
                    couponLabelStoreBeanList.addAll(couponLabelStoreMarketList);
                } else { // 非集市店铺，单店无需拆分
                    List<QueryCanUseCouponRequestMainProduct> mainProductList = new ArrayList<>();
                    List<QueryCanUseCouponRequestStoreFreight> storeFreightList = new ArrayList<>();

                    // storeFreightList
                    QueryCanUseCouponRequestStoreFreight storeFreight = new QueryCanUseCouponRequestStoreFreight();
                    // A non-market store gets exactly one freight line, keyed by its merchant
                    // code.
                    storeFreight.setStoreId(storeBeans.getMerchantCode());
                    storeFreight.setFreightAmount(storeBeans.getStoreDeliveryFare());
                    storeFreightList.add(storeFreight);


                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = storeBeans.getCmmdtyList();
                    // mainProduct
                    for (ShopCartBean.CmmdtyInfosBean goodsList : cmmdtyList) {
                        if (goodsList == null || (goodsList.getMainCommdyInfo() != null && goodsList.getMainCommdyInfo().isInvalid())) {
                            continue;
                        }
                        QueryCanUseCouponRequestMainProduct mainProduct = new QueryCanUseCouponRequestMainProduct();
                        // Only products of non-market stores carry the pick-up id, and they get it
                        // even when the good has no main info.
                        mainProduct.setSelfRaisingPoint(CartUtils.getPickUpId());
                        // itemId commdtyCode productListPrice storeId productQty entityStoreId isChecked
                        if (goodsList.getMainCommdyInfo() != null) {
                            mainProduct.setItemId(goodsList.getMainCommdyInfo().getItemNo());
                            mainProduct.setCommdtyCode(goodsList.getMainCommdyInfo().getCmmdtyCode());
                            mainProduct.setProductListPrice(goodsList.getMainCommdyInfo().getSalesPrice());
                            // Here the store id and entity store id come from the store. The
                            // market path takes them from each good's store info.
                            mainProduct.setStoreId(storeBeans.getMerchantCode());
                            mainProduct.setProductQty(goodsList.getMainCommdyInfo().getCmmdtyQty());
                            mainProduct.setEntityStoreId(storeBeans.getStoreCode());
                            mainProduct.setIsChecked(goodsList.getMainCommdyInfo().getIsTicket());

                            List<ShopCartBean.ServiceProperty> servicePropertyLists = goodsList.getMainCommdyInfo().getServicePropertyLists();
                            if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                ArrayList<QueryCouponServiceProperty> list = new ArrayList<>();
                                for (ShopCartBean.ServiceProperty servicePropertyList : servicePropertyLists) {
                                    if (servicePropertyList == null) {
                                        continue;
                                    }
                                    QueryCouponServiceProperty property = new QueryCouponServiceProperty();
                                    property.setServiceType(servicePropertyList.getServiceType());
                                    property.setServiceFlag(servicePropertyList.getServiceFlag());
                                    list.add(property);
                                }
                                mainProduct.setServicePropertyLists(list);
                            }
                        }
                        //activityType
                        if (goodsList.getCommdyHeaderInfo() != null) {
                            mainProduct.setActivityType(goodsList.getCommdyHeaderInfo().getActivityType());
                        }
                        // discountList
                        ArrayList<QueryCanUseCouponRequestMainProductDiscount> list = new ArrayList<>();
                        QueryCanUseCouponRequestMainProductDiscount discountList = new QueryCanUseCouponRequestMainProductDiscount();
                        if (goodsList.getCommdyHeaderInfo() != null) {
                            discountList.setActivityType(goodsList.getCommdyHeaderInfo().getActivityType());
                        }
                        if (goodsList.getMainCommdyInfo() != null && goodsList.getMainCommdyInfo().getPromotionVO() != null) {
                            discountList.setDiscount(goodsList.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                        }
                        if (!TextUtils.isEmpty(discountList.getActivityType()) && !TextUtils.isEmpty(discountList.getDiscount())) {
                            list.add(discountList);
                        }
                        if (list.size() != 0) {
                            mainProduct.setDiscountList(list);
                        }
                        mainProductList.add(mainProduct);
                    }

                    // The store is not all invalid, so at least one good with valid main info
                    // passed the filter above. The main product list is therefore never empty
                    // here.
                    QueryCouponLabelStoreBean couponLabelStoreBean = new QueryCouponLabelStoreBean();
                    couponLabelStoreBean.setStoreCode(storeBeans.getStoreCode());
                    // Supplier code is set to empty only for non-market entries. Split entries
                    // leave it unset.
                    couponLabelStoreBean.setSupplierCode("");
                    couponLabelStoreBean.setMerchantCode(storeBeans.getMerchantCode());
                    couponLabelStoreBean.setStoreOrigin(storeBeans.getStoreOrigin());
                    couponLabelStoreBean.setStoreFormat(storeBeans.getStoreFormat());
                    couponLabelStoreBean.setMainProductList(mainProductList);
                    couponLabelStoreBean.setStoreFreightList(storeFreightList);
                    couponLabelStoreBean.setDiscountInfolist(storeBeans.getDiscountInfolist());

                    couponLabelStoreBeanList.add(couponLabelStoreBean);
                }
            }

        }
        // The request goes to the view even when no store qualified, with an empty store list.
        request.setStoreList(couponLabelStoreBeanList);
        mShopcartView.queryCouponLabel(request);
    }

    /**
     * Returns true when the store is outside business time, judged only by its business status.
     */
    private boolean unBusinesTime(ShopCartBean.ShopInfosBean storeBeans) {
        // A patch that handles this method supplies the boolean result instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeBeans}, this, changeQuickRedirect, false, 84720, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A missing store is treated as outside business time.
        if (storeBeans == null) {
            return true;
        }
        boolean unBusinessTime = false;
        if (storeBeans != null) {
            String bizStatus = storeBeans.getBizStatus();
            // Only these four status values mark the store as outside business time. Any other
            // value, null included, counts as open.
            if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                unBusinessTime = true;
            }
        }
        return unBusinessTime;
    }

    /**
     * Emptied at the start of every productLabelRequestData call.
     */
    List<GoodLabel> mLocalLabelData = new ArrayList<>();

    /**
     * Entry point for goods labels. It does nothing without a view.
     */
    public void doGoodsLabelTask(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84721, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        // Goods labels are requested only when isBoomFlagOpen is true for the same payload.
        if (isBoomFlagOpen(obj)) {
            productLabelRequestData(obj);
        }
    }

    /**
     * Collects all goods of all stores and sends them to the view in batches of up to 20 label
     * items.
     */
    public void productLabelRequestData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84722, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Labels kept from the previous run are dropped before new batches go out.
        if (mLocalLabelData != null) {
            mLocalLabelData.clear();
        }
        // 物理 全量
        final ShopCartBean.ShopcartBeanInfo data = doGetValidCmmdtyList(obj);
        if (data == null) {
            return;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = data.getStoreList();
        if (shopInfosBeanList == null || shopInfosBeanList.size() < 0) {
            return;
        }
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoList = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean storeBeans : shopInfosBeanList) {
            if (storeBeans != null && storeBeans.getCmmdtyList() != null) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = storeBeans.getCmmdtyList();
                for (ShopCartBean.CmmdtyInfosBean goodsBean : cmmdtyInfosBeans) {
                    // Every good gets a store code and a merchant code before batching, because
                    // each label item reads them from the good itself. Goods of a market store
                    // keep their own codes and use the store's codes only when theirs are empty.
                    // Goods of other stores always take the store's codes. This changes the cart
                    // goods in place.
                    if (CartUtils.isMarketStore(storeBeans)) { // 集市和拿券购物车拆店
                        String localStoreCode = CartUtils.getCmmdtyStoreCode(goodsBean);
                        String localMerchantNo = CartUtils.getCmmdtyMerchantCode(goodsBean);
                        if (!TextUtils.isEmpty(localStoreCode)) {
                            goodsBean.setStoreCode(localStoreCode);
                        } else {
                            goodsBean.setStoreCode(storeBeans.getStoreCode());
                        }

                        if (!TextUtils.isEmpty(localMerchantNo)) {
                            goodsBean.setMerchantCode(localMerchantNo);
                        } else {
                            goodsBean.setMerchantCode(storeBeans.getMerchantCode());
                        }
                    } else {
                        goodsBean.setStoreCode(storeBeans.getStoreCode());
                        goodsBean.setMerchantCode(storeBeans.getMerchantCode());
                    }
                }
                // Null entries and goods without main info are added here too. They count toward
                // the batch size but are dropped when the batch is built, so a batch can hold
                // fewer than 20 items, or none, and it is still sent.
                cmmdtyInfoList.addAll(storeBeans.getCmmdtyList());
            }
        }
        // 每20个商品分一批请求标签
        mLabelRequestSize = cmmdtyInfoList.size() / 20;

        // mLabelRequestSize has its final value before the first batch is sent, so the view
        // already sees the full batch count when the first requestLabelTask call arrives.
        if (cmmdtyInfoList.size() % 20 > 0) {
            mLabelRequestSize = mLabelRequestSize + 1;
            for (int i = 0; i < mLabelRequestSize; i++) {
                if (i == mLabelRequestSize - 1) {
                    // The last batch ends at size() instead of (i + 1) * 20. Ending at (i + 1) *
                    // 20 would pass size() and make subList throw IndexOutOfBoundsException.
                    List<ShopCartBean.CmmdtyInfosBean> lastBeanList = cmmdtyInfoList.subList(i * 20, cmmdtyInfoList.size());
                    List<LabelRequestDto> labelRequestDtoList = new ArrayList<>();
                    for (ShopCartBean.CmmdtyInfosBean goods : lastBeanList) {
                        if (goods == null || goods.getMainCommdyInfo() == null) {
                            continue;
                        }
                        LabelRequestDto requestItem = new LabelRequestDto();
                        requestItem.setCmmdtyCode(goods.getMainCommdyInfo().getCmmdtyCode());
                        requestItem.setSupplierCode(goods.getMerchantCode());
                        requestItem.setStoreCode(goods.getStoreCode());
                        requestItem.setChannel("SNXD");
                        requestItem.setLabelScene("20");
                        labelRequestDtoList.add(requestItem);
                    }
                    mShopcartView.requestLabelTask(labelRequestDtoList);
                } else {
                    List<ShopCartBean.CmmdtyInfosBean> currentSubBeanList = cmmdtyInfoList.subList(i * 20, (i + 1) * 20);
                    List<LabelRequestDto> labelRequestDtoList = new ArrayList<>();
                    for (ShopCartBean.CmmdtyInfosBean goods : currentSubBeanList) {
                        if (goods == null || goods.getMainCommdyInfo() == null) {
                            continue;
                        }
                        LabelRequestDto requestItem = new LabelRequestDto();
                        requestItem.setCmmdtyCode(goods.getMainCommdyInfo().getCmmdtyCode());
                        requestItem.setSupplierCode(goods.getMerchantCode());
                        requestItem.setStoreCode(goods.getStoreCode());
                        requestItem.setChannel("SNXD");
                        requestItem.setLabelScene("20");
                        labelRequestDtoList.add(requestItem);
                    }
                    mShopcartView.requestLabelTask(labelRequestDtoList);
                }
            }
        } else {
            for (int i = 0; i < mLabelRequestSize; i++) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyBeanList = cmmdtyInfoList.subList(i * 20, (i + 1) * 20);
                List<LabelRequestDto> labelRequestDtoList = new ArrayList<>();
                for (ShopCartBean.CmmdtyInfosBean goods : cmmdtyBeanList) {
                    if (goods == null || goods.getMainCommdyInfo() == null) {
                        continue;
                    }
                    LabelRequestDto requestItem = new LabelRequestDto();
                    requestItem.setCmmdtyCode(goods.getMainCommdyInfo().getCmmdtyCode());
                    requestItem.setSupplierCode(goods.getMerchantCode());
                    requestItem.setStoreCode(goods.getStoreCode());
                    requestItem.setChannel("SNXD");
                    requestItem.setLabelScene("20");
                    labelRequestDtoList.add(requestItem);
                }
                mShopcartView.requestLabelTask(labelRequestDtoList);

            }
        }
    }

}
