package com.briritix.nettrace.observers;

/**
 * Interface to implement a Nettrace Observer.
 * The implemented handler will receive notifications from different components
 * of Nettrace.
 */
public interface NettraceObserver {
    /**
     * Called once per notification; the same handler receives every notification type.
     */
    public void notify(NettraceNotification notification);
}
