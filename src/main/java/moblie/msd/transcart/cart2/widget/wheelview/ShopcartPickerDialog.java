package moblie.msd.transcart.cart2.widget.wheelview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.response.Cart2IntegralInfoResponse;

/**
 * Picks how many points (云钻) pay for the order: none, or all that may be used. The points come
 * in the arguments ("CLOUND_DIAMOND"), with the row chosen last time ("currentChoose"); the
 * listener is told the amount picked ("0" for none) and its row.
 */
public class ShopcartPickerDialog extends DialogFragment {

    /** Told the points amount picked and its row. */
    public interface OnDateChooseListener {
        void onDateChoose(String date, int position);
    }

    private OnDateChooseListener mOnDateChooseListener;

    public void setOnDateChooseListener(OnDateChooseListener listener) {
        this.mOnDateChooseListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.layout_spc_shopcart_picker_dialog, container, false);
        Bundle args = getArguments();
        Cart2IntegralInfoResponse integralInfo = args == null ? null : (Cart2IntegralInfoResponse) args.getSerializable("CLOUND_DIAMOND");
        int current = args == null ? 0 : args.getInt("currentChoose", 0);
        final List<String> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        values.add("0");
        labels.add(getString(R.string.spc_cart2_integral_not_use));
        if (integralInfo != null && !TextUtils.isEmpty(integralInfo.getIntegralAvailValue())) {
            values.add(integralInfo.getIntegralAvailValue());
            labels.add(getString(R.string.spc_cart2_integral_use, integralInfo.getIntegralAvailValue(), integralInfo.getIntegralAmount()));
        }
        ListView listView = (ListView) view.findViewById(R.id.lv_picker);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, labels));
        if (current >= 0 && current < labels.size()) {
            listView.setItemChecked(current, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mOnDateChooseListener != null) {
                    mOnDateChooseListener.onDateChoose(values.get(position), position);
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
