/*
 * Shows the purchasable membership packages as selectable tiles, each with a shortened duration
 * label, a price, an optional tag and a check icon. setData copies the packages and preselects the
 * first one whose goods number matches the number passed in. mSelected holds that index, or -1 for
 * none, and each bind reads it to pick the check icon. A tile tap updates mSelected and the
 * package's tick value, stores its goods number and package type in mGoodsNo and mPackageType, and
 * reports all three to the OnOptMemberProductListener. Tile width comes from the screen width and
 * the item count through getScreenWidth and getViewWidth.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.interfaces.OnOptMemberProductListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SuperMemberResponse;
import moblie.msd.transcart.cart2.utils.StringUtils;

public class Cart2PurchaseVipAdapter extends RecyclerView.Adapter<Cart2PurchaseVipAdapter.MyViewHolder> {
    /**
     * Static hook read by every PatchProxy call below; a supported call skips the body and returns
     * the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own list of the packages. The click handler writes tick values back into the
     * same objects the caller passed.
     */
    private List<Cart2SuperMemberResponse> superMemberPackageList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private OnOptMemberProductListener mOnOptMemberProductListener;
    /**
     * Used only as a fallback source of screen width when the application has no
     * DeviceInfoService.
     */
    private WindowManager mWindowManager;
    /**
     * Index of the checked tile in superMemberPackageList, or -1 when none is checked. setData and
     * clicks set it; setmSelected sets it directly without a redraw.
     */
    private int mSelected = -1;

    /**
     * Goods number and package type of the last tapped tile. setData does not reset them, and
     * callers may overwrite them through the setters.
     */
    private String mGoodsNo;
    private String mPackageType;

    public Cart2PurchaseVipAdapter(Context context, OnOptMemberProductListener onOptMemberProductListener, WindowManager windowManager) {
        this.mContext = context;
        this.mWindowManager = windowManager;
        mInflater = LayoutInflater.from(this.mContext);
        this.mOnOptMemberProductListener = onOptMemberProductListener;
    }

    public void setData(List<Cart2SuperMemberResponse> list, String goodsNo) {
        if (PatchProxy.proxy(new Object[]{list, goodsNo}, this, changeQuickRedirect, false, 86325, new Class[]{List.class, String.class}, Void.TYPE).isSupported)
            return;
        // A null or empty list returns early, keeping the old packages and the old mSelected.
        if (list == null || list.isEmpty())
            return;
        superMemberPackageList.clear();
        superMemberPackageList.addAll(list);
        boolean isContains = false;
        // 查询传递过来的商品编码是否在列表中,有则默认选中
        for (int i = 0; i < list.size(); i++) {
            // A null goodsNo never matches, since equals(null) is false, so the selection falls
            // back to -1.
            Cart2SuperMemberResponse item = list.get(i);
            // 判断商品为空,或商品编码不相同时,不处理
            if (item == null || TextUtils.isEmpty(item.getGoodsNo()) || !item.getGoodsNo().equals(goodsNo))
                continue;
            isContains = true;
            mSelected = i;
            break;
        }
        // Example: goods numbers [A, B, C] with goodsNo B give mSelected 1. goodsNo D leaves
        // isContains false and resets the selection to -1.
        if (!isContains) {
            mSelected = -1;
        }
        this.notifyDataSetChanged();
    }

    public String getmGoodsNo() {
        return mGoodsNo;
    }

    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    public String getmPackageType() {
        return mPackageType;
    }

    public void setmPackageType(String mPackageType) {
        this.mPackageType = mPackageType;
    }

    public void setmSelected(int selected) {
        this.mSelected = selected;
    }

    public int getmSelected() {
        return this.mSelected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 86326, new Class[]{ViewGroup.class, int.class}, MyViewHolder.class);
        if (result.isSupported)
            return (MyViewHolder) result.result;
        View view = mInflater.inflate(R.layout.item_spc_cart2_purchase_vip_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 86327, new Class[]{MyViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        final Cart2SuperMemberResponse model = superMemberPackageList.get(position);
        if (model != null) {
            if (!TextUtils.isEmpty(model.getName())) {
                // Shortens the duration label. "1个月" becomes "月", "1年" becomes "年" and "SUPER会员"
                // is removed, so a name such as "SUPER会员1年" shows as "年". An empty name leaves the
                // view's previous text.
                holder.tvVipTime.setText(model.getName().replace("1个月", "月").replace("1年", "年").replace("SUPER会员", ""));
            }
            // The price is formatted by StringUtils.formatPrice1 and inserted into the
            // spc_price_flag string.
            holder.tvVipPrice.setText(mContext.getString(R.string.spc_price_flag, StringUtils.formatPrice1(model.getPrice())));
            // More than 2 items use 3 columns, otherwise 2; a width of 0 or less,
            // as when no screen width is found, keeps the layout's own width.
            if (getViewWidth(getItemCount()) > 0) {
                ViewGroup.LayoutParams layoutParams = holder.rlVipLayout.getLayoutParams();
                layoutParams.width = getViewWidth(getItemCount());
                holder.rlVipLayout.setLayoutParams(layoutParams);
            }
            // Only the tile at mSelected gets the checked icon and every other tile gets the
            // unchecked one, so the icons follow mSelected only once rows are bound again.
            holder.ivGoodsCheck.setImageResource(mSelected == position ? R.mipmap.icon_spc_checkbox_on : R.mipmap.icon_spc_checkbox_uncheck);
            // The tag is shown only for packages whose type equals NormalConstant.PACKAGE_TYPE[0].
            holder.ivGoodsTag.setVisibility(NormalConstant.PACKAGE_TYPE[0].equals(model.getPackageType()) ? View.VISIBLE : View.GONE);
            holder.rlVipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86331, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    // The tick sent when none of the branches below changes it.
                    String optTick = NormalConstant.VIP_TICK[0];
                    // Without a listener a tap changes nothing, not even the selection.
                    if (mOnOptMemberProductListener != null) {
                        String packageType = "";
                        if (superMemberPackageList.get(position) != null) {
                            // Trace: tapping an unchecked tile checks it and sends VIP_TICK[0].
                            // Tapping the checked tile whose tick is VIP_TICK[0] unchecks it
                            // (mSelected becomes -1) and sends VIP_TICK[1]. Tapping the checked
                            // tile with any other tick keeps it checked and sends VIP_TICK[0].
                            if (mSelected != position) {
                                mSelected = position;
                                optTick = NormalConstant.VIP_TICK[0];
                            } else {
                                if (NormalConstant.VIP_TICK[0].equals(superMemberPackageList.get(position).getVipTick())) {
                                    //否则为  已选
                                    mSelected = -1;
                                    optTick = NormalConstant.VIP_TICK[1];
                                } else {
                                    //未开通设置为默认
                                    optTick = NormalConstant.VIP_TICK[0];
                                }
                            }
                            // The chosen tick is stored on the package so the next tap on this
                            // tile sees it. Nothing is refreshed here, so the check icons change
                            // only when rows are bound again.
                            superMemberPackageList.get(position).setVipTick(optTick);
                            packageType = superMemberPackageList.get(position).getPackageType();
                        }
                        // The goods number comes from the model captured at bind time. The package
                        // type comes from the list at this position and stays empty if that entry
                        // is null.
                        mGoodsNo = model.getGoodsNo();
                        mPackageType = packageType;
                        mOnOptMemberProductListener.optMemProduct(model.getGoodsNo(), optTick, packageType);
                    }
                }
            });
        }
    }

    private int getScreenWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86328, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        // Prefers the application's DeviceInfoService. Only when it is missing does the method
        // read the default display through mWindowManager, and it returns 0 when both are missing.
        DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        int screenWidth = 0;
        if (deviceInfoService == null) {
            if (mWindowManager != null) {
                screenWidth = mWindowManager.getDefaultDisplay().getWidth();
            }
        } else {
            screenWidth = deviceInfoService.getScreenWidth(mContext);
        }
        return screenWidth;
    }

    /**
     * 计算每项的宽度,数量大于2时按3列平分,否则按2列平分
     *
     * @param size 条目数量
     * @return 每项宽度
     */
    private int getViewWidth(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 86329, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        // Example: with a screen 1080 px wide, an offset that resolves to 140 px and 4 items, each
        // tile is (1080 - 140) / 3 = 313 px. With 2 items it is 940 / 2 = 470 px. Integer division
        // drops the remainder.
        int mSpan = size > 2 ? 3 : 2;
        return (getScreenWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_140px)) / mSpan;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86330, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        // Every package is shown as one row, e.g. 3 packages give 3 rows.
        return superMemberPackageList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_spc_product_img);
            ivGoodsTag = (TextView) itemView.findViewById(R.id.iv_tag);
            ivGoodsCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            rlVipLayout = itemView.findViewById(R.id.rl_vip_layout);
            tvVipTime = itemView.findViewById(R.id.tv_vip_time);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
        }

        //商品图片
        ImageView ivGoodsPic;
        //商品订单角标
        TextView ivGoodsTag;
        //商品选中标识
        ImageView ivGoodsCheck;

        /**
         * The tile container. Its width is set on each bind and it carries the click listener.
         */
        RelativeLayout rlVipLayout;
        //会员时长
        TextView tvVipTime;
        //会员金额
        TextView tvVipPrice;
    }


}
