/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A GET whose body is saved to savePath/saveName (default: the app cache dir, the URL's last segment). */
public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private static final long UPDATE_INTERVAL_MS = 200;
    private String savePath, saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /**
     * Returns nothing in this stub, so a started download cannot be cancelled, unlike RxEasyHttp,
     * whose execute returns an RxJava Disposable that can cancel it.
     */
    public <T> void execute(DownloadProgressCallBack<T> callBack) {
        final Request request;
        try {
            request = newRequestBuilder().get().build();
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
                File file = target(request);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new ApiException(new IOException("HTTP " + response.code() + " " + response.message()), response.code());
                    }
                    save(body, file, callBack);
                } catch (Exception e) {
                    file.delete();
                    ApiException error = toApiException(e);
                    onMain(() -> callBack.onError(error));
                }
            }
        });
    }

    private File target(Request request) {
        File dir = savePath != null ? new File(savePath)
                : EasyHttp.getContext() != null ? EasyHttp.getContext().getCacheDir()
                : new File(System.getProperty("java.io.tmpdir"));
        String name = saveName;
        if (name == null || name.isEmpty()) {
            List<String> segments = request.url().pathSegments();
            name = segments.isEmpty() || segments.get(segments.size() - 1).isEmpty()
                    ? "download" : segments.get(segments.size() - 1);
        }
        return new File(dir, name);
    }

    private static <T> void save(ResponseBody body, File file, DownloadProgressCallBack<T> callBack) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        final long total = body.contentLength();
        long read = 0, lastUpdate = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                read += n;
                long now = System.currentTimeMillis();
                if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                    lastUpdate = now;
                    final long soFar = read;
                    onMain(() -> callBack.update(soFar, total, false));
                }
            }
        }
        final long done = read;
        final String path = file.getAbsolutePath();
        onMain(() -> {
            callBack.update(done, total, true);
            callBack.onComplete(path);
            callBack.onCompleted();
        });
    }
}
