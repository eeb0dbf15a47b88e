/*
 * Buffers characters in a caller-supplied char array and forwards them to a wrapped Writer in
 * blocks, so many small writes become few calls on that writer. Each write appends at count. Once
 * the array fills, its contents go out, and any remainder either passes straight through (when it
 * is at least one array long) or starts refilling the array. flush drains the array and then
 * flushes the wrapped writer. close drains it, closes the wrapped writer and clears both fields,
 * after which every write and flush throws IOException. Calls must not overlap, as nothing here is
 * locked.
 */
package com.facebook.analytics2.logger;

import java.io.IOException;
import java.io.Writer;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
final class BufferedLogWriter extends Writer {
    /**
     * Chars held in buffer[0, count) that are waiting for output; the value stays within
     * 0..buffer.length.
     */
    private int count;
    @Nullable
    private char[] buffer;
    /**
     * Null once close has run; ensureOpen treats null as closed.
     */
    @Nullable
    private Writer out;

    public BufferedLogWriter(Writer out, char[] buffer) {
        super(out);
        this.out = out;
        this.buffer = buffer;
    }

    @Override
    public void close() {
        if (this.out == null) {
            return;
        }
        Writer forOutput = this.out;
        // The first failure is rethrown; the underlying writer is closed regardless.
        Throwable bufferEx = null;
        try {
            flushBuffer();
        } catch (Throwable th) {
            bufferEx = th;
        }
        // The buffer is dropped even when flushing failed, so any chars it still held are lost.
        this.buffer = null;
        try {
            forOutput.close();
        } catch (Throwable th2) {
            if (bufferEx == null) {
                bufferEx = th2;
            }
        }
        // Cleared after the close attempt, so a second close returns at the null check.
        this.out = null;
        if (bufferEx != null) {
            // sneakyThrow lets the IOException escape even though this close declares no checked
            // exception.
            throw sneakyThrow(bufferEx);
        }
    }

    @Override
    public void flush() throws IOException {
        Writer forOutput = ensureOpen();
        // Draining first ensures that the wrapped writer's flush also covers the buffered chars.
        flushBuffer();
        forOutput.flush();
    }

    private Writer ensureOpen() throws IOException {
        Writer out = this.out;
        if (out == null) {
            throw new IOException("BufferedWriter is closed");
        }
        return out;
    }

    private void flushBuffer() throws IOException {
        Writer forWrite = ensureOpen();
        if (this.count > 0) {
            forWrite.write(this.buffer, 0, this.count);
        }
        this.count = 0;
    }

    @Override
    public void write(char[] cbuf, int start, int length) throws IOException {
        Writer forWrite = ensureOpen();
        if (cbuf == null) {
            throw new NullPointerException("buffer == null");
        }
        IoUtils.checkBounds(cbuf.length, start, length);
        // With nothing buffered and a request at least one array long, copying gains nothing: with
        // buffer 8, count 0 and length 10, the chars go out as one write of 10.
        if (this.count == 0 && length >= this.buffer.length) {
            forWrite.write(cbuf, start, length);
            return;
        }
        int available = this.buffer.length - this.count;
        int chunk = length < available ? length : available;
        if (chunk > 0) {
            System.arraycopy(cbuf, start, this.buffer, this.count, chunk);
            this.count += chunk;
        }
        // Example with buffer 8: count 5 and length 10 copy a chunk of 3 and write all 8. The 7
        // chars left (fewer than 8) are then copied into the buffer, and count becomes 7.
        if (this.count == this.buffer.length) {
            forWrite.write(this.buffer, 0, this.buffer.length);
            this.count = 0;
            if (length > chunk) {
                int start2 = start + chunk;
                int numChars = length - chunk;
                if (numChars >= this.buffer.length) {
                    forWrite.write(cbuf, start2, numChars);
                    return;
                } else {
                    System.arraycopy(cbuf, start2, this.buffer, this.count, numChars);
                    this.count += numChars;
                    return;
                }
            }
        }
    }

    @Override
    public void write(int c) throws IOException {
        Writer forWrite = ensureOpen();
        // The array is drained only when it is already full before storing, so it may be left
        // full; the next call empties it first.
        if (this.count >= this.buffer.length) {
            forWrite.write(this.buffer, 0, this.buffer.length);
            this.count = 0;
        }
        this.buffer[this.count++] = (char) c;
    }

    /**
     * A length of zero or less writes nothing.
     */
    @Override
    public void write(String str, int start, int length) throws IOException {
        Writer forWrite = ensureOpen();
        if (length > 0) {
            // Requires start + length <= str.length(); otherwise indexOutOfBounds is thrown.
            if (start >= 0 && start <= str.length() - length) {
                int available = this.buffer.length - this.count;
                if (length < available) {
                    available = length;
                }
                // Same pass-through as the char-array write, using a temporary array that holds
                // the substring.
                if (this.count == 0 && length >= this.buffer.length) {
                    char[] newBuf = new char[length];
                    str.getChars(start, start + length, newBuf, 0);
                    forWrite.write(newBuf, 0, length);
                    return;
                }
                if (available > 0) {
                    str.getChars(start, start + available, this.buffer, this.count);
                    this.count += available;
                }
                if (this.count == this.buffer.length) {
                    forWrite.write(this.buffer, 0, this.buffer.length);
                    this.count = 0;
                    if (length > available) {
                        int newStart = start + available;
                        int newCount = length - available;
                        if (newCount >= this.buffer.length) {
                            char[] newbuf2 = new char[length];
                            str.getChars(newStart, newStart + newCount, newbuf2, 0);
                            forWrite.write(newbuf2, 0, newCount);
                            return;
                        }
                        str.getChars(newStart, newStart + newCount, this.buffer, this.count);
                        this.count += newCount;
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached when start is negative or start + length runs past the end of the string.
            throw IoUtils.indexOutOfBounds(str, start, length);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
