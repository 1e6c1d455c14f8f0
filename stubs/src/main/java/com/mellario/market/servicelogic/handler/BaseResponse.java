/*
 * Stand-in for the host server's base of every response: the business code of the reply.
 */
package com.mellario.market.servicelogic.handler;

public class BaseResponse {

    private int bizCode;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }
}
