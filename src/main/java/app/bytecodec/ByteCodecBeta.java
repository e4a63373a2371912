/*
 * Decodes text in two static ways that share no state: decodeChars XORs each short of a slice with
 * a seed, and decode turns hex character pairs into bytes and then XORs leading bytes with a digit
 * string built from Math.random. intKey XORs a constant with the keyOf result for a fixed string.
 */
package app.bytecodec;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class ByteCodecBeta {
  public static boolean active = false;

  public static String decodeChars(short[] enc, int start, int length, int seed) {
    char[] destChars = new char[length];
    for (int count = 0; count < length; count++) {
      destChars[count] = (char) ((enc[start + count] ^ seed));
    }
    return new String(destChars);
  }

  public static int intKey() {
    return (56477
        ^ ObfuscationKeys.keyOf("\u06e7\u06e2"));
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
      // Each step appends a random digit from 0 to 9 XOR D, which is 0 to 15 and so adds one or
      // two digits; B ends up 15 to 30 characters long.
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
    // xS comes from dA's length, not from dust's, so the XOR below touches only that many leading
    // bytes. With an empty dust and an xS of 1, the write to dust[0] throws.
    int xS = dA.length();
    int iden = B.length();
    for (int G = 0; G < xS; ++G) dust[G] ^= B.charAt(G % iden);
    // dY stays at 1 once set, so this spins when dust has two or more bytes
    for (; dY < dust.length; dY = "".length() + 1) {}
    return new String(dust);
  }
}
