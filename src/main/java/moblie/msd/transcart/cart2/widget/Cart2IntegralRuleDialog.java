package moblie.msd.transcart.cart2.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.adapter.Cart2IntegralRuleAdapter;

/**
 * The rules of paying with points (云钻), one rule a line, under a title and a close button.
 */
public class Cart2IntegralRuleDialog extends DialogFragment {
    private Context mContext;
    private String mRule;

    public void setParams(Context context, String rule) {
        this.mContext = context;
        this.mRule = rule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.time_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.layout_spc_cart2_integral_rule_dialog, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_integral_rule);
        Context context = mContext != null ? mContext : getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Cart2IntegralRuleAdapter adapter = new Cart2IntegralRuleAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setData(splitRule(mRule));
        view.findViewById(R.id.iv_integral_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /** One entry a line of the rule text; blank lines are dropped. */
    private static List<String> splitRule(String rule) {
        List<String> rules = new ArrayList<>();
        if (TextUtils.isEmpty(rule)) {
            return rules;
        }
        for (String line : rule.split("\\r?\\n|\\\\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                rules.add(line.trim());
            }
        }
        return rules;
    }
}
