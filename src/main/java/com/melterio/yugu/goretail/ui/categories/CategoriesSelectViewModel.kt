/*
 * Holds the preselected category type ID shared by the picker activity and its fragment.
 */
package com.melterio.yugu.goretail.ui.categories

import base.viewmodel.BaseViewModel

class CategoriesSelectViewModel : BaseViewModel() {

    var selectTypeID: String? = "" // 选中元素 ID

}
