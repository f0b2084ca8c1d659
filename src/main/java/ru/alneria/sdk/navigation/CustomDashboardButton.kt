/*
 * Dashboard button given by an icon resource and a click action.
 */
package ru.alneria.sdk.navigation

data class CustomDashboardButton(val icon: Int, val onClick: () -> Unit) :
    CustomizableDashboardButton()
