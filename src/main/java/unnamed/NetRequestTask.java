/*
 * Runs an HTTP request on an AsyncTask worker and reports the outcome to a RequestCallback on the
 * UI thread. Subclasses override runInBackground and call requestWithParams for form posts or
 * uploadFiles for multipart uploads. Both record progress in the shared status field and turn the
 * reply into a PResponse through parser, which must be assigned before execute. In mode 901,
 * cached replies go out through publishProgress, so onProgressUpdate can deliver them before any
 * network call finishes. onPostExecute then picks the callback from status, or skips it when
 * cacheFresh is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequestTask extends AsyncTask<Object, Object, PResponse>
{
	// -1 请求中，0 网络失败，1 解析失败，3 解析成功，5 缓存未过期
	public int status;
	public ResponseParser parser;

	/**
	 * 900 posts only; 901 serves the cache first and refetches when the entry is expired; 902
	 * always posts and then caches. Any other value makes requestWithParams return null with
	 * status -1, which onPostExecute ignores.
	 */
	private int mode ;
	private RequestCallback callback;
	/**
	 * Age limit handed to CacheManager2.isExpired together with cacheKey; the two-argument
	 * constructor leaves it 0.
	 */
	private long cacheTime;
	protected int requestCode = -10000;
	/**
	 * When empty in modes 901 and 902, it is built from the address and params by
	 * HttpUtils.buildUrlWithoutSid before the cache is read or written.
	 */
	private String cacheKey;
	/**
	 * Set on the worker when an unexpired cache entry was found. The cached text is parsed on the
	 * UI thread in onProgressUpdate, which rewrites status, so this flag is what makes
	 * onPostExecute treat the run as case 5. It is volatile so the worker's write is visible
	 * there.
	 */
	private volatile boolean cacheFresh;
	
	/**
	 * First element of each String[] passed to publishProgress; onProgressUpdate compares it
	 * against these three values.
	 */
	private static String updateAction = "update";
	private static String showLoadingAction = "show_loading";
	private static String closeLoadingAction = "close_loading";

	/**
	 * Plain request mode 900 with no cache key and a cache age of 0.
	 */
	public NetRequestTask(RequestCallback callback, int requestCode)
	{
		this.callback = callback;
		parser = null;
		this.requestCode = requestCode;
		mode = 900;
	}

	public NetRequestTask(RequestCallback callback, int requestCode, int mode, long cacheTime,String cacheKey)
	{
		this.callback = callback;
		parser = null;
		this.requestCode = requestCode;
		this.mode = mode;
		this.cacheTime = cacheTime;
		this.cacheKey = cacheKey;
	}
	
	/**
	 * Hook for subclasses, called from doInBackground on the worker thread. The default returns
	 * null, and status keeps its initial 0, so onPostExecute would report onError.
	 */
	protected PResponse runInBackground(Object... params){
        return null;
    }

	@Override
	protected PResponse doInBackground(Object... params)
	{
		return runInBackground(params);
	}

	/**
	 * execute(new String[]{...}) hands the arguments over as a String[], execute(a, b) as an
	 * Object[]; the subclasses read them as Strings either way.
	 */
	protected static String[] strings(Object[] params)
	{
		// The same array is returned when it is already a String[]; otherwise each element is
		// converted with toString, and nulls stay null.
		if (params instanceof String[])
			return (String[]) params;
		String[] values = new String[params.length];
		for (int i = 0; i < params.length; i++)
			values[i] = params[i] == null ? null : params[i].toString();
		return values;
	}

	/**
	 * Callers must set parser first, and params is cleared in the finally block on every exit, so
	 * the caller's list is empty afterwards. Example: mode 901 with an unexpired entry publishes
	 * the cached text, sets status 5 and returns null, so the callback gets its onResponse only
	 * from onProgressUpdate. Timeouts and other IOExceptions end in status 0 and a JSONException
	 * in status 1; other runtime exceptions are not caught here.
	 */
	protected final PResponse requestWithParams(String address, List params)
	{
		status = -1;
		PResponse o = null;
		try
		{
			if(mode == 901)//http请求并使用缓存
			{
				if(TextUtils.isEmpty(cacheKey))
				{
					cacheKey = HttpUtils.buildUrlWithoutSid(address, params);
				}
				String cache = CacheManager2.getInstance().read(cacheKey);
				if(!TextUtils.isEmpty(cache))
				{// 将缓存的内容返回
					// Delivered at once through onProgressUpdate, so the caller sees the cached
					// data before the expiry check decides on a refetch.
					publishProgress(new String[] { updateAction, cache });
					
					CacheManager2 cms = CacheManager2.getInstance();
					if(cms.isExpired(cacheKey, cacheTime))//缓存过期
					{//请求网络
						// Paired with close_loading below, which map to callback.onRetry and
						// callback.onCancel; if the fetch or the parse throws, close_loading is
						// never published.
						publishProgress(new String[] { showLoadingAction });
						String feedback = fetchRaw(address, params);
						o = parseResponse(feedback);// 解析返回报文
						// Saved only after parsing succeeds, because a JSONException jumps to the
						// catch first; saveCache also skips an empty or null reply.
						saveCache(feedback,cacheKey); //将请求到的内容缓存
						
						publishProgress(new String[] { closeLoadingAction });
					}else
					{// 缓存有效，不请求网络
						//如果取缓存的方法执行成功，但不进行网络请求，通知前台不需要取网络请求结果
						cacheFresh = true;
						status = 5;
					}
				}else
				{//缓存中没有内容，请求网络
					String feedback = fetchRaw(address, params);
					o = parseResponse(feedback);// 解析返回报文
					saveCache(feedback,cacheKey); //将请求到的内容缓存
				}
			}else if(mode == 902)//强制请求且缓存
			{
				// The fetch comes before the key is derived here; the key is only needed by
				// saveCache.
				String feedback = fetchRaw(address, params);
				
				if(TextUtils.isEmpty(cacheKey))
				{
					cacheKey = HttpUtils.buildUrlWithoutSid(address, params);
				}
				o = parseResponse(feedback);// 解析返回报文
				saveCache(feedback,cacheKey); //将请求到的内容缓存
			}else if(mode == 900)//只是http请求
			{
				String feedback = fetchRaw(address, params);
				o = parseResponse(feedback);// 解析返回报文
			}
		}catch (ConnectTimeoutException e)
		{
			status = 0;
			e.printStackTrace();
		}catch (SocketTimeoutException e)
		{
			status = 0;
			
			e.printStackTrace();
		}catch (JSONException e)
		{
			status = 1;
			e.printStackTrace();
		}catch(IOException e)
		{
			status = 0;
			e.printStackTrace();
		}
		finally{
			params.clear();
		}
		return o;
	}
	
	/**
	 * Builds a multipart/form-data body by hand over HttpURLConnection: one part per text param,
	 * then one part per file, then the closing boundary. Example with boundary B and params
	 * {uid=7}: the body starts with --B, a Content-Disposition line naming uid, the type and
	 * encoding lines, a blank line and 7, and it ends with --B--. params is cleared on every exit,
	 * as in requestWithParams.
	 */
	protected final PResponse uploadFiles(String address, Map<String, String> params, Map<String, File> files)
	{
		status = -1;
		PResponse o = null;
		try
		{
			String content = null;
			
			// A random UUID makes it unlikely that the boundary appears inside the parameter
			// values or the file bytes.
			String boundary = UUID.randomUUID().toString(); // 边界标识 随机生成
			HttpURLConnection conn = null;
			URL url = new URL(address);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30000);
			// Connecting may take up to 30 seconds, but each read waits at most 5 seconds before a
			// SocketTimeoutException sets status 0.
			conn.setReadTimeout(5000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE+";"+"boundary="+boundary);
			StringBuilder sb = new StringBuilder();
			// 文本参数
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append("--");
				sb.append(boundary);
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
				sb.append("Content-Type: text/plain; charset=" + CHARSET + "\r\n");
				sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
				sb.append( "\r\n");
				sb.append(entry.getValue());
				sb.append( "\r\n");
			}
			// If files is null, only the text parameters are sent before the closing boundary.
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			try
			{
			// getBytes without an argument uses the platform default charset for the headers and
			// text values.
			outStream.write(sb.toString().getBytes());
			// 发送文件数据
			if(files!=null)
			{
				for (Map.Entry<String, File> file : files.entrySet()) 
				{
					StringBuilder sb1 = new StringBuilder();
					sb1.append("--");
					sb1.append(boundary);
					sb1.append( "\r\n");
					// Every file part carries the form name file; the map key is sent as the
					// filename.
					sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\""+file.getKey()+"\"\r\n");  
					sb1.append("Content-Type: application/octet-stream; charset=" + CHARSET + "\r\n");
					sb1.append("\r\n");
					outStream.write(sb1.toString().getBytes());
					// Each file is streamed in 1 KB chunks and closed by the inner finally even if
					// a write fails.
					InputStream is = new FileInputStream(file.getValue());
					try
					{
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = is.read(buffer)) != -1) 
					{
						outStream.write(buffer, 0, len);
					}
					} finally
					{
						is.close();
					}
					// Ends the file data before the next boundary line.
					outStream.write( "\r\n".getBytes());
				}
			}
				// 请求结束标志
				byte[] end_data = ("--" + boundary + "--\r\n").getBytes();
				outStream.write(end_data);
				outStream.flush();
				// 得到响应码
				int res = conn.getResponseCode();
				// Any code other than 200 leaves content null and sets status 0. Only the first line
				// of the body is read as the reply.
				if(res==200)
				{
					Log.e("upload photo","request success");
					InputStream in = conn.getInputStream();
					InputStreamReader isReader = new InputStreamReader(in ,"utf-8");
					BufferedReader bufReader = new BufferedReader(isReader);
					String data = bufReader.readLine();
					Log.e("upload photo", "result : " + data);
					content = data;
					in.close();
				}else
				{
					status = 0;
				}
			}
			finally
			{
				try
				{
					outStream.close();
				} finally
				{
					conn.disconnect();
				}
			}
			// A non-200 reply leaves content null with status 0. A 200 reply whose first line is
			// empty or missing leaves status -1, so onPostExecute calls no callback.
			if(!TextUtils.isEmpty(content))
			{
				// Status is 1 while the JSON is built, so a JSONException counts as a parse
				// failure; once parse returns, status is set to 3 and onPostExecute passes o to
				// onResponse.
				status = 1;
				// 解析返回报文
				JSONObject json = new JSONObject(content);
				status = 1;
				o = parse(json);
				status = 3;
			}
		}catch (ConnectTimeoutException e)
		{
			status = 0;
			e.printStackTrace();
		}catch (SocketTimeoutException e)
		{
			status = 0;
			
			e.printStackTrace();
		}catch (JSONException e)
		{
			status = 1;
			e.printStackTrace();
		}catch(IOException e)
		{
			status = 0;
			e.printStackTrace();
		}
		finally{
			params.clear();
		}
		return o;
	}
	

	
	/** 请求网络获取服务器返回的内容 */
	private String fetchRaw(String address, List params) throws IOException
	{
		String content = null;
		if (GlobalApp.netStatus)
		{// 网络连接
			content = HttpUtils.postForm(address, params, 20000);
		}else{
			status = 0;
		}
		return content;
	}
	
	private static final String CONTENT_TYPE = "multipart/form-data"; //内容类型
    private static final String CHARSET = "UTF-8";
	/** 保存内容到缓存 */
	private static void saveCache(String content,String cacheKey)
	{
		if(!TextUtils.isEmpty(content))
		{
			CacheManager2 cms = CacheManager2.getInstance();
			cms.save(content,cacheKey);
		}
	}
	/** 解析返回报文 */
	private PResponse parseResponse(String content) throws JSONException
	{
		PResponse o = null;
		if (!TextUtils.isEmpty(content))
		{
			// 解析返回报文
			JSONObject json = new JSONObject(content);
			o = parse(json);

			status = 3;
		}else
		{
			status = 0;
		}
		return o;
	}
	/** 解析返回报文 */
	private PResponse parse(JSONObject json)
	{
		PResponse o = null;
		if (null == json)
		{
			status = 0;
		} else
		{
			PResponse parsed;
			try
			{
				parsed = parser.parse(json);
			} catch (Exception e)
			{
				e.printStackTrace();
				status = 1;
				return o;
			}

			// status 100 的报文不返回
			if (parsed.status == 100)
			{
				try
				{
					ResponseParser current = parser;
				} catch (Exception e)
				{
					status = 4;
				}
			} else
			{
				o = parsed;
			}
		}
		return o;
	}

	/**
	 * Parse failures (status 1 or 4, or a cached entry that fails to parse) are reported through
	 * callback.onStart; nothing happens when callback is null.
	 */
	private void notifyFailure()
	{
		if (callback != null)
		{
			callback.onStart();
		}
	}

	/**
	 * Passes requestCode back so that a page handling several requests can tell which one
	 * answered.
	 */
	private void notifyResult(PResponse o)
	{
		if (callback != null)
		{
			callback.onResponse(o, requestCode);
		}
	}
	

	/**
	 * Runs on the UI thread. The cast holds because every publishProgress call in this class
	 * passes a String[], which becomes the varargs array itself. For update, the cached text is
	 * parsed here and status is rewritten: 3 leads to onResponse, anything else to onStart.
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		String[] sas = (String[]) values;
		String action = sas[0];
		if(!TextUtils.isEmpty(action))
		{
			PResponse o = null;
			if(action.equals(updateAction))
			{
				String content = sas[1];
				try {
					o = parseResponse(content);
				} catch (JSONException e) {
					status = 1;
				}
				if(status == 3)
				{
					notifyResult(o);
				}else
				{
					notifyFailure();
				}
				
			}else if(action.equals(showLoadingAction))
			{
				if (callback != null)
				{
					callback.onRetry();
				}
			}else if(action.equals(closeLoadingAction))
			{
				if (callback != null)
				{
					callback.onCancel();
				}
			}
		
			super.onProgressUpdate(sas);
		}
		
	}

	@Override
	protected void onPostExecute(PResponse response) {
		// cacheFresh takes priority because onProgressUpdate may have changed status after the
		// worker set it to 5. Status 3 delivers response, 0 calls onError, and 1 and 4 call
		// onStart; -1 falls to default and reaches no callback.
		switch (cacheFresh ? 5 : status)
		{
		case 2:
			if (callback != null)
			{
				callback.onFinish();
			}
			break;
		case 0:
			if (callback != null)
			{
				callback.onError();
			}

			break;
		case 3:
			notifyResult(response);
			break;
		case 1:
			notifyFailure();
			break;
		case 4:
			notifyFailure();
			break;
		case 5://缓存没有过期
			System.out.println("缓存没有过期");
			break;
		default:
			break;
		}
		super.onPostExecute(response);
	}

}
