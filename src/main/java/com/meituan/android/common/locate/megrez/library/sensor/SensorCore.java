/*
 * Subscribes to the device's motion sensors and drives a native engine through its lifecycle. The
 * constructor looks up the default accelerometer, gyroscope, magnetometer and barometer, then
 * builds a config provider and a data consumer from them. initNativeEngine passes the per-scene
 * sample settings to the native layer. start gives the starting location to native, checks that
 * the three core sensors exist, and registers the consumer unless mock mode is on; stop undoes
 * this and resets the native and error state. The barometer can also be registered on its own with
 * a separate listener.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
 * 传感器核心类，负责监听传感器数据的变化以及native模型引擎的初始化，状态的改变
 */
public class SensorCore {


	/**
	 * Read by every PatchProxy.isSupport guard below; when a guard reports support, the call goes
	 * to PatchProxy.accessDispatch and the method body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private SensorManager mSensorManager;
	//加速计
	private Sensor mAccSensor;
	//陀螺仪
	private Sensor mGyroSensor;
	//磁力计
	private Sensor mMagSensor;
	//气压计
	private Sensor mPressureSensor;
	//传感器策略提供器
	private SensorConfigProvider mConfigProvider;
	
	/**
	 * Single listener shared by all four sensors in registerSensor; stop unregisters it from every
	 * sensor with one call.
	 */
	private SensorDataConsumer mSensorDataConsumer;
	
	/**
	 * When true, start and stop skip registering and unregistering, so no device data reaches the
	 * consumer, but the consumer's own start and stop calls still run.
	 */
	private boolean isDataMockModeEnable = false;
	
	/**
	 * Set at the end of a start call that got past its checks, including one whose registration
	 * reported false, and cleared by stop.
	 */
	private boolean isSensorStarted = false;
	
	/**
	 * Bound to the looper given to the constructor, so sensor callbacks are delivered on that
	 * looper's thread rather than the caller's.
	 */
	private Handler mHandler;
	
	public SensorCore(Context context , Looper looper){
		
		if (PatchProxy.isSupport(new Object[]{context, looper}, this, changeQuickRedirect, false, "6609c7841970c9093ad4872f409c46ad", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, looper}, this, changeQuickRedirect, false, "6609c7841970c9093ad4872f409c46ad");
			return;
		}


		mHandler = new Handler(looper);
		//获取传感器管理者
		mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		
		// Construction fails fast here, so every later method can expect the manager to be
		// present, even though several still check it.
		if(null == mSensorManager){
			throw new RuntimeException("cannot obtain SensorManager Object");
		}
		
		//初始化精确传感器
		mAccSensor = mSensorManager
								.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// getDefaultSensor returns null when the device lacks that sensor; later code treats a
		// null sensor as absent rather than as an error.
		mGyroSensor = mSensorManager
								.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		mMagSensor = mSensorManager
								.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mPressureSensor = mSensorManager
								.getDefaultSensor(Sensor.TYPE_PRESSURE);
		
		//初始化传感器策略提供器
		mConfigProvider = new SensorConfigProvider(	mAccSensor,
													mGyroSensor, 
													mMagSensor,
													mPressureSensor);
		
