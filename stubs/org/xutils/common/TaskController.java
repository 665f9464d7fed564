// Stand-in for xUtils3 (not served by any registry): runs work on a background thread or posts it
// to the main thread.
package org.xutils.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskController {

    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xTask#" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    /** Runs work off the main thread; a throw is logged, not raised. */
    public void run(final Runnable work) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (Throwable e) {
                    Log.e("TaskController", "background task failed", e);
                }
            }
        });
    }

    /** Queues work on the main thread. */
    public void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public void postDelayed(Runnable work, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(work, delayMillis);
    }

    /** Runs work now when called on the main thread, else queues it there. */
    public void autoPost(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            post(work);
        }
    }
}
