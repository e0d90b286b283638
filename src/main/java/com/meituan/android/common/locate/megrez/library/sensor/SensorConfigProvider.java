/*
 * Builds one sampling configuration per available sensor and keeps them in a static array keyed by
 * scene id (0 accelerometer, 1 magnetometer, 2 gyroscope, 3 pressure). Constructing the provider
 * fills that array and then derives how many samples native code receives per report, so the
 * static getters only hold meaningful values after a constructor has run. SensorCore reads the
 * configs by these same keys to register listeners and to initialise the native engine.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
 * Sensor配置，每种传感器对应一套Sensor的策略
 */
public class SensorConfigProvider {

	/**
	 * When PatchProxy reports a replacement through this field, each method below dispatches to it
	 * and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	//每阶段对应的传感器策略（阶段为底层定义）
	private static SparseArray<SensorConfig> mSensorConfigs = new SparseArray<SensorConfig>();
	//native每次上传数据的缓存
	private static int mNativeCacheReportSize = 0;
	//native上传数据每秒报多少次
	private static int NativeReportTimeInOneSecond = 5;
	
	
	public SensorConfigProvider(	Sensor accSensor, Sensor gyroSensor,
									Sensor magSensor, Sensor pressureSensor){
		
		if (PatchProxy.isSupport(new Object[]{accSensor, gyroSensor, magSensor, pressureSensor}, this, changeQuickRedirect, false, "00b768ce43f23b1db14251a5fe2a4be6", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{accSensor, gyroSensor, magSensor, pressureSensor}, this, changeQuickRedirect, false, "00b768ce43f23b1db14251a5fe2a4be6");
			return;
		}
		//初始化每阶段对应的传感器策略
		initSensorConfig(accSensor, gyroSensor, magSensor, pressureSensor);
		
	}
	
	private boolean initSensorConfig(Sensor accSensor, Sensor gyroSensor,
			Sensor magSensor, Sensor pressureSensor) {
		if (PatchProxy.isSupport(new Object[]{accSensor, gyroSensor, magSensor, pressureSensor}, this, changeQuickRedirect, false, "14ca03c984c588b70df319e7e9875d5b", 4611686018427387904L)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{accSensor, gyroSensor, magSensor, pressureSensor}, this, changeQuickRedirect, false, "14ca03c984c588b70df319e7e9875d5b");
		}

		//加速度计
		if(null != accSensor){
			// A null sensor gets no entry, so get() returns null for its key; callers look a key
			// up only after checking its sensor.
			SensorConfig config = new SensorConfig(10000, accSensor, true);
			mSensorConfigs.put(0, config);
		}
		//角速度计
		if(null != gyroSensor){
			SensorConfig config = new SensorConfig(10000, gyroSensor, true);
			mSensorConfigs.put(2, config);
		}
		//磁力计
		if(null != magSensor){
			SensorConfig config = new SensorConfig(20000, magSensor, true);
			mSensorConfigs.put(1, config);
		}
		//气压计
		if(null != pressureSensor){
			SensorConfig config = new SensorConfig(200000, pressureSensor, false);
			mSensorConfigs.put(3, config);
		}
		//根据当前所需传感器设置初始化报给native的缓存大小等
		calculateNativeReportParams();
		//设置完毕
		return true;
	}
	
	private void calculateNativeReportParams() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9f2590efd9ec0f77efd41856192bfbce", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9f2590efd9ec0f77efd41856192bfbce");
			return;
		}

		// Reset first because the configs are static and this runs again on every construction.
		mNativeCacheReportSize = 0;
		for (int i = 0; i < mSensorConfigs.size(); i++) {
			SensorConfig config = mSensorConfigs.valueAt(i);
			// Only configs flagged isReportNative count. An interval of 10000 adds 100 and 20000
			// adds 50, so 100 + 100 + 50 = 250 divided by 5 reports per second gives 50. The
			// division is integer, so a sum under 5 yields 0.
			if (config.isReportNative) {
				mNativeCacheReportSize += getSensorCacheCount(config.interval);
			}
		}
		mNativeCacheReportSize /= NativeReportTimeInOneSecond;
	}
	/**
	 * 获取相应传感器配置
	 */
	public SensorConfig get(int sceneId) {
		if (PatchProxy.isSupport(new Object[]{sceneId}, this, changeQuickRedirect, false, "53ec9fa3955d68e733a35988f188612f", 4611686018427387904L)) {
			return (SensorConfig)PatchProxy.accessDispatch(new Object[]{sceneId}, this, changeQuickRedirect, false, "53ec9fa3955d68e733a35988f188612f");
		}

		return (SensorConfig) mSensorConfigs.get(sceneId);
	}
	
	public static SparseArray<SensorConfig> getSensorConfigs(){
		return mSensorConfigs;
	}

	public static int getNativeReportSize() {
		return mNativeCacheReportSize;
	}

	public static int getNativeReportTimeInOneSecond() {
		return NativeReportTimeInOneSecond;
	}
	
	
	private static int getSensorCacheCount(long period) {
		if (PatchProxy.isSupport(new Object[]{period}, null, changeQuickRedirect, true, "bf63c1e0a2b35bba3882fa60a3eb5dfb", 4611686018427387904L)) {
			return (int)PatchProxy.accessDispatch(new Object[]{period}, null, changeQuickRedirect, true, "bf63c1e0a2b35bba3882fa60a3eb5dfb");
		}

		// Converts a period in microseconds to samples per second: 10000 gives 1/0.01 = 100. The
		// int cast truncates any fraction, and a zero period gives infinity, which casts to
		// Integer.MAX_VALUE.
		return (int)(1.0/((float)period/1000000.0));
	}
	
}
