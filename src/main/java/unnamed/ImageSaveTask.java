/*
 * Runnable started by BaseCanvasView.downloadToFile on its own thread. It fetches a URL's bytes
 * and writes them to an app-private file named fileName.
 */
package unnamed;

import android.content.Context;

import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储网络图片 下载成功 则存储为指定 文件名的本地文件
 * 
 */
final class ImageSaveTask implements Runnable
{
	/** 固定名称 */
	final String fileName;

	/** 网络图片的 Url */
	final String url;

	/** 外部类*/
	final BaseCanvasView cb;

	/**
	 * 内部类构造函数
	 * 
	 * @param caller
	 * @param fileName
	 * @param url
	 */
	ImageSaveTask(BaseCanvasView caller, String fileName, String url)
	{
		cb = caller;
		this.fileName = fileName;
		this.url = url;
	}

	@Override
	public final void run()
	{
		FileOutputStream outputStream = null;
		// 使用 应用 上下文
		Context context = GlobalApp.getAppContext();
		try
		{
			byte[] data = BaseCanvasView.downloadBytes(url);
			// A failed or empty download is turned into an exception, so no file is opened and an
			// existing file with that name stays as it was.
			if (data == null || data.length == 0)
			{
				throw new IOException("No data downloaded from " + url);
			}
			// MODE_PRIVATE replaces any existing file of that name rather than appending to it.
			outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			outputStream.write(data);
			outputStream.flush();
			outputStream.close();
		}
		catch (Exception e)
		{
			// Failures are only logged, so the thread ends quietly and the caller is not told.
			e.printStackTrace();
		}
		finally
		{
			IoUtils.closeQuietly(outputStream);
		}
	}
}
