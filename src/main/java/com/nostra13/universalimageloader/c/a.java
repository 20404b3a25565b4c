package com.nostra13.universalimageloader.c;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** 计算相关的图片大小、最大位图大小. */
public final class a {

	private static ImageSize maxBitmapSize;

	static {
		int[] maxTextureSize = new int[1];
		//查询当前Native窗口的参数GL_MAX_TEXTURE_SIZE
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		// If the query leaves the array at 0, the 2048 floor still applies.
		int maxBitmapDimension = Math.max(maxTextureSize[0], 2048);
		//最大位图的宽高取最大纹理尺寸，至少为 2048
		maxBitmapSize = new ImageSize(maxBitmapDimension, maxBitmapDimension);
	}

	public static ImageSize a(ImageAware imageAware, ImageSize ivScreenSize) {
		int width = imageAware.getWidth();//获取ImageView的Width大小
		// A non-positive view dimension falls back to the screen size.
		if (width <= 0) width = ivScreenSize.getWidth();

		int height = imageAware.getHeight();
		if (height <= 0) height = ivScreenSize.getHeight();

		return new ImageSize(width, height);
	}

	/**
	 * 计算适当的大小Bitmap采样器.<br />
	 * 列入最大纹理大小允许的参数。
	 *
	 * @param imageSize  图片尺寸
	 * @param targetSize  目标宽高的大小
	 * @param viewScaleType 类型的Scale 决定使用多大的采样大小
	 * @param powerOf2Scale  是否按2的幂缩放
	 */
	public static int a(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
		final int width = imageSize.getWidth();//图片宽度
		final int height = imageSize.getHeight();//图片高度
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();
		int scale = 1;//采样大小

		//计算采样的系数
		if (viewScaleType == ViewScaleType.FIT_INSIDE) {
				//采样计算系数优化：按2的幂的比例来缩放分辨率
				if (powerOf2Scale) {
					final int halfWidth = width / 2;
					final int halfHeight = height / 2;
					// Doubles until both halves fit. E.g. 4000x3000 into 500x500: the halves are
					// 2000x1500, and scale 4 gives 500x375, so the result is 4.
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
						scale *= 2;//放大2倍
					}
					//采样计算系数常规：按尺寸比例来缩放
				} else {
					//系数：宽高缩放比中较大的一个
					scale = Math.max(width / targetWidth, height / targetHeight);
				}
		} else if (viewScaleType == ViewScaleType.CROP) {
				//采样计算系数优化：按2的幂的比例来缩放分辨率
				if (powerOf2Scale) {
					final int halfWidth = width / 2;
					final int halfHeight = height / 2;
					// Stops as soon as either half fits, so the other side may stay larger than
					// the target.
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
						scale *= 2;//放大2倍
					}
					//采样计算系数常规：按尺寸比例来缩放
				} else {
					//系数：宽高缩放比中较小的一个
					scale = Math.min(width / targetWidth, height / targetHeight);
				}
		}
		// Integer division gives 0 when the image is smaller than the target; the sample size
		// never goes below 1.
		if (scale < 1) {
			scale = 1;
		}

		int maxWidth = maxBitmapSize.getWidth();
		int maxHeight = maxBitmapSize.getHeight();
		//保证采样后的尺寸不超过最大位图尺寸
		while ((width / scale) > maxWidth || (height / scale) > maxHeight) {
			if (powerOf2Scale) {
				scale *= 2; //同上
			} else {
				scale++;
			}
		}

		return scale;
	}

	/**
	 * 计算图片缩小到最大位图尺寸以内所需的缩放系数
	 *
	 * @param imageSize 图片本身原始尺寸大小
	 */
	public static int a(ImageSize imageSize) {
		final int width = imageSize.getWidth();
		final int height = imageSize.getHeight();
		//获取最大的 宽 高
		final int maxWidth = maxBitmapSize.getWidth();
		final int maxHeight = maxBitmapSize.getHeight();

		// Rounds up, e.g. 5000 px wide against 2048 gives ceil(2.44) = 3.
		final int widthScale = (int) Math.ceil((float) width / maxWidth);
		final int heightScale = (int) Math.ceil((float) height / maxHeight);

		//取宽高中较大的系数
		return Math.max(widthScale, heightScale);
	}

	/**
	 * Computes scale of target size (<b>destSize</b>) to source image size (<b>srcSize</b>). Beside scaling function
	 * respects to <b>viewScaleType</b> value.
	 *
	 * @param srcSize       Source image size
	 * @param targetSize    Target size
	 * @param viewScaleType {@link ViewScaleType View scale type}
	 *
	 * @return Computed scale
	 */
	public static float b(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean resizePowerOf2) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int maxWidth = targetSize.getWidth();
		final int maxHeight = targetSize.getHeight();

		final float widthScale = (float) srcWidth / maxWidth;
		final float heightScale = (float) srcHeight / maxHeight;

		final int destWidth;
		final int destHeight;
		// Fits the side with the larger ratio for FIT_INSIDE and the smaller for CROP. E.g. 2000x1000 into
		// 500x500 gives 500x250 for FIT_INSIDE and 1000x500 for CROP.
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) ||
				(viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			destWidth = maxWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			destWidth = (int) (srcWidth / heightScale);
			destHeight = maxHeight;
		}

		float scale = 1;
		// Without power-of-two mode, only a shrink of both sides changes the scale; with it, any
		// change does, including enlargement. The factor is width-based: 0.25 for the FIT_INSIDE example
		// above.
		if ((!resizePowerOf2 && destWidth < srcWidth && destHeight < srcHeight)
				|| (resizePowerOf2 && destWidth != srcWidth && destHeight != srcHeight)) {
			scale = (float) destWidth / srcWidth;
		}
		return scale;
	}
}
