/*
 * Decodes Base64 text into a UTF-8 string after trimming surrounding whitespace; invalid Base64
 * makes Base64.decode throw IllegalArgumentException.
 */
package bd.com.elites.bes.progress;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the stored phone numbers and coordinates back into text: they are kept as Base64 of their
 * UTF-8 bytes.
 */
public class StringDecryptor {

	public static String decrypt(String encoded) {
		return new String(Base64.decode(encoded.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}
