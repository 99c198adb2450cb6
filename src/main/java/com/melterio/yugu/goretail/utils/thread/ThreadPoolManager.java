package com.melterio.yugu.goretail.utils.thread;

/**
 * A task queue over ThreadPool. getInstance() is the shared queue of the app; the auto-print
 * manager creates its own with the constructor, so its print jobs do not wait behind others.
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;

    private final ThreadPool threadPool = new ThreadPool();

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) instance = new ThreadPoolManager();
            }
        }
        return instance;
    }

    public void addTask(Runnable task) {
        threadPool.addTask(task);
    }
}
