package com.belvovan.sdk.adapter;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The SDK's event bus, shared by execution handlers, callbacks, the record manager and stings.
 * The provided Bus accepts posts from any thread, as scripts run on worker threads.
 */
@Singleton
public class APSEventBus {
    private final Bus bus;

    @Inject
    public APSEventBus(Bus bus) {
        this.bus = bus;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
