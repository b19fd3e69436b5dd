package com.tvbus.engine;

/** Stand-in for a native streaming engine's callbacks; each payload is the engine's JSON text. */
public interface TVListener {
    void onInited(String result);

    void onStart(String result);

    void onPrepared(String result);

    void onInfo(String result);

    void onStop(String result);

    void onQuit(String result);
}
