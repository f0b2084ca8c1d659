package app.map.components

/**
 * The amenities that the map's search lists under "Удобства", each a category of the venue's
 * points (AppUtils.createMapPoints): its switch hides or shows the points of that category, its
 * place button shows only them. The key is the category the map's markers are grouped by.
 */
object AmenityFilters {
    class Amenity(val name: String, val category: String, val key: String)

    private fun amenity(category: String) = Amenity(category, category, category)

    val amenities: List<Amenity> = listOf(
        amenity("Билетная касса"),
        amenity("Смотровая площадка"),
        amenity("Кафе"),
        amenity("Скамейка"),
        amenity("Место для пикника"),
        amenity("Информационный стенд"),
        amenity("Камера хранения"),
        amenity("Фонтан"),
        amenity("Корм для животных"),
        amenity("Физическая карта"),
        amenity("Урна"),
        amenity("Лежак"),
        amenity("Курилка"),
    )
}
