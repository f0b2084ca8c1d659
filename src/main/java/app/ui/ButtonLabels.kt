package app.ui

/** Подписи кнопок-иконок для озвучивания (contentDescription). */
object ButtonLabels {
    const val BACK = "Назад"
    const val MY_LOCATION = "Моё местоположение"
}
