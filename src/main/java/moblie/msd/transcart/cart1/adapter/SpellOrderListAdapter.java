/*
 * Binds a list of store goods to RecyclerView rows in which a shopper picks items into a cart.
 * Each row shows an image, name, price and list price, promotion tags, corner labels and a rating,
 * plus either a choose-spec area or plus/minus buttons with a count. The constructor or
 * setDateSource copies the goods into storeGoodsList, and onBindViewHolder reads one bean per
 * position. For each row it sets default visibility by spec mode, then calls updateSpellOrderPrice
 * and then invalidStatus, so the later call can override visibility the earlier one set. setLabel
 * must run before the row height is chosen, because that choice reads the first tag's visibility.
 * Click handlers do not change the data themselves: they work out a target count and pass it to
 * the ISpellOrderDealCart or ISpellGoSpec listener, either of which may be null.
 */
package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.SpellOrderBean;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.utils.GoodsLabelUtils;
import moblie.msd.transcart.cart1.utils.UomCartUtils;
import moblie.msd.transcart.cart1.widget.RoundImageView;

public class SpellOrderListAdapter extends RecyclerView.Adapter<SpellOrderListAdapter.ViewHolder> {
    private static final int CMMDTY_NUM = 1;
    /**
     * The methods that begin with PatchProxy.proxy pass this field to it. When the returned result
     * has isSupported set, the method returns that result (or just returns, if void) and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter owns this list. The constructor and setDateSource clear it and add every element
     * of the given list, so later changes to the caller's list are not seen until setDateSource is
     * called again; the bean objects themselves are shared, not copied.
     */
    private List<SpellOrderBean.StoreGoodBean> storeGoodsList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set once in the constructor and handed to every ViewHolder. In setLabel it decides whether
     * tags of type "01" and "05" are dropped before the two tag slots are filled.
     */
    private boolean isHallFood = false;
    /**
     * Optional listener. The spec-area click handler checks it for null at click time, so a tap
     * before setmSpellGoSpec is called does nothing.
     */
    private ISpellGoSpec mSpellGoSpec;
    /**
     * Optional listener for the plus and minus buttons. The handlers read it when clicked, not
     * when bound, so it can be set after the adapter is attached.
     */
    private ISpellOrderDealCart mIspellOrderDealCart;
    /**
     * Sent together with the image URL when a product image fails to load.
     */
    private String mPoiId;
    /**
     * Row heights read once from dimension resources. onBindViewHolder uses px_200 when both the
     * rating and the first promotion tag are visible, and px_174 otherwise; each is truncated to
     * int.
     */
    private float px_200;
    private float px_174;

