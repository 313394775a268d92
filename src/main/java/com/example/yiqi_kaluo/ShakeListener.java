package com.example.yiqi_kaluo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Listens to the accelerometer from construction on, and reports a shake: a change of
 * acceleration between two readings above SHAKE_THRESHOLD (m/s²).
 */
public class ShakeListener implements SensorEventListener {
	private static final float SHAKE_THRESHOLD = 15f;
	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float[] last;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	public void start() {
		last = null;
		// Events come on the main thread, so onShake does too.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME, new Handler(Looper.getMainLooper()));
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		if (last != null) {
			float change = Math.abs(v[0] - last[0]) + Math.abs(v[1] - last[1]) + Math.abs(v[2] - last[2]);
			if (change > SHAKE_THRESHOLD && onShakeListener != null) {
				last = null;
				onShakeListener.onShake();
				return;
			}
		}
		last = new float[] { v[0], v[1], v[2] };
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
