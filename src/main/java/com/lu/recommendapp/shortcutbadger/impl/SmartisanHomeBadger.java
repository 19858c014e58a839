package com.lu.recommendapp.shortcutbadger.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lu.recommendapp.shortcutbadger.Badger;
import com.lu.recommendapp.shortcutbadger.ShortcutBadgeException;

import java.util.Arrays;
import java.util.List;

public class SmartisanHomeBadger implements Badger {

	/**
	 * Broadcast action used to update the unread count of a launcher shortcut.
	 */
	public static final String ACTION_NEW_MESSAGE = "com.smartisanos.launcher.new_message";

	/**
	 * Extra used to indicate the target package name.
	 */
	public static final String EXTRA_PACKAGENAME = "extra_packagename";

	/**
	 * Extra used to indicate the target class name.
	 */
	public static final String EXTRA_COMPONENTNAME = "extra_componentname";

	/**
	 * Extra used to indicate the unread message count.
	 */
	public static final String EXTRA_MESSAGE_COUNT = "extra_message_count";

	@Override
	public void executeBadge(Context context, ComponentName componentName, int badgeCount)
			throws ShortcutBadgeException {
		Intent intent = new Intent(ACTION_NEW_MESSAGE);
		intent.putExtra(EXTRA_PACKAGENAME, context.getPackageName());
		intent.putExtra(EXTRA_COMPONENTNAME, componentName.getClassName());
		intent.putExtra(EXTRA_MESSAGE_COUNT, badgeCount);
		context.sendBroadcast(intent);
	}

	@Override
	public List<String> getSupportLaunchers() {
		return Arrays.asList("com.smartisanos.launcher", "com.smartisanos.home");
	}

	public boolean isSupportLaunchers(String package_name) {
		return getSupportLaunchers().contains(package_name)
				|| ("smartisan".equalsIgnoreCase(Build.MANUFACTURER)
				&&"com.android.launcher3".equals(package_name));
	}


}
