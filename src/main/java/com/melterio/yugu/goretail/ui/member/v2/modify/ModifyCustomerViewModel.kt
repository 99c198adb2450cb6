/*
 * Holds one customer record being created or edited, applies field edits to it in place, and sends
 * it to the customer API on save. initCustomer must run first; until then every setter does
 * nothing because customer is null. Price levels are read from the local database on a background
 * coroutine into priceList, which getPriceLevelName searches, and are also posted to
 * priceListLiveData for observers. A save reports postResult(1) on success or the API error
 * message otherwise.
 */
package com.melterio.yugu.goretail.ui.member.v2.modify

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyCustomerViewModel : BaseViewModel() {
    private val customerApiDataService by lazy { CustomerApiDataService() }
    private val priceLevelDBService by lazy { PriceLevelDBService() }

    private var customer: Member? = null

    /**
     * With CREATE the passed object gets a generated members_id, the current restaurant id and
     * blank first and last names; with MODIFY, the default, it is kept as given. The object is
     * stored by reference, so later setters also change the caller's instance.
     */
    fun initCustomer(customer: Member, type: Int = MODIFY) {
        if (type == CREATE) {
            customer.members_id = NoUtils.generateNumber()
            customer.restaurant_id = GlobalValueManager.getRestaurantID()
            customer.members_first_name = ""
            customer.members_last_name = ""
        }
        this.customer = customer
    }

    /**
     * Volatile because it is written from an IO coroutine in getPriceLevelList and read by
     * getPriceLevelName on whichever thread calls it.
     */
    @Volatile
    var priceList: List<Tb_PriceLevel> = emptyList()
    val priceListLiveData = MutableLiveData<List<Tb_PriceLevel>>()

    /**
     * priceList is empty until getPriceLevelList has loaded it, so every id gives "" before then.
     * The last matching entry wins, and an unknown id gives "".
     */
    fun getPriceLevelName(id: String): String {
        var result = ""
        if (priceList.isNotEmpty()) {
            priceList.forEach { priceLevel ->
                if (priceLevel.price_level_id == id) {
                    result = priceLevel.name
                }

            }
        }
        return result
    }

    fun getPriceLevelList() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                priceList = priceLevelDBService.getPriceLevelData()
                // postValue rather than setValue, since this runs off the main thread.
                priceListLiveData.postValue(priceList)


            }
        }
    }

    /**
     * Returns the same instance the setters edit, or null if initCustomer never ran.
     */
    val resultCustomer: Member?
        get() = customer

    fun setCustomerFirstName(name: String) {
        customer?.members_first_name = name
    }

    fun setCustomerLastName(name: String) {
        customer?.members_last_name = name
    }

    fun setCustomerPhone(phone: String) {
        customer?.members_phone = phone
    }

    fun setCustomerEmail(email: String) {
        customer?.members_email = email
    }

    fun setCustomerShipCode(code: String) {
        customer?.members_code = code
    }

    fun getBirthday(): String {
        return StringUtils.getNotNullValueWithEmpty(customer?.members_birthday)
    }

    fun setBirthday(value: String) {
        customer?.members_birthday = value
    }

    fun setCreditLimit(value: String) {
        // Quota is stored scaled by 100
        val resultNumber = BizCalculate.multiply(value, "100")
        customer?.member_quota = resultNumber
    }

    fun setGroup(groupID: String) {
        customer?.group_id = groupID
    }

    fun setNote(note: String) {
        customer?.members_note = note
    }

    fun updateCustomerData() {
        // Does nothing when no customer has been set.
        val customer = this.customer ?: return
        // The first-visit time is set to now only when empty, so saving again keeps the earlier
        // value.
        if (StringUtils.isNullOrEmpty(customer.members_first_visits)) {
            customer.members_first_visits = MyTimeUtils.getNowMillstoString()
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val result =
                    customerApiDataService.updateCustomerData(mutableListOf<Member>().apply {
                        add(customer)
                    })
                if (result.success()) {
                    postResult(1)
                } else {
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }

    /**
     * Any type other than CREATE is handled as MODIFY by initCustomer.
     */
    companion object {
        const val CREATE = 0
        const val MODIFY = 1
    }
}
