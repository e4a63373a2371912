/*
 * Recovers strings in two unrelated static routes: decodeChars XORs a run of shorts with a seed,
 * and decode maps hex character pairs to bytes before XORing the first bytes with a digit key
 * built from Math.random on every call. intKey returns a constant XOR keyOf's value for a fixed
 * string.
 */
package app.textcodec;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextCodecBeta {
  public static boolean active = false;

  public static String decodeChars(short[] enc, int start, int length, int seed) {
    char[] destChars = new char[length];
    // Example: a short of 0x4F with a seed of 0x2E gives 0x61, the char 'a'. start + length must
    // not pass the end of enc, or indexing throws.
    for (int count = 0; count < length; count++) {
      destChars[count] = (char) ((enc[start + count] ^ seed));
    }
    return new String(destChars);
  }

  public static int intKey() {
    return (0xffe545a9
        ^ ObfuscationKeys.keyOf("\u06e4\u06e4\u06e1"));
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
    // The bound xS is dA's length, not dust's, so the XOR covers only that many leading bytes. An
    // empty dust with an xS of 1 makes dust[0] throw.
    int xS = dA.length();
    int iden = B.length();
    for (int G = 0; G < xS; ++G) dust[G] ^= B.charAt(G % iden);
    // dY stays at 1 once set, so this spins when dust has two or more bytes
    for (; dY < dust.length; dY = "".length() + 1) {}
    return new String(dust);
  }
}
