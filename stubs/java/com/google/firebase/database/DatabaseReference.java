// Stand-in for Firebase Realtime Database's reference (com.google.firebase:firebase-database).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseReference {

    private final FirebaseDatabase database;
    private final String[] path;
    private static final Map<String, List<ValueEventListener>> LISTENERS = new LinkedHashMap<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.split("/");
    }

    private String key() {
        return String.join("/", path);
    }

    /** Registers the listener and calls it at once with the current value. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.computeIfAbsent(key(), k -> new ArrayList<>()).add(listener);
        }
        // Calls back at once on the caller's thread, while the library delivers the first value
        // later on the main thread.
        listener.onDataChange(new DataSnapshot(path[path.length - 1], read()));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (LISTENERS) {
            List<ValueEventListener> list = LISTENERS.get(key());
            if (list != null) list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private Object read() {
        Object node = database.root;
        for (String p : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(p);
        }
        return node;
    }

    /** Stores the value (maps, lists, strings, numbers) and tells this path's listeners. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = database.root;
        for (int i = 0; i < path.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(path[i], k -> new LinkedHashMap<String, Object>());
        }
        node.put(path[path.length - 1], value);
        List<ValueEventListener> list;
        synchronized (LISTENERS) {
            list = new ArrayList<>(LISTENERS.getOrDefault(key(), new ArrayList<>()));
        }
        // Only listeners of this exact path hear the change, while the library also notifies
        // listeners of parent paths.
        for (ValueEventListener l : list) l.onDataChange(new DataSnapshot(path[path.length - 1], value));
    }
}
