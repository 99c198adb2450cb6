/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.cache.converter;

/** Passed to EasyHttp.setCacheDiskConverter only; the app never caches (CacheMode.NO_CACHE). */
public class SerializableDiskConverter {
}
