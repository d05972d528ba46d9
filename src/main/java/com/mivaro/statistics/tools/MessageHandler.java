/*
 * Dispatches the service's integer-coded messages on the looper of the thread that created the
 * handler. Codes 6 and 7 carry location results into the preference store. Codes 1, 2, 3, 5, 9 and
 * 10 all trigger a full report through handleAction(1). Code 8 starts a ReportTask, 11 resends
 * queued data, 13 flushes ADR data and 14 sends queued log files. Code 15 has no branch here; only
 * its presence is tested, through hasMessages.
 */
package com.mivaro.statistics.tools;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.statistics.queue.LogFileSender;

public final class MessageHandler extends Handler {
    final StatisticsService service;

    public MessageHandler(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if (paramMessage.what == 7) {
            // Code 7 carries only a status code string. It is stored as locationcode only when
            // non-empty; otherwise the earlier value stays.
            String sytCode = (String) paramMessage.obj;
            if (!TextUtils.isEmpty(sytCode)) {
                service.preferenceStore.put("locationcode", sytCode);
            }
            LogUtil2.debug("GET_LOCATION_FAIL");
            return;
        }

        if (paramMessage.what == 6) {
            LogUtil2.debug("GET_LOCATION_SUCCESS");
            // Code 6 carries text separated by "&", and only an exact three-part result is used,
            // with part 0 ignored. For example, "x&P&C" stores province P, city C and locationcode
            // "200". Because split drops trailing empty parts, "x&P&" has two parts and stores
            // nothing.
            final String[] parts = ((String) paramMessage.obj).split("&");

            // parts: [1]=省份 [2]=城市
            if (parts.length == 3) {
                String province = parts[1];
                String city = parts[2];

                LogUtil2.debug("province=" + province + ", city=" + city);

                if (!TextUtils.isEmpty(city)) {
                    service.preferenceStore.put("city", city);
                }
                if (!TextUtils.isEmpty(province)) {
                    service.preferenceStore.put("province", province);
                }
                service.preferenceStore.put("locationcode", "200");
            }
            return;
        }
        if ((paramMessage.what == 1)
                || (paramMessage.what == 2)
                || (paramMessage.what == 3)
                || (paramMessage.what == 5)
                || (paramMessage.what == 10)
                || (paramMessage.what == 9)) {
            // handleAction(1) resets the perf and custom counters, records state 1 and submits a
            // ReportAllTask.
            service.handleAction(1);
        } else if (paramMessage.what == 8) {
            final ReportTask reportTask = new ReportTask(this);

            service.taskExecutor.submit(reportTask);
        }else if (paramMessage.what == 11) {
            // onResume posts message 15 with a five-second delay right after it has already called
            // enqueueSenders. A connectivity change inside that window therefore does not enqueue
            // the senders a second time.
            if(hasMessages(15)){
                LogUtil2.info("onResume时已启动残留数据采集，无需再通过网络变化触发");
            }else {
                LogUtil2.debug("MSG_SEND_REMAIN_DATA_WHEN_WIFI handle");
                service.enqueueSenders();
            }
        }  else if (paramMessage.what == 13) {
            service.handleAction(4);
        } else if (paramMessage.what == 14) {
            // Passing true selects the single executor, so log-file sends do not share the main
            // pool. submitTask still skips the send when the queue is empty or canSend is false.
            service.submitTask(new LogFileSender(service.preferenceStore,
                    service.getUrl(), service.getServerConfig()), true);
        }
    }

}
