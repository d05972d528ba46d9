/*
 * Turns a list of ChildGoodsModel entries into RecyclerView cards. Each card shows a picture, a
 * name, a price block, up to three promotion tags and corner labels, and then either a plus/minus
 * quantity stepper, a spec button, a service-buy or pre-sale button, or a grey unavailable
 * overlay. setResultList replaces or extends the shared list, and each bind resets the card and
 * renders it through showRecommend when isRecommend is set, or through showXDCommon followed by
 * status checks otherwise. Stepper taps work out a new quantity and call onPlusGood or
 * onSubtractGood, which post fastjson request bodies through the ShopcartService given to
 * setShopcartService and report loading and results to the CollectBillsAddShopCartListener.
 * setShopcartService has to be called before any stepper tap can start a request, because
 * mShopcartService starts as null.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.msd.buscps.pic.SBLabelView;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.service.config.PublicContants;
import com.mivaro.mobile.msd.service.member.MemberService;
import com.mivaro.mobile.msd.service.trans.ShopcartService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.ChildGoodsModel;
import moblie.msd.transcart.cart1.model.DeleteShopCartGoods;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.ShopCartGoods;
import moblie.msd.transcart.cart1.model.ShopCartGoodsBaseInfo;
import moblie.msd.transcart.cart1.presenter.CollectBillsAddShopCartListener;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.GoodsLabelUtils;
import moblie.msd.transcart.cart1.utils.UomStatickUtils;

/**
 * One ViewHolder type serves every row. Holders are recycled, so each bind has to set or reset
 * every view whose state a branch may change; a view turned on for one product stays on for the
 * next unless onBindViewHolder, hideAllButton or a render method turns it off again.
 */
public class PolymerizationCollectBillsAdapter extends RecyclerView.Adapter<PolymerizationCollectBillsAdapter.ViewHolder> {
    /**
     * Backing list, created empty and never reassigned. setResultList fills it by clear/addAll,
     * and getResultList returns this same instance, so edits made by a caller change what the
     * adapter shows without any notify call.
     */
    private List<ChildGoodsModel> mGroupGoodsModel = new ArrayList<>();
    private Context mContext;

    /**
     * Receives every user action and every network phase (loading, login check, spec click, coupon
     * refresh). The click handlers call it without a null check, so the constructor must be given
     * a non-null listener.
     */
    private CollectBillsAddShopCartListener mAddShopCartListener;


    /**
     * Plain view cache. The constructor only stores the item view; every field stays null until
     * onCreateViewHolder assigns it with findViewById, so binding code may only touch a holder
     * that went through onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imGoodsPic;
        /**
         * The empty-state text and its background view are always shown, hidden or made invisible
         * together, and the text is set from a string resource by whichever branch turned them on.
         */
        TextView tvStoreSellEmpty, tvStoreSellEmptyBg;

        RelativeLayout llRoot;

        TextView tvGoodName;
        TextView tvGoodApplauseRate, tvSaleCountMonth;
        TextView tvGoodPrice;
        TextView tvActivityPrice;
        TextView tvSpecActivityGoodPrice, tvSpecGoodPrice;
        TextView tvSpecVipPrice;
        RelativeLayout rlSpcShopcart;
        TextView tvStoreSpecs, tvStoreSpecsNum;
        TextView tvServiceBuy;
        TextView tvStoreInventory;
        LinearLayout llGoodOption;
        CircleImageView ivGoodMiss;
        TextView tvShopCount;
        CircleImageView ivGoodAdd;
        RelativeLayout llGoodContainer;

        /**
         * Grey cover over a product that cannot be bought. The status branches in
         * onBindViewHolder, showRecommend and showErrorCode make it VISIBLE, and hideAllButton
         * sets it GONE.
         */
        RelativeLayout llGayContainer;

        /**
         * Footer below the final row, shown only on the last position when mIsLastPage is "1".
         */
        RelativeLayout rlLastBttom;

        RelativeLayout rlVipPrice;

        TextView tvVipPrice;

        RelativeLayout rlShopGroupRoot;

        /**
         * rlPriceTop holds the VIP-style price row (activity price plus VIP price), and
         * llPriceBttom holds the regular row with an optional struck-through original price. The
         * render methods show at most one of the two, and hide both when the price is empty.
         */
        LinearLayout rlPrice, rlPriceTop;
        TextView tvNewPersonTopTag,tvNewPersonBottomTag;

        TextView tvSpace;
        LinearLayout llPriceBttom;
        TextView tvActivityPriceBttom;
        TextView tvSpecActivityGoodPriceBtoom,tvGoodPriceBttom, tvSpecGoodPriceBttom;


        LinearLayout llPriceLayout;

        SBLabelView icon_brand;

        /**
         * Three tag slots filled by setLabel from the first three TagDto entries. Each slot has a
         * paired commission view that is used only for the comma-split commission tag type.
         */
        TextView promotion_tag_first,promotion_tag_second,promotion_tag_third;
        TextView promotion_tag_first_commission,promotion_tag_second_commission,promotion_tag_third_commission;

        TextView tvJbDiscount;

        /**
         * Five corner label images, reset to GONE on every bind and handed to
         * GoodsLabelUtils.showLabelPosi in this order: left top, right top, left bottom, right
         * bottom, bottom.
         */
        ImageView imLabelLeftTop, imLabelRightTop, imLabelLeftBttom, imLabelRightBttom, imLabelBttom;
        TextView tvPreSaleBuy;

        ImageView mIvArriveHomeVip;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Lower bound of the stepper. A decrease that would go below it is clamped to it, and
     * setGoodsNumber hides the minus button and count whenever the count is not above it.
     */
    private int minValue = 0;
    /**
     * Upper bound for the plus button. Example: count 98 with a multiple-buy step of 5 gives 103,
     * which is clamped to 99.
     */
    private int maxValue = 99;

    private LayoutInflater inflater;
    /**
     * "1" means the server reported the final page. onBindViewHolder calls equals on this field,
     * so setResultList and setIsLastPage must not pass null.
     */
    private String mIsLastPage = "0";

    /**
     * Null until setShopcartService is called; onPlusGood and onSubtractGood call it directly once
     * the login check passes.
     */
    private ShopcartService mShopcartService;

    /**
     * Chooses the render path for every row: true sends rows through showRecommend, false through
     * showXDCommon plus the on-sell and status checks. Changing it takes effect only at the next
     * bind.
     */
    private boolean isRecommend = false;

    /**
     * String resource for the empty-state text when existFlag is "0". Each bind resets it to
     * spc_store_sell_empty, and showXDCommon sets it to -1 when the price is empty, which makes
     * that overlay branch hide the text. It is shared by all rows, so it only carries a value from
     * showXDCommon to the checks later in the same bind.
     */
    private int noGoodsResource = R.string.spc_store_sell_empty;

    // 以下字段用于打点
    private String mRequestUrl;
    /**
     * Request URL and trace id of the last page passed to setResultList; uomStatInf reports them
     * with each unavailability event and sends an empty string when they are null or empty.
     */
    private String mTraceId;
    /**
     * Read once in the constructor and left null when the IP service or its info is missing.
     * getErrorMsg concatenates it into descriptions, where a null value turns into the text
     * "null".
     */
    private String mPoiCode;

    /**
     * When true, showXDCommon keeps the service-buy button GONE even for products that would
     * otherwise show it.
     */
    private boolean mFromCart2 = false;

    /**
     * Looked up by ARouter path and possibly null; every use checks it for null before calling
     * obtainNewPlayerFlag, which controls the new-customer price tags.
     */
    MemberService mMemberService;

    /**
     * Only stores the flag; visible rows change only when they are bound again.
     */
    public void setmFromCart2(boolean fromCart2) {
        this.mFromCart2 = fromCart2;
    }

    /**
     * Resolves the member and IP services once, so the POI code does not follow location changes
     * made after the adapter is created.
     */
    public PolymerizationCollectBillsAdapter(Context context, LayoutInflater inflater, CollectBillsAddShopCartListener addShopCartListener) {
        mMemberService = (MemberService)ARouter.getInstance().build("/member/memberService").navigation();
        this.mContext = context;
        this.inflater = inflater;
        this.mAddShopCartListener = addShopCartListener;
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        // requestIPInfo is called twice, once for the null check and once to read the POI id, and
        // it is read only when both the service and its info are present.
        if (ipService != null && ipService.requestIPInfo() != null) {
            mPoiCode = ipService.requestIPInfo().getPoiId();
        }

    }


    /**
     * When isFresh is false the new page is appended (20 rows plus a page of 20 gives 40), and
     * groupGoodsModels must then be non-null because ArrayList.addAll(null) throws. When isFresh
     * is true the list is cleared first and a null page leaves it empty. The URL and trace id are
     * replaced in both cases, so later reports carry the values of the most recent page, and
     * notifyDataSetChanged rebinds every row.
     */
    public void setResultList(List<ChildGoodsModel> groupGoodsModels, boolean isFresh, String isLastPage, String requestUrl, String traceId) {
        mIsLastPage = isLastPage;
        if (!isFresh) {
            mGroupGoodsModel.addAll(groupGoodsModels);
        } else {
            mGroupGoodsModel.clear();
            if (groupGoodsModels != null) {
                mGroupGoodsModel.addAll(groupGoodsModels);
            }
        }
        mRequestUrl = requestUrl;
        mTraceId = traceId;
        notifyDataSetChanged();
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }


