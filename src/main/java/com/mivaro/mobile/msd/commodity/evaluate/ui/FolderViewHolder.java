/*
 * Holds the thumbnail, count and name views of one folder row, together with the
 * PicFoldersActivity.ImageFolderAdapter that created the holder.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {

    ImageView thumbnail;
    TextView countView;
    TextView nameView;

    final PicFoldersActivity.ImageFolderAdapter owner;

    FolderViewHolder(PicFoldersActivity.ImageFolderAdapter adapter) {
        this.owner = adapter;
    }
}
