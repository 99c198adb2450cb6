/*
 * Static helpers that each build one Glide request with Glide.with(context), a source (a URL
 * string, a drawable resource id or a File), a few options and finally into(imageView). The
 * methods share no state and can be called in any order, because each request is independent and
 * Glide binds it to the lifecycle of the given context. Several loaders use the shared R.drawable
 * loading and error images. The last two methods act on Glide's process-wide caches through
 * Glide.get(context), so they affect every earlier and later request.
 */
package com.melterio.yugu.goretail.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melterio.yugu.goretail.R;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * glide加载url图片工具类
 */
public class GlideUtils {

    /**
     * 下载网络图片到指定imageview
     *
     * @param url
     * @param imageView
     */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        // No placeholder, error or fallback image is set, so only the view's scale type and
        // Glide's default caching shape the result.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImageView(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop must run before RoundedCorners so the corners are cut on the cropped bitmap
        // that fills the view; in the other order the corners could be cropped away. The radius is
        // in pixels, so a 200x200 image with radius 100 comes out as a circle.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 加载资源图片到指定imageview
     *
     * @param resId
     * @param imageView
     */
    public static void loadImageView(Context context, int resId, ImageView imageView) {
        // Boxing with Integer.valueOf selects Glide's load(Integer) overload, which treats the
        // value as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(resId)).into(imageView);
    }

    /**
     * 下载网络图片到指定imageview
     */
    public static void loadImageCenterInside(Context context, String url, ImageView imageView) {

        // centerInside shrinks the image to fit wholly inside the view without cropping. With no
        // fallback set, a null url shows the error drawable instead.
        Glide.with(context).load(url)
                .centerInside()
                .error(R.drawable.ic_default_error)
                .placeholder(R.drawable.ic_default_loading)
                .into(imageView);
    }

    public static void loadFoodImage(Context context, String url, ImageView imageView) {
        // Same crop and images as loadImageCrop, but the disk cache is left at Glide's default.
        // The fallback covers a null url, so a missing photo shows the loading image rather than
        // the error image.
        Glide.with(context).load(url)
                .centerCrop()
                .error(R.drawable.ic_default_error)
                .placeholder(R.drawable.ic_default_loading)
                .fallback(R.drawable.ic_default_loading)
                .into(imageView);
    }
    public static void loadFoodImage2(Context context, String url, ImageView imageView) {
        // Behaves exactly like loadImageView(Context, String, ImageView).
        Glide.with(context).load(url)
                .into(imageView);
    }

    /**
     * 下载网络图片并调整默认大小
     *
     * @param url
     * @param imageView
     */
    public static void loadImageViewSize(Context context, String url, int width, int height, ImageView imageView) {
        // override makes Glide decode to the given pixel size instead of the view's measured size;
        // for example, 100 and 100 give a bitmap about 100x100 even in a larger view.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /**
     * 下载网络图片到指定imageview时，中心截取
     *
     * @param url
     * @param imageView
     */
    public static void loadImageCrop(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.NONE writes nothing to disk, so every call fetches the url again
        // unless the image is still in the memory cache.
        Glide.with(context).load(url)
                .centerCrop()
                .error(R.drawable.ic_default_error)
                .placeholder(R.drawable.ic_default_loading)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fallback(R.drawable.ic_default_loading)
                .into(imageView);
    }

    /**
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int placeholderid, int errorid) {
        // The caller supplies the placeholder and error drawable ids; a null url with no fallback
        // shows the error drawable.
        Glide.with(context).load(url)
                .placeholder(placeholderid)
                .error(errorid)
                .into(imageView);
    }

    /**
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageViewLodingSize(Context context, String url, int width, int height, ImageView imageView, int placeholderid, int errorid) {
        // Combines the fixed decode size of loadImageViewSize with the caller's placeholder and
        // error images.
        Glide.with(context)
                .load(url)
                .override(width, height)
                .placeholder(placeholderid)
                .error(errorid)
                .into(imageView);
    }

    /**
     * 这里的加载设置了不使用内存缓存
     *
     * @param imageView
     */
    public static void loadImageViewCache(Context context, String url, ImageView imageView) {
        // Only the memory cache is skipped; the disk cache keeps its default, so a repeat load can
        // still come from disk.
        Glide.with(context).load(url)
                .skipMemoryCache(true) // 不使用内存缓存
                .into(imageView);
    }

    /**
     * 调整图片加载优先级 默认Priority.NORMAL
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageViewPriority(Context context, String url, ImageView imageView) {
        // Priority.NORMAL is Glide's default, so as written this loads like a plain request;
        // passing another Priority changes its place in the queue.
        Glide.with(context).load(url)
                .priority(Priority.NORMAL)// 优先级
                .into(imageView);
    }

    /**
     * 带圆角
     *
     * @param url
     * @param imageView
     */
    public static void loadImageViewByRadius(Context context, String url, int radius, ImageView imageView) {

        // The second RoundedCornersTransformation argument is a margin of 0. bitmapTransform sets
        // the transformation explicitly, and unlike loadCircleImageView no crop runs first.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0)))
                .into(imageView);
    }

    /**
     * 带圆角
     *
     * @param url
     * @param imageView
     */
    public static void loadImageViewByRadius(Context context, String url, int radius, ImageView imageView, int img_error) {

        // One image serves as placeholder, error and fallback, so loading, failure and a null url
        // all look the same.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0)))
                .error(img_error) //加载失败显示
                .placeholder(img_error) //加载中显示
                .fallback(img_error)//为 null 显示
                .into(imageView); // imageView 显示的地方

    }
    /**
     * 默认的设置
     *
     * @param imageView
     */
    public static void loadImageViewDiskCache(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .into(imageView);
    }

    /**
     * 默认的设置
     *
     * @param imageView
     */
    public static void loadImageViewDiskCache(Context context, File url, ImageView imageView) {
        // File overload of the method above, for images already stored locally.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .into(imageView);
    }

    /**
     * thumbnail（） 缩略图支持   0.1表示缩略原始图片的10%
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageViewThumbnail(Context context, String url, ImageView imageView) {
        // The thumbnail request runs in parallel at 10% of the full size, for example about 100x80
        // for a 1000x800 image, and shows until the full image is ready.
        Glide.with(context).load(url)
                .thumbnail(0.1f).into(imageView);
    }

    /**
     * 默认的设置
     *
     * @param imageView
     */
    public static void loadImageViewCrop(Context context, String url, ImageView imageView) {
        // Crops the excess to keep the aspect ratio, with no placeholder or error image.
        Glide.with(context).load(url)
                .centerCrop() //设置保持比例的同时 裁剪多余部分
                .into(imageView);
    }

    /**
     * 清除glide硬盘缓存
     *
     * @param context
     */
    public static void GuideClearDiskCache(Context context) {
        // Glide requires clearDiskCache to run on a background thread; calling it on the main
        // thread throws.
        Glide.get(context).clearDiskCache();
    }


    /**
     * 清理Glide内存缓存
     */
    public static void GuideClearMemory(Context context) {
        // 清理内存缓存
        Glide.get(context).clearMemory();
    }
}
