/*
 * Encodes chars to bytes with the platform default charset and writes them to an OutputStream,
 * staging the encoded bytes in a caller-supplied ByteBuffer whose backing array is written from
 * directly. Each write wraps its input in a CharBuffer and encodes it. Whenever the byte buffer
 * overflows, its filled part is written out and encoding resumes. flush writes pending bytes and
 * flushes the stream. close finishes the encoder, writes what remains, closes the stream and
 * clears the encoder and buffer, after which writes and flush throw IOException. Methods lock on
 * the stream object.
 */
package com.facebook.analytics2.logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import javax.annotation.Nullable;

final class CharsetStreamWriter extends Writer {
    @Nullable
    private ByteBuffer byteBuffer;
    @Nullable
    private CharsetEncoder encoder;
    private final OutputStream out;

    public CharsetStreamWriter(OutputStream out, ByteBuffer byteBuffer) {
        this(out, Charset.defaultCharset(), byteBuffer);
    }

    private CharsetStreamWriter(OutputStream out, Charset charset, ByteBuffer byteBuffer) {
        super(out);
        this.out = out;
        this.byteBuffer = byteBuffer;
        this.encoder = charset.newEncoder();
        this.encoder.onMalformedInput(CodingErrorAction.REPLACE);
        this.encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override
    public void close() throws IOException {
        synchronized (this.lock) {
            if (this.encoder != null) {
                if (this.encoder != null) {
                    CharBuffer empty = CharBuffer.allocate(0);
                    while (true) {
                        // Encoding empty input with endOfInput true tells the encoder that no more
                        // chars follow; an overflow drains the buffer and retries.
                        CoderResult result = this.encoder.encode(empty, this.byteBuffer, true);
                        if (result.isError()) {
                            result.throwException();
                        } else if (result.isOverflow()) {
                            flushBytes(false);
                            continue;
                        }
                        break;
                    }
                    while (true) {
                        // Moves any bytes the encoder still holds into the buffer, draining the
                        // buffer whenever it fills.
                        CoderResult result = this.encoder.flush(this.byteBuffer);
                        if (result.isUnderflow()) {
                            break;
                        }
                        if (result.isOverflow()) {
                            flushBytes(false);
                            continue;
                        }
                        result.throwException();
                    }
                }
                // Runs before the encoder is cleared, because flushBytes calls checkOpen, which
                // throws once encoder is null.
                flushBytes(false);
                this.out.close();
                this.encoder = null;
                this.byteBuffer = null;
            }
        }
    }

    @Override
    public void flush() throws IOException {
        flushBytes(true);
    }

    private void flushBytes(boolean flushUnderlying) throws IOException {
        synchronized (this.lock) {
            checkOpen();
            if (this.byteBuffer == null) {
                return;
            }
            // In write mode, position equals the number of pending bytes.
            int position = this.byteBuffer.position();
            if (position > 0) {
                ((Buffer) this.byteBuffer).flip();
                this.out.write(this.byteBuffer.array(), this.byteBuffer.arrayOffset(), position);
                ((Buffer) this.byteBuffer).clear();
            }
            if (flushUnderlying) {
                this.out.flush();
            }
        }
    }

    private void encodeChars(CharBuffer chars) throws IOException {
        if (this.encoder == null) {
            return;
        }
        CoderResult result;
        while (true) {
            // Loops until the encoder consumes all input. Encoded bytes stay buffered until the
            // buffer fills or flush or close runs.
            result = this.encoder.encode(chars, this.byteBuffer, false);
            if (!result.isOverflow()) {
                break;
            }
            flushBytes(false);
        }
        if (result.isError()) {
            result.throwException();
        }
    }

    private void checkOpen() throws IOException {
        if (this.encoder == null) {
            throw new IOException("OutputStreamWriter is closed");
        }
    }

    @Override
    public void write(char[] cbuf, int offset, int length) throws IOException {
        synchronized (this.lock) {
            checkOpen();
            IoUtils.checkBounds(cbuf.length, offset, length);
            encodeChars(CharBuffer.wrap(cbuf, offset, length));
        }
    }

    @Override
    public void write(int c) throws IOException {
        synchronized (this.lock) {
            checkOpen();
            // A single char becomes a one-element array so that it shares the encode path.
            encodeChars(CharBuffer.wrap(new char[]{(char) c}));
        }
    }

    @Override
    public void write(String str, int offset, int length) throws IOException {
        synchronized (this.lock) {
            // A negative length is rejected before the null check.
            if (length < 0) {
                throw IoUtils.indexOutOfBounds(str, offset, length);
            }
            if (str == null) {
                throw new NullPointerException("str == null");
            }
            // (offset | length) is negative if either value is. Comparing offset with str.length()
            // - length avoids overflowing offset + length. For a string of length 5, offset 3 and
            // length 3 fail, since 3 > 2.
            if ((offset | length) < 0 || offset > str.length() - length) {
                throw IoUtils.indexOutOfBounds(str, offset, length);
            }
            checkOpen();
            // This wrap takes an end index, hence length + offset.
            encodeChars(CharBuffer.wrap(str, offset, length + offset));
        }
    }
}
