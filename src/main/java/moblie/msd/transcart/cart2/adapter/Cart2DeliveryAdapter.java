/*
 * Binds a list of shop delivery groups into the rows of a vlayout DelegateAdapter, one row per
 * Cart2ShopInfosResponse in the list given to setData. Each bind runs the row through four display
 * steps and then wires the click handlers. The steps are a horizontal thumbnail strip built from a
 * nested Cart2DeliveryPicAdapter, the delivery type label, the arrival time and the strategy text.
 * A null list or null entry runs the same four steps with null instead. The time and strategy
 * steps read only the first commodity's availableTime. Clicks go to the two listeners set through
 * setListener and setmOnDeliveryPicListener, which are read at click time, so they may be set
 * before or after binding.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.transcart.R;

import java.util.Collections;
import java.util.List;

import moblie.msd.transcart.cart2.interfaces.OnDeliveryListener;
import moblie.msd.transcart.cart2.interfaces.OnDeliveryPicListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SelectPoints;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SelectTimes;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * Each method first calls PatchProxy.proxy with its own fixed id; when the result is supported,
 * the method returns that result, or just returns, and skips its own body.
 */
public class Cart2DeliveryAdapter extends DelegateAdapter.Adapter<Cart2DeliveryAdapter.ViewHolder> {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in the class, including
     * those in the click handlers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference as given to setData, not copied; getItemCount and onBindViewHolder read it
     * directly on each call.
     */
    private List<Cart2ShopInfosResponse> mData;
    private LinearLayoutHelper helper;
    /**
     * Application context taken once per instance; it supplies the dimension, the inflater and the
     * nested layout managers, so no Activity is held here.
     */
    private Context mContext = SuningApplication.getInstance().getApplicationContext();
    private OnDeliveryListener listener;
    private OnDeliveryPicListener mOnDeliveryPicListener;

    public Cart2DeliveryAdapter() {
        // getDimension returns a float, and the cast drops any fraction; the same value becomes
        // the gap given to LinearLayoutHelper and all four margins of the block.
        int space = (int) mContext.getResources().getDimension(R.dimen.public_space_24px);
        helper = new LinearLayoutHelper(space);
        helper.setMargin(space, space, space, space);
    }

    public void setData(List<Cart2ShopInfosResponse> mData) {
        this.mData = mData;
    }

    public void setListener(OnDeliveryListener listener) {
        this.listener = listener;
    }

    public void setmOnDeliveryPicListener(OnDeliveryPicListener listener) {
        this.mOnDeliveryPicListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the single helper built in the constructor, so its spacing applies to the whole
        // block of rows.
        return helper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86224, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflating with the parent but attachToRoot false applies the item's XML layout params
        // without adding the view; RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart2_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 86225, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mData == null) {
            showDefault(holder);
            return;
        }

        // position is below getItemCount, which is mData.size() here, so get stays in range while
        // the list is unchanged between count and bind.
        final Cart2ShopInfosResponse response = mData.get(position);
        if (response == null) {
            showDefault(holder);
            return;
        }
        // The four display steps run in this order, then initClick captures this position and
        // response for the click handlers.
        showCmmdtyPic(holder, response);
        showDeliveryType(holder, response);

