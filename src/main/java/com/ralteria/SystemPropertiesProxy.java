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
public final class SystemPropertiesProxy {
    // SystemProperties.addChangeCallback(Runnable)
    @Nullable
    private static Method addChangeCallbackMethod;
    // SystemProperties.get(String)
    @Nullable
    private static Method getMethod;
    // SystemProperties.getBoolean(String, boolean)
    @Nullable
    private static Method getBooleanMethod;
    // SystemProperties.getLong(String, long)
    @Nullable
    private static Method getLongMethod;
    // SystemProperties.set(String, String)
    @Nullable
    private static Method setMethod;

    // Whether the reflected methods are usable
    private static volatile boolean available;

    static {
        // The methods are resolved once, at class initialisation. If the class or any one method
        // is missing, every handle stays null and available stays false, so get(String) returns ""
        // without reflecting.
        final ReflectedMethods reflectedMethods = ReflectedMethods.lookUp();
        if (reflectedMethods != null) {
            addChangeCallbackMethod = reflectedMethods.addChangeCallback;
            getMethod = reflectedMethods.get;
            getBooleanMethod = reflectedMethods.getBoolean;
            getLongMethod = reflectedMethods.getLong;
            setMethod = reflectedMethods.set;
            available = true;
        } else {
            addChangeCallbackMethod = null;
            getMethod = null;
            getBooleanMethod = null;
            getLongMethod = null;
            setMethod = null;
            available = false;
        }
    }

    private SystemPropertiesProxy() {
    }

    // Returns the system property for the key, or an empty string when unavailable
    public static String get(final String key) {
        if (!available) {
            return "";
        }
        final String result = (String) invokeStatic(getMethod, key);
        return result != null ? result : "";
    }

    // Invokes a static method; an access failure disables further use, exceptions thrown by the target are rethrown
    @Nullable
    private static Object invokeStatic(@Nullable final Method method, final Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // The receiver is null because the target method is static.
            return method.invoke(null, args);
        } catch (final IllegalAccessException ignored) {
            // This turns the whole class off, so later calls return "" without invoking. available is
            // volatile, so other threads see the change.
            available = false;
            return null;
        } catch (final InvocationTargetException exception) {
            // Unchecked exceptions and errors from the target are rethrown unwrapped. A checked
            // cause is dropped and yields null, which get(String) turns into "".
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

    static final class ReflectedMethods {
        // addChangeCallback, or null below API 16
        @Nullable
        public final Method addChangeCallback;
        // get
        public final Method get;
        // getBoolean
        public final Method getBoolean;
        // getLong
        public final Method getLong;
        // set
        public final Method set;

        // Looks up the SystemProperties methods, or returns null if they are not present
        @Nullable
        public static ReflectedMethods lookUp() {
            try {
                final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                final Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                final Method getBooleanMethod = systemPropertiesClass.getMethod("getBoolean", String.class, Boolean.TYPE);
                final Method getLongMethod = systemPropertiesClass.getMethod("getLong", String.class, Long.TYPE);
                final Method setMethod = systemPropertiesClass.getMethod("set", String.class, String.class);
                // addChangeCallback is looked up only from API 16. Below that it stays null while
                // the other four lookups still decide success.
                final Method addChangeCallbackMethod = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? systemPropertiesClass.getMethod("addChangeCallback", Runnable.class) : null;
                return new ReflectedMethods(addChangeCallbackMethod, getMethod, getBooleanMethod, getLongMethod, setMethod);
            } catch (final ClassNotFoundException | NoSuchMethodException ignored) {
                return null;
            }
        }

        private ReflectedMethods(@Nullable final Method addChangeCallbackMethod, final Method getMethod, final Method getBooleanMethod, final Method getLongMethod, final Method setMethod) {
            this.addChangeCallback = addChangeCallbackMethod;
            this.get = getMethod;
            this.getBoolean = getBooleanMethod;
            this.getLong = getLongMethod;
            this.set = setMethod;
        }
    }
}
