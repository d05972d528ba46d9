package com.mivaro.mobile.epa.rxdcommonsdk.base;

import android.app.Fragment;

/**
 * Base of the loan module's fragments that RxdBaseActivity hosts.
 */
public abstract class BaseFragment2 extends Fragment {
}
