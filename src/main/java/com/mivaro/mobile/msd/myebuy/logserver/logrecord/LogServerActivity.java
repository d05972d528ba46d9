/*
 * Screen for controlling log capture. On creation it starts LogService only if the activity
 * manager does not already report it running, then wires the start, stop and send-mail buttons to
 * helper listeners. Start and stop requests reach the service as local broadcasts from
 * sendStartBroadcast and sendStopBroadcast, and onResume mirrors the service's static running flag
 * into the button states. Mail results return as messages 100 and 101, which toast the outcome and
 * dismiss progressDialog if it is set.
 */
package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;

import java.util.List;

public class LogServerActivity extends BaseFragmentActivity{

	/**
	 * Package-private and only dismissed here; it stays null unless other code assigns it, which
	 * is why handleMessage checks it.
	 */
	ProgressDialog progressDialog;
	TextView statusText;
	Button startButton;
	Button stopButton;
	private Button mailButton;
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	    
		setContentView(R.layout.my_ebuy_activity_log, true);
		setPageTitle("日志抓取");
		setBackBtnVisibility(View.VISIBLE);
		
		startLogService();
		initViews();
		bindListeners();
		
	}
	
	
	@Override
    protected void onResume() {
        
	    // Runs before super.onResume and depends on initViews having run in onCreate. Exactly one
	    // of the start and stop buttons is enabled, matching LogService.running.
	    if(LogService.running){
            
            startButton.setEnabled(false);
            stopButton.setEnabled(true);
            statusText.setText("日志记录中...");
        }else{
            
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
            statusText.setText("日志记录已停止！");
        }
        super.onResume();
    }


    private void startLogService(){
		
	    // Skips startService when the service is already listed as running.
	    if(!isServiceRunning(getApplicationContext())){
            
	        Intent intent = new Intent(getApplicationContext(),LogService.class);
            startService(intent);
	    }
	}
	
	
	private void initViews(){
		
	   statusText = (TextView)findViewById(R.id.status);
	   startButton = (Button)findViewById(R.id.start);
	   stopButton = (Button)findViewById(R.id.stop);
	   mailButton = (Button)findViewById(R.id.send_mail);
	}
	
	private void bindListeners(){
		
	   startButton.setOnClickListener(new StartLogClickListener(this));
	   stopButton.setOnClickListener(new StopLogClickListener(this));
	   mailButton.setOnClickListener(new SendMailClickListener(this));
	}
	
	public static boolean isServiceRunning(Context context){
        
	    boolean isRunning = false;
        String serviceName = LogService.class.getName();
        
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
 
        // Only the first 30 services reported are checked, so a match beyond them reads as not
        // running; an empty list returns false.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(30);
        
        if(runningServices.size()>0){
            for(int i=0;i<runningServices.size();i++){
                if(runningServices.get(i).service.getClassName().equals(serviceName)){
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }
	
	final void sendStartBroadcast(){
	    
	    Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this exact action string receive it.
        intent.setAction("start_logcat_collect");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
	}
	
	final void sendStopBroadcast(){
        
	    Intent intent = new Intent();
        intent.setAction("stop_logcat_collect");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void handleMessage(Message msg) {
        
        switch (msg.what) {
        
        case 100:
            
            Toast.makeText(getApplicationContext(),"邮件发送失败",Toast.LENGTH_SHORT).show();
            break;

        case 101:
            
            Toast.makeText(getApplicationContext(),"邮件发送成功",Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
        // The dialog is dismissed for every message code, including unknown ones.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }
	
	
}
