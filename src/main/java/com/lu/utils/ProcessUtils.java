/*
 * Finds the name of the running process. It prefers ActivityManager's list of running processes
 * and otherwise reads /proc/<pid>/cmdline. The pid and the name read from the file are cached in
 * static fields after the first lookup.
 */
package com.lu.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {

    /**
     * Stays null when the read fails, so a later call tries again.
     */
    private static String processName;
    private static int pid;

    private ProcessUtils() {
    }

    public static String getProcessName() {
        if (processName == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            processName = getProcessName(pid);
        }
        return processName;
    }

    /**
     * 获取进程名称
     */
    private static String getProcessName(int pid) {
        if (pid <= 0) {
            return null;
        }
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = open("/proc/" + pid + "/cmdline");
            // String.trim strips leading and trailing characters up to space, and that includes
            // the NUL padding that cmdline can carry.
            String line = cmdlineReader.readLine().trim();
            return line;
        } catch (IOException ioe) {
            return null;
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception e) {
                    // Ignore.
                }
            }
        }
    }

    private static BufferedReader open(String path) throws IOException {
        // Allows disk reads on this thread so StrictMode does not flag the open. The finally block
        // restores the previous policy even when the open throws.
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(path));
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    /**
     * 获取当前进程
     */
    public static String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running processes for this pid. Any failure or a missing match falls back
            // to the cached /proc lookup.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {

        }
        return ProcessUtils.getProcessName();
    }

}
