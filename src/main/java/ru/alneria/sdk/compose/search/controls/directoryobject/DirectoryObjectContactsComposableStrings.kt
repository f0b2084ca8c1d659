/*
 * Bundles four Int values, one each for the contacts title, more, social and write-to texts.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable

@Stable
data class DirectoryObjectContactsComposableStrings(val contactsTitleString: Int,
    val contactsMoreString: Int,
    val contactsSocialString: Int,
    val contactsWriteToString: Int)
