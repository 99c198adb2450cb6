/*
 * Shows the values of one VariantContent as tappable tags in a four-column grid, titled with its
 * variant name. Tapping a tag's name view passes that string to the OnSortCallBack given through
 * setCallBack, then closes the dialog. The header's back action closes it without calling back.
 * setCallBack must run before any tap, since callBack is lateinit and reading it unset throws
 * UninitializedPropertyAccessException.
 */
package com.melterio.yugu.goretail.ui.dialog.sorttag

import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogSortTagBinding
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.utils.ScreenUtil
import com.melterio.yugu.goretail.utils.StringUtils

class SortTagDialog(val data: VariantContent) :
  BaseViewBindingDialogFragment<DialogSortTagBinding>() {


  private lateinit var callBack: OnSortCallBack

  /**
   * Built on first access in initView, so the child-click listener is registered once per dialog
   * instance.
   */
  val adapter by lazy {
    SortTagAdapter().apply {
      addChildClickViewIds(R.id.name)
      setOnItemChildClickListener { adapter, view, position ->
        val item = getItem(position)
        when (view.id) {
          R.id.name -> {
            callBack.action(item)
            dismiss()
          }

          else -> {}
        }
      }
    }

  }

  override fun initViewBinding(): DialogSortTagBinding {
    viewBinding = DialogSortTagBinding.inflate(layoutInflater)
    return viewBinding
  }

  override fun initWindow() {
    // The full-screen size and centre gravity are applied only when the window and its attributes
    // exist. Assigning the attributes back pushes the change to the window.
    dialog?.window?.attributes?.let {
      it.width = ScreenUtil.getScreenWidth()
      it.height = ScreenUtil.getScreenHeight()
      it.gravity = Gravity.CENTER
      dialog?.window?.attributes = it
    }
  }

  override fun initView() {
    viewBinding.catbHeader.apply {
      if (!StringUtils.isNullOrEmpty(data.variant_name)) {
        setTitle(data.variant_name)
      }
    }
    viewBinding.recycler.layoutManager = GridLayoutManager(context, 4)
    viewBinding.recycler.adapter = adapter
    // An empty variant_info leaves the grid with no tags.
    if (data.variant_info.isNotEmpty()) {
      adapter.setList(data.variant_info)
    }
  }

  override fun initEven() {
    super.initEven()
    viewBinding.catbHeader.setOnBackListener {
      dismiss()
    }
  }

  fun setCallBack(callBack: OnSortCallBack) {
    this.callBack = callBack
  }

  interface OnSortCallBack {
    fun action(name: String)
  }
}
