package com.mivaro.mobile.msd.serve.health.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.listener.MemberChangeListener;
import com.mivaro.mobile.msd.serve.health.listener.OnValueListener;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Records a value by hand: a slider over the range (in steps; 0..9990 in steps of 0.1 is 0 to 999.0),
 * starting at the default, confirmed with OK. Given a member list instead, it asks which member the
 * report is for.
 */
public class MeasureDialog extends AbstractDialogFragment {

    private String title;
    private String unit;
    private float minValue;
    private float maxValue;
    private float step = 1f;
    private float defaultValue;
    private boolean integerMode = true;
    private OnValueListener onValueListener;
    private List<MemberInfoBean> memberList;
    private MemberChangeListener memberChangeListener;

    /** The title and unit, and the range in steps. */
    public void setData(String title, String unit, float minValue, float maxValue) {
        this.title = title;
        this.unit = unit;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setStep(float step) {
        this.step = step;
        integerMode = step >= 1f;
    }

    /** Where the slider starts, in steps. */
    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Whether the value shows without decimals. */
    public void setIntegerMode(boolean integerMode) {
        this.integerMode = integerMode;
    }

    public void setOnValueListener(OnValueListener onValueListener) {
        this.onValueListener = onValueListener;
    }

    public void setMemberList(List<MemberInfoBean> memberList) {
        this.memberList = memberList;
    }

    public void setMemberChangeListener(MemberChangeListener memberChangeListener) {
        this.memberChangeListener = memberChangeListener;
    }

    @Override
    public String getTitle() {
        return "MeasureDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (memberList != null) {
            return memberView(inflater, container);
        }
        View view = inflater.inflate(R.layout.dialog_service_health_measure, container, false);
        ((TextView) view.findViewById(R.id.tv_measure_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_measure_unit)).setText(unit);
        final TextView valueView = (TextView) view.findViewById(R.id.tv_measure_value);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.sb_measure_value);
        seekBar.setMax((int) (maxValue - minValue));
        seekBar.setProgress((int) (Math.max(minValue, Math.min(maxValue, defaultValue)) - minValue));
        valueView.setText(format(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(format(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        view.findViewById(R.id.tv_measure_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onValueListener != null) {
                    onValueListener.onValue(format(seekBar.getProgress()));
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_measure_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    private View memberView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_service_health_member, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_health_member);
        List<String> names = new ArrayList<>();
        int chosen = -1;
        for (int i = 0; i < memberList.size(); i++) {
            MemberInfoBean member = memberList.get(i);
            names.add(member == null ? "" : member.getRelativesName());
            if (member != null && member.isChoice()) {
                chosen = i;
            }
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, names));
        if (chosen >= 0) {
            listView.setItemChecked(chosen, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                MemberInfoBean member = memberList.get(position);
                dismissAllowingStateLoss();
                if (member != null && memberChangeListener != null) {
                    memberChangeListener.onMemberChanged(member);
                }
            }
        });
        return view;
    }

    /** A slider position as the value: (min + position) steps, with one decimal unless integers. */
    private String format(int progress) {
        BigDecimal value = new BigDecimal(String.valueOf(minValue + progress)).multiply(new BigDecimal(String.valueOf(step)));
        return integerMode ? String.valueOf(value.setScale(0, BigDecimal.ROUND_HALF_UP).intValue())
                : value.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
