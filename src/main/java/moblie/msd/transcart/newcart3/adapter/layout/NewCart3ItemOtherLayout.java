/*
 * Renders a row whose only bound state is its background shape, chosen from the bean's round type;
 * bindView looks nothing up, and nothing inside the inflated layout changes per bean.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;

public class NewCart3ItemOtherLayout extends NewCart3BaseItemLayout {

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_other;
    }

    public NewCart3ItemOtherLayout(Activity context) {
        super(context);
    }

    @Override
    public void bindView() {
    }

    @Override
    public void bindData(NewCart3RecBean bean, long endTime,SparseArray<CountDownTimer> mCountDownTimers) {
        if (bean == null) return;
        // "2" gives a top-rounded shape, "3" a bottom-rounded one and "1" white; other values keep
        // the prior background.
        if (bean.getRoundType().equals("2")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_top);
        } else if (bean.getRoundType().equals("3")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        } else if (bean.getRoundType().equals("1")) {
            mRlContainer.setBackgroundResource(R.color.white);
        }
    }

}
