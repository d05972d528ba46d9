/*
 * Shows a non-cancelable error dialog with a title, an optional message and a close button, sized
 * to 84% of the screen width. The constructor applies the time_dialog style, sets the layout,
 * binds the views into a holder and then sets the width, so the holder must exist before the width
 * step runs. Callers fill the text through setData and register a callback through
 * setCloseListener. Tapping close dismisses the dialog and then runs that callback.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;

/**
 * 自定义Dialog
 *
 */
public class Car1ErrorResponseDialog  extends Dialog implements View.OnClickListener {
    /**
     * Static hook read by each PatchProxy.proxy guard below; when a guard reports isSupported, the
     * method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ViewHolder mViewHolder;
    private OnCloseListener mErrorResponseListener;

    public Car1ErrorResponseDialog(Context context) {
        super(context, R.style.time_dialog);
        mContext = context;
        // Back presses do not close this dialog, so the close button is the way out.
        setCancelable(false);
        setContentView(R.layout.dialog_spc_car1_error_response);
        initView();
        initWidth();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewHolder = new ViewHolder();
        mViewHolder.totalContainer = (LinearLayout)findViewById(R.id.totalContainer);
        mViewHolder.title = (TextView)findViewById(R.id.tv_cdialog_title);
        mViewHolder.content = (TextView)findViewById(R.id.tv_cdialog_content);
        mViewHolder.close = (Button) findViewById(R.id.btn_cdialog_close);

        mViewHolder.close.setOnClickListener(this);
    }

    private void initWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The width is 84% of the screen width, so a 1080 px screen gives (int) 907.2 = 907
            // px. The existing layout params are cast to the RelativeLayout type, and any
            // exception here, including a failed cast, is swallowed, which leaves the layout's own
            // width in place.
            int width = (int) (SuningApplication.getInstance().getDeviceInfoService().getScreenWidth(mContext) * 0.84f);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewHolder.totalContainer.getLayoutParams();
            if (null == lp) {
                lp = new RelativeLayout.LayoutParams(
                        width, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                lp.width = width;
            }
            mViewHolder.totalContainer.setLayoutParams(lp);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void setData(String title, String content) {
        if (PatchProxy.proxy(new Object[]{title, content}, this, changeQuickRedirect, false, 85869, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title clears the title text. Null or empty content hides the message
        // view entirely, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            mViewHolder.title.setText(title);
        } else {
            mViewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(content)) {
            mViewHolder.content.setVisibility(View.VISIBLE);
            mViewHolder.content.setText(content);
        } else {
            mViewHolder.content.setVisibility(View.GONE);
            mViewHolder.content.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85870, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.btn_cdialog_close) {
            // The dialog is dismissed before the listener is notified, so the callback runs with
            // the dialog already closed.
            dismiss();
            mErrorResponseListener.onClick();
        }
    }

    private class ViewHolder{
        LinearLayout totalContainer;
        TextView title;
        TextView content;
        Button close;
    }

    public void setCloseListener(OnCloseListener listener){
        mErrorResponseListener = listener;
    }

    public interface OnCloseListener{
        void onClick();
    }
}
