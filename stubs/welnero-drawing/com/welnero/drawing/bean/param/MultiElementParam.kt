/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * a row of items side by side, left to right; a TextParam takes proportion x ticket width, other items
 * the full width. The row's perLineSpace counts, its items' do not. */
package com.welnero.drawing.bean.param

class MultiElementParam(vararg elements: BaseParam) : BaseParam() {
    val elements: List<BaseParam> = elements.toList()
}
