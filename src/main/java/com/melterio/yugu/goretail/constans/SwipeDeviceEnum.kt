/*
 * Lists the card-payment device integrations, each keyed by a string brand id and labelled with a
 * display name.
 */
package com.melterio.yugu.goretail.constans

enum class SwipeDeviceEnum(val brandID: String, val brandName: String) {
    WindCave("1", "Windcave(HIT)"),
    SmartPay("2", "SmartPay(SmartConnect)"),
    Vcloud("3", "Verifone(Vcloud)"),
    VxLink("4", "Verifone(VX-LINK)"),
    PosMate("5", "MyPOSMate"),
    Linkly("7", "Ingenico(Linkly)"),
}
