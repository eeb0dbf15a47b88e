/*
 * EventBuilder that stands in for an event that was not sampled: it stores no parameters, and
 * isSampled reports false. With BuildFlags.STRICT_MODE set, every add, getEvent and finish call
 * throws IllegalStateException. Otherwise those calls are accepted: getEvent lazily creates an
 * EventData from the static registry's factory, and finish logs the current stack trace and drops
 * the event, so the next getEvent makes a new one.
 */
package com.facebook.analytics2.logger;

import com.facebook.common.build.BuildFlags;
import com.facebook.crudolib.events.EventData;
import com.facebook.infer.annotation.NullsafeStrict;
import com.facebook.logging.core.LogUtil;

import java.util.Map;

import javax.annotation.Nullable;

@NullsafeStrict
public final class SampledOutEventBuilder extends EventBuilder {
    /**
     * Shared by all instances and dereferenced by getEvent, so it must be set before that call.
     */
    static LoggerRegistry registry = null;
    static SampledOutEventBuilder instance = null;
    @Nullable
    private EventData event;

    @Override
    public EventBuilder addParam(String paramName, @Nullable String value) {
        checkNotSampled();
        return this;
    }

    @Override
    public void addParams(Map<String, String> params) {
        checkNotSampled();
    }

    @Override
    public EventData getEvent() {
        checkNotSampled();
        if (this.event == null) {
            this.event = registry.eventDataFactory.create();
        }
        return this.event;
    }

    @Override
    public void finish() {
        checkNotSampled();
        if (!BuildFlags.STRICT_MODE) {
            StringBuilder builder = new StringBuilder();
            // Writes one line per frame of the current stack, each with the same prefix.
            for (StackTraceElement sttElement : Thread.currentThread().getStackTrace()) {
                builder.append("SampledOutEvent is logged: ").append(sttElement.toString()).append("\n");
            }
            LogUtil.log("SampledOutEventBuilder", builder.toString());
        }
        this.event = null;
    }

    private static void checkNotSampled() {
        if (BuildFlags.STRICT_MODE) {
            StringBuilder builder = new StringBuilder("Event ");
            builder.append("SampledOutEventName");
            builder.append(" is not sampled. You can only manipulate sampled event.");
            throw new IllegalStateException(builder.toString());
        }
    }

    @Override
    public boolean isSampled() {
        return false;
    }

    SampledOutEventBuilder() {
    }
}
