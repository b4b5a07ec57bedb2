/*
 * Abstract base for canvas views that a caller drives through update, draw, onTouch and stop. It
 * also holds download helpers. downloadBytes does a blocking HTTP GET into a byte array and
 * returns null on failure. downloadToFile runs an ImageSaveTask on a new thread, which calls
 * downloadBytes and stores the bytes as a file.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseCanvasView
{
	/**
	 * 启动线程 使用线程下载 文件
	 * 
	 * @param url
	 * @param fileName
	 */
	public final void downloadToFile(String url, String fileName)
	{
		// The task gets this view, the file name and the URL; the new thread returns at once, so
		// the caller never learns whether the save worked.
		Runnable runnable = new ImageSaveTask(this, fileName, url);
		new Thread(runnable).start();
	}

	public abstract void update();

	public abstract void draw(Canvas paramCanvas);

	public abstract void onTouch(MotionEvent event);

	public abstract void stop();

	public static byte[] downloadBytes(String urlstr)
	{
		HttpURLConnection hurlconn = null;
		InputStream inputStream = null;
		byte[] data = null;
		try
		{
			URL url = new URL(urlstr);
			hurlconn = (HttpURLConnection) url.openConnection();
			hurlconn.setRequestMethod("GET");
			// Connecting may take up to 30 seconds, but each read gives up after 5 seconds of
			// silence.
			hurlconn.setConnectTimeout(30 * 1000);
			hurlconn.setReadTimeout(5 * 1000);
			inputStream = hurlconn.getInputStream();
			data = readStream(inputStream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Any I/O failure, whether bad URL, timeout or error status, becomes a null result
			// rather than an exception.
			data = null;
		}
		finally
		{
			// Runs on success and on failure, so the stream and the connection are released either
			// way.
			IoUtils.closeQuietly(inputStream);
			if (hurlconn != null)
			{
				hurlconn.disconnect();
			}
		}
		return data;

	}

	private static byte[] readStream(InputStream inputStream) throws IOException
	{
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = -1;
		// Copies in chunks of up to 1024 bytes until end of stream; a 2500-byte body takes three
		// reads of 1024, 1024 and 452.
		while ((len = inputStream.read(buffer)) != -1)
		{
			bos.write(buffer, 0, len);
		}
		bos.close();
		return bos.toByteArray();
	}
}
