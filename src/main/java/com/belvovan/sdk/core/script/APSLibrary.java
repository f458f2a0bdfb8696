package com.belvovan.sdk.core.script;

import javax.script.ScriptException;

public final class APSLibrary {

    /**
     * Defines a global require in the script engine that forwards to the "belvovan" object this
     * class is bound to, so scripts can call require(name) directly.
     */
    public static final String DEFINE_REQUIRE_METHOD = "function require(name) {return belvovan.require(name)};";
    private String cropId;
    private StingManager stingManager;

    /**
     * Each instance is tied to a single crop, so every require call resolves stings for that crop.
     */
    public APSLibrary(String cropId, StingManager manager) {
        this.cropId = cropId;
        this.stingManager = manager;
    }

    public Object require(String name) throws ScriptException {
        return stingManager.require(name, cropId);
    }
}
