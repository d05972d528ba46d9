/*
 * Popup that lists job names from a string array resource and hands the tapped one to a
 * JobSelectListener. The base constructor first calls initViews, initListeners and initData, which
 * find the list and the cancel icon and fill jobs. Only after that does this constructor call
 * setupAdapter to bind jobs to the list. A tap on a row or on the cancel icon dismisses the popup.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Function: 工作描述 选择器
 **/
public class JobNamePopupWindow extends BasePopupWindow implements View.OnClickListener {

    private ListView jobList;
    private ImageView cancelButton;
    private String[] jobNames;
    /**
     * Declared without an initializer, so the list that initData builds during the base
     * constructor is not reset afterwards.
     */
    List<String> jobs;

    public JobNamePopupWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.rechargepaysdk2_job_name_pop, null), width, height);
        // This call must follow super, since it needs the jobList and jobs that the hooks set.
        setupAdapter(context);
    }

    @Override
    public void initViews() {
        jobList = (ListView) findViewById(R.id.paysdk2_job_name_list);
        cancelButton = (ImageView) findViewById(R.id.paysdk2_job_name_cancle);
    }

    @Override
    public void initListeners() {
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

        jobs = new ArrayList<String>();
        jobNames = CashierApplication.getInstance().getResources().getStringArray(R.array.rechargesdk_jobs_arry);
        Collections.addAll(jobs, jobNames);
    }

    @Override
    public void onClick(View v) {
        dismissPopup();
    }

    JobSelectListener listener;

    public void setupAdapter(Context mContext) {
        jobList.setAdapter(new ArrayAdapter<String>(mContext, R.layout.rechargepaysdk2_protocol_item, jobs));
        jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    String jobName = jobs.get(position);
                    // Reports the entry at the tapped row; with no listener set, the tap still
                    // dismisses the popup.
                    listener.onSelected(jobs.get(position));
                }
                dismissPopup();
            }
        });

    }

    /**
     * Does nothing when the popup is already closed.
     */
    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(JobSelectListener listener) {
        this.listener = listener;
    }
}
