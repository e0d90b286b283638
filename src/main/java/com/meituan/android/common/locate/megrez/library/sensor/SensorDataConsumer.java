/*
 * Buffers accelerometer, gyroscope and magnetometer samples from Android sensor callbacks or mock
 * input. Once the cache reaches the configured report size, it sorts the samples by time and sends
 * them to the native engine as one batch. The flush runs at the start of handling the next sample,
 * before that sample is cached. After each send, a rotated result is pulled from the engine and
 * handed to every registered listener. onStart begins a session by resetting the start filter, the
 * batch watermark and the discard-first-batch flag.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.RotatedSensorData;
import com.meituan.android.common.locate.megrez.library.model.SensorData;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorDataConsumer implements SensorEventListener {

    private static final String TAG = "SensorDataConsumer ";

    /*
    这个类负责将传感器采集的离散数据整理并存入缓存，
    当采集到足够数量的数据后，将采集到的数据进行排序，
    通过jni发送到引擎，
    之后从引擎获取RotatedSensorData对象，
    通过调用RotatedSensorDataListener返回。
     */

    private ArrayList<SensorData> mDataCache;
    /**
     * Copy-on-write, so listeners can be added or removed from other threads while a dispatch loop
     * iterates over a snapshot.
     */
    private CopyOnWriteArrayList<RotatedSensorDataListener> mRotatedSensorDataListeners;

    /**
     * Samples whose timestamp is at or below this value are dropped; set by onStart and 0 until
     * then.
     */
    private double mFilterStartTime;
    private EngineSensorDataListener listener;
    /**
     * Set by onStart so that the first full cache of a session is thrown away instead of sent.
     */
    private boolean isFirstReportNative;
    /**
     * Raw timestamp of the newest sample in the last sent batch; later events older than it are
     * dropped, so batches do not overlap in time.
     */
    private long mLastBatchMaxTimestamp;

    public SensorDataConsumer() {
        mDataCache = new ArrayList<>();
        mFilterStartTime = 0;
        isFirstReportNative = false;
        mLastBatchMaxTimestamp = 0;

        mRotatedSensorDataListeners = new CopyOnWriteArrayList<>();
    }

    public void setEngineSensorListener(EngineSensorDataListener listener) {
        this.listener = listener;
    }

    public void clearListener() { this.listener = null; }

    public void onStart(double startTimestamp) {
        mDataCache.clear();
        mFilterStartTime = startTimestamp;
        isFirstReportNative = true;
        mLastBatchMaxTimestamp = 0;
    }

    /**
     * Only empties the cache; the filter time, first-batch flag and watermark keep their values
     * until the next onStart.
     */
    public void onStop() {
        mDataCache.clear();
    }

    public interface EngineSensorDataListener {
        void onReceiveNewData(SensorData data);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length == 0) return;
        // Every non-empty event, of any sensor type, goes to the barometer handler before any
        // filtering.
        Barometers.getSensorEventListener().onSensorChanged(event);
        // Flushing first means the full cache is sent when the next event arrives: with a report
        // size of 3, the fourth event sends the first three and then may itself be cached.
        report2NativeIfCacheFull();

        /* 只处理 Sensor.TYPE_ACCELEROMETER  Sensor.TYPE_MAGNETIC_FIELD  Sensor.TYPE_GYROSCOPE
        三种数据；早于上一批最大时间戳的数据被丢弃。
         */
        if (event.timestamp < mLastBatchMaxTimestamp) {
            return;
        }
        SensorData data = null;
        // Engine type codes are accelerometer 0, magnetic field 1 and gyroscope 2; any other
        // sensor leaves data null and is ignored. Values are cloned because the platform may reuse
        // the event's array.
        if (event.sensor.getType()  == Sensor.TYPE_ACCELEROMETER) {
            data = new SensorData(event.timestamp, 0,
                    (float[]) event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            data = new SensorData(event.timestamp, 2,
                    (float[]) event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            data = new SensorData(event.timestamp,
                    1, (float[])event.values.clone());
        }

        if (data != null) {

            if (data.timestamp <= mFilterStartTime) return;
            // The field is read once, so a concurrent clearListener cannot null it between the
            // check and the call.
            EngineSensorDataListener listener = this.listener;
            if (listener != null) {
                listener.onReceiveNewData(data);
            }
            mDataCache.add(data);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}


    private void report2NativeIfCacheFull() {
        if (mDataCache.size() < SensorConfigProvider.getNativeReportSize()) {
            return;
        }
        if (isFirstReportNative) {
            isFirstReportNative = false;
            mDataCache.clear();
            return;
        }

        // Samples from three sensors may arrive out of time order, so the batch is sorted before
        // its last entry is read as the newest timestamp.
        sortSensorData(mDataCache);
        mLastBatchMaxTimestamp = mDataCache.get(mDataCache.size() - 1).getRawTimestamp();
        boolean result = reportToEngine(mDataCache);
        mDataCache.clear();
        // A failed send records error code 1, but the cache is still cleared and rotated data is
        // still requested.
        if (!result) {
            ErrorProvider.setExceptionHolder(1);
        }
        reportRotatedSensorDataIfNeed();
    }

    private void logoutData(ArrayList<SensorData> datas) {
        if (!MegrezLogUtils.isLogEnable()) {
            return;
        }
        double first = 0;
        for (SensorData data : datas) {
            if (data.sensorType != 0 || first != 0) {
                continue;
            }
            first = data.timestamp;
        }
    }

    /**
     * Ascending by timestamp; Collections.sort is stable, so samples with equal timestamps keep
     * their arrival order.
     */
    private void sortSensorData(List<SensorData> datas) {
        Collections.sort(datas, new Comparator<SensorData>() {
            @Override
            public int compare(SensorData data, SensorData t1) {
                if (data.timestamp < t1.timestamp) {
                    return -1;
                } else if (data.timestamp == t1.timestamp) {
                    return 0;
                } else return 1;
            }
        });
    }

    /* 从引擎获取RotatedSensorData，分发给所有监听者。
     */
    private void reportRotatedSensorDataIfNeed() {

        if (mRotatedSensorDataListeners.size() == 0) return;
        RotatedSensorData data = null;
        // Catching Throwable means a native-side failure, such as a missing library, is only
        // logged and leads to no dispatch.
        try {
             data = NativeStub.getRotatedSensorDataTest();
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
        if (data == null) return;
        for (RotatedSensorDataListener listener : mRotatedSensorDataListeners) {
            listener.onRotatedSensorDataArrive(data);
        }
    }

    /**
     * Flattens the batch into three parallel arrays, where index i in each describes the same
     * sample, and passes the count alongside. Returns the native call's result.
     */
    private boolean reportToEngine(ArrayList<SensorData> data) {
        double[] timestamp = new double[data.size()];
        int[] sensorType = new int[data.size()];
        Object[] object = new Object[data.size()];
        for (int i = 0; i < data.size(); i++) {
            timestamp[i] = data.get(i).timestamp;
            sensorType[i] = data.get(i).sensorType;
            object[i] = data.get(i).data;
        }
        return NativeStub.sendInertialData(timestamp, sensorType, object, data.size());
    }

    /**
     * Mock samples skip the timestamp, type and start-time filters and the engine listener, but
     * they are flushed on the same schedule.
     */
    public void onMockDataGot(SensorData data) {
        report2NativeIfCacheFull();
        mDataCache.add(data);
    }

    public interface RotatedSensorDataListener {
        void onRotatedSensorDataArrive(RotatedSensorData data);
    }

    public void addRotatedSensorDataListener(RotatedSensorDataListener listener) {
        mRotatedSensorDataListeners.add(listener);
    }

    public void removeRotatedSensorDataListener(RotatedSensorDataListener listener) {
        mRotatedSensorDataListeners.remove(listener);
    }

}
