/*
 * Shows the payment-success header with the paid amount and a finish button. The amount depends on
 * the presenter's jump source: the first JUMP_SOURCE value shows the total order amount, and the
 * second shows the pay amount. In either case the amount row is hidden unless the parsed value is
 * above zero. Tapping the finish button asks the presenter to end the activity.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart4.contancts.NomalContants;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

public class PaySuccessHolder extends RecyclerView.ViewHolder {
    ImageView ivFinish;
    TextView tvPayAmount;
    private PaySuccessPresenter mPresenter;
    LinearLayout llTvPayMoney;
    public PaySuccessHolder(View itemView) {
        super(itemView);
        ivFinish = itemView.findViewById(R.id.include_iv_finish_acticity);
        tvPayAmount = itemView.findViewById(R.id.include_tv_pay_money);
        llTvPayMoney = itemView.findViewById(R.id.ll_tv_pay_money);
    }

    public void updateHolder(final PaySuccessResponse.OrderPayDetailVo data, PaySuccessPresenter mPresenter){
        this.mPresenter = mPresenter;
        if(data == null) return ;
        // Any jump source matching neither value leaves the amount row's visibility and text as
        // they were.
        if (NomalContants.JUMP_SOURCE[0].equals(mPresenter.getJumpSource())) {
            // The string is parsed only for the comparison and is displayed as given, so "0.00"
            // hides the row while "12.50" shows 12.50.
            if (PriceNumberUtils.toDoubleObject(data.getTotalOrderAmount()) > 0) {
                llTvPayMoney.setVisibility(View.VISIBLE);
                tvPayAmount.setText(data.getTotalOrderAmount());
            } else {
                llTvPayMoney.setVisibility(View.GONE);
            }

        } else if (NomalContants.JUMP_SOURCE[1].equals(mPresenter.getJumpSource())) {
            if (PriceNumberUtils.toDoubleObject(data.getPayAmount()) > 0) {
                llTvPayMoney.setVisibility(View.VISIBLE);
                tvPayAmount.setText(data.getPayAmount());
            } else {
                llTvPayMoney.setVisibility(View.GONE);
            }
        }

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Uses the presenter field stored at bind time rather than the method parameter.
               PaySuccessHolder.this.mPresenter.dealFinishActivity();
            }
        });

    }
}
