/*
 * Draws a pill-shaped toggle: a rounded track that fills the view in the on or off colour, with a
 * white knob at the right end when on and the left end when off. The initial state and colours
 * come from XML attributes. The state changes either when a touch is released or through
 * setSwitchStatus, and both paths call invalidate and can notify the single status listener.
 * Geometry is set only in onSizeChanged, so the shapes have no size until the view is laid out.
 */
package com.melterio.yugu.goretail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.melterio.yugu.goretail.R

/**
 * iOS 开关
 */
class IosSwitchView : View {

    /**
     * Set in onSizeChanged. Until then it is empty and rRectRadius is 0.
     */
    private val rect = RectF()
    private lateinit var mPaint: Paint
    private var mWidth: Float = 0.0f
    private var mHeight: Float = 0.0f
    private var rRectRadius: Float = 0.0f
    /**
     * Gap in pixels between the knob and the edge of the track. The knob radius is rRectRadius
     * minus this value.
     */
    private var rRRadiusMargin = 4f

    //触摸是否可用
    private var enableTouch = true

    //是否开启状态
    private var isSwitchOn: Boolean = false


    private var switchOnColor = 0
    private var switchOffColor = 0

    /**
     * This is the only constructor, so every instance needs an AttributeSet.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val globalKao = context.obtainStyledAttributes(attributeSet, R.styleable.IosSwitchView)

        switchOnColor = globalKao.getColor(
            R.styleable.IosSwitchView_iosSwitchSwitchOnColor,
            ContextCompat.getColor(context, R.color.table_color_green)
        )

        switchOffColor = globalKao.getColor(
            R.styleable.IosSwitchView_iosSwitchSwitchOffColor,
            ContextCompat.getColor(context, R.color.gray_light)
        )

        isSwitchOn = globalKao.getBoolean(R.styleable.IosSwitchView_iosSwitchStatus, false)

        globalKao.recycle()

        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        // This colour is overwritten on every draw, because drawSwitch sets the colour before each
        // shape.
        mPaint.color = ContextCompat.getColor(context, R.color.gray_light)
        mPaint.strokeCap = Paint.Cap.BUTT
        mPaint.isAntiAlias = true //设置抗锯齿
        mPaint.isDither = true //设置防抖动
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.mWidth = w.toFloat()
        this.mHeight = h.toFloat()
        rect.left = 0f
        rect.top = 0f
        rect.right = mWidth
        rect.bottom = mHeight
        // Half the shorter side makes the track ends fully round. For a 100x40 view the radius is
        // 20 and the knob radius is 16, centred at (20,20) when off and (80,20) when on.
        rRectRadius = mWidth.coerceAtMost(mHeight) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSwitch(canvas)
    }

    private fun drawSwitch(canvas: Canvas) {
        if (isSwitchOn) {
            mPaint.color = switchOnColor
            canvas.drawRoundRect(rect, rRectRadius, rRectRadius, mPaint)
            // One Paint is shared by both shapes, so its colour must be reset to white after the
            // track is drawn.
            mPaint.color = ContextCompat.getColor(context, R.color.white)
            canvas.drawCircle(
                mWidth - rRectRadius, rRectRadius,
                (rRectRadius.minus(rRRadiusMargin)),
                mPaint
            )
        } else {
            mPaint.color = switchOffColor
            canvas.drawRoundRect(rect, rRectRadius, rRectRadius, mPaint)
            mPaint.color = ContextCompat.getColor(context, R.color.white)
            canvas.drawCircle(
                rRectRadius, rRectRadius,
                (rRectRadius.minus(rRRadiusMargin)),
                mPaint
            )
        }
    }

    /**
     * Returns true even when touch is disabled, so the view always consumes the gesture. The
     * switch toggles on ACTION_UP with no hit test, so a press that starts inside the view toggles
     * wherever it is released.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (enableTouch) {
            when (event.action) {
                //抬起时切换开关状态
                MotionEvent.ACTION_UP -> {
                    isSwitchOn = !isSwitchOn
                    invalidate()
                    onStatusSwitchListener?.invoke(isSwitchOn)
                }
            }
        }
        return true
    }

    /**
     * With callBack false the state changes without notifying the listener. With true the listener
     * fires even if the value did not change.
     */
    fun setSwitchStatus(isOn: Boolean, callBack: Boolean = true) {
        isSwitchOn = isOn
        invalidate()
        if (callBack) {
            onStatusSwitchListener?.invoke(isSwitchOn)
        }
    }

    fun getSwitchStatus() = isSwitchOn

    /**
     * Only affects touch toggling. setSwitchStatus still works while touch is disabled.
     */
    fun setEnableTouch(enable: Boolean) {
        enableTouch = enable
    }

    /**
     * Holds one listener, and each call to setOnStatusSwitchListener replaces the previous one.
     */
    private var onStatusSwitchListener: ((status: Boolean) -> Unit)? = null

    /**
     * OnStatusSwitchListener 状态切换监听
     * @param listener 参数为 true 开 false 关
     */
    fun setOnStatusSwitchListener(listener: (status: Boolean) -> Unit) {
        this.onStatusSwitchListener = listener
    }
}
