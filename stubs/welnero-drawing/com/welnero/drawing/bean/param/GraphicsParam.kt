/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * an encoded image (PNG, JPEG...) drawn at width x height px, centred in its column. */
package com.welnero.drawing.bean.param

class GraphicsParam(
    var data: ByteArray?,
    var width: Int,
    var height: Int,
) : BaseParam()
