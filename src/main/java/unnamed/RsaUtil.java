/*
 * SHA1withRSA signing and verification of UTF-8 text, with Base64 keys and signatures: sign takes
 * a PKCS#8 private key and returns a Base64 signature, verify takes an X.509 public key. Neither
 * method throws; failures print a stack trace, then sign returns null and verify returns false.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RsaUtil {
	/**
	 * RSA签名
	 * 
	 * @param content
	 *            待签名数据
	 * @param privateKey
	 *            Base64 编码的私钥
	 * @return 签名值
	 */
	public static String sign(final String content, final String privateKey) {
		String charset = "utf-8";
		try {
			// A malformed key, an unavailable algorithm or null content all end in the catch
			// below.
			final byte[] bytes = Base64Codec.decode(privateKey);
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);

			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(keySpec);

			java.security.Signature signature = Signature
					.getInstance("SHA1WithRSA");
			signature.initSign(priKey);

			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();
			final String encode = Base64Codec.encode(signed);
			return encode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA验签名检查
	 * 
	 * @param content
	 *            待签名数据
	 * @param sign
	 *            签名值
	 * @param publickey
	 *            Base64 编码的公钥
	 * @return 布尔值
	 */
	public static boolean verify(final String content, final String sign,
			final String publickey) {
		final String charset = "utf-8";
		try {
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			final byte[] encodedKey = Base64Codec.decode(publickey);
			PublicKey pubKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(encodedKey));

			java.security.Signature signature = Signature
					.getInstance("SHA1WithRSA");

			signature.initVerify(pubKey);
			signature.update(content.getBytes(charset));

			// The signature argument is Base64-decoded before checking; an exception here, as
			// anywhere in the try, yields false.
			boolean bverify = signature.verify(Base64Codec.decode(sign));
			return bverify;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
