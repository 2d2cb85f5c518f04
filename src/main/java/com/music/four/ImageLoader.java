/*
 * Calls go with(context), then load or asBitmap, then setters on the Request, and finally
 * into(view) or into(target); only into starts the work. A request first checks the static
 * LruCache under a key built from model, size and blur. On a miss, one of two daemon threads
 * decodes, samples and blurs the image, stores the result and posts it to the main looper. The
 * cache, the executor and the per-view LATEST map are static, so every loader shares them.
 */
package com.music.four;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

/**
 * Small in-place image loader: decodes on background threads (BitmapFactory; the embedded cover
 * of an audio file through MediaMetadataRetriever), keeps decoded bitmaps in a memory cache and
 * hands the result to the view or target on the main thread. A model is a URL or path string, a
 * Uri, a File, a drawable resource id or an AudioCover. An ImageView shows only the result of the
 * last request made for it.
 */
public class ImageLoader {
    /**
     * Capacity is counted in bytes through sizeOf, so the cache holds about 16 MiB of pixels. A
     * 1000x1000 ARGB_8888 bitmap costs 4,000,000 bytes, roughly a quarter of that, and least
     * recently used entries are evicted past the limit.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * At most two decodes run at once and later ones wait in the queue. The threads are daemons,
     * so they never keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Last request per ImageView; read and written on the main thread only.
     */
    private static final Map<ImageView, Request<?>> LATEST = new WeakHashMap<>();

    /**
     * Holds the application context when one exists, so a loader made from an Activity does not
     * keep that Activity.
     */
    public final Context context;

    protected ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * Gives a BitmapDrawable to an ImageView or to a SimpleTarget<Drawable>.
     */
    public Request<Drawable> load(Object model) {
        return new Request<Drawable>(context, false).load(model);
    }

    /**
     * A request whose target gets the decoded Bitmap itself.
     */
    public Request<Bitmap> asBitmap() {
        // No model is set here; call load(model) on the returned request before into.
        return new Request<>(context, true);
    }

    /**
     * loadUrl, loadPic and loadCover all reduce to load, and the model's runtime type alone picks
     * the decode path.
     */
    public Request<Drawable> loadUrl(String url) {
        return load(url);
    }

    public Request<Drawable> loadPic(String url) {
        return load(url);
    }

    public Request<Drawable> loadCover(AudioCover cover) {
        return load(cover);
    }

    /**
     * One image request. Setters return the request; placeholder(int) and placeholder(Drawable)
     * replace each other, the last call wins.
     */
    public static class Request<T> {
        public final Context context;
        public final boolean asBitmap;
        public Object model;
        public int placeholderId;
        public Drawable placeholderDrawable;
        public int errorId;
        /**
         * Longest side wanted, in pixels; 0 leaves decoding at full size.
         */
        public int size;
        /**
         * 0 or less means the result is shown without a fade.
         */
        public int fadeMillis;
        public BlurTransformation blur;
        public boolean skipMemoryCache;

        protected Request(Context context, boolean asBitmap) {
            this.context = context;
            this.asBitmap = asBitmap;
        }

        public Request<T> load(Object model) {
            this.model = model;
            return this;
        }

        public Request<T> placeholder(int resId) {
            placeholderId = resId;
            placeholderDrawable = null;
            return this;
        }

        public Request<T> placeholder(Drawable drawable) {
            placeholderDrawable = drawable;
            placeholderId = 0;
            return this;
        }

        public Request<T> error(int resId) {
            errorId = resId;
            return this;
        }

        public Request<T> override(ImageSize imageSize) {
            size = imageSize.size;
            return this;
        }

        /**
         * Only imageSize.duration is read here; override reads imageSize.size instead.
         */
        public Request<T> transition(ImageSize imageSize) {
            fadeMillis = imageSize.duration;
            return this;
        }

        /**
         * Only options.transformation is kept: a later call replaces the blur, and a null
         * transformation turns blur off.
         */
        public Request<T> transform(ImageOptions options) {
            blur = options.transformation;
            return this;
        }

