/*
 * Static helpers that draw bitmaps and drawables onto a Canvas inside a left/top/right/bottom box,
 * build new bitmaps by compositing, rounding corners, cropping, scaling and rotating, decode image
 * files at a reduced size, and map content, document and file URIs to path strings. The drawing
 * helpers save the canvas, translate and scale it, draw, and then restore it, so the caller's
 * canvas transform and clip come back unchanged; drawWithMode picks among the tile, center and
 * stretch helpers. decodeWithRotation chains getExifRotation, decodeSampled and rotateBitmap,
 * while getFilePath hands off to resolveUriPath, which tests the URI with the four authority
 * checks and reads values through queryDataColumn. Every method records its start time and prints
 * the elapsed milliseconds only when they exceed a fixed threshold; apart from constants, no state
 * is shared between calls.
 */
package unnamed;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Bitmap related utility functions.
 */
public class BitmapUtils {
	/**
	 * Mode how this image is drawn.
	 */
	public static final int MODE_TILE = 0;
	/**
	 * The three mode values are compared only by drawWithMode; any other value draws nothing for a
	 * bitmap drawable.
	 */
	public static final int MODE_CENTER = 1;
	public static final int MODE_STRETCH = 2;

	/**
	 * Tag for the log messages written by scaleToSize.
	 */
	private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
			new byte[]{});

	/** Draw tiled version of bitmap; stretches it if it is larger than the bounds. */
	public static void drawTiled(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		// Start time for the elapsed-time check at the end of the method; every method in the
		// class repeats this pattern.
		long start = System.currentTimeMillis();

		int bitmapWidth = bitmap.getWidth();
		int boundsWidth = right - left;
		// A bitmap wider or taller than the box is stretched rather than tiled, so that one tile
		// never runs past the bounds; for example, a 300-wide bitmap in a 200-wide box is squeezed
		// to 200.
		if (bitmapWidth > boundsWidth) {
			drawStretched(canvas, bitmap, left, top, right, bottom, paint);
		} else {
			int bitmapHeight = bitmap.getHeight();
			int boundsHeight = bottom - top;

			if (bitmapHeight > boundsHeight) {
				drawStretched(canvas, bitmap, left, top, right, bottom, paint);
			} else {
				// The rectangle starts at 0,0 because the canvas is translated by left/top below,
				// so the repeating shader lines its first tile up with the box's top-left corner.
				Rect bounds = new Rect(0, 0, boundsWidth, boundsHeight);

				Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
						Shader.TileMode.REPEAT);
				// The caller's shader is kept and put back after drawing, so the shared Paint
				// leaves this method as it came in.
				Shader old_shader = paint.getShader();
				paint.setShader(shader);

				canvas.save();
				canvas.translate(left, top);

				canvas.drawRect(bounds, paint);
				paint.setShader(old_shader);
				canvas.restore();
			}
		}

		long cost = System.currentTimeMillis() - start;
		// The elapsed time is printed only when it exceeds this fixed threshold; the same check
		// ends every method below.
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/** Draw bitmap centered; scales it down to fit if it is larger than the bounds. */
	public static void drawCentered(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		int boundsWidth = right - left;
		int boundsHeight = bottom - top;

		canvas.save();

		// A bitmap is scaled down only when it is larger than the box in either dimension; smaller
		// bitmaps are drawn at their natural size and centred.
		if (bitmapWidth > boundsWidth || bitmapHeight > boundsHeight) {
			// This compares aspect ratios by cross-multiplying instead of dividing. When the box
			// is relatively wider than the bitmap, height is the limiting side: a 400x200 box with
			// a 300x300 bitmap gives 120000 > 60000, scale 200/300 ≈ 0.667, clipped width 200, so
			// the bitmap is drawn at left+100, top+0.
			if (boundsWidth * bitmapHeight > boundsHeight * bitmapWidth) {
				float scaleFactor = boundsHeight / (float) bitmapHeight;
				int clippedWidth = (int) (scaleFactor * bitmapWidth);

				canvas.translate(left + (boundsWidth - clippedWidth) / 2, top
						+ (boundsHeight - (int) (scaleFactor * bitmapHeight)) / 2);
				canvas.scale(scaleFactor, scaleFactor);
			} else {
				// Otherwise width is the limiting side: the bitmap fills the box width and is
				// centred vertically.
				float scaleFactor = boundsWidth / (float) bitmapWidth;
				int clippedHeight = (int) (scaleFactor * bitmapHeight);

				canvas.translate(left + (boundsWidth - (int) (scaleFactor * bitmapWidth)) / 2,
						top + (boundsHeight - clippedHeight) / 2);
				canvas.scale(scaleFactor, scaleFactor);
			}

			canvas.drawBitmap(bitmap, 0, 0, paint);
		} else {
			// Integer halving rounds odd differences toward zero, so the offset can be half a
			// pixel off centre.
			canvas.translate(left + (boundsWidth - bitmapWidth) / 2, top
					+ (boundsHeight - bitmapHeight) / 2);
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}

		canvas.restore();

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/** Draw stretched-to-bounds version of given bitmap. */
	public static void drawStretched(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		float boundsWidth = right - left;
		float bitmapWidth = bitmap.getWidth();
		float boundsHeight = bottom - top;
		float bitmapHeight = bitmap.getHeight();
		// X and Y are scaled independently, so the aspect ratio is not kept: a 100x50 bitmap in a
		// 200x200 box gets scales 2 and 4.
		float scaleX = boundsWidth / bitmapWidth;
		float scaleY = boundsHeight / bitmapHeight;

		canvas.save();
		canvas.translate(left, top);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/** Maps a width x height area onto the given bounds, slightly enlarged. */
	public static void setFitMatrix(Matrix matrix, int width, int height,
			int left, int top, int right, int bottom) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		// setTranslate followed by preScale applies the scale first, so a point (x, y) maps to
		// (left + x*sx, top + y*sy).
		matrix.setTranslate(left, top);
		// The 1.01 factor enlarges the area by one percent: a width of 100 into a 200-wide box
		// gives scale 2.02, so the area reaches 202 pixels and passes the right edge by 2.
		matrix.preScale((float) ((right - left) * 1.01 / width),
				(float) ((bottom - top) * 1.01 / height));

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/** Draws drawable (bitmap or ninepatch) to given bounds. */
	public static void drawWithMode(Canvas canvas, Drawable drawable, int mode,
			int left, int top, int right, int bottom, Paint paint) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		// Only BitmapDrawable and NinePatchDrawable are handled; a drawable of any other type
		// draws nothing.
		if (drawable instanceof BitmapDrawable) {
			Bitmap wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
			// A missing or recycled bitmap is skipped, because drawing a recycled bitmap throws.
			if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
				if (mode == MODE_TILE) {
					drawTiled(canvas, wallpaperBitmap, left, top, right,
							bottom, paint);
				} else if (mode == MODE_CENTER) {
					drawCentered(canvas, wallpaperBitmap, left, top, right,
							bottom, paint);
				} else if (mode == MODE_STRETCH) {
					drawStretched(canvas, wallpaperBitmap, left, top, right,
							bottom, paint);
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			// A nine-patch ignores mode and always fills the bounds through its own stretching;
			// setBounds changes the drawable's stored bounds as a side effect.
			drawable.setBounds(left, top, right, bottom);
			drawable.draw(canvas);
		}

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Draws bitmap clipped to given bounds, centered to bounds center. Scales
	 * the bitmap to cover the bounds and clips what overflows.
	 */
	public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		// A null bitmap returns before the canvas is saved, so the canvas is never touched in that
		// case.
		if (bitmap == null) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return;
		}

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		int boundsWidth = right - left;
		int boundsHeight = bottom - top;

		canvas.save();
		// The clip is applied inside save/restore, so it is removed again when the method returns.
		canvas.clipRect(left, top, right, bottom);

		// This uses the opposite comparison to drawCentered: when the box is relatively narrower,
		// the bitmap fits the height and overflows the width. For a 200x200 box and a 400x200
		// bitmap, 40000 < 80000, so the scale is 1 and the bitmap is drawn at left-100, which
		// clips 100 pixels from each side.
		if (boundsWidth * bitmapHeight < boundsHeight * bitmapWidth) {
			float scaleFactor = boundsHeight / (float) bitmapHeight;
			int clippedWidth = (int) (scaleFactor * bitmapWidth);

			canvas.translate(left + (boundsWidth - clippedWidth) / 2, top
					+ (boundsHeight - (int) (scaleFactor * bitmapHeight)) / 2);
			canvas.scale(scaleFactor, scaleFactor);
		} else {
			// Otherwise the bitmap fills the box width and its extra height is clipped evenly from
			// top and bottom.
			float scaleFactor = boundsWidth / (float) bitmapWidth;

			canvas.translate(left + (boundsWidth - (int) (scaleFactor * bitmapWidth)) / 2,
							 top + (boundsHeight - (int) (scaleFactor * bitmapHeight)) / 2);
			canvas.scale(scaleFactor, scaleFactor);
		}

		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Adds given badge (better pre-scaledown) to given drawable.
	 *
	 * @param context
	 *            Current (activity) context.
	 * @param d
	 *            Drawable to be drawn under badge overlay.
	 * @param b
	 *            Badge overlay that is drawn near the top-right corner.
	 *
	 * @return Bitmap drawable with the badge drawn on it.
	 */
	public static Drawable addCornerBadge(Context context, Drawable d, Drawable b) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		// The output bitmap takes d's intrinsic size; Bitmap.createBitmap throws when either size
		// is not positive, for example for drawables that report -1.
		int h = d.getIntrinsicHeight();
		int w = d.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int new_h = b.getIntrinsicHeight();
		int new_w = b.getIntrinsicWidth();

		d.setBounds(0, 0, w, h);
		d.draw(canvas);

		canvas.save();
		// The badge is shifted so its right edge sits DensityUtils.dpToPx(5.0F) in from the right
		// of the output and its top sits that far down; save/restore keeps this shift away from
		// anything drawn later.
		canvas.translate(w - new_w - DensityUtils.dpToPx(5.0F), DensityUtils
				.dpToPx(5.0F));
		b.setBounds(0, 0, new_w, new_h);
		b.draw(canvas);
		canvas.restore();

		// The target density comes from the context's display metrics, so the drawable reports a
		// size scaled for that screen.
		Drawable ret = new BitmapDrawable(bitmap);
		((BitmapDrawable) ret).setTargetDensity(context.getResources()
				.getDisplayMetrics());

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}

	/**
	 * Overlay the 'a' drawable with 'b'.
	 *
	 * @param context
	 *            Current (activity) context.
	 * @param a
	 *            Drawable to be drawn under 'b' overlay.
	 * @param b
	 *            Drawable overlay that is drawn at the top-left corner.
	 *
	 * @return Bitmap drawable with both drawables drawn on it.
	 */
	public static Drawable overlayDrawables(Context context, Drawable a,
			Drawable b) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		// The output takes a's size; b is drawn at its own size from the top-left corner, and any
		// part of it outside a's size is cut off.
		int h = a.getIntrinsicHeight();
		int w = a.getIntrinsicWidth();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int new_h = b.getIntrinsicHeight();
		int new_w = b.getIntrinsicWidth();

		a.setBounds(0, 0, w, h);
		a.draw(canvas);
		b.setBounds(0, 0, new_w, new_h);
		b.draw(canvas);

		Drawable ret = new BitmapDrawable(bitmap);
		((BitmapDrawable) ret).setTargetDensity(context.getResources()
				.getDisplayMetrics());

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}

	/**
	 * Round off bitmap corners.
	 *
	 * @param bitmap
	 *            Original bitmap.
	 * @param pixels
	 *            Pixels of the rounded corner.
	 *
	 * @return New corner-rounded bitmap, or null if the given bitmap is null.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		if (bitmap == null) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return null;
		}

		// The result is always a new ARGB_8888 bitmap; the input bitmap is only read.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xFF424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// The canvas is cleared to fully transparent, so the area outside the rounded rectangle
		// stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The grey colour serves only as an opaque mask; under SRC_IN its RGB never reaches the
		// output.
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		// With SRC_IN, the bitmap's pixels are kept only where the rounded rectangle was drawn,
		// which makes the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return output;
	}

	/**
	 * Round off bitmap corners with cropping to the given height and width.
	 *
	 * @param bitmap
	 *            Original bitmap.
	 * @param pixels
	 *            Pixels of the rounded corner.
	 * @param newWidth
	 *            width of canvas cropping
	 * @param newHeight
	 *            height of canvas cropping
	 *
	 * @return New corner-rounded, cropped bitmap, or null if the given bitmap
	 *         is null.
	 */
	public static Bitmap cropRoundCorners(Bitmap bitmap, float pixels,
			int newWidth, int newHeight) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		if (bitmap == null) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			// The bitmap is null here, so this returns null.
			return bitmap;
		}

		Rect bounds;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		bounds = new Rect(0, 0, width, height);

		// The source rectangle is narrowed to a centred region matching the target's aspect ratio.
		// The scale fits the height first and switches to fitting the width if the result would be
		// too narrow. For a 400x200 source and a 100x100 target, the scale is 0.5, clipLeft is
		// (400 - 200)/2 = 100 and clipTop is 0, so the source region is (100, 0, 300, 200).
		if (width != newWidth || height != newHeight) {
			float newScale = newHeight / (float) height;
			if (width * newScale < newWidth) {
				newScale = newWidth / (float) width;
			}

			int clipLeft = 0, clipTop = 0;

			if (width * newScale - newWidth > 0
					|| height * newScale - newHeight > 0) {
				float clipOffset = 0;
				clipOffset = width - (newWidth / newScale);
				if (clipOffset > 0)
					clipLeft = (int) clipOffset / 2;

				clipOffset = height - (newHeight / newScale);
				if (clipOffset > 0)
					clipTop = (int) clipOffset / 2;

				bounds.set(clipLeft, clipTop, width - clipLeft, height
						- clipTop);
			}
		}

		// The output is always newWidth x newHeight; when the sizes already match, bounds covers
		// the whole bitmap, so the content is simply copied with rounded corners.
		Bitmap output = Bitmap.createBitmap(newWidth, newHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xFF424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, bounds, rect, paint);

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return output;
	}

	/**
	 * Returns a newWidth x newHeight bitmap, scaled just enough to cover both sizes and cropped
	 * about its centre. A null bitmap, or one that already has the requested size, is returned as
	 * the same instance.
	 */
	public static Bitmap centerCropBitmap(Bitmap bitmap, int newWidth,
			int newHeight) {
		long start = System.currentTimeMillis();

		if (bitmap == null) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return bitmap;
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		if (width == newWidth && height == newHeight) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return bitmap;
		}

		Matrix matrix = new Matrix();

		// This is the cover scale: it fits the height, then switches to fitting the width when the
		// height-fit would leave the result narrower than requested.
		float newScale = newHeight / (float) height;
		if (width * newScale < newWidth) {
			newScale = newWidth / (float) width;
		}

		matrix.postScale(newScale, newScale);

		if (width * newScale - newWidth > 0
				|| height * newScale - newHeight > 0) {

			// The whole bitmap is scaled first and then cropped. For 400x200 to 100x100, the scale
			// 0.5 gives 200x100, clipLeft is (200 - 100)/2 = 50 and clipTop is 0, so the crop
			// starts at (50, 0).
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
														true);

			int clipLeft = 0, clipTop = 0;
			float clipOffset = 0;
			clipOffset = width * newScale - newWidth;
			if (clipOffset > 0)
				clipLeft = (int) clipOffset / 2;

			clipOffset = height * newScale - newHeight;
			if (clipOffset > 0)
				clipTop = (int) clipOffset / 2;

			Bitmap output = Bitmap.createBitmap(bitmap, clipLeft, clipTop,
												newWidth, newHeight);

			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return output;
		} else {
			// When the scaled size adds nothing past the target in either dimension, the scaled
			// bitmap is returned without cropping.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
														  true);
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return bitmap;
		}
	}

	public static Bitmap decodeSampled(String imagePath, int reqWidth,
			int reqHeight) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		try {
			File imgFile = new File(imagePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass fills only outWidth and outHeight and decodes no pixels; a separate
			// stream is opened for each pass because decoding consumes the stream.
			options.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(imgFile)) {
				BitmapFactory.decodeStream(in, null, options);
			}

			int inSampleSize = 1;
			// This finds the largest power of two that keeps both halved dimensions at or above
			// the request. For 4000x3000 and a 1000x1000 request, size 1 passes (2000 and 1500),
			// but at size 2 the height half is 750 < 1000, so the sample size stays 2 and the
			// image decodes at about 2000x1500.
			while ((options.outWidth / inSampleSize) / 2 >= reqWidth
					&& (options.outHeight / inSampleSize) / 2 >= reqHeight) {
				inSampleSize *= 2;
			}

			// New options are created so that inJustDecodeBounds is false and the second pass
			// decodes pixels; b can still be null when the data cannot be decoded.
			options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;

			Bitmap b;
			try (FileInputStream in = new FileInputStream(imgFile)) {
				b = BitmapFactory.decodeStream(in, null, options);
			}
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return b;
		} catch (IOException e) {
			e.printStackTrace();
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
	}

	public static Bitmap decodeWithRotation(String imagePath, int reqWidth,
			int reqHeight) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();
		try {
			// The rotation is read from the file's EXIF data before decoding; only a non-zero
			// rotation produces a new rotated bitmap.
			int rotation = getExifRotation(imagePath);

			Bitmap originImage = decodeSampled(imagePath, reqWidth, reqHeight);
			if (rotation != 0) {
				Bitmap retBitmap = rotateBitmap(rotation, originImage);
				long cost = System.currentTimeMillis() - start;
				if (cost > 1688036442979L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return retBitmap;
			}
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return originImage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	public static int getExifRotation(String imagePath) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();
		int rotation = 0;

		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int orientation = exif
					.getAttributeInt(
							StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

			// Only the three plain rotation values are mapped; every other orientation value
			// leaves the rotation at 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}

		} catch (IOException e) {
			// When the EXIF data cannot be read, the rotation stays 0.
			e.printStackTrace();
		}

		// The chosen rotation is logged at error level on every call.
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
				+ rotation);

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return rotation;
	}

	public static Bitmap rotateBitmap(int rotation, Bitmap bitmapToRotate) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();
		Matrix matrix = new Matrix();
		// The rotation is about the origin; createBitmap with a matrix places the result at
		// positive coordinates, so 90 or 270 degrees swaps width and height.
		matrix.postRotate(rotation);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapToRotate, 0, 0,
											bitmapToRotate.getWidth(),
										bitmapToRotate.getHeight(), matrix, true);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return rotatedBitmap;
	}

	public static String getFilePath(Context context, Uri uri) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();
		// On KitKat and later every URI goes to resolveUriPath, and the code below runs only on
		// older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String value = resolveUriPath(context, uri);
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return value;
		}

		if (uri != null) {
			String uriString = uri.toString();
			// The first ten characters are skipped before the prefix test; a URI whose remainder
			// starts with the decoded prefix gives null.
			if (uriString.substring(10,
					uriString.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				long cost = System.currentTimeMillis() - start;
				if (cost > 1688036442979L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return null;
			}
		}

		String[] projection = {};
		@SuppressWarnings("deprecation")
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);

		String result = null;

		// Only the first row is read, and the cursor is closed afterwards; a null cursor leaves
		// the result null.
		if (cursor != null) {
			cursor.moveToFirst();
			int column_index = cursor.getColumnIndex(projection[0]);
			result = cursor.getString(column_index);
			cursor.close();
		}
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Resolve path for URI.
	 *
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String resolveUriPath(Context context, Uri uri) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		// DocumentProvider
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {

			// A document URI that matches none of the three authorities skips the scheme checks
			// below and ends with null.
			if (hasExternalStorageAuthority(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split on a decoded separator: the first part is a type, and
				// the second is used as a relative path or a lookup argument.
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				// Only a matching type builds a path under the external storage directory; any
				// other type falls through to the final null.
				if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equalsIgnoreCase(type)) {
					String value = Environment
							.getExternalStorageDirectory()
							+ StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
					long cost = System.currentTimeMillis() - start;
					if (cost > 1688036442979L) {
						System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return value;
				}

			}

			else if (hasNumericIdAuthority(uri)) {
				// The id must be numeric to be appended to the decoded base URI; otherwise
				// NumberFormatException is caught and the method ends with null.
				final String id = DocumentsContract.getDocumentId(uri);
				try {
					final Uri contentUri = ContentUris.withAppendedId(
							Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
							Long.valueOf(id));

					String value = queryDataColumn(context, contentUri, null, null);
					long cost = System.currentTimeMillis() - start;
					if (cost > 1688036442979L) {
						System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return value;
				} catch (NumberFormatException e) {
					// a document id that is not a number has no row to look up
				}
			}

			else if (hasMediaAuthority(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				// The type picks the images, video or audio collection; any other type leaves
				// contentUri null.
				Uri contentUri = null;
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
						type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
						type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
						type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				// split[1] is passed as a selection argument, so the resolver binds it instead of
				// the code joining it into the selection string.
				final String[] selectionArgs = { split[1] };

				String value = queryDataColumn(context, contentUri, selection,
						selectionArgs);
				long cost = System.currentTimeMillis() - start;
				if (cost > 1688036442979L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return value;
			}
		}
		else if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equalsIgnoreCase(uri.getScheme())) {
			if (hasPathSegmentAuthority(uri)) {
				String value = uri.getLastPathSegment();
				long cost = System.currentTimeMillis() - start;
				if (cost > 1688036442979L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return value;
			}

			String value = queryDataColumn(context, uri, null, null);
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return value;
		}
		else if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equalsIgnoreCase(uri
				.getScheme())) {
			// For this scheme the path part of the URI is returned as is.
			String value = uri.getPath();
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return value;
		}

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	public static String queryDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();
		final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String[] projection = {};
		Cursor cursor = null;

		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException when the decoded column is
				// not in the result.
				final int column_index = cursor.getColumnIndexOrThrow(column);
				String value = cursor.getString(column_index);
				return value;
			}
		} finally {
			// The finally block closes the cursor and runs the timing check on every exit,
			// including the return inside the try.
			if (cursor != null)
				cursor.close();

			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		// This is reached when the query returns no cursor or no rows.
		return null;
	}

	public static boolean hasExternalStorageAuthority(Uri uri) {
		// Calling equals on the constant means a null authority gives false instead of throwing;
		// the other three checks follow the same pattern.
		long start = System.currentTimeMillis();
		boolean bool = (StringDecoder.decode(new byte[]{}, new byte[]{})).equals(uri.getAuthority());
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bool;
	}

	public static boolean hasNumericIdAuthority(Uri uri) {
		// Compares the URI authority with a different decoded constant.
		long start = System.currentTimeMillis();
		boolean bool = (StringDecoder.decode(new byte[]{}, new byte[]{})).equals(uri.getAuthority());
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bool;
	}

	public static boolean hasMediaAuthority(Uri uri) {
		// Compares the URI authority with a different decoded constant.
		long start = System.currentTimeMillis();
		boolean bool = (StringDecoder.decode(new byte[]{}, new byte[]{})).equals(uri.getAuthority());
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bool;
	}

	public static boolean hasPathSegmentAuthority(Uri uri) {
		// Compares the URI authority with a different decoded constant.
		long start = System.currentTimeMillis();
		boolean bool = (StringDecoder.decode(new byte[]{}, new byte[]{})).equals(uri.getAuthority());
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bool;
	}

	public static byte[] toPngBytes(Bitmap bitmap) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();
		ByteArrayOutputStream baos = null;
		byte[] data = null;

		try {
			baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			data = baos.toByteArray();
		} catch (Exception e) {
			// Any exception leaves data null, so callers get null instead of an exception.
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return data;
	}

	/**
	 * Scale the given image to supplied width and height. The
	 * {@code Bitmap.createScaledBitmap} function is used for this.
	 *
	 * @param original
	 *            Original image to be scaled.
	 * @param newWidth
	 *            Scaled width.
	 * @param newHeight
	 *            Scaled height.
	 *
	 * @return The scaled image, the original image if it already has the
	 *         given size, or null if it is null or scaling fails.
	 */
	public static Bitmap scaleToSize(Bitmap original, int newWidth,
			int newHeight) {
		// Start time for the elapsed-time check at the end.
		long start = System.currentTimeMillis();

		if (original == null) {
			Log.i(LOG_TAG,
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		// A bitmap that already has the requested size is returned as the same instance, not a
		// copy, so recycling the result also recycles the input.
		if ((newWidth == original.getWidth())
				&& (newHeight == original.getHeight())) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1688036442979L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return original;
		}

		Bitmap scaled = null;

		try {
			scaled = Bitmap.createScaledBitmap(original, newWidth, newHeight,
					true);
		} catch (OutOfMemoryError e) {
			Log.i(LOG_TAG,
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			Log.i(LOG_TAG,
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return scaled;
	}

	/**
	 * Scale the given image by a specific factor.
	 *
	 * @param original
	 *            Original image to be scaled.
	 * @param scaleFactor
	 *            Scale factor.
	 *
	 * @return Scaled image, or null if scaling fails.
	 */
	public static Bitmap scaleByFactor(Bitmap original, float scaleFactor) {
		long start = System.currentTimeMillis();
		// The sizes are truncated toward zero: a width of 101 at factor 0.5 becomes 50. original
		// must be non-null, because its size is read before scaleToSize checks for null.
		Bitmap bitmap = scaleToSize(original,
				(int) (original.getWidth() * scaleFactor),
				(int) (original.getHeight() * scaleFactor));
		long cost = System.currentTimeMillis() - start;
		if (cost > 1688036442979L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bitmap;
	}
}
