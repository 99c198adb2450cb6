/*
 * Drives the customer-display window. onCreate inflates the root layout and four sub-views,
 * connects the adapters and the video and banner listeners, then loads the settings and shows the
 * welcome page. The carousel state, meaning the two media lists and the two indices, is shared by
 * applyCarousel, the handler, the banner page listener and the video listeners, and all of them
 * run on the main looper. On the content side only one of the welcome, cart and payment-result
 * views is visible at a time; the public notify methods switch between them. Those methods use
 * lateinit bindings, so they work only after onCreate has run.
 */
package com.melterio.yugu.goretail.ui.display.v2.apply

import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogSubScreenBinding
import com.melterio.yugu.goretail.databinding.IncludeDisplayPaySuccessBinding
import com.melterio.yugu.goretail.databinding.ViewBannerSubScreenBinding
import com.melterio.yugu.goretail.databinding.ViewSubScreenOrderBinding
import com.melterio.yugu.goretail.databinding.ViewSubScreenWelcomeBinding
import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.SubScreenDBService
import com.melterio.yugu.goretail.ui.display.DisplayPayAdapter
import com.melterio.yugu.goretail.ui.display.PingbaoBean.DataBean.ImagesListBean
import com.melterio.yugu.goretail.ui.display.v2.support.ImageAdapter
import com.melterio.yugu.goretail.ui.home.cart.OrderSummaryItem
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.youth.banner.listener.OnPageChangeListener

/**
 * 客显副屏: a Presentation on the customer display, shown by DisplayService. One side holds the
 * carousel (images in a banner, then the videos in turn; the built-in picture when there is none),
 * the other the welcome page, the cart (lines, payments, totals) or the payment result; a weight
 * panel can show the scale reading on top. SubScreen.invert swaps the two sides.
 * Drawing over other apps needs the overlay permission (HomeActivity asks for it).
 */
class SubScreenDialog(outerContext: Context, display: Display) : Presentation(outerContext, display) {

    /**
     * The root layout: the left and right FrameLayouts and the weight panel.
     */
    private lateinit var binding: DialogSubScreenBinding
    /**
     * These four views are inflated without a parent; placeSides puts them into a side.
     */
    private lateinit var bannerView: ViewBannerSubScreenBinding
    private lateinit var welcomeView: ViewSubScreenWelcomeBinding
    private lateinit var orderView: ViewSubScreenOrderBinding
    private lateinit var paySuccessView: IncludeDisplayPaySuccessBinding

    private val foodAdapter by lazy { SubScreenFoodAdapter() }
    private val payAdapter by lazy { DisplayPayAdapter(R.layout.item_pay_transaction, mutableListOf()) }

    private val subScreenDBService by lazy { SubScreenDBService() }
    /**
     * Filled by applyCarousel from the stored JSON and read by the handler and the page listener.
     */
    private val carouselImages = mutableListOf<ImagesListBean>()
    private val carouselVideos = mutableListOf<ImagesListBean>()
    /**
     * -1 means no video is playing. The handler increments before reading, so the first message
     * plays index 0.
     */
    private var videoIndex = -1
    /**
     * The last page reported by the banner; -1 after a reset, so the first selection counts as a
     * change.
     */
    private var bannerIndex = -1

    /** NEXT_SOURCE plays the next video; after the last one the image banner comes back. */
    private val handler = Handler(Looper.getMainLooper()) {
        // With two videos: -1 becomes 0 and the first plays; its completion gives 1 and the
        // second; the next completion gives 2, past the end, so the index resets and the banner
        // returns, or, with no images, handlerNext(0) starts again at 0.
        if (it.what == NEXT_SOURCE) {
            videoIndex++
            if (videoIndex < carouselVideos.size) {
                showVideo(carouselVideos[videoIndex].url)
            } else {
                videoIndex = -1
                if (carouselImages.isNotEmpty()) {
                    showImageBanner()
                    // A single image never changes page, so the videos are queued again directly.
                    if (carouselImages.size == 1 && carouselVideos.isNotEmpty()) handlerNext(NEXT_SOURCE_DELAY)
                } else handlerNext(0)
            }
        }
        // Returning true marks the message as handled by this callback.
        true
    }

