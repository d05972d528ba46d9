/*
 * Shows a list of gold-coin task cards, each bound to one ZeroBuyTaskQueryResponse.ActivityList.
 * Each row shows one of two layouts, chosen by its receive flag: an unclaimed card whose button
 * asks the presenter to claim the task, or a claimed card whose button routes to the task's done
 * URL. setData supplies both the rows and the PaySuccessPresenter, and binding does nothing until
 * a presenter is present. The waiting and claimed captions are shared by all rows of that kind.
 */
package moblie.msd.transcart.cart4.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import moblie.msd.transcart.cart4.model.bean.response.ZeroBuyTaskQueryResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;

/**
 * MutliGoldTaskAdapter：多个金币任务的适配器
 */
public class MutliGoldTaskAdapter extends RecyclerView.Adapter<MutliGoldTaskAdapter.MyViewHolder> {
    /**
     * Rows only accumulate here; nothing in this class removes entries.
     */
    private ArrayList<ZeroBuyTaskQueryResponse.ActivityList> mActivityLists = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity mActivity;
    private PaySuccessPresenter mPresenter;
    private String mWaitGetTxt;
    private String mHaveGetTxt;

    public MutliGoldTaskAdapter(Context context,Activity activity){
        this.mContext = context;
        this.mActivity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置数据
     * @param activityLists
     */
    public void setData(ArrayList<ZeroBuyTaskQueryResponse.ActivityList> activityLists, PaySuccessPresenter paySuccessPresenter,String waitGet, String haveGet) {
        // A null or empty list is ignored completely, so the presenter and captions are left as
        // they were.
        if (activityLists != null && !activityLists.isEmpty()) {
            this.mPresenter = paySuccessPresenter;
            // Appends rather than replaces: two calls with three items each give six rows.
            mActivityLists.addAll(activityLists);
            mWaitGetTxt = waitGet;
            mHaveGetTxt = haveGet;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_spc_gold_exchange_mutli_task_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With no presenter, or a position past the list, the holder keeps whatever content it was
        // inflated or last bound with.
        if (mPresenter == null || position >= mActivityLists.size() ){
            return;
        }

        ZeroBuyTaskQueryResponse.ActivityList activity = mActivityLists.get(position);
        if (activity == null){
            return;
        }

        final ImgTaskDTO imgTaskDTO = activity.getImgTaskDTO();
        // Rows without an image task are skipped, because every view below depends on it.
        if (imgTaskDTO == null){
            return;
        }

        // Captures the bind-time position so the click handler passes the presenter the row index
        // it was bound for.
        final int index = position;
        // Only the exact string "0" selects the unclaimed layout; any other value, including null,
        // shows the claimed layout.
        if ("0".equals(activity.getReceiveFlag())) {
            // Each branch sets both containers' visibility, so a recycled holder never shows both
            // layouts at once.
            holder.rlCanGetGold.setVisibility(View.VISIBLE);
            holder.rlHaveGetGold.setVisibility(View.GONE);
            // The image URL passes through PictureUrlUtils.withScheme before loading; unclaimed
            // rows use beforeImg, claimed rows use afterImg.
            Meteor.with(mActivity).loadImage(PictureUrlUtils.withScheme(imgTaskDTO.getBeforeImg()), holder.ivCanGetGold);
            holder.tvGetGold.setText(imgTaskDTO.getReceiveText());
            holder.tvGetGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Claiming hands the task id and row index to the presenter; this adapter does
                    // not change the row's state itself.
                    mPresenter.getZeroBuyGold(imgTaskDTO.getTaskId(),index);
                }
            });
            holder.tvCanGetGoldNum.setText(mWaitGetTxt);
        }else {
            holder.rlCanGetGold.setVisibility(View.GONE);
            holder.rlHaveGetGold.setVisibility(View.VISIBLE);
            Meteor.with(mActivity).loadImage(PictureUrlUtils.withScheme(imgTaskDTO.getAfterImg()), holder.ivHaveGetGold);
            holder.tvLookGoldDetail.setText(imgTaskDTO.getDoneText());
            holder.tvLookGoldDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is notified before routing away to the task's done URL.
                    if (mPresenter != null) {
                        mPresenter.dealSkipOrderFlagTrue();
                    }
                    ((IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation()).routePage("", imgTaskDTO.getDoneUrl());
                }
            });
            holder.tvGetGoldNum.setText(mHaveGetTxt);
        }

    }

    @Override
    public int getItemCount() {
        return mActivityLists.size();
    }

    /**
     * Caches the views of both the unclaimed and the claimed layouts, so either can be shown when
     * a holder is rebound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rlCanGetGold;
        private ImageView ivCanGetGold;
        private TextView tvCanGetGoldNum;
        private TextView tvGetGold;
        private RelativeLayout rlHaveGetGold;
        private ImageView ivHaveGetGold;
        private TextView tvLookGoldDetail;
        private TextView tvGetGoldNum;
        public MyViewHolder(View itemView) {
            super(itemView);
            rlCanGetGold = itemView.findViewById(R.id.rl_can_get_gold);
            ivCanGetGold = itemView.findViewById(R.id.iv_can_get_gold);
            tvCanGetGoldNum = itemView.findViewById(R.id.tv_can_get_gold_num);
            tvGetGold = itemView.findViewById(R.id.tv_get_gold);

            rlHaveGetGold = itemView.findViewById(R.id.rl_have_get_gold);
            ivHaveGetGold = itemView.findViewById(R.id.iv_have_get_gold);
            tvLookGoldDetail = itemView.findViewById(R.id.tv_look_gold_detail);
            tvGetGoldNum = itemView.findViewById(R.id.tv_get_gold_num);

        }
    }
}
