/*
 * Stand-in for the host server's handler interface: the host makes one handler per request and
 * calls handle with the decoded request and an empty response.
 */
package com.mellario.market.servicelogic.handler;

public interface TransactionHandler<Q, R> {

    void handle(Q request, R response) throws TransactionException;
}
