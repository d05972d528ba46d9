/*
 * Binds one invalid cart item into a row: image, name, option text, reason, member tag, corner
 * labels, promotion texts and prices. onBindViewHolder drives the work: it loads the image through
 * Glide, calls showRobMsgInfo for the promotion views and dealPriceDisplay for the prices, then
 * sets the tag and the corner labels. Its last step reads the visibility that the earlier steps
 * left on the option text and promotion views to pick one of two row heights, so it must stay
 * last. Rows are recycled, so most branches set visibility, text and color both ways, which
 * overwrites what a previous item left behind.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.GoodsLabelUtils;
import moblie.msd.transcart.cart1.utils.UomCartUtils;
import moblie.msd.transcart.cart1.widget.RoundImageView;
import moblie.msd.transcart.cart2.utils.StringUtils;

public class InvalidProductHolder extends StoreShopcartBaseViewHolder {

    public RoundImageView mIvSpcInvalidProductImg;
    public TextView mTvSpcInvalidProductName;
    public TextView mTvSpcInvalidProductSpecifications;
    public TextView mTvSpcInvalidReason;

    public TextView mTvSpcProductPrice;

    public TextView mTvSpcProductListPrice;

    public ImageView mIvSaleVip, mIvVip;

    private TextView mTvInvalid;
    public TextView mTvVipTag;

    public TextView mTvSpcProductActName;
    public TextView mTvSpcProductActContent;
    ImageView imLabelLeftTop, imLabelRightTop, imLabelLeftBttom, imLabelRightBttom, imLabelBttom;
    RelativeLayout mRlCmmdtyImageShadow;

    private RelativeLayout rl_rootView;

    private Context mContext;
    private boolean isHallFood = false;
    public TextView mTvSpcPslaProductPriceUnit;
    public View mViewGap;

    RelativeLayout mRlCmmdtyImageShadowInvalid;

    /**
     * 闪购
     */
    TextView mTvRobText;
    LinearLayout mLlActivity;

    /**
     * Passed with the image URL to UomCartUtils when the product image fails to load.
     */
    private String mPoiId;

    /**
     * Only looks up the child views and stores the arguments; all item data is applied in
     * onBindViewHolder.
     */
    public InvalidProductHolder(View itemView, Context context, String poiId, boolean isHallfood) {
        super(itemView);
        this.mContext = context;
        this.mPoiId = poiId;
        this.isHallFood = isHallfood;

        mIvSpcInvalidProductImg = (RoundImageView) itemView.findViewById(R.id.iv_spc_invalid_product_img);
        mTvSpcInvalidProductName = (TextView) itemView.findViewById(R.id.tv_spc_invalid_product_name);
        mTvSpcInvalidProductSpecifications = (TextView) itemView.findViewById(R.id.tv_spc_invalid_product_specifications);
        mTvSpcInvalidReason = (TextView) itemView.findViewById(R.id.tv_spc_invalid_reason);

        mTvSpcProductPrice = (TextView) itemView.findViewById(R.id.tv_spc_product_price);
        mTvSpcProductListPrice = (TextView) itemView.findViewById(R.id.tv_spc_product_list_price);
        mTvSpcPslaProductPriceUnit = (TextView) itemView.findViewById(R.id.iv_spc_flash_sale_price_unit);
        mIvSaleVip = (ImageView) itemView.findViewById(R.id.iv_sale_price_vip);
        mIvVip = (ImageView) itemView.findViewById(R.id.iv_vip_price);


        mTvInvalid = (TextView) itemView.findViewById(R.id.tv_invalid);
        mTvVipTag = (TextView) itemView.findViewById(R.id.tv_spc_vip_tag);

        mTvSpcProductActName = (TextView) itemView.findViewById(R.id.tv_spc_product_act_name);
        mTvSpcProductActContent = (TextView) itemView.findViewById(R.id.tv_spc_product_act_content);
        imLabelLeftTop = itemView.findViewById(R.id.im_label_left_top);
        imLabelRightTop = itemView.findViewById(R.id.im_label_right_top);
        imLabelLeftBttom = itemView.findViewById(R.id.im_label_left_bottom);
        imLabelRightBttom = itemView.findViewById(R.id.im_label_right_bottom);
        imLabelBttom = itemView.findViewById(R.id.im_label_bottom);
        mRlCmmdtyImageShadow = itemView.findViewById(R.id.rl_cmmdty_image_shadow);
        mRlCmmdtyImageShadowInvalid = itemView.findViewById(R.id.rl_cmmdty_image_shadow_invalid);

        mTvRobText = (TextView) itemView.findViewById(R.id.tv_spc_sale_rob);
        mLlActivity = (LinearLayout) itemView.findViewById(R.id.ll_activity);
        mViewGap = itemView.findViewById(R.id.view_gap_bg);

        rl_rootView = (RelativeLayout) itemView.findViewById(R.id.rl_rootView);


    }


    @Override
    public void onBindViewHolder(ShopCartBean.CmmdtyInfosBean data, int position) {
        // Without the item, or below without its main commodity info, nothing is bound, and the
        // row keeps whatever it showed before.
        if (data == null) {
            return;
        }

        ShopCartBean.MainCmmdtyInfoBean product = data.getMainCommdyInfo();
        if (product == null) {
            return;
        }
        mTvSpcInvalidProductName.setText(product.getCmmdtyName());
        // Builds a sized image URL from the raw image path; the size arguments are passed on as
        // given.
        final String imgUrl = PictureUrlUtils.getSizedUrl(product.getCmmdtyImge(), 240, 240, 2);
        mIvSpcInvalidProductImg.setRoundType(0);
        mIvSpcInvalidProductImg.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_18px));
        // Glide decodes to a Bitmap so the image can be drawn by the rounded image view, with the
        // placeholder and cache settings from requestOptions.
        Glide.with(mContext).asBitmap().load(imgUrl).apply(requestOptions()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Reports the failed URL together with mPoiId. Returning true marks the failure as
                // handled, so Glide skips the target's own failure handling and the placeholder
                // set at load start stays in the view.
                UomCartUtils.uomForCartImageLoad(mPoiId, imgUrl);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the bitmap into the image view as usual.
                return false;
            }
        }).into(mIvSpcInvalidProductImg);

        // Must run before the height check at the end of this method, which reads the visibility
        // of the promotion views set here.
        showRobMsgInfo(data.getCommdyHeaderInfo(), product);//闪购

        dealPriceDisplay(product);

        if (TextUtils.isEmpty(data.getOptionDescs())) {
            mTvSpcInvalidProductSpecifications.setVisibility(View.GONE);

        } else {
            mTvSpcInvalidProductSpecifications.setVisibility(View.VISIBLE);
            mTvSpcInvalidProductSpecifications.setText(data.getOptionDescs());
        }

        // An empty reason uses INVISIBLE rather than GONE, so the reason view still keeps its
        // space in the layout.
        if (!TextUtils.isEmpty(product.getStatusDesc())) {
            mTvSpcInvalidReason.setVisibility(View.VISIBLE);
            mTvSpcInvalidReason.setText(product.getStatusDesc());
        } else {
            mTvSpcInvalidReason.setVisibility(View.INVISIBLE);
        }
        mTvInvalid.setVisibility(View.VISIBLE);
        ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = data.getCommdyHeaderInfo();
        // The tag shows the trimmed rate only when the rate is non-empty and
        // StringUtils.parseIntByString does not return -1 for it. Otherwise the tag is removed
        // from the layout.
        if ((!TextUtils.isEmpty(product.getDiscountRate())) && StringUtils.parseIntByString(product.getDiscountRate()) != -1) {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(product.getDiscountRate().trim());
        } else {
            mTvVipTag.setVisibility(View.GONE);
        }

        //商品角标
        imLabelLeftBttom.setVisibility(View.GONE);
        // All five corner images are hidden before the loop, so only the labels of this item can
        // make them reappear.
        imLabelLeftTop.setVisibility(View.GONE);
        imLabelRightBttom.setVisibility(View.GONE);
        imLabelRightTop.setVisibility(View.GONE);
        imLabelBttom.setVisibility(View.GONE);
        ImageView[] iv_packageImv = {imLabelLeftTop, imLabelRightTop, imLabelLeftBttom, imLabelRightBttom, imLabelBttom};
        if (data.getLabaleList() != null) {
            for (LablelModel labelModel : data.getLabaleList()) {
                // Each label is handed to GoodsLabelUtils together with the five corner views in
                // the array order above; the numeric arguments are passed on as given.
                GoodsLabelUtils.showLabelPosi(mContext, labelModel, iv_packageImv, 3, 140, false);//角标动态下载
                if (!TextUtils.isEmpty(labelModel.getLabelPlace())) {
                    // A label with place "1" and a non-empty path hides the member tag. The tag
                    // must therefore be decided before this loop, and no later label can show it
                    // again.
                    if ("1".equals(labelModel.getLabelPlace())) {
                        //中图角标换构建为底部角标，需要替换会员折扣标签
                        if (!TextUtils.isEmpty(labelModel.getLabelPath()) && mTvVipTag.getVisibility() == View.VISIBLE) {
                            mTvVipTag.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // The taller 204px dimension is used only when the option text is visible and at least one
        // of the rob text, activity name or activity content is visible. Every other case uses
        // 174px. Example: options present and a non-empty limitBuyDesc give the taller row;
        // options present and a null header give the shorter one.
        if (mTvSpcInvalidProductSpecifications.getVisibility() == View.VISIBLE && (mTvRobText.getVisibility() == View.VISIBLE
                || mTvSpcProductActName.getVisibility() == View.VISIBLE || mTvSpcProductActContent.getVisibility() == View.VISIBLE)) {
            ViewGroup.LayoutParams layoutParams = rl_rootView.getLayoutParams();
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.spc_cart_space_204px);
            rl_rootView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = rl_rootView.getLayoutParams();
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.public_space_174px);
            rl_rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * mainCommdyInfo must be non-null, which onBindViewHolder guarantees. A null header returns
     * after the rob text and activity views are hidden.
     */
    private void showRobMsgInfo(ShopCartBean.CmmdtyHeadInfoBean headInfoBean, ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo) {
        // Starts by hiding the content, rob text and activity layout, so the branches below only
        // turn on what applies.
        mTvSpcProductActContent.setVisibility(View.GONE);
        mTvRobText.setVisibility(View.GONE);
        mLlActivity.setVisibility(View.GONE);
        if (headInfoBean == null) {
            mTvSpcProductActName.setVisibility(View.GONE);
            return;
        }

        if (headInfoBean != null) {
            String activityName = headInfoBean.getActivityName();
            String limitBuyDesc = mainCommdyInfo.getLimitBuyDesc();
            // A non-empty limitBuyDesc uses the activity layout, with the activity name and the
            // gap view shown only when the name is present. An activity name without limit text
            // goes into the rob text instead. Example: name "A" with empty limit text shows "A" in
            // the rob text and keeps the activity layout hidden.
            if (TextUtils.isEmpty(activityName) || !TextUtils.isEmpty(limitBuyDesc)) {
                mTvRobText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(limitBuyDesc)) {
                    mLlActivity.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(activityName)) {
                        mTvSpcProductActName.setVisibility(View.VISIBLE);
                        mTvSpcProductActName.setText(activityName);
                        mViewGap.setVisibility(View.VISIBLE);
                    } else {
                        mTvSpcProductActName.setVisibility(View.GONE);
                        mViewGap.setVisibility(View.GONE);
                    }
                } else {
                    mLlActivity.setVisibility(View.GONE);
                }
            } else {
                mTvRobText.setVisibility(View.VISIBLE);
                mTvRobText.setText(activityName);
                mLlActivity.setVisibility(View.GONE);
            }
        }

        // The limit text is shown in the content view with no background and the FF5500 color. The
        // else branch resets the same properties, so a recycled row carries none of them over.
        if (!TextUtils.isEmpty(mainCommdyInfo.getLimitBuyDesc())) {
            mTvSpcProductActContent.setVisibility(View.VISIBLE);
            mTvSpcProductActContent.setText(mainCommdyInfo.getLimitBuyDesc());
            mTvSpcProductActContent.setBackground(null);
            mTvSpcProductActContent.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
        } else {
            mTvSpcProductActContent.setVisibility(View.GONE);
            mTvSpcProductActContent.setBackground(null);
            mTvSpcProductActContent.setText("");
            mTvSpcProductActContent.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
        }
    }

    /**
     * 处理商品价格显示，展示售价和划线价
     */
    private void dealPriceDisplay(ShopCartBean.MainCmmdtyInfoBean product) {
        // Returns before touching any price view when there is no context, since every color and
        // size below is read from its resources.
        if (mContext == null) {
            return;
        }
        // Both VIP icons start hidden and are turned on below only by their matching flags.
        mTvSpcPslaProductPriceUnit.setVisibility(View.VISIBLE);
        //售价VIP
        mIvSaleVip.setVisibility(View.GONE);
        //原价VIP
        mIvVip.setVisibility(View.GONE);
        // CartUtils.setPartPrice receives the sale price along with a 36px and a 24px text size.
        mTvSpcProductPrice.setVisibility(View.VISIBLE);
        //售价
        CartUtils.setPartPrice(product.getSalesPrice(), mTvSpcProductPrice,
                mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px),
                mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
        // A VIP sale price shows its icon and uses the 363A7B color; otherwise the price uses
        // FF6600.
        if (product.isShowSalePriceVip()) {
            mIvSaleVip.setVisibility(View.VISIBLE);
            mTvSpcProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
        } else {
            mIvSaleVip.setVisibility(View.GONE);
            mTvSpcProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
        }
        //划线价
        if (PriceNumberUtils.toDoubleObject(product.getCmmdtyListPrice()) > 0.0) {
            mTvSpcProductListPrice.setVisibility(View.VISIBLE);
            mTvSpcProductListPrice.setText(CartUtils.getFormatPrice(mContext, product.getListPrice()));
            // isHideListPrice overrides every style flag and hides the list price again.
            if (product.isHideListPrice()) {
                mTvSpcProductListPrice.setVisibility(View.GONE);
                mIvVip.setVisibility(View.GONE);
            } else {
                // Clears any strike-through left by a previously bound item before a style is
                // chosen.
                mTvSpcProductListPrice.setPaintFlags(mTvSpcProductListPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // Style order: a VIP list price comes first, then the struck-through grey line,
                // and otherwise plain text colored by whether the sale price is VIP.
                if (product.isShowListPriceVip()) {
                    mIvVip.setVisibility(View.VISIBLE);
                    mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
                } else if (product.isShowListPriceLine()) {
                    mIvVip.setVisibility(View.GONE);
                    // setFlags replaces the paint's whole flag set with strike-through alone,
                    // which is why anti-aliasing is turned back on in the next line.
                    mTvSpcProductListPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvSpcProductListPrice.getPaint().setAntiAlias(true);
                    mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                } else {
                    if (product.isShowSalePriceVip()) {
                        mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                    } else {
                        mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    }
                    mIvVip.setVisibility(View.GONE);
                }
            }
        } else {
            mTvSpcProductListPrice.setVisibility(View.GONE);
            mIvVip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new options object on each call, with a placeholder drawable shown while loading
     * and Glide's AUTOMATIC disk cache strategy.
     */
    private static RequestOptions requestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.bg_cart1_imge_place_holder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return options;
    }

}
