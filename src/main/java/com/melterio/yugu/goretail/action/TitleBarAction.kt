/*
 * Lets an implementing class drive a title bar by supplying getTitleBar(). Every setter and getter
 * here forwards to that bar, and does nothing or returns null when the bar is absent. The
 * interface also acts as the bar's click listener, with empty left and title handlers.
 * obtainTitleBar can find the bar inside a view tree so that getTitleBar has something to return.
 */
package com.melterio.yugu.goretail.action

import android.view.View
import android.view.ViewGroup
import com.melterio.yugu.goretail.widget.TitleBar
import com.melterio.yugu.goretail.widget.listener.OnTitleBarListener

interface TitleBarAction : OnTitleBarListener {

    fun setTitle(title:Int){
        getTitleBar()?.setTitle(title)
    }

    fun setTitle(title:CharSequence){
        getTitleBar()?.setTitle(title)
    }


    fun setActionOneText(id:Int){
        getTitleBar()?.setActionOneText(id)
    }

    fun setActionOneText(text:CharSequence){
        getTitleBar()?.setActionOneText(text)
    }

    /**
     * [ActionOneText]
     */
    fun getActionOneText():CharSequence?{
        return getTitleBar()?.getActionOneText()
    }

    /**
     * 设置[ActionTwoText]
     */
    fun setActionTwoText(id:Int){
        getTitleBar()?.setActionTwoText(id)
    }


    fun setActionTwoText(text:CharSequence){
        getTitleBar()?.setActionTwoText(text)
    }


    fun getActionTwoText():CharSequence?{
        return getTitleBar()?.getActionTwoText()
    }

    /**
     * [TitleBar]
     */
    fun getTitleBar(): TitleBar?

    override fun onLeftClick(view: View) {}

    override fun onTitleClick(view: View) {}

    override fun onActionOneClick(view: View) {
        TODO("Not yet implemented")
    }

    override fun onActionTwoClick(view: View) {
        TODO("Not yet implemented")
    }

    /**
     * Searches depth-first in child order, so a nested ViewGroup is searched fully before its
     * later siblings. For children [A holding TitleBar T1, then T2] it returns T1, and it returns
     * null when group is null or holds no TitleBar.
     */
    fun obtainTitleBar(group: ViewGroup?): TitleBar? {
        return if (group == null) {
            null
        } else {
            val count: Int = group.childCount
            var i = 0
            while (i < count) {
                val child: View = group.getChildAt(i)
                if (child is TitleBar) {
                    return child
                }
                if (child is ViewGroup) {
                    val titleBar: TitleBar? = obtainTitleBar(child as ViewGroup?)
                    if (titleBar != null) {
                        return titleBar
                    }
                }
                ++i
            }
            null
        }
    }
}
