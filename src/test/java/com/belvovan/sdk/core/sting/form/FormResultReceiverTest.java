package com.belvovan.sdk.core.sting.form;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FormResultReceiverTest {
    @Test
    public void passesTheCompletedFormAndCropToThePublisher() {
        // An array, so the anonymous publisher can hand back what it received.
        final Object[] published = new Object[2];
        FormResultReceiver receiver = new FormResultReceiver(new FormResultPublisher() {
            @Override
            public void publishResults(Map<String, Object> results, String cropId) {
                published[0] = results;
                published[1] = cropId;
            }
        });
        HashMap<String, Object> values = new HashMap<>();
        values.put("mood", "fine");
        // The values travel as a serializable HashMap extra, with the crop id in its own extra.
        Intent intent = new Intent(FormResultReceiver.FORM_COMPLETED)
                .putExtra(FormResultReceiver.FORM_RETURN_VALUES, values)
                .putExtra(FormResultReceiver.FORM_CROP_ID, "weather");
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        // The publisher gets an equal map and the crop id from the intent.
        assertEquals(values, published[0]);
        assertEquals("weather", published[1]);
    }
}
