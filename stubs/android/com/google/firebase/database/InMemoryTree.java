// Stand-in for the Firebase Realtime Database backend: one in-memory JSON tree in this process, shared by both clients and the stand-in server.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public final class InMemoryTree {

    /** Told on the main thread what the value at its path was and is. */
    public interface Watcher {
        void changed(Object before, Object after);
    }

    private static final class Watch {
        final String path;
        final Object owner;
        final boolean once;
        final Watcher watcher;
        Object last;

        Watch(String path, Object owner, boolean once, Watcher watcher) {
            this.path = path;
            this.owner = owner;
            this.once = once;
            this.watcher = watcher;
        }
    }

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    // Database key order: integer keys first, by value, then the others as text.
    private static final Comparator<String> ORDER = (a, b) -> {
        Integer x = index(a), y = index(b);
        // Integer.valueOf also accepts forms such as "007" or "+5", which this order then sorts as
        // numbers; the database sorts only plain integer keys numerically.
        if (x != null && y != null && !x.equals(y)) return Integer.compare(x, y);
        if ((x == null) != (y == null)) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static final Random RANDOM = new Random();
    private static final List<Watch> watches = new ArrayList<>();
    private static Map<String, Object> root = new TreeMap<>(ORDER);
    private static long lastPush;

    private InMemoryTree() {
    }

    /** The value at path as plain Maps (in key order), Strings, Longs, Doubles and Booleans; null when absent. */
    public static synchronized Object read(String path) {
        return copy(child(root, path));
    }

    /** Sets the value at path; null removes it. Maps, Lists and beans (getters, public fields) become nodes. */
    public static synchronized void write(String path, Object value) {
        put(path, plain(value));
        changed();
    }

    /** Empties the tree and drops every listener. */
    public static synchronized void reset() {
        root = new TreeMap<>(ORDER);
        watches.clear();
    }

    /** The tree path of a database URL: scheme, host and a trailing ".json" dropped. */
    public static String pathOf(String url) {
        String path = url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        return join(path.endsWith(".json") ? path.substring(0, path.length() - 5) : path, "");
    }

    public static String join(String path, String child) {
        StringBuilder joined = new StringBuilder();
        for (String key : (path + "/" + child).split("/")) {
            if (!key.isEmpty()) joined.append(joined.length() == 0 ? "" : "/").append(key);
        }
        return joined.toString();
    }

    public static String keyOf(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** A new child key that sorts after every earlier one. */
    public static synchronized String pushKey() {
        // Within one millisecond this stub moves the time part forward by 1 ms to keep keys
        // ordered, whereas the database client keeps the time and increments the random part.
        long time = Math.max(System.currentTimeMillis(), lastPush + 1);
        lastPush = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time >>>= 6) key[i] = PUSH_CHARS.charAt((int) (time & 63));
        for (int i = 8; i < 20; i++) key[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        return new String(key);
    }

    public static Object child(Object value, String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public static Set<String> childKeys(Object value) {
        return value instanceof Map ? ((Map<String, Object>) value).keySet() : Collections.<String>emptySet();
    }

    /** Gives the watcher the value at path at once, then each change, on the main thread; once: only the first. */
    public static synchronized void watch(String path, Object owner, boolean once, Watcher watcher) {
        Watch w = new Watch(join(path, ""), owner, once, watcher);
        w.last = read(w.path);
        watches.add(w);
        post(w, null, w.last);
    }

    /** Stops the owner's watches of path. */
    public static synchronized void unwatch(String path, Object owner) {
        String watched = join(path, "");
        watches.removeIf(w -> w.path.equals(watched) && w.owner == owner);
    }

    /** A plain value as the given type: the value itself, a number of that type, or a bean filled by setters or fields. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) {
        if (value == null || type.isInstance(value) || type == boolean.class) return (T) value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (type == long.class || type == Long.class) return (T) Long.valueOf(n.longValue());
            if (type == float.class || type == Float.class) return (T) Float.valueOf(n.floatValue());
            if (type == double.class || type == Double.class) return (T) Double.valueOf(n.doubleValue());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) set(bean, e.getKey(), e.getValue());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Object bean, String property, Object value) throws ReflectiveOperationException {
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase("set" + property) && m.getParameterTypes().length == 1) {
                m.invoke(bean, convert(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (f.getName().equals(property)) f.set(bean, convert(value, f.getType()));
        }
    }

    private static void changed() {
        for (Watch w : watches) {
            Object now = read(w.path);
            if (!Objects.equals(now, w.last)) {
                post(w, w.last, now);
                w.last = now;
            }
        }
    }

    private static void post(final Watch w, final Object before, final Object after) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (InMemoryTree.class) {
                if (!(w.once ? watches.remove(w) : watches.contains(w))) return;
            }
            w.watcher.changed(before, after);
        });
    }

    @SuppressWarnings("unchecked")
    private static void put(String path, Object value) {
        String[] keys = join(path, "").split("/");
        if (keys[0].isEmpty()) {
            // A value at the root that is not a map empties the tree here, while the database can
            // hold a single plain value as its root.
            root = value instanceof Map ? (Map<String, Object>) value : new TreeMap<>(ORDER);
            return;
        }
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) node.put(keys[i], next = new TreeMap<>(ORDER));
            node = (Map<String, Object>) next;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
        empty(root);
    }

    // Drops empty nodes below value; true if value itself is an empty node.
    @SuppressWarnings("unchecked")
    private static boolean empty(Object value) {
        if (!(value instanceof Map)) return false;
        ((Map<String, Object>) value).values().removeIf(InMemoryTree::empty);
        return ((Map<?, ?>) value).isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> node = new TreeMap<>(ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) node.put(e.getKey(), copy(e.getValue()));
        return node.isEmpty() ? null : node;
    }

    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            boolean fraction = (value instanceof Double || value instanceof Float) && d != Math.rint(d);
            return fraction ? (Object) d : (Object) ((Number) value).longValue();
        }
        Map<String, Object> node = new TreeMap<>(ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) node.put(String.valueOf(e.getKey()), plain(e.getValue()));
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // Lists are stored and read back as nodes keyed "0", "1" and so on; for such mostly
            // sequential integer keys the database client's getValue() would give back a List
            // instead.
            for (int i = 0; i < list.size(); i++) node.put(String.valueOf(i), plain(list.get(i)));
        } else {
            try {
                for (Method m : value.getClass().getMethods()) {
                    String name = m.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") && m.getReturnType() == boolean.class ? 2 : 0;
                    if (prefix > 0 && name.length() > prefix && m.getParameterTypes().length == 0
                            && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class) {
                        node.put(property(name.substring(prefix)), plain(m.invoke(value)));
                    }
                }
                for (Field f : value.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) node.put(f.getName(), plain(f.get(value)));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        node.values().removeIf(Objects::isNull);
        return node.isEmpty() ? null : node;
    }

    // "FirstName" -> "firstName", "URL" -> "url", as the database client names bean properties.
    private static String property(String name) {
        int upper = 0;
        while (upper < name.length() && Character.isUpperCase(name.charAt(upper))) upper++;
        return name.substring(0, upper).toLowerCase(Locale.US) + name.substring(upper);
    }

    private static Integer index(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
