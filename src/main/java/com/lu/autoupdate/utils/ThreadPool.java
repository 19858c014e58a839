package com.lu.autoupdate.utils;

import java.util.concurrent.ThreadPoolExecutor;

import app.stat.ThreadPoolHelper;

/**
 * The process's shared background pool (ThreadPoolHelper's).
 */
public class ThreadPool {

    public static ThreadPoolExecutor get() {
        return ThreadPoolHelper.getExecutor();
    }
}
