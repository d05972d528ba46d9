/*
 * Records one tab's tag, fragment class and arguments; fragment stays null until code assigns the
 * created instance.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class FragmentTabInfo {

    final String tag;

    final Class<?> contentClass;

    final Bundle args;

    Fragment fragment;

    FragmentTabInfo(String tag, Class<?> contentClass, Bundle args) {
        this.tag = tag;

        this.contentClass = contentClass;

        this.args = args;
    }
}
