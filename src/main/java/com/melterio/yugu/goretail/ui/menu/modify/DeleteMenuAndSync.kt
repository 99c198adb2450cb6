/*
 * Deletes the current menu. An unsaved menu only posts result 1. A saved one is flagged deleted,
 * sent to the server, then removed from the local database, and server and database failures are
 * reported through separate error posts.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.utils.StringUtils

suspend fun MenuModifyViewModel.deleteMenuAndSync() {
    if (!tempMenu.isSaved) {
        //如果菜单没有保存到数据库，直接返回
        postResult(1)
    } else {
        //如果菜单已经保存到数据库，需要更新到服务器和数据库
        val deleteMenu = tempMenu.copy()
        deleteMenu.is_delete = 1
        //更新到服务器
        val menuApiData = updateToService(deleteMenu)
        //根据结果执行下一步
        if (menuApiData.success()) {
            //服务器更新成功
            //更新到数据库
            if (menuDBService.deleteMenu(deleteMenu.menu_id)) {
                //数据库更新成功
                postResult(1)
            } else {
                //数据库更新失败
                posDBErrorMsg()
            }
        } else {
            //服务器更新失败
            val errorMsg = StringUtils.getNotNullValueWithEmpty(menuApiData.errorMsg)
            postErrorMsg(null, errorMsg)
        }
    }
}
