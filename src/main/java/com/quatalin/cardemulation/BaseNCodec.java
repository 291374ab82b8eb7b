package com.quatalin.cardemulation;

import java.util.Arrays;

/**
 * Base for codecs that map unencodedBlockSize input bytes to encodedBlockSize output bytes,
 * optionally split into lines.
 */
public abstract class BaseNCodec implements CardService, ServiceContract {
    /**
     * Per-call streaming state. Bytes from readPos up to pos are ready to read, and a null buffer
     * means nothing is held.
     */
    static class Buffer2 {

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
                            "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(), Arrays.toString(buffer),
                    currentLinePos, eof, ibitWorkArea, lbitWorkArea, modulus, pos, readPos);
        }

        int ibitWorkArea;

        long lbitWorkArea;

        /**
         * Buffer for streaming.
         */
        byte[] buffer;

        /**
         * Position where next character should be written in the buffer.
         */
        int pos;

        /**
         * Position where next character should be read from the buffer.
         */
        int readPos;

        /**
         * Boolean flag to indicate the EOF has been reached.
         */
        boolean eof;

        int currentLinePos;

        int modulus;
    }

    public static final int MIME_LINE_LENGTH = 76;
    public static final int PEM_LINE_LENGTH = 64;

    private final int unencodedBlockSize;
    private final int encodedBlockSize;
    protected final int lineLength;
    private final int lineSeparatorLength;
    protected final byte PAD_DEFAULT = '=';

    protected final byte pad;

    protected BaseNCodec(
            final int unencodedBlockSize,
            final int encodedBlockSize,
            final int lineLength,
            final int lineSeparatorLength) {
        // Uses '=' as the pad byte.
        this(unencodedBlockSize, encodedBlockSize, lineLength, lineSeparatorLength, (byte) '=');
    }

    int available(final Buffer2 context) {
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    abstract void decodeBuffer(final byte[] input, int inPos, final int inAvail, final Buffer2 context);

    public byte[] decode(final byte[] input) {
        // Null or empty input is returned as the same reference, not a copy.
        if (input == null || input.length == 0) {
            return input;
        }
        final Buffer2 context = new Buffer2();
        decodeBuffer(input, 0, input.length, context);
        // A negative inAvail marks end of input so the subclass can flush a partial block. It must
        // follow the call that passes the data.
        decodeBuffer(input, 0, -1, context); // Notify decoder of EOF.
        final byte[] result = new byte[context.pos - context.readPos];
        readResults(result, 0, result.length, context);
        return result;
    }

    abstract void encode(final byte[] pArray, int i, final int length, final Buffer2 context);

    private byte[] growBuffer(final Buffer2 context) {
        final byte[] oldBuffer = context.buffer;
        if (oldBuffer == null) {
            context.buffer = new byte[getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            // Doubles the capacity and keeps the contents and positions unchanged.
            context.buffer = Arrays.copyOf(context.buffer, oldBuffer.length * 2);
        }
        return context.buffer;
    }

    public long getEncodedLength(final byte[] pArray) {
        // Rounds up to whole blocks, e.g. 10 bytes with blocks of 3 to 4 give 4 blocks, 16 bytes.
        // With lineLength 76 and a separator of 2, that becomes 16 + 2 = 18.
        long len = ((pArray.length + unencodedBlockSize - 1) / unencodedBlockSize) * (long) encodedBlockSize;
        if (lineLength > 0) {
            len += ((len + lineLength - 1) / lineLength) * lineSeparatorLength;
        }
        return len;
    }

    protected BaseNCodec(
            final int unencodedBlockSize,
            final int encodedBlockSize,
            final int lineLength,
            final int lineSeparatorLength,
            final byte pad) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        final boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
        // Rounded down to a whole number of encoded blocks, e.g. 70 with blocks of 4 gives 68. It
        // is 0, meaning no line breaks, when either length is not positive.
        this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    protected byte[] ensureBufferSpace(final int size, final Buffer2 context) {
        // A null buffer always leads to a fresh buffer of getDefaultBufferSize() bytes.
        if (context.buffer == null || context.buffer.length < context.pos + size){
            return growBuffer(context);
        }
        return context.buffer;
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    protected abstract boolean isInAlphabet(byte octet);

    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    boolean hasData(final Buffer2 context) {
        return context.buffer != null;
    }

    int readResults(final byte[] b, final int bPos, final int bAvail, final Buffer2 context) {
        if (context.buffer != null) {
            final int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            // Dropping the drained buffer makes hasData() false and later calls return -1 or 0.
            if (context.readPos >= context.pos) {
                context.buffer = null; // so hasData() will return false, and this method can return -1
            }
            return len;
        }
        // -1 only after eof is set. Otherwise 0 means no data yet.
        return context.eof ? -1 : 0;
    }
}
