/*
 * Shows one square product thumbnail per item in a vlayout block, drawn from one of two lists
 * chosen by type. The cart2 list comes straight from setData(List) and gives each picture through
 * getSettleCartDisplayMainCommodityInfoHeader. The cart1 list is built by setData(ShopInfosBean)
 * or setEbuyData, which keep only valid, selected items in a new list. getItemCount and
 * onBindViewHolder both branch on type, so setType must match the list that was filled: TYPE_CART1
 * for the two ShopInfosBean setters, any other value for setData(List). Each bind asks for the URL
 * resized to px_100 and loads it with Meteor.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2MainCmmdtyHeadInfoResponse;

public class Cart2DeliveryPicAdapter extends DelegateAdapter.Adapter<Cart2DeliveryPicAdapter.ViewHolder> {
    /**
     * The type field defaults to 0, which matches neither constant. Every type but TYPE_CART1,
     * that value included, counts and binds the cart2 list.
     */
    public static final int TYPE_CART2 = 1;
    public static final int TYPE_CART1 = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Cart2CmmdtyInfoItemsResponse> mCart2Data;
    /**
     * Filled only by the two ShopInfosBean setters; each call replaces it with a new filtered
     * list, and a null argument leaves it as it was.
     */
    private List<ShopCartBean.CmmdtyInfosBean> mCart1Data;
    private LinearLayoutHelper helper;
    private int type;
    private Context mContext = SuningApplication.getInstance().getApplicationContext();
    /**
     * px_100 is the width and height asked of PictureUrlUtils.getSizedUrl; px_12 is the gap and
     * margin of the block; both are truncated from float.
     */
    private int px_100;
    private int px_12;

    public Cart2DeliveryPicAdapter() {
        px_100 = (int) mContext.getResources().getDimension(R.dimen.public_space_100px);
        px_12 = (int) mContext.getResources().getDimension(R.dimen.public_space_12px);
        helper = new LinearLayoutHelper(px_12);
        helper.setMargin(px_12, px_12, px_12, px_12);
    }

    public void setData(List<Cart2CmmdtyInfoItemsResponse> mData) {
        this.mCart2Data = mData;
    }

    public void setData(ShopCartBean.ShopInfosBean sampleData) {
        if (PatchProxy.proxy(new Object[]{sampleData}, this, changeQuickRedirect, false, 86250, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sampleData != null) {
            List<ShopCartBean.CmmdtyInfosBean> data = new ArrayList<>();
            if (sampleData.getCmmdtyList() != null && sampleData.getCmmdtyList().size() >= 0) {
                for (ShopCartBean.CmmdtyInfosBean bean : sampleData.getCmmdtyList()) {
                    // A bean is kept only when all hold: ebuy commodity, empty ebuy store name,
                    // non-null main info, not invalid, selected. Example: a selected ebuy item
                    // with store name "X" is dropped.
                    if (bean.getIsEbuyCmmdty() && TextUtils.isEmpty(bean.getEbuyStoreName())) {//ebuy items without an ebuy store name
                        if (bean.getMainCommdyInfo() != null && !bean.getMainCommdyInfo().isInvalid() && bean.getMainCommdyInfo().isSelected()) {//valid and selected
                            data.add(bean);
                        }
                    }
                }
            }
            mCart1Data = data;
        }
    }

    public void setEbuyData(ShopCartBean.ShopInfosBean sampleData) {
        if (PatchProxy.proxy(new Object[]{sampleData}, this, changeQuickRedirect, false, 86251, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sampleData != null) {
            List<ShopCartBean.CmmdtyInfosBean> data = new ArrayList<>();
            if (sampleData.getCmmdtyList() != null && sampleData.getCmmdtyList().size() >= 0) {
                for (ShopCartBean.CmmdtyInfosBean bean : sampleData.getCmmdtyList()) {
                    // Unlike setData(ShopInfosBean), the ebuy flag and store name are not checked
                    // here; only the main info must be present, valid and selected.
                    if (bean.getMainCommdyInfo() != null && !bean.getMainCommdyInfo().isInvalid() && bean.getMainCommdyInfo().isSelected()) {//valid and selected
                        data.add(bean);
                    }
                }
            }
            mCart1Data = data;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86252, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflated with a null root, so the layout_ attributes on the item's own XML root are not
        // applied.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart2_cmmdty_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 86253, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The background is set on every bind, so each item shows F0F0F0 behind its image whatever
        // a recycled view held.
        holder.itemView.setBackgroundResource(R.color.pub_color_F0F0F0);
        String url = "";
        // Any type but TYPE_CART1 reads the cart2 list, matching the branch in getItemCount.
        if (type == TYPE_CART1) {
            url = getCart1ImageUrl(position);
        } else {
            url = getCart2ImageUrl(position);
        }

        // The URL is sized to px_100 by px_100, and an empty string from the getters is still
        // passed to getSizedUrl and Meteor.
        Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(url, px_100, px_100), holder.ivSpcProductImg, mContext.getResources().getColor(R.color.pub_color_F9F9F9));

    }

    /**
     * obtain image url
     */
    private String getCart1ImageUrl(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 86254, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mCart1Data == null) {
            return "";
        }
        // position is below getItemCount, which for TYPE_CART1 is mCart1Data.size().
        ShopCartBean.CmmdtyInfosBean bean = mCart1Data.get(position);
        if (bean == null) {
            return "";
        }
        ShopCartBean.MainCmmdtyInfoBean infoBean = bean.getMainCommdyInfo();
        if (infoBean == null) {
            return "";
        }
        return infoBean.getCmmdtyImge();
    }

    /**
     * obtain image url
     */
    private String getCart2ImageUrl(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 86255, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns "" when the list, the entry or its header is null; otherwise the header's
        // picture URL is returned as is.
        if (mCart2Data == null) {
            return "";
        }
        Cart2CmmdtyInfoItemsResponse response = mCart2Data.get(position);
        if (response == null) {
            return "";
        }
        Cart2MainCmmdtyHeadInfoResponse headInfo = response.getSettleCartDisplayMainCommodityInfoHeader();
        if (headInfo == null) {
            return "";
        }
        return headInfo.getPicUrl();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86256, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts the same list that onBindViewHolder reads for the current type, so the count and
        // the images always come from one list.
        if (type == TYPE_CART1) {
            return mCart1Data != null ? mCart1Data.size() : 0;
        }
        return mCart2Data != null ? mCart2Data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSpcProductImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSpcProductImg = (ImageView) itemView.findViewById(R.id.iv_spc_product_img);
        }
    }
}
