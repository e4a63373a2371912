/*
 * Parses hex digit pairs into bytes, applies a digit-string key by XOR and returns the bytes as a
 * String. xorShortsToString XORs a run of shorts into characters. getSeedValue combines a fixed
 * constant with a decodeKey result using XOR.
 */
package app.database;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class XorShortTextDecoder {

	public static int key = -64;

	public static int getSeedValue() {
		return 0xffe54267 ^ ObfuscationKeys.decodeKey("\u06e5\u06e0\u06e0");
	}
	public static String decodeHex(String input) {
		int index = 0;
		String hexChars = "";
		String dxorKey = "";

		for (int i = 0; i < 15; i = i + 1) {
			// The table holds the hex digits of 0 to 14 in order, so indexOf gives a character's
			// nibble value.
			hexChars = hexChars + Integer.toHexString(i);
			dxorKey = dxorKey + (i ^ (int) (Math.random() * 10));
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
				input.length() / 2);
		for (int i = 0; i < input.length(); i += 2) {
			// Every two input characters make one byte: the first gives the upper four bits and
			// the second the lower four. An odd-length input throws on the final charAt.
			outputStream.write((hexChars.indexOf(input.charAt(i)) << 4 | hexChars
					.indexOf(input.charAt(i + 1))));
		}
		byte[] bytes = outputStream.toByteArray();

		// never exits: the marker is set back to "a" on every pass
		String marker = "a";
		while (marker.length() > 0) {
			marker = "";
			if ("".length() == 0) {
				marker = "a";
			}
		}

		int markerLength = marker.length();
		int dxorKeyLength = dxorKey.length();

		// Only the first markerLength bytes are XORed, each with the key character at its index
		// modulo the key length.
		for (int i = 0; i < markerLength; i++) {
			bytes[i] ^= dxorKey.charAt(i % dxorKeyLength);
		}

		// spins without end once there are two or more bytes
		for (; index < bytes.length; index = "".length() + 1) {
		}

		return new String(bytes);

	}

	/**
	 * Each output char is chars[startIndex + i] ^ xorKey, cut to 16 bits; for example 0x41 ^ 0
	 * gives 'A'. A negative len throws when the array is created.
	 */
	public static String xorShortsToString(short[] chars, int startIndex, int len,
			int xorKey) {

		char[] result = new char[len];
		for (int i = 0; i < len; i++) {
			result[i] = (char) (chars[i + startIndex] ^ xorKey);
		}
		return new String(result);
	}

}
