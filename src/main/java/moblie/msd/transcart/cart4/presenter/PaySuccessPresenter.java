package moblie.msd.transcart.cart4.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.share.util.ShareUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart4.contancts.NomalContants;
import moblie.msd.transcart.cart4.model.bean.response.PayInfoDetail;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.task.ZeroBuyTaskGetGoldTask;
import moblie.msd.transcart.cart4.ui.PaySuccessPleteActivity;

/**
 * The pay success page (cart4): the amounts paid, leaving for the order's detail, and the rewards
 * (gold coins of the zero-buy tasks, the shake reward).
 */
public class PaySuccessPresenter {
    private final PaySuccessPleteActivity mActivity;
    private final String mJumpSource;
    private final String mOmsOrderId;
    /** SKIP_ORDER_FLAG[1] once the user left for a task or a link: back then goes to the order. */
    private String mSkipOrderFlag = NomalContants.SKIP_ORDER_FLAG[0];

    public PaySuccessPresenter(PaySuccessPleteActivity activity, String jumpSource, String omsOrderId) {
        this.mActivity = activity;
        this.mJumpSource = jumpSource;
        this.mOmsOrderId = omsOrderId;
    }

    /** JUMP_SOURCE[0] after an order page (cart2), [1] after the pay page (cart3). */
    public String getJumpSource() {
        return mJumpSource;
    }

    /**
     * The rows of the paid amounts: the order's amount, and the amount paid when it differs.
     */
    public List<PayInfoDetail> getPayInfo(PaySuccessResponse.OrderPayDetailVo data) {
        List<PayInfoDetail> details = new ArrayList<>();
        if (data == null) {
            return details;
        }
        if (!TextUtils.isEmpty(data.getTotalOrderAmount())) {
            PayInfoDetail total = new PayInfoDetail();
            total.setName(mActivity.getString(R.string.spc_cart4_order_amount));
            total.setPrice(data.getTotalOrderAmount());
            details.add(total);
        }
        if (!TextUtils.isEmpty(data.getPayAmount()) && !data.getPayAmount().equals(data.getTotalOrderAmount())) {
            PayInfoDetail paid = new PayInfoDetail();
            paid.setName(mActivity.getString(R.string.spc_cart4_pay_amount));
            paid.setPrice(data.getPayAmount());
            details.add(paid);
        }
        return details;
    }

    public void dealFinishActivity() {
        mActivity.finish();
    }

    /** Leaves for the order's detail. */
    public void dealSkipOrder() {
        IPageRouter pageRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
        if (pageRouter != null) {
            pageRouter.routePage("cart4", 220001, new StringBuffer().append(mOmsOrderId).append("_0").toString(), "", "");
        }
        mActivity.finish();
    }

    /** The user left for a task or a link: coming back leaves for the order. */
    public void dealSkipOrderFlagTrue() {
        mSkipOrderFlag = NomalContants.SKIP_ORDER_FLAG[1];
    }

    public boolean isSkipOrder() {
        return NomalContants.SKIP_ORDER_FLAG[1].equals(mSkipOrderFlag);
    }

    /**
     * Claims the gold coins of a zero-buy task; the page is loaded again after a claim.
     */
    public void getZeroBuyGold(String taskId, int index) {
        ZeroBuyTaskGetGoldTask task = new ZeroBuyTaskGetGoldTask(taskId, "", "", "");
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    mActivity.displayToast(R.string.spc_cart4_get_gold_success);
                    mActivity.loadPaySuccess();
                } else {
                    mActivity.displayToast(result != null && !TextUtils.isEmpty(result.getErrorMessage())
                            ? result.getErrorMessage() : mActivity.getString(R.string.spc_cart4_get_gold_fail));
                }
            }
        });
        task.execute();
    }

    /** The shake reward is taken in WeChat: WeChat opens, or the user is told it is missing. */
    public void optWXShake() {
        IWXAPI wxapi = ShareUtil.getWXapi(SuningApplication.getInstance().getApplicationContext());
        if (wxapi == null || !wxapi.isWXAppInstalled()) {
            mActivity.displayToast(R.string.spc_wx_not_install);
            return;
        }
        dealSkipOrderFlagTrue();
        wxapi.openWXApp();
    }
}
