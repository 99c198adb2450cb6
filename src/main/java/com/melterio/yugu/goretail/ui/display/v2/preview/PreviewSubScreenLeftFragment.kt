/*
 * Plays a preview carousel parsed from the SubScreen's carousel JSON, switching between an image
 * banner and a run of videos. initData splits the entries into image and video lists, then shows a
 * placeholder, starts the banner, or starts the first video. A main-looper handler drives the
 * rotation. The banner reaching its last page, a video finishing, and a video failing each post
 * NEXT_SOURCE. On each such message the handler plays the next video, or goes back to the banner
 * once the videos run out. Pending messages are cleared in onStop.
 */
package com.melterio.yugu.goretail.ui.display.v2.preview

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import base.fragment.BaseVMVBFragment

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.FragmentPreviewSubScreenLeftBinding
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.ui.display.PingbaoBean.DataBean.ImagesListBean
import com.melterio.yugu.goretail.ui.display.v2.support.ImageAdapter
import com.melterio.yugu.goretail.utils.StringUtils
import com.youth.banner.listener.OnPageChangeListener

class PreviewSubScreenLeftFragment(private val subScreen: SubScreen) : BaseVMVBFragment<FragmentPreviewSubScreenLeftBinding>() {
    /**
     * Image entries go here and video entries go in the list below; both are filled once, in
     * initData.
     */
    private val sourceBean: MutableList<ImagesListBean> by lazy { arrayListOf() }
    private val sourceVideoBean: MutableList<ImagesListBean> by lazy { arrayListOf() }

    companion object {
        /**
         * Message code for "advance to the next source"; any other code only shows the banner.
         */
        private const val NEXT_SOURCE = 10086
        private const val NEXT_SOURCE_DELAY = 3000L
    }


    /*** 记录上次视频播放的index*/
    private var videoIndex = -1
    /*** 记录上次banner读取的index*/
    private var bannerIndex = -1
    /**
     * Each NEXT_SOURCE message moves videoIndex forward by one. For example, with two videos the
     * index goes -1→0 and then 0→1, playing each video in turn. The third message takes it to 2,
     * which is at least the size, so the index is reset to -1 and the banner is shown. With no
     * images, the handler posts another message at once, so the videos loop.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        if (it.what == NEXT_SOURCE) {
            videoIndex++
            if (videoIndex < sourceVideoBean.size) {
                val url = sourceVideoBean[videoIndex].url
                startVideo(url)
                showVideoView()
            } else {
                videoIndex = -1
                if (sourceBean.isEmpty()) {
                    handler.sendEmptyMessage(NEXT_SOURCE)
                } else {
                    showImageBanner()
                    // A single image never changes page, so the videos are queued again directly.
                    if (sourceBean.size == 1 && sourceVideoBean.isNotEmpty()) handler.sendEmptyMessageDelayed(NEXT_SOURCE, NEXT_SOURCE_DELAY)
                }
            }
        } else {
            showImageBanner()
        }
        false
    }

    override fun onStop() {
        super.onStop()
        // Drops any queued advance, so no video or banner switch fires while the fragment is
        // stopped.
        handler.removeMessages(NEXT_SOURCE)
    }

    override fun initData() {
        super.initData()
        if (!StringUtils.isNullOrEmpty(subScreen.carouselJson)) {
            // The TypeToken carries the generic list type that Gson needs to build ImagesListBean
            // elements.
            val array = MyApplication.gson.fromJson<java.util.ArrayList<ImagesListBean>>(
                subScreen.carouselJson,
                object : TypeToken<java.util.ArrayList<ImagesListBean?>?>() {}.type
            )
            for (bean in array) {
                if (bean.isImg) {
                    sourceBean.add(bean)
                } else {
                    sourceVideoBean.add(bean)
                }
            }
        }
        // With no images and no videos, only a center-cropped placeholder drawable is shown.
        if (sourceBean.isEmpty() && sourceVideoBean.isEmpty()) {
            viewBinding.imgBg.scaleType = ImageView.ScaleType.CENTER_CROP
            viewBinding.imgBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_display))
        } else {
            viewBinding.imgBg.visibility = View.GONE

            if (sourceBean.isNotEmpty()) {
                viewBinding.banner
                    .setAdapter(ImageAdapter(sourceBean))
                    .addBannerLifecycleObserver(this)
                // A single image never changes page, so the videos are queued directly.
                if (sourceBean.size == 1 && sourceVideoBean.isNotEmpty()) handler.sendEmptyMessageDelayed(NEXT_SOURCE, NEXT_SOURCE_DELAY)
            } else if (sourceVideoBean.isNotEmpty()) {
                // With only videos, the first video starts at once, with no delay.
                handler.sendEmptyMessage(NEXT_SOURCE)
            }
        }
    }


    override fun initEven() {
        super.initEven()
        with(viewBinding) {
            // Returning true marks the error as handled, so VideoView shows no error dialog, and
            // the failed video is skipped.
            videoView.setOnErrorListener { mp, what, extra ->
                handler.sendEmptyMessage(NEXT_SOURCE)
                true
            }

            videoView.setOnCompletionListener { mp ->
                handler.sendEmptyMessage(NEXT_SOURCE)
            }

            // The view's background is cleared only once the first video frame renders, so the
            // backdrop covers the view until then.
            videoView.setOnPreparedListener { mp ->
                mp.setOnInfoListener { mp, what, extra ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        viewBinding.videoView.setBackgroundColor(Color.TRANSPARENT)
                    }
                    true
                }
            }

            //开始加载单独处理加载广告
            viewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // bannerIndex filters out repeated callbacks for the same page. Reaching the
                    // last page schedules the switch to videos after NEXT_SOURCE_DELAY. For
                    // example, with three images this happens at position 2. If there are no
                    // videos, the handler simply resets and shows the banner again.
                    if (bannerIndex != position) {
                        if (position == sourceBean.size - 1) {
                            handler.sendEmptyMessageDelayed(NEXT_SOURCE, NEXT_SOURCE_DELAY)
                        }
                    }
                    bannerIndex = position
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    private fun showVideoView() {
        // Stops the banner turning pages before it is hidden, so onPageSelected does not schedule
        // more switches while a video plays.
        viewBinding.banner.stop()
        viewBinding.banner.visibility = View.GONE
        viewBinding.videoView.visibility = View.VISIBLE
    }

    /**
     * Only sets the path and starts playback. The listeners set in initEven decide what follows.
     */
    private fun startVideo(url: String) {
        viewBinding.videoView.setVideoPath(url)
        viewBinding.videoView.start()
    }

    /**
     * Restarts the banner's page turning and hides the video view. The last-page listener then
     * schedules the next switch.
     */
    private fun showImageBanner() {
        viewBinding.banner.start()
        viewBinding.banner.visibility = View.VISIBLE
        viewBinding.videoView.visibility = View.GONE
    }

    override fun createViewBinding(): FragmentPreviewSubScreenLeftBinding =
        FragmentPreviewSubScreenLeftBinding.inflate(layoutInflater)

}
