/*
 * Stand-in for the host server's exception of a failed transaction.
 */
package com.mellario.market.servicelogic.handler;

public class TransactionException extends Exception {

    private static final long serialVersionUID = 1L;

    public TransactionException(String message) {
        super(message);
    }
}
