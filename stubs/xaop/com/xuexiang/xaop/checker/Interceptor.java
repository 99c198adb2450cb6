/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop.checker;

import org.aspectj.lang.JoinPoint;

/** Decides whether an intercepted call is blocked. */
public interface Interceptor {

    /** @return true to block the call */
    boolean intercept(int type, JoinPoint joinPoint) throws Throwable;
}