    /**
     * Rebinds all rows so that the footer on the last row appears or disappears at once.
     */
    public void setIsLastPage(String isLastPage) {
        mIsLastPage = isLastPage;
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<ChildGoodsModel> getResultList() {
        return mGroupGoodsModel;
    }

    @Override
    public int getItemCount() {
        // Defensive count; the field is initialised at declaration and only cleared or appended to
        // inside this adapter.
        if (mGroupGoodsModel == null) {
            return 0;
        }
        return mGroupGoodsModel.size();
    }

    /**
     * The id is the position itself, so an item's id changes whenever rows are inserted or removed
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_* attributes on the XML root element are
        // ignored and the RecyclerView supplies default layout params.
        View itemView = inflater.inflate(R.layout.list_item_spc_collect_bills, null);
        ViewHolder groupHolder = new ViewHolder(itemView);
        // All findViewById lookups run once per holder here; later binds reuse these references
        // without another lookup.
        groupHolder.imGoodsPic = (ImageView) itemView.findViewById(R.id.im_goods_pic);
        groupHolder.tvStoreSellEmpty = (TextView) itemView.findViewById(R.id.tv_store_sell_empty);
        groupHolder.tvStoreSellEmptyBg = (TextView) itemView.findViewById(R.id.tv_store_sell_empty_bg);
        groupHolder.llRoot = (RelativeLayout) itemView.findViewById(R.id.ll_root);

        groupHolder.tvGoodName = (TextView) itemView.findViewById(R.id.tv_good_name);
        groupHolder.tvGoodApplauseRate = (TextView) itemView.findViewById(R.id.tv_good_applause_rate);
        groupHolder.tvSaleCountMonth = (TextView) itemView.findViewById(R.id.tv_sale_count_month);
        groupHolder.tvGoodPrice = (TextView) itemView.findViewById(R.id.tv_good_price);
        groupHolder.tvActivityPrice = (TextView) itemView.findViewById(R.id.tv_activity_price);
        groupHolder.tvSpecActivityGoodPrice = (TextView) itemView.findViewById(R.id.tv_spec_activity_good_price);
        groupHolder.tvSpecGoodPrice = (TextView) itemView.findViewById(R.id.tv_spec_good_price);

        groupHolder.tvSpecVipPrice = (TextView) itemView.findViewById(R.id.tv_spec_vip_price);

        groupHolder.rlSpcShopcart = (RelativeLayout) itemView.findViewById(R.id.rl_spc_shopcart_icon);
        groupHolder.tvStoreSpecs = (TextView) itemView.findViewById(R.id.tv_store_specs);
        groupHolder.tvStoreSpecsNum = (TextView) itemView.findViewById(R.id.tv_product_total_num);
        groupHolder.tvServiceBuy = (TextView) itemView.findViewById(R.id.tv_service_buy);
        groupHolder.tvStoreInventory = (TextView) itemView.findViewById(R.id.tv_store_inventory);
        groupHolder.llGoodOption = (LinearLayout) itemView.findViewById(R.id.ll_good_option);
        groupHolder.ivGoodMiss = (CircleImageView) itemView.findViewById(R.id.iv_good_miss);
        groupHolder.tvShopCount = (TextView) itemView.findViewById(R.id.tv_shop_count);
        groupHolder.ivGoodAdd = (CircleImageView) itemView.findViewById(R.id.iv_good_add);
        groupHolder.llGoodContainer = (RelativeLayout) itemView.findViewById(R.id.rl_good_container);
        groupHolder.llGayContainer = (RelativeLayout) itemView.findViewById(R.id.rl_gray_cantainer);
        groupHolder.rlLastBttom = (RelativeLayout) itemView.findViewById(R.id.rl_last_bttom);
        groupHolder.rlVipPrice = (RelativeLayout) itemView.findViewById(R.id.rl_vip_price);
        groupHolder.rlPrice = (LinearLayout)itemView.findViewById(R.id.rl_price);
        groupHolder.tvVipPrice = (TextView) itemView.findViewById(R.id.tv_vip_price);
        groupHolder.rlShopGroupRoot = (RelativeLayout) itemView.findViewById(R.id.rl_shop_group_root);
        groupHolder.rlPriceTop = (LinearLayout) itemView.findViewById(R.id.rl_price_top);
        groupHolder.tvNewPersonTopTag = (TextView) itemView.findViewById(R.id.tv_price_top_new_person_tag);
        groupHolder.tvNewPersonBottomTag = (TextView)itemView.findViewById(R.id.tv_price_bottom_new_person_tag);
        groupHolder.tvSpace = (TextView) itemView.findViewById(R.id.tv_space);
        groupHolder.llPriceBttom = (LinearLayout) itemView.findViewById(R.id.ll_price_bttom);
        groupHolder.tvActivityPriceBttom = (TextView) itemView.findViewById(R.id.tv_activity_price_bttom);
        groupHolder.tvSpecActivityGoodPriceBtoom = (TextView) itemView.findViewById(R.id.tv_spec_activity_good_price_btoom);
        groupHolder.tvGoodPriceBttom = (TextView) itemView.findViewById(R.id.tv_good_price_bttom);
        groupHolder.tvSpecGoodPriceBttom = (TextView) itemView.findViewById(R.id.tv_spec_good_price_bttom);
        groupHolder.llPriceLayout = (LinearLayout) itemView.findViewById(R.id.ll_price_layout);
        groupHolder.icon_brand = (SBLabelView) itemView.findViewById(R.id.icon_brand);
        groupHolder.tvJbDiscount = (TextView) itemView.findViewById(R.id.tv_jb_discount);
        groupHolder.promotion_tag_first = (TextView) itemView.findViewById(R.id.promotion_tag_first);
        groupHolder.promotion_tag_second = (TextView) itemView.findViewById(R.id.promotion_tag_second);
        groupHolder.promotion_tag_third = (TextView) itemView.findViewById(R.id.promotion_tag_third);
        groupHolder.promotion_tag_first_commission = (TextView) itemView.findViewById(R.id.promotion_tag_first_commission);
        groupHolder.promotion_tag_second_commission = (TextView) itemView.findViewById(R.id.promotion_tag_second_commission);
        groupHolder.promotion_tag_third_commission = (TextView) itemView.findViewById(R.id.promotion_tag_third_commission);
        groupHolder.imLabelLeftTop = (ImageView) itemView.findViewById(R.id.im_label_left_top);
        groupHolder.imLabelRightTop = (ImageView) itemView.findViewById(R.id.im_label_right_top);
        groupHolder.imLabelLeftBttom = (ImageView) itemView.findViewById(R.id.im_label_left_bottom);
        groupHolder.imLabelRightBttom = (ImageView) itemView.findViewById(R.id.im_label_right_bottom);
        groupHolder.imLabelBttom = (ImageView) itemView.findViewById(R.id.im_label_bottom);
        groupHolder.tvPreSaleBuy = (TextView) itemView.findViewById(R.id.tv_presale_buy);
        groupHolder.mIvArriveHomeVip = (ImageView)itemView.findViewById(R.id.iv_arrive_home_vip);
        return groupHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder groupHolder, final int position) {
        // Rejects positions outside the list, which can occur if a bind request arrives after the
        // list has shrunk.
        if (position < 0 || position >= mGroupGoodsModel.size()) {
            return;
        }

        // The brand icon and discount text are shown by showPromotionCoupon only in some cases, so
        // they are hidden first to drop whatever the recycled card showed last.
        groupHolder.icon_brand.setVisibility(View.GONE);
        groupHolder.tvJbDiscount.setVisibility(View.GONE);
        noGoodsResource = R.string.spc_store_sell_empty;

        final ChildGoodsModel childGoodsModel = mGroupGoodsModel.get(position);
        // A null entry returns after only the resets above, so the rest of the card keeps the
        // state of its previous binding.
        if (childGoodsModel == null)
            return;

        // Example: 40 rows with isLastPage "1" puts the footer under position 39 only; with "0"
        // the footer stays GONE on every row.
        if (position == getItemCount() - 1 && mIsLastPage.equals("1")) {
            groupHolder.rlLastBttom.setVisibility(View.VISIBLE);
        } else {
            groupHolder.rlLastBttom.setVisibility(View.GONE);
        }


        // GIF URLs load as-is through Glide with no request options. All other URLs pass through PictureUrlUtils.getSizedUrl
        // with 480, 480, 2 and then load with the shared requestOptions().
        if (!TextUtils.isEmpty(childGoodsModel.getPictureUrl()) && childGoodsModel.getPictureUrl().endsWith("gif")) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.color.pub_color_F0F0F0);
            Glide.with(mContext).load(childGoodsModel.getPictureUrl()).into(groupHolder.imGoodsPic);
        } else {
            // The sized URL is computed even when the picture URL is empty; the call receives it
            // unchanged in that case.
            final String imgUrl = PictureUrlUtils.getSizedUrl(childGoodsModel.getPictureUrl(), 480, 480, 2);
            RequestOptions options = requestOptions();
            Glide.with(mContext).asBitmap().load(imgUrl).apply(options).into(groupHolder.imGoodsPic);
        }
        // Plain name first; showPromotionCoupon may replace it with an indented spanned name for
        // branded products.
        groupHolder.tvGoodName.setText(childGoodsModel.getGoodsName());
        // Clears the overlay and every action control, so each branch below only needs to switch
        // on what it wants.
        hideAllButton(groupHolder);
        // Recommend mode always runs the brand and discount logic; normal mode runs it only when
        // isSourecEnd is true.
        if (isRecommend) {
            showPromotionCoupon(childGoodsModel, groupHolder);
            showRecommend(groupHolder, childGoodsModel);
        } else {
            if (childGoodsModel.isSourecEnd()) {
                showPromotionCoupon(childGoodsModel, groupHolder);
            }

            // showXDCommon sets the price rows and switches on one action control; the checks
            // below may then cover the product again with hideAllButton and the grey overlay.
            showXDCommon(childGoodsModel, groupHolder);
            // The status checks run only when isOnSell is empty or not "0". Example: isOnSell "0"
            // skips all of them and the card keeps whatever showXDCommon set, while "-1" enters
            // and can reach the sell-empty branch.
            if (TextUtils.isEmpty(childGoodsModel.getIsOnSell()) || !"0".equals(childGoodsModel.getIsOnSell())) {
                // Status "1" shows the shop-closed text and "4" shows the shop-rest text; both
                // grey out the card and remove every action control.
                if ((!TextUtils.isEmpty(childGoodsModel.getStatus()) && "1".equals(childGoodsModel.getStatus()))
                        || !TextUtils.isEmpty(childGoodsModel.getStatus()) && "4".equals(childGoodsModel.getStatus())) {
                    hideAllButton(groupHolder);
                    groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(childGoodsModel.getStatus()) && "1".equals(childGoodsModel.getStatus())) {
                        groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmpty.setText(R.string.spc_shop_close);
                    } else if (!TextUtils.isEmpty(childGoodsModel.getStatus()) && "4".equals(childGoodsModel.getStatus())) {
                        groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmpty.setText(R.string.spc_shop_rest);
                    }
                } else if (!TextUtils.isEmpty(childGoodsModel.getCcGoodOrNot()) && "1".equals(childGoodsModel.getCcGoodOrNot()) &&
                        (!"1".equals(childGoodsModel.getGoodsInventoryState()) ||
                                (!TextUtils.isEmpty(childGoodsModel.getIsOnSell()) && "-1".equals(childGoodsModel.getIsOnSell())))) {
                    // Reached when ccGoodOrNot is "1" and either the inventory state is anything
                    // other than "1" (a null state counts as other) or isOnSell is "-1"; the card
                    // gets the sell-empty text.
                    hideAllButton(groupHolder);
                    groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmpty.setText(R.string.spc_store_sell_empty);
                } else if (!TextUtils.isEmpty(childGoodsModel.getExistFlag()) && "0".equals(childGoodsModel.getExistFlag())) {
                    // existFlag "0" greys the card. The text depends on noGoodsResource:
                    // showXDCommon has set it to -1 when the price was empty, and in that case the
                    // text and its background become INVISIBLE instead.
                    hideAllButton(groupHolder);
                    groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                    if (noGoodsResource != -1) {
                        groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmpty.setText(noGoodsResource);
                    } else {
                        groupHolder.tvStoreSellEmpty.setVisibility(View.INVISIBLE);
                        groupHolder.tvStoreSellEmptyBg.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Pre-sale applies when presale is "1" and the global advance-sale switch is "0", or
            // when makeCodeIden is "01" with an empty childCode. It replaces the stepper,
            // service-buy and spec buttons with the pre-sale button. This check does not look at
            // the status branches above, so it can show the button over a greyed card.
            if((childGoodsModel!=null && "1".equals(childGoodsModel.getPresale()) && "0".equals(childGoodsModel.getAdvanceSaleGlobalSwitch()))||
                    (!TextUtils.isEmpty(childGoodsModel.getMakeCodeIden()) && "01".equals(childGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(childGoodsModel.getChildCode()))){
                groupHolder.tvPreSaleBuy.setVisibility(View.VISIBLE);
                groupHolder.llGoodOption.setVisibility(View.GONE);
                groupHolder.tvServiceBuy.setVisibility(View.GONE);
                groupHolder.rlSpcShopcart.setVisibility(View.GONE);
            }
        }

        // Runs in both modes, after the price and action logic, and touches only the tag views.
        setLabel(groupHolder.promotion_tag_first, groupHolder.promotion_tag_second, groupHolder.promotion_tag_third, childGoodsModel,
                groupHolder.promotion_tag_first_commission, groupHolder.promotion_tag_second_commission, groupHolder.promotion_tag_third_commission);

        // The corner labels are reset so that only labels from this product's list can end up
        // visible.
        groupHolder.imLabelLeftTop.setVisibility(View.GONE);
        groupHolder.imLabelRightTop.setVisibility(View.GONE);
        groupHolder.imLabelLeftBttom.setVisibility(View.GONE);
        groupHolder.imLabelRightBttom.setVisibility(View.GONE);
        groupHolder.imLabelBttom.setVisibility(View.GONE);

        // Slot order is fixed here and passed together with the remaining arguments 2, 240 and
        // false to GoodsLabelUtils.showLabelPosi for every label.
        ImageView[] imLabels = {
                groupHolder.imLabelLeftTop,
                groupHolder.imLabelRightTop,
                groupHolder.imLabelLeftBttom,
                groupHolder.imLabelRightBttom,
                groupHolder.imLabelBttom
        };


        if (childGoodsModel.getLabaleList() != null) {
            // Each label is placed in turn. A label with place "1" and a non-empty path also hides
            // the discount text, which overrides what showPromotionCoupon decided earlier in this
            // bind.
            for (LablelModel model : childGoodsModel.getLabaleList()) {
                GoodsLabelUtils.showLabelPosi(mContext, model, imLabels, 2, 240, false);
                if (!TextUtils.isEmpty(model.getLabelPlace()) && "1".equals(model.getLabelPlace())) {
                    if (!TextUtils.isEmpty(model.getLabelPath())) {
                        if (groupHolder.tvJbDiscount.getVisibility() == View.VISIBLE) {
                            groupHolder.tvJbDiscount.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
        // homeMemBuy "0" shows the member icon and takes the place of the top-left label and the
        // discount text. Unless arriveHomeMemberFlag is "1" it also removes the stepper and spec
        // button, so such a product cannot be added from this card.
        groupHolder.mIvArriveHomeVip.setVisibility(View.GONE);
        if("0".equals(childGoodsModel.getHomeMemBuy())){
            groupHolder.mIvArriveHomeVip.setVisibility(View.VISIBLE);
            groupHolder.imLabelLeftTop.setVisibility(View.GONE);
            groupHolder.tvJbDiscount.setVisibility(View.GONE);
            if(!"1".equals(childGoodsModel.getArriveHomeMemberFlag())){
                groupHolder.llGoodOption.setVisibility(View.GONE);
                groupHolder.rlSpcShopcart.setVisibility(View.GONE);
            }
        }
        // 编辑点击事件
        groupHolder.tvStoreSpecs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While DoubleTapGuard.isDoubleTap() returns true the tap is ignored. modifyGoodClick is reported before
                // onClickSpec opens the spec selection for this row.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                // Both listener calls receive the model captured at bind time, so the callback
                // goes to the product this holder showed when the listener was attached.
                mAddShopCartListener.modifyGoodClick(childGoodsModel);
                mAddShopCartListener.onClickSpec(childGoodsModel, groupHolder.imGoodsPic);
            }
        });

        // 减少按钮
        groupHolder.ivGoodMiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The current quantity is read from the count TextView rather than from the model,
                // so the displayed number is the base for the next request.
                int goodsNumber = getGoodsNumber(groupHolder.tvShopCount);
                // A null startup quantity counts as "1". The value is parsed as a float and
                // truncated, so "2.5" becomes 2.
                String startUpQuantity = childGoodsModel == null ? "" : (childGoodsModel.getStartupQuantity() == null ? "1" : childGoodsModel.getStartupQuantity());
                int startUpQuantityInt = (int) CartUtils.parseStringToFloat(startUpQuantity);
                // Example: a startup quantity of "0" becomes 1, so a count of 1 is treated as
                // sitting at the startup quantity.
                if (startUpQuantityInt < 1) {   // 小于1的按1处理
                    startUpQuantityInt = 1;
                }
                // Example: with startup quantity 3, a count of 3 drops to 0 and the item is
                // deleted, since the cart does not keep less than the startup amount. A count of 5
                // with a multiple-buy step of 2 drops to 3.
                if (goodsNumber == startUpQuantityInt) {    // 数量等于起订量时直接减去起订量
                    goodsNumber -= startUpQuantityInt;

                } else {
                    // Later taps subtract the multiple-buy step that PriceNumberUtils.toInt derives from
                    // getMultipleBuyNum with 1 as its second argument.
                    String multipleBuyNum = childGoodsModel.getMultipleBuyNum();
                    int moreNum = PriceNumberUtils.toInt(multipleBuyNum, 1);
                    goodsNumber -= moreNum;
                }
                // Example: a count of 1 with a step of 2 gives -1, which is clamped to 0.
                if (goodsNumber < minValue) {
                    goodsNumber = minValue;
                }
                // A decrease always goes through onSubtractGood with isAdd false; a resulting "0"
                // becomes a delete request there.
                onSubtractGood(groupHolder.imGoodsPic, groupHolder.ivGoodAdd, groupHolder.ivGoodMiss, groupHolder.tvShopCount, childGoodsModel, String.valueOf(goodsNumber), position, false);
            }
        });

        // 加按钮
        groupHolder.ivGoodAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While DoubleTapGuard.isDoubleTap() returns true the tap is ignored and no request starts. The plus
                // handler parses the startup quantity with PriceNumberUtils.toInt, whereas the minus handler uses the
                // float parse.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                // A null startup quantity counts as "1", and it is parsed with
                // PriceNumberUtils.toInt here.
                String startUpQuantity = childGoodsModel.getStartupQuantity();
                if (startUpQuantity == null) {
                    startUpQuantity = "1";
                }
                int startUpQuantityInt = PriceNumberUtils.toInt(startUpQuantity);
                int goodsNumber = getGoodsNumber(groupHolder.tvShopCount);
                // Example: count 0 with startup quantity 3 becomes 3; a later tap with a
                // multiple-buy step of 2 turns 3 into 5.
                if (goodsNumber == 0) { // 最初状态时，起订量是最小值
                    goodsNumber = goodsNumber + startUpQuantityInt;
                } else {
                    String multipleBuyNum = childGoodsModel.getMultipleBuyNum();
                    int moreNum = PriceNumberUtils.toInt(multipleBuyNum, 1);
                    goodsNumber = goodsNumber + moreNum;
                }
                // Keeps the request within maxValue. The render methods also disable this button
                // once the quantity string is exactly "99".
                if (goodsNumber > maxValue) {
                    goodsNumber = maxValue;
                }
                // The choice rests only on the resulting number: reaching the startup quantity (0
                // to 3 in the example above) sends an add-to-cart request, and any other value
                // sends a modify request with isAdd true. A count already in the cart that steps
                // up to exactly the startup quantity therefore also goes through onPlusGood.
                if (goodsNumber == startUpQuantityInt) {
                    onPlusGood(groupHolder.imGoodsPic, groupHolder.ivGoodAdd, groupHolder.ivGoodMiss, groupHolder.tvShopCount, childGoodsModel, String.valueOf(goodsNumber), position);
                } else {
                    onSubtractGood(groupHolder.imGoodsPic, groupHolder.ivGoodAdd, groupHolder.ivGoodMiss, groupHolder.tvShopCount, childGoodsModel, String.valueOf(goodsNumber), position, true);
                }
            }
        });

        groupHolder.rlShopGroupRoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the adapter position captured when this row was bound, not the holder's
                // current position.
                mAddShopCartListener.onGoodGroupOnclick(childGoodsModel, position);
            }
        });
        groupHolder.tvPreSaleBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IPageRouter iPageRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
                StringBuffer goodBuffer = new StringBuffer();
                // Detail key joins merchant code, store code and goods code with underscores, for
                // example M1_S2_G3; a null part is appended as the text "null". The call passes
                // 200005, the key, "0" and the detail route path to routePage.
                goodBuffer.append(childGoodsModel.getGoodsMerchantCode()).append("_").append(childGoodsModel.getGoodsStoreCode()).append("_").append(childGoodsModel.getGoodsCode());
                iPageRouter.routePage(null, 200005, goodBuffer.toString(), "0", "/detail/goodsDetail");
            }
        });
    }


    /**
     * 设置业务标签
     */
    private void setLabel(TextView promotion_tag_first,
                          TextView promotion_tag_second,
                          TextView promotion_tag_third,
                          ChildGoodsModel childGoodsModel,
                          TextView promotion_tag_first_commission,
                          TextView promotion_tag_second_commission,
                          TextView promotion_tag_third_commission) {

        // All six views start hidden because recycled slots keep the visibility, text and colours
        // of the previous product.
        promotion_tag_first.setVisibility(View.GONE);
        promotion_tag_second.setVisibility(View.GONE);
        promotion_tag_third.setVisibility(View.GONE);


        promotion_tag_first_commission.setVisibility(View.GONE);
        promotion_tag_second_commission.setVisibility(View.GONE);
        promotion_tag_third_commission.setVisibility(View.GONE);

        // 最多展示3个标签
        if (childGoodsModel == null || childGoodsModel.getTagList() == null || childGoodsModel.getTagList().size() <= 0) {
            promotion_tag_first.setVisibility(View.GONE);
            promotion_tag_second.setVisibility(View.GONE);
            promotion_tag_third.setVisibility(View.GONE);
            return;
        }
        List<ChildGoodsModel.TagDto> list = childGoodsModel.getTagList();
        int size = list.size();


        // A slot is shown only for a non-null entry with both a type and a description. The type's
        // index in UNITED_TAG_TYPE picks the style: indexes 0 and 3 give grey text on a green
        // background, 1 and 2 give orange text on a red background, 4 is the commission pair, and
        // any other type hides the slot.
        if (size >= 1) {
            if (list.get(0) != null && !TextUtils.isEmpty(list.get(0).getTagType()) && !TextUtils.isEmpty(list.get(0).getTagDesc())) {
                promotion_tag_first.setVisibility(View.VISIBLE);
                String tagType = list.get(0).getTagType();
                String tagDesc = list.get(0).getTagDesc();
                if (Cart1Constants.UNITED_TAG_TYPE[0].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[1].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);

                    // For type index 1 in the first slot, a description equal to one of the three
                    // TIME_TAG_BACKGROUND entries keeps the red background at 18px. Any other
                    // description drops the background and padding and uses 20px, so it renders as
                    // plain orange text.
                    if (Cart1Constants.TIME_TAG_BACKGROUND[0].equals(tagDesc) || Cart1Constants.TIME_TAG_BACKGROUND[1].equals(tagDesc) || Cart1Constants.TIME_TAG_BACKGROUND[2].equals(tagDesc)) {
                        promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                        promotion_tag_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_18px));
                    } else {
                        promotion_tag_first.setBackground(null);
                        promotion_tag_first.setPadding(0, 0, 0, 0);
                        promotion_tag_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_20px));
                    }
                } else if (Cart1Constants.UNITED_TAG_TYPE[2].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else if (Cart1Constants.UNITED_TAG_TYPE[3].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[4].equals(tagType)) {
                    // The commission type splits the description on commas and needs exactly two
                    // parts: "A,B" puts "A" in the tag and "B" in the white commission badge. "A"
                    // or "A,B,C" hides both views, and "A," also hides them because String.split
                    // drops trailing empty parts and returns one element.
                    promotion_tag_first_commission.setVisibility(View.VISIBLE);
                    try {
                        String[] tags = tagDesc.split(",");

                        if (tags != null && tags.length == 2) {
                            promotion_tag_first.setText(tags[0]);
                            promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                            promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);

                            promotion_tag_first_commission.setText(tags[1]);
                            promotion_tag_first_commission.setTextColor(mContext.getResources().getColor(R.color.white));
                            promotion_tag_first_commission.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red3);
                        } else {
                            promotion_tag_first.setVisibility(View.GONE);
                            promotion_tag_first_commission.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    promotion_tag_first.setVisibility(View.GONE);
                }
            } else {
                promotion_tag_first.setVisibility(View.GONE);
            }
        }
        // The second slot follows the same rules, except that type index 1 ignores
        // TIME_TAG_BACKGROUND. It becomes plain 20px text when the first tag is also type index 1,
        // and otherwise keeps the red background at 18px.
        if (size >= 2) {
            if (list.get(1) != null && !TextUtils.isEmpty(list.get(1).getTagType()) && !TextUtils.isEmpty(list.get(1).getTagDesc())) {
                promotion_tag_second.setVisibility(View.VISIBLE);
                String tagType = list.get(1).getTagType();
                String tagDesc = list.get(1).getTagDesc();
                if (Cart1Constants.UNITED_TAG_TYPE[0].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[1].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                    if (list.get(0) != null && !TextUtils.isEmpty(list.get(0).getTagType()) && Cart1Constants.UNITED_TAG_TYPE[1].equals(list.get(0).getTagType())) {
                        promotion_tag_second.setBackground(null);
                        promotion_tag_second.setPadding(0, 0, 0, 0);
                        promotion_tag_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_20px));
                    } else {
                        promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                        promotion_tag_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_18px));
                    }
                } else if (Cart1Constants.UNITED_TAG_TYPE[2].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else if (Cart1Constants.UNITED_TAG_TYPE[3].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[4].equals(tagType)) {
                    promotion_tag_second_commission.setVisibility(View.VISIBLE);
                    try {
                        String[] tags = tagDesc.split(",");

                        if (tags != null && tags.length == 2) {
                            promotion_tag_second.setText(tags[0]);
                            promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                            promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);

                            promotion_tag_second_commission.setText(tags[1]);
                            promotion_tag_second_commission.setTextColor(mContext.getResources().getColor(R.color.white));
                            promotion_tag_second_commission.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red3);
                        } else {
                            promotion_tag_second.setVisibility(View.GONE);
                            promotion_tag_second_commission.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    promotion_tag_second.setVisibility(View.GONE);
                }
            } else {
                promotion_tag_second.setVisibility(View.GONE);
            }
        }
        // The third slot follows the same rules as the first two apart from its type index 1
        // styling.
        if (size >= 3) {
            if (list.get(2) != null && !TextUtils.isEmpty(list.get(2).getTagType()) && !TextUtils.isEmpty(list.get(2).getTagDesc())) {
                promotion_tag_third.setVisibility(View.VISIBLE);
                String tagType = list.get(2).getTagType();
                String tagDesc = list.get(2).getTagDesc();
                if (Cart1Constants.UNITED_TAG_TYPE[0].equals(tagType)) {
                    promotion_tag_third.setText(tagDesc);
                    promotion_tag_third.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_third.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[1].equals(tagType)) {
                    promotion_tag_third.setText(tagDesc);
                    promotion_tag_third.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_third.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                    // Because && binds tighter than ||, this reads as "first tag is type index 1"
                    // or "second tag is type index 1". Either makes the third tag plain 20px text;
                    // otherwise it keeps the red background at 18px.
                    if (list.get(0) != null && !TextUtils.isEmpty(list.get(0).getTagType()) && Cart1Constants.UNITED_TAG_TYPE[1].equals(list.get(0).getTagType())
                            || list.get(1) != null && !TextUtils.isEmpty(list.get(1).getTagType()) && Cart1Constants.UNITED_TAG_TYPE[1].equals(list.get(1).getTagType())) {

                        promotion_tag_third.setBackground(null);
                        promotion_tag_third.setPadding(0, 0, 0, 0);
                        promotion_tag_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_20px));
                    } else {
                        promotion_tag_third.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                        promotion_tag_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_18px));
                    }
                } else if (Cart1Constants.UNITED_TAG_TYPE[2].equals(tagType)) {
                    promotion_tag_third.setText(tagDesc);
                    promotion_tag_third.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_third.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else if (Cart1Constants.UNITED_TAG_TYPE[3].equals(tagType)) {
                    promotion_tag_third.setText(tagDesc);
                    promotion_tag_third.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_third.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[4].equals(tagType)) {
                    promotion_tag_third_commission.setVisibility(View.VISIBLE);
                    try {
                        String[] tags = tagDesc.split(",");

                        if (tags != null && tags.length == 2) {
                            promotion_tag_third.setText(tags[0]);
                            promotion_tag_third.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                            promotion_tag_third.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);

                            promotion_tag_third_commission.setText(tags[1]);
                            promotion_tag_third_commission.setTextColor(mContext.getResources().getColor(R.color.white));
                            promotion_tag_third_commission.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red3);
                        } else {
                            promotion_tag_third.setVisibility(View.GONE);
                            promotion_tag_third_commission.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    promotion_tag_third.setVisibility(View.GONE);
                }
            } else {
                promotion_tag_third.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Call order: the Wi-Fi check runs first, a true result from jugeLogin stops everything, then
     * modifyGoodClick and plusOnClick(true) fire before the request starts. Unlike onSubtractGood,
     * modifyGoodClick is not reported when the login check stops the call.
     */
    public void onPlusGood(final ImageView imGoodsPic, final CircleImageView ivGoodPlus, final CircleImageView ivGoodMiss, final TextView textView, final ChildGoodsModel model, final String number, final int groupPosition) {
        mAddShopCartListener.jugeWifi();
        if (mAddShopCartListener.jugeLogin(model)) {
            return;
        }
        mAddShopCartListener.modifyGoodClick(model);
        mAddShopCartListener.plusOnClick(model, groupPosition, true);
        ShopCartGoods shopCartGoods = new ShopCartGoods();
        ShopCartGoodsBaseInfo constructor = new ShopCartGoodsBaseInfo();
        // The line carries the activity id, goods code and the absolute quantity to set, not a
        // delta.
        constructor.setActivityId(model.getActivityId());
        constructor.setCmmdtyCode(model.getGoodsCode());
        constructor.setCmmdtyQty(number);
        // Pre-sale items also send activity type "03" and the model's presale status as the
        // warm-up status.
        if(model!=null && "1".equals(model.getPresale())){
            constructor.setActivityType("03");
            constructor.setCmmdtyWarmUpStatus(model.getPresaleStatus());
        }
        // Goods of type "gyc" send service type "64".
        if ("gyc".equals(model.getGoodType())){
            constructor.setServiceType("64");
        }
        shopCartGoods.setShoppingCartAddInfoMain(constructor);
        // Sent with an empty spec list; spec items go through onClickSpec instead of this request.
        shopCartGoods.setSpecList(new ArrayList<>());

        final String jsonStr = createAddShopCartJson(shopCartGoods, model);
        // onBegin shows loading and disables the plus button until one of the three outcomes
        // re-enables it, which blocks a second add while this one runs. Only onSuccess writes the
        // new count; on failure or error the TextView keeps the old number.
        mShopcartService.addShopcartAndQueryDetail2(jsonStr, new ShopcartService.OnCartResult2<String>() {

            @Override
            public void onBegin() {
                mAddShopCartListener.showLoading();
                ivGoodPlus.setEnabled(false);
            }

            @Override
            public void onSuccess(String result) {
                // Success passes the picture view and URL with true to hideLoading, while failure
                // and error pass null views with the message and false.
                mAddShopCartListener.hideLoading(null, imGoodsPic, model.getPictureUrl(), true);
                // number always comes from String.valueOf in the tap handlers, so the "0" fallback
                // is only used when a caller passes an empty string.
                setGoodsNumber(ivGoodMiss, textView, TextUtils.isEmpty(number) ? "0" : number);
                ivGoodPlus.setEnabled(true);
                // A coupon refresh is requested after every successful change.
                if (mAddShopCartListener != null) {
                    mAddShopCartListener.requestCoupon();
                }

            }

            @Override
            public void onFailed(String result, int t) {
                mAddShopCartListener.hideLoading(result, null, null, false);
                ivGoodPlus.setEnabled(true);
            }

            @Override
            public void onError(String error, int t) {
                mAddShopCartListener.hideLoading(error, null, null, false);
                ivGoodPlus.setEnabled(true);
            }

        });
    }


    /**
     * Handles both directions of a quantity change for an item already in the cart; isAdd picks
     * operation flag "02" or "01" and the plusOnClick direction. Here modifyGoodClick fires before
     * the login check, so it is reported even when the request is stopped.
     */
    public void onSubtractGood(final ImageView imGoodsPic, final CircleImageView ivGoodPlus, final CircleImageView ivGoodMiss, final TextView textView, final ChildGoodsModel model, final String number, final int groupPosition, final boolean isAdd) {
        mAddShopCartListener.jugeWifi();
        mAddShopCartListener.modifyGoodClick(model);
        if (mAddShopCartListener.jugeLogin(model)) {
            return;
        }
        List<DeleteShopCartGoods> list = new ArrayList<DeleteShopCartGoods>();
        DeleteShopCartGoods deleteShoppingCart = new DeleteShopCartGoods();
        // Example: a decrease from the startup quantity gives "0", which sends delete flag "Y";
        // any other value sends "N" with the new absolute quantity.
        if ("0".equals(number)) {
            deleteShoppingCart.setDeleteFlag("Y");
        } else {
            deleteShoppingCart.setDeleteFlag("N");
        }
        // A null item number is sent as an empty string.
        deleteShoppingCart.setItemNo(model.getItemNo() == null ? "" : model.getItemNo());
        deleteShoppingCart.setRequestQty(number);
        deleteShoppingCart.setStoreCode(model.getGoodsStoreCode());
        deleteShoppingCart.setMerchantCode(model.getGoodsMerchantCode());
        // 操作失败时提示错误信息
        deleteShoppingCart.setShowError(true);

        if (isAdd) {
            // 操作的标识符常量(01：减、02：加)
            deleteShoppingCart.setOperationFlag("02");
            mAddShopCartListener.plusOnClick(model, groupPosition, true);
        } else {
            // 操作的标识符常量(01：减、02：加)
            deleteShoppingCart.setOperationFlag("01");
            mAddShopCartListener.plusOnClick(model, groupPosition, false);
        }
        // Pre-sale items also carry goods code, activity id, activity type "03" and warm-up
        // status; other items are identified by item number, store and merchant only.
        if(model!=null && "1".equals(model.getPresale())){
            deleteShoppingCart.setCmmdtyCode(model.getGoodsCode());
            deleteShoppingCart.setActivityId(model.getActivityId());
            deleteShoppingCart.setActivityType("03");
            deleteShoppingCart.setCmmdtyWarmUpStatus(model.getPresaleStatus());
        }
        list.add(deleteShoppingCart);
        // The body is a one-element JSON array, serialized by fastjson from the
        // DeleteShopCartGoods getters.
        final String jsonStr = JSONArray.toJSONString(list);

        // Same lifecycle as onPlusGood: the plus button is disabled from onBegin until an outcome
        // arrives, and only success updates the count. hideLoading receives isAdd as its last
        // argument in all three outcomes.
        mShopcartService.modifyShopcartAndQueryDetail2(jsonStr, new ShopcartService.OnCartResult2<String>() {

            @Override
            public void onBegin() {
                mAddShopCartListener.showLoading();
                ivGoodPlus.setEnabled(false);
            }

            @Override
            public void onSuccess(String result) {
                // The picture view and URL reach hideLoading only on success.
                mAddShopCartListener.hideLoading(null, imGoodsPic, model.getPictureUrl(), isAdd);
                setGoodsNumber(ivGoodMiss, textView, TextUtils.isEmpty(number) ? "0" : number);
                ivGoodPlus.setEnabled(true);
                if (mAddShopCartListener != null) {
                    mAddShopCartListener.requestCoupon();
                }
            }

            @Override
            public void onFailed(String result, int t) {
                mAddShopCartListener.hideLoading(result, null, null, isAdd);
                ivGoodPlus.setEnabled(true);
            }

            @Override
            public void onError(String error, int t) {
                mAddShopCartListener.hideLoading(error, null, null, isAdd);
                ivGoodPlus.setEnabled(true);
            }

        });
    }


    /**
     * Builds the add request body: cmmdtyList holding the single ShopCartGoods, storeCode and
     * merchantCode from the model, addsource "multordpage", showError true, and storeOrigin set to
     * the vegetable-market store code only when ccGoodOrNot is "1".
     */
    public String createAddShopCartJson(ShopCartGoods shopCartGoods, ChildGoodsModel childGoodsModel) {
        List<Object> list = new ArrayList<Object>();
        list.add(shopCartGoods);
        JSONObject addShoppingCart = new JSONObject();
        addShoppingCart.put("cmmdtyList", list);
        addShoppingCart.put("storeCode", childGoodsModel.getGoodsStoreCode());
        addShoppingCart.put("merchantCode", childGoodsModel.getGoodsMerchantCode());
        addShoppingCart.put("addsource","multordpage");
        if(!TextUtils.isEmpty(childGoodsModel.getCcGoodOrNot()) && "1".equals(childGoodsModel.getCcGoodOrNot())){
            addShoppingCart.put("storeOrigin", PublicContants.StoreCodeOrigin.CODE_VEGETABLE_MARKET);
        }
        addShoppingCart.put("showError", true);
        String strJson = JSON.toJSONString(addShoppingCart);
        return strJson;
    }

    /**
     * Must be called before any stepper tap reaches a request.
     */
    public void setShopcartService(ShopcartService shopcartService) {
        mShopcartService = shopcartService;
    }

    /**
     * 设置商品数，TextView中的数字
     */
    public void setGoodsNumber(final CircleImageView ivGoodMiss, final TextView textView, final String goodsNumber) {
        // An empty string leaves the value at 0 without touching visibility, so the minus button
        // and count keep whatever visibility they had. A non-empty value decides visibility: "3"
        // shows both with text "3", and "0" hides both while the text still becomes "0". If toInt
        // throws, the exception is printed and the text is set to "0".
        int goodsnumberint = 0;
        try {
            if (!TextUtils.isEmpty(goodsNumber)) {
                goodsnumberint = PriceNumberUtils.toInt(goodsNumber);
                setViewVisible(goodsnumberint > minValue ? true : false, ivGoodMiss, textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(String.valueOf(goodsnumberint));
    }

    /**
     * 设置减号是否可用
     *
     * @param goodsNumber 是否超过最小值
     * @param ivGoodMiss
     * @param textView
     */
    private void setViewVisible(boolean goodsNumber, final CircleImageView ivGoodMiss, final TextView textView) {
        // Uses INVISIBLE rather than GONE, so the minus button and count keep their layout space
        // while hidden.
        if (goodsNumber) {
            ivGoodMiss.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else {
            ivGoodMiss.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取当前加入购物车的总数量
     */
    private int getGoodsNumber(final TextView showShopNumber) {
        // Trims the displayed text; empty text or a parse exception yields 0, which the plus
        // handler treats as not yet in the cart.
        String goodsNumber = showShopNumber.getText().toString().trim();
        int number = 0;
        try {
            if (!TextUtils.isEmpty(goodsNumber)) {
                number = PriceNumberUtils.toInt(goodsNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    /**
     * 设置图片加载属性
     *
     * @return
     */
    private static RequestOptions requestOptions() {
        // A new options object on every call, with the default picture as placeholder and Glide's
        // AUTOMATIC disk cache strategy.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.bg_spc_defalut_img)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return requestOptions;
    }


    public void uomStatInf(ChildGoodsModel model, int pageId) {
        // pageId is forwarded as getErrorMsg's error type: 0 no price, 1 no stock or shop closed,
        // 2 off the shelf, 3 paused business. The array always has two entries, so the length
        // check passes; for a type outside 0..3 both entries are null and are passed on as null.
        String[] groups = getErrorMsg(model, pageId);
        if (groups == null || groups.length < 2) {
            return;
        }
        // Null or empty inputs are replaced by empty strings before the report, so the reporting
        // utility never receives a null URL, product, store or trace id.
        String requestUrl = mRequestUrl != null ? mRequestUrl : "";
        String errorCode = groups[0];
        String errorDesc = groups[1];
        String productId = TextUtils.isEmpty(model.getGoodsCode()) ? "" : model.getGoodsCode();
        String storeCode = TextUtils.isEmpty(model.getGoodsStoreCode()) ? "" : model.getGoodsStoreCode();
        String traceId = TextUtils.isEmpty(mTraceId) ? "" : mTraceId;
        // Fixed escaped labels, sent as the position and page fields of every report from this
        // adapter.
        String position = "\u82cf\u5b81\u5c0f\u5e97&\u641c\u7d22";
        String page = "\u641c\u7d22\u7ed3\u679c\u9875";
        UomStatickUtils.uomStat(requestUrl, errorCode, errorDesc, productId, storeCode, traceId, position, page);
    }

    /**
     * 根据相关信息获取错误情况
     *
     * @param goodsModel 单品信息
     * @param errorType
     * @return errorCode、 errorDesc
     */
    public String[] getErrorMsg(ChildGoodsModel goodsModel, int errorType) {
        // Null merchant, store and goods codes become empty strings. Example: type 1 with POI
        // "P1", merchant "M", store "S", goods "G" gives code "xd-Class-20002" and a description
        // of the fixed prefix followed by "P1#M#S#G". Type 3 leaves out the goods code and ends
        // after the store code.
        String[] msg = new String[2];
        String empty = "";
        String merchantCode = goodsModel.getGoodsMerchantCode() != null ? goodsModel.getGoodsMerchantCode() : empty;
        String storeCode = goodsModel.getGoodsStoreCode() != null ? goodsModel.getGoodsStoreCode() : empty;
        String goodsCode = goodsModel.getGoodsCode() != null ? goodsModel.getGoodsCode() : empty;
        switch (errorType) {
            case 0:
                msg[0] = "xd-Class-20001";
                msg[1] = "\u5546\u54c1\u65e0\u552e\u4ef7" + mPoiCode + "#" + merchantCode + "#" + storeCode + "#" + goodsCode;
                break;
            case 1:
                msg[0] = "xd-Class-20002";
                msg[1] = "\u5546\u54c1\u65e0\u8d27" + mPoiCode + "#" + merchantCode + "#" + storeCode + "#" + goodsCode;
                break;
            case 2:
                msg[0] = "xd-Class-20003";
                msg[1] = "\u5546\u54c1\u552e\u5b8c" + mPoiCode + "#" + merchantCode + "#" + storeCode + "#" + goodsCode;
                break;
            case 3:
                msg[0] = "xd-Class-20004";
                msg[1] = "\u6682\u505c\u8425\u4e1a" + mPoiCode + "#" + merchantCode + "#" + storeCode;
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Recommend-mode rendering of the rating, the price rows and the availability state. The
     * availability part runs only when the price is non-empty, so a priceless recommended product
     * is neither greyed out nor reported.
     */
    public void showRecommend(final ViewHolder groupHolder, ChildGoodsModel storeGoodsModel) {
        // Missing values become empty strings, so the equals checks and TextUtils.isEmpty checks
        // below never see null.
        String priceType = TextUtils.isEmpty(storeGoodsModel.getPriceType()) ? "" : storeGoodsModel.getPriceType();
        String price = TextUtils.isEmpty(storeGoodsModel.getPrice()) ? "" : storeGoodsModel.getPrice();
        String commonPrice = TextUtils.isEmpty(storeGoodsModel.getCommonPrice()) ? "" : storeGoodsModel.getCommonPrice();
        String vipPrice = TextUtils.isEmpty(storeGoodsModel.getVipPrice()) ? "" : storeGoodsModel.getVipPrice();

        groupHolder.llPriceLayout.setVisibility(View.VISIBLE);

        // An empty or "0" rating is hidden; any other value goes through formatPrice, the rating
        // string resource and a trailing "%".
        if (TextUtils.isEmpty(storeGoodsModel.getGoodsBastRate())) {
            groupHolder.tvGoodApplauseRate.setText("0");
            groupHolder.tvGoodApplauseRate.setVisibility(View.GONE);
        } else if (storeGoodsModel.getGoodsBastRate().equals("0")) {
            groupHolder.tvGoodApplauseRate.setText("0");
            groupHolder.tvGoodApplauseRate.setVisibility(View.GONE);
        } else {
            groupHolder.tvGoodApplauseRate.setVisibility(View.VISIBLE);
            String applauseRate = PriceNumberUtils.formatPrice(storeGoodsModel.getGoodsBastRate());
            groupHolder.tvGoodApplauseRate.setText(mContext.getString(R.string.spc_good_applause_rate, applauseRate)
                    + "%");
        }
        // Monthly sales and the spacer between rating and sales are always hidden in recommend
        // mode.
        groupHolder.tvSaleCountMonth.setVisibility(View.GONE);
        groupHolder.tvSaleCountMonth.setVisibility(View.GONE);
        groupHolder.tvSpace.setVisibility(View.GONE);

        if (TextUtils.isEmpty(price)) {// 没有价格
            groupHolder.llPriceBttom.setVisibility(View.GONE);
            groupHolder.rlPriceTop.setVisibility(View.GONE);
        } else {
            // isVipPrice "1" uses the top row with a 26px activity price and the VIP price. Both
            // are the raw strings, while the bottom row below formats the price with formatPrice.
            if ("1".equals(storeGoodsModel.getIsVipPrice())) {// vip价格是这种情况
                groupHolder.rlPriceTop.setVisibility(View.VISIBLE);
                groupHolder.rlVipPrice.setVisibility(View.VISIBLE);
                groupHolder.llPriceBttom.setVisibility(View.GONE);
                groupHolder.tvNewPersonBottomTag.setVisibility(View.GONE);
                // 普通价格和秒杀价格
                float textSize = mContext.getResources().getDimension(R.dimen.public_text_size_26px);
                groupHolder.tvActivityPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                groupHolder.tvActivityPrice.setText(mContext.getResources().getString(R.string.spc_search_good_price, price));
                groupHolder.tvVipPrice.setText(mContext.getResources().getString(R.string.spc_search_good_price, vipPrice));
                // 下面的价格默认不显示
                groupHolder.tvGoodPrice.setVisibility(View.GONE);
                groupHolder.tvSpecGoodPrice.setVisibility(View.GONE);

                // Spec-style price labels apply when isSpec is "1" or when makeCodeIden is "01"
                // with an empty childCode; && binds tighter than ||, so either side alone is
                // enough.
                if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && storeGoodsModel.getIsSpec().equals("1") || (!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode()))) {
                    groupHolder.tvSpecActivityGoodPrice.setVisibility(View.VISIBLE);
                    groupHolder.tvSpecVipPrice.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvSpecActivityGoodPrice.setVisibility(View.GONE);
                    groupHolder.tvSpecVipPrice.setVisibility(View.GONE);
                }


                // The new-customer tag needs a non-empty new-customer price, a member service and
                // obtainNewPlayerFlag returning true.
                if (!TextUtils.isEmpty(storeGoodsModel.getNewCustPrice()) && null != mMemberService && mMemberService.obtainNewPlayerFlag()) {
                    groupHolder.tvNewPersonTopTag.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvNewPersonTopTag.setVisibility(View.GONE);
                }

            } else {// 一般秒杀的价格展示的都是这种情况
                groupHolder.llPriceBttom.setVisibility(View.VISIBLE);
                groupHolder.rlPriceTop.setVisibility(View.GONE);
                groupHolder.tvNewPersonTopTag.setVisibility(View.GONE);
                groupHolder.tvActivityPriceBttom.setText(mContext.getResources().getString(R.string.spc_search_good_price, PriceNumberUtils.formatPrice(price)));
                // priceType "1" shows only the sale price and hides both original-price views.
                if ("1".equals(priceType)) {// priceType为1时不显示原价
                    groupHolder.tvGoodPriceBttom.setVisibility(View.GONE);
                    groupHolder.tvSpecGoodPriceBttom.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && storeGoodsModel.getIsSpec().equals("1") || (!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode()))) {
                        groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.VISIBLE);
                    } else {
                        groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.GONE);
                    }
                } else {
                    // 普通价格高于售价时才展示
                    if (!TextUtils.isEmpty(commonPrice) && PriceNumberUtils.toDoubleObject(commonPrice) > PriceNumberUtils.toDoubleObject(price)) {
                        groupHolder.tvGoodPriceBttom.setVisibility(View.VISIBLE);
                        groupHolder.tvGoodPriceBttom.setText(mContext.getResources().getString(R.string.spc_store_yuan, PriceNumberUtils.formatPrice(commonPrice)));
                        // setFlags replaces every paint flag with strike-through plus
                        // anti-aliasing rather than adding to the existing flags.
                        groupHolder.tvGoodPriceBttom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                    } else {
                        groupHolder.tvGoodPriceBttom.setVisibility(View.GONE);
                    }
                    // 规格相关的价格
                    if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && storeGoodsModel.getIsSpec().equals("1") || (!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode()))) {
                        if (!TextUtils.isEmpty(commonPrice)) {
                            groupHolder.tvSpecGoodPriceBttom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                            groupHolder.tvSpecGoodPriceBttom.setVisibility(View.VISIBLE);
                        } else {
                            groupHolder.tvSpecGoodPriceBttom.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(price)) {
                            groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.VISIBLE);
                        } else {
                            groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.GONE);
                        }
                    } else {
                        groupHolder.tvSpecGoodPriceBttom.setVisibility(View.GONE);
                        groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(storeGoodsModel.getNewCustPrice()) && null != mMemberService && mMemberService.obtainNewPlayerFlag()) {
                    groupHolder.tvNewPersonBottomTag.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvNewPersonBottomTag.setVisibility(View.GONE);
                }
            }

            String stockStatus = TextUtils.isEmpty(storeGoodsModel.getStatus()) ? "" : storeGoodsModel
                    .getStatus();
            // Status "1" (closed) or "4" (resting) greys the card and removes every action
            // control; only the closed case is reported, with error type 1.
            if (!TextUtils.isEmpty(storeGoodsModel.getStatus()) && "1".equals(stockStatus)
                    || (!TextUtils.isEmpty(storeGoodsModel.getStatus()) && "4".equals(stockStatus))) {// 关店和休息
                if (!TextUtils.isEmpty(storeGoodsModel.getStatus()) && "1".equals(stockStatus)) {
                    uomStatInf(storeGoodsModel, 1);
                }
                groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                groupHolder.llGoodOption.setVisibility(View.GONE);
                groupHolder.rlSpcShopcart.setVisibility(View.GONE);
                groupHolder.tvStoreInventory.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(storeGoodsModel.getStatus()) && "1".equals(stockStatus)) {
                    groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmpty.setText(R.string.spc_shop_close);
                } else if (!TextUtils.isEmpty(storeGoodsModel.getStatus()) && "4".equals(stockStatus)) {
                    groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmpty.setText(R.string.spc_shop_rest);
                }
            } else {
                // && binds tighter than ||, so isRecommend alone passes both this check and the
                // shelves check below. When this method is called from onBindViewHolder
                // isRecommend is true, so inventory and shelves status do not matter on that path.
                if ((!TextUtils.isEmpty(storeGoodsModel.getGoodsInventoryState()))
                        && (storeGoodsModel.getGoodsInventoryState().equals("1")) || isRecommend) {
                    if (!TextUtils.isEmpty(storeGoodsModel.getShelvesStatus())
                            && storeGoodsModel.getShelvesStatus().equals("1") || isRecommend) {
                        if (!TextUtils.isEmpty(price)) {
                            groupHolder.llGayContainer.setVisibility(View.GONE);
                            groupHolder.tvStoreSellEmpty.setVisibility(View.INVISIBLE);
                            groupHolder.tvStoreSellEmptyBg.setVisibility(View.INVISIBLE);
                            groupHolder.tvGoodName.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
                            groupHolder.tvActivityPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                            // Service goods get no stepper, spec button or stock text.
                            if (!TextUtils.isEmpty(storeGoodsModel.getIsServiceGoods()) && storeGoodsModel.getIsServiceGoods().equals("1")) {
                                groupHolder.llGoodOption.setVisibility(View.GONE);
                                groupHolder.rlSpcShopcart.setVisibility(View.GONE);
                                groupHolder.tvStoreInventory.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && TextUtils.equals("1", storeGoodsModel.getIsSpec())) {
                                groupHolder.llGoodOption.setVisibility(View.GONE);
                                groupHolder.rlSpcShopcart.setVisibility(View.VISIBLE);
                                groupHolder.tvStoreInventory.setVisibility(View.GONE);
                                // 规格数有数字展示，数字在1-99之间，有超过99的用99+展示，0 的时候，不显示
                                if (!TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) && !TextUtils.equals("0", storeGoodsModel.getCmmdtyQty())) {
                                    groupHolder.tvStoreSpecsNum.setVisibility(View.VISIBLE);
                                    groupHolder.tvStoreSpecsNum.setText(TextUtils.isEmpty(storeGoodsModel.getSpecCmmdtyAllQty()) ? "0" : PriceNumberUtils.toInt(storeGoodsModel.getSpecCmmdtyAllQty()) > 99 ? "99+" : storeGoodsModel.getSpecCmmdtyAllQty());
                                } else {
                                    groupHolder.tvStoreSpecsNum.setVisibility(View.GONE);
                                }
                                groupHolder.tvStoreSpecs.setEnabled(true);
                                groupHolder.tvStoreSpecs.setBackgroundResource(R.drawable.bg_spc_store_size_four_red);
                                groupHolder.tvStoreSpecsNum.setBackgroundResource(R.drawable.bg_spc_shopcarts_num_orange);
                            } else {
                                // Arrival stock text is shown only when the flag is set and the
                                // quantity parses above 0, for example "5"; "0" hides it.
                                if (storeGoodsModel.isShowArrivalQty() && !TextUtils.isEmpty(storeGoodsModel.getArrivalQty()) && PriceNumberUtils.toInt(storeGoodsModel.getArrivalQty()) > 0) {
                                    String arrivalQty = storeGoodsModel.getArrivalQty();
                                    groupHolder.tvStoreInventory.setVisibility(View.VISIBLE);
                                    String arrivalMsg = mContext.getResources().getString(R.string.spc_store_up_inventory, arrivalQty);
                                    // 使用SpannableString 对剩余库存的字体设置错位颜色
                                    SpannableStringBuilder ss = new SpannableStringBuilder(mContext.getResources().getString(R.string.spc_store_up_inventory, storeGoodsModel.getArrivalQty()));
                                    // lastIndexOf finds the last occurrence of the number in the
                                    // message, so the later occurrence is coloured if the template
                                    // also contains the same digits earlier; -1 leaves the text
                                    // uncoloured.
                                    int index = arrivalMsg.lastIndexOf(arrivalQty);
                                    if (index != -1) {
                                        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_FF5500)), index, index + arrivalQty.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    groupHolder.tvStoreInventory.setText(ss);
                                } else {
                                    groupHolder.tvStoreInventory.setVisibility(View.GONE);
                                }
                                groupHolder.llGoodOption.setVisibility(View.VISIBLE);
                                groupHolder.rlSpcShopcart.setVisibility(View.GONE);
                                groupHolder.tvStoreSpecsNum.setText("0");
                                // 设置商品数
                                setGoodsNumber(groupHolder.ivGoodMiss, groupHolder.tvShopCount, !TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) ? storeGoodsModel.getCmmdtyQty() : "0");
                                groupHolder.ivGoodMiss.setEnabled(true);
                                groupHolder.ivGoodMiss.setImageResource(R.mipmap.icon_spc_result_good_miss);
                                // The plus button is disabled when arrival stock is shown or when
                                // the quantity is exactly the string "99"; a quantity such as "98"
                                // leaves it enabled.
                                if (storeGoodsModel.isShowArrivalQty() || (!TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) && "99".equals(storeGoodsModel.getCmmdtyQty()))) {
                                    // 当前可可以购买数量与限购数量相等，这个时候不可添加
                                    groupHolder.ivGoodAdd.setEnabled(false);
                                    groupHolder.ivGoodAdd.setImageResource(R.mipmap.icon_spc_store_plus_disable);
                                } else {
                                    groupHolder.ivGoodAdd.setEnabled(true);
                                    groupHolder.ivGoodAdd.setImageResource(R.mipmap.icon_spc_result_good_add);
                                }
                            }
                        } else {
                            groupHolder.tvStoreSellEmpty.setVisibility(View.INVISIBLE);
                            groupHolder.tvStoreSellEmptyBg.setVisibility(View.INVISIBLE);
                            groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                            groupHolder.llGoodOption.setVisibility(View.GONE);
                            groupHolder.rlSpcShopcart.setVisibility(View.GONE);
                            groupHolder.tvStoreInventory.setVisibility(View.GONE);
                            // Reported as type 0 (no sale price), with the overlay shown but its
                            // text kept INVISIBLE.
                            uomStatInf(storeGoodsModel, 0);
                        }
                    } else {
                        groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                        groupHolder.llGoodOption.setVisibility(View.GONE);
                        groupHolder.rlSpcShopcart.setVisibility(View.GONE);
                        groupHolder.tvStoreInventory.setVisibility(View.GONE);
                        groupHolder.tvStoreSellEmpty.setText(mContext.getString(R.string.spc_good_undercarriage));
                        groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                        groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                        // Off the shelf: the overlay shows the undercarriage text and the event is
                        // reported as type 2.
                        uomStatInf(storeGoodsModel, 2);
                    }
                } else {
                    groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                    groupHolder.llGoodOption.setVisibility(View.GONE);
                    groupHolder.rlSpcShopcart.setVisibility(View.GONE);
                    groupHolder.tvStoreInventory.setVisibility(View.GONE);
                    groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                    groupHolder.tvStoreSellEmpty.setText(mContext.getString(R.string.spc_store_sell_empty));
                    // Out of stock: the overlay shows the sell-empty text and the event is
                    // reported as type 1.
                    uomStatInf(storeGoodsModel, 1);
                }
            }
        }
        CartUtils.parseStringToFloat(storeGoodsModel == null ? "" : (TextUtils.isEmpty(storeGoodsModel.getStartupQuantity()) ? "1" : storeGoodsModel.getStartupQuantity()));
    }


    /**
     * Normal-mode rendering of rating, monthly sales, price rows and the single action control. It
     * sets no grey overlay itself and only passes noGoodsResource to the status checks in
     * onBindViewHolder.
     */
    public void showXDCommon(final ChildGoodsModel storeGoodsModel, final ViewHolder groupHolder) {

        groupHolder.llPriceLayout.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(storeGoodsModel.getGoodsBastRate())) {
            groupHolder.tvGoodApplauseRate.setText("0");
            groupHolder.tvGoodApplauseRate.setVisibility(View.GONE);
        } else if (storeGoodsModel.getGoodsBastRate().equals("0")) {
            groupHolder.tvGoodApplauseRate.setText("0");
            groupHolder.tvGoodApplauseRate.setVisibility(View.GONE);
        } else {
            groupHolder.tvGoodApplauseRate.setVisibility(View.VISIBLE);
            String applauseRate = PriceNumberUtils.formatPrice(storeGoodsModel.getGoodsBastRate());
            groupHolder.tvGoodApplauseRate.setText(mContext.getString(R.string.spc_good_applause_rate, applauseRate)
                    + "%");
        }
        // The sales text is always set, using "0" while hidden, so the view never keeps the number
        // of a previous product.
        String saleCount = "0";

        if (!TextUtils.isEmpty(storeGoodsModel.getGoodsSaleCountStr()) && !storeGoodsModel.getGoodsSaleCountStr().equals("0")) {
            saleCount = storeGoodsModel.getGoodsSaleCountStr();
            groupHolder.tvSaleCountMonth.setVisibility(View.VISIBLE);
        } else {
            groupHolder.tvSaleCountMonth.setVisibility(View.GONE);
        }

        groupHolder.tvSaleCountMonth.setText(mContext.getString(R.string.spc_good_sale_count, saleCount));
        //当好评率和月销量都展示的时候才显示这个View
        if (groupHolder.tvGoodApplauseRate.getVisibility() == View.VISIBLE && groupHolder.tvSaleCountMonth.getVisibility() == View.VISIBLE) {
            groupHolder.tvSpace.setVisibility(View.VISIBLE);
        } else {
            groupHolder.tvSpace.setVisibility(View.GONE);
        }

        String priceType = TextUtils.isEmpty(storeGoodsModel.getPriceType()) ? "" : storeGoodsModel.getPriceType();
        String vipPrice = TextUtils.isEmpty(storeGoodsModel.getVipPrice()) ? "" : storeGoodsModel.getVipPrice();
        String price = TextUtils.isEmpty(storeGoodsModel.getPrice()) ? "" : storeGoodsModel.getPrice();
        String commonPrice = TextUtils.isEmpty(storeGoodsModel.getCommonPrice()) ? "" : storeGoodsModel.getCommonPrice();
        // With no price both rows hide and noGoodsResource becomes -1, so a later existFlag "0"
        // check greys the card without any text.
        if (TextUtils.isEmpty(price)) {// 价格没有设置为不可购买
            groupHolder.llPriceBttom.setVisibility(View.GONE);
            groupHolder.rlPriceTop.setVisibility(View.GONE);
            noGoodsResource = -1;
        } else {
            // vipPriceType "1" or "2" picks the top row; every other value, including empty, uses
            // the bottom row.
            if (!TextUtils.isEmpty(storeGoodsModel.getVipPriceType()) && ("1".equals(storeGoodsModel.getVipPriceType()) || "2".equals(storeGoodsModel.getVipPriceType()))) {// vip价格是这种情况
                groupHolder.rlPriceTop.setVisibility(View.VISIBLE);
                groupHolder.tvNewPersonBottomTag.setVisibility(View.GONE);
                groupHolder.rlVipPrice.setVisibility(View.VISIBLE);
                //普通价格和秒杀价格
                groupHolder.llPriceBttom.setVisibility(View.GONE);
                float textSize = mContext.getResources().getDimension(R.dimen.public_text_size_26px);
                groupHolder.tvActivityPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                groupHolder.tvActivityPrice.setText(mContext.getResources().getString(R.string.spc_search_good_price, price));
                groupHolder.tvVipPrice.setText(mContext.getResources().getString(R.string.spc_search_good_price, vipPrice));
                //下面的价格默认不显示
                groupHolder.tvGoodPrice.setVisibility(View.GONE);
                groupHolder.tvSpecGoodPrice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && storeGoodsModel.getIsSpec().equals("1") || (!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode()))) {
                    groupHolder.tvSpecActivityGoodPrice.setVisibility(View.VISIBLE);
                    groupHolder.tvSpecVipPrice.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvSpecActivityGoodPrice.setVisibility(View.GONE);
                    groupHolder.tvSpecVipPrice.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(storeGoodsModel.getNewCustPrice()) && null != mMemberService && mMemberService.obtainNewPlayerFlag()) {
                    groupHolder.tvNewPersonTopTag.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvNewPersonTopTag.setVisibility(View.GONE);
                }

            } else {// 一般秒杀的价格展示的都是这种情况
                groupHolder.llPriceBttom.setVisibility(View.VISIBLE);
                groupHolder.rlPriceTop.setVisibility(View.GONE);
                // Normal mode puts the raw price string into the bottom row, unlike showRecommend,
                // which formats it first.
                groupHolder.tvActivityPriceBttom.setText(mContext.getResources().getString(R.string.spc_search_good_price, price));
                groupHolder.tvGoodPriceBttom.setVisibility(View.GONE);
                groupHolder.tvNewPersonTopTag.setVisibility(View.GONE);
                groupHolder.tvSpecGoodPriceBttom.setVisibility(View.GONE);
                //规格相关的价格
                if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && storeGoodsModel.getIsSpec().equals("1") || (!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode()))) {
                    groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.GONE);
                }

                //普通价格高于售价时才展示
                if (TextUtils.isEmpty(commonPrice)) {
                    groupHolder.tvGoodPriceBttom.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(commonPrice) || PriceNumberUtils.toDoubleObject(commonPrice) <= PriceNumberUtils.toDoubleObject(price)) {
                    groupHolder.tvGoodPriceBttom.setVisibility(View.GONE);
                } else {
                    groupHolder.tvGoodPriceBttom.setVisibility(View.VISIBLE);
                    groupHolder.tvGoodPriceBttom.setText(mContext.getResources().getString(R.string.spc_store_yuan, commonPrice));
                    groupHolder.tvGoodPriceBttom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
                }
                //规格相关的价格
                if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && storeGoodsModel.getIsSpec().equals("1") || (!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode()))) {
                    if (!TextUtils.isEmpty(commonPrice)) {
                        groupHolder.tvSpecGoodPriceBttom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
                        groupHolder.tvSpecGoodPriceBttom.setVisibility(View.VISIBLE);
                    } else {
                        groupHolder.tvSpecGoodPriceBttom.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(price)) {
                        groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.VISIBLE);
                    } else {
                        groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.GONE);
                    }
                } else {
                    groupHolder.tvSpecGoodPriceBttom.setVisibility(View.GONE);
                    groupHolder.tvSpecActivityGoodPriceBtoom.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(storeGoodsModel.getNewCustPrice()) && null != mMemberService && mMemberService.obtainNewPlayerFlag()) {
                    groupHolder.tvNewPersonBottomTag.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.tvNewPersonBottomTag.setVisibility(View.GONE);
                }
            }
        }

        groupHolder.tvGoodName.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        groupHolder.tvActivityPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));

        // Spec items show the spec button instead of the stepper. The badge shows cmmdtyQty
        // itself, capped at "99+" above 99, so "150" shows "99+"; it is hidden for an empty or "0"
        // quantity.
        if (!TextUtils.isEmpty(storeGoodsModel.getIsSpec()) && TextUtils.equals("1", storeGoodsModel.getIsSpec())) {
            groupHolder.rlSpcShopcart.setVisibility(View.VISIBLE);
            // 规格数有数字展示，数字在1-99之间，有超过99的用99+展示


            Integer sizeCount = 0;
            if (!TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) && !TextUtils.equals("0", storeGoodsModel.getCmmdtyQty())) {
                groupHolder.tvStoreSpecsNum.setVisibility(View.VISIBLE);
                sizeCount = TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) ? 0 : PriceNumberUtils.toInt(storeGoodsModel.getCmmdtyQty());
                groupHolder.tvStoreSpecsNum.setText(TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) ? "0" : sizeCount > 99 ? "99+" : storeGoodsModel.getCmmdtyQty());
            } else {
                groupHolder.tvStoreSpecsNum.setVisibility(View.GONE);
            }

            groupHolder.tvStoreSpecs.setEnabled(true);
            groupHolder.tvStoreSpecs.setBackgroundResource(R.drawable.bg_spc_store_size_four_red);
            groupHolder.tvStoreSpecsNum.setBackgroundResource(R.drawable.bg_spc_shopcarts_num_orange);

        } else if ((!TextUtils.isEmpty(storeGoodsModel.getMakeCodeIden()) && "01".equals(storeGoodsModel.getMakeCodeIden()) && TextUtils.isEmpty(storeGoodsModel.getChildCode())) ||
                (!TextUtils.isEmpty(storeGoodsModel.getBusinessField1()) && "94".equals(storeGoodsModel.getBusinessField1()))
        ) {
            // makeCodeIden "01" without childCode, or businessField1 "94", shows the service-buy
            // button unless the adapter was flagged with setmFromCart2(true).
            groupHolder.tvServiceBuy.setVisibility(mFromCart2 ? View.GONE : View.VISIBLE);
        } else {
            // Same arrival stock text and lastIndexOf highlighting as in showRecommend.
            if (storeGoodsModel.isShowArrivalQty() && !TextUtils.isEmpty(storeGoodsModel.getArrivalQty()) && PriceNumberUtils.toInt(storeGoodsModel.getArrivalQty()) > 0) {
                String arrivalQty = storeGoodsModel.getArrivalQty();
                groupHolder.tvStoreInventory.setVisibility(View.VISIBLE);
                String arrivalMsg = mContext.getResources().getString(R.string.spc_store_up_inventory, arrivalQty);
                // 使用SpannableString 对剩余库存的字体设置错位颜色
                SpannableStringBuilder ss = new SpannableStringBuilder(mContext.getResources().getString(R.string.spc_store_up_inventory, storeGoodsModel.getArrivalQty()));
                int index = arrivalMsg.lastIndexOf(arrivalQty);
                if (index != -1) {
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_FF5500)), index, index + arrivalQty.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                groupHolder.tvStoreInventory.setText(ss);
            } else {
                groupHolder.tvStoreInventory.setVisibility(View.GONE);
            }
            // Plain products get the stepper. The spec badge text is reset to "0" because recycled
            // views may still hold a spec count.
            groupHolder.llGoodOption.setVisibility(View.VISIBLE);
            groupHolder.tvStoreSpecsNum.setText("0");
            // 设置商品数
            setGoodsNumber(groupHolder.ivGoodMiss, groupHolder.tvShopCount, !TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) ? storeGoodsModel.getCmmdtyQty() : "0");
            groupHolder.ivGoodMiss.setEnabled(true);
            groupHolder.ivGoodMiss.setImageResource(R.mipmap.icon_spc_result_good_miss);
            // Same rule as in showRecommend: arrival stock shown, or a quantity of exactly "99",
            // disables the plus button.
            if (storeGoodsModel.isShowArrivalQty() || (!TextUtils.isEmpty(storeGoodsModel.getCmmdtyQty()) && "99".equals(storeGoodsModel.getCmmdtyQty()))) {
                // 当前可可以购买数量与限购数量相等，这个时候不可添加
                groupHolder.ivGoodAdd.setEnabled(false);
                groupHolder.ivGoodAdd.setImageResource(R.mipmap.icon_spc_store_plus_disable);
            } else {
                groupHolder.ivGoodAdd.setEnabled(true);
                groupHolder.ivGoodAdd.setImageResource(R.mipmap.icon_spc_result_good_add);
            }
        }

        CartUtils.parseStringToFloat(storeGoodsModel == null ? "" : (TextUtils.isEmpty(storeGoodsModel.getStartupQuantity()) ? "1" : storeGoodsModel.getStartupQuantity()));
    }

    /**
     * Codes 1 to 3 only show the grey overlay, 4 adds the text from noGoodsResource, 5 adds the
     * sell-empty text, and any other code changes nothing. Code 4 requires noGoodsResource to be a
     * real resource id, because setText with -1 throws Resources.NotFoundException.
     */
    public void showErrorCode(ViewHolder groupHolder, int errorCode) {
        switch (errorCode) {
            case 1:// 不可购买
                groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                break;
            case 2:// 不可购买
                groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                groupHolder.tvStoreSellEmpty.setText(noGoodsResource);
                break;
            case 5:
                groupHolder.llGayContainer.setVisibility(View.VISIBLE);
                groupHolder.tvStoreSellEmpty.setVisibility(View.VISIBLE);
                groupHolder.tvStoreSellEmptyBg.setVisibility(View.VISIBLE);
                groupHolder.tvStoreSellEmpty.setText(R.string.spc_store_sell_empty);
            default:
                break;
        }
    }

    /**
     * The empty-state text becomes INVISIBLE while the containers and buttons become GONE; callers
     * then switch on the one control or overlay that applies.
     */
    public void hideAllButton(ViewHolder groupHolder) {
        groupHolder.tvStoreSellEmpty.setVisibility(View.INVISIBLE);
        groupHolder.tvStoreSellEmptyBg.setVisibility(View.INVISIBLE);
        groupHolder.llGayContainer.setVisibility(View.GONE);
        groupHolder.llGoodOption.setVisibility(View.GONE);
        groupHolder.tvServiceBuy.setVisibility(View.GONE);
        groupHolder.rlSpcShopcart.setVisibility(View.GONE);
        groupHolder.tvStoreInventory.setVisibility(View.GONE);
        groupHolder.tvPreSaleBuy.setVisibility(View.GONE);
    }

    // 显示品牌标签和卷包折扣
    public void showPromotionCoupon(ChildGoodsModel storeGoodsModel, ViewHolder groupHolder) {
        try {
            // Brand types 1, 3, 4 and 5 remove every space from the name and indent its first line
            // to make room for the brand icon; they show labels 1, 3, 4 and 2 respectively. Types
            // 2 and 0 leave the name as set earlier, and any other value, or a null brand, sets
            // the plain name. Exceptions in this block are caught and ignored.
            if (storeGoodsModel.getBrand() != null && !TextUtils.isEmpty(storeGoodsModel.getBrand().getBrandType()) && "1".equals(storeGoodsModel.getBrand().getBrandType())) {
                // replaceAll(" ", "") removes every space: "Fresh Milk 1L" becomes "FreshMilk1L".
                String name = storeGoodsModel.getGoodsName() == null ? "" : storeGoodsModel.getGoodsName().replaceAll(" ", "");

                SpannableString spannableString = new SpannableString(name);
                // The first line is indented by the public_space_90px dimension plus 5 pixels and
                // later lines by 0; LeadingMarginSpan applies to the whole paragraph, so the
                // zero-length span range is enough.
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_90px) + 5, 0);
                spannableString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                groupHolder.tvGoodName.setText(spannableString);
                groupHolder.icon_brand.showLabel(1);
                groupHolder.icon_brand.setVisibility(View.VISIBLE);

            } else if (storeGoodsModel.getBrand() != null && !TextUtils.isEmpty(storeGoodsModel.getBrand().getBrandType()) && "2".equals(storeGoodsModel.getBrand().getBrandType())) {
                // 类型2不做处理
            } else if (storeGoodsModel.getBrand() != null && !TextUtils.isEmpty(storeGoodsModel.getBrand().getBrandType()) && "3".equals(storeGoodsModel.getBrand().getBrandType())) {

                String name = storeGoodsModel.getGoodsName() == null ? "" : (storeGoodsModel.getGoodsName() == null ? "" : storeGoodsModel.getGoodsName().replaceAll(" ", ""));

                SpannableString spannableString = new SpannableString(name);
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_90px) + 5, 0);
                spannableString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                groupHolder.tvGoodName.setText(spannableString);
                groupHolder.icon_brand.showLabel(3);
                groupHolder.icon_brand.setVisibility(View.VISIBLE);
            } else if (storeGoodsModel.getBrand() != null && !TextUtils.isEmpty(storeGoodsModel.getBrand().getBrandType()) && "4".equals(storeGoodsModel.getBrand().getBrandType())) {

                String name = storeGoodsModel.getGoodsName() == null ? "" : (storeGoodsModel.getGoodsName() == null ? "" : storeGoodsModel.getGoodsName().replaceAll(" ", ""));

                SpannableString spannableString = new SpannableString(name);
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_90px) + 5, 0);
                spannableString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                groupHolder.tvGoodName.setText(spannableString);
                groupHolder.icon_brand.showLabel(4);
                groupHolder.icon_brand.setVisibility(View.VISIBLE);
            } else if (storeGoodsModel.getBrand() != null && !TextUtils.isEmpty(storeGoodsModel.getBrand().getBrandType()) && "5".equals(storeGoodsModel.getBrand().getBrandType())) {
                String name = storeGoodsModel.getGoodsName() == null ? "" : (storeGoodsModel.getGoodsName() == null ? "" : storeGoodsModel.getGoodsName().replaceAll(" ", ""));

                SpannableString spannableString = new SpannableString(name);
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_90px) + 5, 0);
                spannableString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                groupHolder.tvGoodName.setText(spannableString);
                groupHolder.icon_brand.showLabel(2);
                groupHolder.icon_brand.setVisibility(View.VISIBLE);
            } else if (storeGoodsModel.getBrand() != null && !TextUtils.isEmpty(storeGoodsModel.getBrand().getBrandType()) && "0".equals(storeGoodsModel.getBrand().getBrandType())) {
                // 类型0不做处理
            } else {
                groupHolder.tvGoodName.setText(storeGoodsModel.getGoodsName());
            }
        } catch (Exception e) {
        }
        // Service goods take the discount type from isJbVipPrice, and all other goods from
        // vipPriceType.
        String jbType = "";
        if (!TextUtils.isEmpty(storeGoodsModel.getIsServiceGoods()) && storeGoodsModel.getIsServiceGoods().equals("1")) {
            // 服务类商品使用isJbVipPrice判断
            jbType = TextUtils.isEmpty(storeGoodsModel.getIsJbVipPrice()) ? "" : storeGoodsModel.getIsJbVipPrice();
        } else {
            jbType = TextUtils.isEmpty(storeGoodsModel.getVipPriceType()) ? "" : storeGoodsModel.getVipPriceType();
        }

        // The discount text needs type "2", a non-empty discount and a presale value that is
        // non-empty and not "1". Example: presale "0" shows it, while an empty presale hides it.
        // The label loop in onBindViewHolder can hide it again later in the same bind.
        if (!TextUtils.isEmpty(jbType) && "2".equals(jbType) && !TextUtils.isEmpty(storeGoodsModel.getJbDiscount()) && !TextUtils.isEmpty(storeGoodsModel.getPresale()) && !"1".equals(storeGoodsModel.getPresale())) {
            groupHolder.tvJbDiscount.setVisibility(View.VISIBLE);
            groupHolder.tvJbDiscount.setText(storeGoodsModel.getJbDiscount());
        } else {
            groupHolder.tvJbDiscount.setVisibility(View.GONE);
        }


        String priceType = TextUtils.isEmpty(storeGoodsModel.getPriceType()) ? "" : storeGoodsModel.getPriceType();
    }


}
