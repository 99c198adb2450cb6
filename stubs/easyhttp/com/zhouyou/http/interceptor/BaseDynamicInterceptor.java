/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For a request marked sign(true) or timeStamp(true), passes its form fields (common params
 * included, sorted by name) to {@link #dynamic} and sends the returned map as the new form body.
 * isSign()/isTimeStamp()/isAccessToken() give the marks of the request being handled.
 * Other requests, and bodies that are not url-encoded forms, pass unchanged.
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {

    /** The marks a request carries, as its okhttp tag of this type. */
    public static final class Flags {
        final boolean sign, timeStamp, accessToken;

        public Flags(boolean sign, boolean timeStamp, boolean accessToken) {
            this.sign = sign;
            this.timeStamp = timeStamp;
            this.accessToken = accessToken;
        }
    }

    private final ThreadLocal<Flags> current = new ThreadLocal<>();

    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    public boolean isSign() {
        Flags f = current.get();
        return f != null && f.sign;
    }

    public boolean isTimeStamp() {
        Flags f = current.get();
        return f != null && f.timeStamp;
    }

    public boolean isAccessToken() {
        Flags f = current.get();
        return f != null && f.accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Flags flags = request.tag(Flags.class);
        boolean marked = flags != null && (flags.sign || flags.timeStamp || flags.accessToken);
        if (!marked || !(request.body() instanceof FormBody)) return chain.proceed(request);

        FormBody form = (FormBody) request.body();
        TreeMap<String, String> map = new TreeMap<>();
        for (int i = 0; i < form.size(); i++) map.put(form.name(i), form.value(i));
        TreeMap<String, String> result;
        current.set(flags);
        try {
            result = dynamic(map);
        } finally {
            current.remove();
        }
        FormBody.Builder body = new FormBody.Builder();
        if (result != null) {
            for (Map.Entry<String, String> e : result.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) body.add(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(request.newBuilder().method(request.method(), body.build()).build());
    }
}
