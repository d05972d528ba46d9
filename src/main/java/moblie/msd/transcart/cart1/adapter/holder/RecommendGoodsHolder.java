/*
 * Binds one row of the cart's recommended-goods list, filling a left card and a right card from
 * the goods list of one CmmdtyInfosBean entry. onBindViewHolder takes up to two items and, for
 * each one, runs the private helpers in turn: they size the picture and its label container, set
 * the brand badge and promotion tags, the name, the prices and the click handlers, then place
 * corner labels through GoodsLabelUtils and report exposure through CartUtils. The helpers pass
 * information to each other through view state. setImage writes the label container width that
 * label placement reads, and setLabel leaves tag visibility that setGoodsName reads, so the order
 * of the calls matters. Because the same views serve one item after another, several helpers hide
 * their views before filling them. Taps go to two listeners held in fields and read when the tap
 * happens.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.buscps.pic.SBLabelView;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.GoodsLabelUtils;
import moblie.msd.transcart.cart1.utils.ImageUtils;
import moblie.msd.transcart.cart1.widget.CartRoundAngleFrameLayout;

/**
 * description:推荐商品，每行展示两个
 */
public class RecommendGoodsHolder {
    /**
     * Shared by all instances. The helpers and click handlers pass it to PatchProxy.proxy in the
     * guard at their top, each with its own integer key. When the returned result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views of the left card, found once in the constructor. The fields ending in 2 hold the same
     * views for the right card. The helpers take views as parameters, so the same code fills
     * either card.
     */
    CartRoundAngleFrameLayout rlRootView;
    TextView promotion_tag_first;//给第一行第一个设置文案，背景色，字体颜色
    TextView promotion_tag_second;
    TextView tv_goods_name;
    ImageView goodsImage;
    TextView salePrice;
    TextView salePriceUnit;
    RelativeLayout image_discount;
    TextView tv_home_discount;
    SBLabelView sbLabelView;
    TextView normalPrice;
    ImageView shopCart;
    TextView tv_zxc_buy;//智享促
    TextView promotion_tag_first_commission;
    TextView promotion_tag_second_commission;
    /**
     * Root of the right card. It is made VISIBLE when a second item is bound and INVISIBLE
     * otherwise.
     */
    CartRoundAngleFrameLayout rlRootView2;
    TextView promotion_tag_first2;
    TextView promotion_tag_second2;
    TextView tv_goods_name2;
    ImageView goodsImage2;
    TextView salePrice2;
    TextView salePriceUnit2;
    RelativeLayout image_discount2;
    TextView tv_home_discount2;
    SBLabelView sbLabelView2;
    TextView normalPrice2;
    ImageView shopCart2;
    TextView tv_zxc_buy2;
    /**
     * Label overlay containers for the left and right cards. setImage resizes both, and the width
     * of rl_label is later read as the limit for label placement.
     */
    RelativeLayout rl_label;
    RelativeLayout rl_label_second;
    /**
     * Five corner-label slots per card. They are passed to GoodsLabelUtils.showLabelPosi as an
     * array in the order left-top, right-top, left-bottom, right-bottom, bottom.
     */
    ImageView imLabelLeftTop;
    ImageView imLabelRightTop;
    ImageView imLabelLeftBttom;
    ImageView imLabelRightBttom;
    ImageView imLabelBttom;
    ImageView imLabelLeftTopSecond;
    ImageView imLabelRightTopSecond;
    ImageView imLabelLeftBttomSecond;
    ImageView imLabelRightBttomSecond;
    ImageView imLabelBttomSecond;
    /**
     * Arrive-home member badges. Each bind first hides them and shows one only when that item's
     * getHomeMemBuy() is "0".
     */
    ImageView mIvArriveHomeVipFirst;
    ImageView mIvArriveHomeVipSecond;
    TextView promotion_tag_first_commission2;
    TextView promotion_tag_second_commission2;
    private GridLayout glContent;
    /**
     * VIP price icons. setPrice hides them, then shows them again only in its VIP price branch.
     */
    ImageView mIvVip;
    ImageView mIvVip2;
    private LayoutInflater mInflater;
    /**
     * Supplies the screen width and the width-to-height conversions used for the picture, label
     * container and card sizes.
     */
    private final ImageUtils mImageUtils;
    /**
     * Spacing dimensions in pixels, read once from resources. px_18 and px_20 feed the column
     * width math in setImage.
     */
    private final float px_20;
    private final float px_12;
    private final float px_24;
    private final float px_18;

    private Context mContext;
    /**
     * Called for taps on a card and on the zxc buy button. The field is read at tap time, so it
     * can be set before or after binding.
     */
    private PloymerizationShopcartListAdapter.OnRecommendProductClickListener onRecommendProductClickListener;

    /**
     * Called for taps on the add-to-cart icon, together with the needLogin result for the tapped
     * item.
     */
    private PloymerizationShopcartListAdapter.OnRecommendProductAddClickListener onRecommendProductAddClickListener;