    init {
        // Shown from a Service, so the window is an overlay rather than an activity's presentation.
        // From Android 11 the presentation brings a window context of its own type, and show()
        // refuses a window of another type: there it keeps that type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) window?.setType(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                // Reached only below Android 8, where TYPE_APPLICATION_OVERLAY does not exist.
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSubScreenBinding.inflate(layoutInflater)
        bannerView = ViewBannerSubScreenBinding.inflate(layoutInflater)
        welcomeView = ViewSubScreenWelcomeBinding.inflate(layoutInflater)
        orderView = ViewSubScreenOrderBinding.inflate(layoutInflater)
        paySuccessView = IncludeDisplayPaySuccessBinding.inflate(layoutInflater)
        // Only the root is attached here; notifyScreenSetData places the other four views.
        setContentView(binding.root)

        orderView.rvFood.layoutManager = LinearLayoutManager(context)
        orderView.rvFood.adapter = foodAdapter
        orderView.rvTransaction.layoutManager = LinearLayoutManager(context)
        orderView.rvTransaction.adapter = payAdapter

        // Completion and error both move on with no delay, so a video path that cannot play is
        // skipped and the carousel keeps going.
        bannerView.videoView.setOnCompletionListener { handlerNext(0) }
        bannerView.videoView.setOnErrorListener { _, _, _ ->
            handlerNext(0)
            // Returning true tells VideoView the error is handled, so it shows no error dialog of
            // its own.
            true
        }
        bannerView.videoView.setOnPreparedListener { mp ->
            mp.setOnInfoListener { _, what, _ ->
                // The background hides the view until the first frame is drawn.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    bannerView.videoView.setBackgroundColor(Color.TRANSPARENT)
                }
                true
            }
        }
        bannerView.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // On reaching the last image the videos follow after a pause.
                if (bannerIndex != position && position == carouselImages.size - 1 && carouselVideos.isNotEmpty()) {
                    handlerNext(NEXT_SOURCE_DELAY)
                }
                bannerIndex = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The weight panel stays hidden until notifyWeightDataView.
        binding.clWeight.visibility = View.GONE
        // The settings must load first, because placeSides is what puts the welcome view into a
        // side.
        notifyScreenSetData()
        showWelcomeView()
    }

    /** Reloads the display settings (sides, welcome page, carousel) from the database. */
    fun notifyScreenSetData() {
        val subScreen = subScreenDBService.getSubScreen()
        placeSides(subScreen.isInvert())
        welcomeView.tvWelcomeTitle.text = StringUtils.getNotNullValueWithEmpty(subScreen.welcomeTitle)
        welcomeView.tvWelcomeContent.text = StringUtils.getNotNullValueWithEmpty(subScreen.welcomeContent)
        // An empty path hides the welcome image rather than leaving an old picture showing.
        if (!StringUtils.isNullOrEmpty(subScreen.welcomeImg)) {
            welcomeView.rivWelcomeImg.visibility = View.VISIBLE
            GlideUtils.loadImageViewByRadius(context, subScreen.welcomeImg, 10, welcomeView.rivWelcomeImg)
        } else {
            welcomeView.rivWelcomeImg.visibility = View.GONE
        }
        // Rebuilds the carousel on every reload, from its first item.
        applyCarousel(subScreen)
        // Checked again on each reload, because the order-type setting can change.
        notifyOrderTypeVisibility()
    }

    /**
     * By default the carousel is on the left and the content on the right; invert swaps them.
     */
    private fun placeSides(invert: Boolean) {
        val carouselSide = if (invert) binding.flContentRight else binding.flContentLeft
        val contentSide = if (invert) binding.flContentLeft else binding.flContentRight
        moveTo(bannerView.root, carouselSide)
        moveTo(welcomeView.root, contentSide)
        moveTo(orderView.root, contentSide)
        moveTo(paySuccessView.root, contentSide)
    }

    private fun moveTo(view: View, parent: FrameLayout) {
        // A view already in place is left alone, so repeated reloads do not detach it and add it
        // again.
        if (view.parent === parent) return
        (view.parent as? FrameLayout)?.removeView(view)
        parent.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    private fun applyCarousel(subScreen: SubScreen) {
        // Stops everything from the old carousel before the lists change, so no queued message or
        // page event reads the new lists with old indices.
        handler.removeMessages(NEXT_SOURCE)
        bannerView.banner.stop()
        bannerView.videoView.stopPlayback()
        carouselImages.clear()
        carouselVideos.clear()
        videoIndex = -1
        bannerIndex = -1
        if (!StringUtils.isNullOrEmpty(subScreen.carouselJson)) {
            // The result can be null, for example when the stored text is the JSON null; both
            // lists then stay empty and the built-in picture shows.
            val items: List<ImagesListBean>? = MyApplication.gson.fromJson(
                subScreen.carouselJson,
                object : TypeToken<List<ImagesListBean>>() {}.type
            )
            items?.forEach { if (it.isImg) carouselImages.add(it) else carouselVideos.add(it) }
        }
        when {
            // No media: the banner and the video are hidden and the built-in icon_display picture
            // fills the side.
            carouselImages.isEmpty() && carouselVideos.isEmpty() -> {
                bannerView.banner.visibility = View.GONE
                bannerView.videoView.visibility = View.GONE
                bannerView.imgBg.visibility = View.VISIBLE
                bannerView.imgBg.scaleType = ImageView.ScaleType.CENTER_CROP
                bannerView.imgBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_display))
            }
            // With images, the banner comes first and the videos wait for its last page.
            carouselImages.isNotEmpty() -> {
                bannerView.imgBg.visibility = View.GONE
                bannerView.banner.setAdapter(ImageAdapter(carouselImages))
                showImageBanner()
                // A single image never changes page, so the videos are queued directly.
                if (carouselImages.size == 1 && carouselVideos.isNotEmpty()) handlerNext(NEXT_SOURCE_DELAY)
            }
            else -> {
                // Only videos: a message with no delay starts at index 0.
                bannerView.imgBg.visibility = View.GONE
                handlerNext(0)
            }
        }
    }

    /**
     * Clearing the queue first keeps at most one NEXT_SOURCE pending, so a later request replaces
     * an earlier one.
     */
    private fun handlerNext(delay: Long) {
        handler.removeMessages(NEXT_SOURCE)
        handler.sendEmptyMessageDelayed(NEXT_SOURCE, delay)
    }

    private fun showImageBanner() {
        bannerView.videoView.visibility = View.GONE
        bannerView.banner.visibility = View.VISIBLE
        bannerView.banner.start()
    }

    private fun showVideo(url: String?) {
        // Stopping the banner keeps it from turning pages while a video plays, since reaching the
        // last page would queue the next source and cut the video short.
        bannerView.banner.stop()
        bannerView.banner.visibility = View.GONE
        bannerView.videoView.visibility = View.VISIBLE
        bannerView.videoView.setVideoPath(url)
        bannerView.videoView.start()
    }

    fun showWelcomeView() {
        welcomeView.root.visibility = View.VISIBLE
        orderView.root.visibility = View.GONE
        paySuccessView.root.visibility = View.GONE
    }

    /**
     * The cart: data1 the order, data2 its lines, data3 its payments, data4 the totals (data5, the
     * weight flag, is read by DisplayService).
     */
    fun notifyOrderDataView(
        dataEntity5: DataEntity5<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, OrderSummaryItem, Boolean>
    ) {
        val order = dataEntity5.data1
        val foods = dataEntity5.data2
        val payments = dataEntity5.data3
        val summary = dataEntity5.data4

        welcomeView.root.visibility = View.GONE
        paySuccessView.root.visibility = View.GONE
        // Only the cart view is visible, whatever was showing before.
        orderView.root.visibility = View.VISIBLE

        orderView.tvTableNo.text = StringUtils.getNotNullValueWithEmpty(
            StringUtils.getNotNullValue(order.customTableNo, order.tableNo)
        )
        orderView.tvCustomerName.text = StringUtils.getNotNullValueWithEmpty(order.user_name)
        // Order types "1" to "4" get a label; any other value gives empty text, which hides the
        // line.
        orderView.tvOrderType.text = when (order.orderType) {
            "1" -> LanguageUtil.getString(R.string.dine_in)
            "2" -> LanguageUtil.getString(R.string.take_away)
            "3" -> LanguageUtil.getString(R.string.delivery)
            "4" -> LanguageUtil.getString(R.string.pick_up)
            else -> ""
        }
        // Must follow the text above, because visibility depends on it.
        notifyOrderTypeVisibility()

        // toMutableList makes a new list, so the adapter does not share the caller's list.
        foodAdapter.setList(foods.toMutableList())
        // Scrolls to the last line so the newest item is in view.
        if (foods.isNotEmpty()) orderView.rvFood.scrollToPosition(foods.size - 1)
        payAdapter.setList(payments.toMutableList())
        orderView.rvTransaction.visibility = if (payments.isEmpty()) View.GONE else View.VISIBLE

        orderView.tvTotal.text = StringFormat.formatPriceToText(summary.totalPrice)
        // Paid is what the payments took off the total.
        orderView.tvPaid.text = StringFormat.formatPriceToText(BizCalculate.sub(summary.totalPrice, summary.balancePrice))
        // The paid line shows only when there is at least one payment.
        orderView.llPaid.visibility = if (payments.isEmpty()) View.GONE else View.VISIBLE
        orderView.tvBalance.text = StringFormat.formatPriceToText(summary.balancePrice)
    }

    /** The order type shows only while order types are enabled in the settings. */
    fun notifyOrderTypeVisibility() {
        // Both conditions are needed: the setting is on and the order has a known type.
        val show = GlobalValueManager.isOrderTypeEnable() && orderView.tvOrderType.text.isNotEmpty()
        orderView.tvOrderType.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun notifyWeightDataView(weight: String, unit: String) {
        binding.tvWeight.text = weight
        binding.tvUnit.text = unit
        // The panel stays over the sides until hideWeightDataView.
        binding.clWeight.visibility = View.VISIBLE
    }

    fun hideWeightDataView() {
        binding.clWeight.visibility = View.GONE
    }

    /**
     * The payment (or refund, type 1) result: amount, the change or cash out line, the table.
     */
    fun notifyPaySuccessDataView(paySuccessEvent: PaySuccessEvent) {
        welcomeView.root.visibility = View.GONE
        orderView.root.visibility = View.GONE
        paySuccessView.root.visibility = View.VISIBLE
        paySuccessView.stvPayPrice.setLeftString(
            context.getString(if (paySuccessEvent.type == 1) R.string.refund_amount else R.string.paid)
        )
        paySuccessView.stvPayPrice.setRightString(StringFormat.formatPriceToText(paySuccessEvent.total))
        // A refund never shows the change line. A payment shows it only with a non-empty
        // otherTitle, for example a title with otherPrice "5" as its amount.
        if (paySuccessEvent.type == 1 || StringUtils.isNullOrEmpty(paySuccessEvent.otherTitle)) {
            paySuccessView.stvChangePrice.visibility = View.GONE
        } else {
            paySuccessView.stvChangePrice.visibility = View.VISIBLE
            paySuccessView.stvChangePrice.setLeftString(paySuccessEvent.otherTitle)
            paySuccessView.stvChangePrice.setRightString(StringFormat.formatPriceToText(paySuccessEvent.otherPrice))
        }
        // This row is labelled as the table and shows tableNo, or empty text when it is null.
        paySuccessView.stvOrderNo.setLeftString(context.getString(R.string.table))
        paySuccessView.stvOrderNo.setRightString(StringUtils.getNotNullValueWithEmpty(paySuccessEvent.tableNo))
    }

    /** The order is settled, so the welcome page follows the result. */
    fun hidePayResultView() {
        showWelcomeView()
    }

    override fun onStop() {
        // Passing null removes every pending message, so no queued video starts after the stop.
        handler.removeCallbacksAndMessages(null)
        // Keeps onStop from touching bannerView if onCreate never inflated it.
        if (::bannerView.isInitialized) {
            bannerView.banner.stop()
            bannerView.videoView.stopPlayback()
        }
        super.onStop()
    }

    private companion object {
        /**
         * The handler's message code, compared only with itself.
         */
        const val NEXT_SOURCE = 10086
        /**
         * The pause in milliseconds between the last image and the first video.
         */
        const val NEXT_SOURCE_DELAY = 3000L
    }
}
