/*
 * Builds a bottom-anchored dialog that lists error entries from an order check, with cancel and
 * confirm buttons. Calls must come in this order: construct with an activity, call init() to
 * create the Dialog and inflate the view into a ViewHolder, then call create(list) to bind the
 * list, wire the buttons, size the window and return the Dialog. create before init would
 * dereference the null holder. Each button dismisses the dialog if it is showing and then runs its
 * optional listener. The content height is the list's full height plus a fixed header/footer
 * allowance, capped at 60% of the screen.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.TakeOrderErrorDialogAdapter;
import moblie.msd.transcart.cart1.model.CheckOrderResult;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * 结算错误列表弹框
 */
public class TakeOrderErrorDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity supplies the layout inflater, window manager and resources used in init and
     * create.
     */
    private SuningBaseActivity mContext;
    private Dialog mDialog;
    private View mContentView;
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;
    private TakeOrderErrorDialogAdapter mAdapter;
    ViewHolder mHolder;

    public TakeOrderErrorDialog(SuningBaseActivity context) {
        mContext = context;
    }

    /**
     * The listeners are read when a button is clicked, not when create runs, so they can be set or
     * replaced at any time before the click.
     */
    public void setmConfirmListener(View.OnClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public void setmCancelListener(View.OnClickListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every init call makes a new Dialog and view, replacing any earlier ones held in these
        // fields.
        mDialog = new Dialog(mContext, R.style.alert_dialog);
        mContentView = mContext.getLayoutInflater().inflate(R.layout.layout_spc_shopcart_take_order_error_dialog, null);
        //初始化ViewHolder
        mHolder = new ViewHolder(mContentView);
    }

    public Dialog create(List<CheckOrderResult.ErrorMsgBean> dataList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 86020, new Class[]{List.class}, Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // A null list returns null without wiring or sizing anything. An empty list still builds a
        // dialog, sized to the header/footer allowance alone.
        if (dataList == null) return null;
        mHolder.mTvSpcCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86021, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Dismissal happens before the listener runs, so a listener that opens another
                // dialog or screen does so after this one is gone.
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
            }
        });
        mHolder.mTvSpcConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86022, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                }
            }
        });
        // Setting the content view attaches mContentView to the dialog window, which gives it the
        // layout params read further down. Inflated with a null root, it had none before this
        // call.
        mDialog.setContentView(mContentView);
        //初始化Adapter
        mAdapter = new TakeOrderErrorDialogAdapter(mContext, dataList);
        mHolder.mLvErrorListView.setAdapter(mAdapter);

        //获取屏幕高度
        SuningApplication application = SuningApplication.getInstance();
        DeviceInfoService info = application.getDeviceInfoService();
        int maxHeight = 0;
        // Without the device service, the display height is read directly. Either way, a 2000px
        // screen gives a maximum of 1200px.
        if (info == null) {
            //服务不存在时，直接获取
            maxHeight = (int) (mContext.getWindowManager().getDefaultDisplay().getHeight() * 0.60d);
        } else {
            //屏幕的0.6作为最大高度
            maxHeight = (int) (info.getScreenHeight(mContext) * 0.60d);
        }
        //计算当前商品列表的高度 = 列表总高度 + 列表头尾的高度
        int curHeight = CartUtils.getTotalHeightofListView(mHolder.mLvErrorListView) + mContext.getResources().getDimensionPixelSize(R.dimen.public_space_168px);
        //动态设置contentView的高度
        ViewGroup.LayoutParams contentViewParams = mContentView.getLayoutParams();
        if (curHeight > maxHeight) {
            //超出最大高度显示最大高度
            contentViewParams.height = maxHeight;
        } else {
            //未超出最大高度显示实际高度
            contentViewParams.height = curHeight;
        }
        mContentView.setLayoutParams(contentViewParams);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Measuring with an EXACTLY spec at the chosen height makes the measured height equal
            // that height, and that value then becomes the window height.
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(contentViewParams.height, View.MeasureSpec.EXACTLY));
            lp.height = mContentView.getMeasuredHeight();
            // The window spans the full screen width, and Gravity.BOTTOM keeps it against the
            // bottom edge.
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }
        // Taps outside the dialog don't close it, but the back key does, and back closes it
        // without running either listener.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        return mDialog;
    }

    /**
     * Looks up the dialog's child views once, so create can wire the buttons and the list without
     * searching again.
     */
    public static class ViewHolder {
        public View rootView;

        public TextView mTvDialogTitle;        //标题
        public TextView mTvSpcCancel;          //取消
        public TextView mTvSpcConfirm;         //再逛逛
        public View mDivLine;                   //横线
        public ListView mLvErrorListView;     //原因列表
        public RelativeLayout mRlSpcErrorList;   //整个body容器

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            mTvDialogTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
            mTvSpcCancel = (TextView) rootView.findViewById(R.id.tv_spc_cancel);
            mTvSpcConfirm = (TextView) rootView.findViewById(R.id.tv_spc_confirm);
            mDivLine = rootView.findViewById(R.id.div_line);
            mLvErrorListView = (ListView) rootView.findViewById(R.id.lv_error_listView);
            mRlSpcErrorList = (RelativeLayout) rootView.findViewById(R.id.rl_spc_error_list);
        }
    }
}
