/*
 * Supplies the stock building blocks for a directory object card by implementing every
 * DirectoryObjectContent slot as a one-line call to the matching composable from the
 * controls.directoryobject package. It is a stateless singleton: each override passes its
 * DirectoryObjectViewModel through unchanged, so all blocks read from one shared view model. Which
 * blocks appear, and in what order, is left to the caller of this content.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Composable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAdditionalInfoComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAlertComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectCloseButtonComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectContactsComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectDistanceComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectFullAddressComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectPorchesComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectRatingComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectShortAddressComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectSitesAndSocialMediaComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectSubtitleComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectTitleComposable
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectWorkingHoursComposable

/**
 * Стандартная реализация интерфейса DirectoryObjectContent.
 */
object DefaultDirectoryObjectContent : DirectoryObjectContent {
    /**
     * Блок отображения информации по объекту
     */
    @Composable
    override fun AdditionalInformation(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectAdditionalInfoComposable(viewModel)

    /**
     * Adds no visibility check of its own, so whether an alert shows depends only on what the
     * delegated composable reads from the view model.
     */
    @Composable
    override fun Alert(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectAlertComposable(viewModel)

    /**
     * Uses the same view model instance as the other slots, so the close control works against the
     * state that the rest of the card displays.
     */
    @Composable
    override fun CloseButton(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectCloseButtonComposable(viewModel)

    /**
     * Данные:
     * - телефон;
     * - email адрес.
     */
    @Composable
    override fun Contacts(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectContactsComposable(viewModel)

    /**
     * Expression body means the override's return type is inferred from the delegated call.
     */
    @Composable
    override fun Distance(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectDistanceComposable(viewModel)

    /**
     * Pairs with ShortAddress below; a custom implementation may swap either one independently.
     */
    @Composable
    override fun FullAddress(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectFullAddressComposable(viewModel)

    /**
     * Информация по парадным
     */
    @Composable
    override fun Porches(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectPorchesComposable(viewModel)

    /**
     * Forwards the view model as is; no rating value is computed or formatted here.
     */
    @Composable
    override fun Rating(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectRatingComposable(viewModel)

    /**
     * Краткое описание адреса
     */
    @Composable
    override fun ShortAddress(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectShortAddressComposable(viewModel)

    /**
     * Данные:
     * - сайты;
     * - социальные сети.
     */
    @Composable
    override fun SitesAndSocialMedia(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectSitesAndSocialMediaComposable(viewModel)

    /**
     * Any formatting of the subtitle is left to the delegated composable, not done in this object.
     */
    @Composable
    override fun Subtitle(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectSubtitleComposable(viewModel)

    /**
     * Replacing this override in another implementation changes only the title block, leaving the
     * other slots as they are.
     */
    @Composable
    override fun Title(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectTitleComposable(viewModel)

    /**
     * Интервалы рабочего времени
     */
    @Composable
    override fun WorkingHours(viewModel: DirectoryObjectViewModel) =
        DirectoryObjectWorkingHoursComposable(viewModel)
}
