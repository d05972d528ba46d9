/*
 * Lets the user switch a custom payment-method order on or off, reorder the methods by dragging,
 * and then submits the result on leaving the screen. The switch value and the list arrive as
 * intent extras. A copy of the switch value and a shallow clone of the list are kept, so
 * onBackPressed can choose between sending nothing, a disable request or a save request. Drags
 * swap entries in the same list the adapter renders. Every reply from PayTypeRequest reaches
 * PayOrderResponseHandler, which closes the screen on success or offers dialogs to retry with a
 * password, reset the password, or cancel.
 */
package com.mivaro.epa_plugin.payTypeOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa.ui.DragListView;
import com.mivaro.epa.ui.SimplePasswordEditText;
import com.mivaro.epa.ui.dialog.PasswordDialog;
import com.mivaro.epa.ui.dialog.SimplePasswordDialog;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.assets.PayPwdResetActivity;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;

import java.util.ArrayList;

/**
 * <p>Title: PayOrderActivity.java</p>
 * <p>Description: 支付顺序</p>
 */
public class PayOrderActivity extends EPAPluginBaseActivity implements View.OnClickListener {

    private DragListView payOrderList;                                          // 可以拖拽的列表项
    private ArrayList<PayOrderBean> payOrders;                                  // 支付方式列表
    private ArrayList<PayOrderBean> originalPayOrders;                          // 原始支付方式列表,用于判断顺序是否改动
    private ImageView faceFreeSwitchView;                                       // 自定义支付顺序开关
    private String availableState;                                              // 是否开启自定义支付顺序
    private String initialAvailableState;                                       // 是否原本处于开启状态，用于比较逻辑
    private LinearLayout payOrderContainer;
    private PayTypeRequest payTypeRequest;                                      // 请求服务
    private SimplePasswordEditText.OnInputCompleteListener passwordListener;
    private ExampleArrayAdapter payOrderAdapter;
    /**
     * "00" and "01" are also passed as the first argument of savePayOrder, where they act as the
     * simple-password flag: "01" makes PayTypeRequest encrypt the password with encryptPassword,
     * and "00" sends it as given.
     */
    private final String availableOnValue = "00";                               // 开关开启状态
    private final String availableOffValue = "01";                              // 开关关闭状态

