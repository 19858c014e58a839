/*
 * Wraps one Android WifiManager in a lazily built singleton to switch Wi-Fi on and off, scan, find
 * saved networks by SSID and connect to them, plus static helpers for a status banner and proxy
 * detection. The manager is obtained once, from the context given on the first getInstance call,
 * and every instance method shares it along with a WifiLock made in the constructor.
 * getConfiguration caches the saved-network list in wifiConfigList. isConfiguration refreshes that
 * cache, and reconnectWifi and ConnectWifi then read it, so a lookup must run before ConnectWifi.
 * Saved SSIDs are matched against the requested name wrapped in double quotes.
 */
package com.lu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final public class NetWifiUtils {
	public final String TAG = "NetWifiUtils";
	private static NetWifiUtils instance;

	/**
	 * Returned by isConfiguration when the saved-network list came back null, so callers can tell
	 * it apart from NoNetworkId (-1), which means no saved entry matched.
	 */
	private final int WifiConfigNull = -2;
	private final int NoNetworkId = -1;
	/**
	 * Assigned once by getWifiManager and reused by every instance method; later context arguments
	 * never replace it.
	 */
	private WifiManager localWifiManager ;
	private WifiManager.WifiLock wifiLock;
	/**
	 * Snapshot of saved networks from the last getConfiguration call; reconnectWifi and
	 * ConnectWifi index into it without refreshing it.
	 */
	private List<WifiConfiguration> wifiConfigList;

	/**
	 * getWifiManager must run first because the lock is created from the manager field it fills.
	 */
	private NetWifiUtils(Context context)
	{
		getWifiManager(context);
		wifiLock = localWifiManager.createWifiLock(TAG);
	}

	/**
	 * Only the first call uses its context; once the field is set, every later call returns the
	 * cached manager whatever context is passed.
	 */
	public WifiManager getWifiManager(Context context)
	{
		boolean IsNull = localWifiManager == null;
		if (IsNull)
		{
			localWifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
		}
		return localWifiManager;
	}

	/**
	 * The first caller's context decides which context the system service is obtained from.
	 */
	public static NetWifiUtils getInstance(Context context)
	{
		boolean IsNull = instance == null;
		if (IsNull)
		{
			instance = new NetWifiUtils(context);
		}
		return instance;
	}

	public WifiInfo getWifiInfo()
	{
		WifiInfo connectInfo = localWifiManager.getConnectionInfo();
		return connectInfo;
	}

	public int checkStateWifi()
	{
		int checkState = localWifiManager.getWifiState();
		return checkState;
	}

	/**
	 * Returns true at once if Wi-Fi is already on; otherwise returns what setWifiEnabled reported,
	 * opening the system settings screen when that is false.
	 */
	public boolean openWifi()
	{
		boolean isConnected = localWifiManager.isWifiEnabled();
		boolean isSuccess = true;

		if (!isConnected)
		{

			isSuccess = localWifiManager.setWifiEnabled(true);
			if(!isSuccess)
			{
				Intent intent = new Intent("android.settings.SETTINGS");
				// The new-task flag is needed because the activity is started from the application
				// context rather than from an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BaseApplication.getContext().startActivity(intent);
			}
		}

		return isSuccess;
	}

	public void closeWifi()
	{
		boolean isConnected = localWifiManager.isWifiEnabled();
		if (isConnected)
		{
			localWifiManager.setWifiEnabled(false);
		}
	}

	public boolean startScan()
	{
		return localWifiManager.startScan();
	}

	public List<ScanResult> getScanResults()
	{
		List<ScanResult> scanResultList = localWifiManager.getScanResults();

		return scanResultList;
	}

	/**
	 * Keeps the input order, one toString entry per scan result; an empty input gives an empty
	 * list.
	 */
	public List<String> scanResultToString(List<ScanResult> scanResultList)
	{
		List<String> listString = new ArrayList<String>();
		for (int i = 0; i < scanResultList.size(); i++)
		{
			boolean isAddSuccess = listString
					.add(scanResultList.get(i).toString());
			if (!isAddSuccess)
			{
				Log.i("scanResultToSting", "Addfail");
			}
		}
		return listString;
	}

	public List<WifiConfiguration> getConfiguration()
	{
		{
			wifiConfigList = localWifiManager.getConfiguredNetworks();
		}
		return wifiConfigList;
	}

	/**
	 * Example: for "Home", a saved SSID of "\"home\"" matches because the comparison ignores case,
	 * and its networkId is returned; the first match wins, no match gives -1 and a null list gives
	 * -2.
	 */
	public int isConfiguration(String SSID)
	{
		int netId = NoNetworkId;
		getConfiguration();
		if (wifiConfigList == null)
			return WifiConfigNull;
		Log.i("IsConfiguration", String.valueOf(wifiConfigList.size()));
		for (int i = 0; i < wifiConfigList.size(); i++)
		{
			Log.i(wifiConfigList.get(i).SSID, i + "="
					+ String.valueOf(wifiConfigList.get(i).networkId));
			if (wifiConfigList.get(i).SSID.equalsIgnoreCase("\"" + SSID + "\""))
			{
				netId = wifiConfigList.get(i).networkId;
				return netId;
			}
		}
		return netId = NoNetworkId;
	}

	/**
	 * Turns Wi-Fi on and looks up the SSID; -2 fails at once. A positive id is enabled with all
	 * other networks disabled. If that is not tried or fails (ids 0 and -1 included), every cached
	 * network is tried from the last index down until enableNetwork and reconnect both succeed.
	 */
	public boolean reconnectWifi(String wifiTag)
	{
		boolean isConnSucc = false;
		openWifi();
		int netId = isConfiguration(wifiTag);
		if (netId == WifiConfigNull) {
			return false;
		} else {
			Log.d("NetWifiUtils", "netId===" + netId);
			if (netId > 0) {
				isConnSucc = localWifiManager.enableNetwork(netId, true);
			}
			Log.d("NetWifiUtils", "isConnSucc===" + isConnSucc);
			if (!isConnSucc) {
				// Fall back to trying every saved network, newest first
				int i = wifiConfigList.size() - 1;
				// Each attempt is wrapped so an exception on one saved network moves on to the
				// next instead of ending the search.
				for (; i > -1; i--) {
					Log.i(wifiConfigList.get(i).SSID,
							String.valueOf(wifiConfigList.get(i).networkId));
					try
					{
						if (localWifiManager.enableNetwork(
								wifiConfigList.get(i).networkId, true)
								&& localWifiManager.reconnect())
						{
							isConnSucc = true;
							break;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

			}
			else
			{
				// reconnect is called inside the log message, so this line is what actually
				// triggers it on the success path; removing the log removes the call.
				Log.d("NetWifiUtils","getWifiManager().reconnect()==="+localWifiManager.reconnect());
			}
		}
		return isConnSucc;
	}
	/**
	 * Enables only positive ids, yet always calls reconnect through the log on the next lines; the
	 * result reflects enableNetwork alone, so a non-positive id returns false.
	 */
	public boolean reconnectWifiByNetId(int netId )
	{
		boolean isConnSucc = false;
		if (netId > 0)
		{
			isConnSucc = localWifiManager.enableNetwork(netId, true);
		}
		Log.d("NetWifiUtils", "isConnSucc===" + isConnSucc);
		Log.d("NetWifiUtils", "localWifiManager.reconnect()===" + localWifiManager.reconnect());

		return isConnSucc;
	}

	/**
	 * Builds a WPA-style configuration from the first scan result whose SSID matches ignoring
	 * case, with SSID and key wrapped in quotes. If addNetwork rejects it (-1), the next matching
	 * result is tried. No match or an empty list returns -1.
	 */
	public int AddWifiConfig(List<ScanResult> wifiList, String ssid,
                             String pwd)
	{
		int wcgID = NoNetworkId;
		for (int i = 0; i < wifiList.size(); i++)
		{
			ScanResult wifi = wifiList.get(i);
			if (wifi.SSID.equalsIgnoreCase(ssid))
			{
				Log.i("AddWifiConfig", "equals");
				WifiConfiguration wifiConfig = new WifiConfiguration();
				wifiConfig.SSID = "\"" + wifi.SSID + "\"";
				wifiConfig.preSharedKey = "\"" + pwd + "\"";
				wifiConfig.hiddenSSID = false;
				wifiConfig.status = WifiConfiguration.Status.ENABLED;
				wcgID = localWifiManager.addNetwork(wifiConfig);
				if (wcgID != -1)
				{
					break;
				}
			}
		}
		return wcgID;
	}

	/**
	 * Reads the cached wifiConfigList, so getConfiguration or isConfiguration must have run before
	 * this. Once the id is found, this returns whether enableNetwork accepted it.
	 */
	public boolean ConnectWifi(int wcgID)
	{
		for (int i = 0; i < wifiConfigList.size(); i++)
		{
			if (wifiConfigList.get(i).networkId == wcgID)
			{
				if (!localWifiManager.enableNetwork(wcgID, true))
				{
					Log.i("ConnectWifi",
							String.valueOf(wifiConfigList.get(i).status));
					return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike isConfiguration this match is case-sensitive, reads a fresh list without updating the
	 * cache, and returns the whole configuration, or null when nothing matches.
	 */
	public android.net.wifi.WifiConfiguration isExsits(String SSID)
	{
		List<android.net.wifi.WifiConfiguration> existingConfigs = localWifiManager
				.getConfiguredNetworks();
		for (android.net.wifi.WifiConfiguration existingConfig : existingConfigs)
		{
			if (existingConfig.SSID.equals("\"" + SSID + "\""))
			{
				return existingConfig;
			}
		}
		return null;
	}

	/**
	 * Looks up a non-public connect method by reflection and invokes it with netId. API 17 and
	 * later use a declared "connect" whose first parameter is int, called with null as the second
	 * argument; API 14–15 use "connectNetwork(int)"; API 16 only logs. If several methods match,
	 * the last one found is used. Returns the method, or null when none is found, the invoke
	 * throws, or the API level is lower.
	 */
	private Method connectWifiByReflectMethod(int netId)
	{
		Method connect = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			Log.i("NetWifiUtils", "connectWifiByReflectMethod road 1");
			Method[] methods = localWifiManager.getClass().getDeclaredMethods();
			for (Method méthode : methods)
			{
				if ("connect".equalsIgnoreCase(méthode.getName()))
				{
					Class<?>[] paramTypes = méthode.getParameterTypes();
					if (paramTypes != null && paramTypes.length > 0
							&& "int"
							.equalsIgnoreCase(paramTypes[0].getName()))
					{
						connect = méthode;
					}
				}
			}
			if (connect != null)
			{
				try
				{
					connect.invoke(localWifiManager, netId, null);
				}
				catch (Exception e)
				{

					if(BaseApplication.isDebug()){
						LogUtil.i("异常了："+MyExceptionHandler.getThrowableDetail(e));
					}

					return null;
				}
			}
		}
		else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN)
		{
			LogUtil.i("connectWifiByReflectMethod road 2");
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			Log.i("NetWifiUtils", "connectWifiByReflectMethod road 3");
			Method[] methods = localWifiManager.getClass().getDeclaredMethods();
			for (Method méthode : methods)
			{
				if ("connectNetwork".equalsIgnoreCase(méthode.getName()))
				{
					Class<?>[] paramTypes = méthode.getParameterTypes();
					if (paramTypes != null && paramTypes.length > 0
							&& "int".equalsIgnoreCase(paramTypes[0].getName()))
					{
						connect = méthode;
					}
				}
			}
			if (connect != null)
			{
				try
				{
					connect.invoke(localWifiManager, netId);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.i("NetWifiUtils", "connectWifiByReflectMethod Android "
							+ Build.VERSION.SDK_INT + " error!");
					return null;
				}
			}
		}
		return connect;
	}

	/**
	 * Disconnects first so the new network can take over, then adds, enables it with the others
	 * disabled, persists the configuration and reconnects. If addNetwork returns -1, that -1 is
	 * passed on to enableNetwork. The result reflects only enableNetwork.
	 */
	public boolean addNetwork(WifiManager wifiManager,
                              WifiConfiguration wcg)
	{
		int wcgID;
		boolean isConnected;

		wifiManager.disconnect();
		wcgID = wifiManager.addNetwork(wcg);
		isConnected = wifiManager.enableNetwork(wcgID, true);
		wifiManager.saveConfiguration();
		wifiManager.reconnect();
		return isConnected;
	}

	public void acquireWifiLock()
	{
		if (wifiLock != null)
			wifiLock.acquire();
	}

	public void releaseWifiLock()
	{
		// Checking isHeld means a release with no prior acquire does nothing.
		if (wifiLock != null && wifiLock.isHeld())
		{
			wifiLock.release();
		}
	}
	/**
	 * A null type or text view does nothing. The connected state shows its message, pauses the
	 * calling thread for 500 ms, then hides both the text and the panel; only that case touches
	 * the panel.
	 */
	public static void changeWifiStatus(WifiConnStatus type,TextView tv_notice_network,LinearLayout ll_notice_network_panel)
	{
		if(type==null || tv_notice_network==null)
			return;
		tv_notice_network.setVisibility(View.VISIBLE);

		switch (type)
		{
			case WifiDisconned:

				tv_notice_network.setText(R.string.no_net_words);
				break;
			case WifiConned:
				tv_notice_network.setText(R.string.notice_network_connected);

				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				tv_notice_network.setVisibility(View.GONE);
				ll_notice_network_panel.setVisibility(View.GONE);
				break;
			case WifiConnecting:
				tv_notice_network.setText(R.string.notice_network_connecting);
				break;
			default:
				break;
		}
	}

	public static boolean isWifiProxy(Context context)
	{
		String proxyAddress;
		int proxyPort;
		// From ICE_CREAM_SANDWICH on, the proxy is read from the JVM http.proxyHost and
		// http.proxyPort properties; older versions ask android.net.Proxy.
		final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		if (IS_ICS_OR_LATER)
		{
			proxyAddress = System.getProperty("http.proxyHost");
			String portStr = System.getProperty("http.proxyPort");
			// A missing port property becomes -1, so a host with no port still counts as no proxy.
			proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
		}
		else
		{
			proxyAddress = android.net.Proxy.getHost(context);
			proxyPort = android.net.Proxy.getPort(context);
		}
		return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
	}
}
