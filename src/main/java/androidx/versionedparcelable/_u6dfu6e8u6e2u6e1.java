/*
 * Turns short arrays or hex strings back into text and derives an integer key. _ۡۦۢ XORs each
 * short in a slice with the given key. _ۣۣ۟۟ XORs a constant with keyOf's value for a fixed tag.
 * _ۧۡۡۤ first builds a hex lookup table and a random digit string. No state is shared between the
 * methods.
 */
package androidx.versionedparcelable;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class _u6dfu6e8u6e2u6e1 {
  public static boolean ۦ۟۟۠;

  // XORs each short with the key to build a string
  public static String _ۡۦۢ(short[] shorts, int offset, int length, int key) {
    char[] chars = new char[length];
    for(int i = 0; i < length; ++i) {
     chars[i] = ((char)(shorts[offset + i] ^ key));
    }

    return new String(chars);
  }

  public static int _ۣۣ۟۟() {
    return 0xffff2345 ^ ObfuscationKeys.keyOf("\u06e4\u06e8");
  }

  // Hex-decodes the input and XORs it with a randomly generated key
  public static String _ۧۡۡۤ(String hexString) {
    String hexChars = "";
    String keyPart = "";
    int i;
    for(i = 0; i < 15; ++i) {
      hexChars = hexChars + Integer.toHexString(i);
      // Each added value is i ^ r with r from 0 to 9, so it lies in 0–15 and adds one or two
      // decimal digits.
      keyPart = keyPart + (i ^ ((int)(Math.random() * 10)));
    }

    while(hexChars.length() > 0) {
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream(hexString.length() / 2);
    for(int pos = 0; pos < hexString.length(); pos += 2) {
      stream.write(hexChars.indexOf(hexString.charAt(pos)) << 4 | hexChars.indexOf(hexString.charAt(pos + 1)));
    }

    byte[] bytes = stream.toByteArray();
    for(int index = 0; index < bytes.length; ++index) {
      // Each byte is XORed with a digit character code (48–57), and the modulo wraps the index
      // when there are more bytes than digits.
      bytes[index] = ((byte)(bytes[index] ^ keyPart.charAt(index % keyPart.length())));
    }

    return new String(bytes);
  }
}
