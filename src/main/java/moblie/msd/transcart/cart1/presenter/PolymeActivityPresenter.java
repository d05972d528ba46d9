/*
 * Presenter whose attach and detach hooks do nothing, so it keeps no view reference and holds no
 * instance state.
 */
package moblie.msd.transcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.common.b.IMvpPresenter;
import com.mivaro.mobile.common.b.IMvpView;

public class PolymeActivityPresenter implements IMvpPresenter<IMvpView> {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void attachView(IMvpView view) {

    }

    @Override
    public void detachView() {

    }
}
