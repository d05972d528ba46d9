package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

/**
 * The items of the range side by side in one row, sized by the column weights.
 */
public class Grid3LayoutHelper extends ColumnLayoutHelper {
}
