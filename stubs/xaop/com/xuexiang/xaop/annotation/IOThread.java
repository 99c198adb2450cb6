/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop.annotation;

import com.xuexiang.xaop.enums.ThreadType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that XAOP would run on a worker thread of the given kind; here it runs on the caller's thread. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface IOThread {

    ThreadType value();
}
