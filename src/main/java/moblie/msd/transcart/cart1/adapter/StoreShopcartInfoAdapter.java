/*
 * Feeds a store's cart list, where each row is one CmmdtyInfosBean and that row's getItemType
 * value picks both the layout and the holder class. The adapter keeps its own copy of the rows and
 * the shop info. It hands the click callbacks, set through its setters, to each holder when the
 * holder is created. Rows enter through the constructor or setDataSource, then getItemViewType,
 * onCreateViewHolder and onBindViewHolder read them by position. setDataSource and the overridden
 * adapter methods each first ask PatchProxy whether a patched version is installed, and if so they
 * return that result instead of running their own body.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.holder.DecendingInfoHolder;
import moblie.msd.transcart.cart1.adapter.holder.DeliveryFeeItemHolder;
import moblie.msd.transcart.cart1.adapter.holder.InvalidProductButtonHolder;
import moblie.msd.transcart.cart1.adapter.holder.InvalidProductHolder;
import moblie.msd.transcart.cart1.adapter.holder.InvalidProductListTitleHolder;
import moblie.msd.transcart.cart1.adapter.holder.PackagingCostsHolder;
import moblie.msd.transcart.cart1.adapter.holder.PrommotionInfoHolder;
import moblie.msd.transcart.cart1.adapter.holder.SelectedProductHolder;
import moblie.msd.transcart.cart1.adapter.holder.StoreShopcartBaseViewHolder;
import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * 购物车主页Recycleview适配器
 */
public class StoreShopcartInfoAdapter extends RecyclerView.Adapter<StoreShopcartBaseViewHolder> {
    /**
     * Static hook for the Robust patch library, passed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Adapter-owned copy of the rows. Position n in this list is position n on screen, and
     * getItemCount, getItemViewType and onBindViewHolder all index into it.
     */
    private List<ShopCartBean.CmmdtyInfosBean> mCmmdtyInfos;
    private LayoutInflater mInflater;
    /**
     * 无效商品帖点击回调
     */
    private View.OnClickListener ClearInvalidListener;
    /**
     *  展开收起无效商品的回调引用
     */
    private View.OnClickListener mShowInvalidListener;
    //加选回调
    private IClickGoSpell mClickGoSpell;
    //点击配送费
    private IClickDeliverFare mClickDeliverFare;
    //点击配送费结算
    private IClickGoDeliverFareSpell mClickGoDeliverFareSpell;
    //店铺的id
    private String mPoiId;
    /**
     * 加减选择的回调
     */
    private SelectedProductListAdapterListener mSelectedProductListAdapterListener;

    /**
     * Fixed at construction, since no setter exists. It is passed into the invalid-product,
     * selected-product, invalid-title and descending holders when they are created.
     */
    private boolean isHallFood = false;

    /**
     * Shop-level data that only selected-product rows receive when bound. setDataSource replaces
     * it together with the rows.
     */
    private ShopCartBean.ShopInfosBean shopInfosBean;

    /**
     * Row type codes that each row's getItemType must return. A value outside 1 to 8 falls to the
     * default holder in onCreateViewHolder and gets no binding.
     */
    public final static int TYPE_INVALID_PRODUCT_BUTTON = 1;
    public final static int TYPE_INVALID_PRODUCT_LIST = 2;
    public final static int TYPE_PACKAGING_COASTS = 3;
    public final static int TYPE_SELECTED_PRODUCT_LIST = 4;
    public final static int TYPE_PROMOTION_ITEM = 5;
    public final static int TYPE_INVALID_PRODUCT_LIST_TITLE = 6;
    //直降
    public final static int TYPE_PROMOTION_DESCENDING_ITEM = 7;

    //配送费接口
    public final static int TYPE_DELIVERY_FEE_ITEM = 8;

    /**
     * Copies data into a fresh list, so later changes to the caller's list don't reach the
     * adapter, and a null list leaves the adapter empty. Callbacks are not taken here. Set them
     * before the list first creates holders, because each holder captures the callback current at
     * its creation.
     */
    public StoreShopcartInfoAdapter(Context context, List<ShopCartBean.CmmdtyInfosBean> data, String poiId, boolean isHallFood, ShopCartBean.ShopInfosBean shopInfosBean) {
        mCmmdtyInfos = new ArrayList<>();
        this.mContext = context;
        this.mPoiId = poiId;
        mInflater = LayoutInflater.from(context);
        if (data != null) {
            mCmmdtyInfos.clear();
            mCmmdtyInfos.addAll(data);
        }
        this.isHallFood = isHallFood;
        this.shopInfosBean = shopInfosBean;
    }

