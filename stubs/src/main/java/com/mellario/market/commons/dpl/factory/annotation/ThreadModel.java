/*
 * Stand-in for the host server's thread model of a service: the pool type and, for a fixed pool,
 * its size.
 */
package com.mellario.market.commons.dpl.factory.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadModel {

    String type();

    int threadCount() default 0;
}
