/*
 * Packs several unrelated callbacks into one function object chosen by kind: an id selector for
 * animals, two drawing routines for a DrawScope, a no-op, and a semantics setter for the fallback
 * kind. Each branch casts its argument to the type it expects, so a mismatched argument fails with
 * a ClassCastException.
 */
package app.ui.animals

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.renmefen.app.data.models.Animal

class AnimalMapLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> (p1 as Animal).id
            1 -> {
                val drawScope = p1 as DrawScope
                val sizePx = drawScope.size
                // the frame is laid out on the width in both directions
                val w = sizePx.width
                // Corner arms are 60 px long at stroke 8. For a 300 px wide canvas, the top-left
                // bracket runs from (0,0) to (60,0) and down to (0,60), and the top-right bracket
                // runs from (240,0) to (300,0) and down to (300,60).
                val arm = 60f
                val stroke = 8f
                val c = Color(0xFF01623F)
                // corners
                drawScope.drawLine(c, Offset(0f, 0f), Offset(arm, 0f), stroke)
                drawScope.drawLine(c, Offset(0f, 0f), Offset(0f, arm), stroke)
                drawScope.drawLine(c, Offset(w - arm, 0f), Offset(w, 0f), stroke)
                drawScope.drawLine(c, Offset(w, 0f), Offset(w, arm), stroke)
                drawScope.drawLine(c, Offset(0f, w - arm), Offset(0f, w), stroke)
                drawScope.drawLine(c, Offset(0f, w), Offset(arm, w), stroke)
                drawScope.drawLine(c, Offset(w, w - arm), Offset(w, w), stroke)
                drawScope.drawLine(c, Offset(w - arm, w), Offset(w, w), stroke)
                // side marks
                drawScope.drawLine(c, Offset(arm, 0f), Offset(w - arm, 0f), 2f)
                drawScope.drawLine(c, Offset(w, arm), Offset(w, w - arm), 2f)
                drawScope.drawLine(c, Offset(arm, w), Offset(w - arm, w), 2f)
                drawScope.drawLine(c, Offset(0f, arm), Offset(0f, w - arm), 2f)
            }
            2 -> throw NullPointerException()
            3 -> Unit
            4 -> {
                val w = p1 as DrawScope
                val cx = (w.size.width / 2f)
                val cy = (w.size.height / 2f)
                val center = Offset(cx, cy)
                // Every size and offset is a fraction of r, half the smaller side, so the figure
                // scales with the canvas and stays centred. For a 200 by 100 canvas r is 50, and
                // each ear has radius 15.5, centred 29 px left or right of centre and 30 px above
                // it.
                val r = w.size.minDimension / 2f
                // ears
                w.drawCircle(color = Color(0xFF663D2F), radius = r * 0.31f, center = Offset(cx - r * 0.58f, cy - r * 0.60f))
                w.drawCircle(color = Color(0xFF663D2F), radius = r * 0.31f, center = Offset(cx + r * 0.58f, cy - r * 0.60f))
                // head
                w.drawCircle(color = Color(0xFFE7803B), radius = r, center = center)
                // face
                w.drawOval(color = Color(0xFFFFF2DB), topLeft = Offset(cx - r * 0.78f, cy - r * 0.32f), size = Size(r * 0.72f, r * 1.02f))
                w.drawOval(color = Color(0xFFFFF2DB), topLeft = Offset(cx + r * 0.06f, cy - r * 0.32f), size = Size(r * 0.72f, r * 1.02f))
                // eyes
                w.drawCircle(color = Color(0xFF2A2522), radius = r * 0.085f, center = Offset(cx - r * 0.36f, cy - r * 0.12f))
                w.drawCircle(color = Color(0xFF2A2522), radius = r * 0.085f, center = Offset(cx + r * 0.36f, cy - r * 0.12f))
                // nose
                w.drawOval(color = Color(0xFF2A2522), topLeft = Offset(cx - r * 0.13f, cy + r * 0.27f), size = Size(r * 0.26f, r * 0.18f))
            }
            else -> {
                val it = p1 as SemanticsPropertyReceiver
                // The fallback branch, for any kind not listed above, sets a fixed content
                // description on the semantics receiver and returns Unit.
                it.contentDescription = "Назад"
                Unit
            }
        }
}
