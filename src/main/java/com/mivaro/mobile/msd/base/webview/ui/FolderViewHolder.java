/*
 * Caches the three views of one folder row so a recycled row can be rebound without lookups.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    ImageView thumbnail;
    TextView folderNameView;
    TextView imageCountView;
    final ImageFolderAdapter adapter;

    FolderViewHolder(ImageFolderAdapter adapter) {
        this.adapter = adapter;
    }
}
