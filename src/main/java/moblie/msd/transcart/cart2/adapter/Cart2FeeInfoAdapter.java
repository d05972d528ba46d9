package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.response.Cart2FeeInfoModel;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.utils.StringUtils;

/**
 * The fee rows of a shop on the order page: goods total, service fee, delivery fee, freight
 * insurance and promotion. The delivery fee row also shows the continued fare and, while the
 * delivery fee is discounted, the fee before the discount.
 */
public class Cart2FeeInfoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Cart2FeeInfoModel> mList = new ArrayList<>();
    private String mStoreOrgin;
    private Cart2ShopInfosResponse mShopInfo;
    private String mStoreDeliveryFare;
    private String mDiscountDeliveryFare;
    private String mSwitchTab;

    public Cart2FeeInfoAdapter(Context context) {
        this.mContext = context;
    }

    public void setmSwitchTab(String switchTab) {
        this.mSwitchTab = switchTab;
    }

    public void setData(List<Cart2FeeInfoModel> list, String storeOrgin, Cart2ShopInfosResponse shopInfo,
                        String storeDeliveryFare, String discountDeliveryFare) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        this.mStoreOrgin = storeOrgin;
        this.mShopInfo = shopInfo;
        this.mStoreDeliveryFare = storeDeliveryFare;
        this.mDiscountDeliveryFare = discountDeliveryFare;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Cart2FeeInfoModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart2_fee_info, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_fee_name);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_fee_value);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_fee_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Cart2FeeInfoModel model = getItem(position);
        holder.tvName.setText(model.getFeeName());
        String value = model.getFeeValue();
        boolean isAmount = !TextUtils.isEmpty(value) && value.matches("-?\\d+(\\.\\d+)?");
        if (model.isPromotion()) {
            holder.tvValue.setText("-" + mContext.getString(R.string.spc_price_flag, value));
        } else {
            holder.tvValue.setText(isAmount ? mContext.getString(R.string.spc_price_flag, value) : value);
        }
        holder.tvValue.setTextColor(mContext.getResources().getColor(model.isEmphasize() || model.isPromotion()
                ? R.color.pub_spc_color_FF5500 : R.color.pub_color_222222));
        String desc = model.getVipDesc();
        if (TextUtils.isEmpty(desc) && mContext.getString(R.string.spc_transport_fee).equals(model.getFeeName())) {
            if (!TextUtils.isEmpty(model.getContinuedFare())) {
                desc = model.getContinuedFare();
            } else if (StringUtils.parseDoubleByString(mDiscountDeliveryFare) > 0) {
                desc = mContext.getString(R.string.spc_price_flag, StringUtils.formatPrice1(mStoreDeliveryFare));
            }
        }
        holder.tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        holder.tvDesc.setText(desc);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvValue;
        TextView tvDesc;
    }
}
