package com.belvovan.sdk.core.sting.form;

import java.util.Map;

public interface FormResultPublisher {

    /**
     * Gets one completed form's values and its crop id; either may be null.
     */
    void publishResults(Map<String, Object> results, String cropId);
}
