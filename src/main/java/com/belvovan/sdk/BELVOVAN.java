package com.belvovan.sdk;

import android.app.Application;

import com.belvovan.sdk.configuration.ConfigurationModule;
import com.belvovan.sdk.core.bee.BeeOperations;
import com.belvovan.sdk.core.crop.CropOperations;
import com.belvovan.sdk.core.preferences.PreferencesManager;
import com.belvovan.sdk.core.preferences.Sensor;
import com.belvovan.sdk.core.record.RecordOperations;
import com.belvovan.sdk.core.script.StingManager;
import com.belvovan.sdk.core.statistics.StatisticsOperations;
import com.belvovan.sdk.core.sting.RecordSting;
import com.belvovan.sdk.core.store.StoreOperations;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

import dagger.ObjectGraph;

/**
 * Entry point of the SDK: create one for the application, then use its operations. Stings of the
 * application are added to StingManager.stingMapping, StingManager.stingsGraph and
 * PreferencesManager.sensors after this is created.
 */
public final class BELVOVAN {
    @Inject
    public BeeOperations bee;
    @Inject
    public StoreOperations store;
    @Inject
    public CropOperations crops;
    @Inject
    public StatisticsOperations statistics;
    /**
     * Saves and uploads what the crops' record sting posts
     */
    @Inject
    public RecordOperations records;

    public BELVOVAN(Application application) {
        ObjectGraph graph = ObjectGraph.create(new APSModule(application), new ConfigurationModule(application));
        graph.inject(this);
        StingManager.stingsGraph = graph;
        StingManager.stingMapping = new HashMap<String, Class>();
        StingManager.stingMapping.put(RecordSting.NAME, RecordSting.class);
        PreferencesManager.sensors = new HashSet<>();
        PreferencesManager.sensors.add(new Sensor(RecordSting.NAME, Collections.<String>emptySet()));
    }
}
