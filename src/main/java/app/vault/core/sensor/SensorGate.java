/*
 * Keeps at most one proximity listener process-wide, in static fields. start releases the previous
 * listener, registers a new one bound to the given screen, then sets active; release unregisters
 * it and clears all three fields.
 */
package app.vault.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.vault.core.base.BaseCloudActivity;

/** Hands proximity changes to the open screen while it is active. */
public class SensorGate {

    public static boolean active = false;
    private static SensorManager sensorManager;
    private static SensorEventListener listener;

    public static void start(final BaseCloudActivity activity) {
        // Drops the earlier listener first, so events never reach a screen that is no longer in
        // front.
        release();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // active is public, so any code that clears it stops forwarding without
                // unregistering the listener.
                if (active) {
                    // For the proximity sensor, values[0] is the distance in centimeters.
                    activity.onProximityChanged(event.values[0]);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
        active = true;
    }

    public static void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
        // Clearing these lets a second release, or the next start, skip unregistering.
        sensorManager = null;
        listener = null;
        active = false;
    }
}
