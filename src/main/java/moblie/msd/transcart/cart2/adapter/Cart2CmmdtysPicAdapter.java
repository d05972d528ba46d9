/*
 * RecyclerView adapter for a row of product thumbnails. setData copies a non-empty list and
 * redraws. onBindViewHolder reads each item's main-commodity header, loads its picture into a
 * rounded image from a square sized URL and, when a listener was given, attaches that listener to
 * the image and the cell root. Rows lacking a header only have their image cleared. The
 * WindowManager passed in is kept only as the last fallback for screen width.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart2.adapter.viewholder.Cart2ShopHolder;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2MainCmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.widget.RoundImageView;

/**
 * 描述：购物车结算页 商品图片 适配器
 */
public class Cart2CmmdtysPicAdapter extends RecyclerView.Adapter<Cart2CmmdtysPicAdapter.MyViewHolder> {

    /**
     * Robust hook field: when a patch supports a method, that method returns the patch's result
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The adapter's own list; setData copies into it with addAll, so later changes to the caller's
     * list are not seen until setData runs again.
     */
    private List<Cart2CmmdtyInfoItemsResponse> mCmmdtyInfos = new ArrayList<>();
    /**
     * One listener shared by every row; when null, no click listener is set at all.
     */
    private Cart2ShopHolder.MyCmmdtysClickListener mMyCmmdtysClickListener;
    /**
     * Read only by getScreenWidth, as its last fallback.
     */
    private WindowManager mWindowManager;

    public Cart2CmmdtysPicAdapter(Context context, Cart2ShopHolder.MyCmmdtysClickListener myCmmdtysClickListener, WindowManager windowManager){
        mContext = context;
        mWindowManager = windowManager;
        mInflater = LayoutInflater.from(mContext);
        mMyCmmdtysClickListener = myCmmdtysClickListener;
    }

    /**
     * Null or empty input is ignored: the old rows stay and no refresh is sent, so this method
     * cannot empty the list.
     */
    public void setData(List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoItems) {
        if (PatchProxy.proxy(new Object[]{cmmdtyInfoItems}, this, changeQuickRedirect, false, 86200, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (cmmdtyInfoItems == null || cmmdtyInfoItems.isEmpty()) {
                return;
            }
            mCmmdtyInfos.clear();

            mCmmdtyInfos.addAll(cmmdtyInfoItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 86201, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (result.isSupported) {
            return  (MyViewHolder) result.result;
        } else {
            View view = mInflater.inflate(R.layout.item_spc_cart2_cmmdty_pic_layout, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 86202, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            Cart2CmmdtyInfoItemsResponse response = mCmmdtyInfos.get(position);
            // Rows without header info clear the recycled holder's image, then return early. Any
            // click listener it has stays, as every row's tap opens the same shop's goods list.
            if (response == null || response.getSettleCartDisplayMainCommodityInfoHeader() == null) {
                holder.ivGoodsPic.setImageDrawable(null);
                return;
            }
            Cart2MainCmmdtyHeadInfoResponse mainCmmdtyInfoBean = response.getSettleCartDisplayMainCommodityInfoHeader();

            // getDimension returns pixels as a float and the cast truncates; the same value is
            // used for both sides of the requested image.
            int picWidth = (int) mContext.getResources().getDimension(R.dimen.public_space_120px);
            int round_picWidth = (int) mContext.getResources().getDimension(R.dimen.public_space_18px);
            String picUrl = mainCmmdtyInfoBean.getPicUrl();
            // Corner radius comes from a dimension resource and is set again on every bind.
            holder.ivGoodsPic.setRoundRadius(round_picWidth);
            // The third argument is a resolved color int shown while the image loads.
            Meteor.with(mContext).loadImage(PictureUrlUtils.getSizedUrl(picUrl, picWidth, picWidth), holder.ivGoodsPic, mContext.getResources().getColor(R.color.pub_color_F0F0F0));
            mainCmmdtyInfoBean.getDiscountRate();
            if (mMyCmmdtysClickListener != null) {
                // Setting the listener on both the image and its root lets a tap anywhere on the
                // cell reach it.
                holder.ivGoodsPic.setOnClickListener(mMyCmmdtysClickListener);
                holder.rlRootView.setOnClickListener(mMyCmmdtysClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86203, new Class[0], Integer.TYPE);
        // Row count is the copied list's size, so it stays 0 until setData receives a non-empty
        // list.
        return  result.isSupported ? (Integer) result.result : mCmmdtyInfos.size();
    }

    /**
     * Holds the image and its root container, looked up once per inflated cell.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlRootView;
        RoundImageView ivGoodsPic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivGoodsPic = (RoundImageView) itemView.findViewById(R.id.iv_spc_product_img);
            rlRootView = (RelativeLayout) itemView.findViewById(R.id.rl_product_img_view);
        }
    }

    private void setDiscountRate(ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean, ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean) {
        if (!PatchProxy.proxy(new Object[]{mainCmmdtyInfoBean, cmmdtyHeadInfoBean}, this, changeQuickRedirect, false, 86204, new Class[]{ShopCartBean.MainCmmdtyInfoBean.class, ShopCartBean.CmmdtyHeadInfoBean.class}, Void.TYPE).isSupported) {
            if (mainCmmdtyInfoBean != null && cmmdtyHeadInfoBean != null) {
                Cart1Constants.ACTIVITY_TYPE[1].equals(cmmdtyHeadInfoBean.getActivityType());
                TextUtils.isEmpty(mainCmmdtyInfoBean.getDiscountRate());
            }
        }
    }

    /**
     * 屏幕宽度
     */
    private int getScreenWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86205, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return  (Integer) result.result;
        } else {
            // Prefers the device info service; without it, uses the window manager's display
            // width, and returns 0 when the window manager is null too.
            DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
            return deviceInfoService == null ? (mWindowManager == null ? 0 : mWindowManager.getDefaultDisplay().getWidth()) : deviceInfoService.getScreenWidth(mContext);
        }
    }
}
