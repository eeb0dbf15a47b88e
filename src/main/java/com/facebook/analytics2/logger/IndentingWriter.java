/*
 * Holds a Writer and a nesting depth that starts at 1; the class defines no methods that use
 * either.
 */
package com.facebook.analytics2.logger;

import com.facebook.infer.annotation.Nullsafe;

import java.io.Writer;

import javax.annotation.concurrent.NotThreadSafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
@NotThreadSafe
public final class IndentingWriter {
    final Writer writer;
    int depth = 1;

    public IndentingWriter(Writer writer) {
        this.writer = writer;
    }
}