    /**
     * A null goodsList leaves the adapter empty rather than failing. A non-null list is copied
     * into storeGoodsList, not kept.
     */
    public SpellOrderListAdapter(Context context, List<SpellOrderBean.StoreGoodBean> goodsList,String poiId, boolean ishall) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mPoiId = poiId;
        if(goodsList != null) {
            storeGoodsList.clear();
            storeGoodsList.addAll(goodsList);
        }
        isHallFood=ishall;
        px_200 = context.getResources().getDimension(R.dimen.public_space_200px);
        px_174 = context.getResources().getDimension(R.dimen.public_space_174px);
    }

    /**
     * 规格点击监听
     */
    public interface ISpellGoSpec {
        /**
         * Called with the tapped view and that row's bean when the choose-spec area of a spec-mode
         * row is clicked.
         */
        void clickSpec(View view, SpellOrderBean.StoreGoodBean goodsBean);
    }

    /**
     * 加入购物车
     */
    public interface ISpellOrderDealCart {
        /**
         * num is the new total count as a decimal string. The minus handler sends the current
         * count minus one with opType "01", and the plus handler sends the count plus one with
         * "02"; a count of "3" sends "2" with "01" or "4" with "02".
         */
        void modify(View view, SpellOrderBean.StoreGoodBean goodsBean, String num, String opType);
        /**
         * Used only when the current count parses to zero or less. num is the startup quantity
         * after PriceNumberUtils.toInt, so a startup quantity of "2" sends "2".
         */
        void add(View view, SpellOrderBean.StoreGoodBean goodsBean, String num);
    }

    /**
     * The handlers read the listener field at click time, so replacing it here affects rows that
     * are already bound.
     */
    public void setmSpellGoSpec(ISpellGoSpec spellGoSpec){
        mSpellGoSpec = spellGoSpec;
    }

    public void setmIspellOrderDealCart(ISpellOrderDealCart spellOrderDealCart){
        mIspellOrderDealCart = spellOrderDealCart;
    }

    /**
     * Every row uses the same layout whatever the viewType, and the holder is built with the
     * adapter's isHallFood flag.
     */
    @Override
    public SpellOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 84257, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the layout root's params be created for that parent type.
        View v = mInflater.inflate(R.layout.list_item_spc_cart1_hall_spell_order_goods, parent, false);
        return new ViewHolder(v, isHallFood);
    }

    /**
     * Replaces all rows and redraws them through notifyDataSetChanged. There is no null check
     * here, so a null list makes addAll throw NullPointerException after the current list has
     * already been cleared.
     */
    public void setDateSource(List<SpellOrderBean.StoreGoodBean> goodsList) {
        if (PatchProxy.proxy(new Object[]{goodsList}, this, changeQuickRedirect, false, 84258, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        storeGoodsList.clear();
        storeGoodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Holders are reused for other positions, so this method resets every part of the row,
     * including click listeners. Anything it leaves untouched keeps the state of whatever product
     * the holder showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 84259, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry returns at once, and the recycled row keeps showing whatever it bound last.
        final SpellOrderBean.StoreGoodBean goodsBean = storeGoodsList.get(position);
        if(goodsBean == null) {
            return;
        }

        // Asks PictureUrlUtils for a 240 by 240 variant of the picture URL. The same imgUrl is the
        // one reported if loading fails.
        String imgUrl = PictureUrlUtils.getSizedUrl(goodsBean.getPictureUrl(), 240, 240, 2);
        holder.mIvSpcSpellOrderProductImg.setRoundType(0);
        holder.mIvSpcSpellOrderProductImg.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_18px));
        // Each bind loads the image with a placeholder and automatic disk caching. The listener
        // below acts only when loading fails.
        RequestOptions requestOptions = requestOptions();
        Glide.with(mContext).asBitmap().load(imgUrl).apply(requestOptions).listener(new RequestListener<Bitmap>() {
            // The anonymous listener has its own field of the same name, which its own
            // PatchProxy.proxy call passes; it is separate from the adapter's field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Bitmap> target, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84268, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Reports the failed URL along with the store's poi id. Returning true tells Glide
                // the failure is handled, so Glide does not pass it on to the target and the
                // placeholder stays in place.
                UomCartUtils.uomForCartImageLoad(mPoiId, imgUrl);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide deliver the bitmap to the image view as usual.
                return false;
            }
        }).into(holder.mIvSpcSpellOrderProductImg);
        holder. mTvSpcSpellOrderProductName.setText(CartUtils.getValueFilterNul(goodsBean.getGoodsName()));
        // Spec mode is chosen only when getIsSpec is exactly "1"; null or any other value gives
        // the plus/minus controls.
        boolean isSpec = "1".equals(goodsBean.getIsSpec());
        // These defaults come before updateSpellOrderPrice and invalidStatus, which may change the
        // same views. In plus/minus mode the count area is not touched here; invalidStatus sets
        // it.
        if(isSpec) {
            //选规格
            holder.mFLChociceSpecLayout.setVisibility(View.VISIBLE);
            holder.mRlIconSpcSpellAdd.setVisibility(View.GONE);
            holder.mRlIconSpcSpellMinus.setVisibility(View.GONE);
            holder.mLlSpcProductNum.setVisibility(View.GONE);
            holder.mNoStorageMessage.setVisibility(View.GONE);
            holder.mIvInvalidBackground.setVisibility(View.INVISIBLE);
        } else {
            //按钮添加商品
            holder.mFLChociceSpecLayout.setVisibility(View.GONE);
            holder.mNoStorageMessage.setVisibility(View.GONE);
            holder.mRlIconSpcSpellAdd.setVisibility(View.VISIBLE);
            holder.mRlIconSpcSpellMinus.setVisibility(View.VISIBLE);
            holder.mIvInvalidBackground.setVisibility(View.INVISIBLE);
        }

        // Must run before invalidStatus. For spec rows it hides the main price view, and
        // invalidStatus then shows it again unless the row is invalid.
        updateSpellOrderPrice(holder, goodsBean, isSpec);
        invalidStatus(holder, goodsBean, isSpec);
        //好评率
        String goodRateStr = CartUtils.getValueFilterNul(goodsBean.getGoodsBastRate());
        // An empty rating hides the view and clears its text. Otherwise the formatted resource
        // string is shown with a literal "%" appended, so "98" becomes the resource text followed
        // by "%".
        if(TextUtils.isEmpty(goodRateStr)) {
            holder.mTvSpcProductFavRate.setText(goodRateStr);
            holder.mTvSpcProductFavRate.setVisibility(View.GONE);
        } else {
            holder.mTvSpcProductFavRate.setVisibility(View.VISIBLE);
            holder.mTvSpcProductFavRate.setText(mContext.getString(R.string.spc_cart1_good_rate, goodRateStr));
            holder.mTvSpcProductFavRate.append("%");
        }
        //月销量
        String monthSaleStr = CartUtils.getValueFilterNul(goodsBean.getGoodsSaleCount());
        if(TextUtils.isEmpty(monthSaleStr)) {
            holder.mTvSpcProductSalesQuantity.setText(monthSaleStr);
        } else {
            holder.mTvSpcProductSalesQuantity.setText(mContext.getString(R.string.spc_cart1_month_sale, monthSaleStr));
        }
        // The month-sales text is prepared above, but the view is hidden in every case.
        holder.mTvSpcProductSalesQuantity.setVisibility(View.GONE);

        // The VIP discount tag needs vipPriceType to be exactly "2" and a non-empty jbDiscount.
        // Otherwise it is hidden, so a recycled row does not keep it.
        if(!TextUtils.isEmpty(goodsBean.getVipPriceType()) && "2".equals(goodsBean.getVipPriceType())
                && !TextUtils.isEmpty(goodsBean.getJbDiscount())) {
            holder.mTvSpcSpellVipTag.setVisibility(View.VISIBLE);
            holder.mTvSpcSpellVipTag.setText(goodsBean.getJbDiscount());
        } else {
            holder.mTvSpcSpellVipTag.setVisibility(View.GONE);
        }
        // The last two arguments are the commission tag views, which setLabel uses as companions
        // for the split tag type. setLabel resets all four before filling any.
        setLabel(holder.promotion_tag_first,holder. promotion_tag_second, goodsBean,holder.promotion_tag_first_commission
        ,holder.promotion_tag_second_commission);

        // All five label images are hidden first so that a recycled row does not keep the previous
        // product's labels.
        holder.imLabelLeftTop.setVisibility(View.GONE);
        holder.imLabelRightTop.setVisibility(View.GONE);
        holder.imLabelLeftBttom.setVisibility(View.GONE);
        holder.imLabelRightBttom.setVisibility(View.GONE);
        holder.imLabelBttom.setVisibility(View.GONE);
        // The array order is left-top, right-top, left-bottom, right-bottom, bottom. Which image a
        // label fills is decided inside GoodsLabelUtils.showLabelPosi, which receives the whole
        // array for each label.
        ImageView ivArr[] = new ImageView[]{holder.imLabelLeftTop, holder.imLabelRightTop, holder.imLabelLeftBttom, holder.imLabelRightBttom, holder.imLabelBttom};
        if (goodsBean.getLabaleList() != null) {
            for (LablelModel lablelModel : goodsBean.getLabaleList()) {
                GoodsLabelUtils.showLabelPosi(mContext, lablelModel, ivArr, 4, 160, false);

                // Any label with place "1" and a non-empty path hides the VIP discount tag, so for
                // that row the two are not shown together.
                if (!TextUtils.isEmpty(lablelModel.getLabelPlace())
                    && "1".equals(lablelModel.getLabelPlace()) && !TextUtils.isEmpty(lablelModel.getLabelPath())) {
                    if (holder.mTvSpcSpellVipTag.getVisibility() == View.VISIBLE) {
                        holder.mTvSpcSpellVipTag.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Reads the visibility left by the rating block and by setLabel, so it must stay after
        // both. The cast holds only while root_view sits inside a RelativeLayout in the item
        // layout; another parent type makes it throw ClassCastException.
        if (holder. mTvSpcProductFavRate.getVisibility() == View.VISIBLE
            && holder. promotion_tag_first.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mRootView.getLayoutParams();
            layoutParams.height = (int) px_200;
            holder.mRootView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mRootView.getLayoutParams();
            layoutParams.height = (int) px_174;
            holder.mRootView.setLayoutParams(layoutParams);
        }

        //减操作
        holder. mRlIconSpcSpellMinus.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84269, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The minus button is visible only when the count is above zero (see
                // invalidStatus). No lower bound is applied here, so a count of "1" sends "0" with
                // opType "01".
                if(mIspellOrderDealCart != null) {
                    int num = PriceNumberUtils.toInt(goodsBean.getGoodsSpcSelectedNum()) - 1;
                    mIspellOrderDealCart.modify(v, goodsBean, String.valueOf(num), "01");
                }
            }
        });
        //加操作
        holder. mRlIconSpcSpellAdd.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(mIspellOrderDealCart == null) {
                    return;
                }
                // The count is parsed again at click time from the same bean captured when this
                // row was bound.
                int selectedNum = PriceNumberUtils.toInt(goodsBean.getGoodsSpcSelectedNum());
                //大于0是已经加入购物车
                if(selectedNum > 0) {
                    int num = selectedNum + 1;
                    mIspellOrderDealCart.modify(v, goodsBean, String.valueOf(num),  "02");
                } else {
                    //没有加入购物车
                    int addNum = PriceNumberUtils.toInt(goodsBean.getStartupQuantity());
                    mIspellOrderDealCart.add(v, goodsBean, String.valueOf(addNum));
                }
            }
        });

        holder.mFLChociceSpecLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 84271, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The captured bean is the one bound to this holder most recently, because every
                // bind replaces this listener.
                if(mSpellGoSpec != null) {
                    mSpellGoSpec.clickSpec(v, goodsBean);
                }
            }
        });
    }

    /**
     * A new options object is built for each bind. The method is static, so PatchProxy is given
     * null where an instance would go.
     */
    private static RequestOptions requestOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 84260, new Class[0], RequestOptions.class);
        if (result.isSupported) {
            return (RequestOptions) result.result;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.bg_cart1_imge_place_holder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return requestOptions;
    }

    /**
     * Shows up to two promotion tags from the bean's tag list in promotion_tag_first and
     * promotion_tag_second. firstTagView and secondTagView are used only for the split type at
     * UNITED_TAG_TYPE[4]. Styling depends on which index of Cart1Constants.UNITED_TAG_TYPE the tag
     * type matches, and a type matching none of the five hides that slot.
     */
    private void setLabel(TextView promotion_tag_first, TextView promotion_tag_second, SpellOrderBean.StoreGoodBean goodsBean,
                          TextView firstTagView, TextView secondTagView) {
        if (PatchProxy.proxy(new Object[]{promotion_tag_first, promotion_tag_second, goodsBean, firstTagView, secondTagView}, this, changeQuickRedirect, false, 84261, new Class[]{TextView.class, TextView.class, SpellOrderBean.StoreGoodBean.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resetting all four views first means each branch below only turns on what it fills, and
        // a recycled row shows none of the previous product's tags.
        promotion_tag_first.setVisibility(View.GONE);
        promotion_tag_second.setVisibility(View.GONE);
        firstTagView.setVisibility(View.GONE);
        secondTagView.setVisibility(View.GONE);
        if(goodsBean == null || goodsBean.getTagList() == null || goodsBean.getTagList().size() <= 0) {
            promotion_tag_first.setVisibility(View.GONE);
            promotion_tag_second.setVisibility(View.GONE);
            return;
        }

        List<SpellOrderBean.StoreGoodBean.TagDto> tagDtoList = goodsBean.getTagList();
        // For hall rows, tags of type "01" and "05" are removed in place, through the iterator,
        // from the list returned by getTagList, so positions 0 and 1 below refer to the tags that
        // remain. Example: types 01, 02, 05, 03 leave 02 and 03. Any exception while removing is
        // ignored, and the list is then used as it stands.
        if (isHallFood && tagDtoList != null) {
            try {
                if (tagDtoList != null && tagDtoList.size() > 0) {
                    Iterator<SpellOrderBean.StoreGoodBean.TagDto> it = tagDtoList.iterator();
                    while (it.hasNext()) {
                        SpellOrderBean.StoreGoodBean.TagDto tagDto = it.next();
                        if (tagDto != null && "01".equals(tagDto.getTagType()) || tagDto != null && "05".equals(tagDto.getTagType())) {
                            it.remove();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        // Filtering may empty the list, so each slot checks the size first. A null entry, or an
        // empty type or description, hides that slot.
        if( tagDtoList.size() >= 1) {
            if (tagDtoList.get(0) != null && !TextUtils.isEmpty(tagDtoList.get(0).getTagType()) && !TextUtils.isEmpty(tagDtoList.get(0).getTagDesc())) {
                promotion_tag_first.setVisibility(View.VISIBLE);
                String firstTagType = tagDtoList.get(0).getTagType();
                String firstTagDesc = tagDtoList.get(0).getTagDesc();
                // Type index 0 is drawn in orange text on the aging background.
                if(Cart1Constants.UNITED_TAG_TYPE[0].equals(firstTagType)) {
                    promotion_tag_first.setText(firstTagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF7700));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_tag_aging);
                } else if(Cart1Constants.UNITED_TAG_TYPE[1].equals(firstTagType)) {//时间
                    promotion_tag_first.setText(firstTagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    // A time description equal to one of the three TIME_TAG_BACKGROUND entries
                    // gets the red background at 18px. Any other time text is drawn plain at 20px,
                    // with background and padding removed.
                    if(Cart1Constants.TIME_TAG_BACKGROUND[0].equals(firstTagDesc) || Cart1Constants.TIME_TAG_BACKGROUND[1].equals(firstTagDesc)
                            || Cart1Constants.TIME_TAG_BACKGROUND[2].equals(firstTagDesc)) {
                        promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                        promotion_tag_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_18px));
                    } else {
                        promotion_tag_first.setBackground(null);
                        promotion_tag_first.setPadding(0, 0, 0, 0);
                        promotion_tag_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_20px));
                    }
                } else if(Cart1Constants.UNITED_TAG_TYPE[2].equals(firstTagType)) {
                    promotion_tag_first.setText(firstTagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else if(Cart1Constants.UNITED_TAG_TYPE[3].equals(firstTagType)) {
                    promotion_tag_first.setText(firstTagDesc);
                    promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if(Cart1Constants.UNITED_TAG_TYPE[4].equals(firstTagType)) {
                    // The description holds two parts separated by a comma: "A,B" puts "A" in the
                    // promotion tag and "B" in its companion view. Any other part count hides both.
                    // String.split drops trailing empty strings, so "A," gives one part and "A,B,C"
                    // gives three.
                    firstTagView.setVisibility(View.VISIBLE);
                    try {
                        String[] tagS = firstTagDesc.split(",");
                        if(tagS != null && tagS.length == 2) {
                            promotion_tag_first.setText(tagS[0]);
                            promotion_tag_first.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                            promotion_tag_first.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);

                            firstTagView.setText(tagS[1]);
                            firstTagView.setTextColor(mContext.getResources().getColor(R.color.white));
                            firstTagView.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red3);
                        } else {
                            promotion_tag_first.setVisibility(View.GONE);
                            firstTagView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // The tag type is set but matches no known index, so the slot stays hidden.
                    promotion_tag_first.setVisibility(View.GONE);
                }
            } else {
                promotion_tag_first.setVisibility(View.GONE);
            }
        }

        // The second slot follows the same rules as the first, with its own rule for the time type
        // below.
        if(tagDtoList.size() >= 2) {
            if (tagDtoList.get(1) != null && !TextUtils.isEmpty(tagDtoList.get(1).getTagType()) && !TextUtils.isEmpty(tagDtoList.get(1).getTagDesc())) {
                promotion_tag_second.setVisibility(View.VISIBLE);
                String firstTagType = tagDtoList.get(1).getTagType();
                String firstTagDesc = tagDtoList.get(1).getTagDesc();
                if (Cart1Constants.UNITED_TAG_TYPE[0].equals(firstTagType)) {
                    promotion_tag_second.setText(firstTagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF7700));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_tag_aging);
                } else if (Cart1Constants.UNITED_TAG_TYPE[1].equals(firstTagType)) {//时间
                    promotion_tag_second.setText(firstTagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    // The second time tag is drawn plain at 20px when the first tag is also of the
                    // time type, and on the red background at 18px otherwise. It does not consult
                    // TIME_TAG_BACKGROUND.
                    if(tagDtoList.get(0) != null && !TextUtils.isEmpty(tagDtoList.get(0).getTagType()) &&
                            (Cart1Constants.UNITED_TAG_TYPE[1].equals(tagDtoList.get(0).getTagType()))) {
                        promotion_tag_second.setBackground(null);
                        promotion_tag_second.setPadding(0, 0, 0, 0);
                        promotion_tag_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_20px));
                    } else {
                        promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                        promotion_tag_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_18px));
                    }
                } else if (Cart1Constants.UNITED_TAG_TYPE[2].equals(firstTagType)) {
                    promotion_tag_second.setText(firstTagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red);
                } else if (Cart1Constants.UNITED_TAG_TYPE[3].equals(firstTagType)) {
                    promotion_tag_second.setText(firstTagDesc);
                    promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                    promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_green);
                } else if (Cart1Constants.UNITED_TAG_TYPE[4].equals(firstTagType)) {
                    // Uses the same comma rule as the first slot, with secondTagView as the
                    // companion.
                    secondTagView.setVisibility(View.VISIBLE);
                    try {
                        String[] tagS = firstTagDesc.split(",");
                        if (tagS != null && tagS.length == 2) {
                            promotion_tag_second.setText(tagS[0]);
                            promotion_tag_second.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
                            promotion_tag_second.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red2);

                            secondTagView.setText(tagS[1]);
                            secondTagView.setTextColor(mContext.getResources().getColor(R.color.white));
                            secondTagView.setBackgroundResource(R.drawable.bg_spc_mine_wnjx_red3);
                        } else {
                            promotion_tag_second.setVisibility(View.GONE);
                            secondTagView.setVisibility(View.GONE);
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
     * Fills the main price and list price views. The main price comes from the bean's price. The
     * list price view shows the common price, the VIP price or the current price, depending on a
     * flag of "01", "02" or "03" worked out below. Spec rows append the spc_cart1_spec_price text
     * after the price in smaller grey text.
     */
    private void updateSpellOrderPrice(ViewHolder holder, SpellOrderBean.StoreGoodBean goodsBean, boolean isSpec) {
        if (PatchProxy.proxy(new Object[]{holder, goodsBean, new Byte(isSpec ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84262, new Class[]{ViewHolder.class, SpellOrderBean.StoreGoodBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean isVip = false;
        // isVip is true for vipPriceType "1" or "2"; null or any other value gives false.
        isVip = (!TextUtils.isEmpty(goodsBean.getVipPriceType()) && "1".equals(goodsBean.getVipPriceType())) || "2".equals(goodsBean.getVipPriceType());

        // Resets the visibility and colors that a previously bound product may have changed.
        // mIvSaleVip is shown again only in the VIP branch.
        holder.  mTvSpcSpellOrderProductPrice.setVisibility(View.VISIBLE);
        holder. mIvSaleVip.setVisibility(View.GONE);

        holder. mTvSpcPslaProductPriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF6600));
        holder. mTvSpcSpellOrderProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF6600));
        holder.  mIvSaleVip.setVisibility(View.GONE);

        String nowPrice = goodsBean.getPrice();

        if(isSpec) {
            //选规格
            if(!TextUtils.isEmpty(nowPrice)) {
                // The price is made bold at 30px by setDownPriceStyle and colored over its whole
                // length. start records the length before the suffix is appended, so the later
                // spans cover only the suffix.
                SpannableStringBuilder nowPriceStyle = setDownPriceStyle(nowPrice);
                // SPAN_EXCLUSIVE_INCLUSIVE lets this color span grow over text appended at its
                // end. The suffix added next therefore also falls inside it, and it gets a
                // separate grey span of its own.
                nowPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_FF5500)),
                        0, nowPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                int start = nowPriceStyle.length();
                String selectStr = mContext.getString(R.string.spc_cart1_spec_price);
                nowPriceStyle.append(selectStr);
                nowPriceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                        start, nowPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nowPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_999999)),
                        start, nowPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The spec-mode price view is hidden here. invalidStatus, which runs next, makes
                // it visible again unless the row is invalid.
                holder. mTvSpcSpellOrderProductPrice.setVisibility(View.GONE);
                holder. mTvSpcSpellOrderProductPrice.setText(nowPriceStyle);
                holder. mTvSpcSpellOrderProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
            } else {
                holder. mTvSpcSpellOrderProductPrice.setText("");
            }
        } else {
            if(!TextUtils.isEmpty(nowPrice)) {
                // A plain row's price goes to CartUtils.setPartPrice with 36px and 24px sizes.
                CartUtils.setPartPrice(nowPrice, holder. mTvSpcSpellOrderProductPrice,
                        mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px),
                        mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
            } else {
                holder. mTvSpcSpellOrderProductPrice.setText("");
            }
        }
        // This runs after every branch above and replaces the view text color they set. Any text
        // covered by a ForegroundColorSpan keeps the span's color.
        holder.mTvSpcSpellOrderProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));

        holder.mIvVip.setVisibility(View.GONE);
        String typeFlagListPrice =null;
        // listPrice starts as the common price. Only the VIP case below replaces it.
        String listPrice = goodsBean.getCommonPrice();

        // Without VIP, the flag is "01" when PriceNumberUtils.toDouble of the common price exceeds PriceNumberUtils.toDouble of the current
        // price, and "03" otherwise. A priceType of "1", or an empty priceType, common price or
        // current price, leaves the flag null and the list price hidden.
        if (!TextUtils.isEmpty(goodsBean.getPriceType()) && !"1".equals(goodsBean.getPriceType())
                && !TextUtils.isEmpty(goodsBean.getCommonPrice())
                && !TextUtils.isEmpty(nowPrice)) {
            // Example: a common price of "12.5" against a price of "10" gives "01"; "10" against
            // "10", or "9" against "10", gives "03".
            if (PriceNumberUtils.toDouble(goodsBean.getCommonPrice()) > PriceNumberUtils.toDouble(nowPrice)) {
                typeFlagListPrice = "01";
            } else {
                typeFlagListPrice = "03";
            }
        }

        // VIP takes precedence over the comparison above. The flag becomes "02" and listPrice
        // becomes the VIP price, even when priceType or either price is empty.
        if (isVip) {
            listPrice = goodsBean.getVipPrice();
            typeFlagListPrice = "02";
        }
        //优惠
        if ("01".equals(typeFlagListPrice)) {
            holder.mIvVip.setVisibility(View.GONE);
            if(isSpec) {
                //选规格
                if (!TextUtils.isEmpty(listPrice)) {
                    holder.  mTvSpcSpellOrderProductListPrice.setVisibility(View.VISIBLE);
                    SpannableStringBuilder listPriceStyle = setPriceStyle(listPrice);
                    listPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_999999)),
                            0, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    int start = listPriceStyle.length();
                    String selectStr = mContext.getString(R.string.spc_cart1_spec_price);
                    listPriceStyle.append(selectStr);
                    listPriceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            start, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    listPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_999999)),
                            start, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.  mTvSpcSpellOrderProductListPrice.setText(listPriceStyle);
                    holder.  mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
                } else {
                    holder.  mTvSpcSpellOrderProductListPrice.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(listPrice)) {
                    SpannableStringBuilder listPriceStyle = setPriceStyle(listPrice);
                    holder. mTvSpcSpellOrderProductListPrice.setText(listPriceStyle);
                    holder. mTvSpcSpellOrderProductListPrice.setVisibility(View.VISIBLE);
                    holder. mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
                } else {
                    holder. mTvSpcSpellOrderProductListPrice.setText("");
                }
            }
        } else if ("02".equals(typeFlagListPrice)) {
            //会员价
            holder. mIvSaleVip.setVisibility(View.VISIBLE);
            if(isSpec) {
                //选规格
                if (!TextUtils.isEmpty(listPrice)) {
                    // Writes the VIP price into the bean through setGoodsSalePrice, so binding
                    // changes the shared bean as a side effect.
                    goodsBean.setGoodsSalePrice(listPrice);
                    holder. mTvSpcSpellOrderProductPrice.setVisibility(View.VISIBLE);
                    // In spec mode the main price becomes the VIP price, bold, in the F2AA00
                    // color, with the spec suffix. As in the default spec branch, the view is then
                    // hidden, and invalidStatus shows it again for valid rows.
                    SpannableStringBuilder nowPriceStyle = setDownPriceStyle(listPrice);
                    nowPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_F2AA00)),
                            0, nowPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    int start = nowPriceStyle.length();
                    String selectStr = mContext.getString(R.string.spc_cart1_spec_price);
                    nowPriceStyle.append(selectStr);
                    nowPriceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            start, nowPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nowPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_999999)),
                            start, nowPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder. mTvSpcSpellOrderProductPrice.setVisibility(View.GONE);
                    holder. mTvSpcSpellOrderProductPrice.setText(nowPriceStyle);
                    holder. mTvSpcSpellOrderProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
                } else {
                    holder. mTvSpcSpellOrderProductPrice.setText("");
                }
            } else {
                // For plain rows the VIP price only has to be non-empty. The main price view still
                // shows the current price through setPartPrice.
                if (!TextUtils.isEmpty(listPrice)) {
                    holder. mTvSpcPslaProductPriceUnit.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF6600));
                    holder. mTvSpcSpellOrderProductPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF6600));
                    CartUtils.setPartPrice(nowPrice,  holder.mTvSpcSpellOrderProductPrice,
                            mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_36px),
                            mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
                } else {
                    holder. mTvSpcSpellOrderProductPrice.setText("");
                }
            }
            holder. mIvVip.setVisibility(View.GONE);
            // In the VIP branch the list price view shows the current price, not the common price.
            // After this block its text color is set to FF6600 in every sub-case.
            if(isSpec) {
                //选规格
                if (!TextUtils.isEmpty(nowPrice)) {
                    holder.  mTvSpcSpellOrderProductListPrice.setVisibility(View.VISIBLE);
                    SpannableStringBuilder listPriceStyle = setPriceStyle(nowPrice);
                    listPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_FF6600)),
                            0, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    int start = listPriceStyle.length();
                    String selectStr = mContext.getString(R.string.spc_cart1_spec_price);
                    listPriceStyle.append(selectStr);
                    listPriceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            start, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    listPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_999999)),
                            start, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.  mTvSpcSpellOrderProductListPrice.setText(listPriceStyle);
                    holder.  mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
                } else {
                    holder.  mTvSpcSpellOrderProductListPrice.setText("");
                }
            } else {
                if(!TextUtils.isEmpty(nowPrice)){
                    holder.  mTvSpcSpellOrderProductListPrice.setVisibility(View.VISIBLE);
                    SpannableStringBuilder listPriceStyle = setPriceStyle(nowPrice);
                    holder. mTvSpcSpellOrderProductListPrice.setText(listPriceStyle);
                } else {
                    holder.  mTvSpcSpellOrderProductListPrice.setVisibility(View.GONE);
                    holder. mTvSpcSpellOrderProductListPrice.setText("");
                }
            }
            holder. mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
        } else if ("03".equals(typeFlagListPrice)) {
            holder.mIvVip.setVisibility(View.GONE);
            holder. mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
            if(isSpec) {
                //选规格
                if (!TextUtils.isEmpty(listPrice)) {
                    holder.  mTvSpcSpellOrderProductListPrice.setVisibility(View.VISIBLE);
                    SpannableStringBuilder listPriceStyle = setPriceStyle(listPrice);
                    listPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_spc_color_FF6600)),
                            0, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    int start = listPriceStyle.length();
                    String selectStr = mContext.getString(R.string.spc_cart1_spec_price);
                    listPriceStyle.append(selectStr);
                    listPriceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_22px)),
                            start, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    listPriceStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_999999)),
                            start, listPriceStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.  mTvSpcSpellOrderProductListPrice.setText(listPriceStyle);
                    holder.  mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
                } else {
                    holder.  mTvSpcSpellOrderProductListPrice.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(listPrice)) {
                    SpannableStringBuilder listPriceStyle = setPriceStyle(listPrice);
                    holder. mTvSpcSpellOrderProductListPrice.setText(listPriceStyle);
                    holder. mTvSpcSpellOrderProductListPrice.setVisibility(View.VISIBLE);
                    holder. mTvSpcSpellOrderProductListPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                } else {
                    holder. mTvSpcSpellOrderProductListPrice.setText("");
                }
            }
        } else {
            // No flag was set, so the list price view is hidden completely.
            holder. mTvSpcSpellOrderProductListPrice.setVisibility(View.GONE);
            holder.  mIvVip.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the row can be ordered. An empty status returns early and leaves the
     * visibility set in onBindViewHolder. Status "1", status "4" or existFlag "0" make the row
     * invalid: the controls are hidden and the overlay and message are shown. Otherwise the price
     * is shown again and either the spec or the plus/minus controls are chosen.
     */
    private void invalidStatus(ViewHolder holder, SpellOrderBean.StoreGoodBean goodsBean, boolean isSpec){
        if (PatchProxy.proxy(new Object[]{holder, goodsBean, new Byte(isSpec ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84263, new Class[]{ViewHolder.class, SpellOrderBean.StoreGoodBean.class, Boolean.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(goodsBean.getStatus())) {
            return;
        }
        //商品状态无效处理
        if("1".equals(goodsBean.getStatus()) || "4".equals(goodsBean.getStatus())|| "0".equals(goodsBean.getExistFlag())){

            holder.mNoStorageMessage.setVisibility(View.VISIBLE);
            holder.mIvInvalidBackground.setVisibility(View.VISIBLE);
            holder.  mFLChociceSpecLayout.setVisibility(View.GONE);
            holder.mRlIconSpcSpellAdd.setVisibility(View.GONE);
            holder.mRlIconSpcSpellMinus.setVisibility(View.GONE);
            holder. mLlSpcProductNum.setVisibility(View.GONE);

            // Status is checked before existFlag, so a row with status "4" and existFlag "0" shows
            // the status "4" message. Each case sets a fixed text.
            if("1".equals(goodsBean.getStatus())) {
                holder.mNoStorageMessage.setText("暂停营业");
            } else if("4".equals(goodsBean.getStatus())) {
                holder.mNoStorageMessage.setText("商家休息");
            } else if("0".equals(goodsBean.getExistFlag())) {
                holder.mNoStorageMessage.setText("卖完了");
            } else {
                holder.mNoStorageMessage.setText("");
            }
        } else {
            holder.mNoStorageMessage.setVisibility(View.GONE);
            // INVISIBLE keeps the overlay's space in the layout while it is not drawn.
            holder.mIvInvalidBackground.setVisibility(View.INVISIBLE);
            holder. mTvSpcSpellOrderProductPrice.setVisibility(View.VISIBLE);
            if(isSpec) {
                //选规格
                holder.  mFLChociceSpecLayout.setVisibility(View.VISIBLE);
                holder.mRlIconSpcSpellAdd.setVisibility(View.GONE);
                holder.mRlIconSpcSpellMinus.setVisibility(View.GONE);
                // The spec count badge shows the raw getSpecCmmdtyAllQty string, and only when PriceNumberUtils.toInt
                // of it is above zero.
                if(PriceNumberUtils.toInt(goodsBean.getSpecCmmdtyAllQty()) <= 0) {
                    holder.mTvSpecNum.setVisibility(View.GONE);
                } else {
                    holder.mTvSpecNum.setVisibility(View.VISIBLE);
                    holder.mTvSpecNum.setText(goodsBean.getSpecCmmdtyAllQty());
                }
            } else {
                holder. mFLChociceSpecLayout.setVisibility(View.GONE);
                holder.mRlIconSpcSpellAdd.setVisibility(View.VISIBLE);
                holder.mRlIconSpcSpellMinus.setVisibility(View.VISIBLE);
                //大于0是已经加入购物车
                int selectedNum = PriceNumberUtils.toInt(goodsBean.getGoodsSpcSelectedNum());
                // With a count of zero or less, only the plus button shows, enabled and with the
                // zero-count background. Otherwise the minus button and count appear, and
                // upDateAddAndMinuBtn sets the plus button's state.
                if(selectedNum <= 0) {
                    holder. mRlIconSpcSpellMinus.setVisibility(View.GONE);
                    holder. mLlSpcProductNum.setVisibility(View.GONE);
                    holder. mRlIconSpcSpellAdd.setEnabled(true);
                    holder.mRlIconSpcSpellAdd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_store_cart_spell_add_zero));
                } else {
                    holder. mRlIconSpcSpellMinus.setVisibility(View.VISIBLE);
                    holder. mLlSpcProductNum.setVisibility(View.VISIBLE);
                    // Shows the count string as filtered by CartUtils.getValueFilterNul, not the
                    // parsed number.
                    holder.  mTvSpcProductNum.setText(CartUtils.getValueFilterNul(goodsBean.getGoodsSpcSelectedNum()));
                    upDateAddAndMinuBtn(holder, goodsBean);
                }
            }
        }

    }

    /**
     * Called only for plain rows whose count is above zero. It sets whether plus can be pressed
     * and whether the remaining-stock hint shows. A disabled plus button does not fire its click
     * listener, so the limit holds at the view.
     */
    private void upDateAddAndMinuBtn(ViewHolder holder, final SpellOrderBean.StoreGoodBean goodsBean) {

        if (PatchProxy.proxy(new Object[]{holder, goodsBean}, this, changeQuickRedirect, false, 84264, new Class[]{ViewHolder.class, SpellOrderBean.StoreGoodBean.class}, Void.TYPE).isSupported) {
            return;
        }
        int selectedNum = PriceNumberUtils.toInt(goodsBean.getGoodsSpcSelectedNum());
        // Add is disabled once the count reaches 99, or when it exceeds the arrival quantity. An
        // empty arrival quantity sets no limit below 99. If PriceNumberUtils.toInt gives 5 for the count and 3 for
        // the arrival quantity, add is disabled; with 3 and 3 it stays enabled.
        if(selectedNum >= 99) {
            holder.mRlIconSpcSpellAdd.setEnabled(false);
            holder.mRlIconSpcSpellAdd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_store_cart_spell_add_disable));
        } else if(TextUtils.isEmpty(goodsBean.getArrivalSpcQty())) {
            holder.mRlIconSpcSpellAdd.setEnabled(true);
            holder.mRlIconSpcSpellAdd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_store_cart_spell_add));
        } else if(selectedNum > PriceNumberUtils.toInt(goodsBean.getArrivalSpcQty())) {
            holder.mRlIconSpcSpellAdd.setEnabled(false);
            holder.mRlIconSpcSpellAdd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_store_cart_spell_add_disable));
        } else {
            holder.mRlIconSpcSpellAdd.setEnabled(true);
            holder.mRlIconSpcSpellAdd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spc_store_cart_spell_add));
        }

        // The remaining-stock hint appears only when an arrival quantity is set and the count
        // exceeds it. Otherwise it is INVISIBLE rather than GONE, so it keeps its space.
        if(!TextUtils.isEmpty(goodsBean.getArrivalSpcQty()) && selectedNum > PriceNumberUtils.toInt(goodsBean.getArrivalSpcQty())) {
            holder.mTvRemainingCmmdtys.setVisibility(View.VISIBLE);

            String orgInfo = TextUtils.isEmpty(goodsBean.getArrivalSpcQty()) ? "" : goodsBean.getArrivalSpcQty();
            // Formats the spc_tv_only_remind_product resource with the arrival quantity string.
            // The span below marks where that quantity appears in the result.
            String remainStr = mContext.getResources().getString(R.string.spc_tv_only_remind_product, orgInfo);
            SpannableStringBuilder orgStyle = new SpannableStringBuilder(remainStr);
            // Colors the first occurrence of the arrival quantity inside the formatted string. If
            // the quantity is not found, the plain string is shown.
            int orgStart = remainStr.indexOf(orgInfo);
            if (orgStart > -1) {
                // Example: if the quantity "3" first appears at offset 2, the span covers offsets
                // 2 to 3.
                int orgEnd = orgStart + orgInfo.length();
                orgStyle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_F23030)),
                        orgStart, orgEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.mTvRemainingCmmdtys.setText(orgStyle);
            } else {
                holder. mTvRemainingCmmdtys.setText(remainStr);
            }
        } else {
            holder.mTvRemainingCmmdtys.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats the price through CartUtils.getFormatPrice and styles all of it at 24px, normal
     * weight. Each call returns a new builder, so callers may append to it and add spans without
     * touching another row.
     */
    private SpannableStringBuilder setPriceStyle(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 84265, new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        String price1 = CartUtils.getFormatPrice(mContext, price);
        SpannableStringBuilder priceStyle = new SpannableStringBuilder(new StringBuilder(price1));
        priceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px)), 0, priceStyle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceStyle.setSpan(new StyleSpan(Typeface.NORMAL), 0, priceStyle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStyle;
    }

    /**
     * Same as setPriceStyle but at 30px and bold. It is used for the main price in spec rows.
     */
    private SpannableStringBuilder setDownPriceStyle(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 84266, new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        String price1 = CartUtils.getFormatPrice(mContext, price);
        SpannableStringBuilder priceStyle = new SpannableStringBuilder(new StringBuilder(price1));
        priceStyle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_30px)), 0, priceStyle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceStyle.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStyle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStyle;
    }

    /**
     * Counts every entry of the copied list, including null entries, which onBindViewHolder skips.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84267, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return storeGoodsList.size();
    }

    /**
     * Looks up each row view once by id when the holder is created, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView mIvSpcSpellOrderProductImg;
        public TextView mTvSpcSpellOrderProductName;
        public TextView mTvSpcProductSalesQuantity;
        public TextView mTvSpcProductFavRate;
        public TextView mTvSpcPslaProductPriceUnit;
        public TextView mTvSpcSpellOrderProductPrice;

        public ImageView mIvSaleVip;
        public ImageView mIconSpcSpellMinus;
        public RelativeLayout mRlIconSpcSpellMinus;
        public TextView mTvSpcProductNum;
        public LinearLayout mLlSpcProductNum;
        public ImageView mIconSpcSpellAdd;
        public RelativeLayout mRlIconSpcSpellAdd;
        public TextView mTvRemainingCmmdtys;
        public RelativeLayout mLlSpcAddAndMiusLayout;
        public FrameLayout mFLChociceSpecLayout;
        public TextView mTvSpecNum;
        public TextView mTvSpcSpellOrderProductListPrice;
        public ImageView mIvVip;
        public TextView mNoStorageMessage;
        public TextView mTvSpcSpellVipTag;
        private ImageView mIvInvalidBackground;
        //合并的标签
        TextView promotion_tag_first;
        TextView promotion_tag_second;
        /**
         * Companion views shown only for the split tag type, holding the part after the comma.
         */
        TextView promotion_tag_first_commission;
        TextView promotion_tag_second_commission;
        /**
         * The five corner and bottom label images, handed to GoodsLabelUtils in a fixed order.
         */
        ImageView imLabelLeftTop;
        ImageView imLabelRightTop;
        ImageView imLabelLeftBttom;
        ImageView imLabelRightBttom;
        ImageView imLabelBttom;
        /**
         * The child with id root_view, whose height onBindViewHolder switches between two values.
         * It is distinct from rootView, which is the whole item view.
         */
        RelativeLayout mRootView;

        public View rootView;

        /**
         * Every id looked up here must exist in the item layout inflated by onCreateViewHolder;
         * otherwise the field stays null, and binding fails when it uses that view.
         */
        public ViewHolder(View itemView, boolean isHall) {
            super(itemView);

            rootView = itemView;
            mIvSpcSpellOrderProductImg = rootView.findViewById(R.id.iv_spc_spell_order_product_img);
            mTvSpcSpellOrderProductName = rootView.findViewById(R.id.tv_spc_spell_order_product_name);
            mTvSpcProductSalesQuantity = rootView.findViewById(R.id.tv_spc_product_sales_quantity);
            mTvSpcProductFavRate = rootView.findViewById(R.id.tv_spc_product_fav_rate);
            mTvSpcPslaProductPriceUnit = rootView.findViewById(R.id.iv_spc_flash_sale_price_unit);
            mTvSpcSpellOrderProductPrice = rootView.findViewById(R.id.tv_spc_spell_order_product_price);

            mIvSaleVip = rootView.findViewById(R.id.iv_sale_price_vip);
            mIconSpcSpellMinus = rootView.findViewById(R.id.icon_spc_spell_order_shopcart_minus);
            mRlIconSpcSpellMinus = rootView.findViewById(R.id.rl_reduce);
            mTvSpcProductNum = rootView.findViewById(R.id.tv_spc_product_num);
            mLlSpcProductNum = rootView.findViewById(R.id.ll_spc_product_num);
            mIconSpcSpellAdd = rootView.findViewById(R.id.icon_spc_spell_order_shopcart_add);
            mRlIconSpcSpellAdd = rootView.findViewById(R.id.rl_add);
            mTvRemainingCmmdtys = rootView.findViewById(R.id.tv_spc_spell_order_remaining_cmmdtys);
            mLlSpcAddAndMiusLayout = rootView.findViewById(R.id.ll_spc_add_and_mius_layout);
            mFLChociceSpecLayout = rootView.findViewById(R.id.fl_spc_choice_layout);
            mTvSpecNum = rootView.findViewById(R.id.tv_spc_cart1_product_num);
            mTvSpcSpellOrderProductListPrice = rootView.findViewById(R.id.tv_spc_product_list_price);
            mIvVip = rootView.findViewById(R.id.iv_vip_price);
            mNoStorageMessage = rootView.findViewById(R.id.tv_spc_no_storage);
            mTvSpcSpellVipTag = rootView.findViewById(R.id.tv_spc_spell_vip_tag);
            mIvInvalidBackground = rootView.findViewById(R.id.iv_invalid_background);


            promotion_tag_first = rootView.findViewById(R.id.promotion_tag_first);
            promotion_tag_second = rootView.findViewById(R.id.promotion_tag_second);
            promotion_tag_first_commission = rootView.findViewById(R.id.promotion_tag_first_commission);
            promotion_tag_second_commission = rootView.findViewById(R.id.promotion_tag_second_commission);
            imLabelLeftTop = rootView.findViewById(R.id.im_label_left_top);
            imLabelRightTop = rootView.findViewById(R.id.im_label_right_top);
            imLabelLeftBttom = rootView.findViewById(R.id.im_label_left_bottom);
            imLabelRightBttom = rootView.findViewById(R.id.im_label_right_bottom);
            imLabelBttom = rootView.findViewById(R.id.im_label_bottom);
            mRootView = rootView.findViewById(R.id.root_view);
        }
    }
}
