// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
// A request body that reports on the main looper how much of it has been sent.
package com.tamic.novate.request;

import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.download.UpLoadCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class NovateRequestBody extends RequestBody {
    private final RequestBody body;
    private final UpLoadCallback callback;
    private Object tag = "";

    public NovateRequestBody(RequestBody body, UpLoadCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    /** What the progress reports carry as their tag: the request they belong to. */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long sent;
            private int lastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                sent += byteCount;
                final int progress = total > 0 ? (int) (sent * 100 / total) : 100;
                final boolean done = sent == total;
                if (progress != lastProgress && callback != null) {
                    lastProgress = progress;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onProgress(tag, progress, total, done));
                }
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
