/*
 * Lists the goods found for a scanned barcode, one row per result, showing name, price, supplier
 * name and a thumbnail. setData replaces the rows and records the barcode, and only the first row
 * shows a header line with that code. Tapping a thumbnail opens the goods detail for that item's
 * supplier and commodity codes. setData does not call notifyDataSetChanged, so the caller must
 * refresh the list after calling it.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanGoodsModel;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.util.ArrayList;
import java.util.List;

public class SXSScanGoodsAdapter extends BaseAdapter {
    /**
     * Empty until setData supplies the scanned code.
     */
    private String barCode = "";
    private List<SXSScanGoodsModel> dataList = new ArrayList<>();
    private Context mContext;

    public SXSScanGoodsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(SXSScanCodelModel scanCodelModel, String barCode) {
        // The list is cleared first, so a null model or a null result list leaves no rows rather
        // than the previous ones.
        dataList.clear();
        if (scanCodelModel != null && scanCodelModel.getResultData() != null) {
            dataList.addAll(scanCodelModel.getResultData());
        }
        this.barCode = barCode;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final SXSScanGoodsModel model = dataList.get(i);
        ScanGoodsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ScanGoodsViewHolder();
            // Inflated with no parent, so the root's layout parameters are dropped.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scan_code_goods_list, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.goods_price);
            viewHolder.shopView = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.goods_pic);
            viewHolder.codeView = (TextView) convertView.findViewById(R.id.goods_code);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScanGoodsViewHolder) convertView.getTag();
        }
        // Only position 0 shows the barcode line, so the results sit under a single header. Other
        // rows use GONE, so the line takes no space there.
        viewHolder.codeView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        viewHolder.codeView.setText(mContext.getString(R.string.scan_code_query_result, barCode));
        viewHolder.nameView.setText(model.getCmmdtyName());
        // An empty price or the value "-1" shows the no-price text. Any other value gets a ¥
        // prefix, so "25.00" shows as "¥25.00".
        if (TextUtils.isEmpty(model.getPrice()) || "-1".equals(model.getPrice())) {
            viewHolder.priceView.setText(mContext.getResources().getString(R.string.goods_no_price));
        } else {
            viewHolder.priceView.setText("¥" + model.getPrice());
        }
        viewHolder.shopView.setText(model.getSupplierName());
        // Builds a 200 by 200 image address, loaded into the view with a default picture.
        String picUri = SNImageURIBuilder.buildImgURI(model.getImageUrl(), 200, 200);
        Meteor.with(mContext).loadImage(picUri, viewHolder.picView, R.mipmap.default_backgroud);
        // The listener is set again on each bind so it captures this row's model.
        viewHolder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentNavigator(mContext).gotoGoodsDetail(model.getSupplierCode(), model.getCmmdtyCode());
            }
        });
        return convertView;
    }


    private class ScanGoodsViewHolder {
        ImageView picView;
        TextView nameView;
        TextView priceView;
        TextView shopView;
        TextView codeView;
    }
}
