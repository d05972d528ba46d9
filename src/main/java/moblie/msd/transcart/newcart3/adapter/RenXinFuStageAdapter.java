/*
 * Shows a list of instalment plans as selectable cards and reports which one the user taps.
 * setData stores the plan list and a shared PayModeStamp. onBindViewHolder picks each plan's best
 * coupon and fills the card's text and colours from it. A tap marks that plan as best through
 * resetIsBestInstalment, then hands the plan and the stamp to RenXinFuStageChoiceListener. Every
 * method first lets PatchProxy take over the call and returns the patch's result when isSupported
 * is true.
 */
package moblie.msd.transcart.newcart3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeCouponInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstallmentPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

import java.util.ArrayList;

import moblie.msd.transcart.newcart3.adapter.listener.RenXinFuStageChoiceListener;
import moblie.msd.transcart.newcart3.constants.NewCart3Constants;
import moblie.msd.transcart.newcart3.utils.Cart3StatUtils;
import moblie.msd.transcart.newcart3.utils.NewCart3Utils;

public class RenXinFuStageAdapter extends RecyclerView.Adapter<RenXinFuStageAdapter.MyViewHolder> {

    /**
     * Hook passed to every PatchProxy.proxy call in this class, including the one in the click
     * handler.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty so getItemCount is 0 before setData; setData may replace it with null, which
     * the bind, count and reset code all check.
     */
    private ArrayList<PayModeInstalmentInfo> mInstalmentInfos = new ArrayList();
    private Context mContext;
    private LayoutInflater mInflater;

    private RenXinFuStageChoiceListener mRenXinFuStageChoiceListener;

    /**
     * Passed back unchanged with every choice; it is not used for display.
     */
    private PayModeStamp mPayModeStamp;

    public RenXinFuStageAdapter(Context context, RenXinFuStageChoiceListener listener){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRenXinFuStageChoiceListener = listener;
    }

