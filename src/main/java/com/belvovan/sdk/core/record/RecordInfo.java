/*
 * Collect URL and version that a crop's records are saved and exported with.
 */
package com.belvovan.sdk.core.record;

public class RecordInfo {
    public int version;
    public String collectUrl;
}
