/*
 * Shows a row of product pictures in a RecyclerView, each filled from one of two lists picked by
 * type. The setData and setEbuyData overloads that take a shop bean filter its commodities into
 * the cart1 list. setData with a response list stores the cart2 list. setType picks which list
 * getItemCount and onBindViewHolder read, so the type and the matching list must be set together
 * before layout. None of the setters call notifyDataSetChanged, so the caller has to refresh the
 * adapter after changing data or type, and tapping a picture reports to whichever listeners were
 * supplied.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart2.interfaces.OnDeliveryPicListener;
import moblie.msd.transcart.cart2.interfaces.OnPreDeliveryPicListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2MainCmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.widget.RoundImageView;

public class Cart2DeliveryPicCenterAdapter extends RecyclerView.Adapter<Cart2DeliveryPicCenterAdapter.ViewHolder> {

    /**
     * Only the value 2 selects the cart1 list; type starts at 0, so an adapter whose setType is
     * never called reads the cart2 list.
     */
    public static final int TYPE_CART1 = 2;
    public static final int TYPE_CART2 = 1;
    /**
     * Robust's PatchProxy checks this field at the start of each method; when it reports
     * isSupported, the proxied result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    // 自定义的接口
    private OnDeliveryPicListener mOnDeliveryPicListener;
    private int type;
    private OnPreDeliveryPicListener mOnPreSaleDeliveryPicListener;
    private List<ShopCartBean.CmmdtyInfosBean> mCart1Data; // 购物车1的数据
    private List<Cart2CmmdtyInfoItemsResponse> mCart2Data; // 购物车2的数据

    private Cart2ShopInfosResponse mShopInfo;

    /**
     * Uses the application context and sets no listener or shop info, so tapping a picture here
     * triggers no callback.
     */
    public Cart2DeliveryPicCenterAdapter() {
        mContext = SuningApplication.getInstance().getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The shop info is only handed back through the pre-sale listener when a picture is tapped.
     */
    public Cart2DeliveryPicCenterAdapter(OnDeliveryPicListener l, OnPreDeliveryPicListener
            OnPreSaleDeliveryPicListener, Cart2ShopInfosResponse shopInfo) {
        mContext = SuningApplication.getInstance().getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
        mOnDeliveryPicListener = l;
        mOnPreSaleDeliveryPicListener = OnPreSaleDeliveryPicListener;
        mShopInfo = shopInfo;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here once the
     * adapter is refreshed.
     */
    public void setData(List<Cart2CmmdtyInfoItemsResponse> data) {
        mCart2Data = data;
    }

    /**
     * Rebuilds the cart1 list from the shop's commodities; a null shop leaves the previous list in
     * place, and a null commodity list gives an empty one.
     */
    public void setData(ShopCartBean.ShopInfosBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 86257, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
            if (data.getCmmdtyList() != null && data.getCmmdtyList().size() >= 0) {
                for (ShopCartBean.CmmdtyInfosBean bean : data.getCmmdtyList()) {
                    // 只保留苏宁自营且归属店铺为空、有效并已选中的商品
                    if (bean.getIsEbuyCmmdty() && TextUtils.isEmpty(bean.getEbuyStoreName())) {
                        // Example: a self-run item with no store name that is selected but marked
                        // invalid is dropped, as is one whose main info is null.
                        if (bean.getMainCommdyInfo() != null && !bean.getMainCommdyInfo().isInvalid() && bean.getMainCommdyInfo().isSelected()) {
                            list.add(bean);
                        }
                    }
                }
            }
            mCart1Data = list;
        }
    }

    /**
     * Same as the shop-bean setData but without the self-run and empty-store-name test, so only
     * valid, selected, non-null main info is required; both write the same cart1 list, so the
     * later call wins.
     */
    public void setEbuyData(ShopCartBean.ShopInfosBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 86258, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
            if (data.getCmmdtyList() != null && data.getCmmdtyList().size() >= 0) {
                for (ShopCartBean.CmmdtyInfosBean bean : data.getCmmdtyList()) {
                    if (bean.getMainCommdyInfo() != null && !bean.getMainCommdyInfo().isInvalid() && bean.getMainCommdyInfo().isSelected()) {
                        list.add(bean);
                    }
                }
            }
            mCart1Data = list;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86259, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View viewContent = mInflater.inflate(R.layout.item_spc_cart2_cmmdty_pic_layout, parent, false);
        return new ViewHolder(viewContent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 86260, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only TYPE_CART1 reads the cart1 list here; every other type reads the cart2 list.
        String imageUrl;
        if (type == Cart2DeliveryPicCenterAdapter.TYPE_CART1) {
            imageUrl = getCart1ImageUrl(position);
        } else {
            imageUrl = getCart2ImageUrl(position);
        }

        // getDimension returns pixels as a float; the cast truncates it, and the same value is
        // used for both width and height of the requested image.
        int defaultSize = (int) mContext.getResources().getDimension(R.dimen.public_space_110px);
        // When a getter found a null entry, the empty url is still passed on; the grey color
        // resource is handed to Meteor together with the view.
        Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(imageUrl, defaultSize, defaultSize),
                holder.ivGoodsPic, mContext.getResources().getColor(R.color.pub_color_F7F7F7));
        holder.ivGoodsPic.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86264, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 点击了商品图片，回调监听
                if (mOnDeliveryPicListener != null) {
                    mOnDeliveryPicListener.onDeleveryPicClick();
                }
                if (mOnPreSaleDeliveryPicListener != null) {
                    mOnPreSaleDeliveryPicListener.onPreDeleveryPicClick(mShopInfo);
                }
            }
        });

    }

    /**
     * Each null step returns an empty string instead of throwing; the position stays below the
     * cart1 list size only while type is TYPE_CART1, since getItemCount counts that list only
     * then.
     */
    private String getCart1ImageUrl(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 86261, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mCart1Data == null) {
            return "";
        }
        ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = mCart1Data.get(position);
        if (cmmdtyInfosBean == null) {
            return "";
        }
        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
        if (mainCmmdtyInfoBean == null) {
            return "";
        }
        return mainCmmdtyInfoBean.getCmmdtyImge();
    }

    /**
     * Reads the picture url from the main commodity header of the cart2 item, returning an empty
     * string if the list, the item or the header is null.
     */
    private String getCart2ImageUrl(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 86262, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mCart2Data == null) {
            return "";
        }
        Cart2CmmdtyInfoItemsResponse cart2CmmdtyInfoItemsResponse = mCart2Data.get(position);
        if (cart2CmmdtyInfoItemsResponse == null) {
            return "";
        }
        Cart2MainCmmdtyHeadInfoResponse header = cart2CmmdtyInfoItemsResponse.getSettleCartDisplayMainCommodityInfoHeader();
        if (header == null) {
            return "";
        }
        return header.getPicUrl();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86263, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Uses the same type test as onBindViewHolder so that bound positions stay inside the list
        // being read; a null list counts as zero items.
        if (type == Cart2DeliveryPicCenterAdapter.TYPE_CART1) {
            return mCart1Data != null ? mCart1Data.size() : 0;
        } else {
            return mCart2Data != null ? mCart2Data.size() : 0;
        }
    }

    /**
     * Holds only the round picture view; all data is pulled from the adapter's lists at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivGoodsPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGoodsPic = (RoundImageView) itemView.findViewById(R.id.iv_spc_product_img);
        }
    }
}
