/*
 * Lazily builds one process-wide ThreadPoolExecutor sized from the CPU count, using double-checked
 * locking on the class with a volatile field.
 */
package app.stat;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {

    public static volatile ThreadPoolExecutor executor;


    /**
     *  核心线程池容量
     */
    public static int corePoolSize;

    /**
     *  最大线程池容量
     */
    public static int maximumPoolSize;

    static {
        //CPU核数的两倍
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2;

        // Example: 8 processors give 16 core threads and a maximum of 32.
        maximumPoolSize = corePoolSize * 2;
    }

    public static ThreadPoolExecutor getExecutor() {

        // The outer check avoids locking once the pool exists. The inner check, under the lock,
        // stops two threads from each building a pool.
        if (executor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (executor == null) {
                    // Idle threads above the core count end after 10 seconds; core threads stay
                    // alive.
                    executor = new ThreadPoolExecutor(corePoolSize,
                            maximumPoolSize, 10,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>()
                    );
                }
            }
        }

        return executor;

    }
}
