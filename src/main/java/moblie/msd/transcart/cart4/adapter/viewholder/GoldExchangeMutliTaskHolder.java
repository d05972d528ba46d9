/*
 * Shows a grid of gold-exchange tasks in the payment-success list. updateHolder sets the optional
 * title. When the order detail carries at least one activity, it builds a new MutliGoldTaskAdapter
 * on a vertical GridLayoutManager. It then hands that adapter the activity list, the presenter,
 * and the waiting and received texts.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;

import moblie.msd.transcart.cart4.adapter.MutliGoldTaskAdapter;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.model.bean.response.ZeroBuyTaskQueryResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

public class GoldExchangeMutliTaskHolder extends RecyclerView.ViewHolder {

    private RecyclerView rvGoldMultiTask;
    private TextView tvZeroBuyTitle;
    private MutliGoldTaskAdapter mutliGoldTaskAdapter;

    public GoldExchangeMutliTaskHolder(View itemView) {
        super(itemView);
        tvZeroBuyTitle = itemView.findViewById(R.id.tv_zero_buy_title);
        rvGoldMultiTask = itemView.findViewById(R.id.rv_gold_multi_task);
    }


    public void updateHolder(PaySuccessResponse.OrderPayDetailVo orderPayDetailVo, Activity activity,
                             PaySuccessPresenter mPresenter, Context mContext) {
        if(orderPayDetailVo == null) return;
        // An empty title keeps the text already shown rather than clearing it.
        if (!TextUtils.isEmpty(orderPayDetailVo.getZeroBuyTitle())) {
            tvZeroBuyTitle.setText(orderPayDetailVo.getZeroBuyTitle());
        }
        ArrayList<ZeroBuyTaskQueryResponse.ActivityList> activityLists = orderPayDetailVo.getActivityLists();
        // With no activities, the grid keeps whatever adapter and layout an earlier bind set, and
        // nothing is rebuilt.
        if (activityLists == null || activityLists.size() <= 0) return;
        // Columns are capped at three: two activities give two columns, and five give three
        // columns over two rows.
        int spanCount = activityLists.size() > 3 ? 3 : activityLists.size();
        // A new adapter is created on every bind, so rebinding replaces the previous adapter
        // instead of updating it.
        mutliGoldTaskAdapter = new MutliGoldTaskAdapter(mContext, activity);
        GridLayoutManager goldTaskGridLayoutManager = new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        rvGoldMultiTask.setLayoutManager(goldTaskGridLayoutManager);
        rvGoldMultiTask.setAdapter(mutliGoldTaskAdapter);
        mutliGoldTaskAdapter.setData(activityLists, mPresenter, orderPayDetailVo.getWaitGetTxt(), orderPayDetailVo.getHaveGetTxt());
    }
}