        public Request<T> apply(ImageOptions options) {
            return transform(options);
        }

        public Request<T> noCache() {
            skipMemoryCache = true;
            return this;
        }

        /**
         * Registers this request as the view's latest before anything else. An earlier request
         * that finishes later finds itself replaced and drops its result. The placeholder is set
         * only if one resolves; otherwise the view keeps its current drawable until the result
         * arrives.
         */
        public void into(ImageView view) {
            LATEST.put(view, this);
            Drawable placeholder = placeholder();
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }
            load(bitmap -> {
                // Runs on the main thread, either directly on a cache hit or through the posted
                // Runnable, which keeps LATEST on its main-thread rule.
                if (LATEST.get(view) != this) {
                    return;
                }
                // Removed once served so the map does not keep a finished request; a later request
                // for the view puts a new entry.
                LATEST.remove(view);
                // A null bitmap means decoding failed or found nothing. The error drawable
                // replaces the placeholder only if errorId resolves.
                if (bitmap == null) {
                    Drawable error = drawable(errorId);
                    if (error != null) {
                        view.setImageDrawable(error);
                    }
                    return;
                }
                Drawable result = new BitmapDrawable(context.getResources(), bitmap);
                // fade() returns false when fadeMillis is 0 or less, and the drawable is then set
                // directly. Otherwise the fade installs a TransitionDrawable through
                // ImageViewTarget.
                if (!fade().transition(result, new ImageViewTarget(view))) {
                    view.setImageDrawable(result);
                }
            });
        }

        @SuppressWarnings("unchecked")
        public void into(SimpleTarget<T> target) {
            load(bitmap -> {
                if (bitmap == null) {
                    target.onLoadFailed(drawable(errorId));
                    return;
                }
                // The unchecked casts hold only when T matches the entry point: Bitmap from
                // asBitmap(), Drawable from load().
                T resource = asBitmap ? (T) bitmap : (T) new BitmapDrawable(context.getResources(), bitmap);
                target.onResourceReady(resource, (Transition<T>) fade());
            });
        }

