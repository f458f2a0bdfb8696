package com.belvovan.sdk.core.crop;

/**
 * What a subscription installs for a crop: its script and where its data goes.
 */
public final class SubscribedCrop {
    public final String location;
    public final String dataToken;
    public final String script;
    public final String reportUrl;
    public final String collectUrl;

    SubscribedCrop(String location, String dataToken, String script, String reportUrl, String collectUrl) {
        this.location = location;
        this.dataToken = dataToken;
        this.script = script;
        this.reportUrl = reportUrl;
        this.collectUrl = collectUrl;
    }

    /**
     * Filled from the hive's answer, and from the local database by PersistedCrop.transformTo.
     */
    public static class Builder {
        public String location;
        public String dataToken;
        public String script;
        public String reportUrl;
        public String collectUrl;

        public SubscribedCrop build() {
            return new SubscribedCrop(location, dataToken, script, reportUrl, collectUrl);
        }
    }
}
