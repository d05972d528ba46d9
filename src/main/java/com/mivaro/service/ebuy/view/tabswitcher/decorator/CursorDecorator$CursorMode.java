package com.mivaro.service.ebuy.view.tabswitcher.decorator;

/**
 * 光标的模式
 */
public enum CursorDecorator$CursorMode {
    // 底部线条
    UNDERLINE,
    // 聚焦矩形背景
    FOCUS_RECT,
    // 聚焦矩形前景
    FOCUS_RECT_FOREGROUND,
    // 底部线条,宽度wrap_content
    UNDERLINE_WRAP;
}
