/*
 * Stand-in for the host server's plug-in annotation, which the server that loads plug-ins reads.
 */
package com.mellario.market.commons.dpl.factory.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlugIn {

    String code();

    String name();

    Class<?>[] listeners() default {};
}
