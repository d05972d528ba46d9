package com.mivaro.mobile.msd.mixsearch.ui;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.mixsearch.view.DeletableEditText;

/**
 * The views of the search entry page, found once in bindViews.
 */
class GoSearchViews {

    final GoSearchActivity activity;
    GridView historyGrid;
    GridView hotWordsGrid;
    LinearLayout deleteHistoryLayout;
    LinearLayout inputPanel;
    RelativeLayout historyWrapper;
    LinearLayout hotWordsWrapper;
    ImageView cancelView;
    Button searchButton;
    DeletableEditText searchEdit;
    TextView hotTagTitle;

    GoSearchViews(GoSearchActivity activity) {
        this.activity = activity;
    }
}
