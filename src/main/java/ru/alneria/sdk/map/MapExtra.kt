/*
 * Helpers for Map. clone wraps the pointer returned by cloneNativePtr in a new Map. The attribute
 * helpers fetch attributes, change one entry and close the object with use.
 */
package ru.alneria.sdk.map

fun Map.clone() = Map(cloneNativePtr())

fun Map.setAttribute(name: String, value: AttributeValue) {
    attributes.use {
        it.setAttributeValue(name, value)
    }
}

fun Map.removeAttribute(name: String) {
    attributes.use {
        it.removeAttribute(name)
    }
}
