package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart2.interfaces.OnDeliveryListener;
import moblie.msd.transcart.cart2.interfaces.OnDeliveryPicListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * One row a parcel of the order page's central-warehouse shop: how it is delivered, its goods'
 * pictures and its arrival time. A tap on the time opens the time choice (OnDeliveryListener), a
 * tap on the pictures the goods list (OnDeliveryPicListener).
 */
public class Cart2DeliveryCenterAdapter extends BaseAdapter {
    protected final Context mContext;
    protected List<Cart2ShopInfosResponse> mData;
    protected OnDeliveryListener listener;
    private OnDeliveryPicListener mOnDeliveryPicListener;

    public Cart2DeliveryCenterAdapter() {
        mContext = SuningApplication.getInstance().getApplicationContext();
    }

    /** Stores the list; the caller refreshes. */
    public void setData(List<Cart2ShopInfosResponse> data) {
        this.mData = data;
    }

    public void setListener(OnDeliveryListener listener) {
        this.listener = listener;
    }

    public void setmOnDeliveryPicListener(OnDeliveryPicListener onDeliveryPicListener) {
        this.mOnDeliveryPicListener = onDeliveryPicListener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Cart2ShopInfosResponse getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart2_delivery, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Cart2ShopInfosResponse shopInfo = getItem(position);
        if (shopInfo == null) {
            return convertView;
        }
        if (TextUtils.isEmpty(shopInfo.getDeliveryTypeDesc())) {
            holder.deliveryName.setVisibility(View.GONE);
        } else {
            holder.deliveryName.setVisibility(View.VISIBLE);
            holder.deliveryName.setText(shopInfo.getDeliveryTypeDesc());
        }
        holder.productRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.productRecyclerView.setAdapter(createPicAdapter(shopInfo));
        Cart2ArrivalTimeInfos time = firstArrivalTime(shopInfo);
        String text = time == null ? "" : time.getSelectedArrivalTime();
        holder.deliveryTime.setText(TextUtils.isEmpty(text) ? "--" : text);
        if (time == null || TextUtils.isEmpty(time.getSelectStrategyDesc())) {
            holder.deliverySpeed.setVisibility(View.GONE);
        } else {
            holder.deliverySpeed.setVisibility(View.VISIBLE);
            holder.deliverySpeed.setText(time.getSelectStrategyDesc());
        }
        holder.timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleveryItemClick(position, shopInfo);
                }
            }
        });
        return convertView;
    }

    /** The pictures of the parcel's goods; a tap opens the goods list. */
    protected RecyclerView.Adapter createPicAdapter(Cart2ShopInfosResponse shopInfo) {
        Cart2DeliveryPicCenterAdapter adapter = new Cart2DeliveryPicCenterAdapter(mOnDeliveryPicListener, null, shopInfo);
        adapter.setData(shopInfo.getCmmdtyList());
        adapter.setType(Cart2DeliveryPicCenterAdapter.TYPE_CART2);
        return adapter;
    }

    /** The arrival times of the parcel, as its first goods carries them. */
    protected static Cart2ArrivalTimeInfos firstArrivalTime(Cart2ShopInfosResponse shopInfo) {
        List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = shopInfo.getCmmdtyList();
        if (cmmdtyList == null || cmmdtyList.isEmpty() || cmmdtyList.get(0) == null) {
            return null;
        }
        return cmmdtyList.get(0).getAvailableTime();
    }

    static class ViewHolder {
        final RecyclerView productRecyclerView;
        final TextView deliveryName;
        final TextView deliveryTime;
        final TextView deliverySpeed;
        final View timeContainer;

        ViewHolder(View itemView) {
            productRecyclerView = (RecyclerView) itemView.findViewById(R.id.picRecyclerView);
            deliveryName = (TextView) itemView.findViewById(R.id.delivery_name);
            deliveryTime = (TextView) itemView.findViewById(R.id.delivery_time);
            deliverySpeed = (TextView) itemView.findViewById(R.id.delivery_speed);
            timeContainer = itemView.findViewById(R.id.timeContainer);
        }
    }
}
