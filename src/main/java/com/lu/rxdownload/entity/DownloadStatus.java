/*
 * Byte progress of a download, set through the constructor and read as raw sizes, as a share from
 * 0 to 1, as percent text and as a readable total size. It is Serializable, as is DownloadRecord,
 * which holds one.
 */
package com.lu.rxdownload.entity;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * How far a download has come, in bytes.
 */
public class DownloadStatus implements Serializable {
    /**
     * Public and mutable, unlike the sizes; stored as given and used in no calculation here.
     */
    public boolean isChunked;
    private long totalSize;
    private long downloadSize;

    public DownloadStatus() {
    }

    public DownloadStatus(boolean isChunked, long downloadSize, long totalSize) {
        this.isChunked = isChunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getFormatTotalSize() {
        return formatSize(totalSize);
    }

    /**
     * Downloaded share, 0 to 1.
     */
    public double getPercentNum() {
        // A total of 0 or less, as in an empty status, gives 0 instead of a division by zero; 512
        // of 2048 bytes gives 0.25.
        return totalSize <= 0 ? 0 : (double) downloadSize / totalSize;
    }

    /**
     * A share as percent text with the given decimals, e.g. "45.20%".
     */
    public String getPercent(double percentNum, int digits) {
        // Locale.US fixes the decimal point, and turning grouping off keeps values above 1000%
        // free of separators; 0.452 with 2 digits gives "45.20%".
        NumberFormat format = NumberFormat.getPercentInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(percentNum);
    }

    /**
     * Uses binary units with two decimals: 1536 gives "1.50KB" and 5242880 gives "5.00MB"; below
     * 1024 the byte count is shown whole, for example "512B".
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
