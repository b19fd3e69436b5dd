package com.tvbus.engine;

import org.json.JSONObject;

/**
 * Stand-in for a native streaming engine. It moves no data: init reports onInited at once on the
 * calling thread; start(url) reports, from its own thread, onStart, then onPrepared with the
 * channel's own URL as the stream path for both players, then onInfo about once a second with its
 * own figures until stop(), which reports onStop; quit() reports onQuit. Payloads carry a result
 * "code", 0 for success.
 */
public class TVCore {
    private TVListener listener;
    private Thread worker;

    public void setTVListener(TVListener listener) {
        this.listener = listener;
    }

    public void init() {
        listener.onInited(payload().toString());
    }

    public synchronized void start(final String url) {
        stop();
        worker = new Thread(() -> {
            try {
                listener.onStart(payload().put("url", url).toString());
                listener.onPrepared(payload().put("ts", url).put("hls", url).toString());
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(1000);
                    listener.onInfo(payload().put("buffer", 100).put("peers", 0).toString());
                }
            } catch (Exception stopped) {
                // interrupted by stop()
            }
            listener.onStop(payload().toString());
        }, "TVCore");
        worker.start();
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    public void quit() {
        stop();
        new Thread(() -> listener.onQuit(payload().toString()), "TVCore").start();
    }

    private static JSONObject payload() {
        try {
            return new JSONObject().put("code", 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
