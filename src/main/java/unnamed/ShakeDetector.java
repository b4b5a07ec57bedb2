package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects shaking from the accelerometer. start registers with the sensor service and stop
 * unregisters. A reading counts as shaking when the summed acceleration changed fast enough
 * since the previous sample; the first such reading after a calm second starts a shake.
 */
public final class ShakeDetector implements SensorEventListener {
    /**
     * Change of x+y+z per 10 s, as in the common speed formula; about 3000 needs a firm shake.
     */
    private static final int SPEED_THRESHOLD = 3000;
    private static final int SAMPLE_INTERVAL = 70;
    private static final int CALM_INTERVAL = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private ShakeCallback callback;
    private boolean listening;
    private boolean shaking;
    private long lastSampleTime;
    private long lastShakeTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void setCallback(ShakeCallback shakeCallback) {
        callback = shakeCallback;
    }

    /**
     * Calling start again while listening changes nothing. Without an accelerometer nothing is
     * registered.
     */
    public void start() {
        if (listening || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        lastSampleTime = 0;
        shaking = false;
    }

    public void stop() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
        shaking = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastSampleTime;
        if (interval < SAMPLE_INTERVAL) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean first = lastSampleTime == 0;
        lastSampleTime = now;
        float delta = Math.abs(x + y + z - lastX - lastY - lastZ);
        lastX = x;
        lastY = y;
        lastZ = z;
        if (first) {
            return;
        }
        if (delta / interval * 10000 > SPEED_THRESHOLD) {
            lastShakeTime = now;
            if (!shaking) {
                shaking = true;
                if (callback != null) {
                    callback.onShakeStart();
                }
            }
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        } else if (shaking && now - lastShakeTime > CALM_INTERVAL) {
            shaking = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
