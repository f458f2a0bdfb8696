/*
 * Turns a finished traceroute into ApmData: the last hop's ping and TTL, plus the whole hop list,
 * go with seeds and url to onPostExecute.
 */
package com.belvovan.sdk.core.sting.apm;

import io.belvovan.dart.apm.ApmData;

import java.util.List;

public abstract class OnTracerouteResult implements TracerouteListener {

    private final int seeds;
    private final String url;

    public OnTracerouteResult(int seeds, String url) {
        this.seeds = seeds;
        this.url = url;
    }

    @Override
    public void onTracerouteFinished(List<Hop> list) {
        // An empty hop list produces no ApmData and no onPostExecute call.
        if(!list.isEmpty()) {
            Hop aLastHop = list.get(list.size() - 1);
            ApmData data = new ApmData(
                    this.seeds,
                    this.url,
                    aLastHop.ping,
                    aLastHop.ttl,
                    list,
                    null,
                    null,
                    null
            );

            onPostExecute(data);
        }
    }

    /**
     * Implement this method to retrieve the results of a TraceRoute
     */
    public abstract void onPostExecute(ApmData data);
}
