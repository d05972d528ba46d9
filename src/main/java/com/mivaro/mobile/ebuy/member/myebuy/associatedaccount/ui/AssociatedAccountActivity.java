package com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.bindinfo.AccountBindInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AccountBindStatus;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

/**
 * 关联账号: which outside accounts (WeChat, QQ, PPTV, Alipay, the payment account) are bound to
 * the member.
 */
public class AssociatedAccountActivity extends SuningBaseActivity {

    private static final int TASK_BIND_INFO = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_associated_account, true);
        setHeaderTitle(R.string.myebuy_associated_account_title);
        getPageStatisticsData().setPageName(getStatisticsTitle());
        AccountBindInfoTask task = new AccountBindInfoTask(this);
        task.setCustNum(getUserService() == null ? "" : getUserService().getCustNum());
        task.setId(TASK_BIND_INFO);
        executeNetTask(task);
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_associated_account_title);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task.getId() != TASK_BIND_INFO) {
            return;
        }
        if (result.isSuccess() && result.getData() instanceof AccountBindStatus) {
            AccountBindStatus status = (AccountBindStatus) result.getData();
            showState(R.id.tv_bind_wechat, status.isWeChatBind());
            showState(R.id.tv_bind_qq, status.isQqBind());
            showState(R.id.tv_bind_pptv, status.isPptvBind());
            showState(R.id.tv_bind_alipay, status.isAliPayBind());
            showState(R.id.tv_bind_epp, status.isEppBind());
        } else {
            displayToast(R.string.myebuy_ass_acc_query_result_code_decription_other);
        }
    }

    private void showState(int viewId, boolean bound) {
        ((TextView) findViewById(viewId)).setText(bound ? R.string.myebuy_ass_acc_bound
                : R.string.myebuy_ass_acc_unbound);
    }
}
