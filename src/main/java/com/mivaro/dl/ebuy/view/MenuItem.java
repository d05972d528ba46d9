package com.mivaro.dl.ebuy.view;

/**
 * An entry of the popup menus: the web view menu's item (com.mivaro.mobile.ucwv.ui.title.MenuItem)
 * under the name the app's screens use.
 */
public class MenuItem extends com.mivaro.mobile.ucwv.ui.title.MenuItem {
}
