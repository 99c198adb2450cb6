/*
 * Lets the user edit a customer's details in a dialog. When modifyType is 1, the form is filled
 * from the given Member. Each text edit and each picker result is pushed into
 * ModifyCustomerViewModel, and Save asks the view model to store the customer. The view model's
 * LiveData then drive the screen: loading price levels redraws the group value, errorMessage hides
 * the loading indicator and may show a toast, and resultMessage closes the dialog and passes the
 * saved customer to the callback set with setOnModifyResultCallBack. Choosing a group writes into
 * the same customer object, so later redraws of the group rows read the new values.
 */
package com.melterio.yugu.goretail.ui.member.v2.modify

import android.app.DatePickerDialog
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogModifyCustomerBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.group.CustomerGroupManagerDialog
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils
import java.util.Calendar

/**
 * With any modifyType other than 1, the fields are not pre-filled from customer, but the view
 * model still gets both values through initCustomer.
 */
class ModifyCustomerDialog(
    private val customer: Member,
    private val modifyType: Int/*1修改*/
) :
    BaseViewBindingDialogFragment<DialogModifyCustomerBinding>() {

    /**
     * Stays null until setOnModifyResultCallBack is called, and is invoked only from the
     * resultMessage observer.
     */
    private var modifyResultCallBack: ((customer: Member) -> Unit)? = null

    /**
     * Created on first access and scoped to this fragment, so all observers and setters below
     * share one instance.
     */
    private val dataViewModel: ModifyCustomerViewModel by lazy {
        ViewModelProvider(this).get(ModifyCustomerViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Price levels are requested first because a preferential type of "2" can only be shown as
        // a name once that list has arrived.
        dataViewModel.getPriceLevelList()
        dataViewModel.initCustomer(customer, modifyType)
        //设置 group 的内容
        viewBinding.tcvGroupValue.setItems(
            resources.getStringArray(R.array.group_type_value),
            arrayOf("0", "1", "2")
        )
        //如果是修改界面需要加载 customer 的数据
        if (modifyType == 1) {
            // Also calls notifyGroupDataView, which may run before the price levels have loaded;
            // the priceListLiveData observer covers that case.
            notifyViewData()
        }
        // Disables every option in the type selector, so it only displays the type; the type
        // changes only when a group is chosen.
        for (index in 0 until viewBinding.tcvGroupValue.childCount) {
            viewBinding.tcvGroupValue.getChildAt(index).isEnabled = false
        }
    }

    override fun initEven() {
        super.initEven()
        //设置输入法监听
        initSoftInputListener()
        //点击关闭按钮
        viewBinding.ctbHeader.setOnCloseListener {
            dismiss()
        }
        viewBinding.cetFirstName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setCustomerFirstName(s.toString())
            }
        })
        viewBinding.cetLastName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setCustomerLastName(s.toString())
            }
        })
        viewBinding.cetPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setCustomerPhone(s.toString())
            }
        })
        viewBinding.cetEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setCustomerEmail(s.toString())
            }
        })
        viewBinding.cetMembershipCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setCustomerShipCode(s.toString())
            }
        })
        viewBinding.cetNote.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dataViewModel.setNote(s.toString())
            }
        })
        viewBinding.tvCreditLimit.setOnClickListener {
            showModifyCreditDialog()
        }
        viewBinding.tvGroup.setOnClickListener {
            showChoseCustomerGroupDialog()
        }
        viewBinding.tvSave.setOnClickListener {
            showLoadingDialog()
            dataViewModel.updateCustomerData()
        }
        viewBinding.tvBirthday.setOnClickListener {
            showChoseDateDialog()
        }
        // 判断事件是非拦截
        viewBinding.nsvContent.setOnTouchListener { _, event ->
            handlerDecorView(event)
            // Returning false leaves the touch to the scroll view after handlerDecorView has seen
            // it.
            false
        }

        dataViewModel.errorMessage.observe(this) {
            // The loading dialog is hidden on every error, but a toast appears only when the
            // message text is not null or empty.
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(message = it.second)
            }
        }

        // The price levels load after the fields are filled, so a price level value is shown again.
        dataViewModel.priceListLiveData.observe(this) {
            // Only type "2" needs this redraw, because only that branch looks up a price level
            // name; type "1" builds its text from the discount alone.
            if ("2" == customer.members_preferential_type) {
                notifyGroupDataView(customer)
            }
        }

        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            // The dialog closes before the callback runs, and the callback receives the view
            // model's resultCustomer rather than the constructor's customer.
            dismiss()
            //添加成功之后要调用外部的 callback
            modifyResultCallBack?.invoke(dataViewModel.resultCustomer!!)
        }
    }

    private fun notifyViewData() {
        viewBinding.cetFirstName.setText(StringUtils.getNotNullValueWithEmpty(customer.members_first_name))
        viewBinding.cetLastName.setText(StringUtils.getNotNullValueWithEmpty(customer.members_last_name))
        viewBinding.cetPhone.setText(StringUtils.getNotNullValueWithEmpty(customer.members_phone))
        viewBinding.cetEmail.setText(StringUtils.getNotNullValueWithEmpty(customer.members_email))
        viewBinding.cetMembershipCode.setText(StringUtils.getNotNullValueWithEmpty(customer.members_code))
        viewBinding.tvBirthday.setText(StringUtils.getNotNullValueWithEmpty(customer.members_birthday))
        viewBinding.tvCreditLimit.setText(
            StringFormat.centConvertDollarWithSymbol(
                customer.member_quota
            )
        )
        viewBinding.cetNote.setText(StringUtils.getNotNullValueWithEmpty(customer.members_note))
        notifyGroupDataView(customer)
    }

    //更新 group 分组的值
    private fun notifyGroupDataView(customer: Member) {
        // A group name of "-" is shown as the not-applicable string.
        viewBinding.tvGroup.text = if ("-" == customer.members_group_name) {
            getString(R.string.not_applicable)
        } else {
            StringUtils.getNotNullValueWithEmpty(customer.members_group_name)
        }
        // A null type becomes "0", which falls through to the last branch and hides the value row.
        val type = StringUtils.getNotNullValue(customer.members_preferential_type, "0")
        viewBinding.tcvGroupValue.setSelection(type)
        if (type == "1") {
            // For a discount of "15" the row shows "15%"; an empty discount shows a blank row that
            // is still visible.
            viewBinding.tvValue.text = if (StringUtils.isNullOrEmpty(customer.members_discount)) {
                ""
            } else {
                customer.members_discount + "%"
            }
            viewBinding.tvValue.visibility = View.VISIBLE
        } else if (type == "2") {
            // For type "2", members_discount holds a price level key, which the view model turns
            // into a display name.
            viewBinding.tvValue.text =
                dataViewModel.getPriceLevelName(customer.members_discount)
            viewBinding.tvValue.visibility = View.VISIBLE
        } else {
            viewBinding.tvValue.visibility = View.GONE
        }
    }


    //弹出选择 group 的弹窗
    private fun showChoseCustomerGroupDialog() {
        val dialog = CustomerGroupManagerDialog(modify = false)
        dialog.setOnItemChoseCallBack {
            dataViewModel.setGroup(it.group_id)
            // The chosen group's type, name and discount overwrite the customer's fields, so
            // notifyGroupDataView and the price-list observer both read the new group.
            customer.apply {
                this.members_preferential_type = it.discount_type
                this.members_group_name = it.group_name
                this.members_discount = it.discount_content
            }
            notifyGroupDataView(customer)
            true
        }
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * 显示修改credit
     */
    private fun showModifyCreditDialog(
    ) {
        val title = getString(R.string.credit_limit)
        val dialog = EditIntNumberDialog(
            title = title,
        )
        dialog.setOnConfirmCallBack { value: String ->
            dataViewModel.setCreditLimit(value)

            // The view model keeps the raw value; the label only shows it formatted as a price.
            viewBinding.tvCreditLimit.text = StringFormat.formatPriceToText(value)
        }
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * 显示选择date of birth
     */
    private fun showChoseDateDialog() {
        val dateStr = dataViewModel.getBirthday()
        // With no stored birthday, the picker opens on the current date.
        val calendar = if (StringUtils.isNullOrEmpty(dateStr)) {
            Calendar.getInstance()
        } else {
            // The stored birthday is parsed with the pattern dd/MM/yyyy.
            val date = MyTimeUtils.str2Date(dateStr, "dd/MM/yyyy")
            Calendar.getInstance().apply {
                this.time = date
            }
        }

        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, matching what DatePickerDialog expects. The callback adds
        // 1 back, so 5 March 2020 arrives as monthOfYear 2 and is stored as "5/3/2020", without
        // zero padding.
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            mContext,
            { _, year, monthOfYear, dayOfMonth ->
                val date = "$dayOfMonth/${monthOfYear + 1}/$year"
                dataViewModel.setBirthday(date)
                viewBinding.tvBirthday.text = date
            },
            year,
            month,
            dayOfMonth
        ).show()
    }

    override fun initViewBinding(): DialogModifyCustomerBinding {
        viewBinding = DialogModifyCustomerBinding.inflate(layoutInflater)
        return viewBinding
    }


    override fun initWindow() {
        val window = dialog?.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        // Sets a fixed size of 420 by 300 dp, converted to pixels and centered; if the window is
        // null, nothing changes.
        layoutParams?.width = DensityUtils.dp2px(420f)
        layoutParams?.height = DensityUtils.dp2px(300f)
        layoutParams?.gravity = Gravity.CENTER
        // The changed attributes take effect only once they are assigned back to the window.
        window?.attributes = layoutParams
    }

    //公开对外的方法
    fun setOnModifyResultCallBack(f: (customer: Member) -> Unit) {
        // Replaces any callback that was set before.
        modifyResultCallBack = f
    }
}
