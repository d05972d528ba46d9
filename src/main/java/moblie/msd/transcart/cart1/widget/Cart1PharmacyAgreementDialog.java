/*
 * Full-width, non-cancelable dialog that shows a pharmacy agreement title and HTML content with
 * two buttons, and asks the listener to proceed to settlement when the user accepts. The
 * constructor sets the layout, sets the window width, binds the views and attaches the button
 * listeners, in that order. setData is then called with the texts, the store data that is passed
 * on to the listener, and an optional server button list. Entry 0 of that list labels and controls
 * the cancel button and entry 1 the accept button, each gated by an event code; without the list,
 * both buttons act unconditionally.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import moblie.msd.transcart.cart1.interfaces.IPloymerizationAgreementListener;
import moblie.msd.transcart.cart1.model.ActionInfo;
import moblie.msd.transcart.cart1.model.CheckOrderResult;
import moblie.msd.transcart.cart1.model.ShopCartBean;

public class Cart1PharmacyAgreementDialog  extends Dialog{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mLayout;
    private CheckOrderResult.AgreementDto agreement;

    private TextView mTvAgreementTitle;
    private TextView mTvAgreementContent;
    private TextView mTvCancel;
    private TextView mTvSure;

    /**
     * Receives optToSettle with the store code and shop info stored by setData. It may be null, in
     * which case accept only closes the dialog.
     */
    private IPloymerizationAgreementListener iPloymerizationAgreementListener;

    /**
     * Server-provided button definitions: index 0 maps to cancel and index 1 to accept.
     */
    private List<ActionInfo.PopButtom> popButtomList;
    private String storeCode;
    private ShopCartBean.ShopInfosBean shopInfosBean;

    public Cart1PharmacyAgreementDialog(Context context, IPloymerizationAgreementListener iPloymerizationAgreementListener) {
        super(context, R.style.time_dialog);

        this.mContext = context;
        this.iPloymerizationAgreementListener = iPloymerizationAgreementListener;

        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_pharmacy_agreement, null);
        setContentView(mLayout);
        //设置宽度接近全屏
        initWindow(mContext);
        initView();
        initListener();
        initData();
    }

    private void initData() {

    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 85897, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the full screen width in pixels. setCancelable(false) below means a back
        // press cannot close the dialog, which leaves the two buttons as the exits.
        params.width = 1 * context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        setCancelable(false);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTvAgreementTitle = (TextView) mLayout.findViewById(R.id.tv_empower);
        mTvAgreementContent = (TextView) mLayout.findViewById(R.id.tv_agreement);
        mTvCancel = (TextView) mLayout.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) mLayout.findViewById(R.id.tv_sure);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85901, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With a non-empty list, cancel closes the dialog only when entry 0 has event
                // "01"; any other or missing event leaves it open. A null or empty list always
                // lets cancel close it.
                if (popButtomList != null && popButtomList.size() > 0) {
                    ActionInfo.PopButtom popButtom = popButtomList.get(0);
                    if (popButtom != null && !TextUtils.isEmpty(popButtom.getEvent())) {
                        if ("01".equals(popButtom.getEvent())) {
                            dismiss();
                        }
                    }
                } else {
                    dismiss();
                }
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85902, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Accept is gated only when at least two entries exist, and then entry 1 must
                // carry event "02". With zero or one entry, accept always settles and closes; for
                // example, a one-entry list gates cancel but not accept.
                if (popButtomList != null && popButtomList.size() > 1) {
                    ActionInfo.PopButtom popButtom = popButtomList.get(1);
                    if (popButtom != null && !TextUtils.isEmpty(popButtom.getEvent())) {
                        if ("02".equals(popButtom.getEvent())) {
                            if (iPloymerizationAgreementListener != null) {
                                iPloymerizationAgreementListener.optToSettle(storeCode, shopInfosBean);
                            }
                            dismiss();
                        }
                    }
                } else {
                    if (iPloymerizationAgreementListener != null) {
                        iPloymerizationAgreementListener.optToSettle(storeCode, shopInfosBean);
                    }
                    dismiss();
                }
            }
        });
    }

    public void setData(String title, String content, String storeCode, ShopCartBean.ShopInfosBean shopInfosBean, List<ActionInfo.PopButtom> popButtomList) {

        if (PatchProxy.proxy(new Object[]{title, content, storeCode, shopInfosBean, popButtomList}, this, changeQuickRedirect, false, 85900, new Class[]{String.class, String.class, String.class, ShopCartBean.ShopInfosBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored values are used later by the click handlers. An empty title or button name
        // keeps the text the layout already has.
        this.storeCode = storeCode;
        this.shopInfosBean = shopInfosBean;
        this.popButtomList = popButtomList;
        if (!TextUtils.isEmpty(title)) {
            mTvAgreementTitle.setText(title);
        }
        if (popButtomList != null && popButtomList.size() > 0) {
            ActionInfo.PopButtom popButtom = popButtomList.get(0);
            if (popButtom != null && !TextUtils.isEmpty(popButtom.getName())) {
                mTvCancel.setText(popButtom.getName());
            }

            if (popButtomList.size() > 1) {
                ActionInfo.PopButtom popButtom1 = popButtomList.get(1);
                if (popButtom1 != null && !TextUtils.isEmpty(popButtom1.getName())) {
                    mTvSure.setText(popButtom1.getName());
                }
            }
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                // The content is URL-decoded as UTF-8 and then parsed as HTML. For example,
                // "%3Cb%3EOK%3C%2Fb%3E" becomes "<b>OK</b>" and shows a bold OK, and a '+' decodes
                // to a space. If the charset is reported as unsupported, the content view keeps
                // its previous text.
                mTvAgreementContent.setText(Html.fromHtml(URLDecoder.decode(content, "utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
