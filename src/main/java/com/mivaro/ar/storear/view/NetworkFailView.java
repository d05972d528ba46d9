package com.mivaro.ar.storear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.ar.storear.R;

/**
 * 网络异常页：提示文字和“重试”按钮，点击重试交给 RetryListener。
 */
public class NetworkFailView extends LinearLayout {

    public interface RetryListener {
        void retry(View view);
    }

    private RetryListener retryListener;
    private TextView tipsView;

    public NetworkFailView(Context context) {
        this(context, null);
    }

    public NetworkFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.arstore_view_network_fail, this, true);
        tipsView = (TextView) findViewById(R.id.tv_notice);
        findViewById(R.id.retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.retry(v);
                }
            }
        });
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /**
     * state 0：网络异常；其它：请求超时。show 为 true 时显示本页。
     */
    public void showFailState(int state, boolean show) {
        tipsView.setText(state == 0 ? R.string.ar_store_network_fail : R.string.ar_store_time_out);
        setVisibility(show ? VISIBLE : GONE);
    }
}
