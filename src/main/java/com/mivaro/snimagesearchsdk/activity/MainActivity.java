package com.mivaro.snimagesearchsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.mivaro.snimagesearchsdk.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shows activity_main as the content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true displays the menu inflated from R.menu.main.
        return true;
    }
}
