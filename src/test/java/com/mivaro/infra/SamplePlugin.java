package com.mivaro.infra;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseActivity;

/**
 * A plug-in activity for the tests: shows the extra "title" it was started with.
 */
public class SamplePlugin extends SuningDLBaseActivity {

    static int resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(that);
        text.setId(android.R.id.text1);
        text.setText("plugin:" + getIntent().getStringExtra("title"));
        setContentView(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed++;
    }
}
