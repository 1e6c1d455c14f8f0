/*
 * Stand-in for the host server's exception of a requested resource that does not exist.
 */
package com.mellario.market.servicelogic.handler;

public class ResourceNotFoundException extends TransactionException {

    private static final long serialVersionUID = 1L;

    public ResourceNotFoundException(String message) {
        super(message);
    }
}
