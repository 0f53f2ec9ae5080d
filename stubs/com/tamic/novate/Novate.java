// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
// Requests run on OkHttp's threads; every callback is delivered on the main looper.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.callback.RxStringCallback;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.request.NovateRequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Novate {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;

    /** Downloads go to the context's files folder. */
    public Novate(Context context) {
        // In this stub the object is built from a context alone, and each call takes a full URL.
        // The library instead builds Novate through Novate.Builder, which sets the base URL and
        // client options.
        this.context = context;
    }

    private static void main(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static String failure(Response response) {
        return "HTTP " + response.code() + " " + response.message();
    }

    /** POSTs part as multipart/form-data to url; the tag of every callback is the url. */
    public void rxUploadWithPart(final String url, MultipartBody.Part part, final RxStringCallback callback) {
        if (part.body() instanceof NovateRequestBody) {
            ((NovateRequestBody) part.body()).setTag(url);
        }
        Request request = new Request.Builder().url(url)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part).build())
                .build();
        main(() -> callback.onStart(url));
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Throwable error = new Throwable(e.toString(), e);
                main(() -> {
                    if (call.isCanceled()) {
                        callback.onCancel(url, error);
                    } else {
                        callback.onError(url, error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    final String text = body.string();
                    if (response.isSuccessful()) {
                        main(() -> callback.onNext(url, text));
                    } else {
                        main(() -> callback.onError(url, new Throwable(failure(response), null)));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /** GETs url into the file name in the files folder; key names the download in the callbacks. */
    public void downloadMin(final String key, String url, final String name, final DownLoadCallBack callback) {
        main(() -> callback.onStart(key));
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Throwable error = new Throwable(e.toString(), e);
                main(() -> {
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        main(() -> callback.onError(new Throwable(failure(response), null)));
                        return;
                    }
                    final File dir = context.getFilesDir();
                    final long total = body.contentLength();
                    long current = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, name))) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                            final long sofar = current;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                main(() -> callback.onProgress(key, progress, total, sofar));
                            }
                        }
                    }
                    final long size = current;
                    main(() -> callback.onSucess(key, dir.getPath() + File.separator, name, size));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
