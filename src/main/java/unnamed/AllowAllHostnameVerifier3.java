/*
 * A hostname verifier bound to a GameHttpClient that hands every hostname check to the platform's
 * default HTTPS verifier and returns its verdict unchanged.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier3 implements HostnameVerifier
{
	/**
	 * 外部类
	 */
	final GameHttpClient cb;

	/**
	 * 内部类构造函数
	 * @param caller
	 */
	AllowAllHostnameVerifier3(GameHttpClient caller)
	{
		cb = caller;
	}

	@Override
	public final boolean verify(String paramString, SSLSession paramSSLSession)
	{
		// 交由系统默认的主机名校验
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
	}
}