    /**
     * Reads the spacing dimensions and the ImageUtils instance, then looks up each child view of
     * the row once, so binding does not search the hierarchy again. Each id looked up here must
     * exist in the row, because later methods use these fields directly with no null checks.
     */
    public RecommendGoodsHolder(View itemView, Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.px_20 = context.getResources().getDimension(R.dimen.public_space_20px);
        this.px_12 = context.getResources().getDimension(R.dimen.public_space_12px);
        this.px_24 = context.getResources().getDimension(R.dimen.public_space_24px);
        this.px_18 = context.getResources().getDimension(R.dimen.public_space_18px);
        mImageUtils = ImageUtils.getInstance(context);

        rlRootView = (CartRoundAngleFrameLayout) itemView.findViewById(R.id.rl_itemView);
        promotion_tag_first = (TextView) itemView.findViewById(R.id.promotion_tag_first);
        promotion_tag_second = (TextView) itemView.findViewById(R.id.promotion_tag_second);
        goodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
        normalPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        mIvVip = (ImageView) itemView.findViewById(R.id.iv_vip_price);
        salePrice = (TextView) itemView.findViewById(R.id.tv_goods_sale_price);
        salePriceUnit = (TextView) itemView.findViewById(R.id.iv_spc_flash_sale_price_unit);
        image_discount = (RelativeLayout) itemView.findViewById(R.id.image_discount_tag);
        tv_home_discount = (TextView) itemView.findViewById(R.id.tv_home_discount);
        sbLabelView = (SBLabelView) itemView.findViewById(R.id.sbLabelView);
        tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
        shopCart = (ImageView) itemView.findViewById(R.id.iv_shopcart);
        promotion_tag_first_commission = (TextView) itemView.findViewById(R.id.promotion_tag_first_commission);
        promotion_tag_second_commission = (TextView) itemView.findViewById(R.id.promotion_tag_second_commission);
        tv_zxc_buy = (TextView) itemView.findViewById(R.id.tv_zxc_buy);

        rlRootView2 = (CartRoundAngleFrameLayout) itemView.findViewById(R.id.rl_itemView2);
        promotion_tag_first2 = (TextView) itemView.findViewById(R.id.promotion_tag_first2);
        promotion_tag_second2 = (TextView) itemView.findViewById(R.id.promotion_tag_second2);
        goodsImage2 = (ImageView) itemView.findViewById(R.id.iv_goods_icon2);
        normalPrice2 = (TextView) itemView.findViewById(R.id.tv_goods_price2);
        mIvVip2 = (ImageView) itemView.findViewById(R.id.iv_vip_price2);
        salePrice2 = (TextView) itemView.findViewById(R.id.tv_goods_sale_price2);
        salePriceUnit2 = (TextView) itemView.findViewById(R.id.iv_spc_flash_sale_price_unit2);
        image_discount2 = (RelativeLayout) itemView.findViewById(R.id.image_discount_tag2);
        tv_home_discount2 = (TextView) itemView.findViewById(R.id.tv_home_discount2);
        sbLabelView2 = (SBLabelView) itemView.findViewById(R.id.sbLabelView2);
        tv_goods_name2 = (TextView) itemView.findViewById(R.id.tv_goods_name2);
        shopCart2 = (ImageView) itemView.findViewById(R.id.iv_shopcart2);
        promotion_tag_first_commission2 = (TextView) itemView.findViewById(R.id.promotion_tag_first2_commission);
        promotion_tag_second_commission2 = (TextView) itemView.findViewById(R.id.promotion_tag_second2_commission);
        tv_zxc_buy2 = (TextView) itemView.findViewById(R.id.tv_zxc_buy2);

        rl_label = (RelativeLayout) itemView.findViewById(R.id.rl_label);
        rl_label_second = (RelativeLayout) itemView.findViewById(R.id.rl_label_second);
        imLabelLeftTop = (ImageView) itemView.findViewById(R.id.im_label_left_top);
        imLabelRightTop = (ImageView) itemView.findViewById(R.id.im_label_right_top);
        imLabelLeftBttom = (ImageView) itemView.findViewById(R.id.im_label_left_bottom);
        imLabelRightBttom = (ImageView) itemView.findViewById(R.id.im_label_right_bottom);
        imLabelBttom = (ImageView) itemView.findViewById(R.id.im_label_bottom);

        imLabelLeftTopSecond = (ImageView) itemView.findViewById(R.id.im_label_left_top_second);
        imLabelRightTopSecond = (ImageView) itemView.findViewById(R.id.im_label_right_top_second);
        imLabelLeftBttomSecond = (ImageView) itemView.findViewById(R.id.im_label_left_bottom_second);
        imLabelRightBttomSecond = (ImageView) itemView.findViewById(R.id.im_label_right_bottom_second);
        imLabelBttomSecond = (ImageView) itemView.findViewById(R.id.im_label_bottom_second);

        mIvArriveHomeVipFirst = (ImageView) itemView.findViewById(R.id.iv_arrive_home_vip_first);
        mIvArriveHomeVipSecond = (ImageView) itemView.findViewById(R.id.iv_arrive_home_vip_second);


    }

