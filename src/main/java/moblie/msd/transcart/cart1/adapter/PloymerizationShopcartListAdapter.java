/*
 * Drives an ExpandableListView of a shopping cart from one flat list of ShopInfosBean entries:
 * each entry is one group row, and the entries in its cmmdtyList are that group's child rows. The
 * itemType of a group or child picks the layout and holder that render it, so headers, store
 * heads, VIP banners, recommendations and product rows all share one list. Each view is inflated
 * once and then reused through a holder kept in its tag. On every bind the holder gets the shared
 * cart state (head info, poi id, edit flag, the whole store list) and the current listeners. Data
 * comes in through the constructors or setDateSource/addDateSource, and mode switches such as edit
 * mode or CMS visibility call notifyDataSetChanged so visible rows are bound again. Many methods
 * first hand the call to PatchProxy and return its result when it reports the call as supported.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.holder.CmsAdvViewHolder;
import moblie.msd.transcart.cart1.adapter.holder.EbuyCartViewHolder;
import moblie.msd.transcart.cart1.adapter.holder.EmptyListviewHeadViewHolder;
import moblie.msd.transcart.cart1.adapter.holder.InvalidStoreButtonHolder;
import moblie.msd.transcart.cart1.adapter.holder.InvalidStoreExpandCollapseHolder;
import moblie.msd.transcart.cart1.adapter.holder.PloymerPriceInfoHolder;
import moblie.msd.transcart.cart1.adapter.holder.PloymerizationShopcartCmmdtyHolder;
import moblie.msd.transcart.cart1.adapter.holder.PloymerzationArriveHomeVipHolder;
import moblie.msd.transcart.cart1.adapter.holder.PloymerzationSuperVipHolder;
import moblie.msd.transcart.cart1.adapter.holder.RecommendBottomHolder;
import moblie.msd.transcart.cart1.adapter.holder.RecommendGoodsHolder;
import moblie.msd.transcart.cart1.adapter.holder.RecommendHeadHolder;
import moblie.msd.transcart.cart1.adapter.holder.ShopCartBottomLineHolder;
import moblie.msd.transcart.cart1.adapter.holder.StoreHeadHolder;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * 聚合购物车Adapter
 */
public class PloymerizationShopcartListAdapter extends BaseExpandableListAdapter {
    // 父级的不同类型
    public static final int GROUP_STORE_HEAD_TYPE = 0;
    /**
     * Group type values come from ShopInfosBean.getItemType() through getGroupType, so the data
     * itself, not the row position, decides which header, store or banner layout a group row uses.
     */
    public static final int GROUP_INVALID_STORE_BUTTON_TYPE = 1;
    public static final int GROUP_RECOMMEND_HEAD = 2;
    public static final int GROUP_EMPTY_HEAD = 3;
    public static final int GROUP_EBUY_ENTRY_HEAD = 4;
    public static final int GROUP_CMS_HEAD = 5;
    public static final int GROUP_INVALID_STORE_EXPAND_COLLAPSE_TYPE = 6;
    public static final int GROUP_SUPER_VIP_STORE_TYPE = 7;
    public static final int GROUP_ARRIVE_HOME_VIP_STORE_TYPE = 8;
    /**
     * The framework requires every getGroupType result to lie between 0 and this count minus one;
     * the group constants run from 0 to 8, which fits a count of 9.
     */
    private static final int PARENT_TYPE_COUNT = 9;
    /**
     * Every method that calls PatchProxy.proxy passes this static field; when the returned result
     * has isSupported set, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 子布局的不同类型
    public static final int CHILD_PRODUCT_TYPE = 0;
    /**
     * Child type values come from CmmdtyInfosBean.getItemType() through getChildType.
     * CHILD_PRODUCT_TYPE (0) is also the fallback for a missing child, and getChildView has no
     * case for it, so it renders as an empty View.
     */
    public static final int CHILD_PROMITION_TYPE = 1;
    public static final int CHILD_PROMITION_NO_TYPE = 2;
    public static final int CHILD_ITEM_EFFCTIVE_TYPE = 3;
    public static final int CHILD_ITEM_NO_EFFCTIVE_TYPE = 4;
    public static final int CHILD_ITEM_PRICE_INFO_TYPE = 5;
    public static final int CHILD_ITEM_BOTTOM_LINE = 8;
    public static final int CHILD_ITEM_BOTTOM_RECOMMED = 9;
    public static final int CHILD_ITEM_REACHED_BOTTOM = 10;
    /**
     * Child types run from 0 to 10, hence a count of 11. Values 6 and 7 have no constant here and,
     * like 0, fall through to the empty placeholder in getChildView; an item type of 11 or more
     * would be outside the range of 0 to count minus one that the framework allows.
     */
    private static final int CHILD_TYPE_COUNT = 11;
    /**
     * One entry per group row, in display order. The constructors and setDateSource copy store
     * references into this list with addAll, but setmShopInfos swaps in the caller's own list
     * object.
     */
    private List<ShopCartBean.ShopInfosBean> mShopInfos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Cart-wide head info from the last loaded ShopcartBeanInfo, passed to the store head, header,
     * VIP and product holders; it stays null when the list-only constructor is used.
     */
    ShopCartBean.CartHeadInfoBean mCartHeadInfoBean;
    ShopCartBean.EbuyStoreFeeInfo mEbuyStoreFeeInfo;
    /**
     * The whole last loaded bean. Only containsEmptyViewStore reads it, when the CMS ad row
     * decides whether it may show.
     */
    ShopCartBean.ShopcartBeanInfo shopcartBeanInfo;
    /**
     * Set only by the three-argument constructor. When true, store heads and price info rows
     * become empty Views and product holders are built with the flag.
     */
    boolean mIsMiniCart;
    /**
     * Poi id forwarded unchanged to the store head and product holders on each bind; it stays null
     * until setmPoildID is called.
     */
    private String mPoildID;
    /**
     * Returns the live internal list, not a copy; changes made through it reach the screen only
     * after notifyDataSetChanged.
     */
    public List<ShopCartBean.ShopInfosBean> getmShopInfos() {
        return mShopInfos;
    }

    /**
     * Replaces the list reference without notifying. Afterwards the adapter and the caller share
     * one list object, so a later clear in setDateSource or addDateSource empties the caller's
     * list too. The argument must not be null, because getGroupCount reads its size.
     */
    public void setmShopInfos(List<ShopCartBean.ShopInfosBean> mShopInfos) {
        this.mShopInfos = mShopInfos;
    }

    /**
     * When true the cart is in edit mode: recommendation, Ebuy, CMS, VIP and price info rows
     * collapse to empty Views, and holders receive the flag. clearSelectedStatus sets it and
     * recoverSelectedStatus clears it.
     */
    private boolean editFlag = false;
    /**
     * One of three gates on the CMS ad row, next to editFlag and containsEmptyViewStore; it starts
     * true.
     */
    private boolean cmsShowFlag = true;

