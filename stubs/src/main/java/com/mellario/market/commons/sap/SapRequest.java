/*
 * Stand-in for the SAP request envelope that the host hands to a handler; only the network
 * information that the download logs copy.
 */
package com.mellario.market.commons.sap;

public final class SapRequest {

    private final String clientIp;

    public SapRequest(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getClientIp() {
        return clientIp;
    }
}
