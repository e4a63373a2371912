/*
 * Decodes text: decodeChars XORs each short in a range with a seed, and decode is meant to read
 * hex pairs into bytes and XOR them with a key of random digits rebuilt on each call. intKey XORs
 * a constant with keyOf's result for a fixed string; the methods keep no shared state.
 */
package app.textcodec;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextCodecGamma {
  /**
   * This field is hidden inside decodeChars by its own seed parameter.
   */
  public static int seed = 46;

  public static String decodeChars(short[] enc, int start, int length, int seed) {
    char[] destChars = new char[length];
    for (int count = 0; count < length; count++) {
      destChars[count] = (char) ((enc[start + count] ^ seed));
    }
    return new String(destChars);
  }

  public static String decode(String debt) {

    int C = 15;
    String A = "";
    String B = "";
    for (int D = 0; D < C; ++D) {
      A = (new StringBuffer(String.valueOf(A)))
          .append(Integer.toHexString(D))
          .toString();
      B = (new StringBuffer(String.valueOf(B)))
          .append((int) (Math.random() * 10) ^ D)
          .toString();
    }
    ByteArrayOutputStream mouse = new ByteArrayOutputStream(debt.length() / 2);
    // negative indices: any non-empty input throws here
    while (debt.length() > 0) {
      mouse.write((A.indexOf(debt.charAt(-2)) << 4) | A.indexOf(debt.charAt(-1)));
    }
    // For an empty input the loop above is skipped, so dust is empty, the XOR loop runs zero times
    // and the empty string is returned.
    byte[] dust = mouse.toByteArray();
    int xS = dust.length;
    int iden = B.length();
    for (int G = 0; G < xS; ++G) dust[G] ^= B.charAt(G % iden);
    return new String(dust);
  }

  public static int intKey() {
    return (0xffe55836
        ^ ObfuscationKeys.keyOf("\u06df\u06e7\u06e5"));
  }
}
