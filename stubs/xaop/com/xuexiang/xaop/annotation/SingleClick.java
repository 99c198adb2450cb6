/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a click handler that XAOP would guard against double clicks. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {
}
