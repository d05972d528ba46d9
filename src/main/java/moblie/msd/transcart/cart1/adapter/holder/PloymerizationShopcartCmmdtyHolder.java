/*
 * Binds one commodity row of a shop cart list. The constructor looks up every child view once, and
 * onBindViewHolder fills them from the shop, commodity and cart-head beans for a given row type
 * and edit flag. Private helpers each set one area: checkbox, name and price dimming, status text,
 * find-similar link, status badge, warm-up countdown, aging tag and direct-descending tag. After
 * the helpers, bind code overrides some of their results and then attaches click listeners that
 * forward to callbacks stored by the setters. The shop's delivery range and business status gate
 * most of these areas.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.GoodsLabelUtils;
import moblie.msd.transcart.cart1.utils.UomCartUtils;
import moblie.msd.transcart.cart1.widget.RoundImageView;
import moblie.msd.transcart.cart1.widget.flowlayout.FlowLayout;

/**
 * Holds the views of one row and the callbacks the adapter installs. The fields persist between
 * binds, so each bind must set every view it cares about; anything a bind path leaves untouched
 * keeps the state from the previous bind.
 */
public class PloymerizationShopcartCmmdtyHolder {
    public RelativeLayout mLlPromittonLayout;
    public TextView mTvPromittonContent;
    public TextView mTvPieceTogether;
    private RelativeLayout mRlPieceTogether;

    public TextView mTvTopDivLine;
    public View mShopDivLine;

    LinearLayout mLLSelectedView;
    TextView mTvInVaditTxt;

    RelativeLayout mRlShopLayout;
    RelativeLayout mRlCmmdtyLayout;
    RelativeLayout mRootView;
    public CheckBox mIvSelectedImg;
    public RoundImageView mIvSpcPslaProductImg;
    public TextView mTvSpcPslaProductName;
    TextView mTvRobText;
    LinearLayout mLlLimitLayout;
    public TextView mTvSpcPslaProductActName;
    public View mViewGap;
    public TextView mTvSpcPslaProductSpecifications;
    public TextView mTvSpcPslaProductPrice;
    public TextView mTvSpcPslaProductPriceUnit;
    public ImageView mIvSaleVip;
    public TextView mTvSpcPslaProductListPrice;
    public RelativeLayout mRlNumLayout;
    private LinearLayout mLLAdd;
    private RelativeLayout rlAddBack;
    public ImageView mIvAdd;
    public TextView mTvNum;
    private LinearLayout mLlSub;
    public ImageView mTvSub;
    public TextView mTvSpcRemainingCmmdtys;//只剩下

    public TextView mActivityTag;
    public TextView mTvPreSpell;//预拼单
    public TextView mTvLimitDescriptOrCountDown;
    public TextView mTvRobLimitDescript;

    RelativeLayout mRlDirectDescendingLayout;
    public TextView mTvDirectDescending;
    public TextView mTvDirectDescendingSecond;
    public ImageView mIvVip;
    public LinearLayout belowPrice;
    public TextView mTvSpcInvalidReason;
    /**
     * Promotion id mapped to the list index of the first commodity carrying that id. It is built
     * only by initPromotionVOMap and stays null until that method has run with a non-null shop.
     */
    Map<String, Integer> proMap;

    public TextView mTvLimitDescript;
    public TextView mTvBuyNum;
    public TextView mTvAgingTag;
    RoundImageView imLabelLeftTop;//角标图片位置1-左上
    RoundImageView imLabelRightTop;//角标图片位置2-右上
    RoundImageView imLabelLeftBttom;//角标图片位置3-左下
    RoundImageView imLabelRightBttom;//角标图片位置4-右下
    RoundImageView imLabelBttom;//角标图片位置5-下部
    ImageView mIvArrveHomeVip;//到家vip

    TextView mTvFindSimilar;//找相似
    RelativeLayout mRlCmmdtyImageShadow;//阴影去掉当前item分割线
    RelativeLayout mRlCmmdtyImageShadowInvalid;//超出配送范围 阴影去掉当前item分割线
    FlowLayout mRlNum;//赠品显示
    TextView mTvCmmdtyStatus;//商品状态，预售，抢购
    LinearLayout mLlPrice;//商品价格

    //商品大类独立小类标题
    public TextView mTvSubCodeTitle;
    public TextView mTvNewPersonTag;//新人标签

    public View rootView;
    /**
     * Written at the start of every bind. The selection click handlers pass this field rather than
     * their captured parameter, so they report the edit state of the most recent bind.
     */
    boolean mEditFlag;

    private PloymerizationShopcartListAdapter.OnProductClickListener mClickProductItemListener;
    /**
     * Long-press callback. It uses the same interface as the normal item click but is stored
     * separately and invoked only from the long-click handler.
     */
    private PloymerizationShopcartListAdapter.OnProductClickListener mLoneClickProductItemListener;

    private PloymerizationShopcartListAdapter.OnProductSubCodeClickListener mClickProductItemSubCodeListener;//商品大类独立小类标题的点击事件

    private PloymerizationShopcartListAdapter.OnShopSelectedListener mOnShopSelectedListener;
    private PloymerizationShopcartListAdapter.OnParentClickedListener mSoreNameClickedListener;
    private PloymerizationShopcartListAdapter.OnPieceTogetherClickListener mOnPieceTogetherClickListener;

    private PloymerizationShopcartListAdapter.OnCmmdtySelectedListener mOnCmmdtySelectedListener;
    private PloymerizationShopcartListAdapter.OnCmmdtyAddListener mOnCmmdtyAddListener;
    private PloymerizationShopcartListAdapter.OnCmmdtySubListener mOnCmmdtySubListener;
    private PloymerizationShopcartListAdapter.OnCmmdtyEditListener mOnCmmdtyEditListener;

    private PloymerizationShopcartListAdapter.OnFindSimilarClickListener mOnFindSimilarClickListener;

    private Context mContext;
    /**
     * Fixed at construction. It picks the checkbox left margin and the style of the sub-code
     * title, so one holder instance never switches between the two looks.
     */
    private boolean mIsMiniCart;

