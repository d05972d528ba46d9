/*
 * Shows one gold-exchange task, taken from the first entry of the order detail's activity list, in
 * one of two panels toggled together so only one is visible. When the receive flag is "0", the
 * can-get panel shows the before image, the receive text and the waiting text, and its button asks
 * the presenter to claim the gold. Any other flag shows the received panel with the after image,
 * the done text and the received text, and its link routes to the task's done URL through the page
 * router.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;

import moblie.msd.transcart.cart4.model.bean.response.ImgTaskDTO;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.model.bean.response.ZeroBuyTaskQueryResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

public class GoldExchangeSingleTaskHolder extends RecyclerView.ViewHolder {

    /**
     * Panel shown only while the receive flag is "0".
     */
    RelativeLayout rlCanGetGold;

    /**
     * Panel shown for every other receive flag value.
     */
    RelativeLayout rlHaveGetGold;

    TextView tvCanGetGoldNum;

    TextView tvGetGoldNum;

    ImageView ivCanGetGold;
    ImageView ivHaveGetGold;
    TextView tvGetGold;
    TextView tvLookGoldDetail;
    private TextView tvZeroBuyTitle;

    public GoldExchangeSingleTaskHolder(View itemView) {
        super(itemView);
        tvZeroBuyTitle = itemView.findViewById(R.id.tv_zero_buy_title);
        rlCanGetGold = itemView.findViewById(R.id.rl_can_get_gold);
        tvCanGetGoldNum = itemView.findViewById(R.id.tv_can_get_gold_num);
        ivCanGetGold = itemView.findViewById(R.id.iv_can_get_gold);
        tvGetGold = itemView.findViewById(R.id.tv_get_gold);

        rlHaveGetGold = itemView.findViewById(R.id.rl_have_get_gold);
        ivHaveGetGold = itemView.findViewById(R.id.iv_have_get_gold);
        tvLookGoldDetail = itemView.findViewById(R.id.tv_look_gold_detail);
        tvGetGoldNum = itemView.findViewById(R.id.tv_get_gold_num);
    }

    public void updateHolder(PaySuccessResponse.OrderPayDetailVo orderPayDetailVo, Activity activity,
                             PaySuccessPresenter mPresenter, int index) {
        if(orderPayDetailVo == null) return;
        if (!TextUtils.isEmpty(orderPayDetailVo.getZeroBuyTitle())) {
            tvZeroBuyTitle.setText(orderPayDetailVo.getZeroBuyTitle());
        }
        ArrayList<ZeroBuyTaskQueryResponse.ActivityList> activityLists = orderPayDetailVo.getActivityLists();
        if (activityLists == null || activityLists.size() <= 0) return;
        // Only the first activity is shown; any further entries in the list are ignored by this
        // holder.
        final ZeroBuyTaskQueryResponse.ActivityList activityList = activityLists.get(0);
        final ImgTaskDTO imgTaskDTO = activityList.getImgTaskDTO();
        // Without an image task neither panel is touched, so visibility stays as the layout or an
        // earlier bind left it.
        if(imgTaskDTO == null) return;
        // The flag is compared as the string "0", so a null flag or any other value falls to the
        // received branch.
        if ("0".equals(activityList.getReceiveFlag())) {
            rlCanGetGold.setVisibility(View.VISIBLE);
            rlHaveGetGold.setVisibility(View.GONE);
            Meteor.with(activity).loadImage(PictureUrlUtils.withScheme(imgTaskDTO.getBeforeImg()), ivCanGetGold);
            tvGetGold.setText(imgTaskDTO.getReceiveText());
            tvGetGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        // The claim goes through the presenter with the task id. The holder does
                        // not switch panels itself, so the received state appears only after a
                        // later bind.
                        mPresenter.getZeroBuyGold(imgTaskDTO.getTaskId(), 0);
                    }
                }
            });
            tvCanGetGoldNum.setText(orderPayDetailVo.getWaitGetTxt());
        } else {
            rlCanGetGold.setVisibility(View.GONE);
            rlHaveGetGold.setVisibility(View.VISIBLE);
            Meteor.with(activity).loadImage(PictureUrlUtils.withScheme(imgTaskDTO.getAfterImg()), ivHaveGetGold);
            tvLookGoldDetail.setText(imgTaskDTO.getDoneText());
            tvLookGoldDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPresenter != null){
                        // The presenter is notified before the page router navigates, the same
                        // order the picture holder uses on click.
                        mPresenter.dealSkipOrderFlagTrue();
                    }
                    // The router is looked up through ARouter by path on each click and cast to
                    // IPageRouter; the done URL is passed unchanged.
                    IPageRouter externalRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
                    externalRouter.routePage("", imgTaskDTO.getDoneUrl());
                }
            });
            tvGetGoldNum.setText(orderPayDetailVo.getHaveGetTxt());
        }

    }
}
