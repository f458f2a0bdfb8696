package com.belvovan.sdk.core.script;

import android.util.Log;

import com.belvovan.sdk.core.SDKNotInitializedException;

import dagger.ObjectGraph;

import io.belvovan.sting.lib.Sting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.script.ScriptException;

/**
 * One shared instance per object graph, so the reference counts below cover every crop that
 * requires a Sting.
 */
@Singleton
public class StingManager {

    public static final String TAG = "StingManager";

    @Inject
    public StingManager() {
    }

    /**
     * Both statics must be set before require is called; while either is null, require throws
     * SDKNotInitializedException.
     */
    public static ObjectGraph stingsGraph;
    public static Map<String, Class> stingMapping;

    private Map<String, Sting> instantiatedStings = new HashMap<>();
    /**
     * Holds one entry per require call, so a crop that requires the same Sting twice lists it
     * twice and releases it twice in stopCrop.
     */
    private Map<String, List<String>> stingsForCrop = new HashMap<>();
    /**
     * Number of require calls still outstanding per Sting name; a Sting is stopped when this drops
     * to zero.
     */
    private Map<String, Integer> stingCount = new HashMap<>();

    /**
     * Throws NullPointerException if stingMapping has not been set yet.
     */
    public static Set<String> availableStings() {
        return stingMapping.keySet();
    }

    /**
     * Require a given Sting instance for the given crop
     *
     * @param stingName the name of the wanted Sting
     * @param cropName  the name of the crop which initiate the call
     */
    public synchronized Object require(String stingName, String cropName) throws ScriptException {
        if (stingsGraph == null ||  stingMapping == null) {
            throw new SDKNotInitializedException();
        }
        Sting sting = null;
        // A Sting is started only once and then reused by every crop that requires it.
        if (instantiatedStings.containsKey(stingName)) {
            sting = instantiatedStings.get(stingName);
        } else {
            Class stingClass = stingMapping.get(stingName);
            if (stingClass == null) {
                throw new ScriptException("Cannot find class for Sting: " + stingName);
            }
            // The graph builds the instance, which is started before it is cached so that later
            // callers never receive an unstarted Sting.
            sting = (Sting) stingsGraph.get(stingClass);
            sting.start();
            instantiatedStings.put(stingName, sting);
        }
        // Increment the number of request for this sting
        int stingCountForId = stingCount.containsKey(stingName) ?
                stingCount.get(stingName) : 0;
        // Counted on every call, including reuse; for example, two crops requiring it give a count
        // of 2, and the first stopCrop leaves it at 1 and running.
        stingCount.put(stingName, stingCountForId + 1);
        // Add the sting name in the list of stings required by this crop
        List<String> cropStings = stingsForCrop.containsKey(cropName) ?
                stingsForCrop.get(cropName) : new ArrayList<String>();
        cropStings.add(stingName);
        stingsForCrop.put(cropName, cropStings);
        // Each crop gets its own injected object from the shared Sting.
        return sting.inject(cropName);
    }

    /**
     * Stop all Stings used by the given crop.
     * This method should be called when the crop is shutdown.
     *
     * @param cropName the name of the crop which will be shutdown
     */
    public synchronized void stopCrop(String cropName) {
        if (stingsForCrop.containsKey(cropName)) {
            // Decrements once per recorded require, so a Sting required three times by this crop
            // loses three from its count.
            for (String stingName : stingsForCrop.get(cropName)) {
                if (stingCount.containsKey(stingName)) {
                    int newCountForId = stingCount.get(stingName) - 1;
                    if (newCountForId <= 0) {
                        stingCount.remove(stingName);
                        Sting sting = instantiatedStings.get(stingName);
                        sting.stop();
                        instantiatedStings.remove(stingName);
                    } else {
                        stingCount.put(stingName, newCountForId);
                    }
                } else {
                    // Reached when the count was already removed, for example after an earlier
                    // release dropped it to zero.
                    Log.e(TAG, "Reducing count of unstarted Sting! (" + stingName + ")");
                }
            }
            // The crop's record is dropped, so calling stopCrop again for the same crop does
            // nothing.
            stingsForCrop.remove(cropName);
        }
    }

    /**
     * Returns the list of currently running Stings
     *
     * @return a set containing the running Stings
     */
    public Set<String> runningStings() {
        // This is a live view of the map, so it changes as Stings are started and stopped.
        return instantiatedStings.keySet();
    }

}
