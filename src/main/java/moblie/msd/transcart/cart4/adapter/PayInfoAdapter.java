/*
 * Lists the price lines of a paid order, one PayInfoDetail per row. The first row, or every row
 * when the presenter's jump source equals JUMP_SOURCE[0], shows the formatted price in the
 * pub_color_222222 colour. Every other row shows it with a leading minus in the
 * pub_spc_color_FF5500 colour. setData replaces the rows and sets the presenter, which binding
 * needs before it fills anything.
 */
package moblie.msd.transcart.cart4.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart4.contancts.NomalContants;
import moblie.msd.transcart.cart4.model.bean.response.PayInfoDetail;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

/**
 * PayInfoAdapter：支付信息适配器
 */
public class PayInfoAdapter extends RecyclerView.Adapter<PayInfoAdapter.MyViewHolder> {
    private List<PayInfoDetail> mConstructList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private PaySuccessPresenter mPresenter;


    public PayInfoAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * 设置数据
     */
    public void setData(List<PayInfoDetail> payInfoDetails, PaySuccessPresenter paySuccessPresenter) {
        // A null or empty list is ignored, keeping the previous rows and presenter.
        if (payInfoDetails == null || payInfoDetails.isEmpty()) return;
        mPresenter = paySuccessPresenter;
        // Clearing first makes each call replace the list instead of appending to it.
        this.mConstructList.clear();
        this.mConstructList.addAll(payInfoDetails);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_spc_pay_success_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Without a presenter the jump source cannot be read, so the row is left unbound.
        if (mPresenter == null){
            return;
        }
        PayInfoDetail payInfoDetail = mConstructList.get(position);
        if (payInfoDetail == null){
            return;
        }

        // Example: at position 2 with any other jump source the price text is "-" plus the
        // spc_price_flag string filled with StringUtils.formatMyPrice of the price; at position 0
        // it is the same string without the minus.
        if (position == 0 || NomalContants.JUMP_SOURCE[0].equals(mPresenter.getJumpSource())){
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
            holder.tvPrice.setText(mContext.getString(R.string.spc_price_flag,StringUtils.formatMyPrice(payInfoDetail.getPrice())));
        }else{
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF5500));
            StringBuffer detailBuffer = new StringBuffer().append("-").append(mContext.getString(R.string.spc_price_flag,StringUtils.formatMyPrice(payInfoDetail.getPrice())));
            holder.tvPrice.setText(detailBuffer.toString());

        }

        holder.tvName.setText(payInfoDetail.getName());

    }

    @Override
    public int getItemCount() {
        return mConstructList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvPrice;
        TextView tvName;
        View vDevider;
        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.include_tv_name);
            tvPrice = itemView.findViewById(R.id.include_tv_price);
            vDevider = itemView.findViewById(R.id.include_v_devider);
        }
    }

}
