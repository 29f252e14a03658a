/*
 * Holds a single shared store of report messages. Both push and poll act on the head of the deque,
 * so the newest message comes out first, and poll returns null on an empty queue where pop would
 * throw. Every method synchronizes on the one instance, which guards the static deque.
 */
package com.talnolio.ls.util;

import com.talnolio.ls.dto.reporting.IdentifyEvent;
import com.talnolio.ls.dto.reporting.ReportMessage;

import java.util.ArrayDeque;
import java.util.Deque;

public class ReportQueue {
    private static final ReportQueue INSTANCE = new ReportQueue();
    private static final Deque<ReportMessage> queue = new ArrayDeque<>();

    private ReportQueue() {}

    public static ReportQueue getInstance() {
        return INSTANCE;
    }

    // methods below should be SYNCHRONIZED

    public synchronized ReportMessage poll() {
        if (queue.size() == 0) {
            return null;
        } else {
            return queue.pop();
        }
    }

    public synchronized void pushIdentifyEvent() {
        queue.push(new IdentifyEvent());
    }

    public synchronized void push(ReportMessage reportMessage) {
        queue.push(reportMessage);
    }

    public synchronized void clear() {
        queue.clear();
    }
}
