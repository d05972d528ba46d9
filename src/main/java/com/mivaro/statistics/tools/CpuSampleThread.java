/*
 * Runs a background loop while the service's running flag is set. Each pass samples process and
 * total CPU time, reads the app's PSS memory, CPU model and device info, waits a minute, samples
 * CPU again and builds a RunData record from the differences. Records go into the static
 * runDataList, which handleAction(2) drains and buildRunData copies. handleAction(2) clears the
 * flag and interrupts the sleep. The interrupt is swallowed, and the loop then re-checks the flag.
 */
package com.mivaro.statistics.tools;

import android.os.Debug;

import com.mivaro.statistics.beans.RunData;
import com.mivaro.statistics.util.DeviceUtils2;

final class CpuSampleThread extends Thread {

    final StatisticsService service;

    CpuSampleThread(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Counts kept samples for this thread only, so every new sampler thread starts again from
        // zero.
        int limitation = 0;

        while (service.running) {
            try {
                float cpuTime1 = DeviceUtils2.getTotalCpuTime();
                float cpuRate1 = DeviceUtils2.getProcessCpuTime();

                Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
                LogUtil2.debug("---getAppMemory called---appMemory=" + memoryInfo.getTotalPss());
                service.appMemory = memoryInfo.getTotalPss();

                StatisticsService.cpuModel = DeviceUtils2.getCpuModel(service.context);

                String[] info = DeviceUtils2
                        .getDeviceInfo(service.context);

                service.deviceInfoA = info[0];
                service.deviceInfoB = info[1];

                Thread.sleep(1000 * 60);
                float cpuTime2 = DeviceUtils2.getTotalCpuTime();
                float cpuRate2 = DeviceUtils2.getProcessCpuTime();

                // The process's share of total CPU time over the minute, in percent. For example,
                // process time rising by 300 while total time rises by 6000 gives 100 * 300 / 6000
                // = 5.0.
                float cpuRate = 100 * (cpuRate2 - cpuRate1)
                        / (cpuTime2 - cpuTime1);

                RunData runData = new RunData();
                RunData.RunDataMetrics metrics = runData.getMetrics();
                metrics.setCpuRate(cpuRate);
                metrics.setAppMemory(service.appMemory);
                metrics.setMemoryInfo(service.deviceInfoB);
                // Growth in total CPU time divided by the 60000 ms window, times 100. For example,
                // a growth of 6000 gives 10.0.
                metrics.setTotalCpu(100 * (cpuTime2 - cpuTime1) / 60000F);

                // A stop requested during the sleep discards this sample, so nothing is added
                // after handleAction(2) has already drained the list.
                if (!service.running) {
                    break;
                }

                // When the count reaches 10, the thread sends message 8, which MessageHandler
                // turns into a ReportTask on the task executor. The message goes out before that
                // tenth sample is added.
                if (++limitation >= 10) {
                    service.messageHandler
                            .sendEmptyMessage(8);

                    limitation = 0;
                }
                StatisticsService.runDataList.add(runData);
            }
            catch (InterruptedException localInterruptedException) {
                // 被中断后重新检查运行标志
            }
        }
    }
}
