/*
 * One row of the floor picker: a level name in a text view plus a mark view, both inflated from a
 * layout. IndoorControl sets the name once, then toggles the active colors and the mark's
 * visibility as the model changes.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

internal class IndoorControlLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val mark: View

    init {
        View.inflate(context, R.layout.dgis_indoor_control_level, this)

        textView = findViewById(R.id.dgisIndoorControlLevelTextView)
        mark = findViewById(R.id.dgisIndoorControlLevelMark)
    }

    var levelName: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /**
     * Active rows get the accented text color on the overlay background; inactive rows get normal
     * text on a transparent background.
     */
    fun setIsActive(value: Boolean) {
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                if (value) R.color.dgis_map_control_text_accented else R.color.dgis_map_control_text
            )
        )
        textView.setBackgroundColor(
            ContextCompat.getColor(
                textView.context,
                if (value) R.color.dgis_map_control_overlay else android.R.color.transparent
            )
        )
    }

    fun setIsMarked(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden mark takes no space in the row.
        mark.visibility = if (value) View.VISIBLE else View.GONE
    }
}
