/*
 * Shrinks an image file in place: it reads only the bounds, picks a power-of-two sample size,
 * decodes the reduced bitmap and rewrites the same path as PNG when the source MIME type mentions
 * png, otherwise as JPEG, both at quality 75. Off Wi-Fi, compress uses compressFile with a 1024
 * limit; on Wi-Fi it samples against 3200 and then scales down to at most 1600. decodeSampled
 * retries with a larger sample size after running out of memory. File and IO errors are printed
 * and turn into a false result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.torvatro.sns.dicegame.entity.GlobalApp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {

    // 将图片缩小到1024以内后写回原文件
    private static void compressFile(String filePath) throws IOException {
        final Bitmap decodeSampled;

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            // A missing path or a non-image file is rejected before anything is opened; both reach
            // compress as IOExceptions.
            if (!DeviceInfo.fileExists(filePath)) {
                throw new FileNotFoundException((filePath == null) ? "null" : filePath);
            }
            if (!DeviceInfo.isImageFile(filePath))
                throw new IOException("");
            in = new FileInputStream(filePath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth, outHeight and outMimeType are filled; no
            // pixels are allocated.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, opts);
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            int div = 0;
            // Finds the smallest shift that brings both sides to 1024 or less. Example: 4000x3000
            // needs div 2 (1000x750), so inSampleSize becomes 4.
            while ((opts.outWidth >> (div) > 1024) || (opts.outHeight >> (div) > 1024)) {
                div++;
            }

            opts.inSampleSize = (int) Math.pow(2.0d, div);
            opts.inJustDecodeBounds = false;
            decodeSampled = decodeSampled(filePath, opts);
            if (decodeSampled == null)
                throw new IOException("Bitmap decode error!");
            DeviceInfo.removeOldCache(filePath);
            DeviceInfo.removeTempFile(filePath);
            out = new FileOutputStream(filePath);
            // The format follows the MIME type read with the bounds, so PNG sources stay PNG;
            // everything else, including an unknown type, becomes JPEG.
            if (opts.outMimeType != null && opts.outMimeType.contains("png")) {
                decodeSampled.compress(Bitmap.CompressFormat.PNG, 75, out);
            } else {
                decodeSampled.compress(Bitmap.CompressFormat.JPEG, 75, out);
            }
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            decodeSampled.recycle();
        } catch (Throwable th) {
            throw th;
        }
    }

    public static boolean compress(String filePath) {
        boolean compress = false;
        try {
            // Off Wi-Fi the smaller 1024 target is used; on Wi-Fi the image is kept larger.
            if (!DeviceInfo.isWifi(GlobalApp.getAppContext())) {
                compressFile(filePath);
                compress = true;
            } else {
                if (!DeviceInfo.fileExists(filePath)) {
                    throw new FileNotFoundException((filePath == null) ? "null" : filePath);
                }
                if (!DeviceInfo.isImageFile(filePath))
                    throw new IOException("");
                FileInputStream in = new FileInputStream(filePath);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, opts);
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int div = 0;
                // Same halving search, but against 3200; e.g. 4000x3000 gives div 1 and a
                // 2000x1500 decode.
                while ((opts.outWidth >> (div) > 3200) || (opts.outHeight >> (div) > 3200)) {
                    div++;
                }

                opts.inSampleSize = (int) Math.pow(2.0d, div);
                opts.inJustDecodeBounds = false;
                Bitmap bm = decodeSampled(filePath, opts);
                if (bm == null)
                    throw new IOException("Bitmap decode error!");
                DeviceInfo.removeOldCache(filePath);
                DeviceInfo.removeTempFile(filePath);
                int maxSize = (bm.getWidth() > bm.getHeight()) ? bm.getWidth() : bm.getHeight();
                // Scales so the longer side becomes 1600: for a 2000x1500 decode the factor is
                // 0.8, giving 1600x1200. A factor of 1 or more leaves the bitmap as decoded.
                float scaleFactor = 1600.0f / maxSize;

                if (scaleFactor < 1.0f) {
                    Bitmap b = null;
                    // 内存不足时逐步缩小目标尺寸重试
                    while (true) {
                        try {
                            if (b == null) {
                                b = Bitmap.createBitmap((int) (bm.getWidth() * scaleFactor), (int) (bm.getHeight() * scaleFactor), Bitmap.Config.ARGB_8888);
                                break;
                            }
                        } catch (OutOfMemoryError e) {
                        }
                        System.gc();
                        // Each failed allocation shrinks the factor by 20%, e.g. 0.8 then 0.64;
                        // the final factor also drives the drawing matrix, so the image fills the
                        // new bitmap.
                        scaleFactor = (float) (scaleFactor * 0.8);
                    }

                    if (b == null) {
                        bm.recycle();
                    }
                    // Drawing through a scale matrix onto the smaller ARGB_8888 bitmap produces
                    // the resized image; the decoded original is then recycled and replaced.
                    Canvas cas = new Canvas(b);
                    Matrix mat = new Matrix();
                    mat.setScale(scaleFactor, scaleFactor);
                    cas.drawBitmap(bm, mat, new Paint());
                    bm.recycle();
                    bm = b;
                }

                FileOutputStream out = new FileOutputStream(filePath);
                if (opts.outMimeType != null && opts.outMimeType.contains("png")) {
                    bm.compress(Bitmap.CompressFormat.PNG, 75, out);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 75, out);
                }
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bm.recycle();
                compress = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compress;
    }

    /**
     * Opens the file afresh for each attempt, since a decode consumes its stream.
     */
    private static Bitmap decodeSampled(String filePath, BitmapFactory.Options options) {
        BitmapFactory.Options opts = options;
        if (opts == null) {
            opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
        }

        FileInputStream in = null;
        Bitmap result = null;
        // 内存不足时加大采样率，最多重试5次
        for (int i = 0; i < 5; i++) {
            try {
                in = new FileInputStream(filePath);
                result = BitmapFactory.decodeStream(in, null, options);
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // A decode that returns without error ends the loop, even when the result is null.
                return result;
            } catch (FileNotFoundException e) {
                // A missing file returns null at once instead of retrying.
                return result;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                // If every attempt runs out of memory, result was never assigned and null is
                // returned.
                opts.inSampleSize *= 2;
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }
}
