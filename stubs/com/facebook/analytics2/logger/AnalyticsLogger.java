// Stand-in for the maker's analytics client: the logger. It keeps no buffer and uses no network:
// while the enabled check says true, each finished event goes at once to one instance of the
// uploader class, a function taking the event text; otherwise the event is dropped.
package com.facebook.analytics2.logger;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class AnalyticsLogger {
    public final AnalyticsEvent defaultEvent = new AnalyticsEvent();
    public final EventPool eventPool;
    public final SamplingPolicy samplingPolicy;
    public final Handlers handlers = new Handlers();
    public final ParamsFactory paramsFactory = new ParamsFactory();
    public Check n;
    public Check startupCheck;
    private final Function0<Boolean> enabled;
    private final Class<?> uploaderClass;
    private Function1<String, Unit> uploader;

    public AnalyticsLogger(Builder builder) {
        eventPool = builder.eventPool;
        samplingPolicy = builder.samplingPolicy;
        enabled = builder.isEnabled;
        uploaderClass = builder.uploaderClass;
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

    public static class Builder {
        public Function0<Boolean> isEnabled;
        public EventPool eventPool;
        public SessionManager sessionManager;
        public Class<?> uploaderClass;
        public AppInfo appInfo;
        public SamplingPolicy samplingPolicy;

        public Builder(Context context) {}
    }

    public interface Check {
        boolean a();
    }

    public interface Handler {
        void flush();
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
        public AnalyticsEvent.Params create() {
            return new AnalyticsEvent.Params();
        }
    }
}
