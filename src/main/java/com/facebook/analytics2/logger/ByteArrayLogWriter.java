/*
 * Log writer that keeps its serialized output in memory: the same ByteArrayOutputStream is handed
 * to the base class as the output and kept here to read back. createPayload wraps its bytes,
 * writeTo decodes them as text into another writer, and clearBuffer empties the stream for reuse.
 */
package com.facebook.analytics2.logger;

import com.facebook.infer.annotation.Nullsafe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;

@Nullsafe(Nullsafe.Mode.LOCAL)
final class ByteArrayLogWriter extends AbstractLogWriter {
    private final ByteArrayOutputStream buffer;

    public ByteArrayLogWriter(ByteArrayOutputStream buffer, LogSchema schema) {
        super(schema, buffer);
        this.buffer = buffer;
    }

    @Override
    protected final PayloadProvider.Payload createPayload() {
        return PayloadFactory.getInstance().fromBytes(this.buffer);
    }

    @Override
    protected final void writeTo(Writer writer) throws IOException {
        writer.write(this.buffer.toString());
    }

    @Override
    protected final void clearBuffer() {
        this.buffer.reset();
    }

    @Override
    protected final void onFinish() {
    }
}
