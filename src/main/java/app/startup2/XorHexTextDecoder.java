/*
 * Decodes a hex string into bytes, XORs some of them with a digit key and returns a String.
 * xorShortsToString rebuilds text by XORing each short in a slice with one key. getSeedValue mixes
 * a constant with a decodeKey value by XOR.
 */
package app.startup2;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class XorHexTextDecoder {


	public static int key = 72;

	public static int getSeedValue() {
		return 0x1ab67a ^ ObfuscationKeys.decodeKey("\u06e3\u06e2\u06e4");
	}

	public static String decodeHex(String data) {
		int index = 0;
		String hex = "";
		String key = "";
		for (int i = 0; i < 15; i = i + 1) {
			// The table grows to the hex digits of 0 through 14, so a digit's position in it is
			// its numeric value.
			hex = hex + Integer.toHexString(i);
			key = key + (i ^ (int) (Math.random() * 10));
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
				data.length() / 2);
		
		for (int i = 0; i < data.length(); i += 2) {
			// Consecutive character pairs map to one byte each; "10" gives 1<<4 | 0 = 16. A
			// trailing unpaired character makes charAt throw.
			outputStream.write((hex.indexOf(data.charAt(i)) << 4 | hex
					.indexOf(data.charAt(i + 1))));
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
		int keyLength = key.length();

		// XORs only the first markerLength bytes, cycling through the key by index modulo its
		// length.
		for (int i = 0; i < markerLength; i++) {
			bytes[i] ^= key.charAt(i % keyLength);
		}

		// spins without end once there are two or more bytes
		for (; index < bytes.length; index = "".length() + 1) {
		}

		return new String(bytes);

	}

	/**
	 * Copies len shorts from startIndex, XORing each with xorKey before the cast to char; for
	 * example 0x62 ^ 0x20 gives 'B'. If the range runs past the array, the call throws.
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
