/*
 * Draws bitmaps and drawables into a rectangle on a Canvas using tile, stretch, fit-center or
 * center-crop placement. It also builds new bitmaps with rounded corners, scaled crops or
 * overlays, and loads image files downsampled and turned upright from their EXIF orientation. Most
 * drawing methods save the canvas, translate and scale it, draw at the origin and restore, so the
 * caller's canvas state is unchanged afterwards; tileBitmap also swaps the paint's shader and puts
 * it back. drawWithScaleType dispatches to the placement methods, and loadRotatedBitmap chains
 * readRotationDegree, decodeSampledBitmap and rotateBitmap. The Uri helpers turn a content or
 * document Uri into a file path through ContentResolver queries.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Placement modes accepted by drawWithScaleType; any other value makes it draw nothing for a
     * BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT_CENTER = 2;

    public static void tileBitmap(Canvas canvas, Bitmap bitmap, int l, int t,
                                  int r, int b, Paint paint) {
        // A bitmap wider or taller than the target cannot show even one whole tile, so it is
        // stretched to the rect instead.
        if (bitmap.getWidth() > r - l ||
                bitmap.getHeight() > b - t) {
            drawBitmapStretch(canvas, bitmap, l, t, r, b, paint);
        } else {
            Rect rect = new Rect(0, 0, r - l, b - t);

            BitmapShader bitmapShader = new BitmapShader(bitmap,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            // The paint belongs to the caller, so its shader is kept here and put back after
            // drawing. The shader works in canvas coordinates, so translating to (l, t) makes the
            // first tile start at the rect's top-left corner.
            Shader oldShader = paint.getShader();
            paint.setShader(bitmapShader);

            canvas.save();
            canvas.translate(l, t);
            // The rect runs from 0 to the target size in the translated coordinates, so it covers
            // exactly l..r by t..b.
            canvas.drawRect(rect, paint);
            paint.setShader(oldShader);
            canvas.restore();
        }
    }

    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int canvasWidth = r - l;
        int canvasHeight = b - t;
        canvas.save();

        // 如果bitmap尺寸小于等于Canvas尺寸，则居中显示
        if (bitmapWidth <= canvasWidth && bitmapHeight <= canvasHeight) {
            // Smaller bitmaps are never enlarged; the bitmap is drawn at its own size with the
            // spare space split evenly. For example, a 50x50 bitmap in a 200x100 rect at l=0, t=0
            // lands at (75, 25).
            int left = l + (canvasWidth - bitmapWidth) / 2;
            int top = t + (canvasHeight - bitmapHeight) / 2;
            canvas.translate(left, top);
        } else {
            // 计算缩放比例
            float scale;
            // Comparing cross products compares the aspect ratios without division: a relatively
            // wider rect means height limits the scale. For example, a 300x100 rect and a 200x200
            // bitmap give 60000 > 20000, so scale is 0.5, scaled width is 100, left is l + 100 and
            // top is t.
            if (canvasWidth * bitmapHeight > canvasHeight * bitmapWidth) { // 按照高度适配
                scale = (float) canvasHeight / bitmapHeight;
                int scaledWidth = (int) (bitmapWidth * scale);
                int left = l + (canvasWidth - scaledWidth) / 2;
                int top = t + (canvasHeight - (int) (bitmapHeight * scale)) / 2;
                canvas.translate(left, top);
                canvas.scale(scale, scale);
            } else { // 按照宽度适配
                // The rect is relatively taller or equal, so the width sets the scale and the
                // spare space is vertical.
                scale = (float) canvasWidth / bitmapWidth;
                int scaledHeight = (int) (bitmapHeight * scale);
                int left = l + (canvasWidth - (int) (bitmapWidth * scale)) / 2;
                int top = t + (canvasHeight - scaledHeight) / 2;
                canvas.translate(left, top);
                canvas.scale(scale, scale);
            }
        }
        // 绘制Bitmap
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Scales width and height by separate factors so the bitmap fills the rect exactly, changing
     * its aspect ratio when the two differ. For example, a 100x50 bitmap drawn into a 200x200 rect
     * is scaled by 2 horizontally and 4 vertically.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {
        float widthRatio = (float) (r - l) / bitmap.getWidth();
        float heightRatio = (float) (b - t) / bitmap.getHeight();
        canvas.save();
        canvas.translate(l, t);
        canvas.scale(widthRatio, heightRatio);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Sets the matrix to map a bitW x bitH image onto the rect: first the scale in bitmap space,
     * then the translation to (l, t). The 1.01 factor makes the mapped image 1% larger than the
     * rect; for example, rect width 200 and bitW 100 give a horizontal scale of 2.02, so the right
     * edge reaches l + 202.
     */
    public static void setScaleMatrix(Matrix matrix, int bitW, int bitH, int l, int t, int r, int b) {
        matrix.setTranslate(l, t);
        matrix.preScale((float) ((r - l) * 1.01 / bitW), (float) ((b - t) * 1.01 / bitH));
    }

    // BitmapDrawable按scaleType绘制，NinePatchDrawable直接按边界绘制
    public static void drawWithScaleType(Canvas canvas, Drawable drawable, int scaleType, int left, int top, int right, int bottom, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap mBitmap = ((BitmapDrawable) drawable).getBitmap();
            // A missing or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if (null == mBitmap || mBitmap.isRecycled()) {
                return;
            }
            switch (scaleType) {
                case MODE_FIT_CENTER:
                    drawBitmapFitCenter(canvas, mBitmap, left, top, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretch(canvas, mBitmap, left, top, right, bottom, paint);
                    break;
                case MODE_TILE:
                    tileBitmap(canvas, mBitmap, left, top, right, bottom, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch ignores scaleType and stretches through its patches to fill the bounds;
            // drawables of any other type draw nothing.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int canvasWidth = r - l;
        int canvasHeight = b - t;
        canvas.save();

        // Clip the canvas to the target rect
        canvas.clipRect(l, t, r, b);

        float scale;
        int left, top;
        // This is the opposite test to drawBitmapFitCenter, so the larger of the two scales is
        // chosen and the bitmap covers the whole rect, enlarging small bitmaps too. For example, a
        // 100x100 rect and a 200x100 bitmap give 10000 < 20000, so scale is 1, scaled width is 200
        // and left is l - 50; the 50 px on each side fall outside the clip.
        if (canvasWidth * bitmapHeight < canvasHeight * bitmapWidth) {
            // Fit canvas height, crop width
            scale = (float) canvasHeight / bitmapHeight;
            int scaledWidth = (int) (bitmapWidth * scale);
            left = l + (canvasWidth - scaledWidth) / 2;
            top = t + (canvasHeight - (int) (bitmapHeight * scale)) / 2;
        } else {
            // Fit canvas width, crop height
            scale = (float) canvasWidth / bitmapWidth;
            left = l + (canvasWidth - (int) (bitmapWidth * scale)) / 2;
            top = t + (canvasHeight - (int) (bitmapHeight * scale)) / 2;
        }

        // Apply the scaling and translation to center the image
        canvas.translate(left, top);
        canvas.scale(scale, scale);

        // Draw the bitmap
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Restore the original canvas state
        canvas.restore();
    }


    public static Drawable overlayDrawable(Context context, Drawable background, Drawable overlay) {
        int height1 = background.getIntrinsicHeight();
        int width1 = background.getIntrinsicWidth();
        // The output takes the background's intrinsic size, and createBitmap throws for a width or
        // height of zero or less, so the background must report a positive intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int height2 = overlay.getIntrinsicHeight();
        int width2 = overlay.getIntrinsicWidth();


        background.setBounds(0, 0, width1, height1);
        background.draw(canvas);

        //在右上角叠加overlay
        canvas.save();
        // Puts the overlay's top-right corner 5 dp in from the output's top and right edges; an
        // overlay wider than the remaining width is cut off on the left by the bitmap edge.
        canvas.translate(width1 - width2 - DisplayUtils.dpToPxRounded(5.0F), DisplayUtils.dpToPxRounded(5.0F));
        overlay.setBounds(0, 0, width2, height2);
        overlay.draw(canvas);

        //恢复canvas的位置
        canvas.restore();

        BitmapDrawable dr = new BitmapDrawable(bitmap);
        dr.setTargetDensity(context.getResources().getDisplayMetrics());
        return dr;
    }

    /**
     * Works like overlayDrawable, except the overlay is drawn at its intrinsic size in the
     * top-left corner with no inset, and anything beyond the background's size is cut off.
     */
    public static Drawable combineDrawables(Context context, Drawable background, Drawable overlay) {
        int height1 = background.getIntrinsicHeight();
        int width1 = background.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int height2 = overlay.getIntrinsicHeight();
        int width2 = overlay.getIntrinsicWidth();


        background.setBounds(0, 0, width1, height1);
        background.draw(canvas);

        overlay.setBounds(0, 0, width2, height2);
        overlay.draw(canvas);

        BitmapDrawable dr = new BitmapDrawable(bitmap);
        dr.setTargetDensity(context.getResources().getDisplayMetrics());
        return dr;
    }


    /**
     * Returns a new ARGB bitmap of the same size whose corners are rounded with ratio as the
     * radius in pixels on both axes. A null input returns null, and the source bitmap is not drawn
     * into.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = ratio;

        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas, so pixels outside the rounded rect stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the bitmap's pixels only where the rounded rect was painted, so the grey
        // color serves only as an opaque mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    /**
     * Produces a targetWidth x targetHeight bitmap: it picks a centered source region with the
     * target's aspect ratio, scales it into the whole output and masks it with rounded corners of
     * radius ratio.
     */
    public static Bitmap cropToRoundedCorners(Bitmap bitmap, float ratio, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return bitmap;
        }

        int outWidth = bitmap.getWidth();
        int outHeight = bitmap.getHeight();
        Rect src = new Rect(0, 0, outWidth, outHeight);
        if (outWidth != targetWidth || outHeight != targetHeight) {
            float ratioW = targetHeight / (float) outHeight;
            float ratioH = targetWidth / (float) outWidth;
            // ratio1 starts as targetHeight/outHeight and switches to targetWidth/outWidth when
            // the first leaves the width short, so it is the scale that covers the target in both
            // directions.
            float ratio1 = ratioW;
            if (outWidth * ratio1 < targetWidth) {
                ratio1 = ratioH;
            }

            // 缩放后超出目标尺寸时居中裁剪
            if (outWidth * ratio1 - targetWidth > 0 || outHeight * ratio1 - targetHeight > 0) {
                int startX = 0;
                int startY = 0;
                // deltaX and deltaY are the source pixels that would spill past the target after
                // scaling, and half of each is trimmed from each side. For example, a 200x100
                // source with a 100x100 target gives ratio1 1, deltaX 100 and deltaY 0, so src
                // becomes (50, 0, 150, 100), the centered square.
                float deltaX = outWidth - targetWidth / ratio1;
                if (deltaX > 0) {
                    startX = (int) deltaX / 2;
                }

                float deltaY = outHeight - targetHeight / ratio1;

                if (deltaY > 0) {
                    startY = (int) deltaY / 2;
                }
                src.set(startX, startY, outWidth - startX, outHeight - startY);
            }
        }

        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = ratio;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The chosen source region is scaled into the full output rect, and SRC_IN limits it to
        // the rounded mask drawn above.
        canvas.drawBitmap(bitmap, src, rect, paint);

        return output;
    }


    /**
     * 增加缩放和裁剪，以适应指定大小宽高显示
     * 等比缩放后，超出指定vw或者vh的部分居中裁剪
     */
    public static Bitmap scaleAndCrop(Bitmap bitmap, int vw, int vh) {
        if (bitmap == null) {
            return bitmap;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // An exact size match returns the same instance; every other path returns a newly created
        // bitmap.
        if (bw == vw && bh == vh) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float ratioW = vh / (float) bh;
        float ratioH = vw / (float) bw;
        float ratio = ratioW;
        // Same covering choice as in cropToRoundedCorners: the height ratio unless it leaves the
        // width short, then the width ratio.
        if (bw * ratioW < vw) {
            ratio = ratioH;
        }
        matrix.postScale(ratio, ratio);

        float deltaW = bw * ratio - vw;
        float deltaH = bh * ratio - vh;
        // With the covering scale neither delta is negative, so this path is taken when the scaled
        // size already matches the target and nothing needs trimming.
        if (!(deltaW > 0) && !(deltaH > 0)) {
            return Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
        }

        Bitmap bitmapScale = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
        int startX = 0;
        int startY = 0;
        // Trims half of each overshoot from the start side. For example, 400x200 into 100x100
        // gives ratio 0.5, a 200x100 scaled bitmap, deltaW 100 and startX 50, so the crop is (50,
        // 0, 100, 100).
        if (deltaW > 0) {
            startX = (int) deltaW / 2;
        }
        if (deltaH > 0) {
            startY = (int) deltaH / 2;
        }
        return Bitmap.createBitmap(bitmapScale, startX, startY, vw, vh);
    }

    /**
     * 根据宽高值转换为缩小的bitmap
     */
    public static Bitmap decodeSampledBitmap(String filePath, int w, int h) {
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            BitmapFactory.Options op = new BitmapFactory.Options();
            // The first pass reads only the header into outWidth/outHeight and decodes no pixels;
            // the file is opened a second time because the first stream has been read.
            op.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, op);
            }
            //缩放比,表示缩小
            int inSampleSize = 1;
            // Doubles the sample size while halving again would still stay at or above both w and
            // h. For example, a 4000x3000 image with w = h = 1000 stops at 2, because 3000/2/2 =
            // 750 < 1000, and decodes at about 2000x1500.
            while (op.outWidth / inSampleSize / 2 >= w && op.outHeight / inSampleSize / 2 >= h) {
                inSampleSize *= 2;
            }
            // Fresh options clear inJustDecodeBounds, so this pass decodes real pixels.
            op = new BitmapFactory.Options();
            op.inSampleSize = inSampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, op);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 加载图像，图像旋转到正确的角度
     */
    public static Bitmap loadRotatedBitmap(String filePath, int reqWidth,
                                           int reqHeight) {
        Bitmap bitmap = null;
        try {
            // The EXIF angle is read from the file before decoding, because the decoded Bitmap
            // carries no orientation.
            int degree = readRotationDegree(filePath);
            bitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
            if (degree == 0) {
                return bitmap;
            } else {
                // Any exception, including the one from rotating a null bitmap after a failed
                // decode, makes the method return null.
                return rotateBitmap(degree, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取图片的旋转的角度
     */
    public static int readRotationDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation values map to an angle; normal, missing and mirrored
            // orientations give 0, as does an IOException.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the resulting degree at error level on every call, under a decoded tag.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        return degree;
    }

    /**
     * bitmap旋转
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees width and height swap; createBitmap sizes the output to the
        // rotated bounds, with filtering on.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap mRotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return mRotateBitmap;
    }

    /**
     * Returns the string in a decoded column of the first row, or null when the cursor is null or
     * empty. getColumnIndexOrThrow throws IllegalArgumentException if the column is absent, and
     * the finally block still closes the cursor.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                filePath = cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return filePath;
    }

    /**
     * 根据不同系统版本获取文件真实路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        // From API 19 on, all the work goes to getPathForDocumentUri; below that, the path is read
        // from the first row of a direct query on the Uri.
        final boolean useKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (useKitKat) {
            filePath = getPathForDocumentUri(context, uri);
        } else {
            if (uri != null) {
                String uriString = uri.toString();
                // Below API 19, a Uri whose text after its first ten characters starts with a
                // decoded prefix returns null without any query.
                if (uriString.substring(10, uriString.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }
            String[] proj = {};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                filePath = cursor.getString(column_index);
                cursor.close();
            }
        }
        return filePath;
    }

    public static String getPathForDocumentUri(final Context context, final Uri uri) {
        final boolean useKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (useKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // For document Uris the authority decides the branch: external storage, downloads or
            // media.
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; the first part is the type and
                // the second is used as a relative path or a row id.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Only the one matching type resolves, to a path under the external storage
                // directory; other types fall through to return null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment
                            .getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The numeric id is appended to a decoded base Uri. A non-numeric id makes
                    // Long.valueOf throw, which is caught so the method falls through to null.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // a document id that is not a number has no row to look up
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the images, video or audio collection on external storage.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The second part of the document id is the one selection argument bound into the
                // decoded selection.
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});

                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For a non-document Uri with the first matching scheme, one authority yields the last
            // path segment directly and any other is queried; the second matching scheme returns
            // the Uri's path as is.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Anything not matched above gives null.
        return null;
    }


    /**
     * Each of these four predicates compares the Uri's authority with its own decoded constant;
     * equals on a null authority is false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
}
