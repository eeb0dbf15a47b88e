/*
 * EventSink whose callbacks all fail at once: each one executes throw null, which raises a
 * NullPointerException. It holds no state.
 */
package com.facebook.analytics2.logger;

import com.facebook.crudolib.events.EventData;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
final class UnusedEventSink implements EventSink {
    @Override
    public void onStart(EventData event, long nowMs) {
        throw null;
    }

    @Override
    public void onEvent(EventRecord event) {
        throw null;
    }

    @Override
    public void onEnd(EventData event, long nowMs) {
        throw null;
    }

    @Override
    public void onFlush() {
        throw null;
    }
}
