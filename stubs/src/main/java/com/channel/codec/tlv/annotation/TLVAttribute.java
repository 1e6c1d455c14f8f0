/*
 * Stand-in for the TLV codec's field annotation: the tag a field is encoded under and, for an
 * array, the tag of each element. The codec itself is the host's and is not rebuilt.
 */
package com.channel.codec.tlv.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TLVAttribute {

    int tag();

    TLVArrayAttribute[] arrayAttributes() default {};
}
