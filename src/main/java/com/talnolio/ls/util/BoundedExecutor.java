/*
 * Caps the tasks pending or running at once at capacity: submit takes a semaphore permit without
 * blocking and wraps the command in a ReleasingTask, which returns the permit when the command
 * ends. With no permit free, the command is logged and dropped.
 */
package com.talnolio.ls.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoundedExecutor {

    final static Logger log = LoggerFactory.getLogger(BoundedExecutor.class);

    private final ExecutorService executor;
    final Semaphore permits;
    private final int capacity;

    public BoundedExecutor(ExecutorService executor, int capacity) {
        this.executor = executor;
        this.capacity = capacity;
        this.permits = new Semaphore(capacity);
    }

    public boolean submit(Runnable command) {
        if (permits.tryAcquire()) {
            executor.submit(new ReleasingTask(this, command));
            return true;
        } else {
            log.warn("Can't schedule {}, queue (max {}) is full", command, capacity);
            return false;
        }
    }

    /**
     * True only when every permit is back, so nothing submitted here is queued or running.
     */
    public boolean isIdle() {
        return permits.availablePermits() == capacity;
    }
}