    /**
     * Every lookup assumes the inflated layout contains these ids with the cast types shown. A
     * missing id gives null, and a different widget class makes the cast throw ClassCastException.
     */
    public PloymerizationShopcartCmmdtyHolder(View view, Context context, boolean isMiniCart) {
        mIsMiniCart = isMiniCart;
        this.rootView = view;
        this.mContext = context;
        mLlPromittonLayout = (RelativeLayout) view.findViewById(R.id.rl_spc_promitton_layout);
        mTvPromittonContent = (TextView) view.findViewById(R.id.tv_spec_promitton_content);
        mTvPieceTogether = (TextView) view.findViewById(R.id.tv_spec_promitton_piece_together);
        mRlPieceTogether = (RelativeLayout) view.findViewById(R.id.rl_spec_promitton_piece_together);

        mTvTopDivLine = (TextView) view.findViewById(R.id.iv_spc_top_line);
        mShopDivLine = view.findViewById(R.id.view_spc_store_bottom_line);

        mLLSelectedView = (LinearLayout) view.findViewById(R.id.ll_spc_checkbox);
        mTvInVaditTxt = (TextView) view.findViewById(R.id.tv_spc_no_effect_hint);
        mRlShopLayout = (RelativeLayout) view.findViewById(R.id.rl_spc_shop_layout);
        mRlCmmdtyLayout = (RelativeLayout) view.findViewById(R.id.rl_cmmdty_view);
        mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
        mIvSelectedImg = (CheckBox) view.findViewById(R.id.iv_spc_checkbox_img);
        // The margin is only changed when the checkbox sits in a LinearLayout, because only then
        // are the params LinearLayout.LayoutParams. The mini cart uses the 36px dimension and the
        // full cart uses 24px.
        if (mIvSelectedImg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvSelectedImg.getLayoutParams();
            if (mIsMiniCart) {
                layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.public_space_36px);
            } else {
                layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.public_space_24px);
            }
        }
        mIvSpcPslaProductImg = (RoundImageView) view.findViewById(R.id.iv_spc_shop_img);
        mTvSpcPslaProductName = (TextView) view.findViewById(R.id.iv_spc_shop_title);
        mTvRobText = (TextView) view.findViewById(R.id.tv_spc_sale_rob);
        mLlLimitLayout = (LinearLayout) view.findViewById(R.id.ll_limit_msg);
        mTvSpcPslaProductActName = (TextView) view.findViewById(R.id.tv_spc_sale_text);
        mViewGap = view.findViewById(R.id.view_gap_bg);
        mTvSpcPslaProductSpecifications = (TextView) view.findViewById(R.id.tv_spc_spec);
        mTvSpcPslaProductPrice = (TextView) view.findViewById(R.id.iv_spc_flash_sale_price);
        mTvSpcPslaProductPriceUnit = (TextView) view.findViewById(R.id.iv_spc_flash_sale_price_unit);
        mIvSaleVip = (ImageView) view.findViewById(R.id.iv_sale_price_vip);
        mTvSpcPslaProductListPrice = (TextView) view.findViewById(R.id.iv_spc_normal_price);
        mRlNumLayout = (RelativeLayout) view.findViewById(R.id.rl_spc_num_layout);
        mLLAdd = (LinearLayout) view.findViewById(R.id.ll_add);
        rlAddBack = (RelativeLayout) view.findViewById(R.id.rl_add_background);
        mIvAdd = (ImageView) view.findViewById(R.id.iv_spc_add);
        mTvNum = (TextView) view.findViewById(R.id.iv_spc_num);
        mLlSub = (LinearLayout) view.findViewById(R.id.ll_reduce);
        mTvSub = (ImageView) view.findViewById(R.id.iv_spc_reduce);
        mTvSpcRemainingCmmdtys = (TextView) view.findViewById(R.id.tv_spc_remaining_cmmdty);
        mActivityTag = (TextView) view.findViewById(R.id.tv_activity_tag);
        mTvPreSpell = (TextView) view.findViewById(R.id.tv_pre_spell);
        mTvLimitDescriptOrCountDown = (TextView) view.findViewById(R.id.tv_spc_limit_desc_or_countdown);
        mTvRobLimitDescript = (TextView) view.findViewById(R.id.tv_spc_descript_text);

        mRlDirectDescendingLayout = (RelativeLayout) view.findViewById(R.id.rl_limit_descript);
        mTvDirectDescending = (TextView) view.findViewById(R.id.tv_direct_descending_content);
        mTvDirectDescendingSecond = (TextView) view.findViewById(R.id.tv_direct_descending_price_second);
        mIvVip = (ImageView) view.findViewById(R.id.iv_vip_price);
        belowPrice = (LinearLayout) view.findViewById(R.id.ll_below_price);
        mTvSpcInvalidReason = (TextView) view.findViewById(R.id.tv_spc_invalid_reason);
        mTvLimitDescript = (TextView) view.findViewById(R.id.tv_spc_limit_desc);
        mTvBuyNum = (TextView) view.findViewById(R.id.tv_buy_num);
        mTvAgingTag = (TextView) view.findViewById(R.id.tv_aging_tag);
        imLabelLeftTop = (RoundImageView) view.findViewById(R.id.im_label_left_top);
        imLabelRightTop = (RoundImageView) view.findViewById(R.id.im_label_right_top);
        imLabelLeftBttom = (RoundImageView) view.findViewById(R.id.im_label_left_bottom);
        imLabelRightBttom = (RoundImageView) view.findViewById(R.id.im_label_right_bottom);
        imLabelBttom = (RoundImageView) view.findViewById(R.id.im_label_bottom);
        mIvArrveHomeVip = (ImageView) view.findViewById(R.id.iv_arrive_home_vip);
        mTvFindSimilar = (TextView) view.findViewById(R.id.tv_find_similar);

        mRlCmmdtyImageShadow = (RelativeLayout) view.findViewById(R.id.rl_cmmdty_image_shadow);
        mRlCmmdtyImageShadowInvalid = (RelativeLayout) view.findViewById(R.id.rl_cmmdty_image_shadow_invalid);
        mRlNum = (FlowLayout) view.findViewById(R.id.rl_num);
        mTvCmmdtyStatus = (TextView) view.findViewById(R.id.tv_cmmdty_status);
        mLlPrice = (LinearLayout) view.findViewById(R.id.ll_price);

        //商品大类独立小类标题
        mTvSubCodeTitle = (TextView) view.findViewById(R.id.tv_spc_sub_code_title);
        //新人标签
        mTvNewPersonTag = (TextView) view.findViewById(R.id.tv_spc_cart1_new_person_tag);
    }

    /**
     * Fills the row in a fixed order: root visibility, the helper methods, backgrounds chosen per
     * type, image, price and quantity, stock hints, labels, and finally listeners. type 4 is an
     * invalid item, 1 a full-reduction group, 2 a gift and 3 a merged item; any other value only
     * gets the defaults. Later steps may override earlier ones, for example the quantity controls,
     * so keep the order.
     */
    @SuppressLint("ResourceType")
    public void onBindViewHolder(final ShopCartBean.ShopInfosBean mShopInfosBean, final ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, int type, final int childPosition, final boolean editFlag, String poiId, final ShopCartBean.CartHeadInfoBean mCartHeadInfoBean) {
        this.mEditFlag = editFlag;
        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = mCmmdtyInfosBean.getMainCommdyInfo();
        ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = mCmmdtyInfosBean.getCommdyHeaderInfo();
        // Only visibility depends on this check. Every later step still runs, so the views are
        // already filled if the same holder is later bound to a row that is shown.
        if (!CartUtils.isOutOfRangeCmmdtyShow(mCmmdtyInfosBean)) {
            //购物车不显示
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
        setShopOrCmmdtyLine(type, childPosition);
        setRootViewBg(mShopInfosBean, childPosition, mEditFlag);

        setCmmdtyCheck(mShopInfosBean, mainCommdyInfo, mEditFlag, mCmmdtyInfosBean, commdyHeaderInfo, mCartHeadInfoBean);
        setViewAlpha(mShopInfosBean, mainCommdyInfo, mEditFlag, mCmmdtyInfosBean, mCartHeadInfoBean);
        setHintTextOrVisible(mShopInfosBean, mainCommdyInfo);
        setInValidView(mShopInfosBean, mainCommdyInfo, mEditFlag, commdyHeaderInfo, mCartHeadInfoBean);
        findSimilarCmmdty(mShopInfosBean, mainCommdyInfo, commdyHeaderInfo);
        findSaleOrRobStatus(mShopInfosBean, mainCommdyInfo, commdyHeaderInfo);
        //商品大类独立小类标题
        showSubCodeView(mainCommdyInfo);
        // An empty string is passed when the main info is missing, and showNewPersonTag hides the
        // tag for it.
        showNewPersonTag(mainCommdyInfo == null ? "" : mainCommdyInfo.getIsNew());
        // INVISIBLE rather than GONE keeps the space of the quantity controls, so the row layout
        // does not shift when a shop is closed or out of range.
        if ((mShopInfosBean.isAtDeliveryRange() && !unBusinesTime(mShopInfosBean))) {
            mRlNumLayout.setVisibility(View.VISIBLE);
        } else {
            mRlNumLayout.setVisibility(View.INVISIBLE);
        }

        // This writes store and merchant codes onto the commodity bean itself, so anything reading
        // the bean later sees them. For a market store a commodity-level code is preferred and the
        // shop's code is the fallback when it is empty; other shops always take the shop's codes.
        // The exposure stat then reports those values.
        if (mainCommdyInfo != null && mShopInfosBean != null) {
            if (CartUtils.isMarketStore(mShopInfosBean)) {
                String storeCode = CartUtils.getCmmdtyStoreCode(mCmmdtyInfosBean);
                String merchantCode = CartUtils.getCmmdtyMerchantCode(mCmmdtyInfosBean);
                if (!TextUtils.isEmpty(storeCode)) {
                    mCmmdtyInfosBean.setStoreCode(storeCode);
                } else {
                    mCmmdtyInfosBean.setStoreCode(mShopInfosBean.getStoreCode());
                }

                if (!TextUtils.isEmpty(merchantCode)) {
                    mCmmdtyInfosBean.setMerchantCode(merchantCode);
                } else {
                    mCmmdtyInfosBean.setMerchantCode(mShopInfosBean.getMerchantCode());
                }
            } else {
                mCmmdtyInfosBean.setStoreCode(mShopInfosBean.getStoreCode());
                mCmmdtyInfosBean.setMerchantCode(mShopInfosBean.getMerchantCode());
            }
            CartUtils.snpmExposeDetailStat("ns111_4_1", mainCommdyInfo.getCmmdtyCode(),
                    mCmmdtyInfosBean.getStoreCode(), mCmmdtyInfosBean.getMerchantCode());
        }

        // Defaults for this group of views before the switch. Types 2, 3 and the default case do
        // not set all of them, so without this reset a row could keep the promotion text or the
        // piece-together label from an earlier bind.
        mRlShopLayout.setBackground(null);
        mRlCmmdtyImageShadow.setAlpha(0.04f);
        mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
        mRlCmmdtyImageShadowInvalid.setVisibility(View.INVISIBLE);
        mTvPromittonContent.setText("");
        mTvPieceTogether.setVisibility(View.GONE);

        // Each case sets the shop background, the image shadow drawable and whether the promotion
        // header is shown. Type 4 also hides the quantity controls, overriding the range check
        // above.
        switch (type) {
            case 4://失效商品
                mRlShopLayout.setBackground(null);
                mRlCmmdtyImageShadow.setAlpha(0.04f);
                mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
                mRlCmmdtyImageShadowInvalid.setVisibility(View.VISIBLE);
                mLlPromittonLayout.setVisibility(View.GONE);
                mRlNumLayout.setVisibility(View.INVISIBLE);
                break;
            case 1://满减分享
                // In edit mode a full-reduction row loses its tinted background and promotion
                // header. Outside edit mode it gets the tinted background and the white image
                // shadow.
                if (editFlag) {
                    mRlShopLayout.setBackground(null);
                    mRlCmmdtyImageShadow.setAlpha(0.04f);
                    mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
                } else {
                    mRlShopLayout.setBackgroundColor(mContext.getResources().getColor(R.color.pub_spc_color_FFF8F5));
                    mRlCmmdtyImageShadow.setAlpha(0.04f);
                    mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image_white));
                }
                if (editFlag) {
                    mLlPromittonLayout.setVisibility(View.GONE);
                } else {
                    mLlPromittonLayout.setVisibility(View.VISIBLE);
                }

                // A blank promotion description leaves the empty text set by the reset above. The
                // piece-together container appears whenever fillOrderTypeDesc is non-empty, but
                // the clickable label inside it is shown only when fillOrderType equals "3". For
                // example, type "1" with a description gives a visible container with a hidden
                // label.
                if (mainCommdyInfo != null && mainCommdyInfo.getPromotionVO() != null) {
                    ShopCartBean.PromotionVO promotionVO = mainCommdyInfo.getPromotionVO();
                    final String promotionDesc = promotionVO.getPromotionDesc();
                    final String fillOrderType = promotionVO.getFillOrderType();
                    String fillOrderTypeDesc = promotionVO.getFillOrderTypeDesc();
                    if (!TextUtils.isEmpty(promotionDesc)) {
                        mTvPromittonContent.setText(promotionDesc);
                    }
                    if (!TextUtils.isEmpty(fillOrderTypeDesc)) {
                        mRlPieceTogether.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(fillOrderType) && "3".equals(fillOrderType)) {
                            mTvPieceTogether.setVisibility(View.VISIBLE);
                            mTvPieceTogether.setText(fillOrderTypeDesc);
                        } else {
                            mTvPieceTogether.setVisibility(View.GONE);
                        }

                        if (mShopInfosBean != null) {
                            CartUtils.snpmExposePriceTogetherStat("ns111_4_5", mShopInfosBean.getMerchantCode());
                        }
                    } else {
                        mRlPieceTogether.setVisibility(View.GONE);
                    }
                }
                break;
            case 2://普通赠品
                if (editFlag) {
                    mRlShopLayout.setBackground(null);
                    mRlCmmdtyImageShadow.setAlpha(0.04f);
                    mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
                } else {
                    mRlShopLayout.setBackgroundColor(mContext.getResources().getColor(R.color.pub_spc_color_FFF8F5));
                    mRlCmmdtyImageShadow.setAlpha(0.04f);
                    mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
                }
                mLlPromittonLayout.setVisibility(View.GONE);
                break;
            case 3://普通商品的合并点
                mRlShopLayout.setBackground(null);
                mRlCmmdtyImageShadow.setAlpha(0.04f);
                mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
                mLlPromittonLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (mainCommdyInfo != null) {
            // The image URL is requested at 360 by 360. Corner style and radius are set before
            // every load because the view instance is shared across binds.
            final String strImageUrl = PictureUrlUtils.getSizedUrl(mainCommdyInfo.getCmmdtyImge(), 360, 360);
            mIvSpcPslaProductImg.setRoundType(0);
            mIvSpcPslaProductImg.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_18px));
            RequestOptions options = requestOptions();
            // When loading fails, onLoadFailed reports the POI id and URL through UomCartUtils and
            // returns true. In Glide this marks the failure as handled, so the target does not get
            // an error drawable and keeps the placeholder. onResourceReady returns false, so Glide
            // itself puts the bitmap into the view.
            Glide.with(mContext).asBitmap().load(strImageUrl).apply(options).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            UomCartUtils.uomForCartImageLoad(poiId, strImageUrl);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mIvSpcPslaProductImg);
            mTvSpcPslaProductName.setText(CartUtils.getValueFilterNul(mainCommdyInfo.getCmmdtyName()));
            // The spec text is touched only when the header and the shop's store origin are
            // present. Otherwise it keeps whatever visibility and text an earlier bind left.
            if (commdyHeaderInfo != null && mShopInfosBean.getStoreOrigin() != null) {
                String cmmdtySpec = mCmmdtyInfosBean.getOptionDescs();
                if (cmmdtySpec != null && !"".equals(cmmdtySpec)) {
                    mTvSpcPslaProductSpecifications.setVisibility(View.VISIBLE);
                    mTvSpcPslaProductSpecifications.setText(cmmdtySpec);
                } else {
                    mTvSpcPslaProductSpecifications.setVisibility(View.GONE);
                }
            }

            // The unit and sale-VIP icon start hidden. The unit is shown again when the parsed
            // sales price is 0 or more. Unit visibility is forced on later in this method, so this
            // toggle is not what ends up on screen.
            mTvSpcPslaProductPriceUnit.setVisibility(View.GONE);
            mIvSaleVip.setVisibility(View.GONE);
            String salesPrice = mainCommdyInfo.getSalesPrice();
            if (PriceNumberUtils.toDoubleObject(salesPrice) >= 0) {
                mTvSpcPslaProductPriceUnit.setVisibility(View.VISIBLE);
                CartUtils.setPartPrice(salesPrice, mTvSpcPslaProductPrice, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px), mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px));
            }

            //销售VIP 价格
            if (mainCommdyInfo.isShowSalePriceVip()) {
                mTvSpcPslaProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
                mIvSaleVip.setVisibility(View.VISIBLE);
                mTvSpcPslaProductPriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
            } else {
                mTvSpcPslaProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF0000));
                mTvSpcPslaProductPriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF0000));
                mIvSaleVip.setVisibility(View.GONE);
            }

            // 秒杀super vip users
            if (PriceNumberUtils.toDoubleObject(mainCommdyInfo.getListPrice()) > 0) {
                if (mainCommdyInfo.isHideListPrice()) {
                    belowPrice.setVisibility(View.GONE);
                    mTvSpcPslaProductListPrice.setVisibility(View.GONE);
                    mIvVip.setVisibility(View.GONE);
                } else {
                    belowPrice.setVisibility(View.VISIBLE);
                    mTvSpcPslaProductListPrice.setVisibility(View.VISIBLE);
                    mIvVip.setVisibility(View.VISIBLE);
                    mTvSpcPslaProductListPrice.setText(CartUtils.getFormatPrice(mContext, mainCommdyInfo.getListPrice()));
                    if (mainCommdyInfo.isShowListPriceVip()) {
                        mIvVip.setVisibility(View.VISIBLE);
                        mTvSpcPslaProductListPrice.getPaint().setFlags(0);
                        mTvSpcPslaProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
                        mTvSpcPslaProductListPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else if (mainCommdyInfo.isShowListPriceLine()) {
                        mIvVip.setVisibility(View.GONE);
                        mTvSpcPslaProductListPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSpcPslaProductListPrice.getPaint().setAntiAlias(true);// 抗锯齿
                        mTvSpcPslaProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
                        mTvSpcPslaProductListPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        mIvVip.setVisibility(View.GONE);
                        mTvSpcPslaProductListPrice.getPaint().setFlags(0);
                        mTvSpcPslaProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                        mTvSpcPslaProductListPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            } else {
                belowPrice.setVisibility(View.GONE);
                mTvSpcPslaProductListPrice.setVisibility(View.GONE);
                mIvVip.setVisibility(View.GONE);
            }

            //数量
            String cmmdtyQty = mainCommdyInfo.getCmmdtyQty();
            // Unlike the earlier visibility check, this test ignores delivery range. A non-empty
            // quantity on an open shop with a type other than 4 can make the controls visible
            // again after they were hidden for being out of range.
            if (!TextUtils.isEmpty(cmmdtyQty) && type != 4 && !unBusinesTime(mShopInfosBean)) {
                mRlNumLayout.setVisibility(View.VISIBLE);
                mTvNum.setText(cmmdtyQty);
            }

            //加号
            int cmmdtyQty1 = PriceNumberUtils.toInt(mainCommdyInfo.getCmmdtyQty());
            int limitBuyNum = PriceNumberUtils.toInt(mainCommdyInfo.getLimitBuyNum());
            //配送库存优化，目前到达数即是最大值
            if (cmmdtyQty1 >= 99) {
                mLLAdd.setEnabled(false);
                rlAddBack.setBackgroundResource(R.drawable.bg_cart1_shape_add_disable_new);
            } else {
                if (!TextUtils.isEmpty(mainCommdyInfo.getArrivalQty())
                        && cmmdtyQty1 > PriceNumberUtils.toInt(mainCommdyInfo.getArrivalQty())) {
                    mLLAdd.setEnabled(false);
                    rlAddBack.setBackgroundResource(R.drawable.bg_cart1_shape_add_disable_new);
                } else {
                    mLLAdd.setEnabled(true);
                    rlAddBack.setBackgroundResource(R.drawable.bg_cart1_shape_add_new);
                }
            }
            // && binds tighter than ||, so this reads as three alternatives: warm-up rob, warm-up
            // not-on-sale, or the CartUtils warm-up pre-sale check. The first two also require the
            // shop not to be the special shop kind that CartUtils checks. This can only disable
            // the button, at a quantity at or above the buy limit; for example limit 2 and
            // quantity 2 disables it.
            if (isWarmUpRob(mCmmdtyInfosBean) && !CartUtils.isCarrefourShop(mShopInfosBean)
                    || isWarmUpNoSale(mCmmdtyInfosBean) && !CartUtils.isCarrefourShop(mShopInfosBean) || CartUtils.isWarmUpPreSaleCmmdty(mCmmdtyInfosBean, mainCommdyInfo)) {//预售商品暖场
                if (!TextUtils.isEmpty(mainCommdyInfo.getLimitBuyNum()) && cmmdtyQty1 >= PriceNumberUtils.toInt(mainCommdyInfo.getLimitBuyNum())) {
                    mLLAdd.setEnabled(false);
                    rlAddBack.setBackgroundResource(R.drawable.bg_cart1_shape_add_disable_new);
                }
            }

            //减号
            if (cmmdtyQty1 <= 0) {
                mLlSub.setEnabled(false);
            } else {
                mLlSub.setEnabled(true);
            }

            if (mShopInfosBean != null) {
                CartUtils.snpmExposeAddStat("ns111_4_6", mShopInfosBean.getMerchantCode());
                CartUtils.snpmExposeSubStat("ns111_4_7", mShopInfosBean.getMerchantCode());
            }

            //限购与只剩下
            if (mShopInfosBean != null && !TextUtils.isEmpty(mShopInfosBean.getStoreOrigin()) && "-99".equals(mShopInfosBean.getStoreOrigin())) {
                int arrivalQty = PriceNumberUtils.toInt(mainCommdyInfo.getArrivalQty());
                int surplusLimitCount = PriceNumberUtils.toInt(mainCommdyInfo.getSurplusLimitCount());
                // The hint shows when the cart quantity exceeds a non-negative arrival quantity.
                // When arrival is greater than the surplus limit the arrival string is shown,
                // otherwise the surplus limit string. Example: quantity 6, arrival 5, surplus 3
                // shows "5"; quantity 6, arrival 2, surplus 4 shows "4".
                if (cmmdtyQty1 > arrivalQty && arrivalQty >= 0) {
                    mTvSpcRemainingCmmdtys.setVisibility(View.VISIBLE);
                    String remanantStr = "";
                    if (arrivalQty > surplusLimitCount) {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getArrivalQty())) {
                            remanantStr = mainCommdyInfo.getArrivalQty();
                        }
                    } else {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getSurplusLimitCount())) {
                            remanantStr = mainCommdyInfo.getSurplusLimitCount();
                        }
                    }
                    if (!TextUtils.isEmpty(remanantStr)) {
                        String text = mContext.getResources().getString(R.string.
                                spc_tv_only_remind_product, remanantStr);
                        SpannableStringBuilder builder = null;
                        builder = new SpannableStringBuilder(text);
                        // indexOf finds the first occurrence of the number in the formatted text,
                        // and that span is coloured. If the string resource does not contain it,
                        // the plain text is used instead.
                        int index = text.indexOf(remanantStr);
                        if (index > -1) {
                            int end = index + remanantStr.length();
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_F23030));
                            builder.setSpan(redSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mTvSpcRemainingCmmdtys.setText(builder);
                        } else {
                            mTvSpcRemainingCmmdtys.setText(text);
                        }
                    } else {
                        mTvSpcRemainingCmmdtys.setText("");
                    }
                } else {
                    mTvSpcRemainingCmmdtys.setVisibility(View.GONE);
                }
            } else if ((isWarmUpRob(mCmmdtyInfosBean) && !CartUtils.isCarrefourShop(mShopInfosBean)) || CartUtils.isWarmUpPreSaleCmmdty(mCmmdtyInfosBean, mainCommdyInfo)) {
                int arrivalQty = PriceNumberUtils.toInt(mainCommdyInfo.getArrivalQty());
                int availableQty = PriceNumberUtils.toInt(mainCommdyInfo.getAvailableQty());
                int remanentQty = PriceNumberUtils.toInt(mainCommdyInfo.getRemanentQty());

                if (cmmdtyQty1 > arrivalQty && arrivalQty >= 0
                        || cmmdtyQty1 > availableQty && availableQty >= 0 || cmmdtyQty1 > remanentQty && remanentQty >= 0) {
                    mTvSpcRemainingCmmdtys.setVisibility(View.VISIBLE);
                } else {
                    mTvSpcRemainingCmmdtys.setVisibility(View.GONE);
                }

                // The quantity shown is picked by comparing pairs. If available is greater than
                // remanent, remanent is used when arrival exceeds it, otherwise available. If not,
                // available is used when arrival exceeds it, otherwise arrival. Examples:
                // available 5, remanent 2, arrival 6 gives "2"; available 3, remanent 7, arrival 2
                // gives "2".
                String arrivalStr = "";
                if (availableQty > remanentQty) {
                    if (arrivalQty > remanentQty) {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getRemanentQty())) {
                            arrivalStr = mainCommdyInfo.getRemanentQty();
                        }
                    } else if (remanentQty > arrivalQty) {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getAvailableQty())) {
                            arrivalStr = mainCommdyInfo.getAvailableQty();
                        }
                    } else {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getAvailableQty())) {
                            arrivalStr = mainCommdyInfo.getAvailableQty();
                        }
                    }
                } else {
                    if (arrivalQty > availableQty) {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getAvailableQty())) {
                            arrivalStr = mainCommdyInfo.getAvailableQty();
                        }
                    } else if (availableQty > arrivalQty) {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getArrivalQty())) {
                            arrivalStr = mainCommdyInfo.getArrivalQty();
                        }
                    } else {
                        if (!TextUtils.isEmpty(mainCommdyInfo.getArrivalQty())) {
                            arrivalStr = mainCommdyInfo.getArrivalQty();
                        }
                    }
                }

                if (!TextUtils.isEmpty(arrivalStr)) {
                    String text = mContext.getResources().getString(R.string.
                            spc_tv_only_remind_product, arrivalStr);
                    SpannableStringBuilder builder = null;
                    builder = new SpannableStringBuilder(text);
                    int index = text.indexOf(arrivalStr);
                    if (index > -1) {
                        int end = index + arrivalStr.length();
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_F23030));
                        builder.setSpan(redSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mTvSpcRemainingCmmdtys.setText(builder);
                    } else {
                        mTvSpcRemainingCmmdtys.setText(text);
                    }
                } else {
                    mTvSpcRemainingCmmdtys.setText("");
                }
            } else {
                // The default branch considers arrival only: quantity above a non-negative arrival
                // shows that arrival string. Example: quantity 4, arrival 2 shows "2"; an arrival
                // of -1 never shows the hint.
                int arrivalQty = PriceNumberUtils.toInt(mainCommdyInfo.getArrivalQty());
                if (cmmdtyQty1 > arrivalQty && arrivalQty >= 0) {
                    mTvSpcRemainingCmmdtys.setVisibility(View.VISIBLE);
                    String arrivalStr = "";
                    if (TextUtils.isEmpty(mainCommdyInfo.getArrivalQty())) {
                        arrivalStr = "";
                    } else {
                        arrivalStr = mainCommdyInfo.getArrivalQty();
                    }

                    if (!TextUtils.isEmpty(arrivalStr)) {
                        String text = mContext.getResources().getString(R.string.
                                spc_tv_only_remind_product, arrivalStr);
                        SpannableStringBuilder builder = null;
                        builder = new SpannableStringBuilder(text);
                        int index = text.indexOf(arrivalStr);
                        if (index > -1) {
                            int end = index + arrivalStr.length();
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_F23030));
                            builder.setSpan(redSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mTvSpcRemainingCmmdtys.setText(builder);
                        } else {
                            mTvSpcRemainingCmmdtys.setText(text);
                        }
                    } else {
                        mTvSpcRemainingCmmdtys.setText("");
                    }
                } else {
                    mTvSpcRemainingCmmdtys.setVisibility(View.GONE);
                }
            }

            // An invalid commodity never shows the hint, whatever the branch above decided.
            if (mainCommdyInfo.isInvalid()) {
                mTvSpcRemainingCmmdtys.setVisibility(View.GONE);
            }

            //预拼单新增的字段设值
            setWarmUpCountDown(mCmmdtyInfosBean, mShopInfosBean);
            //效期
            setAgingTagInfo(mCmmdtyInfosBean, mShopInfosBean);
            //秒杀vip直降
            setDirectDescendingInfo(mCmmdtyInfosBean, mShopInfosBean, type, editFlag);
        }

        //预拼单控件
        mTvPreSpell.setVisibility(View.GONE);
        mTvSpcPslaProductPrice.setVisibility(View.VISIBLE);
        mTvSpcPslaProductPriceUnit.setVisibility(View.VISIBLE);
        //品牌汇标签
        if (mCmmdtyInfosBean.isHandleLabel()) {
            imLabelLeftTop.setVisibility(View.GONE);
            imLabelRightTop.setVisibility(View.GONE);
            imLabelLeftBttom.setVisibility(View.GONE);
            imLabelRightBttom.setVisibility(View.GONE);
            imLabelBttom.setVisibility(View.GONE);
            imLabelLeftTop.setRoundType(2);
            imLabelLeftTop.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_8px));
            imLabelRightTop.setRoundType(2);
            imLabelRightTop.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_8px));
            imLabelLeftBttom.setRoundType(3);
            imLabelLeftBttom.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_8px));
            imLabelRightBttom.setRoundType(3);
            imLabelRightBttom.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_8px));
            imLabelBttom.setRoundType(3);
            imLabelBttom.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_8px));
            RoundImageView[] roundImageViews = {imLabelLeftTop, imLabelRightTop, imLabelLeftBttom, imLabelRightBttom, imLabelBttom};
            if (mCmmdtyInfosBean != null && mCmmdtyInfosBean.getLabaleList() != null) {
                List<LablelModel> labelModels = mCmmdtyInfosBean.getLabaleList();
                for (LablelModel model : labelModels) {
                    GoodsLabelUtils.showRoundLabelPosi(mContext, model, roundImageViews);
                }
                String discountRate = mainCommdyInfo == null ? null : mainCommdyInfo.getDiscountRate();
                //如果左上角没有价格标签信息，那折扣信息显示在左上角
                if (imLabelLeftTop.getVisibility() == View.VISIBLE) {
                    mActivityTag.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(discountRate)) {
                        mActivityTag.setText(discountRate);
                        mActivityTag.setVisibility(View.VISIBLE);
                    } else {
                        mActivityTag.setVisibility(View.GONE);
                    }
                }
            }
        }


        //到家vip标签
        mIvArrveHomeVip.setVisibility(View.GONE);
        if (CartUtils.isArrivreHomeVipCmmdty(mShopInfosBean, mainCommdyInfo)) {
            mIvArrveHomeVip.setVisibility(View.VISIBLE);
            imLabelLeftTop.setVisibility(View.GONE);
            mActivityTag.setVisibility(View.GONE);
        }

        // Warm-up pre-sale items get the plain background and shadow whatever the switch on type
        // chose earlier.
        if (CartUtils.isWarmUpPreSaleCmmdty(mCmmdtyInfosBean, mainCommdyInfo)) {//预售商品暖场
            mRlShopLayout.setBackground(null);
            mRlCmmdtyImageShadow.setAlpha(0.04f);
            mRlCmmdtyImageShadow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart_shape_cmmdty_image));
        }

        // This comes last among the visibility steps so that no earlier step can show the quantity
        // controls again for these commodities.
        if (CartUtils.isCarrefourSilentCmmdty(commdyHeaderInfo, mainCommdyInfo, mShopInfosBean)
                || CartUtils.isNotHomeVipMemCarreCmmdty(mShopInfosBean, mainCommdyInfo, mCartHeadInfoBean)) {
            mRlNumLayout.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every bind and capture this bind's beans and position.
        // ClickGuard.isFastClick drops rapid repeats. isPieceTogether reads the label text when
        // the tap happens, not at bind time.
        mTvPieceTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (mOnPieceTogetherClickListener != null) {
                    mOnPieceTogetherClickListener.onPieceTogetherClick(mShopInfosBean, childPosition, isPieceTogether(),
                            isMergeEbuyCmmdty(mCmmdtyInfosBean), mCmmdtyInfosBean);
                }
            }
        });

        // Captured after setCmmdtyCheck has set the box for this bind. A CheckBox has already
        // toggled itself by the time onClick runs, but the callback receives the inverse of the
        // bind-time state, not the view's current state.
        final boolean isCheck = mIvSelectedImg.isChecked();
        mIvSelectedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the ClickGuard.isFastClick() guard is bypassed, so checkbox taps always reach the
                // listener. Outside edit mode a true result returns early.
                if (ClickGuard.isFastClick() && !editFlag) {
                    return;
                }
                if (mOnCmmdtySelectedListener != null) {
                    mOnCmmdtySelectedListener.onCmmdtySelected(mCmmdtyInfosBean, !isCheck, mEditFlag, mShopInfosBean, mCartHeadInfoBean);
                }
            }
        });

        // The surrounding selection area sends the same request as the box. Its fast-click guard
        // applies even in edit mode.
        mLLSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (mOnCmmdtySelectedListener != null) {
                    mOnCmmdtySelectedListener.onCmmdtySelected(mCmmdtyInfosBean, !isCheck, mEditFlag, mShopInfosBean, mCartHeadInfoBean);
                }
            }
        });

        // Add passes "02", while reduce and the number tap pass "01". The callbacks get the edit
        // flag captured at bind time.
        mLLAdd.setOnClickListener(new View.OnClickListener() {//加号
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (mOnCmmdtyAddListener != null) {
                    mOnCmmdtyAddListener.onCmmdtyAdd(mCmmdtyInfosBean, mShopInfosBean, "02", editFlag, mCartHeadInfoBean);
                }
            }
        });

        mLlSub.setOnClickListener(new View.OnClickListener() {//减号
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (mOnCmmdtySubListener != null) {
                    mOnCmmdtySubListener.onCmmdtySub(mCmmdtyInfosBean, mShopInfosBean, "01", editFlag, mCartHeadInfoBean);
                }
            }
        });

        //本身的num
        mTvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The edit listener is invoked directly, so setOnCmmdtyEditListener must have been
                // called before the number can be tapped.
                mOnCmmdtyEditListener.onCmmdtyEdit(mCmmdtyInfosBean, mShopInfosBean, "01", editFlag, mCartHeadInfoBean);
            }
        });

        mTvFindSimilar.setOnClickListener(new View.OnClickListener() {//找相似
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (mOnFindSimilarClickListener != null) {
                    mOnFindSimilarClickListener.onFindSimilarClick(commdyHeaderInfo, mainCommdyInfo, mShopInfosBean, mCmmdtyInfosBean);
                }
            }
        });

        // A tap on the item body passes the merged-ebuy flag from the commodity bean, so
        // isMergeEbuyCmmdty needs a non-null bean here.
        mRlCmmdtyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (null != mClickProductItemListener) {
                    mClickProductItemListener.onClick(mShopInfosBean, mCmmdtyInfosBean, childPosition, isMergeEbuyCmmdty(mCmmdtyInfosBean));
                }
            }
        });

        //商品大类独立小类标题
        mTvSubCodeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (null != mClickProductItemSubCodeListener) {
                    mClickProductItemSubCodeListener.onClick(mShopInfosBean, mCmmdtyInfosBean, childPosition, isMergeEbuyCmmdty(mCmmdtyInfosBean), editFlag, mCartHeadInfoBean);
                }
            }
        });
        // Returning true consumes the long press, so no normal click follows it. There is no
        // fast-click guard on this path.
        mRlCmmdtyLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mLoneClickProductItemListener) {
                    mLoneClickProductItemListener.onClick(mShopInfosBean, mCmmdtyInfosBean, childPosition, isMergeEbuyCmmdty(mCmmdtyInfosBean));
                }
                return true;
            }
        });
    }

    /**
     * A null or empty text hides the new-person tag; anything else is shown as given.
     */
    private void showNewPersonTag(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvNewPersonTag.setVisibility(View.GONE);
        } else {
            mTvNewPersonTag.setText(text);
            mTvNewPersonTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null main info leaves the badge exactly as it was. A null status info leaves it INVISIBLE
     * with its old text. Type "2" and "3" each select a badge background; any other type hides the
     * badge and clears its background. The description is set in every non-returning case, even
     * when the badge is hidden.
     */
    private void findSaleOrRobStatus(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo, ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean) {
        if (mainCommdyInfo == null) {
            return;
        }
        mTvCmmdtyStatus.setVisibility(View.INVISIBLE);
        ShopCartBean.CmmdtyStatusInfo info = mainCommdyInfo.getCmmdtyStatusDesc();
        if (info == null) {
            return;
        }
        String type = info.getType();
        String desc = info.getDesc();

        //2-表示预售 3-表示限时抢购,其它:普通状态
        if (!TextUtils.isEmpty(type) && "2".equals(type)) {
            mTvCmmdtyStatus.setVisibility(View.VISIBLE);
            mTvCmmdtyStatus.setBackgroundResource(R.drawable.bg_cart1_status_for_sale);
        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {
            mTvCmmdtyStatus.setVisibility(View.VISIBLE);
            mTvCmmdtyStatus.setBackgroundResource(R.drawable.bg_cart1_status_for_rob);
        } else {
            mTvCmmdtyStatus.setVisibility(View.INVISIBLE);
            mTvCmmdtyStatus.setBackground(null);
        }
        if (!TextUtils.isEmpty(desc)) {
            mTvCmmdtyStatus.setText(desc);
        } else {
            mTvCmmdtyStatus.setText("");
        }
    }

    /**
     * 商品大类独立小类标题显示
     */
    private void showSubCodeView(ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo) {
        if (mainCommdyInfo != null && !TextUtils.isEmpty(mainCommdyInfo.getSubCodeCmmdtyTitle())) {
            if (mIsMiniCart) {
                mTvSubCodeTitle.setPadding(0, 0, (int) mContext.getResources().getDimension(R.dimen.public_space_12px), 0);
                mTvSubCodeTitle.setTextColor(mContext.getResources().getColor(R.color.pub_color_A5A5A5));
                mTvSubCodeTitle.setBackground(null);
                mTvSubCodeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                mTvSubCodeTitle.setPadding((int) mContext.getResources().getDimension(R.dimen.public_space_12px), 0, (int) mContext.getResources().getDimension(R.dimen.public_space_12px), 0);
                mTvSubCodeTitle.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
                mTvSubCodeTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cart1_sub_code_title));
                mTvSubCodeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_spc_more), null);
            }

            mTvSubCodeTitle.setText(mainCommdyInfo.getSubCodeCmmdtyTitle());
            mTvSubCodeTitle.setVisibility(View.VISIBLE);
        } else {
            mTvSubCodeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The limit description is shown only for an in-range, open shop with a non-empty description.
     * Every other path clears the text and hides the view.
     */
    private void setLimitBuyInfo(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean == null) {
            return;
        }
        if (mCmmdtyInfosBean != null && mCmmdtyInfosBean.getMainCommdyInfo() != null) {
            mTvRobLimitDescript.setVisibility(View.GONE);
            if (shopInfosBean.isAtDeliveryRange() && !unBusinesTime(shopInfosBean)) {
                String limitDesc = mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc();
                if (!TextUtils.isEmpty(limitDesc)) {
                    mTvRobLimitDescript.setVisibility(View.VISIBLE);
                    mTvRobLimitDescript.setText(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc());
                } else {
                    mTvRobLimitDescript.setText("");
                    mTvRobLimitDescript.setVisibility(View.GONE);
                }
            } else {
                mTvRobLimitDescript.setText("");
                mTvRobLimitDescript.setVisibility(View.GONE);
            }
        } else {
            mTvRobLimitDescript.setText("");
            mTvRobLimitDescript.setVisibility(View.GONE);
        }

    }

    /**
     * The find-similar link shows the header's showSimilar text whenever it is non-empty. Its
     * click handler is attached in the bind regardless.
     */
    private void findSimilarCmmdty(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo, ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean) {
        mTvFindSimilar.setVisibility(View.GONE);

        if (cmmdtyHeadInfoBean != null && !TextUtils.isEmpty(cmmdtyHeadInfoBean.getShowSimilar())) {
            mTvFindSimilar.setVisibility(View.VISIBLE);
            mTvFindSimilar.setText(cmmdtyHeadInfoBean.getShowSimilar());
        } else {
            mTvFindSimilar.setVisibility(View.GONE);
            mTvFindSimilar.setText("");
        }
    }

    /**
     * 判断商品是不是零售商品并且是未开售
     */
    private boolean isWarmUpNoSale(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean) {
        if (mCmmdtyInfosBean == null || mCmmdtyInfosBean.getMainCommdyInfo() == null) {
            return false;
        }
        String cmmdtyWarmUpStatus = mCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus();
        String saleStatus = mCmmdtyInfosBean.getMainCommdyInfo().getSaleStatus();
        if (!TextUtils.isEmpty(cmmdtyWarmUpStatus) && "1".equals(cmmdtyWarmUpStatus)
                && !TextUtils.isEmpty(saleStatus) && "1".equals(saleStatus)) {
            return true;
        }

        return false;
    }


    /**
     * 判断商品是不是零售抢购
     */
    private boolean isWarmUpRob(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean) {
        if (mCmmdtyInfosBean == null || mCmmdtyInfosBean.getMainCommdyInfo() == null) {
            return false;
        }

        String cmmdtyWarmUpStatus = mCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus();
        if (!TextUtils.isEmpty(cmmdtyWarmUpStatus) && "2".equals(cmmdtyWarmUpStatus)) {
            return true;
        }

        return false;
    }

    /**
     * 判断商品是否为预售商品
     */
    private boolean isWarmUpPreSaleCmmdty(ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (mainCommdyInfo != null && "1".equals(mainCommdyInfo.getCmmdtyWarmUpStatus()) && shopInfosBean != null && "-98".equals(shopInfosBean.getStoreOrigin())) {
            return true;
        }
        return false;
    }

    /**
     * 判断商品下一个商品是否为预售商品
     */
    private boolean isNextCmmdtyWarmUpPreSale(ShopCartBean.ShopInfosBean shopInfosBean, int childPostion) {
        if (shopInfosBean == null || childPostion < 0 || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {
            return false;
        }

        if ((childPostion + 1) < shopInfosBean.getCmmdtyList().size() && shopInfosBean.getCmmdtyList().get(childPostion + 1) != null
                && shopInfosBean.getCmmdtyList().get(childPostion + 1).getMainCommdyInfo() != null &&
                "1".equals(shopInfosBean.getCmmdtyList().get(childPostion + 1).getMainCommdyInfo().getCmmdtyWarmUpStatus()) && "-98".equals(shopInfosBean.getStoreOrigin())) {
            return true;
        }

        return false;
    }


    /**
     * 预热倒计时
     */
    private long countDown;

    /**
     * For an in-range, open shop, all limit views are hidden first and then shown selectively,
     * with or without an activity name. A closed or out-of-range shop only hides them.
     * Long.valueOf throws NumberFormatException on non-numeric text; the empty catch then leaves
     * the countdown view as it was.
     */
    private void setWarmUpCountDown(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean == null) {
            return;
        }
        if (mCmmdtyInfosBean == null || mCmmdtyInfosBean.getMainCommdyInfo() == null) {
            return;
        }

        String cmdtyWarmUpStatus = mCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus();
        String saleStatus = mCmmdtyInfosBean.getMainCommdyInfo().getSaleStatus();
        String beginDateDesc = "";
        if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getWarmUpBeginDesc())) {
            beginDateDesc = mCmmdtyInfosBean.getMainCommdyInfo().getWarmUpBeginDesc();
        }
        if (shopInfosBean.isAtDeliveryRange() && !unBusinesTime(shopInfosBean)) {
            mTvRobLimitDescript.setVisibility(View.GONE);
            mTvBuyNum.setVisibility(View.GONE);
            mTvLimitDescript.setVisibility(View.GONE);
            mTvRobText.setVisibility(View.GONE);
            mLlLimitLayout.setVisibility(View.GONE);
            if (mCmmdtyInfosBean.getCommdyHeaderInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosBean.getCommdyHeaderInfo().getActivityName())) {
                if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getGbBeginDateMills())) {
                    try {
                        countDown = (Long.valueOf(mCmmdtyInfosBean.getMainCommdyInfo().getGbBeginDateMills()) / 1000);
                        mTvLimitDescriptOrCountDown.setVisibility(View.VISIBLE);
                        mTvLimitDescriptOrCountDown.setText(beginDateDesc + CartUtils.second2TimeSecond(countDown));
                        mTvLimitDescriptOrCountDown.setBackground(null);
                        mTvLimitDescriptOrCountDown.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    } catch (Exception e) {
                    }

                    if (mCmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                        String actName = mCmmdtyInfosBean.getCommdyHeaderInfo().getActivityName();
                        String limitBuy = mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc();
                        // The activity name alone goes to mTvRobText only when it is non-empty and
                        // the limit text is empty. With limit text, the limit layout shows, and it
                        // holds the activity name plus a gap when that name is present. Both empty
                        // gives a hidden text and hidden layout.
                        if (TextUtils.isEmpty(actName) || !TextUtils.isEmpty(limitBuy)) {
                            mTvRobText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(limitBuy)) {
                                mLlLimitLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(actName)) {
                                    mTvSpcPslaProductActName.setVisibility(View.VISIBLE);
                                    mTvSpcPslaProductActName.setText(actName);
                                    mViewGap.setVisibility(View.VISIBLE);
                                } else {
                                    mTvSpcPslaProductActName.setVisibility(View.GONE);
                                    mViewGap.setVisibility(View.GONE);
                                }
                            } else {
                                mLlLimitLayout.setVisibility(View.GONE);
                            }
                        } else {
                            mTvRobText.setVisibility(View.VISIBLE);
                            mTvRobText.setText(actName);
                            mLlLimitLayout.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc())) {
                        mTvRobLimitDescript.setVisibility(View.VISIBLE);
                        mTvRobLimitDescript.setText(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc());
                        mTvRobLimitDescript.setBackground(null);
                        mTvRobLimitDescript.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    } else {
                        mTvRobLimitDescript.setVisibility(View.GONE);
                        mTvRobLimitDescript.setBackground(null);
                        mTvRobLimitDescript.setText("");
                        mTvRobLimitDescript.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    }
                } else {
                    // Without a begin date the countdown and the rob-limit description are
                    // cleared. The activity name and limit handling then repeat the same rules as
                    // the branch with a date.
                    mTvLimitDescriptOrCountDown.setVisibility(View.GONE);
                    mTvLimitDescriptOrCountDown.setText("");
                    mTvLimitDescriptOrCountDown.setBackground(null);
                    mTvLimitDescriptOrCountDown.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    mTvRobLimitDescript.setVisibility(View.GONE);
                    mTvRobLimitDescript.setBackground(null);
                    mTvRobLimitDescript.setText("");

                    if (mCmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                        String actName = mCmmdtyInfosBean.getCommdyHeaderInfo().getActivityName();
                        String limitBuy = mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc();
                        if (TextUtils.isEmpty(actName) || !TextUtils.isEmpty(limitBuy)) {
                            mTvRobText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(limitBuy)) {
                                mLlLimitLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(actName)) {
                                    mTvSpcPslaProductActName.setVisibility(View.VISIBLE);
                                    mTvSpcPslaProductActName.setText(actName);
                                    mViewGap.setVisibility(View.VISIBLE);
                                } else {
                                    mTvSpcPslaProductActName.setVisibility(View.GONE);
                                    mViewGap.setVisibility(View.GONE);
                                }
                            } else {
                                mLlLimitLayout.setVisibility(View.GONE);
                            }
                        } else {
                            mTvRobText.setVisibility(View.VISIBLE);
                            mTvRobText.setText(actName);
                            mLlLimitLayout.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc())) {
                        mTvRobLimitDescript.setVisibility(View.VISIBLE);
                        mTvRobLimitDescript.setText(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc());
                        mTvRobLimitDescript.setBackground(null);
                        mTvRobLimitDescript.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    } else {
                        mTvRobLimitDescript.setVisibility(View.GONE);
                        mTvRobLimitDescript.setText("");
                        mTvRobLimitDescript.setBackground(null);
                        mTvRobLimitDescript.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    }
                }

                // The begin-count text shows when present. The multi-start text then overrides it
                // when the count parses above 1; toInt falls back to 1, so an unparsable count
                // keeps the begin-count text.
                if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getBeginCountDesc())) {
                    mTvBuyNum.setVisibility(View.VISIBLE);
                    mTvBuyNum.setText(mCmmdtyInfosBean.getMainCommdyInfo().getBeginCountDesc());
                } else {
                    mTvBuyNum.setVisibility(View.GONE);
                    mTvBuyNum.setText("");
                }

                //多件起购
                if (mCmmdtyInfosBean.getMainCommdyInfo().isMultiStart() && PriceNumberUtils.toInt(mCmmdtyInfosBean.getMainCommdyInfo().getMultiStartCount(), 1) > 1) {
                    mTvBuyNum.setVisibility(View.VISIBLE);
                    mTvBuyNum.setText(String.format(mContext.getString(R.string.spc_cart1_multi_buy), mCmmdtyInfosBean.getMainCommdyInfo().getMultiStartCount()));
                }

            } else {

                if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getGbBeginDateMills())) {
                    try {
                        countDown = (Long.valueOf(mCmmdtyInfosBean.getMainCommdyInfo().getGbBeginDateMills()) / 1000);
                        mTvLimitDescriptOrCountDown.setVisibility(View.VISIBLE);
                        mTvLimitDescriptOrCountDown.setText(beginDateDesc + CartUtils.second2TimeSecond(countDown));
                        mTvLimitDescriptOrCountDown.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                    } catch (Exception e) {
                    }
                } else {
                    mTvLimitDescriptOrCountDown.setVisibility(View.GONE);
                    mTvLimitDescriptOrCountDown.setText("");
                    mTvLimitDescriptOrCountDown.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                }

                if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getBeginCountDesc())) {
                    mTvBuyNum.setVisibility(View.VISIBLE);
                    mTvBuyNum.setText(mCmmdtyInfosBean.getMainCommdyInfo().getBeginCountDesc());
                } else {
                    mTvBuyNum.setVisibility(View.GONE);
                    mTvBuyNum.setText("");
                }

                //多件起购
                if (mCmmdtyInfosBean.getMainCommdyInfo().isMultiStart() && PriceNumberUtils.toInt(mCmmdtyInfosBean.getMainCommdyInfo().getMultiStartCount(), 1) > 1) {
                    mTvBuyNum.setVisibility(View.VISIBLE);
                    mTvBuyNum.setText(String.format(mContext.getString(R.string.spc_cart1_multi_buy), mCmmdtyInfosBean.getMainCommdyInfo().getMultiStartCount()));
                }

                if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc())) {
                    mTvLimitDescript.setVisibility(View.VISIBLE);
                    mTvLimitDescript.setText(mCmmdtyInfosBean.getMainCommdyInfo().getLimitBuyDesc());
                    mTvLimitDescript.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                } else {
                    mTvLimitDescript.setVisibility(View.GONE);
                    mTvLimitDescript.setText("");
                    mTvLimitDescript.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                }
            }
        } else {
            // Out of range or closed: the countdown, limit and buy-count views are hidden. Their
            // text colour is reset so a later in-range bind starts from the default colour.
            mTvLimitDescriptOrCountDown.setVisibility(View.GONE);
            mTvLimitDescriptOrCountDown.setText("");
            mTvLimitDescriptOrCountDown.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
            mTvLimitDescript.setVisibility(View.GONE);
            mTvLimitDescript.setText("");
            mTvBuyNum.setVisibility(View.GONE);
            mTvRobLimitDescript.setVisibility(View.GONE);
        }
    }

    /**
     * The tag shows only for an in-range, open shop with non-empty tag text. A literal match
     * against one fixed tag text selects the blue background and coloured text; any other text
     * gets the other background with white text.
     */
    private void setAgingTagInfo(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean == null) {
            return;
        }
        if (mCmmdtyInfosBean == null || mCmmdtyInfosBean.getMainCommdyInfo() == null) {
            return;
        }

        mTvAgingTag.setVisibility(View.GONE);
        if (shopInfosBean.isAtDeliveryRange() && !unBusinesTime(shopInfosBean)) {
            if (!TextUtils.isEmpty(mCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyAgingTag())) {
                mTvAgingTag.setVisibility(View.VISIBLE);
                mTvAgingTag.setText(mCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyAgingTag());
                if ("明日自提".equals(mCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyAgingTag())) {
                    mTvAgingTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_tag_aging_blue));
                    mTvAgingTag.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_597DFF));
                } else {
                    mTvAgingTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_tag_aging_blue_other));
                    mTvAgingTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFFFFF));
                }
            } else {
                mTvAgingTag.setText("");
                mTvAgingTag.setVisibility(View.GONE);
            }
        } else {
            mTvAgingTag.setText("");
            mTvAgingTag.setVisibility(View.GONE);
        }
    }

    /**
     * The layout's visibility and background are set from the row type and edit flag before the
     * commodity null check. Even without commodity data the container shows outside edit mode.
     * Types 1 and 2 get the tinted background and all other types get none.
     */
    private void setDirectDescendingInfo(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.ShopInfosBean shopInfosBean, int cmmdtyListType, boolean editFlag) {

        if (shopInfosBean == null) {
            return;
        }

        if (cmmdtyListType == 1 || cmmdtyListType == 2) {//满减,全国赠品
            if (editFlag) {
                mRlDirectDescendingLayout.setBackground(null);
                mRlDirectDescendingLayout.setVisibility(View.GONE);
            } else {
                mRlDirectDescendingLayout.setBackgroundColor(mContext.getResources().getColor(R.color.pub_spc_color_FFF8F5));
                mRlDirectDescendingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mRlDirectDescendingLayout.setBackground(null);
            if (editFlag) {
                mRlDirectDescendingLayout.setVisibility(View.GONE);
            } else {
                mRlDirectDescendingLayout.setVisibility(View.VISIBLE);
            }
        }


        if (mCmmdtyInfosBean == null || mCmmdtyInfosBean.getMainCommdyInfo() == null) {
            return;
        }

        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = mCmmdtyInfosBean.getMainCommdyInfo();
        mTvDirectDescending.setVisibility(View.GONE);
        mTvDirectDescendingSecond.setVisibility(View.GONE);
        if (shopInfosBean.isAtDeliveryRange() && !unBusinesTime(shopInfosBean)) {
            if (mainCmmdtyInfoBean != null) {
                List<ShopCartBean.TagInfo> tagInfos = mainCmmdtyInfoBean.getTagInfoList();
                // Only the first tag in the list is considered, and only when its type equals "1".
                // Name and description each show when non-empty, so a tag with only a description
                // shows just the second view.
                if (tagInfos != null && tagInfos.size() > 0 && tagInfos.get(0) != null && !TextUtils.isEmpty(tagInfos.get(0).getType())
                        && "1".equals(tagInfos.get(0).getType())) {//目前只支持显示一个标签 1为秒杀VIP直降
                    if (!TextUtils.isEmpty(tagInfos.get(0).getTagName())) {
                        mTvDirectDescending.setVisibility(View.VISIBLE);
                        mTvDirectDescending.setText(tagInfos.get(0).getTagName());
                    } else {
                        mTvDirectDescending.setText("");
                        mTvDirectDescending.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(tagInfos.get(0).getDesc())) {
                        mTvDirectDescendingSecond.setVisibility(View.VISIBLE);
                        mTvDirectDescendingSecond.setText(tagInfos.get(0).getDesc());
                    } else {
                        mTvDirectDescendingSecond.setText("");
                        mTvDirectDescendingSecond.setVisibility(View.GONE);
                    }
                } else {
                    mTvDirectDescending.setText("");
                    mTvDirectDescending.setVisibility(View.GONE);
                    mTvDirectDescendingSecond.setText("");
                    mTvDirectDescendingSecond.setVisibility(View.GONE);
                }
            }
        } else {
            mTvDirectDescending.setText("");
            mTvDirectDescending.setVisibility(View.GONE);
            mTvDirectDescendingSecond.setText("");
            mTvDirectDescendingSecond.setVisibility(View.GONE);
        }
    }

    /**
     * Counts entries that are non-null, have main info, are not invalid and carry a promotion.
     * Example: a list of valid with promotion, invalid with promotion, valid without promotion,
     * and null gives 1.
     */
    public int getValidCmmdtySize(ShopCartBean.ShopInfosBean shopInfos) {
        int validCmmdtySize = 0;
        if (shopInfos == null) {
            return validCmmdtySize;
        }

        if (shopInfos != null) {
            List<ShopCartBean.CmmdtyInfosBean> tempCmmdtyList = shopInfos.getCmmdtyList();
            if (tempCmmdtyList != null && tempCmmdtyList.size() > 0) {
                for (int i = 0; i < tempCmmdtyList.size(); i++) {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfo = tempCmmdtyList.get(i);
                    if (cmmdtyInfo != null) {
                        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfo = cmmdtyInfo.getMainCommdyInfo();
                        if (mainCmmdtyInfo != null && !mainCmmdtyInfo.isInvalid()) {
                            ShopCartBean.PromotionVO promotionVO = mainCmmdtyInfo.getPromotionVO();
                            if (promotionVO != null) {
                                validCmmdtySize++;
                            }
                        }
                    }
                }
            }
        }

        return validCmmdtySize;
    }

    /**
     * 保存不同promotion对应的第一个商品的数据index
     */
    public void initPromotionVOMap(ShopCartBean.ShopInfosBean shopInfos) {
        if (shopInfos == null) {
            return;
        }
        if (shopInfos != null) {
            proMap = new HashMap<>(16);
            List<ShopCartBean.CmmdtyInfosBean> tempCmmdtyList = shopInfos.getCmmdtyList();
            if (tempCmmdtyList != null && tempCmmdtyList.size() > 0) {
                for (int i = 0, len = tempCmmdtyList.size(); i < len; i++) {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfo = tempCmmdtyList.get(i);

                    if (cmmdtyInfo != null && cmmdtyInfo.getMainCommdyInfo() != null) {
                        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfo = cmmdtyInfo.getMainCommdyInfo();
                        if (mainCmmdtyInfo.getPromotionVO() != null) {
                            ShopCartBean.PromotionVO promotionVO = mainCmmdtyInfo.getPromotionVO();
                            String promotionId = promotionVO.getPromotionId();
                            if (!TextUtils.isEmpty(promotionId) && !proMap.containsKey(promotionId)) {
                                proMap.put(promotionId, i);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The setters only store the callbacks. Click handlers read the fields when a tap happens, so
     * setting a callback after a bind still takes effect.
     */
    public void setOnClickProductItemListener(PloymerizationShopcartListAdapter.OnProductClickListener listener) {
        this.mClickProductItemListener = listener;
    }

    //商品大类独立小类标题
    public void setOnClickProductItemSubCodeListener(PloymerizationShopcartListAdapter.OnProductSubCodeClickListener listener) {
        this.mClickProductItemSubCodeListener = listener;
    }

    public void setOnLongClickProductItemListener(PloymerizationShopcartListAdapter.OnProductClickListener listener) {
        this.mLoneClickProductItemListener = listener;
    }

    public void setOnShopSelectedListener(PloymerizationShopcartListAdapter.OnShopSelectedListener mOnShopSelectedListener) {
        this.mOnShopSelectedListener = mOnShopSelectedListener;
    }

    public void setmStoreNameClickedListener(PloymerizationShopcartListAdapter.OnParentClickedListener mSoreNameClickedListener) {
        this.mSoreNameClickedListener = mSoreNameClickedListener;
    }

    public void setOnPieceTogetherClickListener(PloymerizationShopcartListAdapter.OnPieceTogetherClickListener mOnPieceTogetherClickListener) {
        this.mOnPieceTogetherClickListener = mOnPieceTogetherClickListener;
    }

    public void setOnCmmdtySelectedListener(PloymerizationShopcartListAdapter.OnCmmdtySelectedListener mOnCmmdtySelectedListener) {
        this.mOnCmmdtySelectedListener = mOnCmmdtySelectedListener;
    }

    public void setOnCmmdtyAddListener(PloymerizationShopcartListAdapter.OnCmmdtyAddListener mOnCmmdtyAddListener) {
        this.mOnCmmdtyAddListener = mOnCmmdtyAddListener;
    }

    public void setOnCmmdtySubListener(PloymerizationShopcartListAdapter.OnCmmdtySubListener mOnCmmdtySubListener) {
        this.mOnCmmdtySubListener = mOnCmmdtySubListener;
    }

    public void setOnCmmdtyEditListener(PloymerizationShopcartListAdapter.OnCmmdtyEditListener mOnCmmdtyEditListener) {
        this.mOnCmmdtyEditListener = mOnCmmdtyEditListener;
    }

    public void setOnFindSimilarListener(PloymerizationShopcartListAdapter.OnFindSimilarClickListener mOnFindSimilarClickListener) {
        this.mOnFindSimilarClickListener = mOnFindSimilarClickListener;
    }

    /**
     * 商品名称颜色与价格控件alpha 调整
     */
    private void setViewAlpha(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfosBean, boolean editFlag, ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.CartHeadInfoBean mCartHeadInfoBean) {
        if (shopInfosBean == null) {
            return;
        }
        boolean atDeliveryRange = shopInfosBean.isAtDeliveryRange();
        if (mainCmmdtyInfosBean == null) {
            return;
        }
        boolean isInVaild = mainCmmdtyInfosBean.isInvalid();
        boolean isNotHomeVipStoreBuy = CartUtils.isNotHomeVipMemCarreCmmdty(shopInfosBean, mainCmmdtyInfosBean, mCartHeadInfoBean);

        if (editFlag) {
            mLlPrice.setAlpha(1f);
            mTvSpcPslaProductName.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
        } else {
            if (atDeliveryRange && !unBusinesTimeMerge(shopInfosBean, mCmmdtyInfosBean)) {
                if (isInVaild && !isNotHomeVipStoreBuy) {
                    mTvSpcPslaProductName.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
                    mLlPrice.setAlpha(0.5f);
                } else {
                    mTvSpcPslaProductName.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
                    mLlPrice.setAlpha(1f);
                }
            } else {
                mTvSpcPslaProductName.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
                mLlPrice.setAlpha(0.5f);
            }
        }
    }


    /**
     * Within delivery range the status description shows when non-empty and is INVISIBLE
     * otherwise, whether or not the shop is pre-sell. Out of range it is always INVISIBLE, and its
     * text is not cleared.
     */
    private void setHintTextOrVisible(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfosBean) {
        if (shopInfosBean == null) {
            return;
        }
        boolean atDeliveryRange = shopInfosBean.isAtDeliveryRange();
        if (mainCmmdtyInfosBean == null) {
            return;
        }
        boolean invalid = mainCmmdtyInfosBean.isInvalid();
        String actName = mainCmmdtyInfosBean.getStatusDesc();

        if (atDeliveryRange) {
            if (CartUtils.isPreSellShop(shopInfosBean)) {
                if (!TextUtils.isEmpty(actName)) {
                    mTvSpcInvalidReason.setVisibility(View.VISIBLE);
                    mTvSpcInvalidReason.setText(actName);
                } else {
                    mTvSpcInvalidReason.setVisibility(View.INVISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(actName)) {
                    mTvSpcInvalidReason.setVisibility(View.VISIBLE);
                    mTvSpcInvalidReason.setText(actName);
                } else {
                    mTvSpcInvalidReason.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            mTvSpcInvalidReason.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The selection area and the invalid text are set as opposites in every path. Edit mode always
     * shows selection. An in-range, open shop shows selection for valid items; the first branch
     * also shows it for the not-home-VIP case. In range but closed shows selection, and out of
     * range shows the invalid text.
     */
    private void setInValidView(ShopCartBean.ShopInfosBean shopInfo, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo, boolean editFlag, ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo, ShopCartBean.CartHeadInfoBean mCartHeadInfoBean) {
        if (shopInfo == null) {
            return;
        }
        boolean atDeliveryRange = shopInfo.isAtDeliveryRange();
        boolean isInVaild = mainCommdyInfo != null && mainCommdyInfo.isInvalid();
        boolean isNotHomeVipStoreBuy = CartUtils.isNotHomeVipMemCarreCmmdty(shopInfo, mainCommdyInfo, mCartHeadInfoBean);

        if (CartUtils.isCarrefourShop(shopInfo)) {
            if (editFlag) {
                mLLSelectedView.setVisibility(View.VISIBLE);
                mTvInVaditTxt.setVisibility(View.INVISIBLE);
            } else {
                if (atDeliveryRange && !unBusinesTime(shopInfo)) {
                    mLLSelectedView.setVisibility(!isInVaild || isNotHomeVipStoreBuy ? View.VISIBLE : View.INVISIBLE);
                    mTvInVaditTxt.setVisibility(!isInVaild || isNotHomeVipStoreBuy ? View.INVISIBLE : View.VISIBLE);
                } else {
                    if (atDeliveryRange) {
                        mLLSelectedView.setVisibility(View.VISIBLE);
                        mTvInVaditTxt.setVisibility(View.INVISIBLE);
                    } else {
                        mLLSelectedView.setVisibility(View.INVISIBLE);
                        mTvInVaditTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (editFlag) {
                mLLSelectedView.setVisibility(View.VISIBLE);
                mTvInVaditTxt.setVisibility(View.INVISIBLE);
            } else {
                if (atDeliveryRange && !unBusinesTime(shopInfo)) {
                    mLLSelectedView.setVisibility(!isInVaild ? View.VISIBLE : View.INVISIBLE);
                    mTvInVaditTxt.setVisibility(!isInVaild ? View.INVISIBLE : View.VISIBLE);
                } else {
                    if (atDeliveryRange) {
                        mLLSelectedView.setVisibility(View.VISIBLE);
                        mTvInVaditTxt.setVisibility(View.INVISIBLE);
                    } else {
                        mLLSelectedView.setVisibility(View.INVISIBLE);
                        mTvInVaditTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    //单个多选或者全选
    private void setCmmdtyCheck(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfosBean, boolean editFlag, ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean, ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo, ShopCartBean.CartHeadInfoBean mCartHeadInfoBean) {
        if (shopInfosBean == null) {
            return;
        }
        boolean atDeliveryRange = shopInfosBean.isAtDeliveryRange();
        if (mainCmmdtyInfosBean == null) {
            return;
        }
        boolean isSelected = mainCmmdtyInfosBean.isSelected();
        boolean isInVaild = mainCmmdtyInfosBean.isInvalid();
        boolean isEditSelected = mainCmmdtyInfosBean.isEditSelect();

        if (editFlag) {
            mIvSelectedImg.setEnabled(true);
            mIvSelectedImg.setChecked(isEditSelected);
        } else {
            if (CartUtils.isWarmUpPreSaleCmmdty(mCmmdtyInfosBean, mainCmmdtyInfosBean)) {
                mIvSelectedImg.setEnabled(false);
            } else if (CartUtils.isCarrefourSilentCmmdty(commdyHeaderInfo, mainCmmdtyInfosBean, shopInfosBean)) {
                mIvSelectedImg.setEnabled(false);
            } else if (CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, mainCmmdtyInfosBean)) {
                mIvSelectedImg.setEnabled(false);
            } else if (CartUtils.isOutOfRobPreSalemmdty(mCmmdtyInfosBean, mainCmmdtyInfosBean)) {//预售商品超过限购数后勾选框置灰
                mIvSelectedImg.setEnabled(false);
            } else if (CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, mainCmmdtyInfosBean, mCartHeadInfoBean)) {
                mIvSelectedImg.setEnabled(false);
            } else {
                if (atDeliveryRange && !unBusinesTimeMerge(shopInfosBean, mCmmdtyInfosBean)) {
                    if (isWarmUpNoSale(mCmmdtyInfosBean)) {
                        mIvSelectedImg.setEnabled(false);
                    } else {
                        mIvSelectedImg.setEnabled(true);
                        mIvSelectedImg.setChecked(isSelected && !isInVaild ? true : false);
                    }
                } else {
                    mIvSelectedImg.setEnabled(false);
                }
            }
        }

        if (shopInfosBean != null) {
            CartUtils.snpmExposeCmmdtySelectStat("ns111_4_4", shopInfosBean.getMerchantCode());
        }
    }

    /**
     * The limit layout shows when either an activity name or a limit description is non-empty, and
     * is hidden otherwise.
     */
    private void setLimitLayoutVisible(ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo) {
        mLlLimitLayout.setVisibility(View.GONE);
        if ((commdyHeaderInfo != null && !TextUtils.isEmpty(commdyHeaderInfo.getActivityName()))
                || (mainCommdyInfo != null && !TextUtils.isEmpty(mainCommdyInfo.getLimitBuyDesc()))) {
            mLlLimitLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置背景颜色
     */
    private void setRootViewBg(ShopCartBean.ShopInfosBean shopInfosBean, final int childPosition, boolean editFlag) {
        if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().isEmpty()) {
            return;
        }
        List<ShopCartBean.CmmdtyInfosBean> temp = shopInfosBean.getCmmdtyList();
        List<ShopCartBean.CmmdtyInfosBean> temp2 = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean c : temp) {
            if (c == null || c.getCommdyHeaderInfo() == null || c.getMainCommdyInfo() == null) {
                continue;
            }
            temp2.add(c);
        }
        if (temp2.isEmpty()) {
            return;
        }

        if (editFlag) {//处于编辑状态
            if (shopInfosBean.isAtDeliveryRange() && !unBusinesTime(shopInfosBean)) {
                //底部的分割线
                if (childPosition == temp2.size() - 1) {
                    mRootView.setBackgroundResource(R.drawable.ic_spc_shopcart_shop_bottom_bg);
                } else {
                    mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                if (childPosition == temp.size() - 1) {
                    mRootView.setBackgroundResource(R.drawable.ic_spc_shopcart_shop_bottom_bg);
                } else {
                    mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }
        } else {//不处于编辑状态
            if (shopInfosBean.isAtDeliveryRange() && !unBusinesTime(shopInfosBean) && !allInvalidInShop(shopInfosBean)) { //非全部失效
                mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                if (childPosition == temp.size() - 1) {
                    mRootView.setBackgroundResource(R.drawable.ic_spc_shopcart_shop_bottom_bg);
                } else {
                    mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }

    }

    /**
     * 检测请求的POI中是否停业或者休息
     */
    private boolean unBusinesTime(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean == null) {
            return true;
        }

        boolean noBusinessTime = false;
        if (shopInfosBean != null) {
            String bizStatus = shopInfosBean.getBizStatus();
            if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                noBusinessTime = true;
            }
        }
        return noBusinessTime;
    }

    /*独立末级小类*/
    private boolean unBusinesTimeMerge(ShopCartBean.ShopInfosBean shopInfos, ShopCartBean.CmmdtyInfosBean cmmdtyInfos) {
        if (shopInfos == null) {
            return true;
        }
        boolean unBiz = false;
        if (shopInfos != null) {
            if (isMergeEbuyCmmdty(cmmdtyInfos)) {
                unBiz = cmmdtyInfos.getMainCommdyInfo() != null ? cmmdtyInfos.getMainCommdyInfo().isInvalid() : false;
            } else {
                String bizStatus = shopInfos.getBizStatus();
                if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                    unBiz = true;
                }
            }
        }
        return unBiz;
    }

    /**
     * The tag text is set even when empty, and the tag is hidden in that case.
     */
    private void setDiscountRate(ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo) {
        if (mainCommdyInfo == null) {
            return;
        }
        String discountRate = mainCommdyInfo.getDiscountRate();
        int isVisibility;
        if (TextUtils.isEmpty(discountRate)) {
            isVisibility = View.GONE;
        } else {
            isVisibility = View.VISIBLE;
        }
        mActivityTag.setText(discountRate);
        mActivityTag.setVisibility(isVisibility);
    }

    /**
     * A null shop or an empty list returns true. Entries without main info are skipped, so a list
     * of only such entries also returns true. The first valid entry stops the scan and returns
     * false.
     */
    private boolean allInvalidInShop(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (shopInfosBean == null) {
            return true;
        }
        boolean allInvald = true;
        if (shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().isEmpty()) {
            return true;
        }
        List<ShopCartBean.CmmdtyInfosBean> temp = shopInfosBean.getCmmdtyList();
        for (ShopCartBean.CmmdtyInfosBean c : temp) {
            if (c == null || c.getMainCommdyInfo() == null) {
                continue;
            }
            if (!c.getMainCommdyInfo().isInvalid()) {//判断商品的invalid 字段
                allInvald = false;
                break;
            }
        }
        return allInvald;
    }

    /**
     * 判断是积分商品还是凑单商品--根据文案判断
     */
    private boolean isPieceTogether() {
        boolean ispiece = false;
        if (mTvPieceTogether != null && mContext.getResources().getString(R.string.spc_tv_go_minato_order).equals(mTvPieceTogether.getText().toString())) {
            ispiece = true;
        }
        return ispiece;
    }

    private boolean isMergeEbuyCmmdty(ShopCartBean.CmmdtyInfosBean mCmmdtyInfosBean) {
        return mCmmdtyInfosBean.getIsEbuyCmmdty();
    }

    /**
     * Builds fresh options on each call, with a placeholder shown while loading and Glide's
     * AUTOMATIC disk cache strategy.
     */
    private static RequestOptions requestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.bg_cart1_imge_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return options;
    }

    private void setShopOrCmmdtyLine(int cmmdtyListType, int childPosition) {
    }
}
