/*
 * Shows the reward amount in the payment-success list by filling one cached TextView with the
 * order detail's send amount, formatted as a price.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;

public class GetRewardHolder extends RecyclerView.ViewHolder {

    TextView tvRewardMoney;

    public GetRewardHolder(View itemView) {
        super(itemView);
        tvRewardMoney = itemView.findViewById(R.id.include_tv_reward_money);
    }

    public void updateHolder(PaySuccessResponse.OrderPayDetailVo orderPayDetailVo) {
        // A null detail leaves the text untouched, so a recycled holder keeps whatever an earlier
        // bind set.
        if (orderPayDetailVo == null) return;
        tvRewardMoney.setText(StringUtils.formatMyPrice(orderPayDetailVo.getSendAmount()));
    }

}
