/*
 * A RelativeLayout that inflates the loading layout and looks up its progress, hint and retry
 * views once at construction. Only the retry button is wired. A click on it reaches the
 * OnRetryListener given to setOnRetryListener, if one is set and the button is enabled at that
 * moment.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class LoadingView extends RelativeLayout implements View.OnClickListener {
    private View contentView;
    private RelativeLayout retryLayout;
    private View loadingTextLayout;
    private OnRetryListener retryListener;

    private TextView locateView;

    private Button retryButton;
    private TextView hintText;
    private ProgressBar retryProgressBar;
    private ProgressBar progressBar;
    private TextView retryText;
    private ImageView retryIcon;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, layout parameters on the inflated root are not applied; addView
        // supplies wrap-content width and height instead.
        contentView = inflater.inflate(R.layout.loadingview, null);
        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    private void initViews() {
        retryText = (TextView) contentView.findViewById(R.id.text_retry);
        retryIcon = (ImageView) contentView.findViewById(R.id.icon_retry);
        locateView = (TextView) contentView.findViewById(R.id.locate_view);
        retryProgressBar=(ProgressBar)contentView.findViewById(R.id.loading_retry);
        loadingTextLayout = contentView.findViewById(R.id.layout_loading_text);
        retryLayout = (RelativeLayout) contentView.findViewById(R.id.view_retry);
        hintText = (TextView) contentView.findViewById(R.id.hite_text);
        progressBar = (ProgressBar) contentView.findViewById(R.id.load_progressbar);
        retryButton = (Button) contentView.findViewById(R.id.retry);
        // The layout must contain the retry id, or this call throws inside the constructor.
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This view is the click listener of the retry button alone, so no other id arrives here.
        switch (view.getId()) {
            case R.id.retry:
                if (retryListener != null && retryButton.isEnabled())
                    retryListener.onRetryClick(view);
                break;
        }
    }

    /**
     * Only one listener is kept; passing null stops retry callbacks.
     */
    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Callback for the retry button, receiving the clicked view.
     */
    public interface OnRetryListener {
        public abstract void onRetryClick(View view);
    }
}
