/*
 * Shows a dialog that lists cart items which cannot be bought, with a close area and one action
 * button. The constructor inflates the layout, widens the window, looks up the views, wires the
 * clicks and binds an empty list to the RecyclerView, in that order, so each step finds what the
 * one before it set up. setData later swaps in the item list and button data, relabels the button
 * and sizes the list container to the row count, capped near half the screen. The button data
 * stored by setData also decides what a button click does.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.CartUnablePurchaseAdapter;
import moblie.msd.transcart.cart1.interfaces.IPloymerizationCloseLiastener;
import moblie.msd.transcart.cart1.model.ActionInfo;

/**
 * 购物车1.0无法购买商品dialog
 */
public class Cart1UnablePurchaseDialog extends Dialog {
    /**
     * Read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mLayout;
    private RelativeLayout mRlCloseDialog;
    private RecyclerView mRecyclerView;
    private CartUnablePurchaseAdapter mUnablePurchaseAdapter;
    private Button mBtKnow;
    private LinearLayout mLinearLayout;
    private IPloymerizationCloseLiastener iPloymerizationCloseLiastener;
    /**
     * Starts empty so initData can bind the adapter before setData supplies the real list; setData
     * replaces this reference rather than filling it.
     */
    private List<ActionInfo.PopData> errorDialogBeanList = new ArrayList<>();
    /**
     * Only the first element is used: setData takes the button label from it, and the button's
     * click handler takes its event code from it.
     */
    private List<ActionInfo.PopButtom> popButtoms = new ArrayList<>();


    public Cart1UnablePurchaseDialog(Context context, IPloymerizationCloseLiastener iPloymerizationCloseLiastener) {
        super(context, R.style.time_dialog);
        this.mContext = context;
        this.iPloymerizationCloseLiastener = iPloymerizationCloseLiastener;
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_unable_purchase_dialog, null);
        // The content view is attached before initWindow and initView run, because findViewById on
        // the dialog only finds views once the layout is set.
        setContentView(mLayout);
        initWindow(mContext);
        initView();
        initListener();
        initData();


    }

    /**
     * 初始化window对象
     *
     * @param mContext
     */
    private void initWindow(Context mContext) {
        if (PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false, 85903, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Multiplying by 1.0 keeps the full screen width, so a 1080 px wide display gives lp.width
        // 1080.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 1.0);
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRlCloseDialog = findViewById(R.id.rl_close_dialog);
        mRecyclerView = findViewById(R.id.rv_cmmdty_change);
        mBtKnow = findViewById(R.id.bt_know);
        mLinearLayout = findViewById(R.id.ll_layout);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRlCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85909, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Cart1UnablePurchaseDialog.this.dismiss();
            }
        });
        mBtKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85910, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no button data the click dismisses the dialog. With button data, only the
                // first entry counts, and the dialog closes only when that entry's event is "01";
                // any other event leaves it open.
                if (popButtoms != null && popButtoms.size() > 0) {
                    ActionInfo.PopButtom popButtom = popButtoms.get(0);
                    if (popButtom != null && !TextUtils.isEmpty(popButtom.getEvent())) {
                        if ("01".equals(popButtom.getEvent())) {
                            Cart1UnablePurchaseDialog.this.dismiss();
                        }

                    }


                } else {
                    Cart1UnablePurchaseDialog.this.dismiss();
                }
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the list that is still empty at this point; later contents reach it
        // through adapter.setData in setData.
        mUnablePurchaseAdapter = new CartUnablePurchaseAdapter(mContext, errorDialogBeanList);
        mRecyclerView.setAdapter(mUnablePurchaseAdapter);
        mUnablePurchaseAdapter.notifyDataSetChanged();
    }

    public void setData(List<ActionInfo.PopData> popDataList, List<ActionInfo.PopButtom> popButtoms) {
        if (PatchProxy.proxy(new Object[]{popDataList, popButtoms}, this, changeQuickRedirect, false, 85907, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        errorDialogBeanList = popDataList;
        this.popButtoms = popButtoms;
        mUnablePurchaseAdapter.setData(errorDialogBeanList);
        // The button label changes only when the first button has a non-empty name; otherwise the
        // layout's default text stays.
        if (popButtoms != null && popButtoms.size() > 0) {
            ActionInfo.PopButtom popButtom = popButtoms.get(0);
            if (popButtom != null && !TextUtils.isEmpty(popButtom.getName())) {
                mBtKnow.setText(popButtom.getName());
            }
        }
        setHeight(errorDialogBeanList.size());


    }

    private void setHeight(int size) {
        if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 85908, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception while reading resources or layout params is swallowed, and the container
        // keeps its previous height.
        try {
            // Each row adds one public_space_168px offset, so 4 rows give four times that offset.
            int height = mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_168px) * size;
            int maxHeight = 0;
            DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
            if (deviceInfoService != null) {
                int screenHeight = deviceInfoService.getScreenHeight(mContext);
                // The cap is half the screen height minus the public_space_180px offset. For
                // example, a 2000 px screen allows 1000 px minus that offset, so longer lists stay
                // within that height.
                maxHeight = screenHeight / 2 - mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_180px);
            }
            if (height > maxHeight) {
                height = maxHeight;
            }
            ViewGroup.LayoutParams layoutParams = mLinearLayout.getLayoutParams();
            layoutParams.height = height;
            mLinearLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }


    }

}
