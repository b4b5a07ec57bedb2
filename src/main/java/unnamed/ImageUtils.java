/*
 * Picks, captures, decodes, orients and saves photos. pickImage and capturePhoto start system
 * activities with the FLAG_FROM_GALLERY and FLAG_FROM_CAMERA request codes. showImage first
 * decodes a downsampled bitmap from a content or file URI. It then scales and rotates the bitmap
 * by its EXIF orientation, saves it as the only file in a temp folder on external storage, and
 * shows it in an ImageView. Files are written only while external storage is mounted; otherwise a
 * toast appears and null is returned.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图像处理帮助类
 */
public final class ImageUtils {

	/** 从图库选择 */
	public static final int FLAG_FROM_GALLERY = 100;

	/** 从相机拍照 */
	public static final int FLAG_FROM_CAMERA = 101;

	/** 屏幕高度 */
	public static int screenHeight = GlobalApp.getGlobalApp().workSpaceHeight;

	/**
	 * 启动图片选择界面
	 * 
	 * @param activity
	 */
	public static void pickImage(Activity activity) {
		if (activity != null) {
			Intent request = new Intent();
			request.setAction(Intent.ACTION_GET_CONTENT);
			request.setType("image/*");
			request.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			// launch gallery picker
			activity.startActivityForResult(request, FLAG_FROM_GALLERY);
		}
	}

