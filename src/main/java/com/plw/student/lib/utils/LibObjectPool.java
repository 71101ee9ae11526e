package com.plw.student.lib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed between screens by name, for the life of the process.
 */
public class LibObjectPool {

    private static final LibObjectPool INSTANCE = new LibObjectPool();

    private final Map<String, Object> objects = new HashMap<>();

    public static LibObjectPool getInstance() {
        return INSTANCE;
    }

    public void set(String key, Object value) {
        objects.put(key, value);
    }

    public Object get(String key) {
        return objects.get(key);
    }
}
