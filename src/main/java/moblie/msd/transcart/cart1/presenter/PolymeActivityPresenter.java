package moblie.msd.transcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.common.b.d;

/**
 * Holds no view or state; attaching and detaching have no effect.
 */
public class PolymeActivityPresenter implements c<d> {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void attachView(d view) {

    }

    @Override
    public void detachView() {

    }
}
