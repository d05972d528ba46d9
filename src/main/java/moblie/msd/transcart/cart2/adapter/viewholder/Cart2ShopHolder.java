/*
 * Binds one shop section of a checkout-style page, taken from the merchant list of a
 * Cart2QueryDataResponse at index mPosition. The section holds the shop header, delivery time,
 * item pictures or grouped pre-sale items, VIP packages, fee rows and an ad line. updateHolder
 * stores the context, presenter and position, builds or reuses the adapters, registers click
 * handlers and then fills each section in a fixed order. The presenter is shared state in both
 * directions. Handlers re-read live data through getCart2Info at click time, and this class writes
 * regrouped shop lists, pick-time labels, VIP flags and chosen times back into it. Every method
 * after the constructor first asks PatchProxy whether a patch handles the call, and returns at
 * once if so.
 */
package moblie.msd.transcart.cart2.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import moblie.msd.transcart.cart2.adapter.Cart2CmmdtysPicAdapter;
import moblie.msd.transcart.cart2.adapter.Cart2DeliveryCenterAdapter;
import moblie.msd.transcart.cart2.adapter.Cart2FeeInfoAdapter;
import moblie.msd.transcart.cart2.adapter.Cart2PreSaleAdapter;
import moblie.msd.transcart.cart2.adapter.Cart2PurchaseVipAdapter;
import moblie.msd.transcart.cart2.adapter.Cart2SignalPickTimeAdapter;
import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.constants.StatisticsConstant;
import moblie.msd.transcart.cart2.interfaces.OnDeliveryListener;
import moblie.msd.transcart.cart2.interfaces.OnDeliveryPicListener;
import moblie.msd.transcart.cart2.interfaces.OnOptDeliveryTimeListener;
import moblie.msd.transcart.cart2.interfaces.OnOptMemberProductListener;
import moblie.msd.transcart.cart2.interfaces.OnPreDeliveryPicListener;
import moblie.msd.transcart.cart2.model.bean.params.Cart2O2OCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2FeeInfoModel;
import moblie.msd.transcart.cart2.model.bean.response.Cart2HeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2MainCmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PurchaseDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.IntentUtils;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.Cart2ArriveTimeDialog;
import moblie.msd.transcart.cart2.widget.Cart2ExpandListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import moblie.msd.transcart.cart2.widget.RoundImageView;

/**
 * 新购物车店铺及商品模块holder
 *
 */
public class Cart2ShopHolder extends RecyclerView.ViewHolder {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class and its inner
     * listeners. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 店铺头布局
     */
    LinearLayout llShopView;
    View viewShopLine;
    ImageView ivShopLogo;
    TextView tvShopName;
    TextView tvGoodRateMsg;
    ImageView ivShopTag;
    /**
     * Shown in place of ivShopTag whenever the shop carries a self-pick time tag (see
     * dealShopBrandTag); the two are never visible together.
     */
    TextView includeTvTimeTag;
    /**
     * Tapping this row either opens the delivery info page (STORE_ORGIN[1] shops) or refreshes and
     * reopens the arrival-time dialog (other origins), see updateShopClick.
     */
    RelativeLayout rlDeliveryTimeView;
    TextView tvArriveTimeTxt;
    TextView tvDeliveryType;
    TextView tvArriveTime;
    /**
     * Visible only while the arrival-time dialog reports it has choices to show; otherwise
     * INVISIBLE, so the row keeps its width.
     */
    ImageView ivArrow;
    View viewTimeLine;
    /**
     * ebuy配送店铺的布局
     */
    Cart2GoodsListView rvEbuyTimesList;
    /**
     * List of grouped pre-sale or food-market items, used when combainPreProduct builds more than
     * one group. A single group goes to lvsingle instead.
     */
    Cart2GoodsListView rvPreSale;
    /**
     * Single-group list with a collapsible footer. It shows the first two items until the footer
     * is tapped.
     */
    Cart2ExpandListView lvsingle;

    /**
     * 预售的布局
     */
    LinearLayout llPickShopInfoView;
    RoundImageView ivPickPic;
    TextView tvPickCmmdtyName;
    TextView tvremanent;
    TextView tvbuynum;
    TextView tvPickSaleNum;
    TextView tvPickLimitNum;
    TextView tvPickPrice;
    TextView tvPickInventory;
    /**
     * Plus and minus controls are ImageViews despite the tv prefix. Their enabled state and icon
     * are set together in updatePreSaleShopInfo.
     */
    ImageView tvPickAdd;
    ImageView tvPickMinus;
    TextView tvPickQuity;

    /**
     * 购物车商品pic布局
     */
    LinearLayout rlGoodsPicView;
    /**
     * rlGoodsPicView, rlGoodsList and rlGoodsListTransparent all open the same goods list page for
     * the shop at mPosition.
     */
    RelativeLayout rlGoodsList;
    RelativeLayout rlGoodsListTransparent;
    /**
     * Horizontal strip of item pictures fed by mCart2CmmdtysPicAdapter in updateShopInfo.
     */
    RecyclerView rvGoodsList;
    TextView tvGoodsNum;

    /**
     * 超级会员布局
     */
    LinearLayout llPurchaseVip;
    TextView tvPurchaseVipAgree;
    LinearLayout llPurchaseVipAgree;
    /**
     * Enabled only while the VIP adapter has a selected package; unchecking it clears that
     * selection and disables it again.
     */
    CheckBox cbCheckVipAgree;
    TextView tvVipOff;
    TextView tvVipDelivery;
    RecyclerView rvVipList;

    /**
     * Fee rows built by updateFeeInfo and shown through mCart2FeeInfoAdapter.
     */
    Cart2GoodsListView clvFeeInfoList;

    /**
     * Ad line container, visible only under the conditions checked in displayCart2Adv.
     */
    RelativeLayout rlMiddleCart2Adv;
    TextView tvMiddleAdv;

    /**
     * Context, activity and resources are replaced on every updateHolder call, because a recycled
     * holder may be rebound from another screen state.
     */
    private Context mContext;
    private Activity mActivity;
    private Resources mResources;
    /**
     * Arrival-time dialog for STORE_ORGIN[0] shops. It is recreated on each setAdapter call, so
     * its contents reflect only the latest bind.
     */
    private Cart2ArriveTimeDialog mCart2ArriveTimeDialog;
    /**
     * Dialog shared by MyOnDeliveryListener, which creates it once and reuses it, and
     * MyPreSaleOnDeliveryListener, which replaces it on every tap. Both time listeners dismiss
     * whichever instance is current.
     */
    private Cart2ArriveTimeDialog mTimeSelectDialog;
    private Cart2OrderCommitPresenter mPresenter;

    /**
     * Index of this shop in the merchant list. Every lookup compares it against the list size
     * before calling get, except where noted.
     */
    private int mPosition = 0;

    /**
     * One listener instance shared by both the pre-sale adapter and the single-group adapter, so a
     * time tap behaves the same in either layout.
     */
    private OnDeliveryListener onDeliveryListener;

    // 底部购物车商品适配器
    private Cart2CmmdtysPicAdapter mCart2CmmdtysPicAdapter;
    private Cart2FeeInfoAdapter mCart2FeeInfoAdapter;
    private Cart2PurchaseVipAdapter mCart2PurchaseVipAdapter;
    // ebuy店铺配送简写适配器
    private Cart2DeliveryCenterAdapter mDeliveryAdapter;
    // 预售的适配器
    private Cart2PreSaleAdapter mCart2PreSaleAdapter;
    /**
     * Adapter behind lvsingle. It is built with the application context rather than the activity,
     * and with the presenter source read at first creation.
     */
    private Cart2SignalPickTimeAdapter mBaseAdapter;
    /**
     * Inflated once per holder and reused. combainPreProduct removes it and adds it back, so a
     * rebind never stacks two footers.
     */
    private View footerView;
    /**
     * false means collapsed, showing the first two items; true means the full list. It is reset to
     * false whenever the footer is attached anew.
     */
    private boolean isAllData;// 预售标记是显示一条数据还是所有数据
    /**
     * Looked up inside footerView only when the footer is attached. The footer click listener uses
     * these references to flip the label and arrow.
     */
    private ImageView ivFooterView;
    private TextView tvFooterView;

    /**
     * Resolves every view reference once. No data is applied here, so the views keep their layout
     * defaults until updateHolder runs.
     */
    public Cart2ShopHolder(View convertView) {
        super(convertView);
        llShopView = (LinearLayout) convertView.findViewById(R.id.include_ll_shop_view);
        viewShopLine = convertView.findViewById(R.id.include_view_shop_line);
        ivShopLogo = (ImageView) convertView.findViewById(R.id.include_iv_store_logo);
        tvShopName = (TextView) convertView.findViewById(R.id.include_iv_store_name);
        tvGoodRateMsg = (TextView) convertView.findViewById(R.id.tvgoodratemsg);
        ivShopTag = (ImageView) convertView.findViewById(R.id.include_iv_store_tag);
        includeTvTimeTag = (TextView) convertView.findViewById(R.id.include_tv_time_tag);
        rlDeliveryTimeView = (RelativeLayout) convertView.findViewById(R.id.include_rl_delivery_time);
        tvArriveTimeTxt = (TextView) convertView.findViewById(R.id.include_tv_arrive_time_desc);
        tvDeliveryType = (TextView) convertView.findViewById(R.id.include_tv_delivery_sign);
        tvArriveTime = (TextView) convertView.findViewById(R.id.include_tv_arrive_time);
        ivArrow = (ImageView) convertView.findViewById(R.id.include_iv_adress_arrow);
        viewTimeLine = convertView.findViewById(R.id.include_view_time_line);
        rvEbuyTimesList = (Cart2GoodsListView) convertView.findViewById(R.id.include_rv_center_delivery_time);
        rvPreSale = (Cart2GoodsListView) convertView.findViewById(R.id.include_rv_presale_pick_time);
        lvsingle = (Cart2ExpandListView) convertView.findViewById(R.id.lvsingle);
        llPickShopInfoView = (LinearLayout) convertView.findViewById(R.id.include_ll_presale_shop_info_view);
        ivPickPic = (RoundImageView) convertView.findViewById(R.id.include_iv_spc_product_img);
        tvPickCmmdtyName = (TextView) convertView.findViewById(R.id.include_tv_spc_product_name);
        tvremanent = (TextView) convertView.findViewById(R.id.tvremanent);
        tvbuynum = (TextView) convertView.findViewById(R.id.tvbuynum);
        tvPickSaleNum = (TextView) convertView.findViewById(R.id.include_tv_spc_psla_product_sale_num);
        tvPickLimitNum = (TextView) convertView.findViewById(R.id.include_tv_spc_psla_product_limit_num);
        tvPickPrice = (TextView) convertView.findViewById(R.id.include_tv_spc_product_sales_price);
        tvPickInventory = (TextView) convertView.findViewById(R.id.include_tv_inventory_num);
        tvPickAdd = (ImageView) convertView.findViewById(R.id.include_icon_spc_shopcart_add);
        tvPickMinus = (ImageView) convertView.findViewById(R.id.include_icon_spc_shopcart_minus);
        tvPickQuity = (TextView) convertView.findViewById(R.id.include_tv_spc_product_num);
        rlGoodsPicView = (LinearLayout) convertView.findViewById(R.id.include_rl_shop_info_view);
        rlGoodsList = (RelativeLayout) convertView.findViewById(R.id.include_rl_shop_info_list);
        rlGoodsListTransparent = (RelativeLayout) convertView.findViewById(R.id.include_rl_shop_info_list_transparent);
        rvGoodsList = (RecyclerView) convertView.findViewById(R.id.include_rlv_shopcart_info_list);
        tvGoodsNum = (TextView) convertView.findViewById(R.id.include_tv_total_num);
        llPurchaseVip = (LinearLayout) convertView.findViewById(R.id.include_vip_root_view);
        tvPurchaseVipAgree = (TextView) convertView.findViewById(R.id.include_tv_vip_purchase_agree);
        llPurchaseVipAgree = (LinearLayout) convertView.findViewById(R.id.include_ll_vip_purchase_agree);
        cbCheckVipAgree = (CheckBox) convertView.findViewById(R.id.include_cb_check_vip_agree);
        tvVipOff = (TextView) convertView.findViewById(R.id.include_tv_vip_off);
        tvVipDelivery = (TextView) convertView.findViewById(R.id.include_tv_vip_delivery);
        rvVipList = (RecyclerView) convertView.findViewById(R.id.include_rlv_member_list);
        clvFeeInfoList = (Cart2GoodsListView) convertView.findViewById(R.id.include_clv_fee_info_list);
        rlMiddleCart2Adv = (RelativeLayout) convertView.findViewById(R.id.rl_middle_cart2_adv);
        tvMiddleAdv = (TextView) convertView.findViewById(R.id.tv_middle_adv);
    }

