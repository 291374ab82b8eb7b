// Stand-in for Firebase Realtime Database's snapshot (com.google.firebase:firebase-database): a node of
// the in-memory tree; getValue(Class) fills the public fields of a class with a no-argument constructor.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String p : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(p)
                    : node instanceof List && p.matches("\\d+") && Integer.parseInt(p) < ((List<?>) node).size()
                    ? ((List<?>) node).get(Integer.parseInt(p)) : null;
        }
        // The key here is the whole path given, while the library's child snapshot takes only the
        // path's last segment as its key.
        return new DataSnapshot(path, node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) children.add(new DataSnapshot(String.valueOf(i), list.get(i)));
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        if (type.isInstance(value)) return type.cast(value);
        // A value of another type that is not a map gives null here, where the library throws a
        // DatabaseException.
        if (!(value instanceof Map)) return null;
        try {
            T result = type.getDeclaredConstructor().newInstance();
            for (Field f : type.getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                Object v = ((Map<?, ?>) value).get(f.getName());
                if (v == null) continue;
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(result, ((Number) v).intValue());
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(result, ((Number) v).longValue());
                else if (f.getType() == String.class) f.set(result, String.valueOf(v));
                else if (f.getType().isInstance(v)) f.set(result, v);
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
