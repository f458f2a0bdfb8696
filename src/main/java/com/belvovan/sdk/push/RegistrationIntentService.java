package com.belvovan.sdk.push;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the push topics the device is subscribed to. The push server itself is a host service
 * that this SDK does not hold.
 */
public class RegistrationIntentService extends IntentService {
    public static final String REGISTER = "com.belvovan.sdk.belvovan.gcm.pubsub.register";
    public static final String PREFERENCES = "RegistrationIntentService";
    public static final String TOPICS = "subscribedTopics";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    /**
     * Slug "walks" gives "/topics/crop-walks".
     */
    public static String generateCropTopic(String cropSlug) {
        return "/topics/crop-" + cropSlug;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action are ignored.
        if (REGISTER.equals(intent.getAction())) {
            SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
            // The set returned by getStringSet must not be changed in place, so a copy is edited
            // and written back.
            Set<String> topics = new HashSet<>(preferences.getStringSet(TOPICS, new HashSet<String>()));
            // Adding a topic that is already present leaves the set unchanged.
            topics.add(intent.getStringExtra("topic"));
            preferences.edit().putStringSet(TOPICS, topics).apply();
        }
    }
}
