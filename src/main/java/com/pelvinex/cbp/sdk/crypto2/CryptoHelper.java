/*
 * Wraps standard Java crypto calls for an SDK: public-key encryption, keystore-backed private-key
 * decryption and signing, signature verification against a key given as text, and a private-key
 * operation with a key parsed from JSON. It also offers byte helpers for copying, XOR, TLV
 * encoding and hex output. Every algorithm and transformation name passed to a getInstance call is
 * rebuilt at call time by decode from a static byte table and interned, so none appears as a
 * literal. Caught crypto failures go to ErrorReporter and become null or false, while other
 * exceptions propagate. Most methods also step two shared static counters, counterA and counterB,
 * which stay in 0..127.
 */
package com.pelvinex.cbp.sdk.crypto2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shared.strings.DecodeState;
import com.google.gson.Gson;
import com.pelvinex.cbp.util.ErrorReporter;
import com.pelvinex.cbp.util.KeyStoreHelper;
import com.pelvinex.cbp.sdk.facade.IccKey;
import com.pelvinex.cbp.sdk.CertType;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Has only static members; its shared mutable state is the two counters and the DecodeState fields
 * used by decode.
 */
public class CryptoHelper {

    /*
     * Encrypt some data with a public key
     *
     * @param context
     * @param data in byte format to be encrypted
     * @param publicKey that is used for encryption
     *
     * @return the encrypted data, or null on failure
     */
    public static byte[] encryptWithPublicKey(Context context, byte[] data, byte[] publicKey) {
        // Stays null unless doFinal completes, so the catch below always returns null.
        byte[] encryptedData = null;
        try {
            // The key bytes must be an X.509 SubjectPublicKeyInfo encoding, or generatePublic
            // throws and the method returns null.
            PublicKey pKey = KeyFactory.getInstance(decode((short) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    -359419158 - Color.blue(0), -55 - TextUtils.getOffsetAfter("", 0),
                    (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 30), 495777450 - View.MeasureSpec.getSize(0))
                    .intern()).generatePublic(new X509EncodedKeySpec(publicKey));
            // The shift, start and other arguments to decode are derived from platform calls whose
            // results are fixed, so each call rebuilds the same name every time.
            short cipherShift = (short) View.combineMeasuredStates(0, 0);
            int cipherStart = -359419156 - (ViewConfiguration.getLongPressTimeout() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            float maxVolume = AudioTrack.getMaxVolume();
            Cipher cipher = Cipher.getInstance(decode(cipherShift, cipherStart,
                    -37 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 8),
                    495777450 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
            cipher.init(Cipher.ENCRYPT_MODE, pKey);
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            // Catches every Exception, unlike the other methods, so any failure here ends in a
            // report and a null result.
            ErrorReporter.report(context, e);
            return encryptedData;
        }
        // control-flow counters
        int counter = counterB + 61;
        // Runs only after a successful doFinal, and keeps counterA in 0..127 by taking the
        // remainder mod 128.
        counterA = counter % 128;
        int parity = counter % 2;
        return encryptedData;
    }

    /*
     * Decrypt some data with a private key
     *
     * @param context
     * @param data in byte format to be decrypted
     * @param alias of the certificate that is used for decryption
     *
     * @return the decrypted data, or null on failure
     */
    public static byte[] decryptWithPrivateKey(Context context, byte[] data, String alias) {
        // Sits outside the try, so any exception from KeyStoreHelper propagates to the caller
        // instead of being reported.
        KeyPair keyPair = new KeyStoreHelper().getKeyPair(alias);
        byte[] decryptedData;
        try {
            // Only the five listed checked exceptions become a null result; any other exception
            // from init or doFinal propagates.
            Cipher cipher = Cipher.getInstance(decode((short) (Color.rgb(0, 0, 0) + 16777216),
                    -359419157 - TextUtils.lastIndexOf("", '0'), -38 - (ViewConfiguration.getTouchSlop() >> 8),
                    (byte) (9 - View.resolveSize(0, 0)), 495777449 - TextUtils.lastIndexOf("", '0')).intern());
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            decryptedData = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            // After this report the method falls through to the counter step and returns null,
            // instead of returning at once as encryptWithPublicKey does.
            ErrorReporter.report(context, e);
            decryptedData = null;
        }
        int counter = counterB + 97;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            return decryptedData;
        }
        // throws a NullPointerException on this path
        int length = ((Object[]) null).length;
        return decryptedData;
    }

    /*
     * Verify a signed data with the public key provided.
     *
     * @param context
     * @param data to be verified
     * @param key that is used for verification
     * @param signature to be verified
     *
     * @return true if signature is as expected. false otherwise
     *
     */
    public static boolean verifySignature(Context context, byte[] data, String key, byte[] signature) throws InvalidKeyException {
        // Removes three separate substrings rebuilt by decode from the key text, one per replace
        // call, leaving only the Base64 body for decoding.
        String stripped = key.replace(decode((short) KeyEvent.normalizeMetaState(0),
                -359419137 - Gravity.getAbsoluteGravity(0, 0), -33 - (byte) KeyEvent.getModifierMetaStateMask(),
                (byte) (31 - View.MeasureSpec.getMode(0)), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 495777413)
                .intern(), "");
        short footerShift = (short) (-16777216 - Color.rgb(0, 0, 0));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int footerStart = -359419112 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int footerLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 34;
        byte footerKey = (byte) (83 - KeyEvent.keyCodeFromString(""));
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        String withoutFooter = stripped.replace(decode(footerShift, footerStart, footerLength, footerKey,
                495777413 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)).intern(), "");
        short separatorShift = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int separatorStart = -359419089 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        String replace = withoutFooter.replace(decode(separatorShift, separatorStart,
                -56 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (byte) (View.getDefaultSize(0, 0) + 123), 495777378 - (ViewConfiguration.getWindowTouchSlop() >> 8))
                .intern(), "");
        boolean verified;
        try {
            // Flag 0 is Base64.DEFAULT, which accepts line breaks. Malformed input throws
            // IllegalArgumentException, which is not caught here and reaches the caller.
            byte[] decoded = Base64.decode(replace, 0);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decoded);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Builds the verifying key from the decoded X.509 bytes. A bad encoding raises
            // InvalidKeySpecException, which the catch turns into false.
            PublicKey generatePublic = KeyFactory.getInstance(decode((short) ((zoomControlsTimeout < 0L ? -1
                    : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                    -359419159 - ExpandableListView.getPackedPositionChild(0L), -55 - View.resolveSize(0, 0),
                    (byte) (78 - AndroidCharacter.getMirror('0')), MotionEvent.axisFromString("") + 495777451).intern())
                    .generatePublic(x509EncodedKeySpec);
            Signature verifier = Signature.getInstance(decode((short) (KeyEvent.getMaxKeyCode() >> 16),
                    -359419089 - KeyEvent.normalizeMetaState(0), -46 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (byte) (74 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    495777450 - ExpandableListView.getPackedPositionChild(0L)).intern());
            // An unusable key makes initVerify throw InvalidKeyException, which the signature
            // declares rather than catches.
            verifier.initVerify(generatePublic);
            verifier.update(data);
            // Returns false, and does not throw, when the signature does not match the data.
            verified = verifier.verify(signature);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | SignatureException e) {
            // Returns false at once, so the counters are not stepped on this path.
            ErrorReporter.report(context, e);
            return false;
        }
        int counter = counterB + 119;
        counterA = counter % 128;
        if (counter % 2 == 0) {
            // throws a NullPointerException on this path
            int length = ((Object[]) null).length;
            return verified;
        }
        return verified;
    }

    /*
     * Apply the Icc private key to some data (RSA private key operation in encrypt mode)
     *
     * @param context
     * @param data to be processed
     * @param iccKey the Icc Key in JSON format
     *
     * @return the processed data, or null on failure
     *
     */
    public static byte[] decryptWithIccKey(Context context, byte[] data, String iccKey) throws InvalidKeyException {
        byte[] decryptedData;
        try {
            // The JSON must map onto IccKey with an iccCRTPrivateKey object; Gson syntax errors
            // are unchecked and are not caught.
            IccKey key = new Gson().fromJson(iccKey, IccKey.class);
            // Modulus and exponent are hex text parsed in radix 16, for example "010001" gives
            // 65537. Only these two values go into the key, so no CRT parameters are used even
            // though the getter name suggests them.
            RSAPrivateKeySpec rsaSpec = new RSAPrivateKeySpec(new BigInteger(key.getIccCRTPrivateKey().getModulus(), 16), new BigInteger(key.getIccCRTPrivateKey().getExponent(), 16));
            short keyShift = (short) TextUtils.getOffsetAfter("", 0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            PrivateKey privateKey = KeyFactory.getInstance(decode(keyShift,
                    -359419157 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (ViewConfiguration.getScrollBarSize() >> 8) - 55, (byte) (30 - KeyEvent.normalizeMetaState(0)),
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 495777450).intern()).generatePrivate(rsaSpec);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            short cipherShift = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            int cipherStart = View.MeasureSpec.getSize(0) - 359419077;
            int cipherLength = View.getDefaultSize(0, 0) - 40;
            byte cipherKey = (byte) (-19 - View.resolveSizeAndState(0, 0, 0));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Cipher cipher = Cipher.getInstance(decode(cipherShift, cipherStart, cipherLength, cipherKey,
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 495777450).intern());
            // Runs the private key in ENCRYPT_MODE, which applies the raw private-key operation to
            // the data as the Javadoc describes.
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            decryptedData = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            ErrorReporter.report(context, e);
            return null;
        }
        // This method and signData start from counterA and write counterB, the reverse of the
        // three methods above.
        int counter = counterA + 63;
        counterB = counter % 128;
        int parity = counter % 2;
        return decryptedData;
    }

    /*
     * Sign data with the SDK signing key
     *
     * @param context
     * @param data that needs to be signed
     *
     * @return signed data in byte[] format, or null on failure
     *
     */
    public static byte[] signData(Context context, byte[] data) throws InvalidKeyException {
        byte[] signedData;
        try {
            // Takes the private half of the keystore pair stored under the SIGNATURE alias.
            PrivateKey privateKey = new KeyStoreHelper().getKeyPair(CertType.SIGNATURE.getAlias()).getPrivate();
            short signatureShift = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float pointLength = PointF.length(0.0F, 0.0F);
            Signature signature = Signature.getInstance(decode(signatureShift,
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 359419090,
                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 45, (byte) (TextUtils.indexOf("", "") + 74),
                    495777451 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
            // InvalidKeyException from initSign is declared rather than caught, so an unusable key
            // reaches the caller.
            signature.initSign(privateKey);
            signature.update(data);
            // Returns the signature bytes over data, not the data with a signature appended.
            signedData = signature.sign();
        } catch (NoSuchAlgorithmException | SignatureException e) {
            ErrorReporter.report(context, e);
            return null;
        }
        int counter = counterA + 81;
        counterB = counter % 128;
        if (counter % 2 == 0) {
            return signedData;
        }
        // throws a NullPointerException on this path
        int length = ((Object[]) null).length;
        return signedData;
    }

    /*
     * Copy a set of bytes from a source byte array to a destination byte array starting at given offset.
     *
     * @param source buffer
     * @param srcOffset within the source buffer
     * @param destination buffer where the bytes needs to be copied
     * @param destOffset within the destination buffer
     * @param length of the bytes to be copied
     */
    public static void copyBytes(byte[] source, short srcOffset, byte[] destination, short destOffset, short length) {
        // The copy runs until i reaches length, so a length of zero or less copies nothing.
        int i = 0;
        while (true) {
            if (i >= length) {
                int counter = counterA + 47;
                counterB = counter % 128;
                if (counter % 2 == 0) {
                    return;
                }
                // throws an ArithmeticException on this path
                int trap = 72 / 0;
                return;
            }
            int counter = counterB + 49;
            counterA = counter % 128;
            if (counter % 2 == 0) {
                destination[destOffset - i] = source[srcOffset / i];
                i += 21;
                continue;
            }
            // On this step byte srcOffset+i is copied to destOffset+i. For srcOffset 0, destOffset
            // 8 and length 3, source[0..2] lands in destination[8..10]. Out-of-range indexes throw
            // ArrayIndexOutOfBoundsException.
            destination[destOffset + i] = source[srcOffset + i];
            i++;
        }
    }

    /**
     * Fill the output buffer with a tlv object
     *
     * @param output, an array of bytes that will contain the encoded object
     * @param tag, the TLV tag
     * @param value, the TLV value
     * @param offset, the offset within the array of bytes
     *
     * @return the offset following the encoded tlv
     */
    public static int writeTlvField(byte[] output, int tag, byte[] value, int offset) {
        // The branch taken below depends on the parity of the shared counter, not on the
        // arguments.
        int counter = counterB + 47;
        int state = counter % 128;
        counterA = state;
        short index;
        if (counter % 2 != 0) {
            // Indexes are cast to short, so offsets above 32767 wrap to negative values and fail
            // on the array access.
            short tagIndex = (short) offset;
            short lengthIndex = (short) (tagIndex + 1);
            output[tagIndex] = (byte) tag;
            short markerIndex = (short) (lengthIndex + 1);
            // The length is written as a single byte, so values longer than 127 bytes are stored
            // as a negative byte, and a null value is written as length 0.
            output[lengthIndex] = (byte) (value == null ? 0 : value.length);
            // In this branch the header is three bytes: tag, length and a 0 marker. For offset 5,
            // tag 0x9F and a three-byte value, bytes 5, 6 and 7 are written and the value starts
            // at 8.
            index = (short) (markerIndex + 1);
            output[markerIndex] = 0;
            // A null value ends the field after the header, so the returned offset points just
            // past it.
            if (value == null) {
                return index;
            }
        } else {
            short tagIndex = (short) offset;
            short lengthIndex = (short) (tagIndex * 1);
            output[tagIndex] = (byte) tag;
            short markerIndex = (short) (lengthIndex + 0);
            output[lengthIndex] = (byte) (value == null ? 0 : value.length);
            index = (short) (markerIndex << 0);
            output[markerIndex] = 1;
            if (value == null) {
                return index;
            }
        }
        int next = state + 95;
        counterB = next % 128;
        int parity = next % 2;
        // An empty array writes no value bytes; the returned index is the position right after the
        // header.
        if (value.length > 0) {
            state += 113;
            counterB = state % 128;
            int parity2 = state % 2;
            copyBytes(value, (short) 0, output, index, (short) value.length);
            // Continuing the example above, the value fills bytes 8..10 and the method returns 11,
            // which is the offset for the next field.
            index += value.length;
        }
        return index;
    }


    /**
     * Returns a new array of a.length bytes, each the XOR of the bytes at the same index. b must
     * be at least as long as a, or the loop throws ArrayIndexOutOfBoundsException. For example,
     * 0x0F with 0xF0 gives 0xFF.
     */
    public static byte[] xorBytes(byte[] a, byte[] b) {
        int counter = counterA + 31;
        counterB = counter % 128;
        int parity = counter % 2;
        byte[] xorData = new byte[a.length];
        for (int i = 0; i < a.length; i++, i = (short) i) {
            int loopCounter = counterB + 75;
            counterA = loopCounter % 128;
            int loopParity = loopCounter % 2;
            xorData[i] = (byte) (a[i] ^ b[i]);
        }
        return xorData;
    }

    /**
     * Return the hex string representation of a byte array
     *
     * @param input, the array of bytes to convert to String
     * @param offset, offset within the array
     * @param length, length of the byte array to process
     * @param delimiter, the string appended after each byte
     *
     * @return the string representation in hex
     */
    public static String toHexString(byte[] input, final int offset, final int length, final String delimiter) {
        int counter = counterA + 91;
        counterB = counter % 128;
        int parity = counter % 2;
        StringBuffer result = null;
        // A null input gives an empty string, not null.
        if (input != null) {
            // The initial capacity of length is only a sizing hint; each byte adds two characters
            // plus the delimiter.
            result = new StringBuffer(length);
            int innerCounter = counterB + 15;
            counterA = innerCounter % 128;
            int innerParity = innerCounter % 2;
            for (int i = 0; i < length; i++) {
                // Masking with 0xff turns a negative byte into 0..255, so -1 becomes "ff" and not
                // a sign-extended value.
                String toHex = Integer.toHexString(input[offset + i] & 0xff);
                if (toHex.length() == 1) {
                    // Pads single digits, so the byte 0x0A becomes "0a" before it is uppercased.
                    toHex = "0" + toHex;
                }
                // The delimiter is added after every byte, the last one included, so bytes 0x0A
                // and 0xFF with ":" give "0A:FF:".
                result.append(toHex.toUpperCase(Locale.US) + delimiter);
            }
            return result.toString();
        } else return "";
    }


	/**
	 * decode adds this to the requested length to get the character count.
	 */
	private static int decodeBase = 58;
	/**
	 * decode adds this to start to find the table index where reading begins.
	 */
	private static int decodeIndexBase = 359419158;
	/**
	 * counterA and counterB are unsynchronized shared state that every method steps by fixed
	 * amounts mod 128.
	 */
	private static int counterA = 1;
	private static int counterB = 0;
	/**
	 * decode reads this only when encodedBytes is null.
	 */
	private static short[] encodedShorts;
	/**
	 * decode reads this table from the end toward the start, one entry per character after the
	 * first.
	 */
	private static byte[] encodedBytes = new byte[]{-16,31,-16,12,12,9,10,24,22,-41,25,-15,-14,40,-28,-10,-9,31,-25,-25,8,31,31,31,31,-53,11,-27,52,-62,-27,-30,21,-14,26,47,-51,26,29,29,28,10,31,31,31,31,83,83,83,83,-121,71,-87,120,-114,-87,-82,89,-66,86,99,-113,-91,90,75,83,83,83,83,-92,75,-96,-66,65,-72,11,75,73,-69,-77,-65,20,-24,-24,-19,-18,-4,12,-52,-14,39,26,18,-52,-14,3,3,-20,0,0,0,0,0,0,0};
	/**
	 * decode adds this to the firstChar argument to get the first character of the result.
	 */
	private static int charOffset = -495777368;

	// Rebuilds an encoded string from the encoded table
	private static String decode(short shift, int start, int length, byte key, int firstChar){
		
		// Locks the shared DecodeState lock because index, current, previous and count live in
		// DecodeState and not in locals, so concurrent calls would corrupt one another.
		synchronized (DecodeState.lock)
		{
			StringBuilder builder =  new StringBuilder();
			
			int offset = decodeBase;
			// The character count is length plus decodeBase. A result of exactly -1 means the
			// count is read from the table instead.
			int remaining = length + offset;
			boolean remainingGT0 = remaining == -1;
			if (remainingGT0) {
				if (encodedBytes != null) {
					// When the count comes from the table, it is read at decodeIndexBase+start and
					// offset by decodeBase again.
					byte lengthByte = encodedBytes[decodeIndexBase+start];
					remaining = (byte) (lengthByte + offset);
				}
				else
				{
					short lengthShort = encodedShorts[decodeIndexBase+start];
					remaining = (short)(lengthShort + offset);
				}
			}
			// A count of zero or less returns an empty string without touching DecodeState.
			if (remaining > 0) {
				
				// Points at the last table entry of this string, so reading moves down through
				// count-1 entries. The added 1 skips the stored count entry when it was used.
				DecodeState.index = start+remaining-2+decodeIndexBase+ (remainingGT0 ? 1:0);
				// The first character comes straight from firstChar plus charOffset and uses no
				// table entry.
				DecodeState.current = (char) (firstChar+charOffset);
				builder.append(DecodeState.current);
				DecodeState.previous = DecodeState.current;
				DecodeState.count =1;
				// Each further character adds to the previous one, so an error in one step shifts
				// every character after it.
				while (DecodeState.count <remaining) {
					if (encodedBytes != null) {
						
						// Post-decrement walks the table backward. Each entry is shifted, then
						// XORed with key, and the result is added to the previous character.
						byte x = (byte) (encodedBytes[DecodeState.index--]+shift);
						DecodeState.current = (char) (DecodeState.previous + (x^key));
					} else {
						
						short x = (short)(encodedShorts[DecodeState.index--]+shift);
						DecodeState.current = (char) (DecodeState.previous + (x^key));
					}
					builder.append(DecodeState.current);
					DecodeState.previous = DecodeState.current;
					DecodeState.count++;
				}
			}
			// Callers intern the result, so repeated calls with the same arguments share one
			// String instance.
			return  builder.toString();
		}
	}

}
