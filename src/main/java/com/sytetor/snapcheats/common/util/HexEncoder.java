package com.sytetor.snapcheats.common.util;

public class HexEncoder {
	
	private static final String HEX = "0123456789ABCDEF";
	
	public static String encode(String s) {
		return encodeReversed(s);
	}
	
	/**
	 * Encode string into hex and then reverse the output.
	 * @param s		String to encode.
	 * @return		Reversed hex string.
	 */
	public static String encodeReversed(String s) {
		final StringBuffer result = new StringBuffer();
		for (char c : s.toCharArray()) {
			appendHexByte(result, c);
		}
		// The whole string is reversed, not each byte pair. "AB" becomes "4142", then "2414".
		result.reverse();
		return result.toString();
	}

	/**
	 * Only the low eight bits of c are written, so chars above 0xFF lose their high byte. For
	 * example, 'A' (0x41) appends "41".
	 */
	private static void appendHexByte(final StringBuffer result, char c) {
		result
			.append(HEX.charAt((c >> 4) & 0x0f))
			.append(HEX.charAt(c & 0x0f));
	}
	
}
