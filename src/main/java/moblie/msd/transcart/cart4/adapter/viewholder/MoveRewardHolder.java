/*
 * Makes the move-reward image a button that asks the presenter to run optWXShake when tapped.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

public class MoveRewardHolder extends RecyclerView.ViewHolder {

    ImageView ivMoveReward;

    PaySuccessPresenter mPresenter;

    public MoveRewardHolder(View itemView) {
        super(itemView);
        ivMoveReward = itemView.findViewById(R.id.include_iv_move_reward);
    }

    public void updateHolder(PaySuccessResponse.OrderPayDetailVo data, PaySuccessPresenter presenter){
        // The presenter is stored before the null checks. The click listener reads this field when
        // tapped rather than capturing the argument.
        mPresenter = presenter;
        if(presenter == null)return;
        if(data == null)return;

        ivMoveReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.optWXShake();
            }
        });

    }
}
