/*
 * Binds one selected cart item to a reused row. The constructor looks up each view once, and
 * onBindViewHolder fills them from a CmmdtyInfosBean and its MainCmmdtyInfoBean, handing
 * background, price and activity text to private helpers. Because holders are recycled, each bind
 * first resets visibilities, colours and paint flags and then applies the item's state. The row
 * height is chosen only after the spec and activity views have their final visibility. Quantity
 * and check changes are not applied here: click listeners pass the item, a computed value string
 * and the header bean to the adapter's listener, which decides what happens.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.StoreShopcartInfoAdapter;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.ShopCartBean.CmmdtyHeadInfoBean;
import moblie.msd.transcart.cart1.model.ShopCartBean.CmmdtyInfosBean;
import moblie.msd.transcart.cart1.model.ShopCartBean.MainCmmdtyInfoBean;
import moblie.msd.transcart.cart1.model.ShopCartBean.PromotionVO;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.GoodsLabelUtils;
import moblie.msd.transcart.cart1.utils.UomCartUtils;
import moblie.msd.transcart.cart1.widget.RoundImageView;
import moblie.msd.transcart.cart2.utils.StringUtils;

/**
 * 描述: 已选择的商品
 */

public class SelectedProductHolder extends StoreShopcartBaseViewHolder {
    public TextView mTvSpcProductName;
    public RoundImageView mIvSpcProductImg;
    TextView mTvRobText;
    LinearLayout mLlActivity;
    public TextView mTvSpcProductActName;
    public View mViewGap;
    public TextView mTvSpcProductActContent;
    public TextView mTvSpcProductSpecifications;
    public TextView mTvSpcProductPrice;
    public ImageView mIconSpcShopcartAdd;
    private RelativeLayout rlAddBack;
    public RelativeLayout rlReduceBack;
    public TextView mTvSpcProductNum;
    public ImageView mIconSpcShopcartMinus;
    public TextView mTvSpcRemainingCmmdtys;
    public TextView mTvSpcProductListPrice;
    public ImageView mIvDot;
    public TextView mTvVipTag;
    TextView mTvInVaditTxt;
    public TextView mTvPreSpell;
    private boolean isHallFood = false;
    private Context mContext;
    /**
     * Supplied by the adapter and possibly null; every click handler checks it before calling, so
     * a null listener makes the buttons do nothing.
     */
    private StoreShopcartInfoAdapter.SelectedProductListAdapterListener mSelectedProductListAdapterListener;
    /**
     * Store identifier passed only to the image-load failure report in onBindViewHolder.
     */
    private String mPoiId;
    private static final int CMMDTY_NUM = 1;
    public LinearLayout mLlPrice;
    public TextView mTvSpcPslaProductPriceUnit;
    public ImageView mIvSaleVip;
    public ImageView mIvVip;
    /**
     * Looked up with the same view id as mTvSpcProductActContent, so both fields hold the same
     * TextView.
     */
    private TextView mActivityDescript;
    private LinearLayout ll_num;
    private RelativeLayout rl_rootView;

    /**
     * The five label slots over the product image; onBindViewHolder hides all of them and hands
     * them to GoodsLabelUtils as an array in this fixed order.
     */
    ImageView imLabelLeftTop;
    ImageView imLabelRightTop;
    ImageView imLabelLeftBttom;
    ImageView imLabelRightBttom;
    ImageView imLabelBttom;

