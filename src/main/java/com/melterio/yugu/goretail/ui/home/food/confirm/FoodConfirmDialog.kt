/*
 * Shows a side panel where the user sets up one food item before it goes to the caller: sides
 * chosen per category, side quantities, promotion toggles, a remark and the item count.
 * FoodConfirmViewModel holds all of this state. The dialog passes each click to the view model and
 * redraws from what the view model reports or emits through LiveData. initData loads either a new
 * item from foodID or the given foodItem for editing. initEven wires the footer and the observers,
 * and onConfirmFinishLiveData hands orderFood to the confirm callback and closes the dialog, so
 * setOnConfirmCallBack must be called before the user can save.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.TreeDataAdapter
import com.melterio.yugu.goretail.databinding.DialogFoodConfirmBinding
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.FoodConfirmTitleNode
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.ItemNode
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils
import java.math.BigDecimal

/**
 * A null foodItem means the item is built from foodID. Otherwise the given order food is loaded
 * for editing, and fromType decides whether its quantity controls stay visible.
 */
class FoodConfirmDialog(
    val foodID: String,
    // 2 显示修改数量，3 不能编辑数量
    private val fromType: Int,
    private val foodItem: Bt_OrderFoods? = null
) : BaseViewBindingDialogFragment<DialogFoodConfirmBinding>() {


    /**
     * Created on first access and scoped to this dialog fragment, so the adapters and footer all
     * read and write the same instance.
     */
    private val dataViewModel : FoodConfirmViewModel by lazy {
        ViewModelProvider(this).get(FoodConfirmViewModel::class.java)
    }


    /**
     * Optional; only the header close button invokes it, so other ways of dismissing skip it.
     */
    private var cancelCallBack : (() -> Unit) ?= null

    fun setCancelCallBack(c: () -> Unit){
        cancelCallBack = c
    }





    /**
     * Being lateinit, reaching the confirm observer before setOnConfirmCallBack has been called
     * throws instead of silently doing nothing.
     */
    private lateinit var confirmCallBack: ((Bt_OrderFoods) -> Unit)

    fun setOnConfirmCallBack(c: (Bt_OrderFoods) -> Unit){
        this@FoodConfirmDialog.confirmCallBack = c
    }


    /**
     * Title nodes are the side categories and item nodes their rows; each child click is resolved
     * to its parent title node to find the category rules.
     */
    private val contentAdapter : TreeDataAdapter by lazy {
        TreeDataAdapter(
            FoodConfirmTitleNodeAdapter(),
            FoodConfirmItemNodeAdapter().apply {
                // Promotion toggles go straight to the view model with no row refresh here.
                addPromotionEnableChangeListener { isChooseTrue, mPromotionID ->
                    dataViewModel.setPromotionApplyStatus(mPromotionID, isChooseTrue)
                }
                // The row adapter reads remark, chosen sides, promotion status and side quantities
                // from the view model while binding, so after any view model change a
                // notifyItemChanged is enough to redraw a row.
                setOnGetFoodDataCallBack(object : FoodConfirmItemNodeAdapter.GetFoodDataCallBack{
                    override val remark: String
                        get() = dataViewModel.remark

                    override fun getChosenSideIds(categoryID: String): Set<String> {
                        return dataViewModel.getChoseSide(categoryID)
                    }

                    override fun getPromotionApplyStatus(promotionID: String): Boolean {
                        return dataViewModel.getPromotionApplyStatus(promotionID)
                    }

                    override fun getSideQua(sideID: String): Int {
                        return dataViewModel.getSideQua(sideID)
                    }

                })
                // Only rows of type 1 react here; the position is kept so just that row is
                // refreshed after the remark is edited.
                setItemClickListener { view, data, position ->
                    // 备注项
                    if (data.itemType == 1){
                        showModifyRemarkDialog(position)
                    }
                }
            }
        ).apply {
            // Child views must be registered here, or setOnItemChildClickListener never receives
            // their clicks.
            addChildClickViewIds(R.id.llName, R.id.ivSub, R.id.ivAdd, R.id.clQua, R.id.ivSelect)

            setOnItemChildClickListener { adapter, view, position ->
                val data = getItem(position) as ItemNode
                when(view.id){
                    R.id.ivSelect, R.id.llName -> {
                        val data = getItem(position) as ItemNode
                        if (data.itemType != 0) {
                            return@setOnItemChildClickListener
                        }
                        if (dataViewModel.cantModifySideData()) {
                            return@setOnItemChildClickListener
                        }
                        val pPosition = findParentNode(position)
                        if (pPosition == -1) {
                            return@setOnItemChildClickListener
                        }
                        val pData = getItem(pPosition) as FoodConfirmTitleNode
                        val chosenSides = dataViewModel.getChoseSide(pData.cateID)
                        // chooseNum is the per-category selection limit; zero or less means
                        // unlimited.
                        val chooseNum = BizCalculate.convertBigDecimal(pData.chooseNum)
                        val curCategoryId = pData.cateID

                        val isForceSelect = pData.forcedSelect
                        // Example with chooseNum 2: tapping a chosen side removes it; with one
                        // chosen, tapping another adds it; with two chosen, a third shows the
                        // over-maximum toast.
                        if (BizCalculate.greaterZero(pData.chooseNum)){ // 限制可选数量
                            if (chosenSides.contains(data.itemID)) //当前发现已经选择 则删除
                            {
                                dataViewModel.removeSideChose(curCategoryId, data.itemID)
                                notifyItemChanged(position)
                            }
                            else {
                                if (chosenSides.size < chooseNum.toInt()){
                                    // The view model may still refuse the add, and then the same
                                    // over-maximum toast is shown.
                                    if (dataViewModel.addSideChose(pData.cateID, data, isForceSelect)){
                                        notifyItemChanged(position)
                                    }else{
                                        showToast(msg = getString(R.string.over_maximum_selection))
                                    }
                                }else{
                                    // Example with chooseNum 1 and one side chosen: tapping
                                    // another side swaps it in instead of showing the toast.
                                    if (chooseNum == BigDecimal.ONE && chosenSides.size == 1) {
                                        //允许多选是允许1选1则替换
                                        dataViewModel.replaceChosenSingleSide(curCategoryId, data)
                                        // The whole list is refreshed because the replaced side
                                        // sits in a row whose position is not known here.
                                        notifyDataSetChanged()
                                    }else{
                                        showToast(msg = getString(R.string.over_maximum_selection))
                                    }

                                }

                            }
                        }else{ // 不限制可选数量
                            // Without a limit the result of addSideChose is ignored, and the row
                            // is refreshed either way.
                            if (chosenSides.contains(data.itemID)){
                                dataViewModel.removeSideChose(curCategoryId, data.itemID)
                            } else{
                                dataViewModel.addSideChose(pData.cateID, data, isForceSelect)
                            }

                            notifyItemChanged(position)
                        }
                    }
                    R.id.ivSub -> {
                        //数量减少
                        if (data.itemType != 0) {
                            return@setOnItemChildClickListener
                        }
                        if (dataViewModel.cantModifySideData()) {
                            return@setOnItemChildClickListener
                        }
                        val pPosition = findParentNode(position)
                        if (pPosition == -1) {
                            return@setOnItemChildClickListener
                        }
                        val pData = getItem(pPosition) as FoodConfirmTitleNode
                        // A false result only skips the refresh; unlike ivAdd, no toast is shown.
                        if (dataViewModel.decSideQua(pData.cateID, data.itemID)){
                            notifyItemChanged(position)
                        }

                    }
                    R.id.ivAdd -> {
                        //数量增加
                        if (data.itemType != 0) {
                            return@setOnItemChildClickListener
                        }
                        if (dataViewModel.cantModifySideData()) {
                            return@setOnItemChildClickListener
                        }
                        val pPosition = findParentNode(position)
                        if (pPosition == -1) {
                            return@setOnItemChildClickListener
                        }
                        val pData = getItem(pPosition) as FoodConfirmTitleNode
                        // A false result from incSideQua shows the over-maximum toast and leaves
                        // the row unchanged.
                        if (dataViewModel.incSideQua(pData.cateID, data)){
                            notifyItemChanged(position)
                        }else{
                            showToast(msg = getString(R.string.over_maximum_selection))
                        }

                    }
                    R.id.clQua -> {
                        //数量改变
                        if (data.itemType != 0) {
                            return@setOnItemChildClickListener
                        }
                        if (dataViewModel.cantModifySideData()) {
                            return@setOnItemChildClickListener
                        }
                        val pPosition = findParentNode(position)
                        if (pPosition == -1) {
                            return@setOnItemChildClickListener
                        }
                        val pData = getItem(pPosition) as FoodConfirmTitleNode
                        // pData and position are captured at click time and reused when the number
                        // dialog returns. The entered text is passed as a String for setSideQua to
                        // accept or reject.
                        showModifyQuaDialog {
                            if (dataViewModel.setSideQua(pData.cateID, data.itemID, it)){
                                notifyItemChanged(position)
                            }else{
                                showToast(msg = getString(R.string.over_maximum_selection))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.rvContent.apply{
            layoutManager = LinearLayoutManager(mContext)
            adapter = contentAdapter
        }
    }

    /**
     * In create mode the quantity group stays visible whatever fromType is. It is hidden only when
     * editing an existing item with fromType other than 2.
     */
    override fun initData() {
        super.initData()
        if (foodItem == null) {
            dataViewModel.getFoodDataByCreate(foodID)
        }else{
            if (fromType != 2){
                viewBinding.footerView.groupModifyQua.visibility = View.GONE
            }
            // initOrderFood must run before getFoodDataByModify so the view model has the item to
            // load from.
            dataViewModel.initOrderFood(foodItem)
            dataViewModel.getFoodDataByModify()
        }
    }

    override fun initEven() {
        super.initEven()
        // The cancel callback runs before dismiss so the caller learns of the cancel while the
        // dialog still exists.
        viewBinding.cstbHeader.setOnCloseListener {
            cancelCallBack?.let {
                it.invoke()
            }
            dismiss()
        }
        viewBinding.footerView.tvQua.setOnClickListener {
            // Only fromType 3 blocks typing a quantity; the plus and minus buttons below are not
            // checked here.
            if (fromType == 3){ // 不能编辑
                return@setOnClickListener
            }
            showModifyQuaDialog {
                dataViewModel.num = it
                notifyFoodNum(dataViewModel.num)
            }
        }
        viewBinding.footerView.imInc.setOnClickListener {
            // num is a String in the view model and is not observed here, so the footer text is
            // set by hand after each change.
            dataViewModel.incNum()
            notifyFoodNum(dataViewModel.num)
        }
        viewBinding.footerView.imDec.setOnClickListener {
            dataViewModel.decNum()
            notifyFoodNum(dataViewModel.num)
        }
        viewBinding.footerView.clSave.setOnClickListener {
            // Confirming does not close the dialog; closing waits for onConfirmFinishLiveData.
            dataViewModel.onConfirm()
        }

        // Each emission replaces the whole adapter list and also refreshes the title and the
        // count, since both depend on the loaded order food.
        dataViewModel.sideDataLiveData.observe(this){
            contentAdapter.setNewInstance(it.toMutableList())
            // The title is built from orderFood's cashier_name and food_name through
            // StringUtils.getNotNullValue.
            notifyDialogTitle(StringUtils.getNotNullValue(dataViewModel.orderFood.cashier_name, dataViewModel.orderFood.food_name))
            notifyFoodNum(dataViewModel.num)
        }

        dataViewModel.saveActionStatusLiveData.observe(this){
            notifyCanSaveStatus(it)
        }
        dataViewModel.foodPriceLiveData.observe(this){
            notifyFoodPrice(it)
        }
        //点击了确定按钮后事件
        dataViewModel.onConfirmFinishLiveData.observe(this) {
            confirmCallBack.invoke(dataViewModel.orderFood)
            dismiss()
        }
    }

    /**
     * f receives the text typed into the number dialog, which is shown on the parent fragment
     * manager and not as a child of this dialog.
     */
    private fun showModifyQuaDialog(f : (String) -> Unit) {
        EditIntNumberDialog(
            title =  getString(R.string.enter_quantity)
        ).apply {
            setOnConfirmCallBack{
                f.invoke(it)
            }
        }.show(parentFragmentManager, null)
    }

    /**
     * Colour, enabled and clickable change together so the save button's look always matches
     * whether it responds. intoBackground applies the rebuilt drawable.
     */
    private fun notifyCanSaveStatus(can : Boolean) {
        if (can) {
            viewBinding.footerView.clSave.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.green_15C294))
            viewBinding.footerView.clSave.shapeDrawableBuilder.intoBackground()
            viewBinding.footerView.clSave.isEnabled = true
            viewBinding.footerView.clSave.isClickable = true
        }else{
            viewBinding.footerView.clSave.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.color_gray))
            viewBinding.footerView.clSave.shapeDrawableBuilder.intoBackground()
            viewBinding.footerView.clSave.isEnabled = false
            viewBinding.footerView.clSave.isClickable = false
        }
    }



    /**
     * The price arrives as a raw string and is formatted only for display.
     */
    private fun notifyFoodPrice(price : String) {
        viewBinding.footerView.tvPrice.text = StringFormat.formatPriceToText(price)
    }

    /**
     * Public, unlike the other notify helpers, so code outside this class can also set the footer
     * count.
     */
    fun notifyFoodNum(num : String) {
        viewBinding.footerView.tvQua.text = num
    }

    private fun notifyDialogTitle(foodName : String) {
        viewBinding.cstbHeader.setTitle(foodName)
    }


    /**
     * setViewBinding stores the inflated binding for the base dialog, which viewBinding then
     * reads.
     */
    override fun initViewBinding(): DialogFoodConfirmBinding {
        return DialogFoodConfirmBinding.inflate(layoutInflater).apply {
            setViewBinding(this)
        }
    }

    /**
     * The remark lives only in the view model; refreshing just the remark row at position makes
     * the adapter re-read it.
     */
    fun showModifyRemarkDialog(position : Int) {
        EditConfirmDialog().apply {
            setTitle(this@FoodConfirmDialog.getString(R.string.notes_2))
            setOnConfirmCallBack{
                dataViewModel.remark = it
                contentAdapter.notifyItemChanged(position)
                true
            }
        }.show(parentFragmentManager, null)
    }

    /**
     * Sets the window to 260dp wide and full height, docked to the end edge, which is what makes
     * the dialog a side panel.
     */
    override fun initWindow() {
        val params = dialog?.window?.attributes
        params?.width = DensityUtils.dp2px(260F)
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.END
        dialog?.window?.attributes = params
    }

    override fun onStart() {
        super.onStart()
        //显示设置的大小，自适应屏幕宽高
        val wm = requireActivity().windowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // Sets the same 260dp by full-height size again once the dialog starts.
        dialog?.window?.setLayout(DensityUtils.dp2px(260F), WindowManager.LayoutParams.MATCH_PARENT)
    }


}
