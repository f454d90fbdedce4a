/*
 * A singleton that registers itself with the system SensorManager for the default light sensor and
 * passes each reading on to its listener list. Listeners and the sensor registration end together:
 * removeListeners clears every caller's listeners and unregisters, so a later user has to add its
 * listener and call register again.
 */
package com.evdazo.tracking.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ambient light readings (lux) from the light sensor, handed to every added listener. register
 * starts listening; removeListeners drops the listeners and stops it.
 */
public class SensorMonitor implements SensorEventListener {
    private static SensorMonitor instance;

    /**
     * Copy-on-write, so readings can be delivered while listeners are added or removed.
     */
    private final List<LightListener> listeners = new CopyOnWriteArrayList<>();
    private SensorManager sensorManager;

    public interface LightListener {
        void onLightChanged(float lux);
    }

    public static synchronized SensorMonitor getInstance() {
        if (instance == null) {
            instance = new SensorMonitor();
        }
        return instance;
    }

    public void addListener(LightListener listener) {
        listeners.add(listener);
    }

    /** A device without a light sensor sends no readings. */
    public void register(Context context) {
        // The application context is used, so the singleton keeps no reference to an activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) {
            sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void removeListeners() {
        listeners.clear();
        if (sensorManager != null) {
            // Unregisters from every sensor this object listens to.
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the light sensor the first value is the illuminance in lux.
        float lux = event.values[0];
        for (LightListener listener : listeners) {
            listener.onLightChanged(lux);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
