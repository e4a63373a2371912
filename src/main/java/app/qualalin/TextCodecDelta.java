/*
 * Decodes strings statically: decodeChars XORs every short in a given range with a seed and builds
 * a String from the chars, and decode parses two-character hex groups into bytes, then XORs each
 * byte with a digit key rebuilt from Math.random per call. intKey yields a constant XOR the keyOf
 * result.
 */
package app.qualalin;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextCodecDelta {
  public static boolean enabled = true;
  public static String decodeChars(short[] enc, int start, int length, int seed) {
    char[] destChars = new char[length];
    for (int count = 0; count < length; count++) {
      destChars[count] = (char) ((enc[start + count] ^ seed));
    }
    return new String(destChars);
  }

  public static int intKey() {
    return (0x1aba02
        ^ ObfuscationKeys.keyOf("\u06e4\u06e2\u06e3"));
  }


  public static String decode(String debt) {
    int dY = 0;
    int C = 15;
    String A = "";
    String B = "";
    for (int D = 0; D < C; ++D) {
      A = (new StringBuffer(String.valueOf(A))).append(Integer.toHexString(D)).toString();
      // XOR of a digit from 0 to 9 with D from 0 to 14 can reach 15, so some steps append two
      // characters.
      B = (new StringBuffer(String.valueOf(B))).append((int) (Math.random() * 10) ^ D).toString();
    }
    ByteArrayOutputStream mouse = new ByteArrayOutputStream(debt.length() / 2);
    for  (int F = 0; F < debt.length(); F+=2) {
      // ByteArrayOutputStream.write keeps only the low 8 bits of its int argument.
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

}