    /**
     * Copies only the store references. Head info, the full bean and the mini-cart flag stay
     * unset, so containsEmptyViewStore sees null and returns false, and the CMS row is hidden only
     * by edit mode or cmsShowFlag. A null list leaves the adapter empty.
     */
    public PloymerizationShopcartListAdapter(List<ShopCartBean.ShopInfosBean> shopInfos, Context context) {
        if (shopInfos != null) {
            mShopInfos.addAll(shopInfos);
        }
        this.mContext = context;
        // The inflater is built from the same context that also creates the placeholder Views;
        // both views and holders depend on it from the first getGroupView call on.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Performs the same loading steps as setDateSource(bean, true) but without
     * notifyDataSetChanged. A null bean leaves everything unset.
     */
    public PloymerizationShopcartListAdapter(Context context, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        this.mContext = context;
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> shopInfos = shopcartBeanInfo.getStoreList();
            // An empty or null store list adds nothing, yet head info, fee info and the bean
            // itself are still taken from the argument.
            if (shopInfos != null && shopInfos.size() > 0) {
                mShopInfos.addAll(shopInfos);
            }
            mCartHeadInfoBean = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
            mEbuyStoreFeeInfo = shopcartBeanInfo.getCartExpenseSum();
            this.shopcartBeanInfo = shopcartBeanInfo;
        }
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Mini-cart variant. The flag is set after the delegated constructor has loaded the data, and
     * nothing in the adapter changes it later.
     */
    public PloymerizationShopcartListAdapter(Context context, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo, boolean isMiniCart) {
        this(context, shopcartBeanInfo);
        mIsMiniCart = isMiniCart;
    }

    /**
     * Only stores the id; rows pick it up at their next bind.
     */
    public void setmPoildID(String poilId) {
        mPoildID = poilId;
    }

    /**
     * Each listener field below is stored as given, may be null, and is passed to the holders of
     * the rows that use it on every bind of such a row, so a listener set after rows are on screen
     * reaches them at the next rebind.
     */
    private OnShopSelectedListener mOnShopSelectedListener;

    public void setOnShopSelectedListener(OnShopSelectedListener onShopSelectedListener) {
        this.mOnShopSelectedListener = onShopSelectedListener;
    }

    private OnPieceTogetherClickListener mOnPieceTogetherClickListener;

    public void setOnPieceTogetherClickListener(OnPieceTogetherClickListener onPieceTogetherClickListener) {
        this.mOnPieceTogetherClickListener = onPieceTogetherClickListener;
    }

    private OnCouponListener mOnCouponListener;

    public OnCouponListener getmOnCouponListener() {
        return mOnCouponListener;
    }

    public void setOnCouponListener(OnCouponListener onCouponListener) {
        this.mOnCouponListener = onCouponListener;
    }

    private OnPayPieceTogetherClickListener mOnPayPieceTogetherClickListener;

    public void setOnPayPieceTogetherClickListener(OnPayPieceTogetherClickListener onPayPieceTogetherClickListener) {
        this.mOnPayPieceTogetherClickListener = onPayPieceTogetherClickListener;
    }

    private OnMergePayPieceTogetherClickListener mOnMergePayPieceTogetherClickListener;

    public void setOnMergePayPieceTogetherClickListener(OnMergePayPieceTogetherClickListener onMergePayPieceTogetherClickListener) {
        this.mOnMergePayPieceTogetherClickListener = onMergePayPieceTogetherClickListener;
    }

    private OnCmmdtySelectedListener mOnCmmdtySelectedListener;

    public void setOnCmmdtySelectedListener(OnCmmdtySelectedListener onCmmdtySelectedListener) {
        this.mOnCmmdtySelectedListener = onCmmdtySelectedListener;
    }

    private OnCmmdtyAddListener mOnCmmdtyAddListener;

    public void setOnCmmdtyAddListener(OnCmmdtyAddListener onCmmdtyAddListener) {
        this.mOnCmmdtyAddListener = onCmmdtyAddListener;
    }

    private OnCmmdtySubListener mOnCmmdtySubListener;

    public void setOnCmmdtySubListener(OnCmmdtySubListener onCmmdtySubListener) {
        this.mOnCmmdtySubListener = onCmmdtySubListener;
    }

    private OnCmmdtyEditListener onCmmdtyEditListener;

    public void setOnCmmdtyEditListener(OnCmmdtyEditListener onCmmdtyEditListener) {
        this.onCmmdtyEditListener = onCmmdtyEditListener;
    }

    private OnProductClickListener mClickProductItemListener;

    public void setOnClickProductItemListener(OnProductClickListener onClickProductItemListener) {
        this.mClickProductItemListener = onClickProductItemListener;
    }

    private OnProductSubCodeClickListener mClickProductSubCodeListener;

    public void setOnClickProductSubCodeListener(OnProductSubCodeClickListener onClickProductSubCodeClickListener) {
        this.mClickProductSubCodeListener = onClickProductSubCodeClickListener;
    }

    private OnProductClickListener mLoneClickProductItemListener;

    /**
     * The long-click listener uses the same OnProductClickListener interface as the plain click
     * listener; the two are stored in separate fields and forwarded separately.
     */
    public void setOnLongClickProductItemListener(OnProductClickListener onLoneClickProductItemListener) {
        this.mLoneClickProductItemListener = onLoneClickProductItemListener;
    }

    private OnParentClickedListener mSoreNameClickedListener;

    /**
     * Passed to StoreHeadHolder as its store name click listener.
     */
    public void setOnStoreNameClickedListener(OnParentClickedListener onStoreNameClickedListener) {
        this.mSoreNameClickedListener = onStoreNameClickedListener;
    }

    private OnDeliveryFeeClickedListener mOnDeliveryFeeClickedListener;

    public void setOnDeliveryFeeClickedListener(OnDeliveryFeeClickedListener onDeliveryFeeClickedListener) {
        this.mOnDeliveryFeeClickedListener = onDeliveryFeeClickedListener;
    }

    private OnEbuyDeliveryFeeClickedListener mOnEbuyDeliveryFeeClickedListener;

    public void setOnEbuyDeliveryFeeClickedListener(OnEbuyDeliveryFeeClickedListener onEbuyDeliveryFeeClickedListener) {
        this.mOnEbuyDeliveryFeeClickedListener = onEbuyDeliveryFeeClickedListener;
    }

    private OnInValidCmmdtyEmptyClickListener mOnInValidCmmdtyEmptyClickListener;

    public void setOnInValidCmmdtyEmptyClickListener(OnInValidCmmdtyEmptyClickListener onInValidCmmdtyEmptyClickListener) {
        this.mOnInValidCmmdtyEmptyClickListener = onInValidCmmdtyEmptyClickListener;
    }

    private OnRecommendProductClickListener mOnRecomendProductClickListener;

    public void setOnClickRecommendItemListener(OnRecommendProductClickListener onRecomendProductClickListener) {
        this.mOnRecomendProductClickListener = onRecomendProductClickListener;
    }

    private OnRecommendProductAddClickListener mOnRecommendProductAddClickListener;

    public void setOnRecommendBuyClickListener(OnRecommendProductAddClickListener onRecommendProductAddClickListener) {
        this.mOnRecommendProductAddClickListener = onRecommendProductAddClickListener;
    }

    private OnGoAroundClickListener mOnGoAroundClickListener;

    public void setOnGoAroundClickListener(OnGoAroundClickListener onGoAroundClickListener) {
        this.mOnGoAroundClickListener = onGoAroundClickListener;
    }

    private OnGoEbuyClickListener mOnGoEbuyClickListener;

    public void setOnGoEbuyClickListener(OnGoEbuyClickListener onGoEbuyClickListener) {
        this.mOnGoEbuyClickListener = onGoEbuyClickListener;
    }

    private OnCloseAdvClickListener mOnCloseAdvClickListener;

    public void setOnCloseAdvClickListener(OnCloseAdvClickListener onCloseAdvClickListener) {
        this.mOnCloseAdvClickListener = onCloseAdvClickListener;
    }

    private OnFindSimilarClickListener mOnFindSimilarClickListener;

    public void setFindSilimarClickListener(OnFindSimilarClickListener onFindSimilarClickListener) {
        mOnFindSimilarClickListener = onFindSimilarClickListener;
    }

    private OnExpandCollapseClickListener mOnExpandCollapseClickListener;

    public void setExpandCollapseClickListener(OnExpandCollapseClickListener onExpandCollapseClickListener) {
        mOnExpandCollapseClickListener = onExpandCollapseClickListener;
    }

    private OnSuperVipOpenClickListener mOnSuperVipOpenClickListener;

    /**
     * The parameter has the same name as the field, so the this. prefix is what stores it in the
     * field.
     */
    public void setSuperVipOpenClickListener(OnSuperVipOpenClickListener mOnSuperVipOpenClickListener) {
        this.mOnSuperVipOpenClickListener = mOnSuperVipOpenClickListener;
    }

    private OnArriveVipOpenClickListener mOnArriveVipOpenClickListener;

    /**
     * Same shadowing as above; the this. prefix writes the field.
     */
    public void setArriveVipOpenClickListener(OnArriveVipOpenClickListener mOnArriveVipOpenClickListener) {
        this.mOnArriveVipOpenClickListener = mOnArriveVipOpenClickListener;
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84209, new Class[0], Integer.TYPE);
        // Counts every entry, including header and banner entries that may render as empty
        // placeholders; a list holding a CMS head, one store and a recommend head gives 3 groups.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : mShopInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 84210, new Class[]{Integer.TYPE}, Integer.TYPE);
        // Parsed as isSupported ? patched value : (entry and list non-null ? size : 0). A store
        // whose cmmdtyList holds 4 beans has 4 children; a null entry or a null list gives 0, so
        // header entries without a list show no children.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : mShopInfos.get(groupPosition) != null
                && mShopInfos.get(groupPosition).getCmmdtyList() != null
                ? mShopInfos.get(groupPosition).getCmmdtyList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 84211, new Class[]{Integer.TYPE}, Object.class);
        // Returns the raw entry, which may be null; getChildView casts it back to ShopInfosBean.
        return proxyResult.isSupported ? proxyResult.result : mShopInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 84212, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        // Returns null for a null store or a null list, and the list element itself may also be
        // null; getChildView turns both cases into an empty View before reading any field.
        return proxyResult.isSupported ? proxyResult.result : mShopInfos.get(groupPosition) != null
                && mShopInfos.get(groupPosition).getCmmdtyList() != null
                ? mShopInfos.get(groupPosition).getCmmdtyList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so an id says nothing about
        // which entry sits there after a reload.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside its group, so the first child of every group has id
        // 0; with hasStableIds false the list does not treat these ids as lasting.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 处理父级布局
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 84213, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        // When the patch proxy handles the call, its view is returned as is; for it the boolean
        // argument was boxed as a Byte of 1 or 0.
        if (proxyResult.isSupported) return (View) proxyResult.result;
        View view = null;

