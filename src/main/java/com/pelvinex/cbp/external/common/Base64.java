/*
 * Decodes Base64 text into bytes through a shared Encoder that the static initializer creates
 * once. Any decoding failure is wrapped in a DecoderException. Its message starts with a prefix
 * that buildString produces at run time from an int table and a fixed key table, followed by the
 * cause's message.
 */
package com.pelvinex.cbp.external.common;

import java.io.ByteArrayOutputStream;

import unnamed.Encoder;
import unnamed.StringCipher;

public class Base64 {
   /**
    * Shared by all calls to decode; the static block assigns it a Base64Encoder, so it is set
    * before decode can run.
    */
   private static final Encoder encoder;

   public static byte[] decode(String data) {
      int length = data.length();
      // The output is pre-sized at three bytes per four chars, so 16 chars give a capacity of 12;
      // the stream still grows if more bytes are written.
      int groups = length / 4;
      int capacity = groups * 3;
      ByteArrayOutputStream stream = new ByteArrayOutputStream(capacity);

      try {
         encoder.decode(data, stream);
         return stream.toByteArray();
      } catch (Exception e) {
         // The 16 ints yield 32 chars, and all 32 are kept as the message prefix, which is then
         // interned.
         String prefix = buildString(new int[]{-1224511380, 853332889, 430389186, 1010681112, -2111725648, -190585836, 1023382600, 1508940866, -1823462388, -820007901, 1972455998, -583378314, 318615824, -530584165, 1268292871, -336260597}, 32).intern();
         StringBuilder message = (new StringBuilder()).append((String)prefix).append(e.getMessage());
         throw new DecoderException(message.toString(), e);
      }
   }

   // Unpacks pairs of ints into blocks of four chars and decrypts each block with the key table
   private static String buildString(int[] data, int length) {
      char[] block = new char[4];
      // Each int carries two chars, its high and low 16 bits, so the output needs twice as many
      // chars as there are ints.
      int outputLength = data.length << 1;
      char[] output = new char[outputLength];
      // The key table is cloned, so each call passes its own copy of the key to decryptBlock.
      int[] key = (int[])(new int[]{1968097296, -1458766046, 2058580585, -1491265242, -1530479014, -1835471684, 1334316108, -1888336410, 1574615290, -222798981, -865947556, 813635314, -1270694916, 1627491881, -1168603887, 881464713, -1341287613, 1771665128}).clone();
      int index = 0;

      while(true) {
         int dataLength = data.length;
         if(index < dataLength) {
            // The ints at index and index+1 are read as one pair, so the input must hold an even
            // number of ints; for {a, b} the block is a>>16, low 16 bits of a, b>>16, low 16 bits
            // of b.
            block[0] = (char)(data[index] >> 16);
            block[1] = (char)data[index];
            int next = index + 1;
            block[2] = (char)(data[next] >> 16);
            block[3] = (char)data[next];
            StringCipher.decryptBlock(block, key);
            int offset = index << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
            index += 2;
         } else {
            // Only the first length chars are returned, so chars past length from the last block
            // are dropped.
            return new String(output, 0, length);
         }
      }
   }

   private int super$hashCode() {
      return super.hashCode();
   }

   static {
      encoder = new Base64Encoder();
   }
}
