package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

/**
 * What a {@link BindCallback} is told about the range whose background it binds.
 */
public class BindContext {

    private final BaseLayoutHelper layoutHelper;

    public BindContext(BaseLayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public BaseLayoutHelper getLayoutHelper() {
        return layoutHelper;
    }
}
