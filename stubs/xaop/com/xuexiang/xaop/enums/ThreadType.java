/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop.enums;

/** The worker kinds of {@link com.xuexiang.xaop.annotation.IOThread}. */
public enum ThreadType {
    /** One worker thread for all such calls. */
    Single
}
