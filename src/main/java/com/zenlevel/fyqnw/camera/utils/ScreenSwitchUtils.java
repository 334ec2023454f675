/*
 * Keeps a portrait-or-landscape flag current from accelerometer readings. init builds the one
 * shared instance, and start registers it as the listener only once. Each reading may then flip
 * isPortrait, and stop unregisters the listener so readings cease. Callers poll isPortrait, which
 * starts true and keeps its last value while stopped.
 */
package com.zenlevel.fyqnw.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 用重力传感器判断手机当前是竖屏还是横屏（单例）。start可重复调用，stop注销监听。
 */
public class ScreenSwitchUtils implements SensorEventListener {

    private static ScreenSwitchUtils instance;

    private SensorManager sensorManager;

    /**
     * Guards start and stop so that repeated calls neither register the listener twice nor
     * unregister it when it was never registered.
     */
    private boolean started;

    private boolean isPortrait = true;

    private ScreenSwitchUtils(Context context) {
        // Only the SensorManager is kept from the context that is passed in.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static ScreenSwitchUtils init(Context context) {
        if (instance == null) {
            instance = new ScreenSwitchUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void start(Activity activity) {
        if (!started) {
            started = true;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            sensorManager.unregisterListener(this);
        }
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * Gravity mostly along y means portrait, mostly along x landscape; in between the last state stays.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        // Example: x = 3 and y = 7 gives 7 > 6, so portrait; x = 5 and y = 7 passes neither test,
        // so the flag stays as it was.
        if (y > x * 2) {
            isPortrait = true;
        } else if (x > y * 2) {
            isPortrait = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
