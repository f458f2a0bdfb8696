package com.belvovan.sdk.core.sting.form;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class FormResultReceiver extends BroadcastReceiver {
    /**
     * Senders put the Serializable map under FORM_RETURN_VALUES and the id under FORM_CROP_ID.
     */
    public final static String FORM_COMPLETED = "com.belvovan.sdk.action.FORM_COMPLETED";
    public final static String FORM_RETURN_VALUES = "completedForm";
    public final static String FORM_CROP_ID = "cropId";

    private final FormResultPublisher publisher;

    public FormResultReceiver(FormResultPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null for the values or the crop id, and neither is checked before
        // publishing.
        Map<String, Object> values = (Map<String, Object>) intent.getSerializableExtra(FORM_RETURN_VALUES);
        String cropId = intent.getStringExtra(FORM_CROP_ID);
        publisher.publishResults(values, cropId);
    }
}
