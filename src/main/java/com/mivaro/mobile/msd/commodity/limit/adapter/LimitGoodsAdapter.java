/*
 * Binds the goods of a limited-purchase activity to list rows. Each row shows an image, a name, a
 * styled price, a sold-percentage bar and a buy button. The status from the constructor or
 * setStatus decides whether buying is offered, and setStatus redraws every row. Rows are recycled
 * through a ViewHolder kept in the view tag. Both the row and its button open the goods detail
 * page for that commodity code through IntentNavigator.
 */
package com.mivaro.mobile.msd.commodity.limit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.util.ArrayList;

/**
 * 限购商品列表
 */
public class LimitGoodsAdapter extends BaseAdapter {
    private ArrayList<HomeGoodsBaseInfo> mGoodsList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * In getView, 0 shows every row as not yet started, with the button disabled and progress
     * hidden; any other value lets the sold-out checks decide.
     */
    private int status;

    /**
     * Strings, colours and images are loaded with the application context, not the inflater's.
     */
    public LimitGoodsAdapter(LayoutInflater mLayoutInflater, ArrayList<HomeGoodsBaseInfo> goods, int status) {
        this.mContext = SuningApplication.getInstance().getApplicationContext();
        this.mLayoutInflater = mLayoutInflater;
        this.mGoodsList = goods;
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mGoodsList ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final HomeGoodsBaseInfo goods = mGoodsList.get(position);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_limit_goods_list, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.name = (TextView) convertView.findViewById(R.id.tv_cmmdty_name);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.pb_left_count);
            holder.leftCount = (TextView) convertView.findViewById(R.id.tv_left_count);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            // The price's default colours are captured once when the row is inflated, so a
            // recycled row that was greyed for "no price" can get them back.
            holder.priceColor = holder.price.getTextColors();
            holder.buy = (TextView) convertView.findViewById(R.id.tv_buy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.image.setVisibility(View.VISIBLE);
        String url = SNImageURIBuilder.buildImgURI(goods.getImageUrl(), 400, 400);
        Meteor.with(mContext).loadImage(url, holder.image, R.mipmap.default_backgroud);
        holder.name.setText(goods.getCmmdtyName());

        // Only a positive price gets the styled layout; zero, negative or unparsable prices show
        // the "no price" text in grey.
        if (StringUtil.getDoubleFromStr(goods.getPrice()) > 0) {
            String price = StringUtil.formatePrice(goods.getPrice());
            // Splits on a literal dot, so a formatted "12.50" gives "12" and "50".
            String[] arrPrice = price.split("\\.");

            // The builder starts with the R.string.renmingbi text, and the first span starts at
            // index 1, so exactly one leading character stays unsized. With a one-character
            // prefix, "12" covers indexes 1 to 3 at 34px and ".50" covers 3 to 6 at 24px.
            SpannableStringBuilder sb = new SpannableStringBuilder(new StringBuilder(mContext.getString(R.string.renmingbi)));
            if (arrPrice.length > 0) {
                sb.append(arrPrice[0]);
                sb.setSpan(new AbsoluteSizeSpan(mContext.getResources()
                                .getDimensionPixelSize(R.dimen.public_text_size_34px)), 1,
                        sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int index = sb.length();
            if (arrPrice.length > 1) {
                sb.append(".").append(arrPrice[1]);
                sb.setSpan(
                        new AbsoluteSizeSpan(mContext.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.public_text_size_24px)),
                        index, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Unless the base price is "-1", it is appended after two spaces, struck through and
            // grey, spanning only its own characters.
            if (!"-1".equals(goods.getBasePrice())) {
                sb.append("  ");
                index = sb.length();
                sb.append(String.format(
                        mContext.getString(R.string.price_value),
                        goods.getBasePrice()));
                sb.setSpan(new StrikethroughSpan(), index, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(
                        new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_BBBBBB)), index, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.price.setText(sb);
            holder.price.setTextColor(holder.priceColor);
        } else {
            holder.price.setText(mContext
                    .getString(R.string.goods_no_price));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        }

        int availableQty = StringUtil.getIntFromStr(goods.getAvailableQty());
        float goodsCount = StringUtil.getFloatFromStr(goods.getGoodsCount());
        float leftCount = StringUtil.getFloatFromStr(goods.getGoodsLeftCount());
        // Sold is total minus left. For example, total 200 and left 50 give 150 sold, so 150 / 200
        // * 100 = 75 is shown on the bar and in the text.
        float soldCount = goodsCount - leftCount;//已销量
        if (soldCount > 0 && goodsCount > 0) {
            float percent = soldCount / goodsCount * 100;
            holder.progress.setProgress(Math.round(percent));
            holder.leftCount.setText(mContext.getString(R.string.act_limit_buy_left, String.valueOf(Math.round(percent))));
        } else {
            holder.progress.setProgress(0);
            holder.leftCount.setText(mContext.getString(R.string.act_limit_buy_left, String.valueOf(0)));
        }

        // The status branch comes first. When total and left are both 0, sold 0 >= total 0 still
        // marks the row as sold out.
        if (status == 0) {
            holder.buy.setText(mContext.getString(R.string.act_limit_begin_in_a_minute));
            holder.buy.setEnabled(false);
            holder.progress.setVisibility(View.GONE);
            holder.leftCount.setVisibility(View.GONE);
        } else if (soldCount >= goodsCount) {
            holder.buy.setText(mContext.getString(R.string.act_limit_sold_out));
            holder.buy.setEnabled(false);
            holder.progress.setVisibility(View.VISIBLE);
            holder.leftCount.setVisibility(View.VISIBLE);
        } else {
            holder.buy.setText(mContext.getString(R.string.act_limit_buy_now));
            holder.buy.setEnabled(true);
            holder.progress.setVisibility(View.VISIBLE);
            holder.leftCount.setVisibility(View.VISIBLE);
        }
        // Runs after the status branch and overrides it: with no available quantity the bar reads
        // 100 and the button is disabled as sold out, even while status is 0.
        if (availableQty <= 0) {
            holder.progress.setProgress(100);
            holder.leftCount.setText(mContext.getString(R.string.act_limit_buy_left, String.valueOf(100)));
            holder.buy.setText(mContext.getString(R.string.act_limit_sold_out));
            holder.buy.setEnabled(false);
        }
        // Listeners are set again on every bind, so a recycled row always opens the goods it
        // currently shows.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator navigator = new IntentNavigator(mContext);
                navigator.gotoGoodsDetail(null, goods.getCmmdtyCode());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator navigator = new IntentNavigator(mContext);
                navigator.gotoGoodsDetail(null, goods.getCmmdtyCode());
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views and its original price colours so that a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        ProgressBar progress;
        TextView leftCount;
        TextView price;
        ColorStateList priceColor;
        TextView buy;
    }
}
