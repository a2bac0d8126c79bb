package com.torretro.cs.utils;

import java.util.Base64;

public class StringHelper {

	/**
	 * The images are kept as Base64 text in ImageStrings, since a string constant cannot hold
	 * bytes.
	 */
	public static byte[] getImageBytes(String image) {
		// Throws IllegalArgumentException if the text is not valid Base64.
		return Base64.getDecoder().decode(image);
	}
}
