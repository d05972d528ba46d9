/*
 * A Handler singleton that shows queued toasts one at a time in first-in, first-out order. enqueue
 * adds a toast and calls showNext, which posts MESSAGE_SHOW for the queue head. Handling
 * MESSAGE_SHOW adds the head's view to its window and schedules MESSAGE_HIDE. MESSAGE_HIDE polls
 * the head, removes its view and schedules MESSAGE_NEXT, which runs showNext again, so window
 * changes happen on this handler's thread.
 */
package com.mivaro.mobile.login.custom.toast;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ToastManager extends Handler {
    /** toast需要显示的消息 */
    private static final int MESSAGE_SHOW = 0x415354;
    /** 尝试显示队列中下一个toast的消息 */
    private static final int MESSAGE_NEXT = 0x445354;
    /** toast需要隐藏的消息 */
    private static final int MESSAGE_HIDE = 0x525354;
    /** 当前队列内,toast缓存队列,控制toast显示顺序,取决于FIFO(FIRST-IN,FIFO-OUT)底层队列算法 */
    private final Queue<SuningToast> pending = new LinkedBlockingQueue<SuningToast>();
    /** 全局静态变量 */
    private static ToastManager instance;

    /**
     * Private, so getInstance is the only way to obtain the manager; a Handler built this way
     * binds to the Looper of the thread that first calls getInstance.
     */
    private ToastManager() {
    }

    /**
     * 懒加载方式获取控制类实例
     */
    protected static synchronized ToastManager getInstance() {
        if (instance != null) {
            return instance;
        }
        return instance = new ToastManager();
    }

    /**
     * 将需要显示的toast加入toast显示队列中,同时尝试show
     * @param toast
     */
    protected void enqueue(SuningToast toast) {
    	// 添加到队列中
    	pending.add(toast);
    	// 显示队列中的toast
        showNext();
    }

    /**
	 * 显示toast视图
	 *
	 */
    private void showNext() {
    	// 如果是空,返回空
    	if (pending.isEmpty()) {
            return;
        }
    	// 如果不为空且当前之前队列之前一个toast没有显示的时候,则尝试显示
        SuningToast toast = pending.peek();
        // Only the head of the queue is ever shown; if it is already visible, the check is retried
        // after its duration plus one second.
        if (!toast.isShowing()) {
                Message message = obtainMessage(MESSAGE_SHOW);
                message.obj = toast;
                sendMessage(message);
        } else {
        	// 如果toast已经显示,延时后再次尝试
            sendDelayed(toast, MESSAGE_NEXT, getDuration(toast));
        }
    }

	/***
	 * 切换消息,定时发送消息给toastManager
	 * @param toast
	 * @param what
	 * @param delay
	 */
    private void sendDelayed(SuningToast toast, int what, long delay) {
        Message message = obtainMessage(what);
        message.obj = toast;
        sendMessageDelayed(message, delay);
        
    }

    /**
	 * 计算显示持续时间
	 * @param toast
	 */
    private long getDuration(SuningToast toast) {
        // Example: a duration of 1500 gives a retry after 2500 ms.
        return toast.getDuration() + 1000L;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message this class sends carries the toast in obj.
        final SuningToast toast = (SuningToast) msg.obj;

        switch (msg.what) {
	        case MESSAGE_SHOW: {
	            addToWindow(toast);
	            break;
	        }
	        case MESSAGE_NEXT: {
	            showNext();
	            break;
	        }
	        case MESSAGE_HIDE: {
	            removeFromWindow(toast);
	            break;
	        }
            default:{
            	super.handleMessage(msg);
            }
        }
    }

    /**
	 * 将视图添加到窗体上
	 * @param toast
	 */
    private void addToWindow(SuningToast toast){
    	// 判断当前toast是否在显示状态,如果不是则加入
        if (!toast.isShowing()) {
            // The view is added only if not already showing, and the hide is scheduled 500 ms past
            // the duration, e.g. after 2000 ms for 1500.
            final WindowManager windowManager = toast.getWindowManager();
            final View windowContent = toast.getView();
            final WindowManager.LayoutParams windowLayoutParams = toast.getLayoutParams();
            if (windowManager != null) {
                windowManager.addView(windowContent, windowLayoutParams);
            }
            sendDelayed(toast, MESSAGE_HIDE, toast.getDuration() + 500);
        }
    }

    /**
	 * 移除当前显示View,同时移除队列,从toast队列中移除
	 * @param toast
	 */
    protected void removeFromWindow(SuningToast toast){
    	// 获取窗体管理器
    	final WindowManager windowManager = toast.getWindowManager();
    	// 获取view
        final View windowContent = toast.getView();
        // 窗体管理器为空的时候,不做任何处理
        if (windowManager != null) {
        	// 将它从队列中移除
            pending.poll();
        	// 从窗体中移除view
            windowManager.removeView(windowContent);
            // Waits 500 ms before trying the next head; when the window manager is null, this and
            // the poll are skipped and the head stays queued.
            sendDelayed(toast, MESSAGE_NEXT, 500L);
        }
    }

}
