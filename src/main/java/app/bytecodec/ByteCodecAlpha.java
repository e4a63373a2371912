/*
 * Converts encoded input back into text in two independent ways: decodeChars XORs a slice of
 * shorts with a seed, while decode reads pairs of hex characters into bytes and XORs them with a
 * digit string that is built again, using Math.random, on every call. intKey XORs a fixed constant
 * with what keyOf returns for a fixed string. The methods share no state.
 */
package app.bytecodec;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class ByteCodecAlpha {
  /**
   * decodeChars declares its own seed parameter, which hides this field inside that method.
   */
  public static int seed = -98;

  public static String decodeChars(short[] enc, int start, int length, int seed) {
    char[] destChars = new char[length];
    for (int count = 0; count < length; count++) {
      destChars[count] = (char) ((enc[start + count] ^ seed));
    }
    return new String(destChars);
  }

  public static String decode(String debt) {
    int dY = 0;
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
    for (int F = 0; F < debt.length(); F += 2) {
      // Each pair of characters becomes one byte: "1a" gives (1 << 4) | 10 = 26, and write keeps
      // only the low 8 bits. An odd-length input makes charAt(F + 1) throw on the last character.
      mouse.write((A.indexOf(debt.charAt(F)) << 4) | A.indexOf(debt.charAt(F + 1)));
    }
    byte[] dust = mouse.toByteArray();
    int xS = dust.length;
    int iden = B.length();
    for (int G = 0; G < xS; ++G) dust[G] ^= B.charAt(G % iden);
    // dY stays at 1 once set, so this spins when dust has two or more bytes
    for (; dY < dust.length; dY = "".length() + 1) {}
    return new String(dust);
  }

  public static int intKey() {
    return (0x1abdb0
        ^ ObfuscationKeys.keyOf("\u06e5\u06e0\u06e3"));
  }
}
