package com.mivaro.mobile.components.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * The dialogs of the screens. Each one names itself ({@link #getName()}), which serves as its
 * fragment tag, and can be shown after the activity saved its state, where
 * {@link #show(FragmentManager, String)} would throw.
 */
public abstract class SuningDialogFragment extends DialogFragment {

    /** The dialog's name, used as its fragment tag. */
    public abstract String getName();

    /** Shows the dialog even when the activity has already saved its state. */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
