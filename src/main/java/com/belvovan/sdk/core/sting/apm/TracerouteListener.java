/*
 * Callback that receives the hop list once a traceroute finishes.
 */
package com.belvovan.sdk.core.sting.apm;

import java.util.List;

public interface TracerouteListener {

    void onTracerouteFinished(List<Hop> hops);
}
