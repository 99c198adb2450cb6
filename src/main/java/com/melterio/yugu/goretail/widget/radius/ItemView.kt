/*
 * Shows a name, a secondary name and an icon in a LinearLayout inflated from a binding layout with
 * attachToRoot true. The constructor reads the itemViewIcon, itemViewContent and
 * itemViewSubContent attributes, applies each through its setter and then recycles the TypedArray.
 * Outside code cannot change the main name after construction, because setContent is private. The
 * secondary name and icon can still be changed later.
 */
package com.melterio.yugu.goretail.widget.radius

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewItemViewBinding

class ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var viewBinding: ViewItemViewBinding
    private lateinit var mContext: Context

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        mContext = context

        viewBinding = ViewItemViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ItemView)
        val icon = typedArray.getDrawable(R.styleable.ItemView_itemViewIcon)
        val content = typedArray.getString(R.styleable.ItemView_itemViewContent)
        val subContent = typedArray.getString(R.styleable.ItemView_itemViewSubContent)
        // Attributes left out of the XML come back as null, which empties the matching text view.
        setContent(content)
        setSubContent(subContent)
        setIcon(icon)
        typedArray.recycle()

    }

    /**
     * 设置名称
     *
     * @param content 名称
     * */
    private fun setContent(content: String?) {
        viewBinding.tvName.text = content
    }

    /**
     * 设置次名称
     *
     * @param subContent 次名称
     * */
    fun setSubContent(subContent: String?) {
        viewBinding.tvSubName.text = subContent
    }

    /**
     * 设置图标
     * @param icon 图标
     * */
    fun setIcon(icon: Drawable?) {
        // A null icon is skipped, so the current image is kept instead of cleared.
        icon?.let { viewBinding.ivIcon.setImageDrawable(it) }
    }
}