    /**
     * Replaces all rows and the shop info, then calls notifyDataSetChanged so every visible row is
     * rebound. Unlike the constructor, this needs a non-null list, because addAll would throw on
     * null. The rows are copied, so the caller may keep changing its own list afterwards.
     */
    public void setDataSource(List<ShopCartBean.CmmdtyInfosBean> data, ShopCartBean.ShopInfosBean shopInfosBean) {
        // When a patch is installed for this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{data, shopInfosBean}, this, changeQuickRedirect, false, 84272, new Class[]{List.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mCmmdtyInfos.clear();
        this.mCmmdtyInfos.addAll(data);
        this.shopInfosBean = shopInfosBean;
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy. Edits made through it change what each
     * position maps to, but the screen only follows after the caller issues a notify call.
     */
    public List<ShopCartBean.CmmdtyInfosBean> getSource() {
        return this.mCmmdtyInfos;
    }

    /**
     * Like the other callback setters, this reaches only holders created after the call, because
     * onCreateViewHolder passes the current value into each holder's constructor.
     */
    public void setmSelectedProductListAdapterListener(SelectedProductListAdapterListener mSelectedProductListAdapterListener) {
        this.mSelectedProductListAdapterListener = mSelectedProductListAdapterListener;
    }

    public void setClearInvalidListener(View.OnClickListener ClearInvalidListener) {
        this.ClearInvalidListener = ClearInvalidListener;
    }

    public void setmShowInvalidListener(View.OnClickListener mShowInvalidListener) {
        this.mShowInvalidListener = mShowInvalidListener;
    }

    public void setmClickGoSpell(IClickGoSpell mClickGoSpell) {
        this.mClickGoSpell = mClickGoSpell;
    }

    public void setmClickDeliverFare(IClickDeliverFare mClickDeliverFare) {
        this.mClickDeliverFare = mClickDeliverFare;
    }

    public void setmClickGoDeliverFareSpell(IClickGoDeliverFareSpell mClickGoDeliverFareSpell) {
        this.mClickGoDeliverFareSpell = mClickGoDeliverFareSpell;
    }

    @Override
    public StoreShopcartBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // A patched implementation, if present, supplies the holder directly, and no layout is
        // inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 84273, new Class[]{ViewGroup.class, Integer.TYPE}, StoreShopcartBaseViewHolder.class);
        if (result.isSupported) {
            return (StoreShopcartBaseViewHolder) result.result;
        }
        // Each type code inflates its own layout with attachToRoot false, so RecyclerView can
        // attach the view itself, and builds the matching holder with the callbacks and flags that
        // row needs.
        switch (viewType) {
            case TYPE_INVALID_PRODUCT_BUTTON:
                View view = mInflater.inflate(R.layout.list_item_spc_cart1_invalid_product_button, parent, false);
                return new InvalidProductButtonHolder(view, mContext, mShowInvalidListener);

            case TYPE_INVALID_PRODUCT_LIST:
                View view1 = mInflater.inflate(R.layout.list_item_spc_cart1_invalid_product_hallfood_adapter, parent, false);
                return new InvalidProductHolder(view1, mContext, mPoiId, isHallFood);

            case TYPE_PACKAGING_COASTS:
                View view2 = mInflater.inflate(R.layout.list_item_spc_cart1_packaging_coast, parent, false);
                return new PackagingCostsHolder(view2, mContext);

            case TYPE_SELECTED_PRODUCT_LIST:
                View view3 = mInflater.inflate(R.layout.list_item_spc_hallfoof_cart1_selected_product_adapter, parent, false);
                return new SelectedProductHolder(view3, mContext, mSelectedProductListAdapterListener, mPoiId, isHallFood);

            case TYPE_PROMOTION_ITEM:
                View view4 = mInflater.inflate(R.layout.list_item_spc_store_cart_promotion, parent, false);
                return new PrommotionInfoHolder(view4, mContext, mClickGoSpell);

            case TYPE_INVALID_PRODUCT_LIST_TITLE:
                View view5 = mInflater.inflate(R.layout.list_item_spc_cart1_invalid_list_title_hallfood, parent, false);
                return new InvalidProductListTitleHolder(view5, mContext, ClearInvalidListener, isHallFood);

            case TYPE_PROMOTION_DESCENDING_ITEM:
                View view6 = mInflater.inflate(R.layout.list_item_spc_store_cart_descending, parent, false);
                return new DecendingInfoHolder(view6, mContext, isHallFood);

            case TYPE_DELIVERY_FEE_ITEM:
                View view7 = mInflater.inflate(R.layout.list_item_spc_store_cart_delivery_fee, parent, false);
                return new DeliveryFeeItemHolder(view7, mContext, mClickDeliverFare, mClickGoDeliverFareSpell);
            // An unknown type code still gets a plain holder on the packaging-cost layout, so
            // creation does not fail. onBindViewHolder has no case for it, so that row shows the
            // layout unbound.
            default:
                View view8 = mInflater.inflate(R.layout.list_item_spc_cart1_packaging_coast, parent, false);
                return new StoreShopcartBaseViewHolder(view8);
        }

    }

