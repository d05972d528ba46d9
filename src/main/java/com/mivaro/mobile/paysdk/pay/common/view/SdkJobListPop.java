/*
 * Bottom pop-up that lists job names from the paysdk_jobs_arry string array and reports the tapped
 * name to a listener. init copies the array into list. The constructor then calls setJobAdapter,
 * which binds list to the ListView with one row per name and routes item taps to clickListener.
 * The cancel image closes the pop-up through dismissPop.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SdkJobListPop extends BasePopUpWindow implements View.OnClickListener {
    private ImageView mCancel;
    private ListView job_name_list;
    Context context;
    OnPopItemClickListener clickListener;

    List<String>list;

    private String[] jobsArr;

    /**
     * setJobAdapter uses job_name_list and list, so both must already be set when this call is
     * made.
     */
    public SdkJobListPop(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.paysdk2_job_name_pop, null), width, height);
        setJobAdapter(context);
    }

    public void initViews() {
        job_name_list = (ListView) findViewById(R.id.paysdk2_job_name_list);
        mCancel = (ImageView) findViewById(R.id.paysdk2_job_name_cancle);
    }

    public void initEvents() {
        mCancel.setOnClickListener(this);
    }

    @Override
    public void init() {
        list=new ArrayList<>();
        // Resources come from the application instance, not from the constructor's context.
        jobsArr =  CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_jobs_arry);
        // Keeps the array order, so list index n is ListView row n.
        Collections.addAll(list,jobsArr);
    }


    @Override
    public void onClick(View v) {
        dismissPop();
    }

    //设置适配器
    public void setJobAdapter(Context context) {
        // The adapter reads list directly and inflates paysdk2_protocol_item for each row.
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(context,R.layout.paysdk2_protocol_item,list);
        job_name_list.setAdapter(arrayAdapter);

        job_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // clickListener must be set through setPopItemClickListener before any row is
                // tapped, or this call throws NullPointerException.
                clickListener.onPopItemClick(list.get(position));
            }
        });

    }

    /**
     * Dismisses only while showing, so repeated cancel taps do nothing.
     */
    public void dismissPop() {
        if (isShowing()) {
            dismiss();
        }
    }
    //在父视图下端弹出
    public void showPopWindow(View parentView) {
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    public void setPopItemClickListener(OnPopItemClickListener clickListener){
        this.clickListener=clickListener;
    }

    public  interface OnPopItemClickListener{
        void onPopItemClick(String jobName);
    }
}