	/**
	 * 启动拍照界面
	 * 
	 * @param activity
	 * @param file
	 *            拍照输出文件
	 */
	public static void capturePhoto(Activity activity, File file) {
		if (activity != null) {
			try {
				// capture picture
				Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera app writes the photo to the given file.
				capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				// start camera activity
				activity.startActivityForResult(capture, FLAG_FROM_CAMERA);
			} catch (Exception ex) {
				// If building or starting the intent fails, the error is only logged and no
				// activity is started.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 取程序保存文件的目录
	 * 
	 * @return
	 */
	public static String getStorageRoot() {
		// Always ends with a slash, so callers append relative folders such as
		// "ShaiYou/TempPhotos/" directly.
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}

	/**
	 * 检验sd卡是否存在
	 * 
	 * @return
	 */
	public static boolean checkSdCard() {
		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!exist) {
			// The toast is a side effect, so every caller that checks storage also tells the user
			// when it is missing.
			Toast.makeText(GlobalApp.getAppContext(), "存储卡不存在", Toast.LENGTH_SHORT).show();
		}
		return exist;
	}

	/**
	 * 把bitmap保存成图片文件
	 * 
	 * @param bm
	 *            位图
	 * @param filePath
	 *            文件路径
	 * @param fileName
	 *            文件名称
	 * @throws IOException
	 */
	public static File saveBitmap(Bitmap bm, String filePath, String fileName) throws IOException {
		File dir;
		if (!checkSdCard()) {
			return null;
		} else {
			// Empties filePath first, so every earlier file in that folder is deleted, not only
			// one with this name.
			prepareDirectory(filePath);
			dir = new File(filePath, fileName);
			if (!dir.exists()) {
				dir.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(dir);
			try {
				// JPEG at quality 80 whatever the file name's extension.
				bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.flush();
			} finally {
				out.close();
			}
		}
		// Null only when storage is not mounted; write failures propagate as IOException.
		return dir;
	}

	/**
	 * 取保存临时拍照文件
	 * 
	 * @param fileName
	 *            文件名称
	 * @return
	 */
	public static File getTempPhotoFile(String fileName) {
		File dir;
		if (!checkSdCard()) {
			return null;
		} else {
			// Clears the temp folder, so a photo saved there earlier, such as showImage's
			// tempphoto, is removed.
			prepareDirectory(getStorageRoot() + "ShaiYou/TempPhotos/");
			dir = new File(getStorageRoot() + "ShaiYou/TempPhotos/", fileName);
			if (!dir.exists()) {
				try {
					// A creation failure is only logged, and the File is still returned.
					dir.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dir;
	}

	/**
	 * 检查文件夹是否存在，存在则清空其中的文件，不存在则创建。
	 * 
	 * @param path
	 *            文件夹路径
	 */
	private static void prepareDirectory(String path) {
		File dir = new File(path);
		// Only direct children are deleted; File.delete fails on non-empty subfolders, which stay.
		if (dir.exists()) {
			File[] files;
			files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
		} else {
			dir.mkdirs();
		}
	}

	/**
	 * 把uri转化成压缩位图
	 * 
	 * @param cr
	 * @param uri
	 * @return
	 * @throws FileNotFoundException
	 */
	private static Bitmap decodeBitmapFromUri(ContentResolver cr, Uri uri) throws FileNotFoundException {
		Bitmap thumb = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions and decodes no pixels.
			options.inJustDecodeBounds = true;
			thumb = openAndDecode(cr, uri, options);
			int width = options.outWidth;
			int heigth = options.outHeight;
			// Images under 180 px on either side get a toast and a null result.
			if (width >= 180 && heigth >= 180) {
				if (!(width <= 480 && heigth <= 600)) {
					// Example on a tall screen: for 1920x2560, 1920/480 gives 4 and 2560/4 = 640
					// is within 700, so 4 is kept and the decode is about 480x640.
					options.inSampleSize = (int) (options.outWidth / 480f);
					// A screen taller than 480 px allows 700 px of decoded height, otherwise 640.
					int heightMax = (ImageUtils.screenHeight > 480) ? 700 : 640;
					// A width under 480, e.g. 400x800, gives 0 here, which becomes 1, so the image
					// decodes at full size.
					if (options.inSampleSize <= 0) {
						options.inSampleSize = 1;
					} else {
						if (options.outHeight / options.inSampleSize > heightMax) {
							options.inSampleSize = options.outHeight / heightMax;
						}
					}
				} else {
					options.inSampleSize = 1;
				}
				options.inJustDecodeBounds = false;
				// The second pass opens the URI again because the first pass used up its stream.
				thumb = openAndDecode(cr, uri, options);
			} else {
				if (thumb != null) {
					thumb.recycle();
				}
				thumb = null;
				Toast.makeText(GlobalApp.getAppContext(), "无效图片", Toast.LENGTH_SHORT).show();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return thumb;
	}

	private static Bitmap openAndDecode(ContentResolver cr, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
		InputStream in = cr.openInputStream(uri);
		// A null stream from the resolver gives a null bitmap; the stream is closed whether or not
		// decoding succeeds.
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

	/**
	 * 清空文件夹
	 * 
	 * @param path
	 */
	public static void clearDirectory(String path) {
		// Unlike prepareDirectory, a missing folder is not created; a null or empty path does
		// nothing.
		if (!TextUtils.isEmpty(path)) {
			File dir = new File(path);
			if (dir.exists()) {
				File[] files = dir.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * 显示压缩的图片到ImageView
	 * 
	 * @param aty
	 *            当前窗口
	 * @param uri
	 *            图片的uri 可以为空
	 * @param photo
	 *            当前显示imgage控件
	 */
	public static void showImage(Activity aty, Uri uri, ImageView photo) {
		Bitmap bitmap = null;
		ContentResolver cr = aty.getContentResolver();
		try {
			// A null uri leaves bitmap null, so the ImageView is cleared below.
			if (uri != null && cr != null) {
				bitmap = decodeBitmapFromUri(cr, uri);
			}
			if (bitmap != null) {
				String path = null;
				if (uri == null) {
					path = null;
				} else {
					// ExifInterface is given a file path, so a content URI is resolved through the
					// media DATA column, using the first row.
					if (uri.toString().startsWith("content://")) {
						// 媒体文件
						Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
						if (cursor != null) {
							try {
								int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
								if (column_index >= 0 && cursor.moveToFirst()) {
									path = cursor.getString(column_index);
								}
							} finally {
								cursor.close();
							}
						}
					} else {
						// A file uri: its absolute path (splitting "file:///x" at "///" lost the leading "/").
						path = uri.getPath();
					}
				}
				if (path == null) {
					// Without a file path the orientation cannot be read, so the view is cleared.
					bitmap = null;
				} else {
					ExifInterface exif = new ExifInterface(path);
					int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					System.out.println(width + "======" + height + "//ori\\" + ori);
					// The default scale maps the width to 480 px with the same factor for height:
					// 960x1280 scales by 0.5 to 480x640.
					float dex = 480f / width;
					float dey = dex;
					float rotation = 0.0f;
					switch (ori) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						// For 90 and 270 degrees both axes get fixed targets before turning:
						// 1280x960 becomes 700x460, then 460x700 after rotation.
						dex = 700f / width;
						dey = 460f / height;
						rotation = 90.0f;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						dex = 460f / width;
						dey = 700f / height;
						rotation = 180.0f;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						dex = 700f / width;
						dey = 460f / height;
						rotation = 270.0f;
						break;
					}
					Matrix matrix = new Matrix();
					matrix.setScale(dex, dey);// 高宽不等比放大时也正确显示哦^_^
					// The rotation is applied after the scale, so the target sizes above refer to
					// the unrotated axes.
					matrix.postRotate(rotation);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					// Saved as the only file in TempPhotos; if storage is missing nothing is
					// saved, but the bitmap is still shown.
					saveBitmap(bitmap, getStorageRoot() + "ShaiYou/TempPhotos/", "tempphoto");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException from reading EXIF or from saving clears the bitmap, so the view shows
			// nothing.
			bitmap = null;
		}
		if (photo != null) {
			photo.setImageBitmap(bitmap);
		}
	}

	/**
	 * 从字节流压缩bitmap
	 * 
	 * @param data
	 * @return
	 */
	public static Bitmap decodeBitmapFromBytes(byte[] data) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Same two-pass sampling as decodeBitmapFromUri, but from bytes, so nothing is
			// reopened, and a too-small image returns null without a toast.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int width = options.outWidth;
			int heigth = options.outHeight;
			System.out.println("width=" + width + "height=" + heigth);
			if (width >= 180 && heigth >= 180) {
				if (!(width <= 480 && heigth <= 600)) {
					options.inSampleSize = (int) (options.outWidth / 480f);
					int heightMax = (ImageUtils.screenHeight > 480) ? 700 : 640;
					if (options.inSampleSize <= 0) {
						options.inSampleSize = 1;
					} else {
						if (options.outHeight / options.inSampleSize > heightMax) {
							options.inSampleSize = options.outHeight / heightMax;
						}
					}
				} else {
					options.inSampleSize = 1;
				}
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} else {
				if (bitmap != null) {
					bitmap.recycle();
				}
				bitmap = null;

			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
