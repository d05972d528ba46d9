package moblie.msd.transcart.cart2.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart2.adapter.Cart2PickPhoneAdapter;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickPhone;

/**
 * The pick-up contacts used before: their phones or names (by type), of which one is picked to
 * fill the pick-up form.
 */
public class Cart2PickPhoneDialog extends Dialog {

    /** Told the phone or name picked, with its type (SaveConstant.SAVE_PHONE or SAVE_NAME). */
    public interface OnSavePickPhoneListener {
        void savePickPhone(String typeName, String content);
    }

    private final Cart2PickPhoneAdapter mAdapter;

    public Cart2PickPhoneDialog(Context context, final OnSavePickPhoneListener listener) {
        super(context, R.style.time_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_spc_cart2_pick_phone_dialog, null);
        setContentView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_pick_phone);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new Cart2PickPhoneAdapter(context, new OnSavePickPhoneListener() {
            @Override
            public void savePickPhone(String typeName, String content) {
                dismiss();
                if (listener != null) {
                    listener.savePickPhone(typeName, content);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setData(String typeName, List<Cart2PickPhone.PickPhone> phones) {
        mAdapter.setData(typeName, phones);
    }
}
