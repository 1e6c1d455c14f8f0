/*
 * Stand-in for the host server's annotation that names a transaction service; the host finds a
 * handler by its code.
 */
package com.mellario.market.servicelogic.factory.annotation;

import com.mellario.market.commons.dpl.factory.annotation.ThreadModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TransactionService {

    String code();

    String name();

    Class<?>[] listeners() default {};

    ThreadModel threadModel();
}
