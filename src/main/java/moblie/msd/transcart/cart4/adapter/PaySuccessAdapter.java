/*
 * Feeds a RecyclerView on the payment success page with a list of OrderPayDetailVo sections, each
 * drawn by a holder chosen by its view type. getItemViewType returns the type stored on each
 * section, and onCreateViewHolder maps types 0 to 4 to a layout and a holder. onBindViewHolder
 * then dispatches on the holder's class to its updateHolder, passing the section plus whichever of
 * the presenter, context and activity it needs. The adapter owns the section list and replaces its
 * contents through setData.
 */
package moblie.msd.transcart.cart4.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart4.adapter.viewholder.GetRewardHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.GoldExchangeMutliTaskHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.GoldExchangeSingleTaskHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.H5URLHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.MoveRewardHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.PayInfoHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.PaySuccessHolder;
import moblie.msd.transcart.cart4.adapter.viewholder.ReviewOrderHolder;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

public class PaySuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData replaces this list in place, and getData returns this same list, so changes made by
     * callers show up on the next bind or count.
     */
    private List<PaySuccessResponse.OrderPayDetailVo> mConstructList = new ArrayList<PaySuccessResponse.OrderPayDetailVo>();
    private PaySuccessPresenter mPresenter;
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity mActivity;


    public PaySuccessAdapter(Context mContext, Activity activity, PaySuccessPresenter presenter) {
        this.mContext = mContext;
        this.mPresenter = presenter;
        this.mActivity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null or empty input is ignored, so the current sections stay on screen.
     */
    public void setData(List<PaySuccessResponse.OrderPayDetailVo> datas) {
        if(datas != null && !datas.isEmpty()){
            this.mConstructList.clear();
            mConstructList.addAll(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<PaySuccessResponse.OrderPayDetailVo> getData(){
        return mConstructList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types map as follows: 0 is pay success, 1 is pay info, 2 is single-task gold
        // exchange, 3 is multi-task gold exchange and 4 is an H5 URL.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.item_spc_pay_success_layout, parent, false);
            return new PaySuccessHolder(view);
        } else if (1 == viewType) {
            View view = mInflater.inflate(R.layout.item_spc_pay_info_layout, parent, false);
            return new PayInfoHolder(view);
        } else if (2 == viewType) {
            View view = mInflater.inflate(R.layout.item_spc_gold_exchange_sigle_task, parent, false);
            return new GoldExchangeSingleTaskHolder(view);
        } else if (3 == viewType) {
            View view = mInflater.inflate(R.layout.item_spc_gold_exchange_multi_task, parent, false);
            return new GoldExchangeMutliTaskHolder(view);
        } else if (4 == viewType) {
            View view = mInflater.inflate(R.layout.item_spc_h5_url_layout, parent, false);
            return new H5URLHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type, so the holder built in onCreateViewHolder
        // decides which updateHolder runs. The single-task holder also receives the adapter
        // position.
        if (holder instanceof PaySuccessHolder) {
            ((PaySuccessHolder) holder).updateHolder(mConstructList.get(position), mPresenter);
        } else if (holder instanceof PayInfoHolder) {
            ((PayInfoHolder) holder).updateHolder(mConstructList.get(position), mPresenter, mContext);
        } else if (holder instanceof ReviewOrderHolder) {

        } else if (holder instanceof MoveRewardHolder) {
            ((MoveRewardHolder) holder).updateHolder(mConstructList.get(position), mPresenter);
        } else if (holder instanceof GetRewardHolder) {
            ((GetRewardHolder) holder).updateHolder(mConstructList.get(position));
        } else if (holder instanceof H5URLHolder) {
            ((H5URLHolder) holder).updateHolder(mConstructList.get(position), mContext,mPresenter);
        } else if (holder instanceof GoldExchangeSingleTaskHolder) {
            ((GoldExchangeSingleTaskHolder) holder).updateHolder(mConstructList.get(position), mActivity,mPresenter,position);
        } else if (holder instanceof GoldExchangeMutliTaskHolder) {
            ((GoldExchangeMutliTaskHolder) holder).updateHolder(mConstructList.get(position), mActivity,mPresenter,mContext);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each section's own data, so every section's viewType must be one of
        // the values onCreateViewHolder handles.
        return mConstructList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mConstructList.size();
    }
}
