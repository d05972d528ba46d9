/*
 * Base for the payment list rows. The constructor inflates getLayoutId() into this view and then
 * calls bindView. onItemDataChanged binds a bean through bindData and then forwards taps on the
 * row to the given listener. Subclasses supply the layout, the view lookups and the binding;
 * onTimeDataChanged does nothing here.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import moblie.msd.transcart.newcart3.adapter.NewCart3RecAdapter;
import moblie.msd.transcart.newcart3.adapter.listener.NewCart3ItemDataListener;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;

/*
 * 布局模块
 * */
public abstract class NewCart3BaseItemLayout extends RelativeLayout implements NewCart3ItemDataListener {
    /**
     * Root returned by inflate with attachToRoot true, which is this view itself, so a background
     * or click listener set on it covers the whole row.
     */
    protected RelativeLayout mRlContainer;
    protected Activity mActivity;

    /**
     * 绑定页面展示内容
     */
    public abstract int getLayoutId();

    public abstract void bindView();

    /**
     * getLayoutId and bindView run before the subclass constructor body and field initializers, so
     * they must not rely on subclass state; a field set in bindView must have no initializer,
     * since the initializer would run afterwards and overwrite it.
     */
    public NewCart3BaseItemLayout(Activity context) {
        super(context);
        mActivity = context;
        mRlContainer = (RelativeLayout) LayoutInflater.from(mActivity)
                .inflate(getLayoutId(), this, true);
        bindView();
    }

    /**
     * 绑定上层数据
     */
    public abstract void bindData(NewCart3RecBean bean, long endTime, SparseArray<CountDownTimer> mCountDownTimers);

    @Override
    public void onItemDataChanged(NewCart3RecBean bean, final View.OnClickListener itemClickListener, boolean isOpen, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
        bindData(bean, endTime, mCountDownTimers);

        // A null listener leaves any listener set by an earlier call in place.
        if (null != itemClickListener && null != mRlContainer) {
            mRlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(view);
                    }
                }
            });
        }

    }

    @Override
    public void onTimeDataChanged(NewCart3RecAdapter.TimeOutListener mListener) {
    }

}