        /**
         * Fades a drawable in when a duration was set; otherwise leaves it to the caller.
         */
        private Transition<Object> fade() {
            // Cross-fades from the adapter's current drawable, or from transparent when there is
            // none, to the new one. With fadeMillis 300, the transition runs over 300 ms.
            return (current, adapter) -> {
                if (fadeMillis <= 0 || !(current instanceof Drawable)) {
                    return false;
                }
                Drawable previous = adapter.getCurrentDrawable();
                TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                        previous != null ? previous : new ColorDrawable(Color.TRANSPARENT), (Drawable) current});
                // Cross-fade also fades the first layer out, so a placeholder does not stay
                // visible under a result that has transparent pixels.
                drawable.setCrossFadeEnabled(true);
                adapter.setDrawable(drawable);
                drawable.startTransition(fadeMillis);
                return true;
            };
        }

        /**
         * A Drawable placeholder wins over the resource id; with neither set, id 0 gives null.
         */
        private Drawable placeholder() {
            return placeholderDrawable != null ? placeholderDrawable : drawable(placeholderId);
        }

        /**
         * Id 0 means unset. A resource that fails to load also gives null instead of throwing, so
         * the view just keeps what it shows.
         */
        private Drawable drawable(int resId) {
            if (resId == 0) {
                return null;
            }
            try {
                return context.getResources().getDrawable(resId, null);
            } catch (Exception e) {
                return null;
            }
        }

        private void load(Delivery delivery) {
            // The parts are joined with '|': model "cover.png" at size 200 with no blur gives
            // "cover.png|200|null". The same model at another size or blur is decoded and cached
            // separately.
            final String key = String.valueOf(model) + "|" + size + "|" + blur;
            // noCache skips both the read here and the write after decoding.
            Bitmap cached = skipMemoryCache ? null : MEMORY.get(key);
            if (cached != null) {
                // A hit is delivered synchronously on the calling thread, before into returns.
                delivery.deliver(cached);
                return;
            }
            EXECUTOR.execute(() -> {
                Bitmap bitmap = null;
                // Any Throwable from decoding or blurring, OutOfMemoryError included, is logged
                // and becomes a null delivery, so callers see it as a failure.
                try {
                    bitmap = decode();
                    if (bitmap != null && blur != null) {
                        bitmap = blur.transform(bitmap);
                    }
                } catch (Throwable e) {
                    Logger2.log("===image=fail=" + model + "=" + e);
                }
                final Bitmap result = bitmap;
                if (result != null && !skipMemoryCache) {
                    MEMORY.put(key, result);
                }
                // Delivery is always posted to the main looper, even for null, so callbacks never
                // run on a loader thread.
                new Handler(Looper.getMainLooper()).post(() -> delivery.deliver(result));
            });
        }

        /**
         * Picks the source by model type in this order: Integer resource id, AudioCover, File,
         * then anything else by its toString. A null model or an empty string yields null, which
         * is handled as a failure.
         */
        private Bitmap decode() throws Exception {
            if (model == null) {
                return null;
            }
            if (model instanceof Integer) {
                return sampled(readAll(context.getResources().openRawResource((Integer) model)));
            }
            if (model instanceof AudioCover) {
                return sampled(embeddedPicture(((AudioCover) model).getUri()));
            }
            if (model instanceof File) {
                return sampled(readAll(new FileInputStream((File) model)));
            }
            // Strings and Uri models both land here and are told apart only by their scheme in
            // open.
            String source = model.toString();
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            return sampled(readAll(open(source)));
        }

        /**
         * http and https go over HttpURLConnection with a 10 s connect and a 15 s read timeout,
         * following redirects. content and android.resource go through the ContentResolver. A file
         * scheme uses the Uri's path, and any other string, including a bare path with no scheme,
         * is opened as a file path.
         */
        private InputStream open(String source) throws Exception {
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                connection.setInstanceFollowRedirects(true);
                return connection.getInputStream();
            }
            if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                return context.getContentResolver().openInputStream(uri);
            }
            return new FileInputStream(ContentResolver.SCHEME_FILE.equals(scheme) ? uri.getPath() : source);
        }

        /**
         * Uses the same scheme split as open, but MediaMetadataRetriever reads the audio.
         * getEmbeddedPicture returns null when the file has no cover, which sampled turns into a
         * failed load. The retriever is released in finally even when setDataSource throws.
         */
        private byte[] embeddedPicture(String source) throws Exception {
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                Uri uri = Uri.parse(source);
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    retriever.setDataSource(source, new HashMap<>());
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    retriever.setDataSource(context, uri);
                } else {
                    retriever.setDataSource(ContentResolver.SCHEME_FILE.equals(scheme) ? uri.getPath() : source);
                }
                return retriever.getEmbeddedPicture();
            } finally {
                retriever.release();
            }
        }

        /**
         * Decodes bytes, scaled down by a power of two so the longer side stays near size.
         */
        private Bitmap sampled(byte[] bytes) {
            // Null or empty bytes mean no picture, so no Bitmap is made.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (size > 0) {
                // The first pass reads only the width and height, no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                int longer = Math.max(options.outWidth, options.outHeight);
                int sample = 1;
                // Keeps doubling while one more halving would still leave the longer side at least
                // size. With longer 2000 and size 300, the sample goes 1, 2, 4 and stops because
                // 2000/8 = 250 < 300, giving about 500 pixels.
                while (longer / (sample * 2) >= size) {
                    sample *= 2;
                }
                // Fresh options so inJustDecodeBounds is off for the real decode.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }

        /**
         * Reads the whole stream into memory and closes it through the Okio source, also when
         * reading fails; a null stream returns null.
         */
        private static byte[] readAll(InputStream in) throws Exception {
            if (in == null) {
                return null;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(in))) {
                return source.readByteArray();
            }
        }
    }

    /**
     * Callback of load: gets the decoded Bitmap, or null on any failure.
     */
    private interface Delivery {
        void deliver(Bitmap bitmap);
    }
}
