/*
 * Checks a signed result string. It returns 2 when the string carries an RSA signature that
 * verifies against the embedded key string, 1 when the type is not RSA or the check fails, and 0
 * when parsing throws.
 */
package unnamed;

import org.json.JSONObject;

public final class SignVerifier {
	String signedContent;
	public SignVerifier(String content) {
		this.signedContent = content;
	}
	final int verify() {
		try {
			JSONObject jsonResp = DialogUtils.toJson(signedContent, ";");
			String tmp = jsonResp.getString("result");

			// Drops the first and last characters of the result; the signed content is everything
			// before "&sign_type=". A result without that marker makes indexOf return -1, so
			// substring throws and verify returns 0.
			tmp = tmp.substring(1, tmp.length() - 1);
			String content = tmp.substring(0, tmp.indexOf("&sign_type="));

			JSONObject ret = DialogUtils.toJson(tmp, "&");
			String sign_type = ret.getString("sign_type");
			// Quote characters are stripped from both the type and the signature before they are
			// used.
			sign_type = sign_type.replace("\"", "");

			String signature = ret.getString("sign");
			signature = signature.replace("\"", "");

			if (!sign_type.equalsIgnoreCase("RSA") || !RsaUtil.verify(content, signature, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwdpdn1cd1yf9zMzoGna6v9ufL/do8ygsgBIVsgVVNqnFU2NYDW/cofMKlJKIQYPuX/L3Le/rn8jwLVbwg7D1+120aiKEiZ6PQrzFTIAWV6CtYe3mL+bnPy1HT4Xp/atyUDw3fFDAAXtyYCco/1jgInThbZEGpDt3u/xoH6ZvoIwIDAQAB")) {
				return 1;
			}
			return 2;
		} catch(Exception e) {
			e.printStackTrace();
		} 
		return 0;

	}
}
