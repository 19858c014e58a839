/*
 * Pairs the DelayedTask that TaskDispatcher.postTask queued with the type code it was posted
 * under; one is stored per pending task.
 */
package com.uc.application.infoflow.model.util;

/**
 * 线程任务对象，为了记录线程任务类型的数据结构
 */
public final class TaskEntry {
    public TaskEntry(Runnable task, Integer type) {
        this.task = task;
        this.type = type;
    }

    // 任务
    private Runnable task;
    /**
     * 任务类型，标识在什么线程执行
     */
    private Integer type;
}
