package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet

import ru.alneria.sdk.R

/**
 * Элемент управления картой для отображения компаса.
 */
class CompassControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ru.alneria.sdk.map.CompassControl(
        context, attrs, defStyleAttr, R.layout.dgis_navigator_compass_control
    )
