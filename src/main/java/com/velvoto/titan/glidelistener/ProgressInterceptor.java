/*
 * Glide image loads go through OkHttpLoaderFactory, whose OkHttpFetcher runs each GlideUrl as a
 * blocking OkHttp call on a client built with this interceptor. intercept looks the request URL up
 * in the static map and, on a hit, wraps the body so that ProgressSource counts bytes as Glide
 * reads the stream and posts each new whole percent through MainHandler. The map is the only state
 * shared between the caller's thread and network threads, hence a concurrent map. A listener must
 * be added before its request runs, or that download goes unreported.
 */
package com.velvoto.titan.glidelistener;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.handler.MainHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor that reports the download progress of a response to the listener
 * registered for its URL, on the main thread. Listeners are kept until removeListener is called for the URL.
 * The first addListener makes Glide fetch http(s) images through an OkHttp client with this
 * interceptor.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Keyed by URL string; a key must equal request.url().toString() for its request, and a second
     * addListener for the same URL replaces the first.
     */
    static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    /**
     * Set once Glide's loader has been replaced and never cleared, so later addListener calls
     * return at once.
     */
    private static volatile boolean registered;

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENER_MAP.put(url, listener);
            registerWithGlide();
        }
    }

    private static synchronized void registerWithGlide() {
        // Without an app context the flag stays false, so the next addListener tries again.
        if (registered || TTApp.getAppContext() == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        // replace swaps out Glide's existing loaders for GlideUrl to InputStream, so every Glide
        // URL load from then on uses this client, with or without a listener.
        Glide.get(TTApp.getAppContext()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new OkHttpLoaderFactory(client));
        registered = true;
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENER_MAP.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the body is wrapped and headers pass through unchanged; progress is counted later,
        // while the caller reads the body.
        Response response = chain.proceed(request);
        String url = request.url().toString();
        ProgressListener listener = LISTENER_MAP.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Built once so repeated source() calls share one buffer and one byte count.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ProgressSource(body.source()));
            }
            return bufferedSource;
        }

        private class ProgressSource extends ForwardingSource {

            private long totalBytesRead;
            /**
             * Starts at -1 so the first read posts even at 0 percent.
             */
            private int currentProgress = -1;

            ProgressSource(Source source) {
                super(source);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // contentLength is -1 when the length is unknown; then nothing is posted, because
                // of the check below.
                long fullLength = contentLength();
                if (bytesRead == -1) {
                    // At end of stream (-1) the total is set to the full length so the last post
                    // is 100.
                    totalBytesRead = fullLength;
                } else {
                    totalBytesRead += bytesRead;
                }
                if (fullLength > 0) {
                    // Example: 512 of 2048 bytes read gives 100f * 512 / 2048 = 25.
                    int progress = (int) (100f * totalBytesRead / fullLength);
                    // Posts only when the whole percent changes, not on every read.
                    if (progress != currentProgress) {
                        currentProgress = progress;
                        final int p = progress;
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // listener was captured when the response was intercepted, so
                                // removeListener does not stop posts for a download already under
                                // way.
                                listener.onProgress(p);
                            }
                        });
                    }
                }
                return bytesRead;
            }
        }
    }

    /**
     * Glide model loader that fetches GlideUrls with the given OkHttp client.
     */
    private static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final OkHttpClient client;

        OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
                    // The cache key is the GlideUrl alone; width, height and options do not change
                    // it.
                    return new LoadData<>(new ObjectKey(model), new OkHttpFetcher(client, model));
                }

                @Override
                public boolean handles(@NonNull GlideUrl model) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private static class OkHttpFetcher implements DataFetcher<InputStream> {

        private final OkHttpClient client;
        private final GlideUrl url;
        private volatile Call call;
        private ResponseBody body;

        OkHttpFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(builder.build());
            try {
                // execute blocks the calling thread until the response arrives or the call fails.
                Response response = call.execute();
                body = response.body();
                // A non-2xx status or missing body fails with the HTTP message and code; a body
                // stays in the field so cleanup closes it.
                if (!response.isSuccessful() || body == null) {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                // When a listener is registered for the URL, this stream is read through
                // ProgressSource.
                callback.onDataReady(body.byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            // One read of the volatile field, so the null check and cancel act on the same call
            // while loadData may be setting it on another thread.
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
