package com.lzy.okgo.db;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an HTTP library's response cache store: one store for the app, which clear() empties. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * Kept in memory, unlike OkGo's database-backed store.
     */
    public final Map<String, String> entries = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        entries.clear();
    }
}