    public void updateHolder(Cart2QueryDataResponse queryDataInComingInfo, Context context, Activity mActivity, Cart2OrderCommitPresenter presenter, int position) {

        // Returns without binding when a patch has taken over this call.
        if (PatchProxy.proxy(new Object[]{
                queryDataInComingInfo, context, mActivity, presenter, position}, this, changeQuickRedirect, false, 86477, new Class[]{Cart2QueryDataResponse.class, Context.class, Activity.class, Cart2OrderCommitPresenter.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no data or presenter the method leaves all views as they were from the previous
        // bind, including handlers that point at the old position.
        if (queryDataInComingInfo == null || presenter == null) {
            return;
        }

        // These fields must be set before setAdapter. The adapters need mContext and the
        // activity's window manager, and the pre-sale adapters read the presenter's source.
        mContext = context;
        this.mActivity = mActivity;
        mResources = mContext.getResources();
        mPresenter = presenter;
        mPosition = position;

        // 设置适配器
        setAdapter();

        // 店铺头点击信息
        updateShopClick(queryDataInComingInfo);

        // 配送信息的显示
        dealDeliveryInfo(queryDataInComingInfo.getMerchantInfos());

        // 店铺信息的处理
        dealShopInfo(queryDataInComingInfo.getMerchantInfos());

        // Choose the pre-sale layout. A food-market order always takes the grouped path. A
        // pre-purchase order takes it only when the global switch is "1"; with the switch at "0"
        // it falls back to the single-item card in dealPreSaleShopInfo.
        if (("1".equals(mPresenter.getAdvanceSaleGlobalSwitch())
                && mPresenter.isPrePurchaseCmmdty()) || mPresenter.isFoodMarketCmmdty()) {
            // 预售（全局开关打开时）或菜场商品走新预售展示
            dealNewPreSaleShopInfo(queryDataInComingInfo.getMerchantInfos());
        } else {
            // 预售数据的处理
            dealPreSaleShopInfo(queryDataInComingInfo.getMerchantInfos());
        }

        // 超级会员的处理
        dealPurchaseVipInfo(queryDataInComingInfo.getMerchantInfos());

        // 费用信息的显示
        dealFeeInfo(queryDataInComingInfo.getShoppingCartHeader(), queryDataInComingInfo.getMerchantInfos());

        // 配送广告语
        displayCart2Adv();
    }

    /**
     * 显示配送广告语
     */
    private void displayCart2Adv() {
        // Shows the ad line only for an isXdCmmdty order with non-empty ad text; every other case
        // hides the container.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 86478, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mPresenter != null && mPresenter.isXdCmmdty() && !TextUtils.isEmpty(mPresenter.getDeliveryAdTxt())) {
            rlMiddleCart2Adv.setVisibility(View.VISIBLE);
            tvMiddleAdv.setText(mPresenter.getDeliveryAdTxt());
            // Color.parseColor throws on a null or unrecognised color string. The empty catch then
            // keeps whatever text color the view already had, which on a recycled holder may come
            // from an earlier bind.
            try {
                tvMiddleAdv.setTextColor(Color.parseColor(mPresenter.getDeliveryAdTextColor()));
            } catch (Exception e) {
            }
        } else {
            rlMiddleCart2Adv.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // Each bind gets a fresh dialog and fresh LinearLayoutManagers, but each adapter is
        // created only once per holder. Adapter data from a previous bind therefore stays until a
        // later deal or update method replaces it.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 86479, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is wired to MyOnOptDeliveryTimeListener, which dismisses it and saves the
        // chosen postpone day and site code in the presenter.
        mCart2ArriveTimeDialog = new Cart2ArriveTimeDialog(mContext, new MyOnOptDeliveryTimeListener());
        //底部购物车商品
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mCart2CmmdtysPicAdapter == null) {
            mCart2CmmdtysPicAdapter = new Cart2CmmdtysPicAdapter(mContext, new MyCmmdtysClickListener(), mActivity.getWindowManager());
        }
        rvGoodsList.setLayoutManager(manager);
        rvGoodsList.setAdapter(mCart2CmmdtysPicAdapter);

        //商品费用信息
        if (mCart2FeeInfoAdapter == null) {
            mCart2FeeInfoAdapter = new Cart2FeeInfoAdapter(mContext);
        }
        clvFeeInfoList.setAdapter(mCart2FeeInfoAdapter);
        // Refreshes the fee list with the data it already holds. New rows arrive later from
        // updateFeeInfo within the same updateHolder call.
        mCart2FeeInfoAdapter.notifyDataSetChanged();

        //超级会员
        LinearLayoutManager vipManager = new LinearLayoutManager(mContext);
        vipManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mCart2PurchaseVipAdapter == null) {
            mCart2PurchaseVipAdapter = new Cart2PurchaseVipAdapter(mContext, new MyOnOptMemberProductListener(), mActivity.getWindowManager());
        }
        rvVipList.setLayoutManager(vipManager);
        rvVipList.setAdapter(mCart2PurchaseVipAdapter);

        // ebuy店铺的配送
        if (mDeliveryAdapter == null) {
            mDeliveryAdapter = new Cart2DeliveryCenterAdapter();
            mDeliveryAdapter.setListener(new MyOnDeliveryListener());
            mDeliveryAdapter.setmOnDeliveryPicListener(new MyOnDeliveryPicListener());
        }
        rvEbuyTimesList.setAdapter(mDeliveryAdapter);
        mDeliveryAdapter.notifyDataSetChanged();

        //预售添加布局
        if (onDeliveryListener == null) {
            onDeliveryListener = new MyPreSaleOnDeliveryListener();
        }
        // The presenter source is captured only when the adapter is first built; later binds with
        // another source keep the first value.
        if (mCart2PreSaleAdapter == null) {
            mCart2PreSaleAdapter = new Cart2PreSaleAdapter(mPresenter.getmSource());
            mCart2PreSaleAdapter.setmOnDeliveryPicListener(new MyPreSaleOnDeliveryPicListener());
            mCart2PreSaleAdapter.setListener(onDeliveryListener);
        }
        rvPreSale.setAdapter(mCart2PreSaleAdapter);
        mCart2PreSaleAdapter.notifyDataSetChanged();

        if (mBaseAdapter == null) {
            mBaseAdapter = new Cart2SignalPickTimeAdapter(SuningApplication.getInstance().getApplicationContext(), mPresenter.getmSource());
            mBaseAdapter.setListener(onDeliveryListener);
        }
        if (footerView == null) {
            // Inflated with attachToRoot false so the footer is not yet part of lvsingle.
            // combainPreProduct attaches it only when a group has more than two items.
            footerView = LayoutInflater.from(mContext).inflate(R.layout.view_spc_cart2_list_expand_footer, lvsingle, false);
        }
        lvsingle.setAdapter(mBaseAdapter);

    }

    /**
     * 处理店铺品牌标
     *
     */
    private void dealShopBrandTag(List<Cart2ShopInfosResponse> shopInfoList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList}, this, changeQuickRedirect, false, 86480, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown or hidden for an empty or null list; the tag views keep their previous
        // state.
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }

