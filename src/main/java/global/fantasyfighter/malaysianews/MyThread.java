package global.fantasyfighter.malaysianews;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * A Looper thread for scaling thumbnails off the UI thread. start() returns once handler is set,
 * so runnables can be posted to it at once.
 */
public class MyThread extends Thread {
    public Handler handler;
    private final MyThreadCallback callback;

    public MyThread(MyThreadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new Handler();
            notifyAll();
        }
        Looper.loop();
    }

    @Override
    public synchronized void start() {
        super.start();
        while (handler == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public interface MyThreadCallback {
        void callBackImageView(ImageView imageView, Bitmap bitmap);
    }
}
