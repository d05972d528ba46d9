/*
 * Shows a fixed divider line; bindView and bindData both do nothing, so the bean, even a null one,
 * has no effect and only the inflated layout appears.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;

/*
* 横线分割UI
* */
public class NewCart3LineItemLayout extends NewCart3BaseItemLayout {

    public NewCart3LineItemLayout(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcar3_item_line;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void bindData(NewCart3RecBean bean, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
    }
}
