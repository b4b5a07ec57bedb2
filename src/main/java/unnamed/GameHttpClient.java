/*
 * Sends form-encoded text POSTs and downloads files over HttpURLConnection, with 30-second connect
 * and read timeouts. Each public method first calls configureProxy, which may set the shared proxy
 * field from the system default when the active network is mobile. Once the field is set, later
 * connections from the same instance open through that proxy. postRequest wraps its argument as
 * the single form field requestData, encodes it as UTF-8 and returns the UTF-8 response text, or
 * null when an IOException occurs. downloadFile streams the response body into a file and reports
 * success as a boolean.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public final class GameHttpClient {

	/*** 连接超时时间 ***/
	private int connectTimeout = 30 * 1000;

	/*** 读取数据超时时间 **/
	private int readTimeout = 30 * 1000;

	public GameHttpClient(final Context context) {
		this.context = context;
	}

	private void configureProxy() {
		// "connectivity" is the connectivity system service name, so the cast to
		// ConnectivityManager holds.
		final NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
				.getActiveNetworkInfo();
		// Returns without touching proxy when there is no active network, when it is unavailable,
		// or when it is not a mobile connection.
		if (netInfo == null || !netInfo.isAvailable()
				|| netInfo.getType() != ConnectivityManager.TYPE_MOBILE)
			return;
		final String proxyHost = android.net.Proxy.getDefaultHost();
		final int proxyPort = android.net.Proxy.getDefaultPort();
		// A null default host means the carrier sets no proxy, so the field keeps its current
		// value.
		if (proxyHost != null) {
			final InetSocketAddress sa = new InetSocketAddress(proxyHost, proxyPort);
			proxy = new Proxy(Proxy.Type.HTTP, sa);
		}
	}

	/**
	 * 用来post文本数据
	 */
	public final String postRequest(final String para, final String uri) {
		configureProxy();
		String response = null;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("requestData", para));
		java.net.HttpURLConnection httpConnection = null;
		UrlEncodedFormEntity urlEncodedFormEntity = null;

		try {
			// 由params指定该UrlEncodedFormEntity请求体内容
			urlEncodedFormEntity = new UrlEncodedFormEntity(params, "utf-8");
			final URL url = new URL(uri);
			if (proxy != null)
				httpConnection = (java.net.HttpURLConnection) url.openConnection(proxy);
			else
				httpConnection = (java.net.HttpURLConnection) url.openConnection();

			httpConnection.setConnectTimeout(connectTimeout);
			httpConnection.setReadTimeout(readTimeout);
			httpConnection.setDoOutput(true);
			// 准备封装数据，如 a=1&b=2&c=3
			final java.io.OutputStream os;

			// java.net.HttpURLConnection默认使用GET请求方式，setDoOutput(true)则可以自动改为POST请求方式
			// 设置请求内容为form表单数据
			httpConnection.addRequestProperty("Content-type", "application/x-www-form-urlencoded"
					+ ";charset=" + "utf-8");
			httpConnection.connect();
			os = httpConnection.getOutputStream();
			urlEncodedFormEntity.writeTo(os); // 将该UrlEncodedFormEntity请求体的内容写入输出流中
			os.flush();
			// The whole body is read and its bytes are decoded as UTF-8, matching the charset
			// declared for the request.
			response = new String(HttpUtils.readStream(httpConnection.getInputStream()), "utf-8");
			final String logString = "response " + response;

		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			// Disconnect runs on success and on failure alike, so the connection is released
			// before response, which may be null, is returned.
			if (httpConnection != null)
				httpConnection.disconnect();
		}
		return response;
	}

	/**
	 * 用来下载文件
	 */
	public final boolean downloadFile(final String uri, final String path) {
		configureProxy();
		java.net.HttpURLConnection httpConnection = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			final URL url = new URL(uri);
			if (proxy != null)
				httpConnection = (java.net.HttpURLConnection) url.openConnection(proxy);
			else
				httpConnection = (java.net.HttpURLConnection) url.openConnection();
			// 设置超时时间
			httpConnection.setConnectTimeout(connectTimeout);
			httpConnection.setReadTimeout(readTimeout);
			httpConnection.setDoInput(true);
			httpConnection.connect();
			in = httpConnection.getInputStream();
			// 写入文件
			int bufferLength;
			final File f = new File(path);
			// createNewFile returns false without error if the file exists; FileOutputStream then
			// truncates it, so an earlier download at that path is overwritten.
			f.createNewFile();
			out = new FileOutputStream(f);
			final byte[] buffer = new byte[1024];
			// Copies 1024 bytes at a time until read returns -1 at the end of the stream, or 0.
			while ((bufferLength = in.read(buffer)) > 0)
				out.write(buffer, 0, bufferLength);
			out.close();
			in.close();
			return true;
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			// After an exception part of the file may already be written; the streams are closed
			// here and the method falls through to return false.
			IoUtils.closeQuietly(out);
			IoUtils.closeQuietly(in);
			if (httpConnection != null)
				httpConnection.disconnect();
		}
		return false;
	}

	/**
	 * 移动网络下使用的代理，未设置时为 null
	 */
	Proxy proxy = null;
	Context context;
}
