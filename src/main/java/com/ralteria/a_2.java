package com.ralteria;

import android.os.Build;

import com.facebook.infer.annotation.Nullsafe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

/**
 * Reflective access to the hidden android.os.SystemProperties class.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class a_2 {
    // SystemProperties.addChangeCallback(Runnable)
    @Nullable
    private static Method e;
    // SystemProperties.get(String)
    @Nullable
    private static Method a;
    // SystemProperties.getBoolean(String, boolean)
    @Nullable
    private static Method b;
    // SystemProperties.getLong(String, long)
    @Nullable
    private static Method c;
    // SystemProperties.set(String, String)
    @Nullable
    private static Method d;

    // Whether the reflected methods are usable
    private static volatile boolean f;

    static {
        // The methods are resolved once, at class initialisation. If the class or any one method
        // is missing, every handle stays null and f stays false, so a(String) returns "" without
        // reflecting.
        final a_3 reflectedMethods = a_3.a();
        if (reflectedMethods != null) {
            e = reflectedMethods.a;
            a = reflectedMethods.b;
            b = reflectedMethods.c;
            c = reflectedMethods.d;
            d = reflectedMethods.e;
            f = true;
        } else {
            e = null;
            a = null;
            b = null;
            c = null;
            d = null;
            f = false;
        }
    }

    private a_2() {
    }

    // Returns the system property for the key, or an empty string when unavailable
    public static String a(final String key) {
        if (!f) {
            return "";
        }
        // Passing a Method and the key selects the varargs helper, not this method.
        final String result = (String) a_2.a(a, key);
        return result != null ? result : "";
    }

    // Invokes a static method; an access failure disables further use, exceptions thrown by the target are rethrown
    @Nullable
    private static Object a(@Nullable final Method method, final Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // The receiver is null because the target method is static.
            return method.invoke(null, args);
        } catch (final IllegalAccessException ignored) {
            // This turns the whole class off, so later calls return "" without invoking. f is
            // volatile, so other threads see the change.
            f = false;
            return null;
        } catch (final InvocationTargetException exception) {
            // Unchecked exceptions and errors from the target are rethrown unwrapped. A checked
            // cause is dropped and yields null, which a(String) turns into "".
            final Throwable cause = exception.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                return null;
            }
        }
    }

    static final class a_3 {
        // addChangeCallback, or null below API 16
        @Nullable
        public final Method a;
        // get
        public final Method b;
        // getBoolean
        public final Method c;
        // getLong
        public final Method d;
        // set
        public final Method e;

        // Looks up the SystemProperties methods, or returns null if they are not present
        @Nullable
        public static a_3 a() {
            try {
                final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                final Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                final Method getBooleanMethod = systemPropertiesClass.getMethod("getBoolean", String.class, Boolean.TYPE);
                final Method getLongMethod = systemPropertiesClass.getMethod("getLong", String.class, Long.TYPE);
                final Method setMethod = systemPropertiesClass.getMethod("set", String.class, String.class);
                // addChangeCallback is looked up only from API 16. Below that it stays null while
                // the other four lookups still decide success.
                final Method addChangeCallbackMethod = Build.VERSION.SDK_INT >= 16 ? systemPropertiesClass.getMethod("addChangeCallback", Runnable.class) : null;
                return new a_3(addChangeCallbackMethod, getMethod, getBooleanMethod, getLongMethod, setMethod);
            } catch (final ClassNotFoundException | NoSuchMethodException ignored) {
                return null;
            }
        }

        private a_3(@Nullable final Method addChangeCallbackMethod, final Method getMethod, final Method getBooleanMethod, final Method getLongMethod, final Method setMethod) {
            this.a = addChangeCallbackMethod;
            this.b = getMethod;
            this.c = getBooleanMethod;
            this.d = getLongMethod;
            this.e = setMethod;
        }
    }
}