        // The type and the bean come from the same entry: an entry whose itemType is 5 lands in
        // the GROUP_CMS_HEAD case. A null entry yields the base adapter's type 0, the store head
        // case.
        int groupType = getGroupType(groupPosition);
        ShopCartBean.ShopInfosBean shopInfosBean = mShopInfos.get(groupPosition);
        // Each case either reuses convertView, inflates its own layout, or returns a bare View;
        // where a holder is used, its data is bound first and its listeners set after that.
        switch (groupType) {
            case GROUP_STORE_HEAD_TYPE:
                // In mini-cart mode every store head becomes a bare View before any data check, so
                // the store title layout is never inflated in that mode.
                if (mIsMiniCart) {// 浮层则不显示商户头
                    view = new View(mContext);
                    break;
                }
                // When CartUtils rejects the store, a bare View with a null tag is returned. That
                // null tag is what makes the check below inflate again if this View is later
                // recycled for a store head that is shown.
                if (!CartUtils.isOutOfRangeStoreShow(shopInfosBean)) {
                    view = new View(mContext);
                    view.setTag(null);
                } else {
                    StoreHeadHolder storeHeadHolder = null;
                    // The list hands back a view of the same group type, but that view may be one
                    // of the bare placeholders, whose tag is null. A null convertView and a null
                    // tag both lead to a fresh layout and holder; only a tagged view is reused,
                    // with its holder cast back from the tag.
                    if (null == convertView) {
                        view = mInflater.inflate(R.layout.list_item_spc_cart1_store_title, parent, false);
                        storeHeadHolder = new StoreHeadHolder(view, mContext);
                        view.setTag(storeHeadHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            view = mInflater.inflate(R.layout.list_item_spc_cart1_store_title, parent, false);
                            storeHeadHolder = new StoreHeadHolder(view, mContext);
                            view.setTag(storeHeadHolder);
                        } else {
                            view = convertView;
                            storeHeadHolder = (StoreHeadHolder) convertView.getTag();
                        }
                    }
                    // Binding and listener setup run on every call, because a reused holder may
                    // last have shown a different store. Besides this entry and its position, the
                    // holder also gets the edit flag, the poi id and the whole mShopInfos list.
                    storeHeadHolder.onBindViewHolder(mContext, mCartHeadInfoBean, shopInfosBean, groupPosition, editFlag, mPoildID, mShopInfos);
                    storeHeadHolder.setOnShopSelectedListener(mOnShopSelectedListener);
                    storeHeadHolder.setOnStoreNameClickedListener(mSoreNameClickedListener);
                    storeHeadHolder.setOnEbuyDeliveryFeeClickListener(mOnEbuyDeliveryFeeClickedListener);
                    storeHeadHolder.setOnCouponListener(mOnCouponListener);
                }
                break;
            // This type never returns a bare placeholder, so a recycled view of this type is taken
            // to carry an InvalidStoreButtonHolder in its tag, and no null-tag check is made.
            case GROUP_INVALID_STORE_BUTTON_TYPE:
                InvalidStoreButtonHolder invalidStoreButtonHolder = null;
                if (null == convertView) {
                    view = mInflater.inflate(R.layout.list_item_spc_cart1_store_out_range, parent, false);
                    invalidStoreButtonHolder = new InvalidStoreButtonHolder(view);
                    view.setTag(invalidStoreButtonHolder);
                } else {
                    view = convertView;
                    invalidStoreButtonHolder = (InvalidStoreButtonHolder) convertView.getTag();
                }
                // Bound from the cart head info and the whole list rather than from this group's
                // own entry.
                invalidStoreButtonHolder.onBindViewHolder(mContext, mCartHeadInfoBean, mShopInfos);
                invalidStoreButtonHolder.setOnInValidCmmdtyEmptyClickListener(mOnInValidCmmdtyEmptyClickListener);
                break;
            // Recommend head: a bare View in edit mode, otherwise a holder bound from its own
            // entry only, with no listener.
            case GROUP_RECOMMEND_HEAD:
                //编辑态不显示
                if (editFlag) {
                    view = new View(mContext);
                    view.setTag(null);
                } else {
                    RecommendHeadHolder recommendHeadHolder = null;
                    if (null == convertView) {
                        view = mInflater.inflate(R.layout.layout_recommend_head, parent, false);
                        recommendHeadHolder = new RecommendHeadHolder(view);
                        view.setTag(recommendHeadHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            view = mInflater.inflate(R.layout.layout_recommend_head, parent, false);
                            recommendHeadHolder = new RecommendHeadHolder(view);
                            view.setTag(recommendHeadHolder);
                        } else {
                            view = convertView;
                            recommendHeadHolder = (RecommendHeadHolder) convertView.getTag();
                        }
                    }
                    recommendHeadHolder.onBindViewHolder(shopInfosBean);
                }
                break;
            // The empty-cart head binds from the whole list and the head info and wires the
            // go-around listener; like the invalid-store button, it has no placeholder branch and
            // is shown in edit mode too.
            case GROUP_EMPTY_HEAD:
                EmptyListviewHeadViewHolder emptyListviewHeadViewHolder = null;
                if (null == convertView) {
                    view = mInflater.inflate(R.layout.layout_list_empty_head, parent, false);
                    emptyListviewHeadViewHolder = new EmptyListviewHeadViewHolder(view);
                    view.setTag(emptyListviewHeadViewHolder);
                } else {
                    view = convertView;
                    emptyListviewHeadViewHolder = (EmptyListviewHeadViewHolder) convertView.getTag();
                }
                emptyListviewHeadViewHolder.onBindViewHolder(mContext, mShopInfos, mCartHeadInfoBean);
                emptyListviewHeadViewHolder.setOnGoAroundClickListener(mOnGoAroundClickListener);
                break;
            // Ebuy entry row: hidden in edit mode, otherwise bound from the whole list and the
            // head info with the go-Ebuy listener.
            case GROUP_EBUY_ENTRY_HEAD:
                if (editFlag) {
                    view = new View(mContext);
                    view.setTag(null);
                } else {
                    EbuyCartViewHolder ebuyCartViewHolder = null;
                    if (null == convertView) {
                        view = mInflater.inflate(R.layout.layout_spc_ebuy_cart_to_settle, parent, false);
                        ebuyCartViewHolder = new EbuyCartViewHolder(view);
                        view.setTag(ebuyCartViewHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            view = mInflater.inflate(R.layout.layout_spc_ebuy_cart_to_settle, parent, false);
                            ebuyCartViewHolder = new EbuyCartViewHolder(view);
                            view.setTag(ebuyCartViewHolder);
                        } else {
                            view = convertView;
                            ebuyCartViewHolder = (EbuyCartViewHolder) convertView.getTag();
                        }
                    }
                    ebuyCartViewHolder.onBindViewHolder(mContext, mShopInfos, mCartHeadInfoBean);
                    ebuyCartViewHolder.setOnEbuyClickListener(mOnGoEbuyClickListener);
                }
                break;
            case GROUP_CMS_HEAD:
                // The ad row renders only when all three hold: not in edit mode, cmsShowFlag true,
                // and no GROUP_EMPTY_HEAD entry in the last loaded bean. With editFlag false,
                // cmsShowFlag true and store types [5, 3], the row becomes a placeholder because
                // the empty head (3) is present.
                if (editFlag || !cmsShowFlag || containsEmptyViewStore(shopcartBeanInfo)) {
                    view = new View(mContext);
                    view.setTag(null);
                } else {
                    CmsAdvViewHolder cmsAdvViewHolder = null;
                    if (null == convertView) {
                        view = mInflater.inflate(R.layout.layout_spc_cms_adv, parent, false);
                        cmsAdvViewHolder = new CmsAdvViewHolder(view);
                        view.setTag(cmsAdvViewHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            view = mInflater.inflate(R.layout.layout_spc_cms_adv, parent, false);
                            cmsAdvViewHolder = new CmsAdvViewHolder(view);
                            view.setTag(cmsAdvViewHolder);
                        } else {
                            view = convertView;
                            cmsAdvViewHolder = (CmsAdvViewHolder) convertView.getTag();
                        }
                    }
                    // The ad holder gets this CMS entry as well as the whole list and the head
                    // info. hideCmsAdv or setCmsShowFlag(false) turn the row into a placeholder on
                    // the next rebind.
                    cmsAdvViewHolder.onBindViewHolder(mContext, mShopInfos, mCartHeadInfoBean, shopInfosBean);
                    cmsAdvViewHolder.setOnCloseClickListener(mOnCloseAdvClickListener);
                }
                break;
            // The expand/collapse row has no placeholder branch, so it shows in edit mode too.
            case GROUP_INVALID_STORE_EXPAND_COLLAPSE_TYPE:
                InvalidStoreExpandCollapseHolder invalidStoreExpandCollapseHolder = null;
                if (null == convertView) {
                    view = mInflater.inflate(R.layout.list_item_spc_store_expand_out_range, parent, false);
                    invalidStoreExpandCollapseHolder = new InvalidStoreExpandCollapseHolder(view);
                    view.setTag(invalidStoreExpandCollapseHolder);
                } else {
                    view = convertView;
                    invalidStoreExpandCollapseHolder = (InvalidStoreExpandCollapseHolder) convertView.getTag();
                }
                invalidStoreExpandCollapseHolder.onBindViewHolder(mContext, mCartHeadInfoBean, mShopInfos, shopInfosBean);
                invalidStoreExpandCollapseHolder.setOnExpandCollapseClickListener(mOnExpandCollapseClickListener);
                break;
            // The super VIP row and the arrive-home VIP row below use the same pattern: a bare
            // View in edit mode, otherwise a holder bound with head info, the whole list and this
            // entry.
            case GROUP_SUPER_VIP_STORE_TYPE:
                if (editFlag) {
                    view = new View(mContext);
                    view.setTag(null);
                } else {
                    PloymerzationSuperVipHolder superVipHolder = null;
                    if (null == convertView) {
                        view = mInflater.inflate(R.layout.list_item_spc_store_super_vip_open, parent, false);
                        superVipHolder = new PloymerzationSuperVipHolder(view);
                        view.setTag(superVipHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            view = mInflater.inflate(R.layout.list_item_spc_store_super_vip_open, parent, false);
                            superVipHolder = new PloymerzationSuperVipHolder(view);
                            view.setTag(superVipHolder);
                        } else {
                            view = convertView;
                            superVipHolder = (PloymerzationSuperVipHolder) convertView.getTag();
                        }
                    }
                    superVipHolder.onBindViewHolder(mContext, mCartHeadInfoBean, mShopInfos, shopInfosBean);
                    superVipHolder.setOnSuperVipOpenClickListener(mOnSuperVipOpenClickListener);
                }
                break;
            case GROUP_ARRIVE_HOME_VIP_STORE_TYPE:
                if (editFlag) {
                    view = new View(mContext);
                    view.setTag(null);
                } else {
                    PloymerzationArriveHomeVipHolder arriveHomeVipHolder = null;
                    if (null == convertView) {
                        view = mInflater.inflate(R.layout.list_item_spc_store_arrive_home_vip_open, parent, false);
                        arriveHomeVipHolder = new PloymerzationArriveHomeVipHolder(view);
                        view.setTag(arriveHomeVipHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            view = mInflater.inflate(R.layout.list_item_spc_store_arrive_home_vip_open, parent, false);
                            arriveHomeVipHolder = new PloymerzationArriveHomeVipHolder(view);
                            view.setTag(arriveHomeVipHolder);
                        } else {
                            view = convertView;
                            arriveHomeVipHolder = (PloymerzationArriveHomeVipHolder) convertView.getTag();
                        }
                    }
                    arriveHomeVipHolder.onBindViewHolder(mContext, mCartHeadInfoBean, mShopInfos, shopInfosBean);
                    arriveHomeVipHolder.setOnArriveHomeVipOpenClickListener(mOnArriveVipOpenClickListener);
                }
                break;
            // Any other type value renders as an untagged bare View.
            default:
                view = new View(mContext);
                break;
        }
        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 处理子项布局
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 84214, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        // When the patch proxy handles the call, its view is returned as is.
        if (proxyResult.isSupported) return (View) proxyResult.result;
        View childView = null;
        // The type and the bean both come from the same cmmdtyList element. A null store, null
        // list or null element yields an empty View right here, so every case in the switch below
        // has a non-null bean.
        int childType = getChildType(groupPosition, childPosition);
        ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = (ShopCartBean.CmmdtyInfosBean) getChild(groupPosition, childPosition);
        if (null == cmmdtyInfosBean) {
            return new View(mContext);
        }
        // The store whose list produced this child; it supplies the store-level bindings and the
        // closed-state check below.
        ShopCartBean.ShopInfosBean shopInfosBean = (ShopCartBean.ShopInfosBean) getGroup(groupPosition);
        // A store is closed (outside its business time) when bizStatus is "2", "4", "5" or "6". Any
        // other value, a null status or a null store counts as open. Only the price info row reads this flag.
        boolean storeIsClosed = false;
        if (null != shopInfosBean) {
            String status = shopInfosBean.getBizStatus();
            storeIsClosed = "2".equals(status)
                    || "4".equals(status)
                    || "5".equals(status)
                    || "6".equals(status);
        }
        switch (childType) {
            // Promotion row: shown only when CartUtils.isOutOfRangeCmmdtyShow accepts the item,
            // otherwise a placeholder with a null tag, so a later reuse of that View inflates
            // again.
            case CHILD_PROMITION_TYPE:
                if (CartUtils.isOutOfRangeCmmdtyShow(cmmdtyInfosBean)) {
                    PloymerizationShopcartCmmdtyHolder shopcartCmmdtyHolder = null;
                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                        shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                        childView.setTag(shopcartCmmdtyHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                            shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                            childView.setTag(shopcartCmmdtyHolder);
                        } else {
                            childView = convertView;
                            shopcartCmmdtyHolder = (PloymerizationShopcartCmmdtyHolder) convertView.getTag();
                        }
                    }
                    //  商品促销
                    shopcartCmmdtyHolder.initPromotionVOMap(shopInfosBean);
                    // The promotion map is built from the store just before this bind, and only
                    // for the two promotion types. This type is the only one that also gets the
                    // piece-together listener.
                    shopcartCmmdtyHolder.onBindViewHolder(shopInfosBean, cmmdtyInfosBean, childType, childPosition, editFlag, mPoildID, mCartHeadInfoBean);
                    shopcartCmmdtyHolder.setOnPieceTogetherClickListener(mOnPieceTogetherClickListener);
                    shopcartCmmdtyHolder.setOnClickProductItemListener(mClickProductItemListener);
                    shopcartCmmdtyHolder.setOnClickProductItemSubCodeListener(mClickProductSubCodeListener);
                    shopcartCmmdtyHolder.setOnLongClickProductItemListener(mLoneClickProductItemListener);
                    shopcartCmmdtyHolder.setOnCmmdtySelectedListener(mOnCmmdtySelectedListener);
                    shopcartCmmdtyHolder.setOnCmmdtyAddListener(mOnCmmdtyAddListener);
                    shopcartCmmdtyHolder.setOnCmmdtySubListener(mOnCmmdtySubListener);
                    shopcartCmmdtyHolder.setOnCmmdtyEditListener(onCmmdtyEditListener);
                    shopcartCmmdtyHolder.setOnFindSimilarListener(mOnFindSimilarClickListener);
                } else {
                    childView = new View(mContext);
                    childView.setTag(null);
                }
                break;
            // Same as the promotion row, including the promotion map, but without the
            // piece-together listener.
            case CHILD_PROMITION_NO_TYPE:
                if (CartUtils.isOutOfRangeCmmdtyShow(cmmdtyInfosBean)) {
                    PloymerizationShopcartCmmdtyHolder shopcartCmmdtyHolder = null;
                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                        shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                        childView.setTag(shopcartCmmdtyHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                            shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                            childView.setTag(shopcartCmmdtyHolder);
                        } else {
                            childView = convertView;
                            shopcartCmmdtyHolder = (PloymerizationShopcartCmmdtyHolder) convertView.getTag();
                        }
                    }
                    //  商品促销
                    shopcartCmmdtyHolder.initPromotionVOMap(shopInfosBean);
                    shopcartCmmdtyHolder.onBindViewHolder(shopInfosBean, cmmdtyInfosBean, childType, childPosition, editFlag, mPoildID, mCartHeadInfoBean);
                    shopcartCmmdtyHolder.setOnClickProductItemListener(mClickProductItemListener);
                    shopcartCmmdtyHolder.setOnClickProductItemSubCodeListener(mClickProductSubCodeListener);
                    shopcartCmmdtyHolder.setOnLongClickProductItemListener(mLoneClickProductItemListener);
                    shopcartCmmdtyHolder.setOnCmmdtySelectedListener(mOnCmmdtySelectedListener);
                    shopcartCmmdtyHolder.setOnCmmdtyAddListener(mOnCmmdtyAddListener);
                    shopcartCmmdtyHolder.setOnCmmdtySubListener(mOnCmmdtySubListener);
                    shopcartCmmdtyHolder.setOnCmmdtyEditListener(onCmmdtyEditListener);
                    shopcartCmmdtyHolder.setOnFindSimilarListener(mOnFindSimilarClickListener);
                } else {
                    childView = new View(mContext);
                    childView.setTag(null);
                }
                break;
            // Effective product row: the same layout and holder, but initPromotionVOMap is not
            // called and no piece-together listener is attached.
            case CHILD_ITEM_EFFCTIVE_TYPE:
                if (CartUtils.isOutOfRangeCmmdtyShow(cmmdtyInfosBean)) {
                    PloymerizationShopcartCmmdtyHolder shopcartCmmdtyHolder = null;
                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                        shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                        childView.setTag(shopcartCmmdtyHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                            shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                            childView.setTag(shopcartCmmdtyHolder);
                        } else {
                            childView = convertView;
                            shopcartCmmdtyHolder = (PloymerizationShopcartCmmdtyHolder) convertView.getTag();
                        }
                    }
                    shopcartCmmdtyHolder.onBindViewHolder(shopInfosBean, cmmdtyInfosBean, childType, childPosition, editFlag, mPoildID, mCartHeadInfoBean);
                    shopcartCmmdtyHolder.setOnClickProductItemListener(mClickProductItemListener);
                    shopcartCmmdtyHolder.setOnClickProductItemSubCodeListener(mClickProductSubCodeListener);
                    shopcartCmmdtyHolder.setOnLongClickProductItemListener(mLoneClickProductItemListener);
                    shopcartCmmdtyHolder.setOnCmmdtySelectedListener(mOnCmmdtySelectedListener);
                    shopcartCmmdtyHolder.setOnCmmdtyAddListener(mOnCmmdtyAddListener);
                    shopcartCmmdtyHolder.setOnCmmdtySubListener(mOnCmmdtySubListener);
                    shopcartCmmdtyHolder.setOnCmmdtyEditListener(onCmmdtyEditListener);
                    shopcartCmmdtyHolder.setOnFindSimilarListener(mOnFindSimilarClickListener);
                } else {
                    childView = new View(mContext);
                    childView.setTag(null);
                }
                break;
            // For this type the add, subtract and quantity-edit listeners are not attached, and
            // the selection listener only in edit mode.
            case CHILD_ITEM_NO_EFFCTIVE_TYPE:
                if (CartUtils.isOutOfRangeCmmdtyShow(cmmdtyInfosBean)) {
                    PloymerizationShopcartCmmdtyHolder shopcartCmmdtyHolder = null;
                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                        shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                        childView.setTag(shopcartCmmdtyHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.list_item_spc_cart1_promitton_layout, parent, false);
                            shopcartCmmdtyHolder = new PloymerizationShopcartCmmdtyHolder(childView, mContext, mIsMiniCart);
                            childView.setTag(shopcartCmmdtyHolder);
                        } else {
                            childView = convertView;
                            shopcartCmmdtyHolder = (PloymerizationShopcartCmmdtyHolder) convertView.getTag();
                        }
                    }
                    shopcartCmmdtyHolder.onBindViewHolder(shopInfosBean, cmmdtyInfosBean, childType, childPosition, editFlag, mPoildID, mCartHeadInfoBean);
                    shopcartCmmdtyHolder.setOnClickProductItemListener(mClickProductItemListener);
                    shopcartCmmdtyHolder.setOnClickProductItemSubCodeListener(mClickProductSubCodeListener);
                    shopcartCmmdtyHolder.setOnLongClickProductItemListener(mLoneClickProductItemListener);
                    // Outside edit mode this bind leaves the holder's selection listener as it
                    // was.
                    if (editFlag) {
                        shopcartCmmdtyHolder.setOnCmmdtySelectedListener(mOnCmmdtySelectedListener);
                    }
                    shopcartCmmdtyHolder.setOnFindSimilarListener(mOnFindSimilarClickListener);
                } else {
                    childView = new View(mContext);
                    childView.setTag(null);
                }
                break;
            // Price info row: a bare View in mini-cart mode and in edit mode. The mini-cart
            // placeholder skips setTag(null), but a new View already has a null tag, so the reuse
            // check still works.
            case CHILD_ITEM_PRICE_INFO_TYPE:
                if (mIsMiniCart) { // 浮层不显示价格信息
                    childView = new View(mContext);
                    break;
                }
                if (editFlag) {
                    childView = new View(mContext);
                    childView.setTag(null);
                } else {
                    PloymerPriceInfoHolder ploymerPriceInfoHolder = null;
                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.list_item_spc_cart1_psla_price_info, parent, false);
                        ploymerPriceInfoHolder = new PloymerPriceInfoHolder(childView, mContext);
                        childView.setTag(ploymerPriceInfoHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.list_item_spc_cart1_psla_price_info, parent, false);
                            ploymerPriceInfoHolder = new PloymerPriceInfoHolder(childView, mContext);
                            childView.setTag(ploymerPriceInfoHolder);
                        } else {
                            childView = convertView;
                            ploymerPriceInfoHolder = (PloymerPriceInfoHolder) convertView.getTag();
                        }
                    }
                    // Receives storeIsClosed together with both positions and the whole list,
                    // unlike the product rows, which get the store bean and the child bean.
                    ploymerPriceInfoHolder.onBindView(shopInfosBean, storeIsClosed, editFlag, groupPosition, childPosition, mShopInfos);
                    ploymerPriceInfoHolder.setOnPayPieceTogetherClickListener(mOnPayPieceTogetherClickListener);
                }
                break;
            // Bottom line row: no placeholder branch, no data and no listener, so a recycled view
            // is reused without a tag check.
            case CHILD_ITEM_BOTTOM_LINE:
                ShopCartBottomLineHolder shopCartBottomLineHolder = null;
                if (null == convertView) {
                    childView = mInflater.inflate(R.layout.list_item_spc_cart1_bottom_line, parent, false);
                    shopCartBottomLineHolder = new ShopCartBottomLineHolder(childView, mContext);
                    childView.setTag(shopCartBottomLineHolder);
                } else {
                    childView = convertView;
                    shopCartBottomLineHolder = (ShopCartBottomLineHolder) convertView.getTag();
                }
                shopCartBottomLineHolder.onBindViewHolder();
                break;
            // Recommendation item row: hidden in edit mode, otherwise bound from the store entry,
            // this child and its position, with the click and add listeners.
            case CHILD_ITEM_BOTTOM_RECOMMED:
                //编辑态不显示
                if (editFlag) {
                    childView = new View(mContext);
                    childView.setTag(null);
                } else {
                    RecommendGoodsHolder recommendGoodsHolder = null;

                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.layout_spc_cart_recommend_item, parent, false);
                        recommendGoodsHolder = new RecommendGoodsHolder(childView, mContext);
                        childView.setTag(recommendGoodsHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.layout_spc_cart_recommend_item, parent, false);
                            recommendGoodsHolder = new RecommendGoodsHolder(childView, mContext);
                            childView.setTag(recommendGoodsHolder);
                        } else {
                            childView = convertView;
                            recommendGoodsHolder = (RecommendGoodsHolder) convertView.getTag();
                        }
                    }
                    recommendGoodsHolder.onBindViewHolder(shopInfosBean, cmmdtyInfosBean, childPosition);
                    recommendGoodsHolder.setOnRecommendClickListener(mOnRecomendProductClickListener);
                    recommendGoodsHolder.setOnRecommendAddListener(mOnRecommendProductAddClickListener);
                }
                break;
            // Bottom marker row: hidden in edit mode, otherwise bound with no data.
            case CHILD_ITEM_REACHED_BOTTOM:
                //编辑态不显示
                if (editFlag) {
                    childView = new View(mContext);
                    childView.setTag(null);
                } else {
                    RecommendBottomHolder recommendBottomHolder = null;
                    if (null == convertView) {
                        childView = mInflater.inflate(R.layout.layout_spc_cart1_recommend_bottom, parent, false);
                        recommendBottomHolder = new RecommendBottomHolder(childView, mContext);
                        childView.setTag(recommendBottomHolder);
                    } else {
                        if (null == convertView.getTag()) {
                            childView = mInflater.inflate(R.layout.layout_spc_cart1_recommend_bottom, parent, false);
                            recommendBottomHolder = new RecommendBottomHolder(childView, mContext);
                            childView.setTag(recommendBottomHolder);
                        } else {
                            childView = convertView;
                            recommendBottomHolder = (RecommendBottomHolder) convertView.getTag();
                        }
                    }
                    recommendBottomHolder.onBindViewHolder();
                }
                break;
            // Types 0, 6, 7 and any unknown value end here as an untagged bare View.
            default:
                childView = new View(mContext);
                break;
        }
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes the list treat child rows as disabled, so taps reach the code
        // through the listeners the holders attach, not through the list's child click callback.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 84215, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        // Nested ternary: the patched value, otherwise the child's itemType, otherwise 0. A child
        // with itemType 5 goes to the price info case; a null element maps to 0, which
        // getChildView renders empty. Values must stay between 0 and 10.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : mShopInfos.get(groupPosition) != null && mShopInfos.get(groupPosition).getCmmdtyList() != null && mShopInfos.get(groupPosition).getCmmdtyList().get(childPosition) != null ? mShopInfos.get(groupPosition).getCmmdtyList().get(childPosition).getItemType() : 0;
    }

    @Override
    public int getGroupType(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 84216, new Class[]{Integer.TYPE}, Integer.TYPE);
        // The entry's own itemType, or the base adapter's getGroupType, which is 0, for a null
        // entry.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : mShopInfos.get(groupPosition) != null ? mShopInfos.get(groupPosition).getItemType() : super.getGroupType(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_TYPE_COUNT;

    }

    @Override
    public int getGroupTypeCount() {
        return PARENT_TYPE_COUNT;
    }

    /**
     * Loads the same values as setDateSource, but clears the list before the null check and does
     * not call notifyDataSetChanged. With null, the list ends up empty while the previous head
     * info, fee info and bean stay in place.
     */
    public void addDateSource(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        if (PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84217, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        mShopInfos.clear();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> shopInfos = shopcartBeanInfo.getStoreList();
            if (shopInfos != null && shopInfos.size() > 0) {
                mShopInfos.addAll(shopInfos);
            }
            mCartHeadInfoBean = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
            mEbuyStoreFeeInfo = shopcartBeanInfo.getCartExpenseSum();
            this.shopcartBeanInfo = shopcartBeanInfo;
        }
    }

    /**
     * Full refresh: delegates with clear set to true.
     */
    public void setDateSource(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        if (PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84218, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        setDateSource(shopcartBeanInfo, true);
    }

    /**
     * A null bean changes nothing, not even the list, and does not notify. With clear false the
     * new stores are appended: 2 shown plus 3 new gives 5 groups, while head info, fee info and
     * the bean read by containsEmptyViewStore are replaced by the newest bean's values. The final
     * notify rebinds the visible rows.
     */
    public void setDateSource(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo, boolean clear) {
        if (PatchProxy.proxy(new Object[]{shopcartBeanInfo, new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84219, new Class[]{ShopCartBean.ShopcartBeanInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (shopcartBeanInfo != null) {
            if (clear) mShopInfos.clear();
            List<ShopCartBean.ShopInfosBean> shopInfos = shopcartBeanInfo.getStoreList();
            if (shopInfos != null && shopInfos.size() > 0) {
                mShopInfos.addAll(shopInfos);
            }
            mCartHeadInfoBean = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
            mEbuyStoreFeeInfo = shopcartBeanInfo.getCartExpenseSum();
            this.shopcartBeanInfo = shopcartBeanInfo;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets editFlag to true and rebinds, so the rows gated on edit mode collapse to placeholders
     * and holders receive the flag.
     */
    public void clearSelectedStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        editFlag = true;
        notifyDataSetChanged();
    }

    /**
     * Sets editFlag back to false and rebinds, bringing the rows hidden in edit mode back.
     */
    public void recoverSelectedStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        editFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Sets the CMS gate and rebinds; the ad row still also depends on editFlag and on
     * containsEmptyViewStore.
     */
    public void showCmsAdv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cmsShowFlag = true;
        notifyDataSetChanged();
    }

    /**
     * Closes the CMS gate and rebinds; the ad row becomes a placeholder whatever the other two
     * gates say.
     */
    public void hideCmsAdv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cmsShowFlag = false;
        notifyDataSetChanged();
    }

    public boolean isCmsShowFlag() {
        return cmsShowFlag;
    }

    /**
     * Parameterised form of showCmsAdv and hideCmsAdv; it rebinds even when the value does not
     * change.
     */
    public void setCmsShowFlag(boolean cmsShowFlag) {
        if (PatchProxy.proxy(new Object[]{new Byte(cmsShowFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84224, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.cmsShowFlag = cmsShowFlag;
        notifyDataSetChanged();
    }

    public boolean isEditFlag() {
        return editFlag;
    }

    /**
     * Sets the flag without rebinding, unlike clearSelectedStatus and recoverSelectedStatus, so
     * visible rows keep their old state until the next notifyDataSetChanged.
     */
    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
    }

    public ShopCartBean.CartHeadInfoBean getmCartHeadInfoBean() {
        return mCartHeadInfoBean;
    }

    /**
     * Swapped without rebinding; holders see the new head info only on their next bind, and the
     * next data load overwrites it.
     */
    public void setmCartHeadInfoBean(ShopCartBean.CartHeadInfoBean mCartHeadInfoBean) {
        this.mCartHeadInfoBean = mCartHeadInfoBean;
    }

    /**
     * 购物车是否含有有效商品为空
     */
    public boolean containsEmptyViewStore(ShopCartBean.ShopcartBeanInfo shopCartBean) {
        // When the patch proxy handles the call, its boolean is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCartBean}, this, changeQuickRedirect, false, 84225, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (Boolean) proxyResult.result;

        // Scans the given bean's store list, not mShopInfos, and keeps going after a match; null
        // entries are skipped. A null bean, null list or empty list gives false. Store types [0,
        // 3, 2] give true because of the entry of type 3.
        boolean isContain = false;
        if (null == shopCartBean) {
            return false;
        }
        List<ShopCartBean.ShopInfosBean> mShopInfosBeen = shopCartBean.getStoreList();
        if ((null != mShopInfosBeen) && (mShopInfosBeen.size() > 0)) {
            for (ShopCartBean.ShopInfosBean temp : mShopInfosBeen) {
                if (null == temp) {
                    continue;
                }
                if (GROUP_EMPTY_HEAD == temp.getItemType()) {
                    isContain = true;
                }
            }
        }
        return isContain;
    }

    // <editor-fold defaultstate="collapsed" desc="接口回调">

    /**
     * 处理购物车用户点击事件
     */
    public interface OnPieceTogetherClickListener {
        /**
         * The listener set for this interface is handed only to holders of CHILD_PROMITION_TYPE
         * rows.
         */
        void onPieceTogetherClick(ShopCartBean.ShopInfosBean shopInfosBean, int groupPos, boolean selected, boolean editFlag, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean);
    }

    /**
     * 处理购物车用户点击事件
     */
    public interface OnPayPieceTogetherClickListener {
        /**
         * Its listener is handed to PloymerPriceInfoHolder on price info rows outside edit and
         * mini-cart mode.
         */
        void onPayPieceTogetherClick(ShopCartBean.ShopInfosBean shopInfosBean);
    }

    /**
     * 合单支付
     */
    public interface OnMergePayPieceTogetherClickListener {
        void onMergePayPieceTogetherClick(ShopCartBean.EbuyStoreFeeInfo shopcartBeanInfo, ShopCartBean.ShopInfosBean firstStoreInfo);
    }

    /**
     * 处理购物车用户点击事件
     */
    public interface OnShopSelectedListener {
        /**
         * Its listener goes to StoreHeadHolder together with the coupon, store name and Ebuy fee
         * listeners.
         */
        void onShopSelected(ShopCartBean.ShopInfosBean shopInfosBean, boolean isSelected, boolean editState
                , String poiId, ShopCartBean.CartHeadInfoBean cartHeadInfoBean);
    }

    /**
     * 控制父View的CheckBox点击事件回调
     */
    public interface OnCmmdtySelectedListener {
        /**
         * The selection listener reaches all four product row types; for
         * CHILD_ITEM_NO_EFFCTIVE_TYPE it is set only in edit mode.
         */
        void onCmmdtySelected(ShopCartBean.CmmdtyInfosBean cmmdtyBean, boolean curSelected, boolean editFlag, ShopCartBean.ShopInfosBean shopBeans, ShopCartBean.CartHeadInfoBean cartHeadInfoBean);
    }

    /**
     * 增加商品个数
     */
    public interface OnCmmdtyAddListener {
        /**
         * Wired for the promotion, non-promotion and effective product types, but not for
         * CHILD_ITEM_NO_EFFCTIVE_TYPE; the subtract and edit listeners below follow the same rule.
         */
        void onCmmdtyAdd(ShopCartBean.CmmdtyInfosBean cmmdtyBean, ShopCartBean.ShopInfosBean shopBeans, String poiId, boolean editFlag, ShopCartBean.CartHeadInfoBean cartHeadInfoBean);
    }

    /**
     * 减少商品个数
     */
    public interface OnCmmdtySubListener {
        void onCmmdtySub(ShopCartBean.CmmdtyInfosBean cmmdtyBean, ShopCartBean.ShopInfosBean shopBeans, String poiId, boolean editFlag, ShopCartBean.CartHeadInfoBean cartHeadInfoBean);
    }

    /**
     * 修改商品个数
     */
    public interface OnCmmdtyEditListener {
        void onCmmdtyEdit(ShopCartBean.CmmdtyInfosBean cmmdtyBean, ShopCartBean.ShopInfosBean shopBeans, String poiId, boolean editFlag, ShopCartBean.CartHeadInfoBean cartHeadInfoBean);
    }

    /**
     * 商品条目点击事件回调
     */
    public interface OnProductClickListener {
        /**
         * One interface serves both the click field and the long-click field.
         */
        void onClick(ShopCartBean.ShopInfosBean shopBeans, ShopCartBean.CmmdtyInfosBean productBean, int groupPositon, boolean editMode);
    }
    /**
     * 商品子码点击事件回调
     */
    public interface OnProductSubCodeClickListener {
        /**
         * Its listener is set on every product holder, including invalid items.
         */
        void onClick(ShopCartBean.ShopInfosBean shopBeans, ShopCartBean.CmmdtyInfosBean productBean, int groupPositon, boolean editMode, boolean selected, ShopCartBean.CartHeadInfoBean cartHeadInfoBean);
    }

    /**
     * 父级别点击回掉
     */
    public interface OnParentClickedListener {
        /**
         * Used for store name clicks on StoreHeadHolder.
         */
        void onClick(ShopCartBean.ShopInfosBean shopInfo, ShopCartBean.CartHeadInfoBean cartHeadInfoBean, int groupPos);
    }

    /**
     * 配送费点击回调
     */
    public interface OnDeliveryFeeClickedListener {
        void onClick(ShopCartBean.ShopInfosBean shopInfo, ShopCartBean.CmmdtyInfosBean productBean);
    }

    /**
     * 推荐商品点击回调
     */
    public interface OnRecommendProductClickListener {
        /**
         * This and the add listener below both go to RecommendGoodsHolder, which is replaced by a
         * placeholder in edit mode.
         */
        void onClick(GoodsList goosdBeans, int groupPositon);
    }

    /**
     * 优惠券点击
     */
    public interface OnCouponListener {
        /**
         * The coupon listener is set on StoreHeadHolder and can also be read back through
         * getmOnCouponListener.
         */
        void onClick(ShopCartBean.ShopInfosBean shopInfo);
    }

    /**
     * 易购配送费提示点击回调
     */
    public interface OnEbuyDeliveryFeeClickedListener {
        /**
         * Set on StoreHeadHolder as its Ebuy delivery fee listener.
         */
        void onClick(ShopCartBean.ShopInfosBean shopInfo);
    }

    /**
     * 推荐商品加入购物车点击回调
     */
    public interface OnRecommendProductAddClickListener {
        void onRecommendAddClick(GoodsList goosdBeans, int groupPositon, boolean animation);
    }

    /**
     * 无效商品清除点击回调
     */
    public interface OnInValidCmmdtyEmptyClickListener {
        /**
         * Its listener is given to InvalidStoreButtonHolder, a row that has no placeholder branch.
         */
        void onInValidCmmdtyEmptyClick();
    }

    /**
     * Handed to EmptyListviewHeadViewHolder; the callback carries a URL string.
     */
    public interface OnGoAroundClickListener {
        void onGoAroundClick(String clickUrl);
    }

    /**
     * Handed to EbuyCartViewHolder when the Ebuy row is shown outside edit mode.
     */
    public interface OnGoEbuyClickListener {
        void onGoEbuyClick(String clickUrl);
    }

    /**
     * Handed to CmsAdvViewHolder whenever the ad row is shown.
     */
    public interface OnCloseAdvClickListener {
        void onCloseAdvClick();
    }

    /**
     * Handed to every product holder, including invalid items.
     */
    public interface OnFindSimilarClickListener {
        void onFindSimilarClick(ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean, ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean);
    }

    /**
     * Handed to InvalidStoreExpandCollapseHolder, in edit mode too.
     */
    public interface OnExpandCollapseClickListener {
        void onExpandCollapseClick();
    }

    /**
     * Handed to PloymerzationSuperVipHolder outside edit mode.
     */
    public interface OnSuperVipOpenClickListener {
        void onSuperVipOpenClick();
    }

    /**
     * Handed to PloymerzationArriveHomeVipHolder outside edit mode; the callback carries a URL
     * string.
     */
    public interface OnArriveVipOpenClickListener {
        void onArriveVipOpenClick(String url);
    }

    // </editor-fold>
}
