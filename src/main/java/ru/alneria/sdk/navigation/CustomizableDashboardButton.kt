/*
 * Sealed base for dashboard button kinds; subclasses must share its package and module.
 */
package ru.alneria.sdk.navigation

sealed class CustomizableDashboardButton
