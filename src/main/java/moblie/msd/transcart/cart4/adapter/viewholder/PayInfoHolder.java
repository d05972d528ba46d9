/*
 * Shows the payment information list and two buttons on the payment-success page. updateHolder
 * builds a new PayInfoAdapter on a vertical LinearLayoutManager and fills it with rows the
 * presenter derives from the order detail. The review-order button hands control to the presenter.
 * The home button records a click statistic and then routes through the page router, and an
 * exposure statistic for it is recorded on each bind.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart4.adapter.PayInfoAdapter;
import moblie.msd.transcart.cart4.contancts.StatConstants;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;
import moblie.msd.transcart.cart4.utils.Cart4StatUtils;

public class PayInfoHolder extends RecyclerView.ViewHolder {
    private PaySuccessPresenter mPresenter;
    RecyclerView rlvPayInfoList;
    private Context mContext;
    private PayInfoAdapter mPayInfoAdapter;
    TextView tvReviewOrder;
    TextView tvReviewHome;
    public PayInfoHolder(View itemView) {
        super(itemView);
        rlvPayInfoList = itemView.findViewById(R.id.include_rlv_pay_info_list);
        tvReviewOrder = itemView.findViewById(R.id.iclude_tv_review_order);
        tvReviewHome = itemView.findViewById(R.id.tv_review_home);
    }

    public void updateHolder(PaySuccessResponse.OrderPayDetailVo data, PaySuccessPresenter mPresenter, Context mContext){
        this.mContext = mContext;
        this.mPresenter = mPresenter;
        // Context and presenter are stored before the checks; with a null presenter or detail
        // nothing is bound and earlier listeners stay.
        if(mPresenter == null)return;
        if(data == null)return;

        mPayInfoAdapter = new PayInfoAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvPayInfoList.setLayoutManager(layoutManager);
        rlvPayInfoList.setAdapter(mPayInfoAdapter);
        // The presenter converts the detail into rows and is also passed to the adapter along with
        // them.
        mPayInfoAdapter.setData(mPresenter.getPayInfo(data),mPresenter);
        tvReviewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored field at click time, which updateHolder has already checked is
                // non-null.
                PayInfoHolder.this.mPresenter.dealSkipOrder();
            }
        });

        // 埋点
        try {
            // Statistics failures are caught and ignored, so they cannot stop the buttons from
            // being bound.
            Cart4StatUtils.snpmExposeStat(StatConstants.CART4_GO_HOME);
        } catch (Exception e) {
        }
        tvReviewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Cart4StatUtils.snpmClickStat(StatConstants.CART4_GO_HOME);
                } catch (Exception e) {
                }
                IPageRouter externalRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
                // The home page is requested by a numeric page code, passed to the router as is.
                externalRouter.routePage("", 100001);
            }
        });

    }
}
