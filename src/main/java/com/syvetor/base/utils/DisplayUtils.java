/*
 * Caches screen metrics in static fields and uses them for dp/px conversion, scaling against a
 * reference size, bitmap masking, circular cropping, Base64 bitmap encoding and text stroke
 * helpers. init or loadMetrics must run with a Context before the converters give device-correct
 * values; until then density is 1, so dpToPx returns its input almost unchanged. loadMetrics fills
 * density, screen size and the width/height scale factors, then calls loadRealSize, which reads
 * the full display size by reflection and derives the nav bar size and orientation. The two
 * drawable mask methods convert their inputs to bitmaps and pass them to maskBitmapWithBitmap.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {
	public static float density = 1;;
	public static int screenWidth;
	public static int screenHeight;
	public static float scaledDensity;
	/**
	 * 15 is the fallback that stays in place when the ViewConfiguration lookup fails or returns
	 * null.
	 */
	public static int touchSlop = 15;
	public static int densityDpi;
	public static final int ORIENTATION_LANDSCAPE = 1;
	public static final int ORIENTATION_PORTRAIT = 2;
	public static int minSize;
	public static int maxSize;
	public static int orientation;
	private static Class displayClass;
	private static Method sizeMethod;
	private static Method realSizeMethod;
	/**
	 * Design and raw sizes stay -1 until their setters run, so scaleByDesignWidth,
	 * scaleByDesignHeight and isPortraitDesign work from -1 before then.
	 */
	private static int designWidth = -1;
	private static int designHeight = -1;
	private static int rawWidth = -1;
	private static int rawHeight = -1;
	/**
	 * Set by loadMetrics to the ratio of the screen size to a 480x800 or 800x480 reference.
	 */
	private static float widthScale = 1;
	private static float heightScale = 1;
	private static int realScreenWidth;
	private static int realScreenHeight;
	private static int navBarWidth;
	private static int navBarHeight;
	private static boolean initialized;

	public static int dpToPxRounded(float dpValue) {
		// Adding 0.5 before the cast rounds non-negative results to the nearest integer: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5, where dpToPxTruncated gives 4.
		return (int) (dpValue * density + 0.5f);
	}

	public static int dpToPx(float dpValue) { return dpToPxRounded(dpValue); }

	public static int pxToDp(float pxValue) { return pxToDpRounded(pxValue); }

	public static float dpToPxFloat(float dpValue) {
		return dpValue * density;
	}

	public static int pxToDpRounded(float pxValue) {
		return (int) (pxValue / density + 0.5f);
	}

	public static int dpToPxTruncated(float dpValue) {
		return (int) (dpValue * density);
	}

	public static void setDesignSize(int width, int height) {
		designWidth = width;
		designHeight = height;
	}

	public static void setRawSize(int rawWidth, int rawHeight) {
		DisplayUtils.rawHeight = rawHeight;
		DisplayUtils.rawWidth = rawWidth;
	}

	public static int getRawWidth() {
		return rawWidth;
	}

	public static int getRawHeight() {
		return rawHeight;
	}

	public static int pxToDpTruncated(float pxValue) {
		return (int) (pxValue / density);
	}

	public static int scaleByDesignWidth(float rate) {
		return (int) (designWidth * rate);
	}

	public static int scaleByDesignHeight(float rate) {
		return (int) (designHeight * rate);
	}

	public static int scaleWidth(int value) {
		// A scale of 0 (never computed) or 1 returns the value unchanged; a 1080-wide portrait
		// screen gives widthScale 2.25, so scaleWidth(100) returns 225.
		return widthScale == 0 || widthScale == 1 ? value : (int) (value * widthScale);
	}

	public static int scaleHeight(int value) {
		return heightScale == 0 || heightScale == 1 ? value : (int) (value * heightScale);
	}

	public static void init(final Context context) {
		// Only the first successful load happens through init; later calls are ignored even if the
		// configuration changed, while loadMetrics can be called directly to refresh.
		if (initialized) {
			return;
		}
		DisplayUtils.loadMetrics(context);
	}

	public static void loadMetrics(final Context context) {
		// A null context or resources leaves initialized false, so the next init call tries again.
		if (context == null || context.getResources() == null) {
			return;
		}
		initialized = true;
		DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
		density = localDisplayMetrics.density;
		scaledDensity = localDisplayMetrics.scaledDensity;
		screenWidth = localDisplayMetrics.widthPixels;
		screenHeight = localDisplayMetrics.heightPixels;
		densityDpi = localDisplayMetrics.densityDpi;
		// The reference is 480x800 in portrait and 800x480 in landscape; a 1920x1080 landscape
		// screen gives widthScale 2.4 and heightScale 2.25.
		boolean isLandscape = screenWidth > screenHeight;
		int defaultDesignHeight = isLandscape ? 480 : 800;
		int defaultDesignWidth = isLandscape ? 800 : 480;
		widthScale = screenWidth / (float) defaultDesignWidth;
		heightScale = screenHeight / (float) defaultDesignHeight;
		// An Error thrown while reading ViewConfiguration is swallowed, keeping the previous
		// touchSlop.
		try {
			ViewConfiguration localViewConfiguration = ViewConfiguration.get(context);
			if (localViewConfiguration != null) {
				touchSlop = localViewConfiguration.getScaledTouchSlop();
			}
		} catch (Error localError) {
		}
		// Must come after screenWidth and screenHeight are set, because the nav bar sizes are
		// computed by subtracting them from the real size.
		DisplayUtils.loadRealSize(context);
	}

	private static void loadRealSize(Context context) {

		// With a null context the real size is not reread, but orientation is still recomputed
		// from the stored values; before any load both are 0, which yields portrait.
		if (context != null) {
			// 获取屏幕原始尺寸高度，包括NavigationBar
			Display display = (context.getSystemService(WindowManager.class)).getDefaultDisplay();
			try {
				// The class is looked up once and cached; the method is looked up again on every
				// call.
				if (displayClass == null) {
					displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				Point point = new Point();
				Method getRealSize = displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class);
				getRealSize.invoke(display, point);
				realScreenWidth = point.x;
				realScreenHeight = point.y;
				// Nav bar size is the real size minus the usable size: real 1080x2340 with usable
				// 1080x2214 gives navBarHeight 126 and navBarWidth 0.
				navBarWidth = point.x - screenWidth;
				navBarHeight = point.y - screenHeight;
			} catch (Exception e) {
				// On any reflection failure the real size falls back to the usable size and
				// navBarHeight to 0.
				realScreenWidth = screenWidth;
				realScreenHeight = screenHeight;
				navBarHeight = 0;
			}
		}
		orientation = getOrientation();
	}

	public static int getOrientation() {
		// A square display counts as portrait.
		return realScreenWidth > realScreenHeight ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getDesignWidth() {
		return designWidth;
	}

	public static int getDesignHeight() {
		return designHeight;
	}

	public static boolean isPortraitDesign() {
		// Equal sides, including the -1 defaults, count as not portrait.
		return designWidth < designHeight;
	}

	public static int getRealWidth() {
		return realScreenWidth;
	}

	public static int getRealHeight() {
		return realScreenHeight;
	}

	public static int getNavBarWidth() {
		return navBarWidth;
	}

	public static int getNavBarHeight() {
		return navBarHeight;
	}

	@SuppressWarnings("deprecation")
	public static BitmapDrawable maskDrawableWithDrawable(final Context paramContext, Drawable drawable, Drawable maskDrawable) {
		// Non-bitmap drawables are rasterised via drawableToBitmap; a null drawable passes a null
		// bitmap, and any exception yields null.
		BitmapDrawable localObject2 = null;
		try {

			Bitmap drawableBitmap = null;

			if (drawable != null) {
				if (drawable instanceof BitmapDrawable) {
					drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
				} else {
					drawableBitmap = drawableToBitmap(drawable);
				}
			}

			Bitmap maskBitmap = null;

			if (maskDrawable != null) {
				if (maskDrawable instanceof BitmapDrawable) {
					maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
				} else {
					maskBitmap = drawableToBitmap(maskDrawable);
				}
			}

			return maskBitmapWithBitmap(paramContext, drawableBitmap, maskBitmap);
		} catch (Exception e)

		{
			return (BitmapDrawable) localObject2;
		}
	}

	/**
	 * Same conversion as maskDrawableWithDrawable, applied to the mask only.
	 */
	public static BitmapDrawable maskBitmapWithDrawable(final Context paramContext, Bitmap bitmap, Drawable maskDrawable) {
		BitmapDrawable localObject2 = null;
		try {

			Bitmap maskBitmap = null;

			if (maskDrawable != null) {
				if (maskDrawable instanceof BitmapDrawable) {
					maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
				} else {
					maskBitmap = drawableToBitmap(maskDrawable);
				}
			}

			return maskBitmapWithBitmap(paramContext, bitmap, maskBitmap);
		} catch (Exception e)

		{
			return (BitmapDrawable) localObject2;
		}
	}

	@SuppressWarnings("deprecation")
	public static BitmapDrawable maskBitmapWithBitmap(final Context context, Bitmap bitmap, Bitmap mMaskBitmap) {
		// The mask fixes the output size, so without a mask there is nothing to size the result
		// by.
		if (mMaskBitmap == null) {
			return null;
		}

		try {
			//生成一个背景,尺寸以蒙版为准
			int width = mMaskBitmap.getWidth();
			int height = mMaskBitmap.getHeight();
			Bitmap mBackground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(mBackground);

			// 给背景添加原图,保持填充整个容器，居中裁切
			if (bitmap != null) {
				int mWidth = bitmap.getWidth();
				int mHeight = bitmap.getHeight();

				// A zero-sized source returns null instead of dividing by zero when computing the
				// scale.
				if (mWidth == 0 || mHeight == 0) return null;

				Matrix mMatrix = new Matrix();
				float scale;
				int paddingLeft = 0;
				int paddingTop = 0;
				// Crops the excess of the longer side equally from both ends to get a square, then
				// scales that square to the mask's height (wide source) or width (tall source).
				// Source 400x200 with a 100x150 mask: paddingLeft 100, crop 200x200, scale 0.75,
				// giving 150x150 placed at left max(0, -25) = 0.
				if (mWidth > mHeight) {
					paddingLeft = (mWidth - mHeight) / 2;
					scale = (float) height / (float) mHeight;
				} else {
					paddingTop = (mHeight - mWidth) / 2;
					scale = (float) width / (float) mWidth;
				}
				mMatrix.postScale(scale, scale);
				Bitmap mMaskedBitmap = Bitmap.createBitmap(bitmap, paddingLeft, paddingTop, mWidth - paddingLeft * 2, mHeight - paddingTop * 2, mMatrix, true);
				int left = Math.max(0, (width - mMaskedBitmap.getWidth()) / 2);
				// Unlike left, top is not halved, so a scaled image shorter than the mask sits at
				// the bottom.
				int top = Math.max(0, height - mMaskedBitmap.getHeight());
				if (mMaskedBitmap != null && !mMaskedBitmap.isRecycled()) {
					mCanvas.drawBitmap(mMaskedBitmap, left, top, null);
				}
			}

			//添加蒙层
			Paint mPaint = new Paint();
			// DST_IN keeps the drawn image only where the mask is opaque, scaling its alpha by the
			// mask's alpha; with no source bitmap the result is fully transparent.
			PorterDuffXfermode mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
			mPaint.setXfermode(mPorterDuffXfermode);
			if (!mMaskBitmap.isRecycled()) {
				mCanvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
			}

			//设置到容器
			BitmapDrawable mBackDrawable = new BitmapDrawable(context.getResources(), mBackground);

			return mBackDrawable;
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		if (null == drawable) return null;

		// A BitmapDrawable returns its own bitmap rather than a new one.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		// 取 drawable 的长宽
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();

		// 取 drawable 的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		// 建立对应 bitmap
		try {
			// Only OutOfMemoryError is caught here, returning null.
			bitmap = Bitmap.createBitmap(w, h, config);
		} catch (OutOfMemoryError e) {
			return bitmap;
		}
		// 建立对应 bitmap 的画布
		Canvas canvas = new Canvas(bitmap);
		// A drawable draws into its bounds, so they are set to match the bitmap before drawing.
		drawable.setBounds(0, 0, w, h);
		// 把 drawable 内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// Crops to a square of the shorter side: a 300x200 image uses source (50,0,250,200) and a
		// 200x200 output with radius 100, while a taller image keeps its top square. Integer
		// halving makes a 201-wide side use radius 100.
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		// The circle's colour only matters for its alpha; SRC_IN then draws the bitmap only where
		// the circle's pixels are.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(roundPx, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// JPEG has no alpha channel, so transparent areas are lost; Base64.DEFAULT also
				// inserts line breaks in the output.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static Bitmap base64ToBitmap(String base64Data) {
		// Flag 0 is Base64.DEFAULT; decodeByteArray returns null when the bytes are not a
		// decodable image.
		byte[] bytes = Base64.decode(base64Data, 0);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

	}

	public static void setStrokeLevelOne(TextView textView) {
		setTextStrokeWidth(textView, 1);
	}

	public static void setStrokeLevelTwo(TextView textView) {
		setTextStrokeWidth(textView, 2);
	}

	public static void setStrokeLevelThree(TextView textView) {
		setTextStrokeWidth(textView, 3);
	}

	public static void setStrokeLevelFour(TextView textView) {
		setTextStrokeWidth(textView, 4);
	}

	public static void setTextStrokeWidth(TextView view, int strokeWidth) {
		// Negative widths are clamped to 0; the width is in pixels, so levels one to four add 1 to
		// 4 px of stroke regardless of density.
		if (strokeWidth < 0) {
			strokeWidth = 0;
		}
		view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		view.getPaint().setStrokeWidth(strokeWidth);
	}

	public static int scaleProportion(float value, float sourceSize, float designSize) {
		// Truncates: value 100 from source 1080 to design 720 gives 66.
		return (int) (value * (designSize / sourceSize));
	}

	public static float easeOutCubicLerp(float a, float b, float p) {
		// Ease-out cubic between a and b: p = 0.5 gives t = 0.5 and a + 0.875 * (b - a), so most
		// of the change happens early.
		float t = 1 - p;
		return a + (b - a) * (1 - t * t * t);
	}

}
