// Stand-in for the maker's analytics client: the logger. It keeps no buffer and uses no network:
// while the enabled check (c) says true, each finished event goes at once to one instance of the
// uploader class (k), a function taking the event text; otherwise the event is dropped.
package com.facebook.analytics2.logger;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class f {
    public final al a = new al();
    public final b b;
    public final cj e;
    public final Handlers h = new Handlers();
    public final ParamsFactory i = new ParamsFactory();
    public Check n;
    public Check p;
    private final Function0<Boolean> enabled;
    private final Class<?> uploaderClass;
    private Function1<String, Unit> uploader;

    public f(a_2 builder) {
        b = builder.m;
        e = builder.e;
        enabled = builder.c;
        uploaderClass = builder.k;
    }

    @SuppressWarnings("unchecked")
    synchronized void send(String event) {
        if (!enabled.invoke()) {
            return;
        }
        if (uploader == null) {
            try {
                uploader = (Function1<String, Unit>) uploaderClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        uploader.invoke(event);
    }

    public static class a_2 {
        public Function0<Boolean> c;
        public b m;
        public cb l;
        public Class<?> k;
        public be d;
        public cj e;

        public a_2(Context context) {}
    }

    public interface Check {
        boolean a();
    }

    public interface Handler {
        void b();
    }

    /** Events are delivered at once, so there is no pending handler to flush. */
    public static class Handlers {
        public Handler b() {
            return null;
        }

        public Handler c() {
            return null;
        }
    }

    public static class ParamsFactory {
        public al.Params a() {
            return new al.Params();
        }
    }
}
