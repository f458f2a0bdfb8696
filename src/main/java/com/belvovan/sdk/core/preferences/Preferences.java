package com.belvovan.sdk.core.preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's preferences.
 */
public class Preferences {
    public PrivacyPreferences privacyPreferences = new PrivacyPreferences();

    /**
     * The list starts empty, so new preferences disable no sting.
     */
    public static class PrivacyPreferences {
        /**
         * Sting names the user does not let crops use
         */
        public List<String> disabledSensors = new ArrayList<>();
    }
}
