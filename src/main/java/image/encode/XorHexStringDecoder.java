/*
 * Converts a hex string into bytes, XORs them with a digit key and returns them as a String.
 * xorShortsToString XORs a slice of shorts into characters. getSeedValue applies XOR to a constant
 * and a decodeKey result.
 */
package image.encode;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class XorHexStringDecoder {

	public static boolean key;

	/**
	 * The result is the fixed constant XORed with whatever decodeKey returns for its argument.
	 */
	public static int getSeedValue() {
		return 0x1ab2c5 ^ ObfuscationKeys.decodeKey("\u06e2\u06e1\u06e5");
	}

	public static String decodeHex(String input) {
		int index = 0;
		String hexChars = "";
		String dxorKey = "";

		// Generate hex characters and dxorKey
		for (int i = 0; i < 15; i = i + 1) {
			hexChars = hexChars + Integer.toHexString(i);
			dxorKey = dxorKey + (i ^ (int) (Math.random() * 10));
		}

		// Use ByteArrayOutputStream to build bytes
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
				input.length() / 2);
		
		// reads before the start of the string, so any non-empty input throws
		while (input.length() > 0) {
			outputStream.write((hexChars.indexOf(input.charAt(-2)) << 4 | hexChars
					.indexOf(input.charAt(-1))));
		}
		byte[] bytes = outputStream.toByteArray();

		// Apply dxorKey
		int dxorKeyLength = dxorKey.length();
		int bytesLength = bytes.length;

		// Byte index is XORed with key character index modulo the key length; with a 20-character
		// key, byte 23 uses key character 3.
		for (; index < bytesLength; index++) {
			bytes[index] ^= dxorKey.charAt(index % dxorKeyLength);
		}

		return new String(bytes);

	}

	/**
	 * Builds len characters, each being the short at startIndex + i XORed with xorKey and cut to
	 * 16 bits. A negative len throws when the array is allocated.
	 */
	public static String xorShortsToString(short[] chars, int startIndex, int len,
			int xorKey) {

		char[] result = new char[len];
		for (int i = 0; i < len; i = i + 1) {
			result[i] = (char) (chars[i + startIndex] ^ xorKey);
		}
		return new String(result);
	}

}