		mSensorDataConsumer = new SensorDataConsumer();
	}
	/*
	 * 启动DataMock模式
	 */
	public void setMockMode(boolean enable){
		isDataMockModeEnable = enable;
	}
	/*
	 * 初始化native层模型引擎
	 */
	public synchronized boolean initNativeEngine(double timestamp){
		if (PatchProxy.isSupport(new Object[]{timestamp}, this, changeQuickRedirect, false, "f3e64f9e5a34c4a346384e581105c3ad", 4611686018427387904L)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{timestamp}, this, changeQuickRedirect, false, "f3e64f9e5a34c4a346384e581105c3ad");
		}

		if(null == mConfigProvider){
			return false;
		}
		SparseArray<SensorConfig> sensorConfig = SensorConfigProvider.getSensorConfigs();
		
		if(null == sensorConfig){
			return false;
		}

		// Flattens the sparse config map into two parallel arrays in key order, e.g. scene keys 2
		// and 7 with samples 50 and 10 give scenelist {2, 7} and samplelist {50.0, 10.0}.
		int scenenum = sensorConfig.size();
		int[] scenelist =  new int[scenenum];
		double[] samplelist = new double[scenenum];
		for(int i=0; i<sensorConfig.size(); i++){
			scenelist[i] = sensorConfig.keyAt(i);
			samplelist[i] = sensorConfig.get(scenelist[i]).sample;
		}
		// Its result is returned directly, so a false from the native side reaches the caller
		// unchanged.
		return NativeStub.initEngine(
							timestamp, 
							SensorConfigProvider.getNativeReportTimeInOneSecond(),
							scenelist,
							samplelist);
	}
	/**
	 * 传感器服务开始
	 */
	public synchronized boolean start(double timestamp, InertialLocation location){
		if (PatchProxy.isSupport(new Object[]{timestamp, location}, this, changeQuickRedirect, false, "644cdb3fa32989db2a5d3a675cebb1a1", 4611686018427387904L)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{timestamp, location}, this, changeQuickRedirect, false, "644cdb3fa32989db2a5d3a675cebb1a1");
		}

		// Error state is cleared before anything else, so checks that fail later start from a
		// clean state.
		ErrorProvider.reset();
		// location is dereferenced here with no null check.
		MegrezLogUtils.d("sensorcore start" + timestamp
				+" lat:"+location.getLatitude() 
				+" lng:"+location.getLongtitude() 
				+"heading" 	+ location.getHeading()
				+"cep" + location.getCep()
				+"speed" + location.getSpeed()
		);
		//先将起始点移交给native
		boolean setFlg = NativeStub.setStartLocation(timestamp,location);
		// Native must accept the start location first; on refusal nothing is registered and the
		// started flag stays unchanged.
		if(!setFlg){
			return false;
		}
		//检测传感器可用性
		if(!isCoreSensorAvailable()){
			return false;
		}
		//注册传感器服务，开启数据流（DataMock模式下不注册）
		boolean result = isDataMockModeEnable ? true :registerSensor();

		// Runs even when registerSensor reported false, so the consumer and the started flag
		// reflect the attempt, while the return value carries the registration outcome.
		mSensorDataConsumer.onStart(timestamp);
		isSensorStarted = true;
		return result;
	}
	/**
	 * 传感器服务停止
	 */
	public synchronized void stop(double timestamp){
		if (PatchProxy.isSupport(new Object[]{timestamp}, this, changeQuickRedirect, false, "aa31df3613c036b55d0ffbf79cf89d34", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{timestamp}, this, changeQuickRedirect, false, "aa31df3613c036b55d0ffbf79cf89d34");
			return;
		}

		// Mirrors start: in mock mode nothing was registered, so nothing is unregistered.
		if(!isDataMockModeEnable && mSensorManager!=null){
			//注销传感器服务
			mSensorManager.unregisterListener(mSensorDataConsumer);
		}
		//通知数据消费者停止
		mSensorDataConsumer.onStop();

		//重置native模型引擎
		NativeStub.resetEngine(timestamp);
		ErrorProvider.reset();
		isSensorStarted = false;
	}
	
	public boolean isStarted(){
		return isSensorStarted;
	}
	
	/**
	 * 如果压力计可用，则独立于其他传感器注册监听器
	 */
	public boolean startBarometersAlone() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3bc7f2ee2926a18f1fbab1a7c32f25ad", 4611686018427387904L)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3bc7f2ee2926a18f1fbab1a7c32f25ad");
		}


		// Uses a listener from Barometers, separate from mSensorDataConsumer, so it can run with
		// or without the full sensor start.
		if(null == mPressureSensor){
			return false;
		}

		if(null == mSensorManager){
			return false;			
		}
		// Config slot 3 supplies the barometer's rate here, as it does in registerSensor; any
		// Throwable from registration is logged and turned into a false result.
		try{
			//接受传感器数据
			return mSensorManager
					.registerListener(Barometers.getSensorEventListener(),
							mPressureSensor,
							mConfigProvider.get(3).interval,
							mHandler);
		}catch(Throwable t){
			MegrezLogUtils.log(t);
		}
		return false;
	}
	
	/**
	 * 停止独立注册的气压计监听
	 */
	public boolean stopBarometersAlone() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fa9f33f5f07844fa88452a94054b48e8", 4611686018427387904L)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fa9f33f5f07844fa88452a94054b48e8");
		}


		// Returns false only when the barometer or manager is missing; once both exist it returns
		// true even if unregistering threw.
		if(null == mPressureSensor){
			return false;
		}
		if(null == mSensorManager){
			return false;
		}
		try{
			//注销压力传感器监听服务
			mSensorManager.unregisterListener(Barometers.getSensorEventListener());
		}catch(Throwable t){
			MegrezLogUtils.log(t);
		}
		return true;
	}
	
	/**
	 * 注册传感器监听服务
	 */
	private boolean registerSensor() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5374b9939f195774c703306e491be90b", 4611686018427387904L)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5374b9939f195774c703306e491be90b");
		}


		// Sensor-to-slot mapping used here: accelerometer 0, magnetometer 1, gyroscope 2,
		// barometer 3. Each present sensor is registered at its slot's interval, and missing
		// sensors are skipped.
		if(null == mSensorManager){
			return false;			
		}
		//接受传感器数据
		if(null != mAccSensor){
			mSensorManager
					.registerListener(mSensorDataConsumer,
									mAccSensor,
									mConfigProvider.get(0).interval,
									mHandler);
		}
		
		//接受传感器数据
		if(null != mGyroSensor){
			mSensorManager
			.registerListener(mSensorDataConsumer,
					mGyroSensor,
					mConfigProvider.get(2).interval,
					mHandler);
		}
		
		
		//接受传感器数据
		if(null != mMagSensor){
			mSensorManager
					.registerListener(	mSensorDataConsumer,
										mMagSensor,
										mConfigProvider.get(1).interval,
										mHandler);
		}
		//接受传感器数据
		if(null != mPressureSensor){
			mSensorManager.registerListener(mSensorDataConsumer,mPressureSensor,
					mConfigProvider.get(3).interval,mHandler);
		}
		
		// The booleans from the individual registerListener calls are not checked, so this is true
		// whenever the manager exists.
		return true;
	}
	
	public SensorDataConsumer getSensorDataConsumer(){
		
		return mSensorDataConsumer;
	}
	/**
	 * 以下三种传感器是否可用
	 */
	public boolean isCoreSensorAvailable(){
		// The barometer is optional; only these three gate start.
		return ((null != mGyroSensor) 
				&&(null != mAccSensor) 
				&&(null != mMagSensor));
	}
}
