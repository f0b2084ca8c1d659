// Stand-in for the map SDK's compose-search contracts that are not in the tree: the view model of a
// directory object card, the state of a search result item, the content interfaces whose default
// implementations (DefaultDirectoryObjectContent, DefaultSearchResultItemContent) are in the tree, the kind of
// entrances, and the layout constants of the object card.
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.Meter
import ru.alneria.sdk.directory.DirectoryObject
import ru.alneria.sdk.directory.FloorsInfo
import ru.alneria.sdk.directory.OpeningHours
import ru.alneria.sdk.directory.WorkStatus

/** Whether a building's ways in are entrances or residential porches. */
enum class EntranceType { Entrance, Porch }

/** What the card of a directory object shows and what its buttons do. */
interface DirectoryObjectViewModel {
    val directoryObject: DirectoryObject
    val title: String?
    val titleAddition: String?
    val subtitle: String?
    val rating: Float?
    val reviewsCount: Int
    val distance: Meter?
    val canShowEntrances: Boolean
    val shortAddress: String?
    val fullAddressMainLine: String?
    val fullAddressSecondaryLine: String?
    val workStatus: WorkStatus?
    val openingHours: OpeningHours?
    val floorsInfo: FloorsInfo?
    val entrancesType: EntranceType?
    val porches: List<PorchItem>
    val contacts: List<ContactData>

    fun closeView()
    fun minimizeView()
    fun maximizeView()
    fun showEntrances()
    fun setHeaderHeight(height: Dp)
}

/** What a search result item shows. */
interface SearchResultItemState {
    val directoryObject: DirectoryObject
    val title: String
    val subtitle: String
    val address: String?
    val rating: Float?
    val reviewsCount: Int
    val distance: Meter?
    val attributes: String
    val isOpen: Boolean?
    val alertDescription: String?
    val chargingIsActive: Boolean?
    val chargingIsBusy: Boolean?
    val chargingStationStatus: ChargingStationStatus?
}

/** The parts of a directory object card; each can be replaced. */
interface DirectoryObjectContent {
    @Composable fun AdditionalInformation(viewModel: DirectoryObjectViewModel)
    @Composable fun Alert(viewModel: DirectoryObjectViewModel)
    @Composable fun CloseButton(viewModel: DirectoryObjectViewModel)
    @Composable fun Contacts(viewModel: DirectoryObjectViewModel)
    @Composable fun Distance(viewModel: DirectoryObjectViewModel)
    @Composable fun FullAddress(viewModel: DirectoryObjectViewModel)
    @Composable fun Porches(viewModel: DirectoryObjectViewModel)
    @Composable fun Rating(viewModel: DirectoryObjectViewModel)
    @Composable fun ShortAddress(viewModel: DirectoryObjectViewModel)
    @Composable fun SitesAndSocialMedia(viewModel: DirectoryObjectViewModel)
    @Composable fun Subtitle(viewModel: DirectoryObjectViewModel)
    @Composable fun Title(viewModel: DirectoryObjectViewModel)
    @Composable fun WorkingHours(viewModel: DirectoryObjectViewModel)
}

/** The parts of a search result item; each can be replaced. */
interface SearchResultItemContent {
    @Composable fun Address(state: SearchResultItemState)
    @Composable fun Alert(state: SearchResultItemState)
    @Composable fun Attributes(state: SearchResultItemState)
    @Composable fun ChargingStation(state: SearchResultItemState)
    @Composable fun Distance(state: SearchResultItemState)
    @Composable fun Rating(state: SearchResultItemState)
    @Composable fun Subtitle(state: SearchResultItemState)
    @Composable fun Title(state: SearchResultItemState)
}

/** Layout of the directory object card. */
object Constants {
    val cornerRadius = 16.dp
    val capsuleSize = DpSize(36.dp, 4.dp)

    object Capsule {
        val verticalPadding = 8.dp
        val topPadding = 16.dp
    }

    object Padding {
        val topContent = 16.dp
        val topTitle = 4.dp
        val topSubtitle = 2.dp
        val topRating = 8.dp
        val topShortAddress = 8.dp
        val topAdditionalInfo = 4.dp
        val topAlert = 8.dp
    }

    object ScrollView {
        val topPadding = 8.dp
        val bottomPadding = 16.dp
        val horizontalPadding = 16.dp
        val contentVerticalPadding = 12.dp
    }
}