        showDeliveryTime(holder, response);
        showDeliverySpeed(holder, response);
        initClick(holder, position, response);
    }

    /**
     * With a null response, showCmmdtyPic sets nothing and the type label is hidden. The time
     * view shows "--" and the speed view is hidden.
     */
    private void showDefault(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 86226, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        showCmmdtyPic(holder, null);
        showDeliveryType(holder, null);
        showDeliveryTime(holder, null);
        showDeliverySpeed(holder, null);
    }

    private void showCmmdtyPic(final ViewHolder holder, final Cart2ShopInfosResponse response) {
        // The inner list is rebuilt on every bind, so a recycled holder shows the current shop's
        // thumbnails.
        if (PatchProxy.proxy(new Object[]{holder, response}, this, changeQuickRedirect, false, 86227, new Class[]{ViewHolder.class, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response != null && response.getCmmdtyList() != null) {
            // A new layout manager, DelegateAdapter and pic adapter are made on each bind;
            // setType(TYPE_CART2) makes the pic adapter count and draw from the commodity list
            // just passed in.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext, VirtualLayoutManager.HORIZONTAL);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

            final Cart2DeliveryPicAdapter adapter = new Cart2DeliveryPicAdapter();
            adapter.setData(response.getCmmdtyList());
            adapter.setType(Cart2DeliveryPicAdapter.TYPE_CART2);
            delegateAdapter.addAdapter(adapter);
            holder.productRecyclerView.setLayoutManager(layoutManager);
            holder.productRecyclerView.setAdapter(delegateAdapter);
        }
    }

    /**
     * set the delivery type
     */
    private void showDeliveryType(ViewHolder holder, Cart2ShopInfosResponse response) {
        if (PatchProxy.proxy(new Object[]{holder, response}, this, changeQuickRedirect, false, 86228, new Class[]{ViewHolder.class, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response or an empty description hides the label with GONE, so it takes no space
        // in the row.
        if (response != null && !TextUtils.isEmpty(response.getDeliveryTypeDesc())) {
            holder.deliveryName.setVisibility(View.VISIBLE);
            holder.deliveryName.setText(response.getDeliveryTypeDesc());
        } else {
            holder.deliveryName.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the arrival-time text from the first commodity's availableTime: a formatted date and
     * time point when one matches selectedArrivalRealTime, else selectedArrivalTime, else "--".
     * Any null from response down to availableTime stops early with "--".
     */
    private void showDeliveryTime(ViewHolder holder, Cart2ShopInfosResponse response) {
        if (PatchProxy.proxy(new Object[]{holder, response}, this, changeQuickRedirect, false, 86229, new Class[]{ViewHolder.class, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            holder.deliveryTime.setText("--");
            return;
        }
        List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = response.getCmmdtyList();

        if (cmmdtyList == null || cmmdtyList.isEmpty()) {
            holder.deliveryTime.setText("--");
            return;
        }
        Cart2CmmdtyInfoItemsResponse cmmdtyInfo = cmmdtyList.get(0);

        if (cmmdtyInfo == null) {
            holder.deliveryTime.setText("--");
            return;
        }

        Cart2ArrivalTimeInfos availableTime = cmmdtyInfo.getAvailableTime();

        if (availableTime == null) {
            holder.deliveryTime.setText("--");
            return;
        }

        // defaultTime is the fallback text, and firstTime is the key matched against each point's
        // getRealTime below.
        String defaultTime = availableTime.getSelectedArrivalTime();
        String firstTime = availableTime.getSelectedArrivalRealTime();

        // Visibility is set only on this path; the "--" returns above leave it as it was.
        holder.deliveryTime.setVisibility(View.VISIBLE);

        String time = "";
        List<Cart2SelectTimes> times = availableTime.getDatePoints();
        if (times == null) {
            times = Collections.emptyList();
        }
        // A null getDatePoints is treated as an empty list. Null entries inside the list are
        // skipped.
        for (Cart2SelectTimes selectTimes : times) {
            if (selectTimes == null) {
                continue;
            }
            List<Cart2SelectPoints> points = selectTimes.getTimePoints();
            String date = selectTimes.getDate();
            String weekDay = selectTimes.getWeekDay();
            if (points == null || points.isEmpty()) {
                continue;
            }

            for (Cart2SelectPoints selectPoints : points) {
                if (selectPoints == null) {
                    continue;
                }
                String realTime = selectPoints.getRealTime();
                // TextUtils.equals also counts two nulls as equal, so a null firstTime matches a
                // point with a null realTime. The break leaves only the inner loop and the outer
                // loop goes on, so a match on a later date replaces time. Example: firstTime "R"
                // matching a point of the first date builds time from that date's date, weekDay
                // and timePoint.
                if (TextUtils.equals(firstTime, realTime)) {
                    time = generateDeliveryTime(date, weekDay, selectPoints.getTimePoint());
                    break;
                }
            }

        }

        // Fallback order, for example: a match shows the built text; no match with
        // selectedArrivalTime "S" shows "S"; no match with an empty "S" shows "--".
        if (!TextUtils.isEmpty(time)) {
            holder.deliveryTime.setText(time);
        } else if (!TextUtils.isEmpty(defaultTime)) {
            holder.deliveryTime.setText(defaultTime);
        } else {
            holder.deliveryTime.setText("--");
        }
    }

    /**
     * Keeps the second and third dash-separated parts of dateFull, joined by a dash, then the
     * weekday in brackets, a space and the time point. Example: "1-2-3", "W", "T" gives "2-3(W)
     * T"; "1-2" gives "2(W) T"; an empty date gives "(W) T"; an empty weekday gives "(--) T".
     */
    private String generateDeliveryTime(String dateFull, String weekDay, String timePoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dateFull, weekDay, timePoint}, this, changeQuickRedirect, false, 86230, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(dateFull)) {
            String[] split = dateFull.split("-");
            if (split.length >= 2) {
                result.append(split[1]);
            }
            if (split.length >= 3) {
                result.append("-").append(split[2]);
            }
        }
        result.append("(");
        if (!TextUtils.isEmpty(weekDay)) {
            result.append(weekDay);
        } else {
            result.append("--");
        }
        result.append(")");
        result.append(" ");
        result.append(timePoint);
        return result.toString();
    }

    /**
     * show the delivery strategy description
     */
    private void showDeliverySpeed(ViewHolder holder, Cart2ShopInfosResponse response) {
        if (PatchProxy.proxy(new Object[]{holder, response}, this, changeQuickRedirect, false, 86231, new Class[]{ViewHolder.class, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Follows the same null chain as showDeliveryTime, but every gap hides the view with GONE
        // instead of showing "--".
        if (response == null) {
            holder.deliverySpeed.setVisibility(View.GONE);
            return;
        }

        List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = response.getCmmdtyList();

        if (cmmdtyList == null || cmmdtyList.isEmpty()) {
            holder.deliverySpeed.setVisibility(View.GONE);
            return;
        }

        Cart2CmmdtyInfoItemsResponse cmmdtyInfo = cmmdtyList.get(0);
        if (cmmdtyInfo == null) {
            holder.deliverySpeed.setVisibility(View.GONE);
            return;
        }

        Cart2ArrivalTimeInfos availableTime = cmmdtyInfo.getAvailableTime();

        if (availableTime == null) {
            holder.deliverySpeed.setVisibility(View.GONE);
            return;
        }

        // The view is shown only when getSelectStrategyDesc is non-empty, e.g. "D" shows "D" and
        // "" hides it.
        String desc = availableTime.getSelectStrategyDesc();
        if (TextUtils.isEmpty(desc)) {
            holder.deliverySpeed.setVisibility(View.GONE);
            return;
        }

        holder.deliverySpeed.setVisibility(View.VISIBLE);
        holder.deliverySpeed.setText(desc);
    }

    /**
     * set  the  click action
     */

    private void initClick(final ViewHolder holder, final int position, final Cart2ShopInfosResponse shopInfo) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), shopInfo}, this, changeQuickRedirect, false, 86232, new Class[]{ViewHolder.class, Integer.TYPE, Cart2ShopInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopInfo == null) {
            return;
        }

        // Listeners are replaced on every bind, so a recycled holder reports the position and
        // shopInfo of its latest bind; listener itself is read when clicked, not when bound.
        holder.timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86234, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onDeleveryItemClick(position, shopInfo);
                }
            }
        });

        // The container and the inner RecyclerView both call onDeleveryPicClick with no arguments,
        // so a tap on either part of the thumbnail area reaches the same callback.
        holder.llRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86235, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnDeliveryPicListener != null) {
                    mOnDeliveryPicListener.onDeleveryPicClick();
                }
            }
        });
        holder.productRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86236, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnDeliveryPicListener != null) {
                    mOnDeliveryPicListener.onDeleveryPicClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86233, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows, so no bind reads it.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Looks up each view once when the holder is created; every bind reuses these references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView productRecyclerView;
        TextView deliveryName, deliveryTime, deliverySpeed, orderStatus;
        RelativeLayout timeContainer;
        LinearLayout llRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            llRecyclerView = (LinearLayout) itemView.findViewById(R.id.ll_recyclerview_view);
            productRecyclerView = (RecyclerView) itemView.findViewById(R.id.picRecyclerView);
            deliveryName = (TextView) itemView.findViewById(R.id.delivery_name);
            deliveryTime = (TextView) itemView.findViewById(R.id.delivery_time);
            deliverySpeed = (TextView) itemView.findViewById(R.id.delivery_speed);
            orderStatus = (TextView) itemView.findViewById(R.id.order_status);
            timeContainer = (RelativeLayout) itemView.findViewById(R.id.timeContainer);
        }
    }
}
