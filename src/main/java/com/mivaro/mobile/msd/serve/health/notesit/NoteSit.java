package com.mivaro.mobile.msd.serve.health.notesit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mivaro.mobile.msd.SuningApplication;

/**
 * The step counter of the health service: whether the phone has a step counter sensor it can use.
 */
public final class NoteSit {

    public static final NoteSit INSTANCE = new NoteSit();

    private NoteSit() {
    }

    public NoteSit getInstance() {
        return this;
    }

    public boolean isCanUse() {
        SuningApplication application = SuningApplication.getInstance();
        if (application == null) {
            return false;
        }
        SensorManager manager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }
}
