/*
 * Stand-in for the host server's interface of a handler whose invoke status the host records.
 */
package com.mellario.market.servicelogic.log;

public interface Recordable {

    Object getInvokeStatus();
}
