/*
 * Shares a Context and a lazily created ImageLoader with MenuItemAdapter for building menu rows.
 */
package com.mivaro.mobile.components.view.header;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;

public class PopupMenu {

    Context mContext;
    /***
     * 图片加载器
     */
    ImageLoader mImageLoader;


}
