/*
 * Records one transaction-log entry (timestamp, unpredictable number, ATC, transaction type and
 * cryptogram) with plain accessors and two text renderings. toString labels all five fields, while
 * getTvlLogString joins the first four with one separator and leaves out the cryptogram. Every
 * literal in both comes from decode, which reorders the input chars by the bits of stringKey, then
 * mixes each char with a prefix char and a multiple of the key.
 */
package com.pelvinex.cbp.sdk.facade.data;

public class TvlEntry {

    /**
     * Shared by every decode call: its low bits choose which input chars fill the four prefix
     * slots, and its multiples scramble the rest.
     */
    private static long stringKey = -2645130703112055988L;

    private long timeStamp;
    private String unpredictableNumber;
    private int atc;
    private String transactionType;
    private String cryptogram;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUnpredictableNumber() {
        return unpredictableNumber;
    }

    public void setUnpredictableNumber(String unpredictableNumber) {
        this.unpredictableNumber = unpredictableNumber;
    }

    public int getAtc() {
        return atc;
    }

    public void setAtc(int atc) {
        this.atc = atc;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getCryptogram() {
        return cryptogram;
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(decode("").intern())
                .append(timeStamp)
                .append(decode("").intern())
                .append(unpredictableNumber)
                .append(decode("").intern())
                .append(atc)
                .append(decode("").intern())
                .append(transactionType)
                .append(decode("").intern())
                .append(cryptogram)
                .toString();
    }

    // Get TVL log String
    public String getTvlLogString() {
        // The separator is decoded once and reused for all three joins, unlike toString, which
        // decodes a label per field.
        String separator = decode("").intern();
        return new StringBuilder()
                .append(timeStamp)
                .append(separator)
                .append(unpredictableNumber)
                .append(separator)
                .append(atc)
                .append(separator)
                .append(transactionType)
                .toString();
    }

    // Decodes an obfuscated string constant; the first four chars of the result are a mask prefix
    private static String decode(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        long key = stringKey;
        int length = chars.length;
        char[] out = new char[length];
        int head = 0;
        int tail = 4;
        for (int i = 0; i < chars.length; i++) {
            // An input char goes to the next prefix slot when bit i of stringKey is 1 and fewer
            // than four slots are filled, or when the tail has reached the end; otherwise it fills
            // the next tail slot from index 4.
            if ((key >>> i & 1L) == 1L && head < 4 || tail >= length) {
                out[head] = chars[i];
                head++;
            } else {
                out[tail] = chars[i];
                tail++;
            }
        }
        for (int i = 4; i < length; i++) {
            // Each char past the prefix is XORed with prefix char i % 4, then with
            // (i-4)*stringKey, keeping only the low 16 bits in the char cast; at i = 4 the key
            // term is 0, so out[4] becomes out[4] ^ out[0].
            long mixed = out[i] ^ out[i % 4];
            out[i] = (char) (int) ((i - 4) * stringKey ^ mixed);
        }
        // The four prefix chars serve only as mask material and are dropped, so an input of n
        // chars yields n-4.
        return new String(out, 4, length - 4);
    }
}
