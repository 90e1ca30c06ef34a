/*
 * Stores bitmaps as PNG files in a size-bounded DiskLruCache under a named sub-folder of the app's
 * cache directory, and reads them back as bitmaps. The constructor opens the cache once. If that
 * fails, mDiskCache stays null, so put does nothing and getBitmap returns null. put writes through
 * an editor that is committed and flushed only after a successful compress, and getBitmap decodes
 * from a snapshot that is closed whenever one was obtained.
 */
package Cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmaps kept on disk as PNG under the app's cache folder, in a DiskLruCache. Keys are what
 * DiskLruCache takes ([a-z0-9_-], 1 to 120 chars); an empty key is always a miss.
 */
public class DiskLruImageCache {
    private static final String TAG = "DiskLruImageCache";
    private static final int APP_VERSION = 1;
    /**
     * One value per key, so both put and getBitmap use stream index 0.
     */
    private static final int VALUE_COUNT = 1;

    private DiskLruCache mDiskCache;
    private final File cacheFolder;

    public DiskLruImageCache(Context context, String uniqueName, long diskCacheSize) {
        cacheFolder = new File(context.getCacheDir(), uniqueName);
        try {
            mDiskCache = DiskLruCache.open(cacheFolder, APP_VERSION, VALUE_COUNT, diskCacheSize);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + cacheFolder, e);
        }
    }

    public void put(String key, Bitmap bitmap) {
        if (mDiskCache == null || key == null || key.isEmpty() || bitmap == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(key);
            // edit returns null while another edit of the same key is still open, and this write
            // is then dropped.
            if (editor == null) {
                return;
            }
            OutputStream out = editor.newOutputStream(0);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before commit so every PNG byte is in the file the commit
            // publishes.
            out.close();
            if (written) {
                editor.commit();
                // flush writes the journal, so the committed entry is recorded on disk at once.
                mDiskCache.flush();
            } else {
                editor.abort();
            }
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public Bitmap getBitmap(String key) {
        if (mDiskCache == null || key == null || key.isEmpty()) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            InputStream in = snapshot.getInputStream(0);
            // decodeStream returns null for bytes it cannot decode, so a damaged entry reads as a
            // miss.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "get " + key, e);
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    public File getCacheFolder() {
        return cacheFolder;
    }
}
