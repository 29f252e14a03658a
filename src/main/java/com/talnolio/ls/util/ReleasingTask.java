package com.talnolio.ls.util;

/**
 * Runs a task for BoundedExecutor, logs any Exception it throws, and releases one of the owner's
 * permits in finally, even if an Error escapes.
 */
class ReleasingTask implements Runnable {

    final Runnable task;
    final BoundedExecutor owner;

    ReleasingTask(BoundedExecutor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            BoundedExecutor.log.error("Got exception", e);
        } finally {
            owner.permits.release();
        }
    }
}