    /* 支付方式 Rcrtype 标识符 */
    private final String eppBalanceType = "EPP_BALANCE";                        // 账户余额支付RcrCode标识
    private final String bofBalanceType = "BOF_BALANCE";                        // 零钱宝支付RcrCode标识
    private final String bofCreditType = "BOF_CREDITPAYMENT";                   // 零钱贷支付RcrCode标识
    private final String eppCreditType = "EPP_CREDITPAYMENT";                   // 任性付支付RcrCode标识
    private final String debitQuickType = "DEBIT_QUICKPAYMENT";                 // 储蓄卡快捷支付rcrcode标识
    private final String creditQuickType = "CREDIT_QUICKPAYMENT";               // 信用卡快捷支付支付rcrcode标识

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_setting);
        setStatisticsPageName(getString(R.string.statisticsdata0009));
        setStatisticsPageTitle(getString(R.string.statisticsdata0009));
        setHeadTitle(getString(R.string.custom_sort_pay_method));
        initViews();
        // This must run after initViews, because availableState is only filled from the extras
        // there. A state matching neither value leaves the views as the layout defines them.
        updateSwitchView(availableState); // 设置开关
    }

    private void initViews() {
        payTypeRequest = new PayTypeRequest();
        // Registered as the define callback, so replies to both the disable request and the save
        // request arrive in the same handler.
        payTypeRequest.setDefineListener(new PayOrderResponseHandler());
        payOrderContainer = (LinearLayout)findViewById(R.id.linear_pay_order);
        payOrderList = (DragListView)findViewById(R.id.pay_order_list);
        faceFreeSwitchView = (ImageView)findViewById(R.id.face_free_switch);
        faceFreeSwitchView.setOnClickListener(this);
        payOrderList.setFocusableInTouchMode(true);
        payOrderList.setOnDragListener(onDragListener);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            availableState = extras.getString("isAvailable");
            // Kept so that onBackPressed and hasChanges can compare the current switch value
            // against the value on entry.
            initialAvailableState = new String(availableState);
            try {
                payOrders = extras.getParcelableArrayList("payOrderBeans");
                // ArrayList.clone is shallow: it holds the same bean objects, so later swaps in
                // payOrders leave its order untouched and a position-by-position comparison can
                // detect a reorder. Any exception here, including a missing list extra, is only
                // logged.
                originalPayOrders = (ArrayList<PayOrderBean>)payOrders.clone();
            } catch (Exception e) {
                Logger.debug("ArrayList<PayOrderBean> cast error");
            }
        }
        // The adapter receives the same list object that swapPayOrders mutates, so
        // notifyDataSetChanged alone is enough to redraw the new order.
        payOrderAdapter = new ExampleArrayAdapter(this, R.layout.item_paymethod, payOrders);
        payOrderList.setAdapter(payOrderAdapter);

        // Used by the simple-password dialog. On non-empty input it resubmits the order with flag
        // "01", so the password is encrypted before sending. Empty input is ignored and the dialog
        // stays open.
        passwordListener = new SimplePasswordEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete( String password) {
                if (!TextUtils.isEmpty( password)) {
                    payTypeRequest.savePayOrder(availableOffValue, password, payOrders, "0");
                    SimplePasswordDialog.dismissDialog();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.face_free_switch://开关
                // Toggles only between the two known values; any other value, including null, is
                // left unchanged. No request is sent here, because submission waits until the user
                // goes back.
                if (availableOnValue.equals(availableState)) {
                    availableState = availableOffValue;
                } else if(availableOffValue.equals(availableState)) {
                    availableState = availableOnValue;
                }
                updateSwitchView(availableState);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cases are checked in order. Off to off closes without a request. On to off sends the
        // disable request and closes at once, without waiting for the reply. Otherwise, if
        // hasChanges reports a change (off to on, or on with a reordered list), the order is saved
        // and the screen stays open until the reply handler finishes it. In every other case the
        // default back handling runs.
        if (initialAvailableState.equals(availableOffValue) && availableState.equals(availableOffValue)) {
            Logger.debug("1");
            finish(); // 原始数据为关闭状态依然为关闭状态时
        } else if (initialAvailableState.equals(availableOnValue) && availableState.equals(availableOffValue)) {
            Logger.debug("2");
            payTypeRequest.disableCustomOrder(); // 原始数据为开启状态,返回关闭状态时执行关闭提交操作
            finish();
        } else if (hasChanges()) {
            Logger.debug("3");
            // Flag "00" with an empty password, so the password field is sent as an empty string.
            payTypeRequest.savePayOrder(availableOnValue, "", payOrders, "0");
        } else {
            Logger.debug("4");
            super.onBackPressed();
        }
    }

    /**
     * 判断列表上下是否存在差异，存在返回true
     */
    private boolean hasChanges() {
        // Turning the switch on from off counts as a change even when the order is identical.
        if (initialAvailableState.equals(availableOffValue) && availableState.equals(availableOnValue)) {
            return true;
        } else if (payOrders != null && originalPayOrders != null) {
            // Compares each position against the clone with equals. For example, [A,B,C] dragged
            // to [C,B,A] differs at index 0 and returns true. Both lists keep the same length
            // because swaps never add or remove entries.
            for (int i=0; i < payOrders.size(); i++) {
                if (!payOrders.get(i).equals(originalPayOrders.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Renders each bean as one row with a title and a subtitle chosen by its rcrCode.
     */
    private class ExampleArrayAdapter extends ArrayAdapter<PayOrderBean>
    {
        private ViewHolder holder;
        private ArrayList<PayOrderBean> mListPayOrder;
        private Context mContext;
        private int mLayoutId;

        public ExampleArrayAdapter(Context context,
                                   int textViewResourceId, ArrayList<PayOrderBean> mListPayOrder)
        {
            super(context, textViewResourceId, mListPayOrder);
            this.mContext = context;
            this.mLayoutId = textViewResourceId;
            this.mListPayOrder = mListPayOrder;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row reuses the holder stored in its tag, so the findViewById lookups
            // happen only once per inflated row.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
                holder = new ViewHolder();

                holder.titleText = (TextView)convertView.findViewById(R.id.text1);
                holder.subtitleText = (TextView)convertView.findViewById(R.id.text2);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            PayOrderBean payOrderBean = mListPayOrder.get(position);
            // A row whose rcrCode is empty skips both setText calls, so a recycled row keeps the
            // text it last showed.
            if(!TextUtils.isEmpty(payOrderBean.getRcrCode())) {
                String title = "";
                String subTitle = "";
                String rcrCode = payOrderBean.getRcrCode();
                    // Balance-style and credit-style types get a fixed title and an empty
                    // subtitle. The two quick-payment card types show the bank name as the title
                    // and a subtitle such as "储蓄卡(尾号" + cardNoLater + ")". A code that matches
                    // none of these sets both views to empty strings.
                    if(eppBalanceType.equals(rcrCode)) {
                        title = "账户余额";
                    } else if(bofBalanceType.equals(rcrCode)) {
                        title = "零钱宝";
                    } else if(bofCreditType.equals(rcrCode)) {
                        title = "零钱贷";
                    } else if(eppCreditType.equals(rcrCode)) {
                        title = "任性付";
                    } else if(debitQuickType.equals(rcrCode)) {
                        String cardNoStr = payOrderBean.getCardNoLater();
                        title = payOrderBean.getBankName();
                        subTitle = "储蓄卡(尾号"+cardNoStr+")";
                    } else if(creditQuickType.equals(rcrCode)) {
                        String cardNoStr = payOrderBean.getCardNoLater();
                        title = payOrderBean.getBankName();
                        subTitle = "信用卡(尾号"+cardNoStr+")";
                    }
                    holder.titleText.setText(title);
                    holder.subtitleText.setText(subTitle);
            }
            return convertView;
        }

        private class ViewHolder{
            private TextView titleText;
            private TextView subtitleText;
        }
    }

    /**
     * 拖拽事件
     */
    private DragListView.OnDragListener onDragListener = new DragListView.OnDragListener() {
        @Override
        public void onDrag( int from, int to) {
            // swapPayOrders mutates the list in place and returns the same object, so this
            // assignment keeps payOrders and the adapter's list identical.
            payOrders = swapPayOrders( from, to);
            payOrderAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 交换拖拽后顺序
     * @param from 从哪个开始
     * @param to 拖动到哪个
     * @return 拖动后列表
     */
    private ArrayList<PayOrderBean> swapPayOrders(int from, int to) {
        // This swaps the two items rather than moving one: from 0 to 2 on [A,B,C] gives [C,B,A],
        // and B stays where it was.
        ArrayList<PayOrderBean> orders = payOrders;
        PayOrderBean fromItem = orders.get(from);
        orders.set(from, orders.get(to));
        orders.set(to, fromItem);
        return orders;
    }

    /**
     * 支付顺序设值
     */
    private void updateSwitchView(String state) {
        if (availableOnValue.equals(state)) {
            payOrderContainer.setVisibility(View.VISIBLE);
            faceFreeSwitchView.setImageResource(R.drawable.on);
        } else if (availableOffValue.equals(state)) {
            // INVISIBLE hides the list but keeps its space in the layout.
            payOrderContainer.setVisibility(View.INVISIBLE);
            faceFreeSwitchView.setImageResource(R.drawable.off);
        }
    }

    private class PayOrderResponseHandler implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(ApiResponse response) {
            // Returns early when ActivityUtils.isActivityInvalid reports true, so no toast, dialog
            // or finish happens.
            if (ActivityUtils.isActivityInvalid(PayOrderActivity.this)) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) { // 正常返回
                // The toast text depends on availableState at the time the reply arrives, not on
                // which request was sent.
                if (availableOnValue.equals(availableState)) {
                    ToastUtils.showToast("更新支付顺序成功");
                } else {
                    ToastUtils.showToast("自定义支付顺序已关闭");
                }
                finish();
            } else if ("7404".equals(response.getResponseCode())){
                // Retry opens the full PasswordDialog through retryPasswordListener, which resends
                // the order with flag "00".
                DialogUtils.showDialog(response.getResponseMsg(),
                        "重试",
                        "找回密码",
                        retryPasswordListener,
                        forgotPasswordListener,
                        getFragmentManager());
            } else if ("7405".equals(response.getResponseCode())){
                // Cancel here closes the screen; the other button opens password reset.
                DialogUtils.showDialog(response.getResponseMsg(),
                        "取消",
                        "找回密码",
                        cancelListener,
                        forgotPasswordListener,
                        getFragmentManager());

            } else if("4001".equals(response.getResponseCode())){
                // Retry opens the simple-password dialog, whose passwordListener resends the order
                // with flag "01".
                DialogUtils.showDialog(response.getResponseMsg(),
                        "重试",
                        "找回密码",
                        retryPaymentListener,
                        forgotPasswordListener,
                        getFragmentManager());
            } else if("4002".equals(response.getResponseCode())){
                DialogUtils.showDialog(response.getResponseMsg(),
                        "取消",
                        "找回密码",
                        cancelListener,
                        forgotPasswordListener,
                        getFragmentManager());
                // Runs right after the dialog is shown, without waiting for the user's choice.
                AccountUtils.updateAccountState(true);
            } else {
                // When the message is empty, no toast is shown and the screen stays open.
                if (!TextUtils.isEmpty(response.getResponseMsg())) {
                    ToastUtils.showToast(response.getResponseMsg());
                    finish();
                }
            }
        }
    }

    /**
     * Shared by all error dialogs. It dismisses the dialog and opens PayPwdResetActivity without
     * finishing this screen.
     */
    private View.OnClickListener forgotPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.dismissDialog();
            navigateToPasswordReset();
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.dismissDialog();
            finish();
        }
    };

    private View.OnClickListener retryPaymentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.dismissDialog();
            showSimplePasswordDialog();
        }
    };

    private View.OnClickListener retryPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.dismissDialog();
            showPasswordDialog();
        }
    };

    private void showPasswordDialog() {
        // The listeners are set statically on the dialog class before the shared instance is
        // shown. Confirm reads the entered password and resubmits with flag "00"; cancel closes
        // the screen.
        PasswordDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = PasswordDialog.getInstance().getPassword();
                payTypeRequest.savePayOrder(availableOnValue, password, payOrders, "0");
                PasswordDialog.dismissDialog();
            }
        });
        PasswordDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordDialog.dismissDialog();
                finish();
            }
        });
        PasswordDialog.getInstance().showDialog(getFragmentManager());
    }

    private void showSimplePasswordDialog() {
        // Reuses the listener built in initViews, which resubmits with flag "01" once the input is
        // complete.
        SimplePasswordDialog.setInputCompleteListener(passwordListener);
        SimplePasswordDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimplePasswordDialog.dismissDialog();
                finish();
            }
        });
        SimplePasswordDialog.getInstance().showDialog(getFragmentManager());
    }

    /**
     * 导航到重置支付密码页面
     */
    private void navigateToPasswordReset() {
        Intent intent = new Intent(activityContext, PayPwdResetActivity.class);
        launchActivity(intent);
    }
}
