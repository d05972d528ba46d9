/*
 * Package-private holder with one Button field, assigned and read only from code in this package.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.widget.Button;

class ActionHolder {
    Button button;
}
