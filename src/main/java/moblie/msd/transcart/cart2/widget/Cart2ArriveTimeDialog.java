package moblie.msd.transcart.cart2.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.interfaces.OnOptDeliveryTimeListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SelectPoints;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SelectTimes;

/**
 * The arrival (or pick-up) times a shop offers, one row a date and time point. A tap tells the
 * listener optDelivertTime(real time, date, the text shown, the time point).
 */
public class Cart2ArriveTimeDialog extends Dialog {
    private final Context mContext;
    private final OnOptDeliveryTimeListener mListener;
    private final ListView mListView;
    private final TextView mTvTitle;
    private Cart2ArrivalTimeInfos mArrivalTimeInfos;
    private String mSelectedTime;
    private String mStoreOrgin;
    private String mServiceType;
    private final List<String[]> mRows = new ArrayList<>();

    public Cart2ArriveTimeDialog(Context context, OnOptDeliveryTimeListener listener) {
        super(context, R.style.time_dialog);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_spc_cart2_arrive_time_dialog, null);
        setContentView(view);
        mListView = (ListView) view.findViewById(R.id.lv_arrive_time);
        mTvTitle = (TextView) view.findViewById(R.id.tv_arrive_time_title);
        view.findViewById(R.id.iv_arrive_time_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String[] row = mRows.get(position);
                if (mListener != null) {
                    mListener.optDelivertTime(row[0], row[1], row[2], row[3]);
                }
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * The times to offer, the shop's origin, the time chosen now and the shop's service type.
     */
    public void setArrivalTime(Cart2ArrivalTimeInfos arrivalTimeInfos, String storeOrgin, String selectedTime, String serviceType) {
        this.mArrivalTimeInfos = arrivalTimeInfos;
        this.mStoreOrgin = storeOrgin;
        this.mSelectedTime = selectedTime;
        this.mServiceType = serviceType;
    }

    /** Fills the rows from the times last set. */
    public void showUi() {
        showUi(null);
    }

    /**
     * Fills the rows; tabSwitch names the delivery tab (home delivery or pick-up) the times are
     * for, which picks the title.
     */
    public void showUi(String tabSwitch) {
        mRows.clear();
        List<String> labels = new ArrayList<>();
        int checked = -1;
        if (mArrivalTimeInfos != null && mArrivalTimeInfos.getDatePoints() != null) {
            for (Cart2SelectTimes date : mArrivalTimeInfos.getDatePoints()) {
                if (date == null || date.getTimePoints() == null) {
                    continue;
                }
                for (Cart2SelectPoints point : date.getTimePoints()) {
                    if (point == null) {
                        continue;
                    }
                    String show = new StringBuilder().append(date.getDate() == null ? "" : date.getDate())
                            .append(TextUtils.isEmpty(date.getWeekDay()) ? "" : " " + date.getWeekDay())
                            .append(" ").append(point.getTimePoint() == null ? "" : point.getTimePoint()).toString();
                    String real = TextUtils.isEmpty(point.getRealTime()) ? show : point.getRealTime();
                    if (!TextUtils.isEmpty(mSelectedTime) && (mSelectedTime.equals(real) || mSelectedTime.equals(show))) {
                        checked = mRows.size();
                    }
                    mRows.add(new String[]{real, date.getDate(), show, point.getTimePoint()});
                    labels.add(show);
                }
            }
        }
        mTvTitle.setText(NormalConstant.HAS_SAVED_METHOD[0].equals(tabSwitch) ? R.string.spc_cart2_pick_time_title : R.string.spc_cart2_arrive_time_title);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, labels));
        if (checked >= 0) {
            mListView.setItemChecked(checked, true);
        }
    }

    /** Whether there is a time to choose among. */
    public boolean isShowDialog() {
        return !mRows.isEmpty();
    }
}
