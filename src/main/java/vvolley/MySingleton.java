/*
 * Holds the app-wide Volley RequestQueue, an in-memory bitmap LruCache and a disk image cache in
 * one instance, created on the first getInstance call. The queue and the disk cache are each built
 * on first request from the application context; the memory cache is sized once, in the
 * constructor.
 */
package vvolley;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import Cache.DiskLruImageCache;

/**
 * One Volley queue, one in-memory bitmap cache and one disk image cache for the whole app.
 */
public class MySingleton {
    /**
     * 10 × 1024 × 1024 bytes as the bound for the "images" disk cache.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static MySingleton mInstance;

    private final Context mContext;
    private RequestQueue mRequestQueue;
    private final LruCache<String, Bitmap> mCache;
    private DiskLruImageCache mDiskLruImageCache;

    private MySingleton(Context context) {
        // Keeping the application context means the singleton does not keep the calling activity
        // alive.
        mContext = context.getApplicationContext();
        // An eighth of the heap, counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are counted in kilobytes to match the capacity, e.g. a 100 × 100 ARGB_8888
                // bitmap is 40000 bytes and counts as 39.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    public LruCache<String, Bitmap> getCache() {
        return mCache;
    }

    public synchronized DiskLruImageCache getDiskLruImageCache() {
        if (mDiskLruImageCache == null) {
            mDiskLruImageCache = new DiskLruImageCache(mContext, "images", DISK_CACHE_SIZE);
        }
        return mDiskLruImageCache;
    }
}
