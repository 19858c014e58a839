/*
 * Partner of NotificationService: each service starts the other and binds to it with
 * BIND_IMPORTANT, and starts it again when the connection reports a disconnect. Every start
 * command puts this service in the foreground under id 300 with a notification that has only an
 * icon. It then starts RemoveNotificService and returns START_STICKY so the system recreates it
 * after a kill.
 */
package com.lu.weather.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lu.ashionweather.R;
import com.lu.weather.aidl.ProcessService;

/**
 * 利用 service 提升进程优先级为前台进程
 */

public class HostAssistantService extends Service {

	public static final int NOTIFC_TAG = 300;
	private MyBinder binder;
	private MyConn conn;

	public HostAssistantService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder; //返回MyBinder对象，供NotificationService绑定
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new MyBinder();
		conn = new MyConn();
		// Linking in onCreate sets up the pair once per instance, whichever service was started
		// first.
		startNotificService();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.weather_logo);
		startForeground(NOTIFC_TAG, builder.build());

//		启动移除通知栏的服务
		Intent removeNotificIntent = new Intent(getApplicationContext(), RemoveNotificService.class);

		startService(removeNotificIntent);
		return START_STICKY;
	}

	private void startNotificService() {

		startService(new Intent(this, NotificationService.class));
		bindService(new Intent(this, NotificationService.class), conn, Context
				.BIND_IMPORTANT);
	}


	//	2个守护进程之间的通信，使用onServiceDisconnected回调方法
	class MyConn implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i("wxn", "与NotificationService连接成功");
		}


		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i("wxn", "NotificationService被杀死");
			// onServiceDisconnected fires when the partner's process dies; starting and binding
			// again recreates it.
			startNotificService();
		}
	}


	class MyBinder extends ProcessService.Stub {
		@Override
		public String getServiceName() throws RemoteException {
			// Lets the bound partner identify this service by name through the AIDL interface.
			return "HostAssistantService";
		}
	}


}
