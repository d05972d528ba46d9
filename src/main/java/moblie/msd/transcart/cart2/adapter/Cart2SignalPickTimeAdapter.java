package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.interfaces.OnDeliveryListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2MainCmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.utils.StringUtils;

/**
 * The goods of a single presale shop on the order page, each with its picture, name, count and
 * the pick-up (or arrival) time chosen for it. A tap on a time opens the time choice for the shop.
 */
public class Cart2SignalPickTimeAdapter extends BaseAdapter {
    private final Context mContext;
    private final String mSource;
    private final List<Cart2CmmdtyInfoItemsResponse> mDataSource = new ArrayList<>();
    private Cart2ShopInfosResponse mShopInfo;
    private OnDeliveryListener mListener;

    /**
     * @param source where the order page was opened from
     */
    public Cart2SignalPickTimeAdapter(Context context, String source) {
        this.mContext = context;
        this.mSource = source;
    }

    /** The shop the goods belong to, handed to the listener on a tap. */
    public void initShopInfo(Cart2ShopInfosResponse shopInfo) {
        this.mShopInfo = shopInfo;
        notifyDataSetChanged();
    }

    public void setDataSource(List<Cart2CmmdtyInfoItemsResponse> dataSource) {
        mDataSource.clear();
        if (dataSource != null) {
            mDataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnDeliveryListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Cart2CmmdtyInfoItemsResponse getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart2_signal_pick_time, parent, false);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_cmmdty_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_cmmdty_num);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_cmmdty_price);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_pick_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Cart2CmmdtyInfoItemsResponse item = getItem(position);
        Cart2MainCmmdtyHeadInfoResponse main = item == null ? null : item.getSettleCartDisplayMainCommodityInfoHeader();
        if (main != null) {
            holder.tvName.setText(main.getCmmdtyName());
            holder.tvNum.setText(mContext.getString(R.string.spc_quatity, main.getCmmdtyQty()));
            holder.tvPrice.setText(mContext.getString(R.string.spc_price_flag, StringUtils.formatPrice1(main.getSalesPrice())));
            if (!TextUtils.isEmpty(main.getPicUrl())) {
                Meteor.with(mContext).loadImage(main.getPicUrl(), holder.ivPic);
            } else {
                holder.ivPic.setImageDrawable(null);
            }
        } else {
            holder.tvName.setText("");
            holder.tvNum.setText("");
            holder.tvPrice.setText("");
            holder.ivPic.setImageDrawable(null);
        }
        Cart2ArrivalTimeInfos time = item == null ? null : item.getAvailableTime();
        String timeText = time == null ? "" : time.getSelectedArrivalTime();
        holder.tvTime.setText(TextUtils.isEmpty(timeText) ? "--" : timeText);
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mShopInfo != null) {
                    mListener.onDeleveryItemClick(0, mShopInfo);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvNum;
        TextView tvPrice;
        TextView tvTime;
    }
}
