/*
 * Each time the screen resumes, it registers itself for proximity events and starts SensorGate,
 * which passes the sensor's first value to onProximityChanged. Subclasses supply both abstract
 * callbacks and the SensorEventListener methods.
 */
package app.vault.core.base;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.appcompat.app.AppCompatActivity;

import app.vault.core.sensor.SensorGate;

/** The cloud screens' base: listens to the proximity sensor while the screen is in front. */
public abstract class BaseCloudActivity extends AppCompatActivity implements SensorEventListener {

    public abstract void onOrientationChanged(float azimuth, float pitch, float roll);

    public abstract void onProximityChanged(float distance);

    @Override
    protected void onResume() {
        super.onResume();
        SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        // Starting the gate replaces any listener left from an earlier screen.
        SensorGate.start(this);
    }
}
