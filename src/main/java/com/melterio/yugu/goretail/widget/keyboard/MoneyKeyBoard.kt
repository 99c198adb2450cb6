/*
 * A compound view that inflates a keypad of fixed cash amounts into itself and turns key taps into
 * callbacks. Amount keys pass their amount as a string, while the clear key and the delete icon
 * share a second callback told apart by a Boolean. Callers register handlers through two setters
 * that return the keyboard, so they can be chained. Until a handler is set, taps of that kind do
 * nothing, since each listener calls it through a null-safe invoke.
 */
package com.melterio.yugu.goretail.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.databinding.ViewMoneyKeyboardBinding

class MoneyKeyBoard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this
     * ConstraintLayout; the first access happens in init through initEven.
     */
    private val  viewBinding by lazy {
        ViewMoneyKeyboardBinding.inflate(LayoutInflater.from(context),this,true)
    }


    /**
     * Amounts stay as text, so the receiver parses them and decimal keys such as "0.1" reach it
     * unchanged.
     */
    companion object{
        private  const val _01 = "0.1"
        private  const val _02 = "0.2"
        private  const val _05 = "0.5"
        private  const val ONE = "1"
        private  const val TWO = "2"
        private  const val FIVE = "5"
        private  const val TEN = "10"
        private  const val TWENTY = "20"
        private  const val FIFTY = "50"
        private  const val HUNDRED = "100"

    }

    init {
        initEven()
    }


    private fun initEven(){
        viewBinding.tv01.setOnClickListener {
            itemClickCallBack?.invoke(_01)
        }
        viewBinding.tv02.setOnClickListener {
            itemClickCallBack?.invoke(_02)
        }
        viewBinding.tv05.setOnClickListener {
            itemClickCallBack?.invoke(_05)
        }
        viewBinding.tv1.setOnClickListener {
            itemClickCallBack?.invoke(ONE)
        }
        viewBinding.tv2.setOnClickListener {
            itemClickCallBack?.invoke(TWO)
        }
        viewBinding.tv5.setOnClickListener {
            itemClickCallBack?.invoke(FIVE)
        }
        viewBinding.tv10.setOnClickListener {
            itemClickCallBack?.invoke(TEN)
        }
        viewBinding.tv20.setOnClickListener {
            itemClickCallBack?.invoke(TWENTY)
        }
        viewBinding.tv50.setOnClickListener {
            itemClickCallBack?.invoke(FIFTY)
        }
        viewBinding.tv100.setOnClickListener {
            itemClickCallBack?.invoke(HUNDRED)
        }
        // The clear key passes true and the delete icon below passes false through the same
        // callback.
        viewBinding.tvClean.setOnClickListener {
            cleanCallBack?.invoke(true)
        }
        viewBinding.imDelete.setOnClickListener {
            cleanCallBack?.invoke(false)
        }


    }

    /**
     * These initializers run after the init block and set the fields to null, which is harmless
     * only because the click lambdas read the fields at tap time rather than capturing them.
     */
    private var cleanCallBack : ((isClean:Boolean)->Unit)? = null
    private var itemClickCallBack : ((amount:String)->Unit)? = null




    /**
     * Replaces any earlier handler; only one is held at a time.
     */
    fun setOnCleanCallBack(c: (isClean: Boolean) -> Unit):MoneyKeyBoard{
        cleanCallBack=c
        return this
    }

    fun setOnMoneyClickCallBack(c: (amount: String) -> Unit):MoneyKeyBoard{
        itemClickCallBack=c
        return this
    }

}
