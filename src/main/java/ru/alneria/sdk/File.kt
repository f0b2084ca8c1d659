package ru.alneria.sdk

/**
 * Класс файла.
 *
 * Пример использования:
 *  ```kotlin
 *  val file = File("/vendor/path")
 *  ```
 *
 * @constructor Создаёт объект по указателю на нативный файл.
 */
class File(handle: Long) : NativeObject(handle) {
    /**
     * @param path Путь до файла в виде строки.
     */
    constructor(path: String) : this(_constructor(path))

    /**
     * _constructor yields the native handle that the String constructor passes to NativeObject;
     * fromAsset and fromString return a File built on the native side.
     */
    companion object {
        /**
         * Конструктор файла.
         *
         * @param path Путь до файла в виде строки.
         *
         * @return Вернёт указатель на объект File.
         */
        @JvmStatic
        private external fun _constructor(path: String): Long

        /**
         * The method retrieve File from assets.
         *
         * @param context SDK context.
         * @return [File] vendor data file.
         */
        @JvmStatic
        external fun fromAsset(context: Context, filePath: String): File

        /**
         * Создаёт файл по пути, заданному строкой.
         */
        @JvmStatic
        external fun fromString(path: String): File
    }
}
