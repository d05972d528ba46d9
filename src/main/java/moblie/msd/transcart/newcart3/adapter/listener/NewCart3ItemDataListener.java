/*
 * Declares two callbacks: one passes a cart bean with a click listener, a store-selection flag, a
 * time value and countdown timers keyed by int; the other passes a timeout listener.
 */
package moblie.msd.transcart.newcart3.adapter.listener;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;

import moblie.msd.transcart.newcart3.adapter.NewCart3RecAdapter;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;

public interface NewCart3ItemDataListener {
    void onItemDataChanged(NewCart3RecBean bean, View.OnClickListener listener, boolean isStoreSelect, long time, SparseArray<CountDownTimer> timers);

    void onTimeDataChanged(NewCart3RecAdapter.TimeOutListener timeOutListener);

}