    @Override
    public void onBindViewHolder(StoreShopcartBaseViewHolder holder, int position) {


        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 84274, new Class[]{StoreShopcartBaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each cast below matches the holder class that onCreateViewHolder builds for the same
        // type code. When a type is added, both switches must be extended together.
        switch (getItemViewType(position)) {
            case TYPE_INVALID_PRODUCT_BUTTON:
                ((InvalidProductButtonHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;

            case TYPE_INVALID_PRODUCT_LIST:
                ((InvalidProductHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;

            case TYPE_PACKAGING_COASTS:
                ((PackagingCostsHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;

            case TYPE_SELECTED_PRODUCT_LIST:
                ((SelectedProductHolder) holder).onBindViewHolder(mCmmdtyInfos, mCmmdtyInfos.get(position), position, shopInfosBean);
                break;

            case TYPE_PROMOTION_ITEM:
                ((PrommotionInfoHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;

            case TYPE_INVALID_PRODUCT_LIST_TITLE:
                ((InvalidProductListTitleHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;
            case TYPE_PROMOTION_DESCENDING_ITEM:
                ((DecendingInfoHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;
            case TYPE_DELIVERY_FEE_ITEM:
                ((DeliveryFeeItemHolder) holder).onBindViewHolder(mCmmdtyInfos.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {


        // Every row counts as one position, including titles, buttons and fee rows, so the count
        // is simply the size of the copied list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84275, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mCmmdtyInfos.size();
    }

    @Override
    public int getItemViewType(int position) {


        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 84276, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Each row decides its own layout. For example, a row whose getItemType returns 8 becomes
        // a DeliveryFeeItemHolder. A position outside the list makes get throw.
        return mCmmdtyInfos.get(position).getItemType();
    }

    /**
     * Handed to each SelectedProductHolder at creation, carrying minus, add and check taps
     * together with the product and its head info.
     */
    public interface SelectedProductListAdapterListener {
        void minus(View v, ShopCartBean.MainCmmdtyInfoBean productListBeadStore, String position, int instruction, ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean);

        void add(View v, ShopCartBean.MainCmmdtyInfoBean productListBeadStore, String countInCart, ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean);

        void clickCheck(View view, ShopCartBean.MainCmmdtyInfoBean productListBeadStore, String countInCart, ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean);
    }

    /**
     * Handed to each PrommotionInfoHolder at creation, and receives the tapped view and that row's
     * bean.
     */
    public interface IClickGoSpell {
        void clickGoSpell(View view, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean);
    }

    /**
     * Both fee callbacks go to DeliveryFeeItemHolder and take no arguments, so the listener must
     * find any data it needs on its own side.
     */
    public interface IClickDeliverFare {
        void clickDeliverFare();
    }

    public interface IClickGoDeliverFareSpell {
        void clickGoDeliverFareSpell();
    }

}
