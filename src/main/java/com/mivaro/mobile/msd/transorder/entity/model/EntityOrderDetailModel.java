/*
 * Turns one order-detail bean into the ordered list of display items for an order screen, and
 * keeps the customer, shop and rider map points beside it. setmItems copies the bean's values into
 * fields first, and the builders below read those fields. A full build then clears mItems and
 * appends the items in a fixed order; a refresh instead pushes new values into the delivery info
 * made by the last full build. The product section takes one of five paths chosen by order flags,
 * and every path except the plain one passes through addSpecialProduct. Each product run shows its
 * first three products inline and puts the rest into one expand item.
 */
package com.mivaro.mobile.msd.transorder.entity.model;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.common.mvp.BaseModel;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.msd.transorder.entity.presenter.EntityOrderDetailPresenter;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.StallHeaderItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.FloorHeaderItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.OrderDetailItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.AdTipItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.StoreInfoItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.CloudDiamondItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.DeleteOrderItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.StallTakeItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.FlowAdvertItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.OrderDetailDeliveryItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.OrderSummaryItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.PackageHeaderItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.PriceDetailItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.OrderMapItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.PinTuanShareItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.ProductExpandItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.ProductItem;
import com.mivaro.mobile.msd.transorder.entity.adapter.item.OrderGroupItem;
import com.mivaro.mobile.msd.transorder.entity.constants.Constants;
import com.mivaro.mobile.msd.transorder.entity.model.bean.EntityOrderDetailBean;
import com.mivaro.mobile.msd.transorder.entity.model.bean.EntityRiderInfoBean;
import com.mivaro.mobile.util.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EntityOrderDetailModel extends BaseModel<EntityOrderDetailPresenter> {
    /**
     * Raw list indices 0 to 2 are added inline; index 3 and above go into the expand item's hidden
     * list, and the expand item exists only when a list has more than three entries.
     */
    private static final int NUM_OF_PRODUCT_MAX_DISPLAY = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int yunzuanLocation = -1;
    private String adTip;
    private EntityOrderDetailBean.ConsigneeInfo consigneeInfo;      //收货人信息
    private EntityOrderDetailBean.ExpressInfo expressInfo;      //配送信息
    private EntityOrderDetailBean.StoreInfo storeInfo;             //店铺信息
    private EntityOrderDetailBean.WorkerInfo workerInfo;            //配送人信息
    private ArrayList<EntityOrderDetailBean.OrderMenuList> orderMenuLists;           //操作列表
    private String orderStatus;       //订单状态
    private String orderStatusName;       //订单状态名称
    private String orderStatusDesc;       //订单状态描述
    private String orderType;           //订单类型
    private String merchantCode;
    private String storeCode;
    private String noPayLeaveTime;        //未支付超时时间
    private String payStoreMakeLeaveTime; //已支付商家未接单超时时间
    private String orderRefreshTime;      //订单状态更新时间
    private String riderRefreshTime;      //骑手更新时间
    private String refundFlag;
    private String storeType;
    private EntityOrderDetailBean.NewlyPackageInfo newlyPackageInfo;
    private String isMergeOrder;
    private String isMergeSuperVipOrder;
    private String orderId;
    private String realPayAmt;            //实付金额
    private String orderPayType;
    private String deliveryFlag;
    private String sendBeforeOrAfter;
    private String vegeMarketTip;
    private String isVegeMarketOrder;
    private String orderShopType;
    private String isCenterWharehouseOrder; //是中台管理的order，1是
    private String isPtOrder;
    private String isShowExamPop;
    private LatLng customerCenter;
    private LatLng shopCenter;
    private LatLng riderCenter;
    /**
     * Live list handed out by getmItems; a full build clears it and the add helpers append to it
     * in build order, so item order here is screen order.
     */
    private List<OrderDetailItem> mItems = new ArrayList<>();
    /** 各个商品的图片地址  */
    private ArrayList<String> produtctsPicUrl = new ArrayList<>();
    private EntityOrderDetailBean.SuperVip superVip;

    private EntityRiderInfoBean entityRiderInfoBean;
    private EntityOrderDetailBean.OrderPickInfo orderPickInfo;
    /**
     * Null until the first full build of setmItems creates it; refresh and setRiderInfo only
     * update it when it already exists.
     */
    private OrderDetailDeliveryItem.OrderDetailDeliveryInfo orderDetailDelivery;


    /**
     * Overwritten by each product run that has more than three entries, so after a build it holds
     * only the last expand item made.
     */
    private ProductExpandItem entityProductExpandHolder;
    private CloudDiamondItem entityCloudDiamondHolder;

    private boolean isStoreOrder;

    /**
     * pgGroupId and pgGroupStatusCode are reset to null on every setmItems call before the group
     * is read, so an order without a group keeps no values from an earlier order.
     */
    private String pgGroupId;
    private String pgGroupStatusCode;   //拼团订单的状态

    private String payTime;//支付时间
    private String orderMapDesc;//订单地图提示描述
    private String vegeMapDesc;//买菜地图提示描述
    private String refundButtonTip;
    private String preSellOrderFlag;
    private String deliveryOrPickUpFlag;
    private String isDineInOrder;//是不是餐饮订单标识符
    private String orderBusinessType;//订单业务类型
    private String isRetBtnOfFinFolded;

    /**
     * Raw item list of the last bean given to setmItems; the product builders read the bean's list
     * directly rather than this field.
     */
    private ArrayList<EntityOrderDetailBean.ItemList> productItemList;

    public EntityOrderDetailModel(EntityOrderDetailPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the model and
     * the reverse.
     */
    public List<OrderDetailItem> getmItems() {
        return mItems;
    }

    /**
     * Copies the bean into fields, then either rebuilds every item (isRefresh false) or only
     * updates the existing delivery info and a leading map item (isRefresh true); the field copies
     * must run first because pintuanShareItem, haveMemOrder and the product builders read them.
     */
    public void setmItems(EntityOrderDetailBean data, boolean isRefresh, boolean isStoreOrder){
        // A null bean returns at once and leaves all fields and items from the previous call
        // untouched.
        if(data == null){
            return;
        }
        this.isStoreOrder = isStoreOrder;
        adTip = data.getAdTip();
        consigneeInfo = data.getConsigneeInfo();
        expressInfo = data.getExpressInfo();
        storeInfo = data.getStoreInfo();
        workerInfo = data.getWorkerInfo();
        invoiceInfo = data.getInvoiceInfo();
        orderMenuLists = data.getOrderMenuList();
        superVip = data.getSuperVip();
        newlyPackageInfo = data.getNewlyPackageInfo();
        orderStatus = data.getOrderStatus();
        orderStatusName = data.getOrderStatusName();
        orderStatusDesc = data.getOrderStatusDesc();
        orderType = data.getOrderType();
        noPayLeaveTime = data.getNoPayLeaveTime();
        payStoreMakeLeaveTime = data.getPayStoreMakeLeaveTime();
        orderRefreshTime = data.getOrderRefreshTime();
        riderRefreshTime = data.getRiderRefreshTime();
        refundFlag = data.getRefundFlag();
        storeType = data.getStoreType();

        isMergeOrder = data.getIsMergeOrder();
        isMergeSuperVipOrder = data.getIsMergeSuperVipOrder();
        orderId = data.getOrderId();
        realPayAmt = data.getRealPayAmt();
        orderPayType = data.getOrderPayType();
        deliveryFlag = data.getDeliveryFlag();
        sendBeforeOrAfter = data.getSendBeforeOrAfter();
        vegeMarketTip = data.getVegeMarketTip();
        isVegeMarketOrder = data.getIsVegeMarketOrder();
        isDineInOrder = data.getIsDineInOrder();
        orderBusinessType = data.getOrderBusinessType();
        refundButtonTip = data.getRefundButtonTip();
        isRetBtnOfFinFolded = data.getIsRetBtnOfFinFolded();
        EntityOrderDetailBean.PgGroup pgGroup = data.getPgGroup();
        // The group status name is kept only in a local and is passed to the package, stall and
        // plain product paths.
        String pgGroupStatusName = null;
        pgGroupStatusCode = null;
        pgGroupId = null;
        if(pgGroup != null){
            pgGroupStatusName = pgGroup.getPgGroupStatusName();
            pgGroupStatusCode = pgGroup.getPgGroupStatusCode();
            pgGroupId = pgGroup.getPgGroupId();
        }
        payTime = data.getPayTime();
        isPtOrder = data.getIsPtOrder();
        // The two codes change only when store info is present; without it they keep values from
        // an earlier call, and the product builders that need store info add nothing.
        if (storeInfo != null) {
            merchantCode = storeInfo.getMerchantCode();
            storeCode = storeInfo.getStoreCode();
        }
        refundButtonTip = data.getRefundButtonTip();
        orderShopType = data.getOrderShopType();
        // Collects each item's non-empty return request number in list order; null items and empty
        // numbers are skipped, and repeated numbers are kept.
        ArrayList<String> returnRequestNos = new ArrayList<>();
        productItemList = data.getItemList();
        preSellOrderFlag = data.getPreSellOrderFlag();
        deliveryOrPickUpFlag = data.getDeliveryOrPickUpFlag();
        orderPickInfo = data.getOrderPickInfo();
        isShowExamPop = data.getIsShowExamPop();
        if (productItemList != null) {
            for (int i = 0; i < productItemList.size(); i++) {
                EntityOrderDetailBean.ItemList itemList = productItemList.get(i);
                if (itemList != null && !TextUtils.isEmpty(itemList.getReturnRequestNo())) {
                    returnRequestNos.add(itemList.getReturnRequestNo());
                }
            }
        }
        isCenterWharehouseOrder = data.getIsCenterWharehouseOrder();
        // Both refund detail and main data are rebuilt on every call, so a refresh can hand fresh
        // values to the existing delivery info without recreating it.
        EntityOrderDetailBean.RefundDetail refundDetail
                = new EntityOrderDetailBean.RefundDetail(data.getRefundFlag(),data.getRefundStatusDesc(),data.getRefundDetailDes());
        EntityOrderDetailBean.OrderMainData orderMainData
                = new EntityOrderDetailBean.OrderMainData(data.getOrderStatusName(), data.getOrderStatusDesc(),data.getOrderId(),
                data.getOrderMemo(),data.getWishToTime(), data.getOrderPayType(),data.getExpectTime(), data.getOrderType(),data.getOrderStatus(), data.getSendOmsOrderItemId(),
                data.getDeliveryFlag(),data.getStoreType(),data.getDelivery(), data.getRealPayAmt(),returnRequestNos, refundDetail, data.getTotalOrderCount(),
                data.getSubmitTime(),data.getIsReserveOrder(),data.getDelayConfirmTime(),data.getSendBeforeOrAfter(),data.getIsOutOfExpectTime(), data.getO2omsOrderStatus(),data.getSubmitTime() ,data.getVegeActionBeforeOrAfter());

        orderMapDesc = data.getOrderMapDesc();
        vegeMapDesc = data.getVegeMapDesc();
        EntityOrderDetailBean.StallTakeInfo stallTakeInfo = data.getStallTakeInfo();
        // A refresh creates no new items, so new flags that would add or remove a section take
        // effect only on the next full build.
        if (isRefresh) {
            //刷新界面：只需修改所需显示的内容属性，不需新建对象
            if(orderDetailDelivery!= null) {
                orderDetailDelivery.setOrderMainData(orderMainData);
                orderDetailDelivery.setOrderMenuLists(orderMenuLists);
                orderDetailDelivery.setExpressInfo(expressInfo);
                orderDetailDelivery.setConsigneeInfo(consigneeInfo);
                orderDetailDelivery.setOrderPickInfo(orderPickInfo);
                orderDetailDelivery.setStallList(data.getStallList());
                orderDetailDelivery.setOrderMapDesc(orderMapDesc);
                orderDetailDelivery.setVegeMapDesc(vegeMapDesc);
            }
            // Only index 0 is checked; the full build below never adds an OrderMapItem, so one is
            // there only if a caller placed it through getmItems or setmItems(List).
            if (mItems.size() > 0 && mItems.get(0) instanceof OrderMapItem) {
                ((OrderMapItem) mItems.get(0)).setOrderMapDesc(data.getOrderMapDesc());
            }
        } else {
            //全部更新：新建所拥有的所有项目
            mItems.clear();
            // Cleared because addSpecialProduct appends one URL per product and the list is then
            // passed into the price detail; the plain product path adds none, so it stays empty
            // for plain orders.
            produtctsPicUrl.clear();
            // An empty or null tip adds no item and does not call the presenter.
            if (!TextUtils.isEmpty(adTip)) {
                mItems.add(new AdTipItem(adTip));
                mPresenter.setShowAdTip(true);
            }
            // 分享提示
            pintuanShareItem(data, pgGroupId);
            // Stays an empty string when there is no stall take info.
            String takeNo = "";
            if(stallTakeInfo != null){
                takeNo = stallTakeInfo.getTakeNo();
            }
            OrderDetailDeliveryItem orderDetailDeliveryItem = new OrderDetailDeliveryItem();
            // Takes entityRiderInfoBean as it stands now, which is the bean from an earlier
            // setRiderInfo or null; the delivery info is kept in a field so refresh and
            // setRiderInfo can update it later.
            orderDetailDelivery =orderDetailDeliveryItem.new OrderDetailDeliveryInfo(orderMainData,consigneeInfo,storeInfo,entityRiderInfoBean,workerInfo,
                    expressInfo,orderMenuLists,isPtOrder,haveMemOrder(),
                    isMergeOrder,storeType,refundButtonTip,orderShopType,isCenterWharehouseOrder,newlyPackageInfo,orderPickInfo,
                    preSellOrderFlag,deliveryOrPickUpFlag,isVegeMarketOrder,isStoreOrder,isDineInOrder,takeNo,data.getStallList(),orderBusinessType,
                    data.getPackageList(),data.getNoPackageList(),data.getItemList(),data.getIsRetBtnOfFinFolded(),
                    data.getBusinessFormat(),data.getFullPayEndTime(),data.getNoStallList());
            orderDetailDelivery.setOrderMapDesc(orderMapDesc);
            orderDetailDelivery.setVegeMapDesc(vegeMapDesc);
            orderDetailDeliveryItem.setStallTakeInfo(stallTakeInfo);
            orderDetailDeliveryItem.setOrderDetailDelivery(orderDetailDelivery);
            // Items are appended in this order: ad tip, share, delivery, flow advert, store info,
            // products, price detail, cloud diamond, stall take, summary, delete, order group.
            mItems.add(orderDetailDeliveryItem);


            EntityOrderDetailBean.FlowAdvertInfo flowAdvertInfo = data.getFlowAdvertInfo();
            if(flowAdvertInfo != null){
                mItems.add(new FlowAdvertItem(flowAdvertInfo.getPromotionText(),
                        flowAdvertInfo.getPromotionTextOther(),
                        flowAdvertInfo.getCmmtyUrl()));
            }


            // Store info is passed even when it is null, so the store item is always added on a
            // full build.
            StoreInfoItem.StoreInfoItemParams storeInfoParams = new StoreInfoItem.StoreInfoItemParams(storeInfo,
                    storeType,
                    isCenterWharehouseOrder,
                    orderShopType,
                    isVegeMarketOrder,
                    orderBusinessType,
                    isStoreOrder,
                    preSellOrderFlag,
                    deliveryOrPickUpFlag);
            mItems.add(new StoreInfoItem(storeInfoParams));

            // Flags are tested in order of precedence: central warehouse, then dine-in, then
            // vegetable market, then presale, then plain; an order with both the dine-in and
            // presale flags set to "1" takes the stall path only.
            if ("1".equals(data.getIsCenterWharehouseOrder())) { //中台管理的订单
                addCenterPackage(data, isPtOrder, pgGroupStatusName);
            } else {
                if ("1".equals(isDineInOrder)) {
                    addStalls(data, isPtOrder, pgGroupStatusName);
                } else if ("1".equals(isVegeMarketOrder)) {
                    // Vegetable-market orders group by the vege floor fields and keep isPtOrder;
                    // presale orders group by the plain floor fields and pass an empty isPtOrder.
                    addVegetStatus(data, isPtOrder, "", false);
                } else if ("1".equals(preSellOrderFlag)) {
                    addVegetStatus(data, "", "", true);
                } else {
                    addCommonProduct(data, isPtOrder, pgGroupStatusName, storeCode, merchantCode);
                }
            }
            // Built after the product section because it takes produtctsPicUrl, which the product
            // builders fill; pgGroupStatusCode goes through displayPinTuanDetail to become a flag.
            PriceDetailItem priceDetailItem = new PriceDetailItem();
            PriceDetailItem.PriceDetailInfo priceDetailInfo = priceDetailItem.new
                    PriceDetailInfo(data.getTotalOrderPrice(), data.getVipPriceSave(), data.getSendPrice(),
                    data.getCouponMoney(), data.getExpressCouponMoney(), data.getRealPayAmt(), data.getOrderType(),data.getTotalServiceFee(),
                    data.getCloudAmt(), data.getSuningCardAmt(), data.getShopSaveAmt(), data.getPayRandomSaveAmt(),
                    storeCode, merchantCode, displayPinTuanDetail(pgGroupStatusCode), pgGroupId, superVip,isCenterWharehouseOrder,
                    data.getBaseSendPrice(), data.getContinueWeightSendPrice(),data.getRewardAmt(),data.getTotalWeight(),storeInfo != null ? storeInfo.getStoreName() : null,storeInfo != null ? storeInfo.getStoreImageHref() : null,produtctsPicUrl,data.getOtherCouponMoney(),data.getTotalCouponAmt(),
                    isStoreOrder,data.getzHSaveAmt());
            mItems.add(new PriceDetailItem(priceDetailInfo));
            // Any one positive amount is enough; for example "0", "2.5" and "0" adds the item
            // because the reward amount parses to 2.5.
            if (PriceUtils.toDouble(data.getReturnCloudQuantity()) > 0 ||
                    PriceUtils.toDouble(data.getRtnRewardAmt()) > 0 ||
                    PriceUtils.toDouble(data.getReBundAmt()) > 0) {//云钻数量
                mItems.add(new CloudDiamondItem(data.getIsSuperVipFlagOrder(),data.getReturnCloudQuantity(),data.getRtnRewardAmt(), data.getReBundAmt(),data.getReBundUrl()));
            }

            // The stall take item uses the same stall info that supplied takeNo above.
            if(stallTakeInfo != null){
                mItems.add(new StallTakeItem(stallTakeInfo.getStallPhoneNo(), stallTakeInfo.getEatTypeName(), stallTakeInfo.getStallMemo()));
            }
            OrderSummaryItem orderSummaryItem = new OrderSummaryItem();
            OrderSummaryItem.OrderSummaryInfo orderSummaryInfo = orderSummaryItem.new
                    OrderSummaryInfo(data.getSubmitTime(),data.getPayTime(),data.getOrderPayName(),
                    data.getOrderId(),data.getOrderStatus(),isStoreOrder, data.getStoreInfo(),invoiceInfo,data.getItemList(),data.getDelivery(),
                    data.getNoPackageList(),data.getPackageList(),data.getOrderBusinessType(),data.getIsCenterWharehouseOrder()
            ,data.getSuperVip(),data.getStallList(),data.getNoStallList());
            mItems.add(new OrderSummaryItem(orderSummaryInfo));
            //删除订单
            if (orderMenuLists != null) {
                for (int i = 0; i < orderMenuLists.size(); i++) {
                    if (orderMenuLists.get(i).getMenuType() == Constants.EOrderDeal.ORDER_DEAL_DELETE_ORDER) {
                        mItems.add(new DeleteOrderItem(data.getOrderId(),storeCode,merchantCode));
                        break;
                    }
                }
            }
            if(data.getOrderGroupRespVo() != null){
                mItems.add(new OrderGroupItem(data.getOrderGroupRespVo()));
            }
        }
    }


    /**
     * Returns the field as it stands; setmItems adds new cloud diamond items to mItems and does
     * not store them here.
     */
    public CloudDiamondItem getEntityCloudDiamondHolder() {
        return entityCloudDiamondHolder;
    }

    public int getYunzuanLocation() {
        return yunzuanLocation;
    }

    /**
     * Groups the bean's items by floor sequence and adds, for each group in sorted key order, an
     * optional floor header followed by its products; preSell picks the plain floor fields,
     * otherwise the vege floor fields are used.
     */
    private void addVegetStatus(EntityOrderDetailBean data, String isPtOrder, String pgGroupStatusName, boolean preSell) {
        // The map and set are shared fields, so they are cleared first to drop the groups from an
        // earlier build.
        vegetStatusMap.clear();
        vegetStatusPrioritySet.clear();
        ArrayList<EntityOrderDetailBean.ItemList> itemList = data.getItemList();
        if (itemList == null) {
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            EntityOrderDetailBean.ItemList itemListItem = itemList.get(i);
            if (itemListItem != null) {
                String floorSeq;
                if (preSell) {
                    floorSeq = itemListItem.getFloorSeq();
                } else {
                    floorSeq = itemListItem.getVegeFloorSeq();
                }
                if (TextUtils.isEmpty(floorSeq)) {
                    // Items with no sequence share the key made from Integer.MAX_VALUE, so they
                    // all fall into one group.
                    floorSeq = Integer.MAX_VALUE + "";
                    vegetStatusPrioritySet.add(floorSeq);
                } else {
                    vegetStatusPrioritySet.add(floorSeq);
                }
                // Items keep their input order inside each group; a group is created with its
                // first item, and null items are skipped, so each group starts with a non-null
                // item.
                ArrayList<EntityOrderDetailBean.ItemList> items = vegetStatusMap.get(floorSeq);
                if (items != null) {
                    items.add(itemListItem);
                } else {
                    ArrayList<EntityOrderDetailBean.ItemList> newList = new ArrayList<>();
                    newList.add(itemListItem);
                    vegetStatusMap.put(floorSeq, newList);
                }
            }
        }


        // The TreeSet yields keys in string order, not numeric order: "10" comes before "9", and
        // "2" before "3".
        Iterator<String> it = vegetStatusPrioritySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            ArrayList<EntityOrderDetailBean.ItemList> items = vegetStatusMap.get(key);
            if (items != null) {
                EntityOrderDetailBean.ItemList itemListItem = null;
                if (items.size() > 0) {
                    itemListItem = items.get(0);
                } else {
                    return;
                }
                if (itemListItem == null) {
                    return;
                }
                // The apply-return flag and the floor name and code for the whole group come from
                // its first item.
                String isShowVegeApplyReturn;
                if (preSell) {
                    isShowVegeApplyReturn = itemListItem.getIsShowApplyReturn();
                } else {
                    isShowVegeApplyReturn = itemListItem.getIsShowVegeApplyReturn();
                }

                // A lone group shows a header only when its flag is "1"; with two or more groups
                // every group gets a header whatever its flag, so "0" on a single group means
                // products with no header.
                boolean needHeader = true;
                if(vegetStatusPrioritySet.size() == 1 && "1".equals(isShowVegeApplyReturn)){
                    needHeader = true;
                }else{
                    needHeader = false;
                }
                if (vegetStatusPrioritySet.size() > 1 || needHeader) {
                    // The header is given the bean's refund button tip as its status text,
                    // together with the order fields set by setmItems.
                    String orderStatusName = data.getRefundButtonTip();
                    String floorName;
                    String floorCode;
                    if (preSell) {
                        floorName = itemListItem.getFloorName();
                        floorCode = itemListItem.getFloorCode();
                    } else {
                        floorName = itemListItem.getVegeFloorName();
                        floorCode = itemListItem.getVegeFloorCode();
                    }

                    // The three-product limit in addSpecialProduct applies to each floor group
                    // separately, so every group with more than three items gets its own expand
                    // item.
                    mItems.add(new FloorHeaderItem(floorName,
                            floorCode, isShowVegeApplyReturn,
                            storeCode, merchantCode, orderType, orderId,
                            orderStatusName));
                }
                // 按照楼层group
                addSpecialProduct(items, isPtOrder, "", storeCode, merchantCode);
            }
        }
    }
    /**
     * Adds the central warehouse packages and then the unpackaged items; a null package list adds
     * nothing, and a null package or item list returns at once, so later packages and the
     * unpackaged list are not added.
     */
    private void addCenterPackage(EntityOrderDetailBean data, String isPtOrder, String pgGroupStatusName) {
        ArrayList<EntityOrderDetailBean.PackageList> packageList = data.getPackageList();
        if (packageList == null) {
            return;
        }
        if (packageList.size() == 1) {
            EntityOrderDetailBean.PackageList packageListItem = packageList.get(0);
            if (packageListItem == null) {
                return;
            }
            ArrayList<EntityOrderDetailBean.ItemList> itemList = packageListItem.getItemList();
            if (itemList == null) {
                return;
            }
            // A single package gets its header labelled "1" only when an unpackaged list is
            // present; with no such list the products appear without any package header.
            if (data.getNoPackageList() != null) {
                mItems.add(new PackageHeaderItem("1",true));
            }
            addSpecialProduct(itemList, isPtOrder, pgGroupStatusName, storeCode, merchantCode);
        } else {
            for (int i = 0; i < packageList.size(); i++) {
                EntityOrderDetailBean.PackageList packageListItem = packageList.get(i);
                if (packageListItem == null) {
                    return;
                }
                ArrayList<EntityOrderDetailBean.ItemList> itemList = packageListItem.getItemList();
                if (itemList == null) {
                    return;
                }
                // Package labels are counted from one: index 0 is labelled "1" and index 1 is
                // labelled "2".
                mItems.add(new PackageHeaderItem((i + 1) + "",true));
                addSpecialProduct(itemList, isPtOrder, pgGroupStatusName, storeCode, merchantCode);
            }
        }
        ArrayList<EntityOrderDetailBean.ItemList> noPackageList = data.getNoPackageList();
        if (noPackageList != null) {
            // The unpackaged header has an empty label and a false flag; it is added whenever the
            // list is non-null, even if the list is empty.
            mItems.add(new PackageHeaderItem("",false));
            addSpecialProduct(noPackageList, isPtOrder, pgGroupStatusName, storeCode, merchantCode);
        }
    }

    /**
     * Appends up to three product items inline and one expand item holding the rest; it adds
     * nothing when storeInfo is null, even for a non-empty list.
     */
    public void addSpecialProduct(ArrayList<EntityOrderDetailBean.ItemList> itemList, String isPtOrder,
                                  String pgGroupStatusName, String storeCode, String merchantCode) {
        if (itemList == null) {
            return;
        }
        List<OrderDetailItem> containerProductItem = new ArrayList<>();

        if(storeInfo != null ){
            for (int i = 0; i < itemList.size(); i++) {
                EntityOrderDetailBean.ItemList itemListItem = itemList.get(i);
                if (itemListItem != null) {
                    // A URL is recorded for each non-null product, including those hidden in the
                    // expand item, and across every product run of the build.
                    produtctsPicUrl.add(itemListItem.getCmmdtyImageUrl());
                    // Product info takes its store and merchant codes from storeInfo, while the
                    // expand item below takes the codes passed in as arguments.
                    ProductItem.ProductItemInfo productInfo =
                            new ProductItem().new ProductItemInfo(itemListItem, storeInfo.getStoreCode(), storeInfo.getMerchantCode(),
                                    isPtOrder, pgGroupStatusName, orderShopType, isCenterWharehouseOrder,orderId,
                                    sendBeforeOrAfter,isPreSaleProduct(),isStoreOrder,isDineInOrder,isVegeMarketOrder,
                                    orderBusinessType);
                    // The test uses the raw index, so null entries still count: for a, null, b, c
                    // the items a and b are inline and c is hidden.
                    if (i < NUM_OF_PRODUCT_MAX_DISPLAY) {
                        ProductItem productItem = new ProductItem(productInfo);
                        mItems.add(productItem);
                    } else {
                        ProductItem productItem = new ProductItem(productInfo);
                        containerProductItem.add(productItem);
                    }
                }
            }

            // The size counts null entries too, so a list of four where one entry is null still
            // gets an expand item.
            if (itemList.size() > NUM_OF_PRODUCT_MAX_DISPLAY) {
                entityProductExpandHolder = new ProductExpandItem(false, containerProductItem, storeCode, merchantCode);
                mItems.add(entityProductExpandHolder);
            }
        }
    }

    /**
     * For each stall, adds a stall header with its name and status and then its products; a null
     * stall or item list returns at once, so later stalls and the unassigned items are not added.
     */
    private void addStalls(EntityOrderDetailBean data, String isPtOrder, String pgGroupStatusName){
        ArrayList<EntityOrderDetailBean.StallList> stallList = data.getStallList();
        if(stallList != null){
            for (int i = 0; i < stallList.size(); i++) {
                EntityOrderDetailBean.StallList stallListItem = stallList.get(i);
                if(stallListItem == null){
                    return;
                }
                ArrayList<EntityOrderDetailBean.ItemList> itemList = stallListItem.getItemList();
                if(itemList == null){
                    return;
                }
                mItems.add(new StallHeaderItem(stallListItem.getStallName(), stallListItem.getStallStatus(),
                        stallListItem.getStallStatusName(), true));
                addSpecialProduct(itemList, isPtOrder, pgGroupStatusName, storeCode, merchantCode);
            }
        }
        // The unassigned items are added only when the list is non-empty.
        ArrayList<EntityOrderDetailBean.ItemList> noStallList = data.getNoStallList();
        if(noStallList != null && noStallList.size() > 0){
            // For order status "10", "12" or "80" the unassigned items are added without their
            // header.
            if (!"10".equals(orderStatus) && !"12".equals(orderStatus) && !"80".equals(orderStatus)) {
                mItems.add(new StallHeaderItem("", "","", false));
            }
            addSpecialProduct(noStallList, isPtOrder, pgGroupStatusName, storeCode, merchantCode);
        }
    }
    /** 普通商品信息展示  */
    private void addCommonProduct(EntityOrderDetailBean data, String isPtOrder, String pgGroupStatusName, String storeCode, String merchantCode) {
        // Works like addSpecialProduct on the bean's whole item list, with the same inline limit
        // and null handling, but records no picture URLs.
        if (data.getItemList() == null) {
            return;
        }
        if(storeInfo != null ){
            List<OrderDetailItem> containerProductItem = new ArrayList<>();
            for (int i = 0; i < data.getItemList().size(); i++) {
                EntityOrderDetailBean.ItemList itemList = data.getItemList().get(i);
                if (itemList != null) {
                    ProductItem.ProductItemInfo productInfo =
                            new ProductItem().new ProductItemInfo(itemList, storeInfo.getStoreCode(), storeInfo.getMerchantCode(),
                                    isPtOrder, pgGroupStatusName, orderShopType, isCenterWharehouseOrder,orderId,
                                    sendBeforeOrAfter,isPreSaleProduct(),isStoreOrder,isDineInOrder,isVegeMarketOrder,
                                    orderBusinessType);
                    if (i < NUM_OF_PRODUCT_MAX_DISPLAY) {//数组下标从0开始
                        ProductItem productItem = new ProductItem(productInfo);
                        mItems.add(productItem);
                    } else {
                        ProductItem productItem = new ProductItem(productInfo);
                        containerProductItem.add(productItem);
                    }
                }
            }

            // Each call replaces entityProductExpandHolder with the new expand item, so
            // recoveryAllDisplay can reach it.
            if (data.getItemList().size() > NUM_OF_PRODUCT_MAX_DISPLAY) {
                entityProductExpandHolder = new ProductExpandItem(false, containerProductItem, storeCode, merchantCode);
                mItems.add(entityProductExpandHolder);
            }
        }
    }

    /**
     * Adds the share item only while waitPinTuanShare is true; it uses the first item's commodity
     * code, or null when the list is empty or that item is null.
     */
    public void pintuanShareItem(EntityOrderDetailBean data, String pgGroupId){
        if (data == null) return ;
        if(waitPinTuanShare()){
            String cmmdtyCode = null;
            ArrayList<EntityOrderDetailBean.ItemList> itemLists = data.getItemList();
            if(itemLists != null && itemLists.size() > 0){
                EntityOrderDetailBean.ItemList itemList = itemLists.get(0);
                if(itemList != null){
                    cmmdtyCode = itemList.getCmmdtyCode();
                }
            }
            // Reads the merchantCode and storeCode fields, so it must run after setmItems has set
            // them.
            PinTuanShareItem pinTuanShareInfo = new PinTuanShareItem(new PinTuanShareItem.PinTuanShareInfo(pgGroupId, merchantCode, storeCode, cmmdtyCode));
            mItems.add(pinTuanShareInfo);
        }
    }

    //拼团相关
    private boolean displayPinTuanDetail(String orderStatusName){
        // setmItems passes pgGroupStatusCode here; the result is true for status "20" or "30", or
        // while waitPinTuanShare holds.
        return waitPinTuanShare() || "30".equals(orderStatusName) || "20".equals(orderStatusName);
    }

    /**
     * True only when the group status is "10" and a pay time is present; both values come from the
     * last setmItems call.
     */
    public boolean waitPinTuanShare(){
        return "10".equals(pgGroupStatusCode) && !TextUtils.isEmpty(payTime);
    }

    /**
     * For a merged order ("1") the merged super VIP flag is returned as it is, which may be null;
     * otherwise "1" when superVip has a commodity code, and "0" in every other case.
     */
    private String haveMemOrder(){
        String haveMemFlag = "0";
        if("1".equals(isMergeOrder)){
            haveMemFlag = isMergeSuperVipOrder;
        }else if(superVip != null && !TextUtils.isEmpty(superVip.getCmmdtyCode())){
            haveMemFlag = "1";
        }
        return haveMemFlag;
    }

    public EntityRiderInfoBean getEntityRiderInfoBean() {
        return entityRiderInfoBean;
    }

    /**
     * A null bean changes nothing; otherwise the rider point is updated when both coordinates are
     * non-empty.
     */
    public void setRiderInfo(EntityRiderInfoBean riderInfo, Context context) {
        if(riderInfo == null){
           return;
        }
        String riderLatitude = riderInfo.getRiderLatitude();
        String riderLongitude = riderInfo.getRiderLongitude();
        if(!TextUtils.isEmpty(riderLatitude) && !TextUtils.isEmpty(riderLongitude)){
            riderCenter = new LatLng(ParseUtil.toDouble(riderLatitude).doubleValue(), ParseUtil.toDouble(riderLongitude).doubleValue());
        }
        // Before the first full build the rider point is still updated, but the bean is neither
        // stored nor passed on; the next full build then uses the older bean.
        if(orderDetailDelivery == null){
            return ;
        }
        orderDetailDelivery.setRiderInfo(riderInfo);
        entityRiderInfoBean = riderInfo;
    }

    public LatLng getShopCenter() {
        return shopCenter;
    }

    /**
     * Either coordinate empty leaves the previous shop point in place.
     */
    public void setShopCenter(String storeLatitude, String storeLongitude) {
        if(TextUtils.isEmpty(storeLatitude) || TextUtils.isEmpty(storeLongitude)){
            return;
        }
        shopCenter = new LatLng(ParseUtil.toDouble(storeLatitude).doubleValue(), ParseUtil.toDouble(storeLongitude).doubleValue());
    }
    public LatLng getCustomerCenter() {
        return customerCenter;
    }
    /**
     * Either coordinate empty leaves the previous customer point in place.
     */
    public void setCustomerCenter(String customerLatitude, String customerLongitude) {
        if(TextUtils.isEmpty(customerLatitude) || TextUtils.isEmpty(customerLongitude)){
            return;
        }
        customerCenter = new LatLng(ParseUtil.toDouble(customerLatitude).doubleValue(), ParseUtil.toDouble(customerLongitude).doubleValue());
    }

    public LatLng getRiderCenter() {
        return riderCenter;
    }



    /**
     * Replaces the list object itself; later full builds clear and append to the list passed in
     * here.
     */
    public void setmItems(List<OrderDetailItem> mItems) {
        this.mItems = mItems;
    }

    public void setEntityRiderInfoBean(EntityRiderInfoBean entityRiderInfoBean) {
        this.entityRiderInfoBean = entityRiderInfoBean;
    }

    /**
     * Unlike the string overload, this sets the value as given, including null.
     */
    public void setShopCenter(LatLng shopCenter) {
        this.shopCenter = shopCenter;
    }

    public void setCustomerCenter(LatLng customerCenter) {
        this.customerCenter = customerCenter;
    }

    public void setRiderCenter(LatLng riderCenter) {
        this.riderCenter = riderCenter;
    }


    public OrderDetailDeliveryItem.OrderDetailDeliveryInfo getOrderDetailDelivery() {
        return orderDetailDelivery;
    }

    public void setOrderDetailDelivery(OrderDetailDeliveryItem.OrderDetailDeliveryInfo orderDetailDelivery) {
        this.orderDetailDelivery = orderDetailDelivery;
    }

    public EntityOrderDetailBean.ConsigneeInfo getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(EntityOrderDetailBean.ConsigneeInfo consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

    public EntityOrderDetailBean.ExpressInfo getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(EntityOrderDetailBean.ExpressInfo expressInfo) {
        this.expressInfo = expressInfo;
    }

    public EntityOrderDetailBean.StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(EntityOrderDetailBean.StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public EntityOrderDetailBean.WorkerInfo getWorkerInfo() {
        return workerInfo;
    }

    public void setWorkerInfo(EntityOrderDetailBean.WorkerInfo workerInfo) {
        this.workerInfo = workerInfo;
    }

    public ArrayList<EntityOrderDetailBean.OrderMenuList> getOrderMenuLists() {
        return orderMenuLists;
    }

    public void setOrderMenuLists(ArrayList<EntityOrderDetailBean.OrderMenuList> orderMenuLists) {
        this.orderMenuLists = orderMenuLists;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getNoPayLeaveTime() {
        return noPayLeaveTime;
    }

    public void setNoPayLeaveTime(String noPayLeaveTime) {
        this.noPayLeaveTime = noPayLeaveTime;
    }

    public String getPayStoreMakeLeaveTime() {
        return payStoreMakeLeaveTime;
    }

    public void setPayStoreMakeLeaveTime(String payStoreMakeLeaveTime) {
        this.payStoreMakeLeaveTime = payStoreMakeLeaveTime;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderRefreshTime() {
        return orderRefreshTime;
    }

    public void setOrderRefreshTime(String orderRefreshTime) {
        this.orderRefreshTime = orderRefreshTime;
    }

    public String getRiderRefreshTime() {
        return riderRefreshTime;
    }

    public void setRiderRefreshTime(String riderRefreshTime) {
        this.riderRefreshTime = riderRefreshTime;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRealPayAmt() {
        return realPayAmt;
    }

    public void setRealPayAmt(String realPayAmt) {
        this.realPayAmt = realPayAmt;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(String deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public String getOrderShopType() {
        return orderShopType;
    }

    public void setOrderShopType(String orderShopType) {
        this.orderShopType = orderShopType;
    }

    public String getIsCenterWharehouseOrder() {
        return isCenterWharehouseOrder;
    }

    public void setIsCenterWharehouseOrder(String isCenterWharehouseOrder) {
        this.isCenterWharehouseOrder = isCenterWharehouseOrder;
    }

    public String getIsPtOrder() {
        return isPtOrder;
    }

    public void setIsPtOrder(String isPtOrder) {
        this.isPtOrder = isPtOrder;
    }

    public String getPgGroupStatusCode() {
        return pgGroupStatusCode;
    }

    public void setPgGroupStatusCode(String pgGroupStatusCode) {
        this.pgGroupStatusCode = pgGroupStatusCode;
    }

    public String getPgGroupId() {
        return pgGroupId;
    }

    public void setPgGroupId(String pgGroupId) {
        this.pgGroupId = pgGroupId;
    }

    /**
     * True only for a presale order that is not a vegetable-market order; it is passed into every
     * product item built.
     */
    private boolean isPreSaleProduct() {
        return !"1".equals(isVegeMarketOrder) && "1".equals(preSellOrderFlag);
    }

    public String getOrderMapDesc() {
        return orderMapDesc;
    }

    public void setOrderMapDesc(String orderMapDesc) {
        this.orderMapDesc = orderMapDesc;
    }

    public String getVegeMarketTip() {
        return vegeMarketTip;
    }

    public void setVegeMarketTip(String vegeMarketTip) {
        this.vegeMarketTip = vegeMarketTip;
    }

    public String getIsVegeMarketOrder() {
        return isVegeMarketOrder;
    }


    public void setIsVegeMarketOrder(String isVegeMarketOrder) {
        this.isVegeMarketOrder = isVegeMarketOrder;
    }

    public String getDeliveryOrPickUpFlag() {
        return deliveryOrPickUpFlag;
    }

    public void setDeliveryOrPickUpFlag(String deliveryOrPickUpFlag) {
        this.deliveryOrPickUpFlag = deliveryOrPickUpFlag;
    }

    public EntityOrderDetailBean.OrderPickInfo getOrderPickInfo() {
        return orderPickInfo;
    }

    public void setOrderPickInfo(EntityOrderDetailBean.OrderPickInfo orderPickInfo) {
        this.orderPickInfo = orderPickInfo;
    }

    public String getIsDineInOrder() {
        return isDineInOrder;
    }

    public void setIsDineInOrder(String isDineInOrder) {
        this.isDineInOrder = isDineInOrder;
    }

    public String getOrderBusinessType() {
        return orderBusinessType;
    }

    public void setOrderBusinessType(String orderBusinessType) {
        this.orderBusinessType = orderBusinessType;
    }

    /**
     * Set by setmItems and passed into the order summary item.
     */
    private EntityOrderDetailBean.InvoiceInfo invoiceInfo;

    /**
     * Scratch map from floor sequence to the items in that group; only addVegetStatus fills and
     * reads it.
     */
    private Map<String, ArrayList<EntityOrderDetailBean.ItemList>> vegetStatusMap = new HashMap<>();

    /**
     * Sorted set of floor sequence keys in string order; it fixes the order of floor groups in
     * addVegetStatus.
     */
    Set<String> vegetStatusPrioritySet = new TreeSet<>();

    /**
     * Collapses only the expand item kept in entityProductExpandHolder, which is the last one
     * built; expand items from earlier floor groups or packages keep their state.
     */
    public void recoveryAllDisplay() {
        if (entityProductExpandHolder != null) {
            entityProductExpandHolder.setExpanded(false);
        }
    }

    public EntityOrderDetailBean.NewlyPackageInfo getNewlyPackageInfo() {
        return newlyPackageInfo;
    }

    public void setNewlyPackageInfo(EntityOrderDetailBean.NewlyPackageInfo newlyPackageInfo) {
        this.newlyPackageInfo = newlyPackageInfo;
    }

    public String getVegeMapDesc() {
        return vegeMapDesc;
    }

    public void setVegeMapDesc(String vegeMapDesc) {
        this.vegeMapDesc = vegeMapDesc;
    }

    public String getRefundButtonTip() {
        return refundButtonTip;
    }

    public void setRefundButtonTip(String refundButtonTip) {
        this.refundButtonTip = refundButtonTip;
    }

    public String getPreSellOrderFlag() {
        return preSellOrderFlag;
    }

    public void setPreSellOrderFlag(String preSellOrderFlag) {
        this.preSellOrderFlag = preSellOrderFlag;
    }

    public String getIsRetBtnOfFinFolded() {
        return isRetBtnOfFinFolded;
    }

    public void setIsRetBtnOfFinFolded(String isRetBtnOfFinFolded) {
        this.isRetBtnOfFinFolded = isRetBtnOfFinFolded;
    }

    public ArrayList<EntityOrderDetailBean.ItemList> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(ArrayList<EntityOrderDetailBean.ItemList> productItemList) {
        this.productItemList = productItemList;
    }

    public String getIsShowExamPop() {
        return isShowExamPop;
    }

    public void setIsShowExamPop(String isShowExamPop) {
        this.isShowExamPop = isShowExamPop;
    }

    public String getAdTip() {
        return adTip;
    }

    public void setAdTip(String adTip) {
        this.adTip = adTip;
    }

    /**
     * Returns the inline product limit of three used by the product builders.
     */
    public static int getNumOfProductMaxDisplay() {
        return NUM_OF_PRODUCT_MAX_DISPLAY;
    }
}
