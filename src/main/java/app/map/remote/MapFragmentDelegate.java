/*
 * Declares the fragment-style lifecycle that a map host forwards: attach, inflate with
 * AMapOptions, create, create view, start, resume, pause, save state, low memory and destroy.
 * getMap then reaches the MapDelegate. The interface fixes no call order itself, and only
 * setOptions and onAttach declare no RemoteException.
 */
package app.map.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMapOptions;

public interface MapFragmentDelegate {
    MapDelegate getMap() throws RemoteException;
    void onCreate(Bundle savedInstanceState) throws RemoteException;
    void onResume() throws RemoteException;
    void onPause() throws RemoteException;
    void onDestroy() throws RemoteException;
    void onLowMemory() throws RemoteException;
    void onSaveInstanceState(Bundle outState) throws RemoteException;
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) throws RemoteException;
    void onInflate(Activity activity, AMapOptions options, Bundle bundle) throws RemoteException;

    void setOptions(AMapOptions options);
    void onAttach(Context context);
    void onStart() throws RemoteException;
}
