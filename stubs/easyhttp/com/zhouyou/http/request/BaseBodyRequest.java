/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A request with a body; file parameters make it multipart/form-data. */
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {
    private static final class FilePart {
        final String key, fileName;
        final File file;
        final ProgressResponseCallBack progress;

        FilePart(String key, File file, String fileName, ProgressResponseCallBack progress) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
            this.progress = progress;
        }
    }

    private final List<FilePart> files = new ArrayList<>();

    BaseBodyRequest(String url) {
        super(url);
    }

    /** One file under key, sent as fileName; progress may be null. */
    public R params(String key, File file, String fileName, ProgressResponseCallBack progress) {
        if (key != null && file != null) {
            files.add(new FilePart(key, file, fileName != null ? fileName : file.getName(), progress));
        }
        return self();
    }

    /** Every file under the same key; progress may be null. */
    public R addFileParams(String key, List<File> fileList, ProgressResponseCallBack progress) {
        if (fileList != null) {
            for (File f : fileList) params(key, f, f == null ? null : f.getName(), progress);
        }
        return self();
    }

    boolean hasFiles() {
        return !files.isEmpty();
    }

    void addFileParts(MultipartBody.Builder b) {
        for (FilePart p : files) {
            String type = URLConnection.guessContentTypeFromName(p.fileName);
            RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), p.file);
            b.addFormDataPart(p.key, p.fileName, p.progress == null ? body : new CountingBody(body, p.progress));
        }
    }

    /** Reports bytes written, whenever the whole percentage changes and at the end. */
    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressResponseCallBack progress;

        CountingBody(RequestBody delegate, ProgressResponseCallBack progress) {
            this.delegate = delegate;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total <= 0) return;
                    long percent = written * 100 / total;
                    if (percent != lastPercent || written >= total) {
                        lastPercent = percent;
                        progress.onResponseProgress(written, total, written >= total);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
