package com.q1.common.thread.wheel;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands tasks to the thread that a {@link ThreadPoolType} names.
 */
public final class ThreadPoolSchedulerDef {

    private static final ThreadPoolSchedulerDef INSTANCE = new ThreadPoolSchedulerDef();
    private final PoolService poolService = new PoolService();

    public static ThreadPoolSchedulerDef getInstance() {
        return INSTANCE;
    }

    public PoolService getPoolService() {
        return poolService;
    }

    public interface ThreadPool {
        void run(Runnable task);
    }

    public static final class PoolService {

        /**
         * MAIN posts the task to the main looper.
         */
        public ThreadPool threadPool(ThreadPoolType type) {
            return task -> new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
