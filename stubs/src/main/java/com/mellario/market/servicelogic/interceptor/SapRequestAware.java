/*
 * Stand-in for the host server's interface of a handler that is given the request envelope.
 */
package com.mellario.market.servicelogic.interceptor;

import com.mellario.market.commons.sap.SapRequest;

public interface SapRequestAware {

    void setSapRequest(SapRequest request);
}
