/*
 * Bottom dialog fragment that lists invalid cart items in a grid, lets the user tick them, and
 * sends the ticked ones to the cart service for deletion. setParams must supply the context, item
 * list and listener before the fragment builds its dialog; onCreateDialog then sets up the window
 * and the views. Tick state lives on the items themselves through validateCheck, which the
 * adapter, the select-all box and the delete button all share. The box pushes its state to every
 * item, and the adapter reports the combined state back through onAllCheckedChanged. After a
 * delete call succeeds, the listener receives the raw response and the dialog closes.
 */
package moblie.msd.transcart.cart1.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.msd.service.trans.ShopcartService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.msd.transcart.service.ShopcartServiceImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moblie.msd.transcart.cart1.adapter.InvalidProductAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * 清空失效商品DialogFragment
 */
public class CleanInValidProductDialog extends SuningDialogFragment implements InvalidProductAdapter.AllCheckListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mLayout;
    /**
     * Shared with the adapter as the same list; the ticks that the adapter and setAllProductState
     * set on these items are what the delete button reads.
     */
    private List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanArrayList;
    private InvalidProductAdapter mInvalidProductAdapter;
    CheckBox mCbAllProduct;
    private ShopcartServiceImpl mShopcartServiceImpl;
    /**
     * Called after every successful delete response, whatever its resultCode.
     */
    QuickDeleteListener mQuickDeleteListener;

    public List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfosBeanArrayList() {
        return cmmdtyInfosBeanArrayList;
    }

    /**
     * Must run before the dialog is created, because onCreateDialog and initView read all three
     * fields.
     */
    public void setParams(Context context, List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanArrayList, QuickDeleteListener quickDeleteListener) {
        mContext = context;
        this.cmmdtyInfosBeanArrayList = cmmdtyInfosBeanArrayList;
        mQuickDeleteListener = quickDeleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 85916, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If PatchProxy reports isSupported, its result is returned as the dialog and the normal
        // build is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 85917, new Class[]{Bundle.class}, Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // Recreated by the framework, setParams has not run: the fragment is dismissed.
        if (mContext == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(mContext, R.style.shopcartPickerBottomDialog);
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_spc_clean_invalid_product, null);
        // initDialog attaches the layout and sets up the window; initView then looks up children
        // directly on the inflated layout.
        initDialog(dialog, mLayout);
        initView(mLayout);
        return dialog;
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85918, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView iv_dialog_close = view.findViewById(R.id.iv_dialog_close);
        GridView gv_invalid = view.findViewById(R.id.gv_invalid);
        // The fragment passes itself as the AllCheckListener, so the adapter's combined tick state
        // reaches onAllCheckedChanged.
        mInvalidProductAdapter = new InvalidProductAdapter(mContext, cmmdtyInfosBeanArrayList, this);
        gv_invalid.setAdapter(mInvalidProductAdapter);
        mInvalidProductAdapter.notifyDataSetChanged();
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85922, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CleanInValidProductDialog.this.dismissAllowingStateLoss();
            }
        });
        mCbAllProduct = view.findViewById(R.id.cb_all_product);
        // The box starts checked, but items only change when the box is clicked, through
        // setAllProductState.
        mCbAllProduct.setChecked(true);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85923, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CleanInValidProductDialog.this.dismissAllowingStateLoss();
            }
        });

        // The service is looked up by router path and cast to the concrete class; the delete click
        // relies on this field being set here.
        mShopcartServiceImpl = (ShopcartServiceImpl) ARouter.getInstance().build("/trans/cartService").navigation();
        // This is a click listener, not a checked-change listener, so setChecked from
        // onAllCheckedChanged does not loop back into setAllProductState.
        mCbAllProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85924, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setAllProductState(mCbAllProduct.isChecked());
            }
        });

        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85925, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Works on a copy so that removing unticked items leaves the displayed list
                // untouched. For example, five items with two ticked send only those two.
                List<ShopCartBean.CmmdtyInfosBean> submitMadeSureDataList = new ArrayList<>();
                if (cmmdtyInfosBeanArrayList != null) {
                    submitMadeSureDataList.addAll(cmmdtyInfosBeanArrayList);
                }
                Iterator<ShopCartBean.CmmdtyInfosBean> iterator = submitMadeSureDataList.iterator();
                while (iterator.hasNext()) {
                    ShopCartBean.CmmdtyInfosBean madeSureDataModel = iterator.next();
                    if (madeSureDataModel == null) {
                        continue;
                    }
                    if (!madeSureDataModel.isValidateCheck()) {
                        iterator.remove();
                    }
                }
                String params = CartUtils.structureModifyParams("Y", submitMadeSureDataList, "0",
                        true, "01", "", "", "", true);
                mShopcartServiceImpl.modifyShopcart2(params, new ShopcartService.OnCartResult2<String>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 85926, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A parse failure or a resultCode other than "0" only skips the toast; the
                        // listener call and the dismissal below still run.
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String resultCode = jsonObject.getString("resultCode");
                            if ("0".equals(resultCode)) {
                                if (mContext != null) {
                                    SuningToaster.showMessage(mContext, mContext.getString(R.string.spc_cart1_quick_delete_success));
                                }
                            }
                        } catch (Exception e) {

                        }
                        if (mQuickDeleteListener != null) {
                            mQuickDeleteListener.onDeleteSuccess(s);
                        }
                        CleanInValidProductDialog.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(String s, int i) {
                        if (PatchProxy.proxy(new Object[]{s, new Integer(i)}, this, changeQuickRedirect, false, 85927, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the message is shown and the dialog stays open, so the user
                        // can delete again.
                        SuningToaster.showMessage(mContext, s);
                    }

                    @Override
                    public void onError(String s, int i) {
                    }
                });

            }
        });

    }

    /**
     * Sets every non-null item's tick to the given state and redraws the grid; returns without
     * effect when no list was set through setParams.
     */
    public void setAllProductState(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85919, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (cmmdtyInfosBeanArrayList == null) {
            return;
        }
        for (ShopCartBean.CmmdtyInfosBean model : cmmdtyInfosBeanArrayList) {
            if (model == null) {
                continue;
            }
            model.setValidateCheck(checked);
        }
        // The adapter is null until initView has run, so calls made before the dialog is built
        // only update the items.
        if (mInvalidProductAdapter != null) {
            mInvalidProductAdapter.notifyDataSetChanged();
        }

    }


    private void initDialog(Dialog dialog, View layout) {
        if (PatchProxy.proxy(new Object[]{dialog, layout}, this, changeQuickRedirect, false, 85920, new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // The dialog is anchored to the bottom, spans the full width and takes 70% of the
            // display height, so a 2000 px tall display gives 1400 px.
            wlp.gravity = Gravity.BOTTOM;
            //设置的是dialog的宽度
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置的是dialog的高度
            wlp.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.7);
            // The 0.35 dim amount only takes effect because FLAG_DIM_BEHIND is added below.
            wlp.dimAmount = 0.35f;
            window.setAttributes(wlp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Called by the adapter when the all-ticked state changes; it only mirrors that state onto the
     * box and does not fire the box's click listener.
     */
    @Override
    public void onAllCheckedChanged(boolean isAllChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85921, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mCbAllProduct != null) {
            mCbAllProduct.setChecked(isAllChecked);
        }


    }

    /**
     * Fixed name reported to the SuningDialogFragment base class.
     */
    @Override
    public String getName() {
        return "CleanInValidProductDialog";
    }

    /**
     * Implemented by the caller passed to setParams; it receives the raw response string of a
     * successful delete call.
     */
    public interface QuickDeleteListener {
        void onDeleteSuccess(String mDeleteResult);
    }
}
