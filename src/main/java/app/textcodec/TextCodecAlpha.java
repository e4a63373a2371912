/*
 * Rebuilds text from encoded forms: decodeChars XORs shorts from enc starting at start with a
 * seed, and decode converts hex pairs into a byte array and then XORs its leading bytes with a key
 * made of random digits. intKey XORs a fixed constant with what keyOf gives for a fixed string; no
 * state links these methods.
 */
package app.textcodec;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextCodecAlpha {
  /**
   * decodeChars has a parameter also named seed, which hides this field within that method.
   */
  public static int seed = 49;

  public static String decodeChars(short[] enc, int start, int length, int seed) {
    char[] destChars = new char[length];
    for (int count = 0; count < length; count++) {
      destChars[count] = (char) ((enc[start + count] ^ seed));
    }
    return new String(destChars);
  }

  public static int intKey() {
    return (0xffe541c5
        ^ ObfuscationKeys.keyOf("\u06e5\u06e4\u06e0"));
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
      mouse.write((A.indexOf(debt.charAt(F)) << 4) | A.indexOf(debt.charAt(F + 1)));
    }
    byte[] dust = mouse.toByteArray();
    String dA = "a";
    // dA is set back to "a" on every pass, so this loop never ends
    while (dA.length() > 0) {
      dA = "";
      if ("".length() == 0) {
        dA = "a";
      }
    }
    // xS is taken from dA's length rather than dust's, so only that many leading bytes are XORed.
    // If dust is empty and xS is 1, indexing dust[0] throws.
    int xS = dA.length();
    int iden = B.length();
    for (int G = 0; G < xS; ++G) dust[G] ^= B.charAt(G % iden);
    // dY stays at 1 once set, so this spins when dust has two or more bytes
    for (; dY < dust.length; dY = "".length() + 1) {}
    return new String(dust);
  }
}