    /**
     * Stores the caller's list itself rather than a copy, so resetIsBestInstalment later flips
     * isBestInstalment on the caller's objects; then redraws every row.
     */
    public void setData(ArrayList<PayModeInstalmentInfo> infos, PayModeStamp payModeStamp){
        if (PatchProxy.proxy(new Object[]{infos,
                payModeStamp}, this, changeQuickRedirect, false, 88935,
                new Class[]{ArrayList.class, PayModeStamp.class}, Void.TYPE).isSupported) {
            return;
        }
        mPayModeStamp = payModeStamp;
        mInstalmentInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,
                viewType}, this, changeQuickRedirect, false, 88936,
                new Class[]{ViewGroup.class, Integer.TYPE},
                MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        View v = mInflater.inflate(R.layout.layout_newcart3_item_suning_renxinfu_stage_item,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (PatchProxy.proxy(new Object[]{holder,
                position}, this, changeQuickRedirect, false, 88937,
                new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Guards against a null list or a position past its end; the recycled row then keeps its
        // old content.
        if (mInstalmentInfos == null || mInstalmentInfos.size() <= position){
            return;
        }

        final PayModeInstalmentInfo payModeInstalmentInfo = mInstalmentInfos.get(position);
        if (payModeInstalmentInfo == null){
            return;
        }

        // Takes the first non-null coupon marked isBestCoupon and skips null entries; with no
        // promotion, no coupon list or no best coupon the value stays null and the row shows the
        // plain fee.
        PayModeInstallmentPromotion instalmentPromotion = payModeInstalmentInfo.getCpayInstallmentPromotion();
        PayModeCouponInfos payModeCouponInfos = null;
        if (instalmentPromotion != null){
            ArrayList<PayModeCouponInfos> payModeCouponInfoses = instalmentPromotion.getCouponInfos();
            if(payModeCouponInfoses != null){
                for (int i = 0; i < payModeCouponInfoses.size(); i ++){
                    PayModeCouponInfos tempPayModeCouponInfos = payModeCouponInfoses.get(i);
                    if(tempPayModeCouponInfos == null){
                        continue;
                    }
                    if (tempPayModeCouponInfos.isBestCoupon()){
                        payModeCouponInfos = tempPayModeCouponInfos;
                        break;
                    }
                }
            }
        }


        // The amount comes from the best coupon when there is one, else from the plan itself (see
        // getEachWareAmount); the instalment count is turned into a string by concatenation for
        // the format.
        holder.mTVStageData.setText(String.format(mContext.getString(R.string.spc_cart3_epp_stage_data),
                NewCart3Utils.fenToYuan(getEachWareAmount(payModeCouponInfos,payModeInstalmentInfo)),"" + payModeInstalmentInfo.getInstalments()));

        // With a coupon the original fee is shown struck through beside the coupon's interest-free
        // fee; without one the origin field is hidden so a recycled row does not keep a stale
        // struck price.
        if (payModeCouponInfos != null){
            holder.tvStageOriginInterest.setVisibility(View.VISIBLE);
            holder.tvStageOriginInterest.setText(String.format(mContext.getString(R.string.spc_cart_yuan),NewCart3Utils.fenToYuan(payModeInstalmentInfo.getEachWareFee())));
            // setFlags replaces all paint flags, so anti-aliasing has to be switched back on in
            // the next line.
            holder.tvStageOriginInterest.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvStageOriginInterest.getPaint().setAntiAlias(true);


            holder.tvStageRealInterest.setText(String.format(mContext.getString(R.string.spc_cart3_epp_each_stage_interest),NewCart3Utils.fenToYuan(getEachInterest(payModeCouponInfos))));

        } else {
            holder.tvStageOriginInterest.setVisibility(View.GONE);
            holder.tvStageRealInterest.setText(String.format(mContext.getString(R.string.spc_cart3_epp_each_stage_interest),NewCart3Utils.fenToYuan(payModeInstalmentInfo.getEachWareFee())));
        }

        // The tip shows only when a best coupon exists and its name is non-empty.
        if (payModeCouponInfos != null && !TextUtils.isEmpty(payModeCouponInfos.getCouponName())){
            holder.tvStageTip.setVisibility(View.VISIBLE);
            holder.tvStageTip.setText(payModeCouponInfos.getCouponName());
        } else {
            holder.tvStageTip.setVisibility(View.GONE);
        }

        // The plan flagged isBestInstalment gets the chosen background and one highlight colour on
        // all four texts. That flag comes first from the data and later from
        // resetIsBestInstalment. Other plans get the unchosen background and muted colours.
        if (payModeInstalmentInfo.isBestInstalment()){
            holder.mRLStageBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_cart3_renxinfu_stage_choice_bg));
            holder.tvStageInterestDetailTitle.setTextColor(Color.parseColor("#FF5500"));
            holder.tvStageRealInterest.setTextColor(Color.parseColor("#FF5500"));
            holder.tvStageOriginInterest.setTextColor(Color.parseColor("#FF5500"));
            holder.mTVStageData.setTextColor(Color.parseColor("#FF5500"));
        } else {
            holder.mRLStageBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_cart3_renxinfu_stage_un_choice_bg));
            holder.tvStageInterestDetailTitle.setTextColor(Color.parseColor("#999999"));
            holder.tvStageRealInterest.setTextColor(Color.parseColor("#999999"));
            holder.tvStageOriginInterest.setTextColor(Color.parseColor("#999999"));
            holder.mTVStageData.setTextColor(Color.parseColor("#222222"));
        }


        // An exposure event is sent on every bind, including rebinds after notifyDataSetChanged;
        // any failure in building or sending it is swallowed so the row still gets its click
        // handler.
        try {
            Cart3StatUtils.snpmExposeStat(new String[]{String.format(NewCart3Constants.STATIS_REN_XIN_FU_STAGE[0], payModeInstalmentInfo.getInstalments()), String.format(NewCart3Constants.STATIS_REN_XIN_FU_STAGE[1], payModeInstalmentInfo.getInstalments())});
        } catch (Exception e) {
        }


        // The handler captures this plan and this bind's position. A tap sends a click event,
        // then, if a listener exists, moves the highlight and reports the choice.
        holder.mRLStageBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 88942,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Cart3StatUtils.snpmClickStat(new String[]{String.format(NewCart3Constants.STATIS_REN_XIN_FU_STAGE[0], payModeInstalmentInfo.getInstalments()),String.format(NewCart3Constants.STATIS_REN_XIN_FU_STAGE[1], payModeInstalmentInfo.getInstalments())});
                } catch (Exception e) {
                }

                // Without a listener the tap only records the click; the highlight does not move.
                if (mRenXinFuStageChoiceListener == null){
                    return;
                }

                // 重置所有是否最便宜
                resetIsBestInstalment(position);
                // Called after the reset so the listener sees isBestInstalment already true on the
                // chosen plan.
                mRenXinFuStageChoiceListener.onItemChoice(payModeInstalmentInfo,mPayModeStamp);
            }
        });

    }

    /**
     * Makes position the only plan with isBestInstalment true, skipping null entries: position 2
     * in a list of four sets items 0, 1 and 3 to false. It then rebinds all rows so the colours
     * follow the new choice. A position outside the list clears every flag.
     */
    public void resetIsBestInstalment(int position){
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 88938,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mInstalmentInfos == null){
            return;
        }
        for (int i = 0; i < mInstalmentInfos.size(); i ++){
            PayModeInstalmentInfo payModeInstalmentInfo = mInstalmentInfos.get(i);
            if (payModeInstalmentInfo == null){
                continue;
            }
            if (i == position){
                payModeInstalmentInfo.setBestInstalment(true);
            } else {
                payModeInstalmentInfo.setBestInstalment(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88939,
                new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list and an empty list both count as zero rows.
        return mInstalmentInfos == null || mInstalmentInfos.isEmpty() ? 0 : mInstalmentInfos.size();
    }

    /**
     * Prefers the coupon's interest-free per-instalment amount, falls back to the plan's own
     * per-instalment amount, and returns an empty string when both are null.
     */
    public String getEachWareAmount(PayModeCouponInfos payModeCouponInfos,PayModeInstalmentInfo payModeInstalmentInfo ){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payModeCouponInfos,
                payModeInstalmentInfo}, this, changeQuickRedirect, false, 88940,
                new Class[]{PayModeCouponInfos.class, PayModeInstalmentInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (payModeCouponInfos != null){
            return payModeCouponInfos.getInterestFreeEachWareAmont();
        } else if (payModeInstalmentInfo != null){
            return payModeInstalmentInfo.getEachWareAmont();
        }
        return "";
    }

    /**
     * Returns the coupon's interest-free per-instalment fee, or an empty string for a null coupon;
     * onBindViewHolder calls it only when a coupon exists.
     */
    public String getEachInterest(PayModeCouponInfos payModeCouponInfos){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payModeCouponInfos}, this, changeQuickRedirect, false, 88941,
                new Class[]{PayModeCouponInfos.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (payModeCouponInfos != null){
            return payModeCouponInfos.getInterestFreeEachWareFee();
        }
        return "";
    }

    /**
     * Looks up the card's views once per inflated row so onBindViewHolder can set them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout mRLStageBg;
        private TextView mTVStageData;
        private TextView tvStageInterestDetailTitle;
        private TextView tvStageRealInterest;
        private TextView tvStageOriginInterest;
        private TextView tvStageTip;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRLStageBg =(RelativeLayout)itemView.findViewById(R.id.rl_stage_bg);
            mTVStageData =(TextView)itemView.findViewById(R.id.tv_stage_data);
            tvStageInterestDetailTitle =(TextView) itemView.findViewById(R.id.tv_stage_interest_detail_title);
            tvStageOriginInterest =(TextView)itemView.findViewById(R.id.tv_stage_origin_interest);
            tvStageRealInterest =(TextView)itemView.findViewById(R.id.tv_stage_real_interest);
            tvStageTip =(TextView)itemView.findViewById(R.id.tv_stage_tip);
        }
    }
}
