package com.belvovan.sdk;

import com.belvovan.sdk.adapter.APSEventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import io.belvovan.dart.lib.EventFilter;
import io.belvovan.dart.lib.events.EventListenerAdded;
import io.belvovan.dart.location.LocationEvent;
import io.belvovan.sting.lib.Sting;

/**
 * A sting an application adds, as crops' scripts use it under require("location").
 */
public class LocationTestSting implements Sting {
    /**
     * Static, so tests can read what scripts did without holding the sting. Copy-on-write lists
     * can be read while they are added to, and nothing here clears them.
     */
    static final List<Object> seen = new CopyOnWriteArrayList<>();
    static final List<Object> handlers = new CopyOnWriteArrayList<>();
    /**
     * The count of start calls minus stop calls.
     */
    static volatile int running;

    private final APSEventBus bus;

    @Inject
    public LocationTestSting(APSEventBus bus) {
        this.bus = bus;
    }

    @Override
    public void start() {
        running++;
    }

    @Override
    public void stop() {
        running--;
    }

    @Override
    public Object inject(String cropSlug) {
        // Each inject gives a new Face bound to that crop's slug.
        return new Face(cropSlug);
    }

    public final class Face {
        private final String cropSlug;

        Face(String cropSlug) {
            this.cropSlug = cropSlug;
        }

        public double latitude() {
            return 45.5;
        }

        public void onLocationChanged(String filter, Object handler) {
            handlers.add(handler);
            // The listener is registered under the crop's slug, with the filter as a single value.
            bus.post(new EventListenerAdded(cropSlug, LocationEvent.LOCATION_CHANGED.toString(), handler, EventFilter.singleValue(filter)));
        }

        public void seen(Object value) {
            seen.add(value);
        }

        public void slow() throws InterruptedException {
            // Blocks the calling thread for 60 seconds.
            Thread.sleep(60000);
        }
    }
}
