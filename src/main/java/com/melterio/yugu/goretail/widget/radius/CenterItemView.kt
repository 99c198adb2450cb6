/*
 * Shows a name with an icon inside a LinearLayout inflated from a binding layout with attachToRoot
 * true. The constructor reads the centerItemViewIcon and centerItemViewName attributes, applies
 * them through setContent and setIcon, then recycles the TypedArray. Later callers change the row
 * through those same setters.
 */
package com.melterio.yugu.goretail.widget.radius

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewCenterItemBinding

class CenterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var viewBinding: ViewCenterItemBinding
    private lateinit var mContext: Context

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        mContext = context

        viewBinding = ViewCenterItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CenterItemView)
        val icon = typedArray.getDrawable(R.styleable.CenterItemView_centerItemViewIcon)
        val name = typedArray.getString(R.styleable.CenterItemView_centerItemViewName)

        // A missing name attribute gives null and leaves the text empty. A missing icon leaves
        // whatever image the layout declares.
        setContent(name)
        setIcon(icon)
        typedArray.recycle()
    }

    /**
     * 设置名称
     *
     * @param content 名称
     * */
    fun setContent(content: String?) {
        viewBinding.tvName.text = content
    }

    /**
     * 设置图标
     * @param icon 图标
     * */
    fun setIcon(icon: Drawable?) {
        // Null is ignored, so passing null cannot clear an icon that is already shown.
        icon?.let { viewBinding.ivIcon.setImageDrawable(it) }
    }
}
