/*
 * Draws the row that expands or collapses more payment methods. bindData sets the background shape
 * from the bean's round type. When bean.isOpen() is true it shows the collapse label with the
 * close icon, otherwise the expand label with the open icon. Taps are forwarded to the listener
 * passed to onItemDataChanged.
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
* 更多支付方式
* */
public class NewCart3ItemMoreLayout extends NewCart3BaseItemLayout {

    private ImageView mMoreImageView;
    private TextView mMoreTextView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_more;
    }

    public NewCart3ItemMoreLayout(Activity context) {
        super(context);
    }

    @Override
    public void bindView() {
        // Uses the same layout and view ids as NewCart3PayMoreLayout.
        mMoreImageView = (ImageView) mRlContainer.findViewById(R.id.iv_icon_more);
        mMoreTextView = (TextView) mRlContainer.findViewById(R.id.tv_suning_more);
    }

    @Override
    public void bindData(NewCart3RecBean bean, long endTime,SparseArray<CountDownTimer> mCountDownTimers) {
        if (bean == null) return;
        // Same round-type mapping as the other rows: "2" top-rounded, "3" bottom-rounded, "1"
        // white, and any other value keeps the current background.
        if (bean.getRoundType().equals("2")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_top);
        } else if (bean.getRoundType().equals("3")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        } else if (bean.getRoundType().equals("1")) {
            mRlContainer.setBackgroundResource(R.color.white);
        }
        // The label and icon follow bean.isOpen(), not the isOpen argument of onItemDataChanged.
        if (bean.isOpen()) {
            mMoreTextView.setText("收起");
            mMoreImageView.setImageResource(R.mipmap.icon_cart3_close_list);
        } else {
            mMoreTextView.setText("展开更多支付方式");
            mMoreImageView.setImageResource(R.mipmap.icon_cart3_open_list);
        }
    }


    @Override
    public void onItemDataChanged(NewCart3RecBean bean, final View.OnClickListener itemClickListener, boolean isOpen, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
        bindData( bean,endTime,mCountDownTimers);

        if (null != itemClickListener && null != mRlContainer) {
            mRlContainer.setOnClickListener(new OnClickListener() {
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
