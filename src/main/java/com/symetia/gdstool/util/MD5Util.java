/*
 * Computes a file's MD5 by streaming it through MessageDigest and writing the 16-byte digest as
 * hex.
 */
package com.symetia.gdstool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * The MD5 digest of a file's content as 32 lowercase hex digits, or null when the file cannot
	 * be read.
	 */
	public static String getFileMD5String(File file) {
		// Starts as null, so a failed open skips the close in finally.
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			// Reading in 8192-byte chunks keeps memory use flat for large files.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				digest.update(buffer, 0, n);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// %02x pads each byte to two digits: 0x0a gives "0a", so 16 bytes always give 32
				// characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
