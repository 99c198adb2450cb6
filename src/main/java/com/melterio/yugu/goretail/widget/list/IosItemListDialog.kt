/*
 * A centered list-picker dialog that shows ItemEnum rows with the current selection highlighted
 * and reports a picked item through a listener. Data, title and selection are stored by setters,
 * then read once when initData builds the adapter and sets the title. Every tap closes the dialog,
 * but the listener is only called for an item other than the current selection.
 */
package com.melterio.yugu.goretail.widget.list

import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogIosItemListBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.xuexiang.xui.utils.DensityUtils

class IosItemListDialog(private val height:Float=0F): BaseViewBindingDialogFragment<DialogIosItemListBinding>(){


    override fun getDialogStyle(): Int =R.style.TranslucentBackgroundDialog

    /**
     * bindData, setDefaultSelectID and setTitle must be called before the dialog reaches initData.
     * The dialog Android rebuilds (rotation, process restore) gets none of them, nor the listener,
     * so it shows an empty list that can be cancelled.
     */
    private var contentData:List<ItemEnum> = emptyList()
    private var defaultSelectID:String = ""
    private var title:String = ""

    override fun initViewBinding(): DialogIosItemListBinding {
        return DialogIosItemListBinding.inflate(layoutInflater,null,false)
    }

    /**
     * Fixes the window at 300 by 220 dp, centered, whatever the number of items.
     */
    override fun initWindow() {
        dialog?.window?.apply {
            val params: WindowManager.LayoutParams =attributes
                params.width = DensityUtils.dp2px(300f)
                params.height = DensityUtils.dp2px(220f)
            params.gravity = Gravity.CENTER
            attributes = params
        }

    }


    override fun initData() {
        super.initData()
        initAdapter()
        viewBinding.tvTitle.text=title
    }

    /**
     * Created on first access in initAdapter, copying contentData and defaultSelectID at that
     * moment, so later bindData or setDefaultSelectID calls do not reach the list shown.
     */
    private val contentAdapter : IosItemListAdapter by lazy {
         createAdapter()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun initAdapter(){
        viewBinding.rvContent.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvContent.adapter = contentAdapter

    }

    /**
     * Read when a row is tapped, so it may be set any time before then.
     */
    private var listener:((ItemEnum)->Unit)?=null


    private fun createAdapter():IosItemListAdapter{
        return  IosItemListAdapter().apply {
            this.defaultSelectID=this@IosItemListDialog.defaultSelectID
            setList(contentData)
            setOnItemClickListener { adapter, _, position -> run {
                val itemEnum = adapter.getItem(position) as ItemEnum
                // Only notify when a different item than the current selection is picked
                if(itemEnum.id!=this@IosItemListDialog.defaultSelectID){
                    listener?.invoke(itemEnum)
                }
                // Runs for every tap, so tapping the selected row just closes the dialog.
                dismiss()

            }}
        }
    }

    fun bindData(contentData:List<ItemEnum>){
        this.contentData=contentData
    }

    fun setDefaultSelectID(defaultSelectID:String){
        this.defaultSelectID=defaultSelectID
    }

    fun setOnItemClickListener(listener:((ItemEnum)->Unit)){
        this.listener=listener
    }

    fun setTitle(title:String){
        this.title=title
    }




}
