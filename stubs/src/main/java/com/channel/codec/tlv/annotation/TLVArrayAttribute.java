/*
 * Stand-in for the TLV codec's tag of each element of an array field.
 */
package com.channel.codec.tlv.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TLVArrayAttribute {

    int tag();
}
