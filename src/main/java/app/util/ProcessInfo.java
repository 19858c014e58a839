/*
 * Finds the current process's name by reading /proc/<pid>/cmdline. The pid and name are cached
 * lazily in public static fields on the first call to getProcessName.
 */
package app.util;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessInfo {

    public static int processId = 0;
    public static String processName = null;

    public static String getProcessName() {
        // A null name, including a failed read, is not cached, so the next call reads the file
        // again.
        if (processName == null) {
            if (processId == 0) {
                processId = android.os.Process.myPid();
            }
            processName = readProcessName(processId);
        }
        return processName;
    }

    /**
     * 读取进程名称.
     */
    public static String readProcessName(int pid) {
        if (pid <= 0) {
            return null;
        }
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = openProcFile("/proc/" + pid + "/cmdline");
            // cmdline separates arguments with NUL characters, so readLine returns the whole file,
            // and trim strips the trailing NULs, which count as whitespace.
            String processName = cmdlineReader.readLine().trim();
            return processName;
        } catch (IOException e) {
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * 读取进程信息.
     */
    public static BufferedReader openProcFile(String fileName) throws IOException {
        // The StrictMode exemption covers only opening the file; finally restores the caller's
        // previous thread policy even if the open throws.
        StrictMode.ThreadPolicy originPolicy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(fileName));
        } finally {
            StrictMode.setThreadPolicy(originPolicy);
        }
    }

}