    /**
     * Does each findViewById once so that binds reuse the cached views; the context serves both
     * resource lookups and Glide, while the listener and poi id are kept for the click handlers
     * and for image failure reports.
     */
    public SelectedProductHolder(View contentView, Context context, StoreShopcartInfoAdapter.SelectedProductListAdapterListener listener
            , String poiId, boolean isHallFood) {
        super(contentView);
        this.isHallFood = isHallFood;
        mContext = context;
        mPoiId = poiId;
        mSelectedProductListAdapterListener = listener;
        mTvSpcProductName = (TextView) contentView.findViewById(R.id.tv_spc_product_name);
        mIvSpcProductImg = (RoundImageView) contentView.findViewById(R.id.iv_spc_product_img);
        mTvRobText = (TextView) contentView.findViewById(R.id.tv_spc_sale_rob);
        mLlActivity = (LinearLayout)contentView.findViewById(R.id.ll_activity);
        mTvSpcProductActName = (TextView) contentView.findViewById(R.id.tv_spc_product_act_name);
        mViewGap = contentView.findViewById(R.id.view_gap_bg);
        mTvSpcProductActContent = (TextView) contentView.findViewById(R.id.tv_spc_product_act_content);
        mTvSpcProductSpecifications = (TextView) contentView.findViewById(R.id.tv_spc_product_specifications);
        mTvSpcProductPrice = (TextView) contentView.findViewById(R.id.tv_spc_product_price);
        mIconSpcShopcartAdd = (ImageView) contentView.findViewById(R.id.icon_spc_shopcart_add);
        rlAddBack = (RelativeLayout) contentView.findViewById(R.id.rl_add_background);
        rlReduceBack = (RelativeLayout) contentView.findViewById(R.id.rl_reduce_background);
        mTvSpcProductNum = (TextView) contentView.findViewById(R.id.tv_spc_product_num);
        mIconSpcShopcartMinus = (ImageView) contentView.findViewById(R.id.icon_spc_shopcart_minus);
        mTvSpcRemainingCmmdtys = (TextView) contentView.findViewById(R.id.tv_spc_remaining_cmmdtys);
        mTvSpcProductListPrice = (TextView) contentView.findViewById(R.id.tv_spc_product_list_price);
        mIvDot = (ImageView) contentView.findViewById(R.id.iv_spc_dot);
        mTvVipTag = (TextView) contentView.findViewById(R.id.tv_spc_vip_tag);
        mTvInVaditTxt = (TextView) contentView.findViewById(R.id.tv_spc_no_effect_hint);
        mTvPreSpell = (TextView) contentView.findViewById(R.id.tv_pre_spell);
        mLlPrice = (LinearLayout) contentView.findViewById(R.id.ll_price);
        mTvSpcPslaProductPriceUnit = (TextView) contentView.findViewById(R.id.iv_spc_flash_sale_price_unit);
        mIvSaleVip = (ImageView) contentView.findViewById(R.id.iv_sale_price_vip);
        mIvVip = (ImageView) contentView.findViewById(R.id.iv_vip_price);
        mActivityDescript = (TextView)contentView.findViewById(R.id.tv_spc_product_act_content);

        ll_num = (LinearLayout)contentView.findViewById(R.id.ll_num);
        rl_rootView = (RelativeLayout)contentView.findViewById(R.id.rl_rootView);

        imLabelLeftTop  = (ImageView)contentView.findViewById(R.id.im_label_left_top);
        imLabelRightTop = (ImageView)contentView.findViewById(R.id.im_label_right_top);
        imLabelLeftBttom = (ImageView)contentView.findViewById(R.id.im_label_left_bottom);
        imLabelRightBttom = (ImageView)contentView.findViewById(R.id.im_label_right_bottom);
        imLabelBttom = (ImageView)contentView.findViewById(R.id.im_label_bottom);

    }

