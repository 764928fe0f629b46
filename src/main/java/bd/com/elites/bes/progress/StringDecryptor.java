package bd.com.elites.bes.progress;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Turns the stored phone numbers and coordinates back into text: they are kept as Base64 of their
 * UTF-8 bytes.
 */
public class StringDecryptor {

	public static String decrypt(String encoded) {
		return new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
	}
}
