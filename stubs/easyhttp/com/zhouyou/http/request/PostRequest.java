/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A form POST of the common params and this request's params (multipart when it has files).
 * The reply is read as T, the callback's type argument:
 * <ul>
 * <li>T = String (or not resolvable): the whole body text, whatever its code.</li>
 * <li>T a class declaring both "code" and "msg" fields (a whole-reply bean): the whole body as T,
 * whatever its code.</li>
 * <li>any other T: the body must be {"code":..,"msg":..,"data":..}; code 0 gives "data" as T,
 * another code gives onError(ApiException(code, msg)); a missing code or data, or data that does
 * not fit T, gives onError with code 1001.</li>
 * </ul>
 * A non-2xx reply gives onError with the HTTP status as code. Conversion uses the converter
 * factories given to EasyHttp (then plain Gson).
 */
public class PostRequest extends BaseBodyRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public PostRequest(String url) {
        super(url);
    }

    public <T> void execute(CallBack<T> callBack) {
        final Type type = resultType(callBack);
        final Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            onMain(() -> {
                callBack.onStart();
                callBack.onError(new ApiException(e, UNKNOWN));
            });
            return;
        }
        onMain(callBack::onStart);
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ApiException error = toApiException(e);
                onMain(() -> callBack.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T result;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new ApiException(new IOException("HTTP " + response.code() + " " + response.message()), response.code());
                    }
                    result = parse(body == null ? "" : body.string(), type);
                } catch (Exception e) {
                    ApiException error = toApiException(e);
                    onMain(() -> callBack.onError(error));
                    return;
                }
                onMain(() -> {
                    callBack.onSuccess(result);
                    callBack.onCompleted();
                });
            }
        });
    }

    private Request buildRequest() {
        Map<String, String> all = new LinkedHashMap<>(EasyHttp.getCommonParams());
        all.putAll(params);
        okhttp3.RequestBody body;
        if (hasFiles()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : all.entrySet()) b.addFormDataPart(e.getKey(), e.getValue());
            addFileParts(b);
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.entrySet()) b.add(e.getKey(), e.getValue());
            body = b.build();
        }
        return newRequestBuilder().post(body).build();
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, Type type) throws IOException, ApiException {
        Class<?> raw = rawType(type);
        if (raw == String.class || raw == Object.class) return (T) text;
        if (hasField(raw, "code") && hasField(raw, "msg")) return convert(text, type);

        JsonElement root = JsonParser.parseString(text);
        if (!root.isJsonObject()) throw parseError("reply is not a JSON object");
        JsonObject obj = root.getAsJsonObject();
        JsonElement code = obj.get("code");
        if (code == null || code.isJsonNull()) throw parseError("reply has no code");
        int c = code.getAsInt();
        if (c != 0) {
            JsonElement msg = obj.get("msg");
            String m = msg == null || msg.isJsonNull() ? null : msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
            throw new ApiException(new Throwable(m), c);
        }
        JsonElement data = obj.get("data");
        if (data == null || data.isJsonNull()) throw parseError("reply has no data");
        return convert(data.toString(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String json, Type type) throws IOException {
        return (T) EasyHttp.getRetrofit().responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(JSON, json));
    }

    private static ApiException parseError(String message) {
        return new ApiException(new Throwable(message), PARSE_ERROR);
    }

    private static boolean hasField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) return true;
            }
        }
        return false;
    }

    private static Class<?> rawType(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof GenericArrayType) return Object[].class;
        return Object.class;
    }

    /** CallBack's T as bound by the callback's class, following type arguments up the hierarchy. */
    static Type resultType(CallBack<?> callBack) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = callBack.getClass();
        while (c != null && c != CallBack.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> next = c.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = next.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    bound.put(vars[i], a instanceof TypeVariable && bound.containsKey(a) ? bound.get(a) : a);
                }
            }
            c = next;
        }
        return bound.getOrDefault(CallBack.class.getTypeParameters()[0], Object.class);
    }
}
