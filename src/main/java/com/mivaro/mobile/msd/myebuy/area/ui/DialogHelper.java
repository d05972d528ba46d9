package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * The picker's dialog holder. The picker keeps a field of it and is the dismiss listener of its
 * dialogs; nothing in the picker shows one.
 */
class DialogHelper {
}
