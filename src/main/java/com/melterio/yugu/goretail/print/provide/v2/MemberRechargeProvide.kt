/*
 * Builds a member top-up receipt as an ordered list of draw params and renders it through
 * startDraw from BaseProvide, returning the resulting bytes. convertParams adds a bold title, then
 * calls convertRestaurantInfo, convertOrderHeader, convertTopUpInfo, convertPayInfo and
 * convertBalanceInfo in that order, each appending to the same mutable list, so the call order is
 * the printed order. Amounts come from MemberTopUpPrintData, except the paid total and pay method,
 * which come from Tb_Transaction. Every two-column row splits its width by proportions that add up
 * to 1.
 */
package com.melterio.yugu.goretail.print.provide.v2

import android.graphics.Typeface
import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.bean.param.LineDashedParam
import com.welnero.drawing.bean.param.MultiElementParam
import com.welnero.drawing.bean.param.TextParam
import com.welnero.drawing.draw.BitmapOption
import com.welnero.drawing.provide.BaseProvide
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * Desc:会员充值打印
 */
class MemberRechargeProvide(
    private val option: BitmapOption
) : BaseProvide(option) {

    companion object {
        const val TAG: String = "MemberRechargeProvide"
    }

    /**
     * Each call builds a new list from the two arguments, so nothing is kept between prints.
     */
    fun start(transaction: Tb_Transaction, topUpData: MemberTopUpPrintData): ByteArray {
        return startDraw(convertParams(transaction, topUpData))
    }


    private fun convertParams(
        transaction: Tb_Transaction,
        topUpData: MemberTopUpPrintData
    ): List<BaseParam> {
        val list = mutableListOf<BaseParam>()

        // The title is the only bold line on the receipt.
        list += TextParam(
            text = "Top up Receipt",
            align = 1
        ).apply {
            size = 30f
            typeface = Typeface.DEFAULT_BOLD
        }

        convertRestaurantInfo(list)
        convertOrderHeader(topUpData, list)
        convertTopUpInfo(topUpData, list)
        convertPayInfo(transaction, list)
        convertBalanceInfo(topUpData, list)
        return list
    }

    /**
     * 打印餐厅信息
     */
    private fun convertRestaurantInfo(result: MutableList<BaseParam>) {
        // getRestaurantInfo may give null, hence the this?. reads; a missing name, address or
        // contact is passed as null to getNotNullValueWithWhippletree rather than skipped, so
        // those three lines are always added.
        GlobalValueManager.getRestaurantInfo().run {
            result += TextParam(
                text = StringUtils.getNotNullValueWithWhippletree(this?.restaurant_name),
                align = 1
            ).apply {
                size = 26f
            }

            // Commas in the address become line breaks, e.g. "1 Main St,Springfield" prints on two
            // lines.
            result += TextParam(
                text = StringUtils.getNotNullValueWithWhippletree(this?.address?.replace(",", "\n")),
                align = 1
            ).apply {
                size = 26f
            }

            result += TextParam(
                text = StringUtils.getNotNullValueWithWhippletree(this?.contacts),
                align = 1
            ).apply {
                size = 26f
            }

            // The tax line is the only optional one in this block and appears only when gst_number
            // is non-empty.
            if (!StringUtils.isNullOrEmpty(this?.gst_number)) {
                result += TextParam(
                    text = "Tax:" + this?.gst_number,
                    align = 1
                ).apply {
                    size = 26f
                }
            }
        }
    }

    private fun convertOrderHeader(topUpData: MemberTopUpPrintData, result: MutableList<BaseParam>) {
        // The customer name falls back through getNotNullValueWithEmpty while the phone uses
        // getNotNullValueWithWhippletree, so the two may print differently when missing.
        result += MultiElementParam(
            TextParam(
                text = "Customer Name",
                proportion = 0.4
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringUtils.getNotNullValueWithEmpty(topUpData.user_name),
                proportion = 0.6,
                align = 2
            ).apply {
                size = 26f
            }
        )
        // Here the label takes 0.6 and the value 0.4, the reverse of the other header rows, giving
        // the longer label text more room.
        result += MultiElementParam(
            TextParam(
                text = "Customer Contact Number",
                proportion = 0.6
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringUtils.getNotNullValueWithWhippletree(topUpData.user_phone),
                proportion = 0.4,
                align = 2
            ).apply {
                size = 26f
            }
        )

        // time is first formatted by millis2Date; if that throws, the raw time string is printed
        // unchanged.
        var sOrderTime = ""
        try {
            sOrderTime = MyTimeUtils.millis2Date(topUpData.time)
        } catch (e: Exception) {
            sOrderTime = topUpData.time
        }
        result += MultiElementParam(
            TextParam(
                text = "Order Date",
                proportion = 0.4
            ).apply {
                size = 26f
            },
            TextParam(
                text = sOrderTime,
                proportion = 0.6,
                align = 2
            ).apply {
                size = 26f
            }
        ).apply { perLineSpace = 0 }

        result += LineDashedParam().apply {
            perLineSpace = 30
        }
    }

    /**
     * 打印充值信息
     */
    private fun convertTopUpInfo(topUpData: MemberTopUpPrintData, result: MutableList<BaseParam>) {
        result += MultiElementParam(
            TextParam(
                text = "Account Credit Top Up",
                proportion = 0.5
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(topUpData.topup_price),
                proportion = 0.5,
                align = 2
            ).apply {
                size = 26f
            }
        )

        result += MultiElementParam(
            TextParam(
                text = "Account Credit Gift",
                proportion = 0.5
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(topUpData.gitf_price),
                proportion = 0.5,
                align = 2
            ).apply {
                size = 26f
            }
        ).apply {
            perLineSpace = 0
        }

        result += LineDashedParam().apply {
            perLineSpace = 30
        }
    }

    private fun convertPayInfo(transaction: Tb_Transaction, result: MutableList<BaseParam>) {
        // Total and the payment row both show payPrice, so the receipt lists a single payment
        // method covering the whole amount.
        result += MultiElementParam(
            TextParam(
                text = "Total",
                proportion = 0.2
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(transaction.payPrice),
                proportion = 0.8,
                align = 2
            ).apply {
                size = 26f
            }
        )

        // orderPayType 7 prints otherPayName, 2 or -2 prints "Card Payment", and every other
        // value, including unknown ones, falls back to "Cash Payment".
        val payName = when (transaction.orderPayType) {
            7 -> {
                transaction.otherPayName
            }
            -2, 2 -> {
                "Card Payment"
            }
            else -> {
                "Cash Payment"
            }
        }
        result += MultiElementParam(
            TextParam(
                text = payName,
                proportion = 0.4
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(transaction.payPrice),
                proportion = 0.6,
                align = 2
            ).apply {
                size = 26f
            }
        ).apply { perLineSpace = 0 }

        result += LineDashedParam().apply {
            perLineSpace = 30
        }
    }

    /**
     * 会员余额打印
     */
    private fun convertBalanceInfo(
        topUpData: MemberTopUpPrintData,
        result: MutableList<BaseParam>
    ) {
        // Only remaining_price goes through centConvertDollarWithOutSymbol; the top-up and gift
        // values are added as they are. Value Added is gift plus top-up, and Account Value is that
        // sum plus the converted balance, e.g. top-up 50 and gift 5 give 55, and with a balance of
        // 15.00 the account shows 70.
        val sBalance = StringFormat.centConvertDollarWithOutSymbol(topUpData.remaining_price)
        val sAddValue = BizCalculate.add(topUpData.gitf_price, topUpData.topup_price)
        val reBalance = BizCalculate.add(sAddValue, sBalance)

        // Remaining Value is the converted balance alone, so the three rows read as balance,
        // amount added and their sum.
        result += MultiElementParam(
            TextParam(
                text = "Remaining Value",
                proportion = 0.4
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(sBalance),
                proportion = 0.6,
                align = 2
            ).apply {
                size = 26f
            }
        )

        result += MultiElementParam(
            TextParam(
                text = "Value Added",
                proportion = 0.4
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(sAddValue),
                proportion = 0.6,
                align = 2
            ).apply {
                size = 26f
            }
        )

        // The last row sets no perLineSpace and no dashed line follows it, so the receipt ends
        // with that param's default spacing.
        result += MultiElementParam(
            TextParam(
                text = "Account Value",
                proportion = 0.4
            ).apply {
                size = 26f
            },
            TextParam(
                text = StringFormat.formatPriceToText(reBalance),
                proportion = 0.6,
                align = 2
            ).apply {
                size = 26f
            }
        )
    }
}
