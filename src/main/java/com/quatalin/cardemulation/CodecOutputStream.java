package com.quatalin.cardemulation;

import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Output stream that passes written bytes through a StreamCodec and forwards whatever output the
 * codec has ready. The decoding field chooses between encoding and decoding.
 */
public class CodecOutputStream extends FilterOutputStream {

    private StreamCodec.CodecState cipherParams;
    private StreamCodec cipher;
    private byte[] buffer;
    private boolean decoding;

    @Override
    public void write(int b) throws IOException {
        // Reuses the shared buffer, so buffer needs a length of at least 1, and one instance must
        // not be written from two threads at once.
        buffer[0] = (byte) b;
        write(buffer, 0, 1);
    }

    @Override
    public void write(byte b[], int off, int len) throws IOException {
        if (b == null) throw new NullPointerException();
        else if ((off < 0) || (len < 0)) throw new IndexOutOfBoundsException();
        else if (off > b.length || off+len > b.length) throw new IndexOutOfBoundsException();
        // A zero-length write does nothing and never reaches the codec.
        if (len > 0) {
            if (decoding) {
                cipher.decodeBuffer(b, off, len, cipherParams);
            }
            else {
                cipher.encode(b, off, len, cipherParams);
            }
            flushBuffer(false);
        }
    }

    private void flushBuffer(boolean force) throws IOException {
        // Drains only what the codec reports as available. Output it still holds waits for a later
        // write or close.
        int outSize = cipher.available(cipherParams);
        if (outSize > 0) {
            byte[] out = new byte[outSize];
            int read = cipher.readResults(out, 0, outSize, cipherParams);
            if (read > 0) {
                super.out.write(out, 0, read);
            }
        }
        if (force) {
            super.out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (decoding) {
            // A length of -1 with no data is passed only here, after all writes; write() rejects
            // negative lengths.
            cipher.decodeBuffer(buffer, 0, -1, cipherParams);
        }
        else {
            cipher.encode(buffer, 0, -1, cipherParams);
        }
        // Forwards the codec's final output before the wrapped stream is closed.
        flush();
        out.close();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer(true);
    }

    /**
     * The wrapped stream starts as null. out, cipher, cipherParams and buffer must all be set
     * before any write.
     */
    protected CodecOutputStream() {
        super(null);
    }
}
