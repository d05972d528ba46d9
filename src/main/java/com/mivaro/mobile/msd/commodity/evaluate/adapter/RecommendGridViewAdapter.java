/*
 * Fills a grid of recommended products on the evaluation center page, showing image, name and
 * price per cell, and opens product detail on tap. notify() replaces the data and clearData
 * empties it. Every bind logs an exposure statistic through recommandSrc2, and every tap logs a
 * click statistic through recommandSrc before navigating. Both statistics strings join the
 * position, supplier code, trimmed product code and handwork value with underscores. The activity
 * supplies the price prefix string, the image loader context and the navigator.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价中心商品推荐gridview适配器
 */
public class RecommendGridViewAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before any data arrives. After notify it is the caller's list
     * itself, so clearData then also empties that list.
     */
    private List<Cart1Recommand> mData;
    private SuningActivity mActivity;

    public RecommendGridViewAdapter(SuningActivity activity) {
        this.mActivity = activity;
        mData = new ArrayList<>();
    }

    /**
     * Falls back to the application context when no activity was given; used here only for
     * inflating cells.
     */
    private Context getContext() {
        return mActivity != null ? mActivity : SuningApplication.getInstance();
    }

    public void notify(List<Cart1Recommand> recommands) {
        // A null argument is ignored and the current data stays.
        if (recommands != null) {
            mData = recommands;
            this.notifyDataSetChanged();
        }
    }

    public void clearData() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Cart1Recommand getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment_recomand, null, false);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.recomand_product_img);
            viewHolder.productName = (TextView) convertView.findViewById(R.id.recomand_product_name);
            viewHolder.productPrice = (TextView) convertView.findViewById(R.id.recomand_product_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Cart1Recommand recommend = getItem(position);
        viewHolder.productName.setText(recommend.getName());
        // The price is prefixed with the price flag string; without an activity the price text is
        // empty.
        viewHolder.productPrice.setText(mActivity == null ? "" : mActivity.getString(R.string.price_flag) + recommend.getPrice());
        Meteor.with(mActivity).loadImage(recommend.getUrl(), viewHolder.productImage);

        //触屏统计
        recommandSrc2(position, recommend);

        // The click handler reads the item at tap time, so it uses whatever list is current then.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //触屏统计
                recommandSrc(position, getItem(position));
                toGoodDetail(getItem(position));
            }
        });

        return convertView;
    }

    private void recommandSrc(int position, Cart1Recommand recommend) {
        String productCode = recommend.getProductCode();

        // Codes longer than nine characters drop their first nine, e.g. an 18-character code keeps
        // its last nine; shorter codes are kept whole.
        if (!TextUtils.isEmpty(productCode) && productCode.length() > 9) {
            productCode = productCode.substring(9);
        }
        StringBuilder builder = new StringBuilder();
        // For position 0 this gives beeval_none_recbeeval_1-1_p_ followed by supplier code,
        // trimmed product code and handwork; a null value is appended as the text null.
        builder.append("beeval").append("_").append("none").append("_").append("recbeeval")
                .append("_").append("1-").append(position + 1).append("_").append("p").append("_")
                .append(recommend.getSupplierCode()).append("_").append(productCode).append("_")
                .append(recommend.getHandwork());
        SuningLog.e(this, builder.toString());
        // Recorded as a click under recommendation/recvalue.
        StatisticsTools.customEvent("recommendation", "recvalue", builder.toString());
    }

    private void recommandSrc2(int position, Cart1Recommand recommend) {
        String productCode = recommend.getProductCode();

        // Same nine-character trimming as the click statistic.
        if (!TextUtils.isEmpty(productCode) && productCode.length() > 9) {
            productCode = productCode.substring(9);
        }
        StringBuilder builder = new StringBuilder();
        // Unlike the click string there are no none or p segments, e.g. position 2 gives
        // beeval_recbeeval_1-3_ followed by supplier, code and handwork.
        builder.append("beeval").append("_").append("recbeeval")
                .append("_").append("1-").append(position + 1).append("_")
                .append(recommend.getSupplierCode()).append("_").append(productCode).append("_")
                .append(recommend.getHandwork());
        SuningLog.e(this, builder.toString());
        // Recorded as an exposure under exposure/expvalue on every bind, so scrolling a cell back
        // into view records it again.
        StatisticsTools.customEvent("exposure", "expvalue", builder.toString());
    }

    /**
     * 跳转商品详情
     */
    private void toGoodDetail(Cart1Recommand recommend) {
        IntentNavigator navigator = new IntentNavigator(mActivity, false);
        // Navigation uses the full, untrimmed product code.
        navigator.gotoGoodsDetail(recommend.getSupplierCode(), recommend.getProductCode());
    }

    class ViewHolder {
        public ImageView productImage;
        public TextView productName;
        public TextView productPrice;
    }
}
