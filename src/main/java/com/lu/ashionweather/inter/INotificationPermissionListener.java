/*
 * Callback for a successful notification permission outcome.
 */
package com.lu.ashionweather.inter;

public interface INotificationPermissionListener {
    public void onSuccess();
}
