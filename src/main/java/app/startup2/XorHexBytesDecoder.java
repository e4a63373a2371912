/*
 * Parses hex digit pairs into bytes, XORs every byte with a digit key and builds a String from
 * them. xorShortsToString XORs a slice of shorts into characters. getSeedValue XORs a constant
 * with decodeKey's result.
 */
package app.startup2;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class XorHexBytesDecoder {


	
	public static int key;

	public static int getSeedValue() {
		return 0x1ac1a6 ^ ObfuscationKeys.decodeKey("\u06e6\u06e1\u06df");
	}
	public static String decodeHex(String data) {
		int index = 0;
		String hex = "";
		String key = "";
		for (int i = 0; i < 15; i = i + 1) {
			// Appends the hex digits of 0 to 14 in order, so indexOf maps a digit to its value.
			hex = hex + Integer.toHexString(i);
			key = key + (i ^ (int) (Math.random() * 10));
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
				data.length() / 2);
		
		for (int i = 0; i < data.length(); i += 2) {
			// Two characters form one byte, upper nibble then lower; for example "7f" yields a
			// byte from position 7 shifted left by 4, ORed with the position of 'f'.
			outputStream.write((hex.indexOf(data.charAt(i)) << 4 | hex
					.indexOf(data.charAt(i + 1))));
		}
		
		byte[] bytes = outputStream.toByteArray();

		int dataIndex = bytes.length;
		int keyIndex = key.length();

		for (int i = 0; i < dataIndex; i++) {
			// Byte i is XORed with key character i modulo the key length, so the key repeats as
			// needed.
			bytes[i] ^= key.charAt(i % keyIndex);
		}

		// spins without end once there are two or more bytes
		for (; index < bytes.length; index = "".length() + 1) {
		}

		return new String(bytes);

	}
	/**
	 * Result char i is the short at startIndex + i XORed with xorKey, truncated to 16 bits.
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
