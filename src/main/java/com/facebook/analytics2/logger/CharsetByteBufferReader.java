/*
 * Decodes bytes from an InputStream into chars with the platform default charset, staging raw
 * bytes in a caller-supplied ByteBuffer whose backing array is read from directly. The range
 * position..limit holds bytes not yet decoded. read fills the space after limit from the stream,
 * decodes into the caller's array, and compacts the leftover bytes to the front once limit reaches
 * capacity. Malformed or unmappable bytes become replacement chars. Every public method locks on
 * the stream object; after close resets the decoder and closes the stream, reads throw
 * IOException.
 */
package com.facebook.analytics2.logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import javax.annotation.Nullable;

public final class CharsetByteBufferReader extends Reader {
    private final ByteBuffer byteBuffer;
    @Nullable
    private CharsetDecoder decoder;
    @Nullable
    private InputStream input;
    /**
     * Set when the stream returns -1. From then on, read ends decoding with endOfInput true and
     * flushes the decoder.
     */
    private boolean endOfStream = false;

    private CharsetByteBufferReader(InputStream input, Charset charset, ByteBuffer byteBuffer) {
        super(input);
        this.byteBuffer = byteBuffer;
        this.input = input;
        this.decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        // An empty range makes the first read fetch input before it decodes anything.
        this.byteBuffer.limit(0);
    }

    public CharsetByteBufferReader(InputStream in, ByteBuffer byteBuffer) {
        this(in, Charset.defaultCharset(), byteBuffer);
    }

    @Override
    public void close() throws IOException {
        synchronized (this.lock) {
            if (this.decoder != null) {
                this.decoder.reset();
            }
            this.decoder = null;
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
        }
    }

    @Override
    public int read() throws IOException {
        synchronized (this.lock) {
            if (this.input == null) {
                throw new IOException("InputStreamReader is closed");
            }
            char[] buffer = new char[1];
            return read(buffer, 0, 1) != -1 ? buffer[0] : -1;
        }
    }

    private InputStream getOpenStream() throws IOException {
        synchronized (this.lock) {
            if (this.input == null) {
                throw new IOException("InputStreamReader is closed");
            }
            return this.input;
        }
    }

    @Override
    public int read(char[] cbuf, int offset, int length) throws IOException {
        synchronized (this.lock) {
            InputStream in = getOpenStream();
            IoUtils.checkBounds(cbuf.length, offset, length);
            if (length == 0) {
                return 0;
            }
            CharBuffer out = CharBuffer.wrap(cbuf, offset, length);
            CoderResult result = CoderResult.UNDERFLOW;
            // Bytes left over from an earlier call are decoded before any new read.
            boolean needInput = !this.byteBuffer.hasRemaining();
            while (out.hasRemaining()) {
                if (needInput) {
                    try {
                        // Return what was decoded so far instead of blocking
                        if (in.available() == 0 && out.position() > offset) {
                            break;
                        }
                    } catch (IOException e) {
                        // available() failures are ignored; fall through to read()
                    }
                    // Fills the free tail [limit, capacity) of the backing array, offset by
                    // arrayOffset.
                    int bytesRead = in.read(this.byteBuffer.array(), this.byteBuffer.arrayOffset() + this.byteBuffer.limit(), this.byteBuffer.capacity() - this.byteBuffer.limit());
                    if (bytesRead == -1) {
                        this.endOfStream = true;
                        break;
                    }
                    if (bytesRead == 0) {
                        break;
                    }
                    this.byteBuffer.limit(this.byteBuffer.limit() + bytesRead);
                }
                // Passing endOfInput false keeps a trailing partial sequence in the buffer for the
                // next pass.
                result = this.decoder.decode(this.byteBuffer, out, false);
                // A result other than underflow means the caller's array is full, so decoding
                // stops.
                if (!result.isUnderflow()) {
                    break;
                }
                if (this.byteBuffer.limit() == this.byteBuffer.capacity()) {
                    // Capacity 8, position 6, limit 8: compact moves the 2 leftover bytes to the
                    // front. Setting limit to 2 and position to 0 then restores the
                    // position..limit layout for the next fill.
                    this.byteBuffer.compact();
                    this.byteBuffer.limit(this.byteBuffer.position());
                    this.byteBuffer.position(0);
                }
                needInput = true;
            }
            if (result == CoderResult.UNDERFLOW && this.endOfStream) {
                // A final decode with endOfInput true turns any leftover partial sequence into
                // replacement output before the decoder is flushed and reset.
                result = this.decoder.decode(this.byteBuffer, out, true);
                if (result == CoderResult.UNDERFLOW) {
                    result = this.decoder.flush(out);
                }
                this.decoder.reset();
            }
            if (result.isMalformed() || result.isUnmappable()) {
                result.throwException();
            }
            // -1 is returned whenever no chars were produced, including when the stream read 0
            // bytes.
            return out.position() - offset != 0 ? out.position() - offset : -1;
        }
    }

    @Override
    public boolean ready() throws IOException {
        synchronized (this.lock) {
            InputStream in = getOpenStream();
            try {
                // Ready if undecoded bytes remain or the stream reports bytes available; a failing
                // available() counts as not ready.
                if (!this.byteBuffer.hasRemaining()) {
                    if (in.available() <= 0) {
                        return false;
                    }
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
