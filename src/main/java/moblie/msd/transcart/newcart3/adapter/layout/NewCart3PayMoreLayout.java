/*
 * Draws the row that expands or collapses further payment methods, reusing the more-row layout.
 * bindData always gives it a bottom-rounded background and switches the label and icon on
 * bean.isOpen(). onItemDataChanged binds the bean and then forwards taps to the given listener.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;

/*
 * 更多其它支付方式
 * */
public class NewCart3PayMoreLayout extends NewCart3BaseItemLayout {

    private ImageView mMoreImageView;
    private TextView mMoreTextView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_more;
    }

    public NewCart3PayMoreLayout(Activity context) {
        super(context);
    }

    @Override
    public void bindView() {
        mMoreImageView = (ImageView) mRlContainer.findViewById(R.id.iv_icon_more);
        mMoreTextView = (TextView) mRlContainer.findViewById(R.id.tv_suning_more);
    }

    @Override
    public void bindData(NewCart3RecBean bean, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
        if (bean == null) return;
        // Unlike the other rows, the round type is ignored, so this row always takes the
        // bottom-rounded shape.
        mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        if (bean.isOpen()) {
            mMoreTextView.setText("收起");
            mMoreImageView.setImageResource(R.mipmap.icon_cart3_close_list);
        } else {
            // Besides the fixed background, this collapsed label is what sets the row apart from
            // NewCart3ItemMoreLayout.
            mMoreTextView.setText("更多其它支付方式");
            mMoreImageView.setImageResource(R.mipmap.icon_cart3_open_list);
        }
    }

    @Override
    public void onItemDataChanged(NewCart3RecBean bean, final View.OnClickListener itemClickListener, boolean isOpen, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
        bindData(bean, endTime, mCountDownTimers);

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

}
