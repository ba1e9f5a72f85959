/*
 * Stand-in written for this project. It replaces AVObject from the LeanCloud Android SDK
 * (com.avos.avoscloud), which no registry serves.
 *
 * What it does: a row of named values of one class. save() keeps the row in a small static
 * in-memory table of this process (keyed by class name) that AVQuery reads; delete() takes it
 * out again. Nothing in the app saves a row, so only a test's own call can place one.
 * What it does not do: send anything to a cloud or keep rows across processes.
 */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVObject {
    /** Saved rows by class name, oldest first. */
    private static final Map<String, List<AVObject>> TABLE = new HashMap<String, List<AVObject>>();

    private final String className;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public AVObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** The value under key if it is a Boolean, else false. */
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public void save() {
        synchronized (TABLE) {
            List<AVObject> rows = TABLE.get(className);
            if (rows == null) {
                rows = new ArrayList<AVObject>();
                TABLE.put(className, rows);
            }
            if (!rows.contains(this)) {
                rows.add(this);
            }
        }
    }

    public void delete() {
        synchronized (TABLE) {
            List<AVObject> rows = TABLE.get(className);
            if (rows != null) {
                rows.remove(this);
            }
        }
    }

    /** The oldest saved row of the class, or null. */
    static AVObject first(String className) {
        synchronized (TABLE) {
            List<AVObject> rows = TABLE.get(className);
            return rows == null || rows.isEmpty() ? null : rows.get(0);
        }
    }
}
