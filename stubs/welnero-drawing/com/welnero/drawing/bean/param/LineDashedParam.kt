/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * a dashed line across the ticket. */
package com.welnero.drawing.bean.param

class LineDashedParam : BaseParam()