    /**
     * Returns before touching any view when the item or its main commodity info is null; otherwise
     * every view in the row is set from the item, and fresh click listeners are attached that
     * capture this item and its header.
     */
    public void onBindViewHolder(final List<CmmdtyInfosBean> dataList, final CmmdtyInfosBean cmhsBean, final int position, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (cmhsBean == null) {
            return;
        }
        final MainCmmdtyInfoBean cmmdtyInfosBean = cmhsBean.getMainCommdyInfo();
        if (cmmdtyInfosBean == null) {
            return;
        }
        cmmdtyInfosBean.getPromotionVO();


        // The background flag is read from the outer item, not from the main commodity info.
        dealLayoutBackGround(cmhsBean);

        // 商品名称
        mTvSpcProductName.setText(cmmdtyInfosBean.getCmmdtyName());
        // 商品数量
        mTvSpcProductNum.setText(cmmdtyInfosBean.getCmmdtyQty());
        // 勾选状态
        if (cmmdtyInfosBean.isSelected()) {
            mIvDot.setImageResource(R.mipmap.ic_spc_shopcart_checkbox_down_new);
        } else {
            mIvDot.setImageResource(R.mipmap.ic_spc_shopcart_un_checkbox_down_new);
        }
        //价格的显示
        dealPriceDisplay(cmmdtyInfosBean);

        if (TextUtils.isEmpty(cmhsBean.getOptionDescs())) {
            mTvSpcProductSpecifications.setVisibility(View.GONE);
        } else {
            mTvSpcProductSpecifications.setVisibility(View.VISIBLE);
            mTvSpcProductSpecifications.setText(CartUtils.getValueFilterNul(cmhsBean.getOptionDescs()));
        }
        // Declared final because the Glide failure callback reports this exact URL; the 240 by 240
        // size is passed straight to PictureUrlUtils.
        final String imgUrl = PictureUrlUtils.getSizedUrl(cmmdtyInfosBean.getCmmdtyImge(), 240, 240);
        //商品图片设置
        mIvSpcProductImg.setRoundType(0);
        mIvSpcProductImg.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_18px));
        RequestOptions options = requestOptions();

        // Returning true from onLoadFailed tells Glide the failure is handled, so the target's own
        // failure handling is skipped after the report; returning false from onResourceReady lets
        // Glide put the bitmap into the view as usual.
        Glide.with(mContext).asBitmap().load(imgUrl).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                UomCartUtils.uomForCartImageLoad(mPoiId, imgUrl);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mIvSpcProductImg);




        // Quantity 99 or more disables the add button. For example "99" disables it and "98"
        // enables it; both branches set enabled state and background because the view may carry
        // state from an earlier item.
        int num = PriceNumberUtils.toInt(cmmdtyInfosBean.getCmmdtyQty());
        if (num >= 99) {
            rlAddBack.setEnabled(false);
            rlAddBack.setBackgroundResource(R.drawable.bg_cart1_shape_add_disable_new);
        } else {
            rlAddBack.setEnabled(true);
            rlAddBack.setBackgroundResource(R.drawable.bg_cart1_store_add_new);
        }

        //限量购商品不能点击加号
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getArrivalQty())) {
            if (num > PriceNumberUtils.toInt(cmmdtyInfosBean.getArrivalQty())) {
                rlAddBack.setEnabled(false);
                rlAddBack.setBackgroundResource(R.drawable.bg_cart1_shape_add_disable_new);
            }
        }

        //限量购商品的实际购买数量大于限购数量前端进行限制
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getArrivalQty()) && num > PriceNumberUtils.toInt(cmmdtyInfosBean.getArrivalQty())) {
            mTvSpcRemainingCmmdtys.setVisibility(View.VISIBLE);
            String leftCount = TextUtils.isEmpty(cmmdtyInfosBean.getArrivalQty()) ? "" : cmmdtyInfosBean.getArrivalQty();
            String reMindTxt = mContext.getResources().getString(R.string.spc_tv_only_remind_product, leftCount);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(reMindTxt);
            // The limit text is inserted into the string resource, then searched for so that only
            // those characters are coloured; with arrival "5" the span covers one character
            // wherever "5" first appears.
            int start = reMindTxt.indexOf(leftCount);
            if (start > -1) {
                ForegroundColorSpan foregroundColoSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_F23030));
                // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the coloured digits
                // would take the same colour.
                spannableBuilder.setSpan(foregroundColoSpan, start, start + leftCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvSpcRemainingCmmdtys.setText(spannableBuilder);
            } else {
                // If the inserted count cannot be found in the formatted text, the hint is shown
                // without colour.
                mTvSpcRemainingCmmdtys.setText(reMindTxt);
            }

        } else {
            mTvSpcRemainingCmmdtys.setVisibility(View.GONE);
        }
        // May be null; showRobMsgInfo handles that, and the click listeners pass it on unchanged.
        CmmdtyHeadInfoBean headeBean = cmhsBean.getCommdyHeaderInfo();
        showRobMsgInfo(headeBean, cmmdtyInfosBean);

        // 打组折扣
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getDiscountRate()) && StringUtils.parseIntByString(cmmdtyInfosBean.getDiscountRate()) != -1) {
            mTvVipTag.setVisibility(View.VISIBLE);
            mTvVipTag.setText(cmmdtyInfosBean.getDiscountRate().trim());
        } else {
            mTvVipTag.setVisibility(View.GONE);
        }

        //====预售商品
        mIvDot.setVisibility(View.VISIBLE);
        mTvInVaditTxt.setVisibility(View.INVISIBLE);
        ll_num.setVisibility(View.VISIBLE);
        rlAddBack.setVisibility(View.VISIBLE);
        mTvSpcProductNum.setVisibility(View.VISIBLE);
        rlReduceBack.setVisibility(View.VISIBLE);
        mLlPrice.setVisibility(View.VISIBLE);

        mTvPreSpell.setVisibility(View.GONE);

        // Pre-sell items hide the checkbox, the quantity controls and the price with INVISIBLE,
        // which keeps their space in the layout, and remove the spec line with GONE; the pre-sell
        // text appears only for items that are not invalid.
        if (headeBean != null && CartUtils.isPreSellCmmdty(headeBean.getActivityType(), shopInfosBean)) {
            mIvDot.setVisibility(View.INVISIBLE);

            mTvInVaditTxt.setVisibility(View.VISIBLE);
            ll_num.setVisibility(View.INVISIBLE);
            rlAddBack.setVisibility(View.INVISIBLE);
            mTvSpcProductNum.setVisibility(View.INVISIBLE);
            rlReduceBack.setVisibility(View.INVISIBLE);
            mTvSpcProductSpecifications.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.INVISIBLE);

            if (!cmmdtyInfosBean.isInvalid()) {
                mTvPreSpell.setVisibility(View.VISIBLE);
            } else {
                mTvPreSpell.setVisibility(View.GONE);
            }

        }
        //当有规格信息并且有活动信息的时候，条目的高度要变大以显示活动信息
        if (mTvSpcProductSpecifications.getVisibility() == View.VISIBLE && (mTvRobText.getVisibility() == View.VISIBLE
                                                                            || mTvSpcProductActName.getVisibility() == View.VISIBLE || mTvSpcProductActContent.getVisibility() == View.VISIBLE)) {
            ViewGroup.LayoutParams imageParams = rl_rootView.getLayoutParams();
            imageParams.height = (int) mContext.getResources().getDimension(R.dimen.spc_cart_space_204px);
            rl_rootView.setLayoutParams(imageParams);
        } else {
            ViewGroup.LayoutParams imageParams = rl_rootView.getLayoutParams();
            imageParams.height = (int) mContext.getResources().getDimension(R.dimen.public_space_174px);
            rl_rootView.setLayoutParams(imageParams);
        }

        //处理各种标签在商品图片上出现的位置
        imLabelLeftTop.setVisibility(View.GONE);
        imLabelRightTop .setVisibility(View.GONE);
        imLabelLeftBttom .setVisibility(View.GONE);
        imLabelRightBttom .setVisibility(View.GONE);
        imLabelBttom.setVisibility(View.GONE);

        ImageView [] viewArray={imLabelLeftTop,imLabelRightTop,imLabelLeftBttom,imLabelRightBttom,imLabelBttom};
        if(cmhsBean.getLabaleList()!=null){
            for(LablelModel labaleModel:cmhsBean.getLabaleList()){
                GoodsLabelUtils.showLabelPosi(mContext, labaleModel,viewArray, 3,140,false);
                // A label whose place is "1" and whose path is non-empty hides the discount tag
                // shown above, because both are checked after GoodsLabelUtils has placed the
                // label.
                if(!TextUtils.isEmpty(labaleModel.getLabelPlace())&&"1".equals(labaleModel.getLabelPlace())&&!TextUtils.isEmpty(labaleModel.getLabelPath())
                   && mTvVipTag.getVisibility() == View.VISIBLE){
                    mTvVipTag.setVisibility(View.GONE);
                }
            }
        }


        // The add request carries quantity plus one as a string, for example "2" becomes "3"; the
        // limits above are enforced only by disabling rlAddBack, since a disabled view does not
        // deliver clicks.
        rlAddBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while DoubleTapGuard.isDoubleTap() returns true. The same guard is on all three
                // listeners.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (null != mSelectedProductListAdapterListener) {
                    mSelectedProductListAdapterListener.add(v, cmmdtyInfosBean, String.valueOf(PriceNumberUtils.toInt(cmmdtyInfosBean.getCmmdtyQty()) + 1), headeBean);
                }
            }
        });
        // The requested quantity is clamped at zero, so both "1" and "0" send "0"; this is the
        // only callback that also receives the adapter position.
        rlReduceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (null != mSelectedProductListAdapterListener) {
                    int minusNum = PriceNumberUtils.toInt(cmmdtyInfosBean.getCmmdtyQty()) - 1;
                    if (minusNum <= 0) {
                        minusNum = 0;
                    }
                    mSelectedProductListAdapterListener.minus(v, cmmdtyInfosBean, String.valueOf(minusNum), position, headeBean);
                }
            }
        });
        // Sends "1" to select an unselected item and "0" to clear a selected one; the icon changes
        // only when the list rebinds with new data.
        mIvDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                if (null != mSelectedProductListAdapterListener) {
                    String buyAble = "0";
                    if (cmmdtyInfosBean.isSelected()) {
                        buyAble = "0";
                    } else {
                        buyAble = "1";
                    }
                    mSelectedProductListAdapterListener.clickCheck(v, cmmdtyInfosBean, buyAble, headeBean);
                }
            }
        });
    }

    /**
     * Hides the rob text, the activity layout and the activity content first, then chooses a
     * layout. With a header and only an activity name, the plain rob text shows; with a limit
     * description, the activity layout shows, with the name and a gap when a name exists. The
     * content view is then set from the limit description alone, whatever the header holds.
     */
    private void showRobMsgInfo(CmmdtyHeadInfoBean commdyHeaderInfo, MainCmmdtyInfoBean mainCommdy) {
        mTvSpcProductActContent.setVisibility(View.GONE);
        mTvRobText.setVisibility(View.GONE);
        mLlActivity.setVisibility(View.GONE);
        if (commdyHeaderInfo != null){
            String activityName = commdyHeaderInfo.getActivityName();
            String limitBuyDesc = mainCommdy.getLimitBuyDesc();
            if (TextUtils.isEmpty(limitBuyDesc) && !TextUtils.isEmpty(activityName)){
                mTvRobText.setVisibility(View.VISIBLE);
                mTvRobText.setText(activityName);
                mLlActivity.setVisibility(View.GONE);
            }else{
                mTvRobText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(limitBuyDesc)){
                    mLlActivity.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(activityName)){
                        mTvSpcProductActName.setVisibility(View.GONE);
                        mViewGap.setVisibility(View.GONE);
                    }else {
                        mTvSpcProductActName.setVisibility(View.VISIBLE);
                        mTvSpcProductActName.setText(activityName);
                        mViewGap.setVisibility(View.VISIBLE);
                    }
                }else{
                    mLlActivity.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a header bean, only the activity name is hidden here; the rob text and the
            // activity layout were already hidden above.
            mTvSpcProductActName.setVisibility(View.GONE);
        }

        // mainCommdy is dereferenced without a check; the only caller has already returned on a
        // null main commodity.
        if (!TextUtils.isEmpty(mainCommdy.getLimitBuyDesc())) {
            mTvSpcProductActContent.setVisibility(View.VISIBLE);
            mTvSpcProductActContent.setText(mainCommdy.getLimitBuyDesc());
            mTvSpcProductActContent.setBackground(null);
            mTvSpcProductActContent.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
        } else {
            mTvSpcProductActContent.setVisibility(View.GONE);
            // Background, text and colour are reset in both branches so a reused row does not keep
            // an earlier item's styling.
            mTvSpcProductActContent.setBackground(null);
            mTvSpcProductActContent.setText("");
            mTvSpcProductActContent.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
        }
    }

    /**
     * 处理活动的背景色
     */
    private void dealLayoutBackGround(CmmdtyInfosBean bean) {
        if (bean.isShowPromotionBack()) {
            rl_rootView.setBackgroundColor(mContext.getResources().getColor(R.color.pub_spc_color_FFF8F5));
        } else {
            rl_rootView.setBackground(null);
        }
    }


    /**
     * Reads the PromotionVO of the items before and after position with bounds checks: at position
     * 0 there is no previous item, at the last index there is no next one, and an item without
     * main commodity info gives null.
     */
    private void dealDashLine(List<CmmdtyInfosBean> dataList, PromotionVO promotionVO, int position) {
        int preIndex = position - 1;
        int afterIndex = position + 1;
            CmmdtyInfosBean preCmmdtyInfosBean = null;
            if (preIndex >= 0) {
                preCmmdtyInfosBean = dataList.get(preIndex);
            }
            PromotionVO preBean = null;
            if (null != preCmmdtyInfosBean && null != preCmmdtyInfosBean.getMainCommdyInfo()) {
                preBean = preCmmdtyInfosBean.getMainCommdyInfo().getPromotionVO();
            }

            CmmdtyInfosBean afterCmmdtyInfosBean = null;
            if (afterIndex < dataList.size()) {
                afterCmmdtyInfosBean = dataList.get(afterIndex);
            }
            PromotionVO afterBean = null;
            if (null != afterCmmdtyInfosBean && null != afterCmmdtyInfosBean.getMainCommdyInfo()) {
                afterBean = afterCmmdtyInfosBean.getMainCommdyInfo().getPromotionVO();
            }
    }

    /**
     * 处理商品的价格显示
     */

    private void dealPriceDisplay(MainCmmdtyInfoBean mainCommdy) {
        if (mContext == null) {
            return;
        }
        mTvSpcPslaProductPriceUnit.setVisibility(View.VISIBLE);
        mIvSaleVip.setVisibility(View.GONE);
        mIvVip.setVisibility(View.GONE);
        //售价和VIP图标的处理
        mTvSpcProductPrice.setVisibility(View.VISIBLE);
        CartUtils.setPartPrice(mainCommdy.getSalesPrice(), mTvSpcProductPrice, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px), mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
        if (mainCommdy.isShowSalePriceVip()) {
            mIvSaleVip.setVisibility(View.VISIBLE);
            mTvSpcProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
        } else {
            mIvSaleVip.setVisibility(View.GONE);
            mTvSpcProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
        }
        //划线价的处理
        if (PriceNumberUtils.toDoubleObject(mainCommdy.getCmmdtyListPrice()) > 0) {
            mTvSpcProductListPrice.setVisibility(View.VISIBLE);
            mTvSpcProductListPrice.setText(CartUtils.getFormatPrice(mContext, mainCommdy.getListPrice()));
            if (mainCommdy.isHideListPrice()) {
                mTvSpcProductListPrice.setVisibility(View.GONE);
                mIvVip.setVisibility(View.GONE);
            } else {
                // Strike-through is cleared first because paint flags stay on a reused TextView;
                // only the isShowListPriceLine branch turns it back on.
                mTvSpcProductListPrice.setPaintFlags(mTvSpcProductListPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                if (mainCommdy.isShowListPriceVip()) {
                    mIvVip.setVisibility(View.VISIBLE);
                    mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_363A7B));
                } else {
                    if (mainCommdy.isShowListPriceLine()) {
                        mIvVip.setVisibility(View.GONE);
                        // setFlags replaces every paint flag with strike-through alone, which is
                        // why anti-aliasing is switched back on in the next line.
                        mTvSpcProductListPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSpcProductListPrice.getPaint().setAntiAlias(true);// 抗锯齿
                        mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    } else {
                        // When the list price has neither a VIP icon nor a strike line, its colour
                        // follows the sale-price VIP flag.
                        if (mainCommdy.isShowSalePriceVip()) {
                            mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                        } else {
                            mTvSpcProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                        }
                        mIvVip.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mTvSpcProductListPrice.setVisibility(View.GONE);
            mIvVip.setVisibility(View.GONE);
        }
    }

    /**
     * Every image request uses the same placeholder drawable and DiskCacheStrategy.AUTOMATIC.
     */
    private static RequestOptions requestOptions() {
        // Builds a new instance on each call; the chained calls change this same unlocked
        // instance, so their return value is not needed.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.bg_cart1_imge_place_holder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return options;
    }
}