    /**
     * Fills both cards from data.getGoodsList(): index 0 goes to the left card and index 1 to the
     * right. For each card the steps run in this order: image, brand badge and tags, name, price,
     * clicks, card height, corner labels, member badge, exposure stats. Later steps read or
     * override visibility set by earlier ones, so reordering them changes what shows. position is
     * the row index; the two items get click positions position * 2 and position * 2 + 1.
     */
    public void onBindViewHolder(ShopCartBean.ShopInfosBean shopInfo, ShopCartBean.CmmdtyInfosBean data, int
            position) {
        // PatchProxy.proxy receives the boxed arguments, their classes and this method's key,
        // 84384. When the result reports isSupported, binding stops before any view is touched.
        if (PatchProxy.proxy(new Object[]{shopInfo, data, new Integer(position)}, this, changeQuickRedirect, false,
                84384, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }

        // A null entry or an empty goods list returns at once, leaving every view as the previous
        // bind left it.
        if (data == null) {
            return;
        }

        if (data.getGoodsList() == null || data.getGoodsList().size() <= 0) {
            return;
        }

        // Both slots start empty. A slot is filled only by the size checks below.
        GoodsList goodsList1 = null;
        GoodsList goodsList2 = null;
        int goodsSize = data.getGoodsList().size();
        // Only lists of exactly one or two items fill slots. With one item, goodsList2 stays null
        // and the right card becomes INVISIBLE at the end. With three or more, both slots stay
        // null, and the only change is that INVISIBLE step.
        if (goodsSize == 1) {
            goodsList1 = data.getGoodsList().get(0);
        }
        if (data.getGoodsList().size() == 2) {
            goodsList1 = data.getGoodsList().get(0);
            goodsList2 = data.getGoodsList().get(1);
        }

        //商品一展示
        if (goodsList1 != null) {
            // setImage must run before the label steps below, because it writes the width of
            // rl_label that they read back as maxWidth.
            setImage(rlRootView, goodsList1, rl_label, goodsImage);
            // When the united flag is off, sbLabelView and the tag views are not touched here.
            // They keep the visibility they had from the layout or an earlier bind, and
            // setGoodsName reads that state.
            if (data.isHandleRecommendUnited()) {
                setImageLabel(sbLabelView, goodsList1);
                setLabel(promotion_tag_first, promotion_tag_second, goodsList1, promotion_tag_first_commission, promotion_tag_second_commission);
            }
            // Runs after setLabel because it picks one or two name lines depending on whether
            // either tag view ended up VISIBLE.
            setGoodsName(promotion_tag_first, promotion_tag_second, tv_goods_name, goodsList1);
            setPrice(normalPrice, salePrice, goodsList1, salePriceUnit, mIvVip);
            // The left item's click position is position * 2. For row 3 that is 6, and the right
            // item gets 7.
            setClick(shopCart, rlRootView, goodsList1, position * 2, tv_zxc_buy);

            // The card height is derived from the card's current layout width through
            // getHeightByWidth with 348 and 542. Math.ceil rounds it up to whole pixels before the
            // cast.
            ViewGroup.LayoutParams layoutParams = rlRootView.getLayoutParams();
            layoutParams.height = (int) Math.ceil(mImageUtils.getHeightByWidth(layoutParams.width, 348, 542));
            rlRootView.setLayoutParams(layoutParams);

            // Corner labels are placed only when the label flag is on. If the united-label flag is
            // set, the united flag must be on as well. When neither condition holds, the five
            // label views and the discount badge keep their previous state.
            if (data.isRecoLabelUnitedExist()) {
                if (data.isHandleRecommendLabel() && data.isHandleRecommendUnited()) {
                    // All five slots are hidden first, so showLabelPosi starts from empty slots
                    // and labels from a previous item do not linger.
                    imLabelLeftTop.setVisibility(View.GONE);
                    imLabelRightTop.setVisibility(View.GONE);
                    imLabelLeftBttom.setVisibility(View.GONE);
                    imLabelRightBttom.setVisibility(View.GONE);
                    imLabelBttom.setVisibility(View.GONE);
                    // The width of rl_label, as set by setImage, becomes the width limit handed to
                    // showLabelPosi.
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rl_label.getLayoutParams();
                    int maxWidth = layoutParams3.width;
                    ImageView[] imLabels = {imLabelLeftTop, imLabelRightTop, imLabelLeftBttom, imLabelRightBttom, imLabelBttom};
                    // With a null label list, both the placement loop and the discount badge
                    // decision are skipped.
                    if (goodsList1.getLabaleList() != null) {
                        for (LablelModel lablelModel : goodsList1.getLabaleList()) {
                            // True when the item's brand type is non-empty, which is the same test
                            // setImageLabel applies before showing sbLabelView.
                            boolean isImageUnitedShow = TextUtils.isEmpty(goodsList1 != null && goodsList1.getBrand() != null ? goodsList1.getBrand().getBrandType() : "") ? false : true;
                            // Each label is offered to the same five slots with mode 1; which slot
                            // it lands in is decided inside showLabelPosi.
                            GoodsLabelUtils.showLabelPosi(mContext, lablelModel, imLabels, 1, maxWidth, isImageUnitedShow);
                        }

                        String vipTypeOne = goodsList1.getVipPriceType();
                        String discountOne = goodsList1.getJbDiscount();
                        // The discount badge gives way to the left-top label: if a label landed
                        // there, the badge stays hidden. Otherwise the badge shows getJbDiscount()
                        // only when getVipPriceType() is "2" and the discount is non-empty. For
                        // example, type "1", or type "2" with an empty discount, hides it.
                        if (imLabelLeftTop.getVisibility() == View.VISIBLE) {
                            image_discount.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(vipTypeOne) && "2".equals(vipTypeOne) && !TextUtils.isEmpty(discountOne)) {
                            tv_home_discount.setText(discountOne);
                            image_discount.setVisibility(View.VISIBLE);
                        } else {
                            image_discount.setVisibility(View.GONE);
                        }
                    }
                    // A visible brand badge hides the left-bottom label, so the two never show
                    // together. This works only because setImageLabel already ran earlier in this
                    // bind.
                    if (sbLabelView.getVisibility() == View.VISIBLE) {
                        imLabelLeftBttom.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without the united-label flag only the label flag matters. The steps inside
                // match the branch above.
                if (data.isHandleRecommendLabel()) {
                    imLabelLeftTop.setVisibility(View.GONE);
                    imLabelRightTop.setVisibility(View.GONE);
                    imLabelLeftBttom.setVisibility(View.GONE);
                    imLabelRightBttom.setVisibility(View.GONE);
                    imLabelBttom.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rl_label.getLayoutParams();
                    int maxWidth = layoutParams3.width;
                    ImageView[] imLabels = {imLabelLeftTop, imLabelRightTop, imLabelLeftBttom, imLabelRightBttom, imLabelBttom};
                    // As above, a null label list skips both label placement and the discount
                    // decision.
                    if (goodsList1.getLabaleList() != null) {
                        for (LablelModel lablelModel : goodsList1.getLabaleList()) {
                            boolean isImageUnitedShow = TextUtils.isEmpty(goodsList1 != null && goodsList1.getBrand() != null ? goodsList1.getBrand().getBrandType() : "") ? false : true;
                            GoodsLabelUtils.showLabelPosi(mContext, lablelModel, imLabels, 1, maxWidth, isImageUnitedShow);
                        }

                        String vipTypeOne = goodsList1.getVipPriceType();
                        String discountOne = goodsList1.getJbDiscount();

                        if (imLabelLeftTop.getVisibility() == View.VISIBLE) {
                            image_discount.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(vipTypeOne) && "2".equals(vipTypeOne) && !TextUtils.isEmpty(discountOne)) {
                            tv_home_discount.setText(discountOne);
                            image_discount.setVisibility(View.VISIBLE);
                        } else {
                            image_discount.setVisibility(View.GONE);
                        }
                    }
                    if (sbLabelView.getVisibility() == View.VISIBLE) {
                        imLabelLeftBttom.setVisibility(View.GONE);
                    }
                }
            }

            //默认到家会员标签不显示
            mIvArriveHomeVipFirst.setVisibility(View.GONE);
            // Runs after setClick and the label steps so it can override them. For getHomeMemBuy()
            // "0", the member badge replaces the left-top label and the discount badge. Unless
            // getArriveHomeMemberFlag() is "1", both buy buttons are hidden too; with "1" they
            // keep what setClick chose.
            if ("0".equals(goodsList1.getHomeMemBuy())) {
                mIvArriveHomeVipFirst.setVisibility(View.VISIBLE);

                imLabelLeftTop.setVisibility(View.GONE);
                image_discount.setVisibility(View.GONE);

                if (!"1".equals(goodsList1.getArriveHomeMemberFlag())) {
                    shopCart.setVisibility(View.GONE);
                    tv_zxc_buy.setVisibility(View.GONE);
                }

            }

            //snpm统计
            int index = (position * 2 + 1);
            // Exposure indexes start at 1, unlike the click positions. Row 3 reports index 7 here,
            // while its left click passes 6. Both ids are sent with the item's getHandwork()
            // value.
            CartUtils.snpmRecommendExposeStat("ns111_12_" + index, goodsList1.getHandwork());
            CartUtils.snpmRecommendExposeStat("ns111_13_" + index, goodsList1.getHandwork());
        }
        //商品二展示
        if (goodsList2 != null) {
            // Made visible again because a previous bind with a single item may have left this
            // card INVISIBLE.
            rlRootView2.setVisibility(View.VISIBLE);

            // Repeats the left card's steps with the right card's views and the click position
            // position * 2 + 1.
            setImage(rlRootView2, goodsList2, rl_label_second, goodsImage2);
            if (data.isHandleRecommendUnited()) {
                setImageLabel(sbLabelView2, goodsList2);
                setLabel(promotion_tag_first2, promotion_tag_second2, goodsList2, promotion_tag_first_commission2, promotion_tag_second_commission2);
            }

            setGoodsName(promotion_tag_first2, promotion_tag_second2, tv_goods_name2, goodsList2);

            setPrice(normalPrice2, salePrice2, goodsList2, salePriceUnit2, mIvVip2);
            setClick(shopCart2, rlRootView2, goodsList2, position * 2 + 1, tv_zxc_buy2);

            // Same card-height rule as the left card, based on the right card's own layout width.
            ViewGroup.LayoutParams layoutParams = rlRootView2.getLayoutParams();
            layoutParams.height = (int) Math.ceil(mImageUtils.getHeightByWidth(layoutParams.width, 348, 542));
            rlRootView2.setLayoutParams(layoutParams);

            // The same flag rules as for the left card decide whether the right card's corner
            // labels are placed.
            if (data.isRecoLabelUnitedExist()) {
                if (data.isHandleRecommendLabel() && data.isHandleRecommendUnited()) {
                    imLabelLeftTopSecond.setVisibility(View.GONE);
                    imLabelRightTopSecond.setVisibility(View.GONE);
                    imLabelLeftBttomSecond.setVisibility(View.GONE);
                    imLabelRightBttomSecond.setVisibility(View.GONE);
                    imLabelBttomSecond.setVisibility(View.GONE);

                    ImageView[] imLabels = {imLabelLeftTopSecond, imLabelRightTopSecond, imLabelLeftBttomSecond, imLabelRightBttomSecond, imLabelBttomSecond};
                    // setImage gives rl_label and rl_label_second the same width, so reading
                    // rl_label here yields the same limit as the right card's container.
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rl_label.getLayoutParams();
                    int maxWidth = layoutParams3.width;
                    if (goodsList2.getLabaleList() != null) {
                        for (LablelModel lablelModel : goodsList2.getLabaleList()) {
                            boolean isImageUnitedShow = TextUtils.isEmpty(goodsList2 != null && goodsList2.getBrand() != null ? goodsList2.getBrand().getBrandType() : "") ? false : true;
                            GoodsLabelUtils.showLabelPosi(mContext, lablelModel, imLabels, 1, maxWidth, isImageUnitedShow);
                        }
                        String vipTypeTwo = goodsList2.getVipPriceType();
                        String discountTwo = goodsList2.getJbDiscount();
                        // Same discount-badge rule as the left card, applied to the right card's
                        // left-top slot and badge.
                        if (imLabelLeftTopSecond.getVisibility() == View.VISIBLE) {
                            image_discount2.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(vipTypeTwo) && "2".equals(vipTypeTwo) && !TextUtils.isEmpty(discountTwo)) {
                            tv_home_discount2.setText(discountTwo);
                            image_discount2.setVisibility(View.VISIBLE);
                        } else {
                            image_discount2.setVisibility(View.GONE);
                        }
                    }
                    if (sbLabelView2.getVisibility() == View.VISIBLE) {
                        imLabelLeftBttomSecond.setVisibility(View.GONE);
                    }
                }
            } else {
                // Label flag only; the steps match the branch above.
                if (data.isHandleRecommendLabel()) {
                    imLabelLeftTopSecond.setVisibility(View.GONE);
                    imLabelRightTopSecond.setVisibility(View.GONE);
                    imLabelLeftBttomSecond.setVisibility(View.GONE);
                    imLabelRightBttomSecond.setVisibility(View.GONE);
                    imLabelBttomSecond.setVisibility(View.GONE);

                    ImageView[] imLabels = {imLabelLeftTopSecond, imLabelRightTopSecond, imLabelLeftBttomSecond, imLabelRightBttomSecond, imLabelBttomSecond};
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rl_label.getLayoutParams();
                    int maxWidth = layoutParams3.width;
                    if (goodsList2.getLabaleList() != null) {
                        for (LablelModel lablelModel : goodsList2.getLabaleList()) {
                            boolean isImageUnitedShow = TextUtils.isEmpty(goodsList2 != null && goodsList2.getBrand() != null ? goodsList2.getBrand().getBrandType() : "") ? false : true;
                            GoodsLabelUtils.showLabelPosi(mContext, lablelModel, imLabels, 1, maxWidth, isImageUnitedShow);
                        }
                        String vipTypeTwo = goodsList2.getVipPriceType();
                        String discountTwo = goodsList2.getJbDiscount();
                        if (imLabelLeftTopSecond.getVisibility() == View.VISIBLE) {
                            image_discount2.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(vipTypeTwo) && "2".equals(vipTypeTwo) && !TextUtils.isEmpty(discountTwo)) {
                            tv_home_discount2.setText(discountTwo);
                            image_discount2.setVisibility(View.VISIBLE);
                        } else {
                            image_discount2.setVisibility(View.GONE);
                        }
                    }
                    if (sbLabelView2.getVisibility() == View.VISIBLE) {
                        imLabelLeftBttomSecond.setVisibility(View.GONE);
                    }
                }
            }

            //默认到家会员标签不显示
            mIvArriveHomeVipSecond.setVisibility(View.GONE);
            // Same member-badge override as for the left item, applied to the right card's views.
            if ("0".equals(goodsList2.getHomeMemBuy())) {
                mIvArriveHomeVipSecond.setVisibility(View.VISIBLE);

                imLabelLeftTopSecond.setVisibility(View.GONE);
                image_discount2.setVisibility(View.GONE);

                if (!"1".equals(goodsList2.getArriveHomeMemberFlag())) {
                    shopCart2.setVisibility(View.GONE);
                    tv_zxc_buy2.setVisibility(View.GONE);
                }

            }

            //snpm统计
            int index = (position * 2 + 2);
            // The right item's exposure index is position * 2 + 2, one past the left item's; row 3
            // reports 8.
            CartUtils.snpmRecommendExposeStat("ns111_12_" + index, goodsList2.getHandwork());
            CartUtils.snpmRecommendExposeStat("ns111_13_" + index, goodsList2.getHandwork());
        } else {
            // INVISIBLE rather than GONE keeps the right card's space in the layout.
            rlRootView2.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 商品主图
     */
    private void setImage(CartRoundAngleFrameLayout rlRootView, GoodsList goodsInfo, RelativeLayout rl_label, ImageView
            goodsImage) {
        if (PatchProxy.proxy(new Object[]{rlRootView, goodsInfo, rl_label, goodsImage}, this, changeQuickRedirect,
                false, 84385, new Class[]{CartRoundAngleFrameLayout.class, GoodsList.class, RelativeLayout.class,
                        ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The picture width is half of the screen width minus three px_18 spacings. With a 1080 px
        // screen and px_18 resolving to 18 px: 1080 - 54 = 1026, and 1026 / 2 = 513.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
        float screenWith = mImageUtils.getScreenWidth() - 3 * px_18;
        // The cast applies to the ceil result, so the division is an integer division: 1026.4
        // becomes 1027 and then 513.
        int goodsImageW = (int) Math.ceil(screenWith) / 2;
        layoutParams.width = goodsImageW;
        layoutParams.height = (int) Math.ceil(mImageUtils.getHeightByWidth(layoutParams.width, 348, 348));
        goodsImage.setLayoutParams(layoutParams);
        // The URL requests twice the view's pixel size in each dimension; a 513 px wide view asks
        // for 1026 px.
        String imageUrl = PictureUrlUtils.getSizedUrl(goodsInfo.getPictureUrl(), layoutParams.width * 2, layoutParams.height * 2);
        Meteor.with(mContext).loadImage(imageUrl, goodsImage, R.mipmap.bg_spc_default);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_label.getLayoutParams();
        // The label container uses px_20 spacings instead, so it comes out slightly narrower. On
        // the same 1080 px screen with px_20 at 20 px: 1080 - 60 = 1020, and 1020 / 2 = 510. This
        // width becomes maxWidth for label placement in onBindViewHolder.
        layoutParams1.width = (int) Math.ceil(mImageUtils.getScreenWidth() - 3 * px_20) / 2;
        layoutParams1.height = (int) Math.ceil(mImageUtils.getHeightByWidth(layoutParams1.width, 348, 348));
        rl_label.setLayoutParams(layoutParams1);
    }

    /**
     * 价格设置
     *
     * @param normalPrice
     */
    private void setPrice(TextView normalPrice, TextView salePrice, GoodsList goodsInfo, TextView salePriceUnit,
                          ImageView mIvVip) {
        if (PatchProxy.proxy(new Object[]{normalPrice, salePrice, goodsInfo, salePriceUnit, mIvVip}, this,
                changeQuickRedirect, false, 84386, new Class[]{TextView.class, TextView.class, GoodsList.class,
                        TextView.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves both price views as they were.
        if (goodsInfo == null) {
            return;
        }
        boolean vipPriceType = false;
        // Because && binds tighter than ||, this reads as (non-empty and "1") or "2", so the flag
        // is true exactly for "1" and "2".
        if (!TextUtils.isEmpty(goodsInfo.getVipPriceType()) && "1".equals(goodsInfo.getVipPriceType()) ||
                "2".equals(goodsInfo.getVipPriceType())) {
            vipPriceType = true;
        }
        // Reset so a previous item's VIP icon does not show. Only the VIP branch below shows it
        // again.
        mIvVip.setVisibility(View.GONE);
        salePriceUnit.setVisibility(View.GONE);
        String price = goodsInfo.getPrice();
        // Both goods types format the sale price through CartUtils.setPartPrice with the 36px and
        // 24px text sizes. An empty price blanks the text.
        if (!TextUtils.isEmpty(price)) {

            //智享促商品特需求
            if (goodsInfo.getGoodType() != null && "zxc".equals(goodsInfo.getGoodType())) {
                CartUtils.setPartPrice(price, salePrice, mContext.getResources().getDimensionPixelSize(R.dimen
                                .public_text_size_36px),
                        mContext.getResources().getDimensionPixelSize(R.dimen
                                .public_text_size_24px));
            }
            //加价购商品
            else {
                CartUtils.setPartPrice(price, salePrice, mContext.getResources().getDimensionPixelSize(R.dimen
                                .public_text_size_36px),
                        mContext.getResources().getDimensionPixelSize(R.dimen
                                .public_text_size_24px));
            }
        } else {
            salePrice.setText("");
        }
        // Color and unit are applied whether or not a price was present.
        salePrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));

        salePriceUnit.setVisibility(View.VISIBLE);
        salePriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));

        // priceType decides how normalPrice is shown: "01" is a struck-through common price and
        // "02" is the VIP price. With neither, normalPrice is blanked.
        String priceType = null;

        String commonPrice = goodsInfo.getCommonPrice();
        // Example: commonPrice "59.90" and price "39.90" give "01", so normalPrice shows 59.90
        // struck through in grey. Equal prices, or a missing value on either side, leave priceType
        // null.
        if (!TextUtils.isEmpty(goodsInfo.getCommonPrice()) && !TextUtils.isEmpty(price) &&
                PriceNumberUtils.toDouble(goodsInfo.getCommonPrice()) > PriceNumberUtils.toDouble(price)) {
            priceType = "01";
        }

        // A VIP type of "1" or "2" overrides "01". normalPrice then shows getVipPrice() in place
        // of the common price.
        if (vipPriceType) {
            commonPrice = goodsInfo.getVipPrice();
            priceType = "02";
        }

        if ("01".equals(priceType)) {
            //01 普价加删除线
            normalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(commonPrice)) {
                normalPrice.setText(setPriceStyle(commonPrice));
                normalPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            } else {
                normalPrice.setText("");
            }
        } else if ("02".equals(priceType)) {
            //vip
            mIvVip.setVisibility(View.VISIBLE);
            // Clearing the flags removes any strike-through left by an earlier "01" bind.
            normalPrice.getPaint().setFlags(0);
            if (!TextUtils.isEmpty(commonPrice)) {
                normalPrice.setText(setPriceStyle(commonPrice));
                normalPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
            } else {
                normalPrice.setText("");
            }

            // The sale price is formatted again from getPrice() with the same sizes. For non-zxc
            // goods the unit is shown again in orange.
            String str0 = goodsInfo.getPrice();
            if (!TextUtils.isEmpty(str0)) {
                //智享促商品特需求
                if (goodsInfo.getGoodType() != null && "zxc".equals(goodsInfo.getGoodType())) {
                    CartUtils.setPartPrice(str0, salePrice, mContext.getResources().getDimensionPixelSize(R.dimen
                                    .public_text_size_36px),
                            mContext.getResources().getDimensionPixelSize(R.dimen
                                    .public_text_size_24px));
                }
                //加价购商品
                else {
                    CartUtils.setPartPrice(str0, salePrice, mContext.getResources().getDimensionPixelSize(R.dimen
                                    .public_text_size_36px),
                            mContext.getResources().getDimensionPixelSize(R.dimen
                                    .public_text_size_24px));
                    salePriceUnit.setVisibility(View.VISIBLE);
                    salePriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                }
            } else {
                salePrice.setText("");
            }
            salePrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));

        } else if ("03".equals(priceType)) {
            normalPrice.getPaint().setFlags(0);
            if (!TextUtils.isEmpty(commonPrice)) {
                normalPrice.setText(setPriceStyle(commonPrice));
                normalPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
            } else {
                normalPrice.setText("");
            }
        } else {
            //其他情况不显示
            normalPrice.setText("");
        }
    }

    /**
     * 获取价格
     *
     * @param price "¥3999.00"
     * @return
     */
    private SpannableStringBuilder setPriceStyle(String price) {
        // Form of the guard that returns a value: when isSupported, result.result is returned
        // instead of building the spans.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 84387,
                new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // CartUtils.getFormatPrice turns the raw value into display text. The whole text then gets
        // one size span and one style span.
        String priceText = CartUtils.getFormatPrice(mContext, price);

        SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(priceText));
        AbsoluteSizeSpan aSpan1 = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen
                .public_text_size_24px));
        builder.setSpan(aSpan1, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A NORMAL style span, so the displayed price is not bold.
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        builder.setSpan(styleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    private SpannableStringBuilder setBelowPriceStyle(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 84388,
                new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // Same steps as setPriceStyle, but the whole formatted price gets a 32px size and bold
        // weight.
        String priceText = CartUtils.getFormatPrice(mContext, price);

        SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(priceText));
        AbsoluteSizeSpan aSpan1 = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen
                .public_text_size_32px));
        builder.setSpan(aSpan1, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    private SpannableStringBuilder setBelowPriceTextStyle(String priceText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priceText}, this, changeQuickRedirect, false, 84389,
                new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // Styles text that is already formatted: there is no getFormatPrice call, and the whole
        // string gets a 26px size and bold weight. A null priceText makes the StringBuilder
        // constructor throw NullPointerException.
        SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(priceText));
        AbsoluteSizeSpan aSpan1 = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen
                .public_text_size_26px));
        builder.setSpan(aSpan1, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 标签设置
     *
     * @param goods
     */
    private void setLabel(TextView promotion_tag_first, TextView promotion_tag_second, GoodsList goods,
                          TextView promotion_tag_first_commission, TextView promotion_tag_second_commission) {
        if (PatchProxy.proxy(new Object[]{promotion_tag_first, promotion_tag_second, goods,
                promotion_tag_first_commission, promotion_tag_second_commission}, this, changeQuickRedirect, false,
                84390, new Class[]{TextView.class, TextView.class, GoodsList.class, TextView.class, TextView.class},
                Void.TYPE).isSupported) {
            return;
        }
        // All four views start hidden so nothing from the previous item shows. The tag views use
        // INVISIBLE, which keeps their space, while the commission views use GONE.
        promotion_tag_first.setVisibility(View.INVISIBLE);
        promotion_tag_second.setVisibility(View.INVISIBLE);
        promotion_tag_first_commission.setVisibility(View.GONE);
        promotion_tag_second_commission.setVisibility(View.GONE);

        // With no tags both tag views stay INVISIBLE. setGoodsName counts that as no tags and
        // allows two name lines.
        if (goods == null || goods.getTagList() == null || goods.getTagList().size() <= 0) {
            promotion_tag_first.setVisibility(View.INVISIBLE);
            promotion_tag_second.setVisibility(View.INVISIBLE);
            return;
        }

        List<GoodsList.TagDto> tagList = goods.getTagList();
        // A tag is shown only when it is non-null with a non-empty type and description. Its type
        // is then matched against the first five entries of Cart1Constants.UNITED_TAG_TYPE to
        // choose text color and background.
        if (tagList.size() >= 1) {
            boolean isLabelShow = true;
            if (tagList.get(0) == null || TextUtils.isEmpty(tagList.get(0).getTagType()) || TextUtils.isEmpty
                    (tagList.get(0).getTagDesc())) {
                isLabelShow = false;
            }

            if (isLabelShow) {
                promotion_tag_first.setVisibility(View.VISIBLE);

                String tagType = tagList.get(0).getTagType();
                String tagDesc = tagList.get(0).getTagDesc();
                if (Cart1Constants.UNITED_TAG_TYPE[0].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_color_A5A5A5));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_tag_aging_blue);
                }
                else if (Cart1Constants.UNITED_TAG_TYPE[1].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                    // Only this tag type changes the text size, to the 18px dimension.
                    promotion_tag_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                            .getDimensionPixelSize(R
                                    .dimen.public_text_size_18px));//18px
                }
                else if (Cart1Constants.UNITED_TAG_TYPE[2].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                }
                else if (Cart1Constants.UNITED_TAG_TYPE[3].equals(tagType)) {
                    promotion_tag_first.setText(tagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                }
                //两段式标签，文案以逗号分隔
                else if (Cart1Constants.UNITED_TAG_TYPE[4].equals(tagType)) {
                    // The commission view is shown before the text is split. The text is only
                    // filled when the description holds exactly two comma-separated parts. "A,B"
                    // shows A in the tag and B in the commission view. "A,B,C" hides both. "A,"
                    // also hides both, because split drops the trailing empty part.
                    promotion_tag_first_commission.setVisibility(View.VISIBLE);
                    try {
                        String[] splitStr = tagDesc.split(",");
                        if (splitStr != null && splitStr.length == 2) {
                            promotion_tag_first.setText(splitStr[0]);
                            promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color
                                    .pub_spc_color_FF5500));
                            promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);
                            promotion_tag_first_commission.setText(splitStr[1]);
                            promotion_tag_first_commission.setTextColor(mContext.getResources().getColor(R
                                    .color.white));
                            promotion_tag_first_commission.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red3);
                        } else {
                            promotion_tag_first.setVisibility(View.INVISIBLE);
                            promotion_tag_first_commission.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A type outside the five matched entries hides the first tag but keeps its
                    // space.
                    promotion_tag_first.setVisibility(View.INVISIBLE);
                }
            } else {
                promotion_tag_first.setVisibility(View.INVISIBLE);
            }
        }

        // The second tag is read only when the list has at least two entries. It follows the same
        // rules with its own styles, but a tag that cannot be shown is GONE rather than INVISIBLE.
        if (tagList.size() >= 2) {
            boolean isLabelShow2 = true;
            if (tagList.get(1) == null || TextUtils.isEmpty(tagList.get(1).getTagType()) || TextUtils.isEmpty
                    (tagList.get(1).getTagDesc())) {
                isLabelShow2 = false;
            }

            if (isLabelShow2) {
                promotion_tag_second.setVisibility(View.VISIBLE);

                String tagType = tagList.get(1).getTagType();
                String tagDesc = tagList.get(1).getTagDesc();
                if (Cart1Constants.UNITED_TAG_TYPE[0].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                }
                else if (Cart1Constants.UNITED_TAG_TYPE[1].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                    promotion_tag_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                            .getDimensionPixelSize(R
                                    .dimen.public_text_size_18px));//18px
                }
                else if (Cart1Constants.UNITED_TAG_TYPE[2].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                }
                else if (Cart1Constants.UNITED_TAG_TYPE[3].equals(tagType)) {
                    promotion_tag_second.setText(tagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                }
                //两段式标签，文案以逗号分隔
                else if (Cart1Constants.UNITED_TAG_TYPE[4].equals(tagType)) {
                    // Same two-part split as the first tag: "A,B" fills the tag and the commission
                    // view, and any other part count hides both.
                    promotion_tag_second_commission.setVisibility(View.VISIBLE);
                    try {
                        String[] splitStr = tagDesc.split(",");
                        if (splitStr != null && splitStr.length == 2) {
                            promotion_tag_second.setText(splitStr[0]);
                            promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color
                                    .pub_spc_color_FF5500));
                            promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);
                            promotion_tag_second_commission.setText(splitStr[1]);
                            promotion_tag_second_commission.setTextColor(mContext.getResources().getColor(R
                                    .color.white));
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


    }

    /**
     * 设置标签文案及样式
     *
     * @param tvTag
     * @param tvTag2
     * @param text
     * @param type   样式类型
     * @param isTag1 是否是第一个标签
     */
    private void setTag(final TextView tvTag, final TextView tvTag2, final String text, final int type,
                        final boolean isTag1) {
        if (PatchProxy.proxy(new Object[]{tvTag, tvTag2, text, new Integer(type), new Byte(isTag1 ? (byte) 1 :
                (byte) 0)}, this, changeQuickRedirect, false, 84391, new Class[]{TextView.class, TextView.class,
                String.class, int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only one of the two views is written: tvTag when isTag1 is true, tvTag2 otherwise. The
        // switch then styles that same view.
        if (isTag1) {
            tvTag.setText(text);
        } else {
            tvTag2.setText(text);
        }
        // Type 3 gives orange text on a plain white background, type 1 grey text on the green
        // drawable, and type 2 orange text on the red drawable. Any other type leaves the styling
        // unchanged and only sets the text.
        switch (type) {
            case 3:
                if (isTag1) {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    tvTag.setBackgroundResource(R.color.pub_color_FFFFFF);
                } else {
                    tvTag2.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    tvTag2.setBackgroundResource(R.color.pub_color_FFFFFF);
                }
                break;
            case 1:
                if (isTag1) {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    tvTag.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else {
                    tvTag2.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    tvTag2.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                }
                break;
            case 2:
                if (isTag1) {
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    tvTag.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else {
                    tvTag2.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    tvTag2.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the name and its line mode. It must run after the tag views have their final visibility
     * for this item.
     */
    private void setGoodsName(TextView promotion_tag_first, TextView promotion_tag_second, TextView tv_goods_name,
                              GoodsList goodsInfo) {
        if (PatchProxy.proxy(new Object[]{promotion_tag_first, promotion_tag_second, tv_goods_name, goodsInfo}, this,
                changeQuickRedirect, false, 84392, new Class[]{TextView.class, TextView.class, TextView.class,
                        GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        //名称
        String goodName = "";
        // A null item shows an empty name.
        if (goodsInfo != null) {
            goodName = goodsInfo.getGoodsName();
        }
        //有标签显示时名称单行展示
        boolean isF = promotion_tag_first.getVisibility() == View.VISIBLE ||
                promotion_tag_second.getVisibility() == View.VISIBLE;
        // With a visible tag, the name gets one line with an end ellipsis. Without one, it gets
        // two fixed lines with an end ellipsis. INVISIBLE and GONE tags both count as absent.
        if (isF) {
            tv_goods_name.setSingleLine(true);
            tv_goods_name.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tv_goods_name.setSingleLine(false);
            tv_goods_name.setLines(2);
            tv_goods_name.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv_goods_name.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
        tv_goods_name.setText(goodName);
    }

    /**
     * 商品图片角标
     *
     * @param sbLabelView
     * @param goodsInfo
     */
    private void setImageLabel(SBLabelView sbLabelView, GoodsList goodsInfo) {
        if (PatchProxy.proxy(new Object[]{sbLabelView, goodsInfo}, this, changeQuickRedirect, false, 84393,
                new Class[]{SBLabelView.class, GoodsList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing item or brand leaves brandType empty, which hides the badge.
        String brandType = "";
        if (goodsInfo != null && goodsInfo.getBrand() != null) {
            brandType = goodsInfo.getBrand().getBrandType();
        }
        if (TextUtils.isEmpty(brandType)) {
            sbLabelView.setVisibility(View.GONE);
        } else {
            sbLabelView.setVisibility(View.VISIBLE);
            int index = -1;
            // Brand types map through an index to a showLabel argument: "1" shows 1, "3" shows 3,
            // "4" shows 4 and "5" shows 2.
            switch (brandType) {
                case "1":
                    index = 0;
                    break;
                case "3":
                    index = 1;
                    break;
                case "4":
                    index = 2;
                    break;
                case "5":
                    index = 3;
                    break;
            }
            // A non-empty type outside "1", "3", "4" and "5" keeps index -1, so the badge made
            // visible just above is hidden again here.
            switch (index) {
                case 0:
                    sbLabelView.showLabel(1);
                    break;
                case 1:
                    sbLabelView.showLabel(3);
                    break;
                case 2:
                    sbLabelView.showLabel(4);
                    break;
                case 3:
                    sbLabelView.showLabel(2);
                    break;
                default:
                    sbLabelView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 点击事件
     */
    private void setClick(ImageView button, CartRoundAngleFrameLayout cartRoundAngleFrameLayout, final GoodsList
            goodsList, final int position, TextView tvZxcBuy) {
        if (PatchProxy.proxy(new Object[]{button, cartRoundAngleFrameLayout, goodsList, new Integer(position),
                tvZxcBuy}, this, changeQuickRedirect, false, 84394, new Class[]{ImageView.class,
                CartRoundAngleFrameLayout.class, GoodsList.class, int.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        //智享促商品
        if (goodsList != null && goodsList.getGoodType() != null && "zxc".equals(goodsList
                .getGoodType())) {
            button.setVisibility(View.GONE);
            tvZxcBuy.setVisibility(View.VISIBLE);
        }
        //加价购商品
        else {
            button.setVisibility(View.VISIBLE);
            tvZxcBuy.setVisibility(View.GONE);
        }

        //加入购物车
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this refers to the listener object, and that
                // object is what PatchProxy.proxy receives.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84397, new Class[]{View
                        .class}, Void.TYPE).isSupported) {
                    return;
                }
                // When DoubleTapGuard.isDoubleTap() returns true, the click is dropped before any listener is called. The
                // other two listeners apply the same check.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }

                if (onRecommendProductAddClickListener != null) {
                    // needLogin is evaluated at tap time, for the item captured when the card was
                    // bound.
                    onRecommendProductAddClickListener.onRecommendAddClick(goodsList, position, needLogin(goodsList));
                }
            }
        });

        // The zxc buy button goes to the product click listener, the same callback as tapping the
        // card, not to the add callback.
        tvZxcBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84399, new Class[]{View
                        .class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }


                if (onRecommendProductClickListener != null) {
                    onRecommendProductClickListener.onClick(goodsList, position);
                }
            }
        });

        //商品点击
        cartRoundAngleFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84398, new Class[]{View
                        .class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }


                if (onRecommendProductClickListener != null) {
                    onRecommendProductClickListener.onClick(goodsList, position);
                }
            }
        });
    }

    /**
     * 判断加购是否需要登录
     *
     * @param goodsList
     */
    private boolean needLogin(GoodsList goodsList) {
        // Boolean form of the guard. When isSupported, the boxed result.result is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsList}, this, changeQuickRedirect, false, 84395,
                new Class[]{GoodsList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Login is required for price types "3-1" and "3-2" and for VIP price type "2". For
        // example, getPriceType() "3-1" returns true, while price type "3" with VIP type "1"
        // returns false. goodsList must be non-null, since its getters are called directly.
        if ((!TextUtils.isEmpty(goodsList.getPriceType()) && "3-1".equals(goodsList
                .getPriceType())) || (!TextUtils.isEmpty(goodsList.getPriceType()) && "3-2"
                .equals(goodsList.getPriceType())) || (!TextUtils.isEmpty(goodsList.getVipPriceType()) &&
                "2".equals(goodsList
                .getVipPriceType()))) {
            return true;
        }
        return false;
    }

    /**
     * 折扣标签
     *
     * @param image_discount_tag
     * @param tv_home_discount
     * @param goodsInfo
     */
    private void showTagsFixed(RelativeLayout image_discount_tag, TextView tv_home_discount, GoodsList goodsInfo) {
        if (PatchProxy.proxy(new Object[]{image_discount_tag, tv_home_discount, goodsInfo}, this,
                changeQuickRedirect, false, 84396, new Class[]{RelativeLayout.class, TextView.class, GoodsList.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Hidden first, so a null item leaves the badge hidden.
        image_discount_tag.setVisibility(View.GONE);
        if (goodsInfo == null) {
            return;
        }
        String vipTypeOne = goodsInfo.getVipPriceType();
        String discountOne = goodsInfo.getJbDiscount();
        // Same rule as the inline badge step in onBindViewHolder: VIP type "2" with a non-empty
        // getJbDiscount() shows the badge with that text.
        if (!TextUtils.isEmpty(vipTypeOne) && "2".equals(vipTypeOne) &&
                !TextUtils.isEmpty(discountOne)) {
            image_discount_tag.setVisibility(View.VISIBLE);
            tv_home_discount.setText(goodsInfo.getJbDiscount());
        } else {
            image_discount_tag.setVisibility(View.GONE);
        }
    }


    /**
     * The listener set here serves both the card tap and the zxc buy button of each card.
     */
    public void setOnRecommendClickListener(PloymerizationShopcartListAdapter.OnRecommendProductClickListener
                                                    onRecommendProductClickListener) {
        // The listener may be null. Clicks are then dropped after the DoubleTapGuard.isDoubleTap() check.
        this.onRecommendProductClickListener = onRecommendProductClickListener;
    }

    /**
     * Used only by the add-to-cart icon tap. With null, that tap has no effect.
     */
    public void setOnRecommendAddListener(PloymerizationShopcartListAdapter.OnRecommendProductAddClickListener
                                                  onRecommendProductAddClickListener) {
        this.onRecommendProductAddClickListener = onRecommendProductAddClickListener;
    }
}
