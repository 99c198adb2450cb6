/*
 * Wraps a click callback in a View.OnClickListener that can drop clicks arriving too soon after
 * the last accepted one, play the system click sound and run a shrink-and-restore scale animation,
 * then calls the callback. Each behaviour is a mutable flag on the listener, so it can be changed
 * after the listener is attached. The two setOnSafeClickListener extensions build the listener
 * from a lambda and install it on a View; the shorter one uses the default settings.
 */
package com.melterio.yugu.goretail.widget.listener

import android.os.SystemClock
import android.view.SoundEffectConstants
import android.view.View
import kotlin.math.max

/**
 * 可配置的安全点击监听器
 *
 * 这个类允许通过状态标志来动态配置点击行为。
 * 它可以防抖动、播放声音和缩放动画。
 *
 * @param clickAction 用户实际定义的点击行为
 * @property debounceInterval 防抖动时间间隔（毫秒）
 * @property preventDebounce 是否启用防抖动
 * @property playSound 是否播放点击音效
 * @property applyScaleAnimation 是否应用缩放动画
 * @property scaleDownFactor 动画缩放比例
 * @property animationDuration 动画持续时间（毫秒）
 */
class ConfigurableOnClickListener(
    private val clickAction: OnSafeClickListener,
    initialDebounceInterval: Long = 500L,
    initialPreventDebounce: Boolean = true,
    initialPlaySound: Boolean = true,
    initialApplyScaleAnimation: Boolean = true,
    initialScaleDownFactor: Float = 0.9f,
    initialAnimationDuration: Long = 100L
) : View.OnClickListener {

    // 用于防抖动的基准时间戳
    @Volatile
    private var lastClickTime: Long = 0L

    // --- 可在运行时修改的状态标志 ---
    var debounceInterval = initialDebounceInterval
    var preventDebounce = initialPreventDebounce
    var playSound = initialPlaySound
    var applyScaleAnimation = initialApplyScaleAnimation
    /**
     * Values assigned later are clamped to at least 0, but the constructor value is stored as
     * given; onClick skips the animation for any value not above 0.
     */
    var animationDuration = initialAnimationDuration
        set(value) { field = max(0L, value) }

    // 缩放比例，使用自定义 setter 确保其在 0.0 到 1.0 之间
    var scaleDownFactor = initialScaleDownFactor
        set(value) { field = value.coerceIn(0.0f, 1.0f) }

    override fun onClick(v: View?) {
        if (v == null) return
        val currentTime = SystemClock.elapsedRealtime() // 使用更可靠的系统开机时间

        // 1. 检查防抖动条件 (根据标志位决定是否执行)
        if (preventDebounce) {
            // Example with 500 ms: after an accepted click at 1000, a click at 1400 gives 400 <
            // 500 and is dropped, while one at 1500 gives 500 and passes. Dropped clicks do not
            // move lastClickTime, so the window always counts from the last accepted click.
            if (currentTime - lastClickTime < debounceInterval) {
                return // 时间间隔太短，忽略此次点击
            }
            lastClickTime = currentTime // 更新时间基准
        }

        // 2. 根据标志位决定是否播放声音
        if (playSound) {
            v.playSoundEffect(SoundEffectConstants.CLICK)
        }

        // 3. 根据标志位决定是否应用缩放动画
        if (applyScaleAnimation && animationDuration > 0L) {
            // A cancelled animation does not run its end action, so a quick second click starts
            // the shrink again from the current scale, not from 1.0.
            v.animate().cancel() // 取消之前的动画，防止动画冲突
            // Each phase gets half the duration, with integer division: at 100 ms the view shrinks
            // to 0.9 over 50 ms and then grows back to 1.0 over 50 ms.
            v.animate()
                .scaleX(scaleDownFactor)
                .scaleY(scaleDownFactor)
                .setDuration(animationDuration / 2)
                .withEndAction {
                    v.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(animationDuration / 2)
                        .start()
                }
                .start()
        }

        // 4. 最后执行用户定义的点击行为
        clickAction.onSafeClick(v)
    }
}

/**
 * 为 View 设置可配置的安全点击监听器
 */
fun View.setOnSafeClickListener(
    debounceInterval: Long = 500L,
    preventDebounce: Boolean = true,
    playSound: Boolean = true,
    applyScaleAnimation: Boolean = true,
    scaleDownFactor: Float = 0.9f,
    animationDuration: Long = 100L,
    action: (View) -> Unit
) {
    // Replaces any click listener set earlier, and because the debounce state belongs to the new
    // listener, each call starts a fresh window.
    setOnClickListener(
        ConfigurableOnClickListener(
            OnSafeClickListener { action(it) },
            debounceInterval,
            preventDebounce,
            playSound,
            applyScaleAnimation,
            scaleDownFactor,
            animationDuration
        )
    )
}

/**
 * 使用默认配置设置安全点击监听器
 */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    // Scale and duration are left out here, so they fall back to 0.9 and 100 ms.
    setOnSafeClickListener(
        debounceInterval = 500L,
        preventDebounce = true,
        playSound = true,
        applyScaleAnimation = true,
        action = action
    )
}
