/*
 * One hop of a route, holding host name, IP, ping and TTL in public final fields set once.
 */
package com.belvovan.sdk.core.sting.apm;

public class Hop {

    public final String hostname;
    public final String ip;
    public final long ping;
    public final int ttl;

    public Hop(String hostname, String ip, long ping, int ttl) {
        this.hostname = hostname;
        this.ip = ip;
        this.ping = ping;
        this.ttl = ttl;
    }
}
