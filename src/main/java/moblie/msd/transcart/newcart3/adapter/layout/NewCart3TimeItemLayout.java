/*
 * Shows a price row with a live countdown in the cart list, binding a NewCart3TimeBean wrapped in
 * a NewCart3RecBean. onTimeDataChanged stores the timeout listener, and onItemDataChanged
 * refreshes the current and struck-through old price, calls bindData to restart the countdown and
 * forwards row clicks. Each running timer is registered in the caller's SparseArray. When the
 * countdown ends, or has already ended at bind time, the row shows "00:00" and the listener's
 * TimeOut is called.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.newcart3.adapter.NewCart3RecAdapter;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3TimeBean;
import moblie.msd.transcart.newcart3.utils.NewCart3Utils;

public class NewCart3TimeItemLayout extends NewCart3BaseItemLayout {

    private TextView mOldPrice;
    private TextView mNowPrice;
    private String mPriceCache = "";
    private TextView tvRemainTime;
    /**
     * Kept so that a rebind can cancel this row's running timer before it starts a new one.
     */
    private CountDownTimer countDownTimer;
    private NewCart3RecAdapter.TimeOutListener mTimeOutListener;//时间结束后监听

    public NewCart3TimeItemLayout(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_time;
    }

    @Override
    public void bindView() {
        mOldPrice = (TextView) mRlContainer.findViewById(R.id.tv_time_old_price);
        mNowPrice = (TextView) mRlContainer.findViewById(R.id.tv_time_now_price);
        tvRemainTime = (TextView) mRlContainer.findViewById(R.id.tv_time);
    }

    @Override
    public void bindData(NewCart3RecBean data, long fetchCmsTime, SparseArray<CountDownTimer> countDownTimers) {
        if (data == null) {
            return;
        }
        // Same round-type backgrounds as the other item rows, plus "4" for all corners rounded;
        // unknown values keep the previous background.
        if (data.getRoundType().equals("2")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_top);
        } else if (data.getRoundType().equals("3")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        } else if (data.getRoundType().equals("1")) {
            mRlContainer.setBackgroundResource(R.color.white);
        } else if (data.getRoundType().equals("4")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_all);
        }
        mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
        if (data.getData() instanceof NewCart3TimeBean) {
            NewCart3TimeBean timeBean = (NewCart3TimeBean) data.getData();
            // getTime is in seconds, and fetchCmsTime is the millisecond clock reading taken when
            // the data was fetched. For time "120" fetched 30 s ago this gives 120000 - 30000 =
            // 90000 ms. A non-numeric time throws NumberFormatException.
            long longTime = Long.valueOf(timeBean.getTime()) * 1000 - (System.currentTimeMillis() - fetchCmsTime);//要延时的毫秒数
            // Cancelling first keeps a rebound row from running two timers that both write the
            // label and both fire TimeOut.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (longTime > 0) {
                // Ticks once a second; with 90000 ms the first tick shows "01:30".
                countDownTimer = new CountDownTimer(longTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvRemainTime.setText(getMinuteSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvRemainTime.setText("00:00");
                        mTimeOutListener.TimeOut();
                    }
                }.start();
                // 以控件hashCode为键保存计时器
                countDownTimers.put(tvRemainTime.hashCode(), countDownTimer);
            } else {
                // Already expired at bind time, so zero is shown and the timeout is reported at
                // once; a listener must have been set through onTimeDataChanged before this point.
                tvRemainTime.setText("00:00");
                mTimeOutListener.TimeOut();
            }
        }
    }

    /**
     * The payload is cast without a type check, so it must be a NewCart3TimeBean. When the raw now
     * and old strings are equal, the old price text is still filled but hidden.
     */
    private void onRefreshPrice(NewCart3RecBean data) {
        NewCart3TimeBean timeBean = (NewCart3TimeBean) data.getData();

        if (timeBean.getNowPrice().equals(timeBean.getOldPrice())) {
            String temp1 = NewCart3Utils.fenToYuan(timeBean.getNowPrice());
            temp1 = NewCart3Utils.formatPrice1(temp1);
            mNowPrice.setText(temp1);

            String yuan = mActivity.getString(R.string.spc_gloable_yuan_nospace);
            StringBuffer stringBuffer = null;
            temp1 = NewCart3Utils.fenToYuan(timeBean.getOldPrice());
            temp1 = NewCart3Utils.formatPrice1(temp1);
            stringBuffer = new StringBuffer(yuan).append(temp1);
            mOldPrice.setText(stringBuffer.toString());
            mOldPrice.setVisibility(View.GONE);
            return;
        }


        String temp1 = NewCart3Utils.fenToYuan(timeBean.getNowPrice());
        temp1 = NewCart3Utils.formatPrice1(temp1);
        // When the prices differ, the old price is hidden only if the formatted now price equals
        // the converted old price; an empty formatted now price leaves the now text and the old
        // price's visibility untouched.
        if (!TextUtils.isEmpty(temp1)) {
            mNowPrice.setText(temp1);
            String temp2 = NewCart3Utils.fenToYuan(timeBean.getOldPrice());
            if (temp1.equals(temp2)) {
                mOldPrice.setVisibility(View.GONE);
            } else {
                mOldPrice.setVisibility(View.VISIBLE);
            }
        }
        // The old price text is always the currency string followed by the formatted old price,
        // whatever its visibility.
        String yuan = mActivity.getString(R.string.spc_gloable_yuan_nospace);
        StringBuffer stringBuffer = null;
        temp1 = NewCart3Utils.fenToYuan(timeBean.getOldPrice());
        temp1 = NewCart3Utils.formatPrice1(temp1);
        stringBuffer = new StringBuffer(yuan).append(temp1);
        mOldPrice.setText(stringBuffer.toString());
    }

    @Override
    public void onItemDataChanged(NewCart3RecBean data, final View.OnClickListener itemClickListener, boolean isShow, long fetchCmsTime, SparseArray<CountDownTimer> countDownTimers) {
        onRefreshPrice(data);
        bindData(data, fetchCmsTime, countDownTimers);
        //转发条目点击事件
        if (itemClickListener != null && mRlContainer != null) {
            // A new wrapper replaces the previous click handler on each call; with a null listener
            // the old handler stays.
            mRlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 刷新倒计时监听器
     */
    @Override
    public void onTimeDataChanged(NewCart3RecAdapter.TimeOutListener timeOutListener) {
        // A null listener is ignored, so the previous one stays in effect.
        if (timeOutListener != null)
            mTimeOutListener = timeOutListener;
    }


    /**
     * 剩余时间换算
     */
    public static String getMinuteSecond(long millisecond) {
        // Days are split off only to get the remainders; the displayed hours come from the total,
        // so days fold into hours. 93784000 ms (1 day 2 h 3 min 4 s) gives "26:03:04", and 90000
        // ms gives "01:30" because the total hours are zero. Seconds are truncated, so 1999 ms
        // shows "00:01".
        long days = millisecond / (60 * 60 * 1000 * 24);
        long hours = (millisecond - days * (60 * 60 * 1000 * 24)) / (60 * 60 * 1000);
        long minutes = (millisecond - days * (60 * 60 * 1000 * 24) - hours * (60 * 60 * 1000)) / (60 * 1000);
        long second = (millisecond - days * (60 * 60 * 1000 * 24) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
        String s1 = (hours < 10 ? ("0" + hours) : ("" + hours)).toString();
        String s2 = (minutes < 10 ? ("0" + minutes) : ("" + minutes)).toString();
        String s3 = (second < 10 ? ("0" + second) : ("" + second)).toString();
        Long time = millisecond / (1000 * 60 * 60);
        String mTime = (time < 10 ? ("0" + time) : ("" + time));

        return time == 0 ? s2 + ":" + s3 : mTime + ":" + s2 + ":" + s3;
    }
}
