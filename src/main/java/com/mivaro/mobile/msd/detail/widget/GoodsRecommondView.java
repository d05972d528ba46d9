/*
 * A LinearLayout that shows recommended goods in a two-column RecyclerView grid, where each cell
 * has an image, title, member badge, brand icon, picture labels, marketing tags, prices and either
 * a buy button or a cart icon. init inflates the layout and sets up the grid. initData must then
 * compute the square image size from the screen width, create the inner adapter over the given
 * list, and store the codes used for click statistics. The adapter is an inner class, so at bind
 * and click time it reads the enclosing view's picwidth, isNew, isFromTuan, listener and
 * statistics fields directly. Clicks are reported through StatisticsUtils and forwarded to
 * OnDoSomethingListener. init, initData, onNotify and the adapter's overridden methods and click
 * handlers first offer the call to PatchProxy.proxy and return early when it reports isSupported.
 */
package com.mivaro.mobile.msd.detail.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.detail.R;
import com.mivaro.mobile.msd.detail.bean.GoodsDataBean;
import com.mivaro.mobile.msd.detail.bean.GoodsLableBean;
import com.mivaro.mobile.msd.detail.bean.RecomGoodsBeanNow;
import com.mivaro.mobile.msd.detail.bean.TagListBean;
import com.mivaro.mobile.msd.detail.utils.ImageUrlUtils;
import com.mivaro.mobile.msd.detail.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommondView extends LinearLayout {
    /**
     * Static redirect handle passed into each PatchProxy.proxy call in this class; when the proxy
     * reports isSupported, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView rycRecommond;
    private RecommondAdapter recommondAdapter;
    private Context mContext;
    /**
     * Side length in pixels of each cell's square image area. It is set by initData and read by
     * the adapter at bind time, so it must be computed before rows are bound.
     */
    private int picwidth;
    /**
     * When true, presale goods get the cart icon rather than the buy button. It starts true,
     * changes through setNew, and takes effect on the next bind.
     */
    private boolean isNew = true;
    /**
     * modid, poid and the three codes below are only passed to StatisticsUtils.clickStatistics
     * from the click handlers. They are read when the click happens, so a later initData call
     * changes what earlier-bound rows report.
     */
    private String modid;
    private String poid;
    private String goodCode;
    private String storeCode;
    private String merchantCode;
    /**
     * May be null, in which case every click handler does nothing, including its statistics call.
     */
    private OnDoSomethingListener mDoSomethingListener;
    /**
     * When true, tapping the cart icon opens the item through onItemClick instead of calling
     * onAddShopCar.
     */
    private boolean isFromTuan;

    public GoodsRecommondView(Context context) {
        super(context);
        init(context);
    }

    public GoodsRecommondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this view as root attaches the floor layout to it, so the returned view is
     * this view itself. Nested scrolling is turned off so the grid does not take part in nested
     * scrolling with an enclosing scroll container, and the two spans match the halving done in
     * initData.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24791, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recommond_floor, this);
        rycRecommond = (RecyclerView) view.findViewById(R.id.ryc_recommond);
        rycRecommond.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rycRecommond.setLayoutManager(gridLayoutManager);
    }

    /**
     * Call after construction and before rows are shown. It replaces any earlier adapter, so
     * calling it again rebinds from scratch with the new list; isMemberDown is handed to the
     * adapter and affects the member badge and the cart icon.
     */
    public void initData(List<RecomGoodsBeanNow> recomList, int screenwith, boolean isFromTuan, String poid, String modid, String goodcode, String storeCode, String merchantCode, boolean isMemberDown) {
        if (PatchProxy.proxy(new Object[]{recomList, new Integer(screenwith), new Byte(isFromTuan ? (byte) 1 : (byte) 0), poid, modid, goodcode, storeCode, merchantCode, new Byte(isMemberDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24792, new Class[]{List.class, Integer.TYPE, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isFromTuan = isFromTuan;
        // Screen width minus two margins of (70px + 4px dimension) each, halved for two columns
        // with integer division; each dimension is truncated to int separately. Example: if they
        // resolve to 70 and 4 pixels and screenwith is 1080, the result is (1080 - 2 * 74) / 2 =
        // 466.
        picwidth = (screenwith - 2 * ((int) mContext.getResources().getDimension(R.dimen.public_space_70px) + (int) mContext.getResources().getDimension(R.dimen.public_space_4px))) / 2;

        // The adapter stores this list reference without copying it, so later changes to the
        // caller's list appear after onNotify.
        recommondAdapter = new RecommondAdapter(mContext, recomList, isMemberDown);
        rycRecommond.setAdapter(recommondAdapter);
        this.modid = modid;
        this.poid = poid;
        this.goodCode = goodcode;
        this.storeCode = storeCode;
        this.merchantCode = merchantCode;

    }

    /**
     * Only stores the flag; rows already bound keep their button until they are rebound, for
     * example through onNotify.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Does nothing before initData has created the adapter; otherwise it rebinds every row from
     * the current list contents and flags.
     */
    public void onNotify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recommondAdapter != null) {
            recommondAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The listener is read at click time, so it can be set before or after initData.
     */
    public void setLister(OnDoSomethingListener mDoSomethingListener) {
        this.mDoSomethingListener = mDoSomethingListener;
    }


    /**
     * Callbacks for the grid. The item cell and the buy button both go to onItemClick with the
     * goods codes and a type of "0", "2" or "3" worked out in onBindViewHolder. The cart icon goes
     * to onAddShopCar with the image view and a filled GoodsDataBean, except when isFromTuan
     * routes it to onItemClick.
     */
    public interface OnDoSomethingListener {
        void onItemClick(String goodCode, String storeCode, String merchantCode, String goodtype);

        void onGoBuy();

        void onAddShopCar(View point, GoodsDataBean goodsDataBean, boolean isSpec);
    }

    /**
     * Holders are recycled between entries, so each bind first resets the views that depend on
     * optional data (title, member badge, tag row, buy and cart controls) before filling them.
     */
    public class RecommondAdapter extends RecyclerView.Adapter<RecommondAdapter.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        int realwith;
        private Context context;
        private List<RecomGoodsBeanNow> mList;
        private LayoutInflater mLayoutInflater;
        /**
         * Copy of initData's isMemberDown. When true, the icon-only member badge is never shown,
         * and the cart icon appears whenever the buy button does not.
         */
        private boolean memberDown;

        public RecommondAdapter(Context context, List<RecomGoodsBeanNow> mList, boolean isMemberDown) {
            this.context = context;
            this.mList = mList;
            mLayoutInflater = LayoutInflater.from(context);
            memberDown = isMemberDown;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 24794, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
            if (result.isSupported) {
                return (ViewHolder) result.result;
            }

            // attachToRoot is false because the RecyclerView adds the item view itself.
            return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recommend_recyclerview, parent, false));
        }

        /**
         * Caches the cell's child views once per inflated item so each bind does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private LinearLayout itemview;
            private ImageView goodimage;
            private RelativeLayout itemImageView;
            private TextView tvmember;
            private ImageView goodtype;
            private TextView tvtitle;
            private TextView tvpricepre;
            private TextView tvpricemain;
            private ImageView ivpricetype;
            private LinearLayout llsaletype;
            private ImageView ivgoshop;
            private Button btnBuy;
            private GoodsPicLableImage goodsLable;

            public ViewHolder(View itemView) {
                super(itemView);
                goodimage = (ImageView) itemView.findViewById(R.id.iv_goods_img);
                itemImageView = (RelativeLayout) itemView.findViewById(R.id.rl_item_view);
                tvmember = (TextView) itemView.findViewById(R.id.tv_member_price_dis);
                goodtype = (ImageView) itemView.findViewById(R.id.iv_goods_tag);
                tvtitle = (TextView) itemView.findViewById(R.id.tv_good_title);
                tvpricepre = (TextView) itemView.findViewById(R.id.tv_price_pre);
                tvpricemain = (TextView) itemView.findViewById(R.id.tv_price_main);
                ivpricetype = (ImageView) itemView.findViewById(R.id.iv_price_type);
                llsaletype = (LinearLayout) itemView.findViewById(R.id.ll_sale_tag);
                ivgoshop = (ImageView) itemView.findViewById(R.id.iv_addshopcart);
                btnBuy = (Button) itemView.findViewById(R.id.btn_buy);
                goodsLable = (GoodsPicLableImage) itemView.findViewById(R.id.goodsLable);
                itemview = (LinearLayout) itemView.findViewById(R.id.itemview);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 24795, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Null entries are skipped before any view is touched.
            final RecomGoodsBeanNow recomGoodsBeanNow = mList.get(position);
            if (recomGoodsBeanNow == null) {
                return;
            }


            // 图片区域宽高都设为计算出的图片宽度
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.itemImageView.getLayoutParams();
            linearParams.height = picwidth;
            linearParams.width = picwidth;
            holder.itemImageView.setLayoutParams(linearParams);

            // The image URL is requested at picwidth through ImageUrlUtils so the download matches
            // the cell size.
            Meteor.with(context).loadImage(ImageUrlUtils.getSizedImageUrl(recomGoodsBeanNow.getPictureUrl(), picwidth), holder.goodimage, R.color.pub_color_F0F0F0);


            // The empty-string branch matters because a recycled holder would otherwise keep the
            // previous entry's title.
            if (!TextUtils.isEmpty(recomGoodsBeanNow.getGoodsName())) {
                holder.tvtitle.setText(recomGoodsBeanNow.getGoodsName());
            } else {
                holder.tvtitle.setText("");
            }


            // Hidden and emptied first, so a recycled holder never keeps the previous entry's
            // badge; it becomes visible again only in one of the two cases below.
            holder.tvmember.setVisibility(GONE);
            holder.tvmember.setText("");

            //对用户信息做处理
            if (TextUtils.equals("0", recomGoodsBeanNow.getHomeMemBuy()) && !memberDown) {
                // A homeMemBuy of "0" shows the icon-only badge unless memberDown is set. In every
                // other case the badge shows jbDiscount as text, and only when that value is
                // non-empty.
                holder.tvmember.setBackgroundResource(R.mipmap.icon_recommond_suishihuiyuan);
                holder.tvmember.setVisibility(VISIBLE);
            } else {
                if (!TextUtils.isEmpty(recomGoodsBeanNow.getJbDiscount())) {
                    holder.tvmember.setBackgroundResource(R.mipmap.ic_detail_vip_member_dis);
                    holder.tvmember.setText(recomGoodsBeanNow.getJbDiscount());
                    holder.tvmember.setVisibility(VISIBLE);
                }
            }

            // Shown by default and hidden only by the last two branches. brandLabel "2" is checked
            // before any brandType, so it wins over them; brandType values "0", "1", "3", "4" and
            // "5" each pick their own icon, and "2" or any other value hides it.
            holder.goodtype.setVisibility(VISIBLE);
            if (TextUtils.equals("2", recomGoodsBeanNow.getBrandLabel())) {

                holder.goodtype.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cps_snbk));
            } else if (TextUtils.equals("0", recomGoodsBeanNow.getBrandType())) {


                holder.goodtype.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cps_yxsd));
            } else if (TextUtils.equals("1", recomGoodsBeanNow.getBrandType())) {

                holder.goodtype.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cps_sncc));
            } else if (TextUtils.equals("3", recomGoodsBeanNow.getBrandType())) {


                holder.goodtype.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lable_snyg));
            } else if (TextUtils.equals("4", recomGoodsBeanNow.getBrandType())) {

                holder.goodtype.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lable_jlf));
            } else if (TextUtils.equals("5", recomGoodsBeanNow.getBrandType())) {

                holder.goodtype.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lable_snxd));

            } else if (TextUtils.equals("2", recomGoodsBeanNow.getBrandType())) {
                holder.goodtype.setVisibility(GONE);
            } else {
                holder.goodtype.setVisibility(GONE);
            }


            // For a non-empty label list the overlay is reset, then given the goods code and
            // exclusions, then receives one setLable call per non-null label, in that order.
            List<GoodsLableBean.LabelListBean> labelListBeans = recomGoodsBeanNow.getLabelList();
            if (labelListBeans != null && labelListBeans.size() > 0) {
                holder.goodsLable.setVisibility(VISIBLE);
                holder.goodsLable.resetPlace();
                List<String> excludeLable = new ArrayList<>();
                // The exclusion list depends on the brand icon's visibility, so it must be built
                // after the brand branches above. Codes "0010" and "0011" are excluded only while
                // that icon shows.
                if (holder.goodtype.getVisibility() == VISIBLE) {

                    excludeLable.add("0010");
                    excludeLable.add("0011");
                }

                holder.goodsLable.setTagInfo(recomGoodsBeanNow.getGoodsCode(), 1, excludeLable);
                for (GoodsLableBean.LabelListBean labelListBean : labelListBeans
                        ) {
                    if (labelListBean != null) {

                        // A label placed in area "1000" is skipped while the member badge is
                        // visible; this relies on the badge visibility having been settled earlier
                        // in this bind.
                        if (!(TextUtils.equals(labelListBean.getLabelPlaceArea(), "1000") && holder.tvmember.getVisibility() == VISIBLE)) {
                            holder.goodsLable.setLable(labelListBean.getLabelPath(), labelListBean.getLabelPlaceArea());
                        }
                    }


                }

            } else {
                holder.goodsLable.setVisibility(GONE);

            }

            // A non-empty pgPrice selects the pgPrice pricing branch, the "2" goods type and the
            // buy button below.
            boolean isPgGoods = false;
            if (!TextUtils.isEmpty(recomGoodsBeanNow.getPgPrice())) {
                isPgGoods = true;
            }
            // True only when presale is exactly "1"; together with isNew it decides whether the
            // buy button replaces the cart icon.
            boolean isYushou = TextUtils.equals("1", recomGoodsBeanNow.getPresale());


            //营销
            boolean isArgonOrGby = TextUtils.equals("3-1", recomGoodsBeanNow.getPriceType());
            boolean isManjian = TextUtils.equals("1", recomGoodsBeanNow.getIsMarketingGoods());
            // The tag row is rebuilt from scratch on every bind, and its child count afterwards
            // drives the title's line mode.
            holder.llsaletype.removeAllViews();
            if (recomGoodsBeanNow.getMlistTag() != null && !recomGoodsBeanNow.getMlistTag().isEmpty()) {
                for (TagListBean tagListBean : recomGoodsBeanNow.getMlistTag()
                        ) {
                    // An empty tag description stops the whole loop, so later tags are dropped
                    // even if they have text. This check also guarantees getTagDesc is non-null
                    // for the split in the "05" branch.
                    if (TextUtils.isEmpty(tagListBean.getTagDesc())) {
                        break;
                    }
                    // Types "01" and "04" share one plain text view with no left margin; "01" gets
                    // the orange style and "04" the grey one.
                    if (TextUtils.equals("01", tagListBean.getTagType()) || TextUtils.equals("04", tagListBean.getTagType())) {
                        TextView tvsalelabel = new TextView(context);
                        tvsalelabel.setText(tagListBean.getTagDesc());
                        tvsalelabel.setGravity(Gravity.CENTER);

                        tvsalelabel.setPadding((int) context.getResources().getDimension(R.dimen.public_space_10px), 0, (int) context.getResources().getDimension(R.dimen.public_space_10px), (int) context.getResources().getDimension(R.dimen.public_space_2px));
                        // setTextSize(float) takes scaled pixels, so 9 here means 9sp, not a
                        // dimension resource.
                        tvsalelabel.setTextSize(9);
                        if (TextUtils.equals("01", tagListBean.getTagType())) {
                            tvsalelabel.setTextColor(context.getResources().getColor(R.color.detail_color_FF7700));
                            tvsalelabel.setBackgroundResource(R.drawable.bg_tag_ff7700);
                        } else {


                            tvsalelabel.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                            tvsalelabel.setBackgroundResource(R.drawable.bg_tag_huise);
                        }
                        holder.llsaletype.addView(tvsalelabel);


                        // getLayoutParams is only non-null after addView, which assigns
                        // LinearLayout default params to a child added without any. The cast and
                        // setMargins must therefore follow addView.
                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) tvsalelabel.getLayoutParams();
                        linearParams1.setMargins(0, 0, 0, 0);

                        tvsalelabel.setLayoutParams(linearParams1);
                    } else if (TextUtils.equals("05", tagListBean.getTagType())) {
                        // Type "05" is split on commas into a left and a right piece: "A,B" shows
                        // A on the left and B on the right. With no comma, the right view is still
                        // added but stays empty, and any pieces after the second are ignored.
                        String[] sales = tagListBean.getTagDesc().split(",");
                        TextView tvsalelabel = new TextView(context);

                        if (sales != null && sales.length > 0) {
                            tvsalelabel.setText(sales[0]);
                        }
                        tvsalelabel.setGravity(Gravity.CENTER);
                        tvsalelabel.setTextColor(context.getResources().getColor(R.color.detail_color_FF5500));
                        tvsalelabel.setPadding((int) context.getResources().getDimension(R.dimen.public_space_10px), 0, (int) context.getResources().getDimension(R.dimen.public_space_10px), (int) context.getResources().getDimension(R.dimen.public_space_2px));
                        tvsalelabel.setTextSize(9);
                        tvsalelabel.setBackgroundResource(R.drawable.bg_tag_orange_left);
                        holder.llsaletype.addView(tvsalelabel);

                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) tvsalelabel.getLayoutParams();
                        linearParams1.setMargins((int) context.getResources().getDimension(R.dimen.public_space_5px), 0, 0, 0);

                        tvsalelabel.setLayoutParams(linearParams1);

                        // The right piece keeps default layout params, so it gets no margin next
                        // to the left piece; being single-line with end ellipsis, a long text is
                        // cut at its end.
                        TextView tvsalelabel2 = new TextView(context);
                        if (sales != null && sales.length > 1) {
                            tvsalelabel2.setText(sales[1]);
                        }
                        tvsalelabel2.setGravity(Gravity.CENTER);
                        tvsalelabel2.setTextColor(context.getResources().getColor(R.color.white));

                        tvsalelabel2.setPadding((int) context.getResources().getDimension(R.dimen.public_space_10px), 0, (int) context.getResources().getDimension(R.dimen.public_space_10px), (int) context.getResources().getDimension(R.dimen.public_space_2px));
                        tvsalelabel2.setTextSize(9);
                        tvsalelabel2.setSingleLine(true);
                        tvsalelabel2.setEllipsize(TextUtils.TruncateAt.END);

                        tvsalelabel2.setBackgroundResource(R.drawable.bg_tag_orange_right);
                        holder.llsaletype.addView(tvsalelabel2);
                    } else {
                        // Every other tag type becomes one orange single-line tag with the same
                        // 5-unit left margin as the "05" pair.
                        TextView tvsalelabel = new TextView(context);
                        tvsalelabel.setText(tagListBean.getTagDesc());
                        tvsalelabel.setGravity(Gravity.CENTER);
                        tvsalelabel.setTextColor(context.getResources().getColor(R.color.detail_color_FF5500));
                        tvsalelabel.setPadding((int) context.getResources().getDimension(R.dimen.public_space_10px), 0, (int) context.getResources().getDimension(R.dimen.public_space_10px), (int) context.getResources().getDimension(R.dimen.public_space_2px));
                        tvsalelabel.setTextSize(9);
                        tvsalelabel.setSingleLine(true);
                        tvsalelabel.setEllipsize(TextUtils.TruncateAt.END);
                        tvsalelabel.setBackgroundResource(R.drawable.bg_tag_orange);
                        holder.llsaletype.addView(tvsalelabel);
                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) tvsalelabel.getLayoutParams();
                        linearParams1.setMargins((int) context.getResources().getDimension(R.dimen.public_space_5px), 0, 0, 0);

                        tvsalelabel.setLayoutParams(linearParams1);
                    }

                }

            }

            // 没有营销标签时标题最多两行，否则单行
            if (holder.llsaletype.getChildCount() == 0) {
                holder.tvtitle.setSingleLine(false);
                holder.tvtitle.setMaxLines(2);
                holder.tvtitle.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                // Both branches set the line mode explicitly because a recycled holder may arrive
                // in either state; setSingleLine(false) in the other branch undoes this call.
                holder.tvtitle.setSingleLine();
            }


            //价格
            if (TextUtils.isEmpty(recomGoodsBeanNow.getVipPrice())) {
                // Without a VIP price, the previous price is shown grey and struck through.
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, and
                // the text starts empty so each case below only fills it when it has a value.
                holder.ivpricetype.setVisibility(GONE);

                holder.tvpricepre.setTextColor(getResources().getColor(R.color.pub_color_999999));
                holder.tvpricepre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.tvpricepre.setText("");

                if (isPgGoods) {

                    // With a pgPrice, the main price is pgPrice. The struck price is snPrice for
                    // goodType "qwc" and commonPrice otherwise, and it is left empty when that
                    // value is missing.
                    holder.tvpricemain.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getPgPrice())));
                    holder.tvpricepre.setText("");
                    if (TextUtils.equals("qwc", recomGoodsBeanNow.getGoodType())) {

                        if (!TextUtils.isEmpty(recomGoodsBeanNow.getSnPrice())) {
                            holder.tvpricepre.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getSnPrice())));
                        }

                    } else {

                        if (!TextUtils.isEmpty(recomGoodsBeanNow.getCommonPrice())) {
                            holder.tvpricepre.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getCommonPrice())));
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(recomGoodsBeanNow.getPrice())) {
                        // The " 起" suffix is appended inside the formatted string when isSpec is
                        // "1"; an empty price leaves the main text empty.
                        holder.tvpricemain.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getPrice()) + (TextUtils.equals("1", recomGoodsBeanNow.getIsSpec()) ? " 起" : "")));
                    } else {
                        holder.tvpricemain.setText("");
                    }

                    // The first test is equivalent to priceType not being "1". The struck price
                    // then keeps commonPrice only when the sale price is lower: price "89" with
                    // commonPrice "99" shows 99, while "99" and "99" clears it again.
                    if ((TextUtils.isEmpty(recomGoodsBeanNow.getPriceType()) || !TextUtils.equals("1", recomGoodsBeanNow.getPriceType())) && !TextUtils.isEmpty(recomGoodsBeanNow.getCommonPrice())) {
                        holder.tvpricepre.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getCommonPrice())));
                        if (PriceUtils.toDouble(recomGoodsBeanNow.getPrice()) >= PriceUtils.toDouble(recomGoodsBeanNow.getCommonPrice())) {
                            holder.tvpricepre.setText("");
                        }
                    } else {

                        holder.tvpricepre.setText("");
                    }


                }
                // Applied after both sub-branches, so it also replaces the main-price colour left
                // by a recycled VIP row.
                holder.tvpricemain.setTextColor(getResources().getColor(R.color.detail_color_FF5500));

            } else {

                // With a VIP price, the type icon shows, commonPrice appears unstruck in orange,
                // and vipPrice becomes the main price in its own colour. Only the strike-through
                // bit is cleared here, so any other paint flags are kept.
                holder.ivpricetype.setVisibility(VISIBLE);
                holder.tvpricepre.getPaint().setFlags(holder.tvpricepre.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvpricepre.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getCommonPrice())));
                holder.tvpricepre.setTextColor(getResources().getColor(R.color.detail_color_FF5500));
                holder.tvpricemain.setText(String.format(mContext.getResources().getString(R.string.detail_price_with_unit), PriceUtils.formatPrice(recomGoodsBeanNow.getVipPrice())));
                holder.tvpricemain.setTextColor(getResources().getColor(R.color.detail_color_F2AA00));
            }


            // Both action controls start hidden, and at most one of them is made visible below.
            holder.ivgoshop.setVisibility(GONE);
            holder.btnBuy.setVisibility(GONE);
            // Goods type for onItemClick: "2" when pgPrice is set, else "3" when goodType is
            // "zxc", else "0"; pgPrice wins when both hold.
            String goodtype = "0";
            if (isPgGoods) {
                goodtype = "2";
            } else if (TextUtils.equals("zxc", recomGoodsBeanNow.getGoodType())) {
                goodtype = "3";
            }
            final String finalGoodsType = goodtype;

            // The buy button replaces the cart icon for pgPrice goods, and for presale goods once
            // setNew(false) has been called; its text differs between those two cases.
            if (isPgGoods || (isYushou && !isNew)) {

                holder.btnBuy.setVisibility(VISIBLE);
                if (isPgGoods) {

                    holder.btnBuy.setText(mContext.getResources().getString(R.string.recommond_gopg));
                } else {
                    holder.btnBuy.setText(mContext.getResources().getString(R.string.recommond_gobuy));
                }

                holder.btnBuy.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24797, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mDoSomethingListener != null) {
                            // Reported with modid plus position + 13 and the same label as the
                            // cart icon, so position 0 reports modid_13. position is the value
                            // captured when this row was bound.
                            StatisticsUtils.clickStatistics(modid + "_" + (position + 13), poid, "加购" + (position + 1), goodCode, storeCode, merchantCode, "");
                            mDoSomethingListener.onItemClick(recomGoodsBeanNow.getGoodsCode(), recomGoodsBeanNow.getGoodsStoreCode(), recomGoodsBeanNow.getGoodsMerchantCode(), finalGoodsType);


                        }
                    }
                });


            } else {

                // Reduces to this: the cart icon is hidden only when memberDown is false,
                // homeMemBuy is "0" and arriveHomeMemberFlag is not "1".
                if (memberDown || !TextUtils.equals("0", recomGoodsBeanNow.getHomeMemBuy()) || (TextUtils.equals("0", recomGoodsBeanNow.getHomeMemBuy()) && TextUtils.equals("1", recomGoodsBeanNow.getArriveHomeMemberFlag()))) {

                    holder.ivgoshop.setVisibility(VISIBLE);
                    holder.ivgoshop.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24798, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (mDoSomethingListener != null) {

                                StatisticsUtils.clickStatistics(modid + "_" + (position + 13), poid, "加购" + (position + 1), goodCode, storeCode, merchantCode, "");
                                // When isFromTuan is set, the tap opens the goods through
                                // onItemClick instead of adding to the cart; the statistics call
                                // above still runs first.
                                if (isFromTuan) {
                                    mDoSomethingListener.onItemClick(recomGoodsBeanNow.getGoodsCode(), recomGoodsBeanNow.getGoodsStoreCode(), recomGoodsBeanNow.getGoodsMerchantCode(), finalGoodsType);

                                    return;
                                }
                                // A new GoodsDataBean is filled from the entry on each tap;
                                // startupQuantity maps to minBuyNum and price maps to the sale
                                // price.
                                GoodsDataBean goodsDataBean = new GoodsDataBean();
                                goodsDataBean.setGoodsCode(recomGoodsBeanNow.getGoodsCode());
                                goodsDataBean.setStoreCode(recomGoodsBeanNow.getGoodsStoreCode());
                                goodsDataBean.setMerchantCode(recomGoodsBeanNow.getGoodsMerchantCode());
                                goodsDataBean.setIsMarketingGoods(recomGoodsBeanNow.getIsMarketingGoods());
                                goodsDataBean.setMinBuyNum(recomGoodsBeanNow.getStartupQuantity());
                                goodsDataBean.setGoodsCommonPrice(recomGoodsBeanNow.getCommonPrice());
                                goodsDataBean.setGoodsImgUrl(recomGoodsBeanNow.getPictureUrl());
                                goodsDataBean.setGoodsSalePrice(recomGoodsBeanNow.getPrice());
                                goodsDataBean.setPresale(recomGoodsBeanNow.getPresale());

                                // The cell's image view is passed as the point argument, and
                                // isSpec "1" becomes true.
                                mDoSomethingListener.onAddShopCar(holder.goodimage, goodsDataBean, TextUtils.equals("1", recomGoodsBeanNow.getIsSpec()));


                            }
                        }
                    });


                }

            }


            //item的点击 onclick
            holder.itemview.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24799, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mDoSomethingListener != null) {

                        // Cell taps use position + 1 for both the id suffix and the label, so
                        // position 0 reports modid_1, distinct from the +13 offset used by the
                        // action controls.
                        StatisticsUtils.clickStatistics(modid + "_" + (position + 1), poid, "坑位" + (position + 1), goodCode, storeCode, merchantCode, "");
                        mDoSomethingListener.onItemClick(recomGoodsBeanNow.getGoodsCode(), recomGoodsBeanNow.getGoodsStoreCode(), recomGoodsBeanNow.getGoodsMerchantCode(), finalGoodsType);


                    }
                }
            });

        }

        @Override
        public int getItemCount() {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24796, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list yields zero rows, so initData with a null list shows an empty grid and
            // onBindViewHolder is never reached.
            return mList == null ? 0 : mList.size();
        }
    }
}