        Cart2ShopInfosResponse shopInfo = shopInfoList.get(mPosition);
        if (shopInfo == null) {
            return;
        }
        String brandTag = shopInfo.getBrandTag();
        // A non-empty self-pick time tag wins over the brand tag. The text tag is shown and the
        // brand icon hidden, whatever the brand value is.
        if (!TextUtils.isEmpty(shopInfo.getSelfPickTimeTag())) {
            ivShopTag.setVisibility(View.GONE);

            includeTvTimeTag.setVisibility(View.VISIBLE);
            includeTvTimeTag.setText(shopInfo.getSelfPickTimeTag());
        } else {
            includeTvTimeTag.setVisibility(View.GONE);

            // Brand values are matched against the first four BRAND_TAG entries in order, each
            // with its own icon. Any other value, including null, hides the icon.
            if (NormalConstant.BRAND_TAG[0].equals(brandTag)) {
                ivShopTag.setVisibility(View.VISIBLE);
                ivShopTag.setImageResource(R.mipmap.icon_cart_cps_yxsd);

            } else if (NormalConstant.BRAND_TAG[1].equals(brandTag)) {
                ivShopTag.setVisibility(View.VISIBLE);
                ivShopTag.setImageResource(R.mipmap.icon_cps_sncc);

            } else if (NormalConstant.BRAND_TAG[2].equals(brandTag)) {
                ivShopTag.setVisibility(View.VISIBLE);
                ivShopTag.setImageResource(R.mipmap.icon_cps_snyc);

            } else if (NormalConstant.BRAND_TAG[3].equals(brandTag)) {//家乐福
                ivShopTag.setVisibility(View.VISIBLE);
                ivShopTag.setImageResource(R.mipmap.icon_spc_carrefour);

            } else {
                ivShopTag.setVisibility(View.GONE);
            }
        }
    }

    private void updateShopClick(Cart2QueryDataResponse queryDataInComingInfo) {

        // All handlers are set anew on every bind, replacing the previous ones. None of them uses
        // the response passed here; each reads the presenter's current data when tapped.
        if (PatchProxy.proxy(new Object[]{queryDataInComingInfo}, this, changeQuickRedirect, false, 86481, new Class[]{Cart2QueryDataResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        // 配送方式或时间点击跳转事件
        rlDeliveryTimeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86500, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Each handler re-fetches the merchant list from the presenter and checks that
                // mPosition is still inside it. This keeps a tap from reaching past a list that
                // has shrunk since the bind.
                if (mPresenter == null) {
                    return;
                }

                Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();

                if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                    return;
                }
                List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

                if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                    return;
                }
                Cart2ShopInfosResponse shopInfo = merchantInfos.get(mPosition);
                if (shopInfo == null) {
                    return;
                }

                String orgin = shopInfo.getStoreOrigin();
                // STORE_ORGIN[1] shops open the delivery info page with the cart number and the
                // presenter's O2O and B2C lists. Other origins re-run dealDeliveryInfo so the
                // dialog holds current times, and show it only when it reports something to show.
                if (NormalConstant.STORE_ORGIN[1].equals(orgin)) {// o2o
                    IntentUtils.skipToDeliveryInfo(mContext, mActivity, mPresenter.getmCart2No(), shopInfo, mPresenter.getO2OList(), mPresenter.getB2CList());
                } else {// ebuy仓库
                    dealDeliveryInfo(merchantInfos);
                    if (mCart2ArriveTimeDialog != null && mCart2ArriveTimeDialog.isShowDialog()) {
                        // 更新时间
                        mCart2ArriveTimeDialog.show();
                    }
                }
            }
        });

        // 超级会员协议点击
        tvPurchaseVipAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86501, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Without a protocol image URL the tap does nothing and sends no statistics.
                if (mPresenter == null || TextUtils.isEmpty(mPresenter.getProtocolImgUrl())) {
                    return;
                }
                // 统计
                CartStatistics.onElementClick(StatisticsConstant.CART2_VIP_PURCHASE_AGREE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_AGREE[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_AGREE[0], StatisticsConstant.CART2_VIP_PURCHASE_AGREE[2], StatisticsConstant.CART2_VIP_PURCHASE_AGREE[3]);
                String ddsDNS = ServiceHosts.IMAGE_HOST;
                String path = mPresenter.getProtocolImgUrl();
                // A path containing "http" anywhere is used as it is. Any other path gets ServiceHosts.IMAGE_HOST
                // prepended, so "/a.png" becomes ServiceHosts.IMAGE_HOST + "/a.png".
                if (!path.contains("http")) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(ddsDNS).append(path);
                    path = stringBuffer.toString();
                }

                ARouter.getInstance().build("/member/vipImage").withString("title", "协议介绍").withString("rightImage", path).withString("from", "EXTRA_IMAGE_FROM_B").navigation();

            }
        });

        // 选择超级会员复选框点击事件
        cbCheckVipAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86502, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // isChecked already holds the state after this tap, so this branch runs only when
                // the user has just unchecked the box. Checking it again here does nothing; a
                // package can be selected only through the VIP adapter.
                if (!cbCheckVipAgree.isChecked()) {
                    // 统计
                    CartStatistics.onElementClick(StatisticsConstant.CART2_VIP_CHECK_PURCHASE_AGREE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_CHECK_PURCHASE_AGREE[1]);
                    StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_CHECK_PURCHASE_AGREE[0], StatisticsConstant.CART2_VIP_CHECK_PURCHASE_AGREE[2], StatisticsConstant.CART2_VIP_CHECK_PURCHASE_AGREE[3]);

                    // 若没勾选,点击(做取消操作)此时置为未完成购买态
                    cbCheckVipAgree.setEnabled(false);
                    // 取消选中
                    if (mCart2PurchaseVipAdapter != null) {
                        // The adapter's stored goods number and package type are read after
                        // setmSelected(-1), so the cancel request names the package that was
                        // selected. dealOptMemProduct then sends VIP_TICK[1] to the presenter.
                        mCart2PurchaseVipAdapter.setmSelected(-1);
                        String goodsNO = mCart2PurchaseVipAdapter.getmGoodsNo();
                        String packageType = mCart2PurchaseVipAdapter.getmPackageType();
                        mCart2PurchaseVipAdapter.getmPackageType();
                        dealOptMemProduct(goodsNO, NormalConstant.VIP_TICK[1], packageType);
                    }

                }
            }
        });

        // 商品列表页点击事件
        rlGoodsPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86503, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mPresenter == null) {
                    return;
                }

                Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();

                if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                    return;
                }
                List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

                if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                    return;
                }

                IntentUtils.skipToCmmdtysList(mPresenter.getmSource(), mPresenter.getmAction(), mContext, merchantInfos.get(mPosition));
            }
        });

        // Same navigation as rlGoodsPicView. The picture strip and its transparent overlay each
        // need their own handler because they sit over the parent and would otherwise take the
        // touch.
        rlGoodsList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86504, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mPresenter == null) {
                    return;
                }
                Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();

                if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                    return;
                }
                List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

                if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                    return;
                }

                IntentUtils.skipToCmmdtysList(mPresenter.getmSource(), mPresenter.getmAction(), mContext, merchantInfos.get(mPosition));
            }
        });

        rlGoodsListTransparent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86505, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();

                if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                    return;
                }
                List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

                if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                    return;
                }
                IntentUtils.skipToCmmdtysList(mPresenter.getmSource(), mPresenter.getmAction(), mContext, merchantInfos.get(mPosition));
            }
        });
    }

    /**
     * 配送信息的处理
     *
     */
    private void dealDeliveryInfo(List<Cart2ShopInfosResponse> merchantInfos) {
        if (PatchProxy.proxy(new Object[]{merchantInfos}, this, changeQuickRedirect, false, 86482, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without changing any view when the presenter, the list or the mPosition entry is
        // missing.
        if (mPresenter == null) {
            return;
        }
        if (merchantInfos == null || merchantInfos.isEmpty()) {
            return;
        }

        if (merchantInfos.size() < mPosition + 1) {
            return;
        }
        Cart2ShopInfosResponse shopInfo = merchantInfos.get(mPosition);
        if (shopInfo == null) {
            return;
        }

        String orgin = shopInfo.getStoreOrigin();
        String deliveryType = shopInfo.getDeliveryType();
        String arrivalTime = shopInfo.getDeliveryTime();
        String isImmediately = shopInfo.getIsImmediately();
        String isToday = shopInfo.getIsToday();
        String deliveryTypeDesc = shopInfo.getDeliveryTypeDesc();

        // 自助下单、预售、菜场商品和o2o店铺不显示时间项
        if (mPresenter.isSelfHelpOrderCmmdty() || mPresenter.isPrePurchaseCmmdty() || mPresenter.isFoodMarketCmmdty()
                || NormalConstant.STORE_ORGIN[1].equals(orgin)) {
            rlDeliveryTimeView.setVisibility(View.GONE);
            viewTimeLine.setVisibility(View.GONE);
            llShopView.setVisibility(View.GONE);
        } else {
            rlDeliveryTimeView.setVisibility(View.VISIBLE);
            viewTimeLine.setVisibility(View.GONE);
        }

        // This line runs after the branch above and overrides its header visibility. The shop
        // header ends up visible in every case except self-help orders.
        llShopView.setVisibility((mPresenter.isSelfHelpOrderCmmdty()) ? View.GONE : View.VISIBLE);
        viewShopLine.setVisibility((!mPresenter.isSelfHelpOrderCmmdty()) ? View.GONE : View.GONE);

        Cart2ArrivalTimeInfos availableTime = null;
        // Only STORE_ORGIN[0] shops pass a time set to the dialog, taken from the first item. For
        // other origins updateTimeInfo receives null.
        if (NormalConstant.STORE_ORGIN[0].equals(orgin)) {// ebuy仓库
            List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoItems = shopInfo.getCmmdtyList();
            if (cmmdtyInfoItems != null && cmmdtyInfoItems.size() > 0) {
                availableTime = cmmdtyInfoItems.get(0).getAvailableTime();
            }
        }

        // 更新时间相关数据
        updateTimeInfo(availableTime, orgin, isImmediately, arrivalTime, deliveryType, deliveryTypeDesc, isToday);
    }

    /**
     * 更新配送信息
     *
     */
    private void updateTimeInfo(Cart2ArrivalTimeInfos availableTime, String orgin, String isImmediately, String arrivalTime, String deliveryType, String deliveryTypeDesc, String isToday) {
        if (PatchProxy.proxy(new Object[]{
                availableTime, orgin, isImmediately, arrivalTime, deliveryType, deliveryTypeDesc, isToday}, this, changeQuickRedirect, false, 86483, new Class[]{Cart2ArrivalTimeInfos.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the two known origins are handled; an origin matching neither leaves the time views
        // untouched.
        if (mPresenter == null) {
            return;
        }
        if (NormalConstant.STORE_ORGIN[0].equals(orgin)) {// ebuy仓库
            // 显示ebuy仓库的到达时间
            rvEbuyTimesList.setVisibility(View.GONE);

            // The dialog gets the available times and current arrival time first, so isShowDialog
            // below reflects this shop's data.
            if (mCart2ArriveTimeDialog != null && mPresenter != null) {
                mCart2ArriveTimeDialog.setArrivalTime(availableTime, NormalConstant.STORE_ORGIN[0], arrivalTime, mPresenter.getShopServiceType());
                mCart2ArriveTimeDialog.showUi();
                ivArrow.setVisibility(mCart2ArriveTimeDialog.isShowDialog() ? View.VISIBLE : View.INVISIBLE);
            }

            // Longer values are cut to their first 16 characters. setArriveTime later takes
            // characters 11 to 15 of this string as the time part.
            if (!TextUtils.isEmpty(arrivalTime) && arrivalTime.length() >= 16) {
                arrivalTime = arrivalTime.substring(0, 16);
            }

            // 默认状态
            tvArriveTimeTxt.setText(mResources.getString(R.string.spc_arrive_time_desc));
            // 配送方式
            tvDeliveryType.setVisibility(View.VISIBLE);
            // The first two delivery type signs get their own text color and background. Any other
            // sign gets the default background and is hidden for now.
            if (NormalConstant.CART2_DELIVERYTYPE_SIGN[0].equals(deliveryType)) {
                tvDeliveryType.setTextColor(mResources.getColor(R.color.pub_spc_color_FF5500));
                tvDeliveryType.setBackgroundResource(R.drawable.bg_spc_suning_delivery);
            } else if (NormalConstant.CART2_DELIVERYTYPE_SIGN[1].equals(deliveryType)) {// 商家自配
                tvDeliveryType.setTextColor(mResources.getColor(R.color.pub_spc_color_53B324));
                tvDeliveryType.setBackgroundResource(R.drawable.bg_spc_shop_own_delivery);
            } else {
                tvDeliveryType.setBackgroundResource(R.drawable.bg_spc_suning_delivery);
                tvDeliveryType.setVisibility(View.GONE);
            }

            tvDeliveryType.setText(deliveryTypeDesc);
            // Visibility is finally decided only by whether the description is empty. This
            // overrides the GONE set above for unknown signs.
            tvDeliveryType.setVisibility(TextUtils.isEmpty(deliveryTypeDesc) ? View.GONE : View.VISIBLE);
            // 显示时间
            setArriveTime(arrivalTime, isImmediately, isToday);

        } else if (NormalConstant.STORE_ORGIN[1].equals(orgin)) {// o2o
            //重制数据
            rvEbuyTimesList.setVisibility(View.VISIBLE);

            Cart2O2OCartArrivalSaveInfosParams arrivalSaveInfosParam = new Cart2O2OCartArrivalSaveInfosParams();
            arrivalSaveInfosParam.setO2oList(mPresenter.getO2OList());
            arrivalSaveInfosParam.setB2cList(mPresenter.getB2CList());
            mPresenter.setmCart2O2OCartArrivalSaveInfosParams(arrivalSaveInfosParam);

            //重新排列
            Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();
            if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                return;
            }
            List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

            if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                return;
            }
            Cart2ShopInfosResponse shopInfo = merchantInfos.get(mPosition);
            if (shopInfo == null) {
                return;
            }
            performRemix(shopInfo);

        }
    }

    /**
     * 进行重新组合
     *
     */
    private void performRemix(Cart2ShopInfosResponse shopInfo) {
        if (PatchProxy.proxy(new Object[]{shopInfo}, this, changeQuickRedirect, false, 86484, new Class[]{Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Groups the shop's items by their arrival-time combined relation into new shop entries,
        // one per relation. The groups are stored in the presenter and shown by mDeliveryAdapter.
        if (mPresenter == null) {
            return;
        }
        if (shopInfo == null) {
            return;
        }

        List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoItems = shopInfo.getCmmdtyList();
        if (cmmdtyInfoItems == null || cmmdtyInfoItems.isEmpty()) {
            return;
        }
        // 先进行第一次筛选，收集到达时间组合关系
        LinkedHashSet<String> availableRelations = new LinkedHashSet<>();
        for (Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem : cmmdtyInfoItems) {
            if (cmmdtyInfoItem == null) {
                continue;
            }
            Cart2ArrivalTimeInfos availableTime = cmmdtyInfoItem.getAvailableTime();
            if (availableTime == null) {
                continue;
            }
            availableRelations.add("" + availableTime.getCombinedRelation());
        }

        List<Cart2ShopInfosResponse> remixShopInfos = new ArrayList<>();
        remixShopInfos.clear();

        // When no item carries a time set, all non-null items form one group. In the grouped
        // branch below, items with no time set belong to no group.
        if (availableRelations.isEmpty()) {// 没有组合关系时全部归为一组
            Cart2ShopInfosResponse shopInfosResponse = new Cart2ShopInfosResponse();
            ArrayList<Cart2CmmdtyInfoItemsResponse> mCmmdtyInfoItems = new ArrayList<>();

            for (Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem : cmmdtyInfoItems) {
                if (cmmdtyInfoItem == null) {
                    continue;
                }
                mCmmdtyInfoItems.add(cmmdtyInfoItem);
            }
            shopInfosResponse.setCmmdtyList(mCmmdtyInfoItems);
            shopInfosResponse.setDeliveryTypeDesc(shopInfo.getDeliveryTypeDesc());
            remixShopInfos.add(shopInfosResponse);
        } else {// 按到达时间组合关系分组
            for (String availableRelation : availableRelations) {
                // An empty relation key produces no group, so its items are left out of the
                // display.
                if (TextUtils.isEmpty(availableRelation)) {
                    continue;
                }
                Cart2ShopInfosResponse shopInfosResponse = new Cart2ShopInfosResponse();
                ArrayList<Cart2CmmdtyInfoItemsResponse> mCmmdtyInfoItems = new ArrayList<>();

                for (Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem : cmmdtyInfoItems) {
                    if (cmmdtyInfoItem == null) {
                        continue;
                    }
                    Cart2ArrivalTimeInfos availableTime = cmmdtyInfoItem.getAvailableTime();
                    if (availableTime == null) {
                        continue;
                    }

                    if (TextUtils.equals(availableTime.getCombinedRelation(), availableRelation)) {
                        mCmmdtyInfoItems.add(cmmdtyInfoItem);
                    }
                }
                shopInfosResponse.setCmmdtyList(mCmmdtyInfoItems);
                shopInfosResponse.setDeliveryTypeDesc(shopInfo.getDeliveryTypeDesc());
                remixShopInfos.add(shopInfosResponse);
            }
        }

        // Stored in the presenter so that MyOnDeliveryListener can map a tapped row position back
        // to its group.
        mPresenter.setmRemixShopInfos(remixShopInfos);
        mDeliveryAdapter.setData(remixShopInfos);
        mDeliveryAdapter.notifyDataSetChanged();
    }

    private void combainPreProduct(Cart2ShopInfosResponse shopInfo) {

        if (PatchProxy.proxy(new Object[]{shopInfo}, this, changeQuickRedirect, false, 86485, new Class[]{Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Groups the shop's items by pre-sale group (pre-purchase orders) or market group
        // (food-market orders). It stores the groups in the presenter and picks the single-list or
        // multi-group layout.
        if (mPresenter == null) {
            return;
        }
        if (shopInfo == null) {
            return;
        }

        List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoItems = shopInfo.getCmmdtyList();
        if (cmmdtyInfoItems == null || cmmdtyInfoItems.isEmpty()) {
            return;
        }
        // 先进行第一次筛选，收集预售/菜场分组
        LinkedHashSet<String> availableRelations = new LinkedHashSet<>();
        for (Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem : cmmdtyInfoItems) {
            if (cmmdtyInfoItem == null) {
                continue;
            }
            Cart2MainCmmdtyHeadInfoResponse mainCommodityInfoHeader = cmmdtyInfoItem.getSettleCartDisplayMainCommodityInfoHeader();
            if (mainCommodityInfoHeader == null) {
                continue;
            }
            // If neither flag holds, every key is empty, no group is built, and an empty list is
            // handed to the pre-sale adapter below.
            String group = "";
            if (mPresenter.isPrePurchaseCmmdty()) {
                group = mainCommodityInfoHeader.getPreSaleGroup();
            } else if (mPresenter.isFoodMarketCmmdty()) {
                group = mainCommodityInfoHeader.getMarketGroup();
            }
            availableRelations.add(group);
        }

        List<Cart2ShopInfosResponse> remixShopInfos = new ArrayList<>();
        remixShopInfos.clear();

        // 按分组归并商品并统计数量
        for (String availableRelation : availableRelations) {
            if (TextUtils.isEmpty(availableRelation)) {
                continue;
            }
            Cart2ShopInfosResponse shopInfosResponse = new Cart2ShopInfosResponse();
            ArrayList<Cart2CmmdtyInfoItemsResponse> mCmmdtyInfoItems = new ArrayList<>();
            int count = 0;
            for (Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem : cmmdtyInfoItems) {
                if (cmmdtyInfoItem == null) {
                    continue;
                }
                Cart2MainCmmdtyHeadInfoResponse mainCommodityInfoHeader = cmmdtyInfoItem.getSettleCartDisplayMainCommodityInfoHeader();
                if (mainCommodityInfoHeader == null) {
                    continue;
                }
                String group = "";
                if (mPresenter.isPrePurchaseCmmdty()) {
                    group = mainCommodityInfoHeader.getPreSaleGroup();
                } else if (mPresenter.isFoodMarketCmmdty()) {
                    group = mainCommodityInfoHeader.getMarketGroup();
                }

                if (TextUtils.equals(group, availableRelation)) {
                    // The group total adds each item's quantity. Quantities "2" and "3" in one
                    // group give cmmdtyCount "5".
                    count += StringUtils.parseIntByString(mainCommodityInfoHeader.getCmmdtyQty());
                    mCmmdtyInfoItems.add(cmmdtyInfoItem);
                }
            }
            shopInfosResponse.setCmmdtyList(mCmmdtyInfoItems);
            shopInfosResponse.setCmmdtyCount(count + "");
            // Each group copies the shop's origin, logo and name, so the pre-sale adapter can draw
            // a shop header per group.
            shopInfosResponse.setStoreOrigin(shopInfo.getStoreOrigin());
            shopInfosResponse.setLogoUrl(shopInfo.getLogoUrl());
            shopInfosResponse.setStoreName(shopInfo.getStoreName());
            remixShopInfos.add(shopInfosResponse);
        }

        mPresenter.setmRemixShopInfos(remixShopInfos);

        // Exactly one group uses lvsingle with the expandable footer. Zero groups, or two and
        // more, use the rvPreSale list.
        if (remixShopInfos.size() == 1) {
            lvsingle.setVisibility(View.VISIBLE);
            rvPreSale.setVisibility(View.GONE);

            List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = remixShopInfos.get(0).getCmmdtyList();
            if (cmmdtyList == null || cmmdtyList.isEmpty()) {
                return;
            }

            // 同一商品组或同一供应商只显示一次供应商名称
            Set<String> logos = new HashSet<>();
            Set<String> names = new HashSet<>();
            for (Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem : cmmdtyList) {
                if (cmmdtyInfoItem == null) {
                    continue;
                }
                Cart2MainCmmdtyHeadInfoResponse mainCommodityInfoHeader = cmmdtyInfoItem.getSettleCartDisplayMainCommodityInfoHeader();
                if (mainCommodityInfoHeader == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(mainCommodityInfoHeader.getCmmdtyGroup())) {
                    if (logos.contains(mainCommodityInfoHeader.getCmmdtyGroup())) {
                        if (!names.add(mainCommodityInfoHeader.getSupplierName())) {
                            mainCommodityInfoHeader.setSupplierName("");
                        }
                    } else {
                        names.add(mainCommodityInfoHeader.getSupplierName());
                        logos.add(mainCommodityInfoHeader.getCmmdtyGroup());
                    }
                } else {
                    if (!names.add(mainCommodityInfoHeader.getSupplierName())) {
                        mainCommodityInfoHeader.setSupplierName("");
                    }
                }
            }

            // The footer is removed before the size check, so a rebind from more than two items to
            // two or fewer leaves no stale footer.
            lvsingle.removeFooterView(footerView);

            // With five items the list first shows items one and two, and the footer reads the
            // expand text with the count 5.
            if (cmmdtyList.size() > 2) {
                mBaseAdapter.setDataSource(cmmdtyList.subList(0, 2));
                if (lvsingle.getFooterViewsCount() == 0) {
                    tvFooterView = footerView.findViewById(R.id.tv_footer);
                    ivFooterView = footerView.findViewById(R.id.iv_footer);
                    tvFooterView.setText("展开 (共" + cmmdtyList.size() + "件)");
                    isAllData = false;
                    ivFooterView.setImageResource(R.mipmap.icon_spc_cart2_down_arrow);
                    lvsingle.addFooterView(footerView);

                    // The listener keeps this bind's cmmdtyList. Each tap flips isAllData and
                    // swaps the data between the full list and the first two items, together with
                    // the label and arrow.
                    footerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 86506, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            isAllData = !isAllData;
                            if (isAllData) {
                                tvFooterView.setText("收起");
                                ivFooterView.setImageResource(R.mipmap.icon_spc_cart2_up_arrow);
                                mBaseAdapter.setDataSource(cmmdtyList);
                            } else {
                                tvFooterView.setText("展开 (共" + cmmdtyList.size() + "件)");
                                ivFooterView.setImageResource(R.mipmap.icon_spc_cart2_down_arrow);
                                if (cmmdtyList.size() > 2) {
                                    mBaseAdapter.setDataSource(cmmdtyList.subList(0, 2));
                                }
                            }

                        }
                    });
                }
            } else {
                // Two or fewer items are all shown and no footer is attached.
                mBaseAdapter.setDataSource(cmmdtyList);
            }
            mBaseAdapter.initShopInfo(remixShopInfos.get(0));
        } else {
            lvsingle.setVisibility(View.GONE);
            rvPreSale.setVisibility(View.VISIBLE);
            mCart2PreSaleAdapter.setData(remixShopInfos);
            mCart2PreSaleAdapter.notifyDataSetChanged();
        }

        // Rebuilds the presenter's pick-time labels from scratch, one per group whose first item
        // has a selected original arrival time. Groups without one add no label, so the label list
        // can be shorter than the group list.
        if (remixShopInfos != null && remixShopInfos.size() > 0) {
            if (mPresenter == null) {
                return;
            }
            mPresenter.getPickTimeArray().clear();
            for (Cart2ShopInfosResponse shopInfosResponse : remixShopInfos) {
                if (shopInfosResponse == null) {
                    continue;
                }
                List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfosResponse.getCmmdtyList();
                if (cmmdtyList == null || cmmdtyList.isEmpty()) {
                    continue;
                }
                Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem = cmmdtyList.get(0);
                if (cmmdtyInfoItem == null) {
                    continue;
                }
                Cart2ArrivalTimeInfos availableTime = cmmdtyInfoItem.getAvailableTime();
                if (availableTime == null) {
                    continue;
                }
                String mOriginalArrivalTime = availableTime.getSelectedOriginalArrivalTime();
                if (TextUtils.isEmpty(mOriginalArrivalTime)) {
                    continue;
                }
                // 日期转为"x月x日 时间"形式
                String[] split = mOriginalArrivalTime.split(" ");
                if (split == null) {
                    continue;
                }
                StringBuffer stringBuffer = new StringBuffer();
                if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                    String[] split1 = split[0].split("-");
                    if (split1 == null) {
                        continue;
                    }
                    if (split1.length > 1 && !TextUtils.isEmpty(split1[1])) {
                        stringBuffer.append(split1[1] + "月");
                    }
                    if (split1.length > 2 && !TextUtils.isEmpty(split1[2])) {
                        stringBuffer.append(split1[2] + "日");
                    }
                }
                if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                    stringBuffer.append(" " + split[1]);
                }
                mPresenter.getPickTimeArray().add(stringBuffer.toString());
            }
        }
    }

    private void setArriveTime(String arrivalTime, String isImmediately, String isToday) {
        if (PatchProxy.proxy(new Object[]{arrivalTime, isImmediately, isToday}, this, changeQuickRedirect, false, 86486, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the arrival text for STORE_ORGIN[0] shops. A non-empty day label from
        // Cart2Utils.getToday is followed by characters 11 to 15 of arrivalTime. Otherwise
        // Cart2Utils.getShowTime formats the whole value.
        if (mPresenter == null) {
            return;
        }
        // 拼接日期时间字符串
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(Cart2Utils.getToday(isToday, mContext))) {
            stringBuffer.append(Cart2Utils.getToday(isToday, mContext)).append(" ");
            if (!TextUtils.isEmpty(arrivalTime) && arrivalTime.length() >= 16) {
                stringBuffer.append(arrivalTime.substring(11, 16));
            }
        } else {
            stringBuffer.append(Cart2Utils.getShowTime(arrivalTime));
        }

        tvArriveTime.setTextColor(mResources.getColor(R.color.pub_spc_color_FF5500));
        // 没有时间时提示选择送达时间
        if (TextUtils.isEmpty(arrivalTime)) {
            tvArriveTime.setText(mResources.getString(R.string.spc_choose_accept_time));
        } else if (NormalConstant.IS_IMMEDIATELY[0].equals(isImmediately)) {
            if (NormalConstant.SHOP_SERVICE_TYPE[2].equals(mPresenter.getShopServiceType()) || NormalConstant.SHOP_SERVICE_TYPE[3].equals(mPresenter.getShopServiceType())) {
                tvArriveTime.setText(mResources.getString(R.string.spc_immediate_arrive, stringBuffer.toString()));
            } else {
                tvArriveTime.setText(mResources.getString(R.string.spc_about_arrive, stringBuffer.toString()));
            }
        } else {
            tvArriveTime.setText(mResources.getString(R.string.spc_about_arrive, stringBuffer.toString()));
        }
    }

    /**
     * 店铺信息的处理
     *
     */
    private void dealShopInfo(List<Cart2ShopInfosResponse> shopInfoList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList}, this, changeQuickRedirect, false, 86487, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }

        // The origin falls back to an empty string when mPosition is past the end of the list.
        String storeOrigin = "";
        if (shopInfoList.size() >= mPosition + 1) {
            storeOrigin = shopInfoList.get(mPosition).getStoreOrigin();
        } else {
            storeOrigin = "";
        }

        // 预售、o2o和菜场商品，不显示商品列表头部
        if (mPresenter.isPrePurchaseCmmdty() || NormalConstant.STORE_ORGIN[1].equals(storeOrigin)
                || mPresenter.isFoodMarketCmmdty()) {
            rlGoodsPicView.setVisibility(View.GONE);
        } else {
            rlGoodsPicView.setVisibility(View.VISIBLE);
        }

        // Pre-purchase orders stop here, before the picture strip is fed. Food-market and
        // STORE_ORGIN[1] shops still reach updateShopInfo, which fills logo, name, count and
        // pictures under a hidden strip.
        if (mPresenter.isPrePurchaseCmmdty()) {
            // 预售商品
            return;
        }

        int size = shopInfoList.size();
        if (size >= mPosition + 1) {
            List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfoList.get(mPosition).getCmmdtyList();
            if (cmmdtyList != null && !cmmdtyList.isEmpty()) {
                updateShopInfo(shopInfoList, cmmdtyList);
            }
        }
    }

    /**
     * 预售数据展示的处理
     *
     */
    private void dealPreSaleShopInfo(List<Cart2ShopInfosResponse> shopInfoList) {

        if (PatchProxy.proxy(new Object[]{shopInfoList}, this, changeQuickRedirect, false, 86488, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // The single-item card is shown for every pre-purchase order, even when the list turns out
        // to be empty and nothing is filled in.
        if (mPresenter.isPrePurchaseCmmdty()) {
            // 预售商品
            llPickShopInfoView.setVisibility(View.VISIBLE);
            if (shopInfoList == null || shopInfoList.isEmpty()) {
                return;
            }

            int size = shopInfoList.size();
            if (size >= mPosition + 1) {
                List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfoList.get(mPosition).getCmmdtyList();
                if (cmmdtyList == null || cmmdtyList.isEmpty()) {
                    return;
                }

                updatePreSaleShopInfo(shopInfoList, cmmdtyList);
            }

        } else {
            llPickShopInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * 预售数据展示的处理
     *
     */
    private void dealNewPreSaleShopInfo(List<Cart2ShopInfosResponse> shopInfoList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList}, this, changeQuickRedirect, false, 86489, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // rvPreSale is shown first; combainPreProduct may then switch to lvsingle when only one
        // group results.
        rvPreSale.setVisibility(View.VISIBLE);
        llPickShopInfoView.setVisibility(View.GONE);
        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }
        int size = shopInfoList.size();
        if (size >= mPosition + 1) {
            Cart2ShopInfosResponse shopInfo = shopInfoList.get(mPosition);
            if (shopInfo == null) {
                return;
            }
            List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfo.getCmmdtyList();
            if (cmmdtyList == null || cmmdtyList.isEmpty()) {
                return;
            }
            // The header is filled before grouping, so logo and name are set even when
            // combainPreProduct builds no group.
            updateNewPreSaleShopInfo(shopInfoList, cmmdtyList);
            // 新预售合并同类商品方法
            combainPreProduct(shopInfo);
        }
    }

    /**
     * 更新预售店铺信息
     *
     */
    public void updatePreSaleShopInfo(List<Cart2ShopInfosResponse> shopInfoList, List<Cart2CmmdtyInfoItemsResponse> cmmdtyList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList, cmmdtyList}, this, changeQuickRedirect, false, 86490, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the single pre-sale card from the first item only, and wires the plus and minus
        // controls with values read in this bind.
        if (mPresenter == null) {
            return;
        }

        if (shopInfoList == null || shopInfoList.isEmpty() || cmmdtyList == null || cmmdtyList.isEmpty()) {
            return;
        }

        Cart2ShopInfosResponse shopInfo = shopInfoList.get(mPosition);
        if (shopInfo == null) {
            return;
        }
        // 店铺信息
        Meteor.with(mContext).loadImage(shopInfo.getLogoUrl(), ivShopLogo, mResources.getColor(R.color.pub_color_F0F0F0));
        tvShopName.setText(shopInfo.getStoreName());

        shopInfo.getStoreOrigin();
        shopInfo.getDeliveryType();

        Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem = cmmdtyList.get(0);
        if (cmmdtyInfoItem == null) {
            return;
        }

        Cart2MainCmmdtyHeadInfoResponse mainCommodityInfoHeader = cmmdtyInfoItem.getSettleCartDisplayMainCommodityInfoHeader();
        if (mainCommodityInfoHeader == null) {
            return;
        }

        Meteor.with(mContext).loadImage(PictureUrlUtils.withScheme(mainCommodityInfoHeader.getPicUrl()), ivPickPic, mContext.getResources().getColor(R.color.pub_color_F0F0F0));
        tvPickCmmdtyName.setText(mainCommodityInfoHeader.getCmmdtyName());

        // 最小数量
        if (PriceNumberUtils.toDoubleObject(mainCommodityInfoHeader.getStartCount()) > 1) {
            tvPickSaleNum.setText(mContext.getResources().getString(R.string.spc_min_quantity, mainCommodityInfoHeader.getStartCount()));
            tvPickSaleNum.setVisibility(View.VISIBLE);
        } else {
            tvPickSaleNum.setVisibility(View.GONE);
        }
        // 最大数量
        if (PriceNumberUtils.toDoubleObject(mainCommodityInfoHeader.getLimitBuyNum()) > 0) {
            tvPickLimitNum.setText(mContext.getResources().getString(R.string.spc_max_quantity, mainCommodityInfoHeader.getLimitBuyNum()));
            tvPickLimitNum.setVisibility(View.VISIBLE);
        } else {
            tvPickLimitNum.setVisibility(View.GONE);
        }

        tvPickPrice.setText(mContext.getString(R.string.spc_price_flag, StringUtils.formatPrice1(mainCommodityInfoHeader.getSalesPrice())));
        tvPickQuity.setText(TextUtils.isEmpty(mainCommodityInfoHeader.getCmmdtyQty()) ? "0" : mainCommodityInfoHeader.getCmmdtyQty());

        // The remaining quantity is colored at its first occurrence in the formatted text. If the
        // template holds the same digits earlier, those are colored instead; if the text is not
        // found, the plain string is shown.
        if (!TextUtils.isEmpty(mainCommodityInfoHeader.getRemanentQty())) {
            tvremanent.setVisibility(View.VISIBLE);
            String text = String.format(mContext.getString(R.string.spc_store_up_inventory), mainCommodityInfoHeader.getRemanentQty());
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int start = text.indexOf(mainCommodityInfoHeader.getRemanentQty());
            if (start > -1) {
                int end = start + mainCommodityInfoHeader.getRemanentQty().length();
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_FF6600)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvremanent.setText(builder);
            } else {
                tvremanent.setText(text);
            }
        } else {
            tvremanent.setVisibility(View.GONE);
        }

        // 当前可购数
        double current = PriceNumberUtils.toDoubleObject(mainCommodityInfoHeader.getAvailableQty());

        double available = PriceNumberUtils.toDoubleObject(mainCommodityInfoHeader.getRemanentQty());
        double quantity = PriceNumberUtils.toDoubleObject(mainCommodityInfoHeader.getCmmdtyQty());

        // 产品数量
        if (quantity >= 99) {
            tvPickAdd.setEnabled(false);
            tvPickAdd.setImageResource(R.mipmap.ic_shopcart_add_disable_new);
        } else if ((quantity >= current && current > 0) || (quantity >= available && available > 0)) {
            tvPickAdd.setEnabled(false);
            tvPickAdd.setImageResource(R.mipmap.ic_shopcart_add_disable_new);
        } else {
            // 更新加减状态
            tvPickAdd.setEnabled(true);
            tvPickAdd.setImageResource(R.mipmap.ic_shopcart_add_enable);
        }

        // 库存不足提示
        if (quantity >= current && current > 0) {
            getInventoryStr(mainCommodityInfoHeader.getAvailableQty());
            tvPickInventory.setVisibility(View.VISIBLE);
        } else {
            tvPickInventory.setVisibility(View.GONE);
        }
        // 减号
        double min = PriceNumberUtils.toDoubleObject(mainCommodityInfoHeader.getStartCount());
        if (quantity <= 1 || (quantity <= min && min > 0)) {
            tvPickMinus.setEnabled(false);
            tvPickMinus.setImageResource(R.mipmap.ic_shopcart_minus_disable_new);
        } else {
            tvPickMinus.setEnabled(true);
            tvPickMinus.setImageResource(R.mipmap.ic_shopcart_minus_enable);
        }

        // 加减点击事件
        tvPickAdd.setOnClickListener(new View.OnClickListener() {
            // Plus sends OPT_SIGN[0] with the quantity and item number captured in this bind. The
            // presenter decides the new amount, because this handler does not check the limits
            // again.
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 86507, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mPresenter == null) {
                    return;
                }

                // 统计
                CartStatistics.onElementClick(StatisticsConstant.CART2_PLUS[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_PLUS[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_PLUS[0], StatisticsConstant.CART2_PLUS[2], StatisticsConstant.CART2_PLUS[3]);

                String mpId = mainCommodityInfoHeader.getItemNo();
                mPresenter.optPreSalesProduct(NormalConstant.CART2_SERVICE_PRODUCT_OPT_SIGN[0], mainCommodityInfoHeader.getCmmdtyQty(), mpId, "");
            }
        });

        tvPickMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86508, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mPresenter == null) {
                    return;
                }

                // 统计
                CartStatistics.onElementClick(StatisticsConstant.CART2_MINUS[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_MINUS[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_MINUS[0], StatisticsConstant.CART2_MINUS[2], StatisticsConstant.CART2_MINUS[3]);

                // Repeats the bind-time minus condition with the captured values, so no decrease
                // request is sent at the minimum.
                if (!(quantity <= 1 || (quantity <= min && min > 0))) {
                    String mpId = mainCommodityInfoHeader.getItemNo();
                    mPresenter.optPreSalesProduct(NormalConstant.CART2_SERVICE_PRODUCT_OPT_SIGN[1], mainCommodityInfoHeader.getCmmdtyQty(), mpId, "");
                }
            }
        });
    }

    /**
     * 更新预售店铺信息
     *
     */
    public void updateNewPreSaleShopInfo(List<Cart2ShopInfosResponse> shopInfoList, List<Cart2CmmdtyInfoItemsResponse> cmmdtyList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList, cmmdtyList}, this, changeQuickRedirect, false, 86491, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills only the shop logo and name; the grouped items are drawn by combainPreProduct.
        if (mPresenter == null) {
            return;
        }

        if (shopInfoList == null || shopInfoList.isEmpty() || cmmdtyList == null || cmmdtyList.isEmpty()) {
            return;
        }

        Cart2ShopInfosResponse shopInfo = shopInfoList.get(mPosition);
        if (shopInfo == null) {
            return;
        }
        // 店铺信息
        Meteor.with(mContext).loadImage(shopInfo.getLogoUrl(), ivShopLogo, mResources.getColor(R.color.pub_color_F0F0F0));
        tvShopName.setText(shopInfo.getStoreName());
    }

    /**
     * 更新店铺信息
     *
     */
    public void updateShopInfo(List<Cart2ShopInfosResponse> shopInfoList, List<Cart2CmmdtyInfoItemsResponse> cmmdtyList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList, cmmdtyList}, this, changeQuickRedirect, false, 86492, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets logo, name, total count and the picture strip for non-pre-sale shops. The count
        // text runs the shop's cmmdtyCount string through PriceNumberUtils.toCount.
        if (mPresenter == null) {
            return;
        }

        if (shopInfoList == null || shopInfoList.isEmpty() || cmmdtyList == null || cmmdtyList.isEmpty()) {
            return;
        }

        Cart2ShopInfosResponse shopInfo = shopInfoList.get(mPosition);
        if (shopInfo == null) {
            return;
        }

        String cmmdtyCount = shopInfo.getCmmdtyCount();
        shopInfo.getStoreOrigin();
        shopInfo.getDeliveryType();

        // 店铺信息
        Meteor.with(mContext).loadImage(shopInfo.getLogoUrl(), ivShopLogo, mResources.getColor(R.color.pub_color_F0F0F0));
        tvShopName.setText(shopInfo.getStoreName());
        tvGoodsNum.setText(mResources.getString(R.string.spc_all_quatity, String.valueOf(PriceNumberUtils.toCount(cmmdtyCount))));

        if (mCart2CmmdtysPicAdapter != null) {
            mCart2CmmdtysPicAdapter.setData(cmmdtyList);
        }
    }

    private void dealPurchaseVipInfo(List<Cart2ShopInfosResponse> shopInfoList) {
        if (PatchProxy.proxy(new Object[]{shopInfoList}, this, changeQuickRedirect, false, 86493, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        if (shopInfoList == null || shopInfoList.isEmpty() || shopInfoList.size() < mPosition + 1) {
            return;
        }

        // Hidden first, so any case that does not reach updateVipPurchase ends with the VIP block
        // hidden.
        llPurchaseVip.setVisibility(View.GONE);

        String orgin = shopInfoList.get(mPosition).getStoreOrigin();

        if (NormalConstant.STORE_ORGIN[0].equals(orgin)) {// ebuy仓库
            if (shopInfoList == null || shopInfoList.isEmpty()) {
                mPresenter.setmBuyVipFlag(NormalConstant.BUY_VIP_FLAG[1]);
                updateVipPurchase();
                return;
            }

            Cart2ShopInfosResponse shopInfoResponse = shopInfoList.get(mPosition);
            if (shopInfoResponse == null) {
                mPresenter.setmBuyVipFlag(NormalConstant.BUY_VIP_FLAG[1]);
                updateVipPurchase();
                return;
            }

            String buyVipFlag = shopInfoResponse.getBuyVipFlag();
            String vipToSavePriceDesc = shopInfoResponse.getVipToSavePriceDesc();
            String vipToDeliveryFreeFareDesc = shopInfoResponse.getVipToDeliveryFreeFareDesc();

            // Only a BUY_VIP_FLAG[0] value is copied to the presenter; any other value leaves the
            // presenter's earlier flag in place.
            if (NormalConstant.BUY_VIP_FLAG[0].equals(buyVipFlag)) {
                mPresenter.setmBuyVipFlag(buyVipFlag);
            }

            // Empty descriptions are not written, so the presenter keeps any description set by an
            // earlier bind.
            if (!TextUtils.isEmpty(vipToSavePriceDesc)) {
                mPresenter.setVipToSavePriceDesc(vipToSavePriceDesc);
            }

            if (!TextUtils.isEmpty(vipToDeliveryFreeFareDesc)) {
                mPresenter.setVipToDeliveryFreeFareDesc(vipToDeliveryFreeFareDesc);
            }

            updateVipPurchase();
        } else if (NormalConstant.STORE_ORGIN[1].equals(orgin)) {// o2o
            llPurchaseVip.setVisibility(View.GONE);
        }

    }

    private void updateVipPurchase() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 86494, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the VIP flag and descriptions from the presenter rather than from the shop, and
        // the paid number from the current cart header, which stays empty when any level is
        // missing.
        if (mPresenter == null) {
            return;
        }

        Cart2QueryResponse cart2Info = mPresenter.getCart2Info();
        String paidNo = "";
        if (cart2Info != null) {
            Cart2QueryDataResponse resultData = cart2Info.getResultData();
            if (resultData != null) {
                Cart2HeadInfoResponse shoppingCartHeader = resultData.getShoppingCartHeader();
                if (shoppingCartHeader != null) {
                    paidNo = shoppingCartHeader.getPaidNo();
                }
            }
        }

        String vipToSavePriceDesc = mPresenter.getVipToSavePriceDesc();
        String vipToDeliveryFreeFareDesc = mPresenter.getVipToDeliveryFreeFareDesc();
        String buyVipFlag = mPresenter.getmBuyVipFlag();

        Cart2PurchaseDataResponse mCart2PurchaseDataResponse = mPresenter.getmCart2PurchaseDataResponse();
        // The block is shown only with flag BUY_VIP_FLAG[0] and at least one package in the
        // presenter's purchase data.
        if (NormalConstant.BUY_VIP_FLAG[0].equals(buyVipFlag) && mCart2PurchaseDataResponse != null && mCart2PurchaseDataResponse.getSuperMemberPackageList() != null && mCart2PurchaseDataResponse.getSuperMemberPackageList().size() > 0) {
            llPurchaseVip.setVisibility(View.VISIBLE);

            tvVipOff.setVisibility(TextUtils.isEmpty(vipToSavePriceDesc) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(vipToSavePriceDesc)) {

                // 高亮"省"字之后的金额部分
                int x = vipToSavePriceDesc.indexOf("省");
                String subStr = "";
                int length = vipToSavePriceDesc.length();
                if ((x + 1) <= length) {
                    subStr = vipToSavePriceDesc.substring(x + 1, length);
                }

                if (TextUtils.isEmpty(subStr)) {
                    tvVipOff.setText(vipToSavePriceDesc);
                } else {
                    getPurchaseStr(vipToSavePriceDesc, subStr);
                }
            }

            tvVipDelivery.setText(vipToDeliveryFreeFareDesc);
            tvVipDelivery.setVisibility(TextUtils.isEmpty(vipToDeliveryFreeFareDesc) ? View.GONE : View.VISIBLE);

            // Selection -1 disables the box and leaves its checked state unchanged. Any other
            // selection enables and checks it.
            if (mCart2PurchaseVipAdapter != null) {
                int mSelected = mCart2PurchaseVipAdapter.getmSelected();
                if (mSelected == -1) {
                    // 未完成购买
                    cbCheckVipAgree.setEnabled(false);
                } else {
                    // 已购买
                    cbCheckVipAgree.setEnabled(true);
                    cbCheckVipAgree.setChecked(true);
                }

                mCart2PurchaseVipAdapter.setData((mCart2PurchaseDataResponse == null ? null : mCart2PurchaseDataResponse.getSuperMemberPackageList()), paidNo);
            }
        } else {
            llPurchaseVip.setVisibility(View.GONE);
        }

    }

    /**
     * 费用信息的处理
     *
     */
    private void dealFeeInfo(Cart2HeadInfoResponse shopInfoHeader, List<Cart2ShopInfosResponse> shopInfoList) {

        if (PatchProxy.proxy(new Object[]{shopInfoHeader, shopInfoList}, this, changeQuickRedirect, false, 86495, new Class[]{Cart2HeadInfoResponse.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (shopInfoList == null || shopInfoList.isEmpty()) {
            return;
        }
        if (shopInfoList.size() < mPosition + 1) {
            return;
        }

        Cart2ShopInfosResponse shopInfo = shopInfoList.get(mPosition);
        if (shopInfo == null) {
            return;
        }

        String totalAmount = shopInfo.getTotalAmount();
        String promotionMoney = (shopInfoHeader == null) ? "" : shopInfoHeader.getPromotionAmount();
        String servicesFare = shopInfo.getBoxFee();
        String deliveryFare = shopInfo.getStoreDeliveryFare();
        String freightInsuranceMsg = (shopInfoHeader == null) ? "" : shopInfoHeader.getFreightInsuranceMsg();

        String vipToSavePrice = shopInfo.getVipDiffPrice();
        String storeOrgin = shopInfo.getStoreOrigin();
        shopInfo.getContinuedFare();

        updateFeeInfo(shopInfo, freightInsuranceMsg, totalAmount, servicesFare, deliveryFare, promotionMoney, vipToSavePrice, storeOrgin);
    }

    /**
     * 更新费用信息
     *
     */
    private void updateFeeInfo(Cart2ShopInfosResponse shopInfoResponse, String freightInsuranceMsg, String totalAmount, String servicesFare, String deliveryFare, String promotionMoney, String vipToSavePrice, String storeOrgin) {

        if (PatchProxy.proxy(new Object[]{
                shopInfoResponse, freightInsuranceMsg, totalAmount, servicesFare, deliveryFare, promotionMoney, vipToSavePrice, storeOrgin}, this, changeQuickRedirect, false, 86496, new Class[]{Cart2ShopInfosResponse.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Row order: total always comes first. Then the service fee when above 0, the delivery fee
        // unless the order is self-help, freight insurance when present, and the promotion when
        // PriceNumberUtils.toDoubleObject gives a value above 0.
        List<Cart2FeeInfoModel> mList = new ArrayList<>();
        // For a normal order with total 30, box fee 2, delivery 5, no insurance and promotion 3,
        // the rows are total, service fee, delivery with its continued fare, and promotion.
        mList.add(new Cart2FeeInfoModel(mResources.getString(R.string.spc_total_amount), StringUtils.formatPrice1(totalAmount), vipToSavePrice, true));
        if (!TextUtils.isEmpty(servicesFare) && StringUtils.parserDouble(servicesFare) > 0) {
            mList.add(new Cart2FeeInfoModel(mResources.getString(R.string.spc_service_fee), StringUtils.formatPrice1(servicesFare), "", false));
        }
        if (!mPresenter.isSelfHelpOrderCmmdty()) {
            // The delivery row is added for every non-self-help order, even when the fare string
            // is empty, and carries the shop's continued fare for the adapter.
            Cart2FeeInfoModel model = new Cart2FeeInfoModel(mResources.getString(R.string.spc_transport_fee), StringUtils.formatPrice1(deliveryFare), "", true);
            model.setContinuedFare(shopInfoResponse.getContinuedFare());
            mList.add(model);
        }
        if (!TextUtils.isEmpty(freightInsuranceMsg)) {
            mList.add(new Cart2FeeInfoModel(mResources.getString(R.string.spc_transport_freight), freightInsuranceMsg, "", true));
        }

        if (PriceNumberUtils.toDoubleObject(promotionMoney) > 0) {

            Cart2FeeInfoModel promotionModel = new Cart2FeeInfoModel(mResources.getString(R.string.spc_promotionamount_amount), StringUtils.formatPrice1(promotionMoney), "", false);
            promotionModel.setPromotion(true);
            mList.add(promotionModel);
        }

        // The adapter also receives the tab switch, the store origin, the shop entry and the
        // presenter's store and discount delivery fares to decide how each row is drawn.
        if (mCart2FeeInfoAdapter != null && mPresenter != null) {
            mCart2FeeInfoAdapter.setmSwitchTab(mPresenter.getmTabSwitch());
            mCart2FeeInfoAdapter.setData(mList, storeOrgin, shopInfoResponse, mPresenter.getStoreDeliveryFare(), mPresenter.getDiscountDeliveryFare());
        }
    }

    /**
     * 处理超级会员操作
     *
     */
    private void dealOptMemProduct(String packageId, String state, String packageType) {
        if (PatchProxy.proxy(new Object[]{packageId, state, packageType}, this, changeQuickRedirect, false, 86497, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Statistics are sent only for a tick with package type PACKAGE_TYPE[0], [1] or [2], each
        // to its own event. A cancel sends none here.
        if (NormalConstant.VIP_TICK[0].equals(state)) {
            // 勾选
            if (NormalConstant.PACKAGE_TYPE[0].equals(packageType)) {
                CartStatistics.onElementClick(StatisticsConstant.CART2_VIP_PURCHASE_CHECK_DAY[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_CHECK_DAY[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_CHECK_DAY[0], StatisticsConstant.CART2_VIP_PURCHASE_CHECK_DAY[2], StatisticsConstant.CART2_VIP_PURCHASE_CHECK_DAY[3]);
            } else if (NormalConstant.PACKAGE_TYPE[1].equals(packageType)) {
                CartStatistics.onElementClick(StatisticsConstant.CART2_VIP_PURCHASE_CHECK_MONTH[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_CHECK_MONTH[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_CHECK_MONTH[0], StatisticsConstant.CART2_VIP_PURCHASE_CHECK_MONTH[2], StatisticsConstant.CART2_VIP_PURCHASE_CHECK_MONTH[3]);
            } else if (NormalConstant.PACKAGE_TYPE[2].equals(packageType)) {
                CartStatistics.onElementClick(StatisticsConstant.CART2_VIP_PURCHASE_CHECK_YEAR[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_CHECK_YEAR[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_VIP_PURCHASE_CHECK_YEAR[0], StatisticsConstant.CART2_VIP_PURCHASE_CHECK_YEAR[2], StatisticsConstant.CART2_VIP_PURCHASE_CHECK_YEAR[3]);
            }
        }

        if (mPresenter == null) {
            return;
        }
        // Both tick and cancel end here, with the package id and state handed to the presenter for
        // the purchase change.
        mPresenter.setModifyPurchaseParams(packageId, state);
    }

    /**
     * Given to the picture-strip adapter. A tap on any picture opens the goods list for this shop,
     * with the same checks as the header handlers.
     */
    public class MyCmmdtysClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86510, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mPresenter == null) {
                return;
            }
            Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();

            if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                return;
            }
            List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

            if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                return;
            }
            IntentUtils.skipToCmmdtysList(mPresenter.getmSource(), mPresenter.getmAction(), mContext, merchantInfos.get(mPosition));
        }
    }

    private class MyOnOptDeliveryTimeListener implements OnOptDeliveryTimeListener {

        @Override
        public void optDelivertTime(String timeStandard, String deliverySiteCode, String postponeDay, String timeStandardDesc) {

            if (PatchProxy.proxy(new Object[]{
                    timeStandard, deliverySiteCode, postponeDay, timeStandardDesc}, this, changeQuickRedirect, false, 86513, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            // The dialog is dismissed before the presenter check, so it closes even when no
            // presenter is set.
            if (mCart2ArriveTimeDialog != null) {
                mCart2ArriveTimeDialog.dismiss();
            }

            if (mPresenter == null) {
                return;
            }
            // Saves the postpone day and delivery site code chosen for a STORE_ORGIN[0] shop.
            mPresenter.setSaveTimeParams(postponeDay, deliverySiteCode);
        }
    }

    // ebuy配送物流企业模块配送信息
    private class MyOnDeliveryListener implements OnDeliveryListener {

        @Override
        public void onDeleveryItemClick(int position, Cart2ShopInfosResponse shopInfo) {

            if (PatchProxy.proxy(new Object[]{position, shopInfo}, this, changeQuickRedirect, false, 86511, new Class[]{Integer.TYPE, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
                return;
            }

            if (mPresenter == null) {
                return;
            }
            List<Cart2ShopInfosResponse> remixShopInfos = mPresenter.getmRemixShopInfos();
            // Returns when DoubleTapGuard.isDoubleTap() is true or when the group is missing.
            if (DoubleTapGuard.isDoubleTap() || shopInfo == null) {
                return;
            }
            if (mTimeSelectDialog == null) {
                mTimeSelectDialog = new Cart2ArriveTimeDialog(mContext, new EbuyOnOptDeliveryTimeListener());
            }
            // 防止用户多次点击，弹出多个dialog
            if (mTimeSelectDialog.isShowing()) {
                return;
            }
            List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfo.getCmmdtyList();
            if (cmmdtyList == null || cmmdtyList.isEmpty()) {
                return;
            }

            Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem = cmmdtyList.get(0);
            if (cmmdtyInfoItem == null) {
                return;
            }
            Cart2ArrivalTimeInfos availableTime = cmmdtyInfoItem.getAvailableTime();
            // An empty string is passed when the group's first item has no time set; the dialog
            // still receives the null set.
            String originArrivalTime = availableTime != null ? availableTime.getSelectedArrivalTime() : "";

            String shopServiceType = shopInfo.getShopServiceType();
            // The dialog is told STORE_ORGIN[1] here, unlike the pre-sale listener, which passes
            // STORE_ORGIN[0].
            mTimeSelectDialog.setArrivalTime(availableTime, NormalConstant.STORE_ORGIN[1], originArrivalTime, shopServiceType);
            mTimeSelectDialog.showUi();
            // 更新时间
            mTimeSelectDialog.show();

            // The position is always stored, but the selected shop is updated only when it is in
            // range. Position 2 with two groups stores the position and keeps the previous shop.
            if (remixShopInfos != null) {
                mPresenter.setmSelectedTimePosition(position);
                if (position >= 0 && position < remixShopInfos.size()) {
                    mPresenter.setmSelectedShopInfo(remixShopInfos.get(position));
                }
            }
        }
    }

    /**
     * ebuy/o2o 配送粗略信息期望到达时分秒项监听事件
     */
    private class EbuyOnOptDeliveryTimeListener implements OnOptDeliveryTimeListener {

        @Override
        public void optDelivertTime(String arriveTime, String transportArea, String sbShowArriveTime, String originArriveTime) {

            if (PatchProxy.proxy(new Object[]{
                    arriveTime, transportArea, sbShowArriveTime, originArriveTime}, this, changeQuickRedirect, false, 86509, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            // Dismisses the shared mTimeSelectDialog, whichever listener created it last.
            if (mTimeSelectDialog != null) {
                mTimeSelectDialog.dismiss();
            }

            if (mPresenter == null) {
                return;
            }

            // arriveTime is saved as the real arrival time and originArriveTime as the selected
            // time; the save parameters are then built from arriveTime alone.
            mPresenter.setmSelectedArrivalRealTime(arriveTime);
            mPresenter.setmSelectedArrivalTime(originArriveTime);
            mPresenter.setSaveTimeParams1(arriveTime);
        }
    }

    private class MyOnDeliveryPicListener implements OnDeliveryPicListener {

        @Override
        public void onDeleveryPicClick() {

            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 86512, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }

            // Same navigation as MyCmmdtysClickListener, used for picture taps inside
            // mDeliveryAdapter rows.
            if (mPresenter == null) {
                return;
            }
            Cart2QueryResponse modeQueryInfo = mPresenter.getCart2Info();

            if (modeQueryInfo == null || modeQueryInfo.getResultData() == null) {
                return;
            }
            List<Cart2ShopInfosResponse> merchantInfos = modeQueryInfo.getResultData().getMerchantInfos();

            if (merchantInfos == null || merchantInfos.isEmpty() || merchantInfos.size() < mPosition + 1) {
                return;
            }
            IntentUtils.skipToCmmdtysList(mPresenter.getmSource(), mPresenter.getmAction(), mContext, merchantInfos.get(mPosition));
        }
    }

    /**
     * Lets the VIP adapter's package choice go through dealOptMemProduct, the same path the
     * checkbox cancel uses.
     */
    private class MyOnOptMemberProductListener implements OnOptMemberProductListener {

        @Override
        public void optMemProduct(String packageId, String state, String packageType) {
            if (PatchProxy.proxy(new Object[]{packageId, state, packageType}, this, changeQuickRedirect, false, 86514, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            dealOptMemProduct(packageId, state, packageType);
        }
    }

    // 预售商品的时间选择功能
    private class MyPreSaleOnDeliveryListener implements OnDeliveryListener {

        @Override
        public void onDeleveryItemClick(int position, Cart2ShopInfosResponse shopInfo) {

            if (PatchProxy.proxy(new Object[]{position, shopInfo}, this, changeQuickRedirect, false, 86515, new Class[]{Integer.TYPE, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
                return;
            }

            if (mPresenter == null) {
                return;
            }
            List<Cart2ShopInfosResponse> remixShopInfos = mPresenter.getmRemixShopInfos();
            if (DoubleTapGuard.isDoubleTap() || shopInfo == null) {
                return;
            }
            mTimeSelectDialog = new Cart2ArriveTimeDialog(mContext, new PreOnOptDeliveryTimeListener());
            List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfo.getCmmdtyList();
            if (cmmdtyList == null || cmmdtyList.isEmpty()) {
                return;
            }
            Cart2CmmdtyInfoItemsResponse cmmdtyInfoItem = cmmdtyList.get(0);
            if (cmmdtyInfoItem == null) {
                return;
            }
            Cart2ArrivalTimeInfos availableTime = cmmdtyInfoItem.getAvailableTime();
            if (availableTime == null) {
                return;
            }
            String originArrivalTime = availableTime.getSelectedOriginalArrivalTime();

            String shopServiceType = shopInfo.getShopServiceType();

            mTimeSelectDialog.setArrivalTime(availableTime, NormalConstant.STORE_ORGIN[0], originArrivalTime, shopServiceType);
            // The dialog layout is chosen by whether the presenter's tab switch equals
            // HAS_SAVED_METHOD[1]; every other value uses HAS_SAVED_METHOD[0].
            if (NormalConstant.HAS_SAVED_METHOD[1].equals(mPresenter.getmTabSwitch()))
                mTimeSelectDialog.showUi(NormalConstant.HAS_SAVED_METHOD[1]);
            else mTimeSelectDialog.showUi(NormalConstant.HAS_SAVED_METHOD[0]);
            mTimeSelectDialog.show();

            // As in MyOnDeliveryListener, the position is stored even when it falls outside the
            // presenter's group list.
            if (remixShopInfos != null) {
                mPresenter.setmSelectedTimePosition(position);
                if (position >= 0 && position < remixShopInfos.size()) {
                    mPresenter.setmSelectedShopInfo(remixShopInfos.get(position));
                }
            }
        }

    }

    private class MyPreSaleOnDeliveryPicListener implements OnPreDeliveryPicListener {

        @Override
        public void onPreDeleveryPicClick(Cart2ShopInfosResponse shopInfo) {

            if (PatchProxy.proxy(new Object[]{shopInfo}, this, changeQuickRedirect, false, 86516, new Class[]{Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
                return;
            }

            // Opens the goods list for the tapped group's own shop entry, not the merchant entry
            // at mPosition.
            IntentUtils.skipToCmmdtysList(mPresenter.getmSource(), mPresenter.getmAction(), mContext, shopInfo);
        }
    }

    private class PreOnOptDeliveryTimeListener implements OnOptDeliveryTimeListener {

        @Override
        public void optDelivertTime(String originalArrivalTime, String arrivalTimeInterval, String showArrivalTimeDesc, String selectArrivalTimeDesc) {
            if (PatchProxy.proxy(new Object[]{originalArrivalTime, arrivalTimeInterval, showArrivalTimeDesc, selectArrivalTimeDesc}, this, changeQuickRedirect, false, 86517, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mTimeSelectDialog != null) {
                mTimeSelectDialog.dismiss();
            }

            if (mPresenter == null) {
                return;
            }
            // Reuses setSaveTimeParams, the method MyOnOptDeliveryTimeListener uses, here with the
            // display description and the time interval.
            mPresenter.setSaveTimeParams(showArrivalTimeDesc, arrivalTimeInterval);
        }
    }

    /**
     * 展示库存数量
     *
     */
    private void getInventoryStr(String cmmdtyQty) {
        if (PatchProxy.proxy(new Object[]{cmmdtyQty}, this, changeQuickRedirect, false, 86498, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null becomes an empty string before PriceNumberUtils.toInt. The integer text is inserted
        // into the hint and colored at its first occurrence.
        cmmdtyQty = TextUtils.isEmpty(cmmdtyQty) ? "" : cmmdtyQty;
        String text = String.valueOf(PriceNumberUtils.toInt(cmmdtyQty));

        String fullText = mContext.getResources().getString(R.string.spc_only_remind_product, text);

        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(fullText);
        int start = fullText.indexOf(text);
        if (start > -1) {

            int end = start + text.length();
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_F23030)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPickInventory.setText(mSpannableStringBuilder);
        } else {
            tvPickInventory.setText(fullText);
        }

    }

    private void getPurchaseStr(String vipToSavePriceDesc, String subStr) {

        if (PatchProxy.proxy(new Object[]{vipToSavePriceDesc, subStr}, this, changeQuickRedirect, false, 86499, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Colors the first occurrence of subStr inside the description. Falls back to plain text
        // when it is not found.
        subStr = TextUtils.isEmpty(subStr) ? "" : subStr;
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(vipToSavePriceDesc);
        int start = vipToSavePriceDesc.indexOf(subStr);
        if (start > -1) {
            int end = start + subStr.length();
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_FF5500)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvVipOff.setText(mSpannableStringBuilder);
        } else {
            tvVipOff.setText(vipToSavePriceDesc);
        }

    }
}
