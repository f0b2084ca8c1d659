/*
 * Builds the app's root screen: a navigation host inside a Scaffold with a bottom tab bar, a
 * floating centre tab button, a splash overlay and a set of startup and download dialogs, all
 * driven by state remembered in MainScreen. Effects keyed on the current route, a refresh key and
 * a loading flag run coroutine objects that check the session, follow a deep link, check the
 * version and decide which dialog to raise. The dialogs' confirm actions lead to loadMediaData,
 * resumeImageDownload or downloadAudioGuides, which work through the repository's RouteImageSync;
 * the first two end in checkOfflineAudioGuides, which picks the next dialog. Tab taps go through
 * onTabSelected, which records the tab being left in a shared history list and navigates with
 * saved and restored state.
 */
package app.ui

import app.analytics.Analytics
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableIntState
import android.content.Context
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.renmefen.app.data.models.DownloadProgress
import com.renmefen.app.data.remote.VersionResponse
import app.ui.components.BottomNavigationBar
import app.ui.components.UpdateDialog
import app.sync.progress.ImageDownloadProgressBar
import dialogs.AppAlertDialog
import kotlinx.coroutines.CoroutineScope
import navbar.FloatingTabButton
import app.data.AnimalRepository
import app.navigation.AppNavHost
import app.navigation.MenuItems
import app.navigation.ModelItem
import app.profile.ClickActionHandler
import app.sync.AppUpdateChecker
import app.sync.AppealRepository
import app.sync.ErrorResult2
import app.sync.RouteImageSync
import app.ui.routes.RouteActionCallback
import app.ui.routes.RouteActionCallback2
import splash.LoadingOverlay
import app.storage.AppPrefs
import app.storage.SyncStatusStorage

/**
 * refreshKey is a key of the deep-link effect, so each new value reruns that effect even when
 * nothing else has changed; null is also a valid key.
 */
@Composable
fun MainScreen(refreshKey: Int?) {
    val navController = rememberNavController()
    // The back stack entry is observed as state, so every navigation recomposes MainScreen and
    // recomputes currentRoute, currentTab and showNavBar.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // destination.route is the declared route pattern, not the filled-in path, so routes with
    // arguments are matched below by prefix; it is null until the NavHost has set its graph.
    val currentRoute = currentBackStackEntry?.destination?.route

    val context = LocalContext.current
    // The repository's RouteImageSync, created by loading the cached animals, so that the screens
    // and a deep link find them from the start.
    val imageViewModel = remember { AnimalRepository.reload(context); AnimalRepository.routeImageSync!! }
    // Both of these are fields of the same RouteImageSync; remember reads them once per entry into
    // composition.
    val routeImagePrefs = remember { imageViewModel.syncPrefs }
    val updateChecker = remember { AppUpdateChecker(context) }
    val mediaCache = remember { imageViewModel.imageRepository }

    val scope = rememberCoroutineScope()
    val appPrefs = remember { AppPrefs(context) }
    val authRepository = remember { AppealRepository(context) }
    // Handed to LoadingCoroutine; nothing else in this function reads it.
    val sessionChecked = remember { mutableStateOf(false) }

    // Computed once per entry into composition, so the onboarding counter below is written only
    // then and not on recomposition. A stored authenticated flag together with a non-null access
    // token wins over onboarding; otherwise onboarding is chosen while the counter is below 3. For
    // example, counter 0 becomes 1 and onboarding opens; the launch that finds 2 stores 3; the
    // next launch finds 3 and starts at login.
    val initialRoute = remember {
        val requestedRoute: String? = null
        when {
            requestedRoute in setOf("home", "map") -> requestedRoute!!
            appPrefs.prefs.getBoolean("is_authenticated", false) && authRepository.authPrefs.accessToken() != null -> "home"
            appPrefs.prefs.getInt("onboarding_count", 0) < 3 -> {
                // Onboarding is shown a limited number of times
                val prefs = appPrefs.prefs
                var count = prefs.getInt("onboarding_count", 0)
                if (count < 3) {
                    val editor = prefs.edit()
                    count++
                    editor.putInt("onboarding_count", count)
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold the new count when the route is returned.
                    editor.apply()
                }
                "onboarding"
            }
            else -> "login"
        }
    }

    // Runs once per entry into composition: a signed-in user's profile is synced once
    // (LoadingCoroutine sets sessionChecked before it starts).
    LaunchedEffect(Unit) {
        LoadingCoroutine(authRepository, sessionChecked).run()
    }

    // collectAsState is given no initial value, so these flows hold a current value (StateFlow);
    // each change recomposes the bar and the dialogs that read them.
    val downloadProgress: State<DownloadProgress?> = mediaCache.progressFlow.collectAsState()
    val isDownloading: State<Boolean> = mediaCache.busyFlow.collectAsState()

    // Keyed on the progress value, so each new value restarts the effect and logs it once; null
    // values are skipped.
    LaunchedEffect(downloadProgress.value) {
        downloadProgress.value?.let { Log.d("MainActivity", it.toString()) }
    }

    // Each flag decides whether one dialog below is drawn; most of these dialogs also wait until
    // the splash is gone.
    val showMediaRequiredDialog = remember { mutableStateOf(false) }
    val showDataUpdateDialog = remember { mutableStateOf(false) }
    val showLoadErrorDialog = remember { mutableStateOf(false) }
    val showServiceUnavailableDialog = remember { mutableStateOf(false) }
    val showImageResumeDialog = remember { mutableStateOf(false) }
    val showAudioResumeDialog = remember { mutableStateOf(false) }
    val showOfflineAudioDialog = remember { mutableStateOf(false) }
    val showEnableOfflineAudioDialog = remember { mutableStateOf(false) }
    // Counts failed syncs in a row in loadMediaData; a successful sync sets it back to 0.
    val loadErrorCount = remember { mutableIntStateOf(0) }
    val versionChecked = remember { mutableStateOf(false) }
    val showAppUpdateDialog = remember { mutableStateOf(false) }
    val versionResponse = remember { mutableStateOf<VersionResponse?>(null) }
    val startupChecksDone = remember { mutableStateOf(false) }
    val isDataLoading = remember { mutableStateOf(true) }
    // Read through a delegate into a val, so the text never changes after the first composition.
    val loadingMessage by remember { mutableStateOf("Проверяем и загружаем данные...") }
    // Only the splash overlay's callback clears this, and that releases the dialogs gated on
    // !showSplash.
    var showSplash by remember { mutableStateOf(true) }

    // Resolve the bottom tab that the current route belongs to
    val currentTab = when {
        currentRoute == ModelItem.MAIN.route -> ModelItem.MAIN
        currentRoute == ModelItem.SECONDARY.route -> ModelItem.SECONDARY
        currentRoute == ModelItem.HOME.route ||
            currentRoute?.startsWith("thematic_route_detail") == true ||
            currentRoute?.startsWith("route_map") == true ||
            currentRoute?.startsWith("all_routes") == true ||
            currentRoute?.startsWith("all_news") == true ||
            currentRoute?.startsWith("news_detail") == true ||
            currentRoute?.startsWith("all_events") == true ||
            currentRoute?.startsWith("event_detail") == true -> ModelItem.HOME
        currentRoute == ModelItem.ANIMALS.route ||
            currentRoute?.startsWith("animal_list") == true ||
            currentRoute?.startsWith("animal_detail") == true -> ModelItem.ANIMALS
        currentRoute == ModelItem.CAMERA.route -> ModelItem.CAMERA
        currentRoute == ModelItem.MAP.route -> ModelItem.MAP
        currentRoute == ModelItem.PROFILE.route ||
            currentRoute?.startsWith("personal_account") == true ||
            currentRoute?.startsWith("support_appeal") == true ||
            currentRoute?.startsWith("food_") == true -> ModelItem.PROFILE
        else -> ModelItem.MAIN
    }

    // MAIN and SECONDARY are not in this list, so onTabSelected never records them in tabHistory.
    val tabs = remember {
        listOf(ModelItem.HOME, ModelItem.ANIMALS, ModelItem.CAMERA, ModelItem.MAP, ModelItem.PROFILE)
    }
    // Oldest tab first; onTabSelected removes a tab before adding it again, so no tab appears
    // twice.
    val tabHistory = remember { mutableStateListOf<ModelItem>() }

    // Restarted on each route change, which cancels the run still tracking the previous route.
    LaunchedEffect(currentRoute, block = effect(ScreenTrackingCoroutine(currentRoute, null)))

    // Narrower than the tab mapping above: among the food_ routes only food_home and food_places
    // show the bar, and MAIN and SECONDARY routes never show it.
    val showNavBar = currentRoute in listOf("home", "animals", "camera", "map", "profile") ||
        currentRoute?.startsWith("thematic_route_detail") == true ||
        currentRoute?.startsWith("route_map") == true ||
        currentRoute?.startsWith("all_routes") == true ||
        currentRoute?.startsWith("all_news") == true ||
        currentRoute?.startsWith("news_detail") == true ||
        currentRoute?.startsWith("all_events") == true ||
        currentRoute?.startsWith("event_detail") == true ||
        currentRoute?.startsWith("animal_list") == true ||
        currentRoute?.startsWith("animal_detail") == true ||
        currentRoute?.startsWith("personal_account") == true ||
        currentRoute?.startsWith("support_appeal") == true ||
        currentRoute == "food_home" ||
        currentRoute == "food_places"

    // Read again on each recomposition and passed to AppNavHost as isAccountVerified.
    val offlineAudioEnabled = routeImagePrefs.getOfflineAudioGuidesPreference()

    // pendingTab and lastClickTime belong to TabClickHandler, which keeps them across taps for its
    // 500 ms check.
    val pendingTab = remember { mutableStateOf(ModelItem.MAIN) }
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // These four flags are raised by a second tap on HOME, ANIMALS, MAP and PROFILE in
    // AppBottomBar.
    val isTabLoading = remember { mutableStateOf(false) }
    val showTabError = remember { mutableStateOf(false) }
    val showAuthPrompt = remember { mutableStateOf(false) }
    val showExitPrompt = remember { mutableStateOf(false) }
    // Incremented after each successful load or image resume; AppNavHost receives it as
    // homeTabIndex, so a changed value tells the screens to read the cache again.
    val downloadAttempt = remember { mutableIntStateOf(0) }
    // Passed to AppNavHost as selectedAnimalId and cleared by onAnimalsAction; DeepLinkCoroutine
    // also receives it.
    val pendingRoute = remember { mutableStateOf<Int?>(null) }
    // Set by onAnimalFavoriteClick and cleared by onMapAction.
    val selectedItemId = remember { mutableStateOf<Int?>(null) }
    val versionCheckTrigger = remember { mutableStateOf<Int?>(null) }

    // Flipping this to false restarts the effect keyed on isDataLoading below. The deep link
    // (DeepLinkCoroutine) therefore runs once with true, then again with false, and the first run
    // is cancelled if it has not finished.
    LaunchedEffect(Unit, block = effect(ResetFlagCoroutine(isDataLoading, null)))

    // The link navigates, so it waits for the NavHost's graph (a current route).
    if (currentRoute != null) {
        // Keyed on both the refresh key and the loading flag, so either a new refresh key or the
        // flag turning false starts the link handling again.
        LaunchedEffect(
            refreshKey, isDataLoading.value,
            block = effect(DeepLinkCoroutine(refreshKey, authRepository, navController, isDataLoading, pendingRoute, versionCheckTrigger, null))
        )
    }

    // Reruns whenever the route or versionCheckTrigger changes, and it receives every dialog flag
    // it can raise, along with startupChecksDone and versionChecked, which persist between its
    // runs.
    LaunchedEffect(currentRoute, versionCheckTrigger.value) {
        HomeScreenCoroutine(
            currentRoute,
            navController,
            scope,
            imageViewModel,
            context,
            versionCheckTrigger,
            pendingRoute,
            startupChecksDone,
            updateChecker,
            versionResponse,
            showAppUpdateDialog,
            versionChecked,
            showMediaRequiredDialog,
            downloadAttempt,
            showImageResumeDialog,
            routeImagePrefs,
            isDownloading,
            showAudioResumeDialog,
            showOfflineAudioDialog,
            showDataUpdateDialog
        ).run()
    }

    // The Box stacks its children in order: the Scaffold, then the floating tab button, then the
    // splash, which zIndex 100 keeps above the rest.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                AppBottomBar(
                    showNavBar = showNavBar,
                    currentTab = currentTab,
                    navController = navController,
                    tabs = tabs,
                    isTabLoading = isTabLoading,
                    showTabError = showTabError,
                    showAuthPrompt = showAuthPrompt,
                    showExitPrompt = showExitPrompt,
                    tabHistory = tabHistory,
                    isDownloading = isDownloading,
                    downloadProgress = downloadProgress
                )
            }
        ) { innerPadding ->
            // Back on a tab screen returns to the tab left last (tab history); each tab's own flag
            // (a second tap on it) is cleared through onMapClick once its screen has handled it.
            AppNavHost(
                navController = navController,
                startDestination = initialRoute,
                modifier = Modifier.padding(innerPadding),
                isHomeEnabled = tabHistory.isNotEmpty(),
                homeOption = isTabLoading.value,
                homeTabIndex = downloadAttempt.intValue,
                selectedAnimalId = pendingRoute.value,
                isAnimalFavorite = showTabError.value,
                isMapEnabled = showAuthPrompt.value,
                mapZoom = selectedItemId.value,
                isProfileEnabled = showExitPrompt.value,
                isAccountVerified = offlineAudioEnabled,
                enterTransition = EnterTransition.None,
                exitTransition = ExitTransition.None,
                onHomeClick = RouteActionCallback2(tabHistory, tabs, currentTab, navController),
                onAnimalClick = { animalId -> navController.navigate("animal_detail/$animalId") },
                onAnimalFavoriteClick = { animalId -> selectedItemId.value = animalId },
                onAnimalsAction = { pendingRoute.value = null },
                onMapClick = RouteActionCallback(isTabLoading, showTabError, showAuthPrompt, showExitPrompt, 2),
                onMapAction = { selectedItemId.value = null },
                onAccountClick = { showEnableOfflineAudioDialog.value = true }
            )
        }

        // Drawn only where the bar is shown, and only when MenuItems has an item marked isCenter;
        // with none, nothing is drawn.
        if (showNavBar) {
            val floatingItem = MenuItems.items.firstOrNull { it.isCenter }
            if (floatingItem != null) {
                // A second tap within 500 ms of the first is ignored (TabClickHandler).
                FloatingTabButton(
                    item = floatingItem,
                    selected = currentTab == floatingItem.screen,
                    onClick = TabClickHandler(floatingItem, currentTab, pendingTab, lastClickTime, tabs, tabHistory, navController),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = (Dimens.screenHeight() * 0.2f).dp)
                )
            }
        }

        // The overlay gets the loading flag and message and calls back when it is done; the
        // dialogs gated on !showSplash cannot appear before that call.
        if (showSplash) {
            LoadingOverlay(
                isDataLoading.value,
                loadingMessage,
                { showSplash = false },
                Modifier
                    .fillMaxSize()
                    .zIndex(100f)
            )
        }
    }

    // Raised by the startup checks; confirming is the only way out of this dialog.
    if (showMediaRequiredDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Уведомление",
            message = "Для корректной работы приложения необходимо загрузить медиаданные. Необходимо хорошее интернет-соединение.",
            confirmText = "Понятно",
            // Closes the dialog and starts loadMediaData.
            onConfirm = ResetLoadingAction(
                showMediaRequiredDialog, scope, imageViewModel, context, downloadAttempt, routeImagePrefs, isDownloading,
                showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog,
                loadErrorCount, showLoadErrorDialog, showServiceUnavailableDialog
            )
        )
    }

    // Confirming is the only way out; while this flag is true, checkOfflineAudioGuides returns
    // early and downloadAudioGuides keeps waiting.
    if (showImageResumeDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Докачка изображений",
            message = "Обнаружены незагруженные изображения животных. Необходимо продолжить загрузку для корректной работы приложения.",
            confirmText = "Продолжить загрузку",
            // Closes the dialog and starts resumeImageDownload.
            onConfirm = ScreenActionLambda(
                showImageResumeDialog, scope, context, imageViewModel, downloadAttempt, routeImagePrefs, isDownloading,
                showAudioResumeDialog, showOfflineAudioDialog
            )
        )
    }

    // Dismissing only closes the dialog; nothing is downloaded and no answer is stored.
    if (showAudioResumeDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Докачка аудиогидов",
            message = "Обнаружены незагруженные аудиогиды. Продолжить загрузку сейчас?",
            confirmText = "Продолжить загрузку",
            // Closes the dialog and starts downloadAudioGuides.
            onConfirm = LoginActionHandler(showAudioResumeDialog, scope, imageViewModel, routeImagePrefs, isDownloading, showImageResumeDialog),
            onDismissRequest = { showAudioResumeDialog.value = false }
        )
    }

    // Not gated by the splash, so it can appear over the loading overlay.
    if (showDataUpdateDialog.value) {
        AppAlertDialog(
            title = "Уведомление",
            message = "Доступна новая версия данных. Обновление займет несколько секунд.",
            confirmText = "Понятно",
            onConfirm = { showDataUpdateDialog.value = false }
        )
    }

    // Retry runs the same action as the media-required dialog, so the load runs again and
    // loadErrorCount keeps counting failures.
    if (showLoadErrorDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Ошибка загрузки",
            message = "Не удалось загрузить данные. Проверьте подключение к интернету.",
            confirmText = "Повторить",
            onConfirm = ResetLoadingAction(
                showLoadErrorDialog, scope, imageViewModel, context, downloadAttempt, routeImagePrefs, isDownloading,
                showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog,
                loadErrorCount, showLoadErrorDialog, showServiceUnavailableDialog
            )
        )
    }

    // Not gated by the splash; confirming only closes it and starts no new load.
    if (showServiceUnavailableDialog.value) {
        AppAlertDialog(
            title = "Сервис недоступен",
            message = "Идут технические работы. Попробуйте позже.",
            confirmText = "Понятно",
            onConfirm = { showServiceUnavailableDialog.value = false }
        )
    }

    if (showOfflineAudioDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Аудиогид оффлайн",
            message = "Можем заранее скачать аудиогиды про животных, чтобы они работали в любой точке зоопарка даже без интернета.",
            confirmText = "Скачать",
            // Stores the answer (1) and starts downloadAudioGuides; "not now" stores 0.
            onConfirm = LoginActionHandler(routeImagePrefs, showOfflineAudioDialog, scope, imageViewModel, isDownloading, showImageResumeDialog, 1),
            dismissText = "Не сейчас",
            onDismiss = ClickActionHandler(2, routeImagePrefs, showOfflineAudioDialog)
        )
    }

    // Raised by onAccountClick from AppNavHost; confirming passes 2 where the offline audio dialog
    // passes 1, and dismissing closes it without storing an answer.
    if (showEnableOfflineAudioDialog.value) {
        AppAlertDialog(
            title = "Включить оффлайн аудиогиды?",
            message = "Приложение начнет скачивание аудиодорожек животных для прослушивания без интернета.",
            confirmText = "Понятно",
            onConfirm = LoginActionHandler(routeImagePrefs, showEnableOfflineAudioDialog, scope, imageViewModel, isDownloading, showImageResumeDialog, 2),
            dismissText = "Не сейчас",
            onDismiss = { showEnableOfflineAudioDialog.value = false },
            onDismissRequest = { showEnableOfflineAudioDialog.value = false }
        )
    }

    // The null check in this condition is what keeps the !! below from throwing.
    if (showAppUpdateDialog.value && versionResponse.value != null && !showSplash) {
        UpdateDialog(versionResponse.value!!, context, onUpdate = { showAppUpdateDialog.value = false })
    }
}

/**
 * Reports the analytics event before any check, so it is sent even when the history is left
 * unchanged. Only a real switch between two tabs of the list is recorded. For example, history
 * [HOME, ANIMALS] while on MAP, selecting HOME gives [HOME, ANIMALS, MAP]; then selecting ANIMALS
 * from HOME gives [ANIMALS, MAP, HOME].
 */
fun onTabSelected(
    tabs: List<*>,
    currentTab: ModelItem,
    tabHistory: SnapshotStateList<ModelItem>,
    navController: NavController,
    target: ModelItem,
    rememberHistory: Boolean
) {
    val route = target.route
    Analytics.reportEvent("Переход по вкладкам", mapOf("tab" to route))
    if (rememberHistory && currentTab in tabs && target in tabs && currentTab != target) {
        // Move the tab being left to the end of the history
        tabHistory.remove(currentTab)
        tabHistory.add(currentTab)
    }
    // Popping to the start destination with saveState, then restoring state, gives each tab its
    // own saved back stack; launchSingleTop stops a repeated tap from stacking a second copy of
    // the tab.
    navController.navigate(target.route) {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Chooses the offline audio step after images: nothing while any download runs or the image resume
 * dialog is waiting; otherwise it follows the stored three-way preference.
 */
fun checkOfflineAudioGuides(
    imageViewModel: RouteImageSync,
    routeImagePrefs: SyncStatusStorage,
    isDownloading: State<Boolean>,
    showImageResumeDialog: MutableState<Boolean>,
    showAudioResumeDialog: MutableState<Boolean>,
    showOfflineAudioDialog: MutableState<Boolean>
) {
    // isDownloading is the collected state of this same busyFlow; the check reads both the
    // collected state and the flow's current value.
    if (isDownloading.value || showImageResumeDialog.value || imageViewModel.imageRepository.busyFlow.value) return
    // null means the question has never been answered, so the offer dialog is raised; false means
    // the user declined, so only a log line is written.
    when (routeImagePrefs.getOfflineAudioGuidesPreference()) {
        true -> {
            val pendingAudio = imageViewModel.routeCache.getAnimals()
            // With no cached animal list, or no audio missing, nothing is offered; any positive
            // missing count raises the resume dialog.
            if (pendingAudio == null || imageViewModel.imageRepository.countMissingAudio(pendingAudio) <= 0) {
                Log.d("MainActivity", "Оффлайн аудиогиды уже загружены")
            } else {
                showAudioResumeDialog.value = true
            }
        }
        false -> Log.d("MainActivity", "Оффлайн аудиогиды отключены пользователем")
        null -> showOfflineAudioDialog.value = true
    }
}

/**
 * First load of the data and its media (confirm of the "media must be downloaded" dialog, retry
 * of the load-error dialog): the startup sync, then the images and the offline audio question. A
 * failed sync raises the load-error dialog; once three attempts in a row have failed, the
 * service-unavailable one instead.
 */
suspend fun loadMediaData(
    imageViewModel: RouteImageSync,
    context: Context,
    downloadAttempt: MutableIntState,
    routeImagePrefs: SyncStatusStorage,
    isDownloading: State<Boolean>,
    showImageResumeDialog: MutableState<Boolean>,
    showAudioResumeDialog: MutableState<Boolean>,
    showOfflineAudioDialog: MutableState<Boolean>,
    loadErrorCount: MutableIntState,
    showLoadErrorDialog: MutableState<Boolean>,
    showServiceUnavailableDialog: MutableState<Boolean>
) {
    // Example of the counter: the first and second failures in a row raise the load-error dialog;
    // the third, and any after it until a success, raise the service-unavailable dialog instead.
    val result = imageViewModel.syncAnimals()
    if (result is ErrorResult2) {
        Log.e("MainActivity", "Ошибка загрузки данных: ${result.message}")
        loadErrorCount.intValue++
        if (loadErrorCount.intValue >= 3) showServiceUnavailableDialog.value = true else showLoadErrorDialog.value = true
        return
    }
    // The repository is reloaded before the counter is bumped, so screens that react to
    // downloadAttempt read the freshly synced animals; the images are synced only after that.
    loadErrorCount.intValue = 0
    AnimalRepository.reload(context)
    downloadAttempt.intValue++
    imageViewModel.syncRouteImages()
    // Runs after the image sync has returned, so the resume check sees the state that sync left.
    checkOfflineAudioGuides(
        imageViewModel, routeImagePrefs, isDownloading,
        showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog
    )
}

/**
 * Confirm of the image resume dialog: downloads the images still missing, then lets the screens
 * read the cache again (downloadAttempt) and checks the offline audio guides.
 */
suspend fun resumeImageDownload(
    context: Context,
    imageViewModel: RouteImageSync,
    downloadAttempt: MutableIntState,
    routeImagePrefs: SyncStatusStorage,
    isDownloading: State<Boolean>,
    showImageResumeDialog: MutableState<Boolean>,
    showAudioResumeDialog: MutableState<Boolean>,
    showOfflineAudioDialog: MutableState<Boolean>
) {
    // Images come first here, and the repository is reloaded only afterwards, so the reload sees
    // the downloaded files.
    imageViewModel.syncRouteImages()
    AnimalRepository.reload(context)
    downloadAttempt.intValue++
    checkOfflineAudioGuides(
        imageViewModel, routeImagePrefs, isDownloading,
        showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog
    )
}

/**
 * Downloads the audio guides not stored yet, with the progress in the bottom bar, once no other
 * download runs and the images are not waiting for their resume dialog.
 */
suspend fun downloadAudioGuides(
    imageViewModel: RouteImageSync,
    routeImagePrefs: SyncStatusStorage,
    isDownloading: State<Boolean>,
    showImageResumeDialog: MutableState<Boolean>
) {
    // Suspends until both states are false; snapshotFlow emits the current value first, so first
    // returns at once when neither is set, and cancelling the caller's scope ends the wait.
    snapshotFlow { isDownloading.value || showImageResumeDialog.value }.first { !it }
    // The preference is read after the wait, so a stored answer other than true at that moment
    // means nothing is started.
    if (routeImagePrefs.getOfflineAudioGuidesPreference() == true) imageViewModel.preloadRouteImages()
}

/**
 * The bottom bar of the tab screens, with the download progress above it while media download.
 * A tap on another tab switches to it (tab history); a tap on the tab shown raises that tab's
 * flag, which its screen clears once handled.
 */
@Composable
private fun AppBottomBar(
    showNavBar: Boolean,
    currentTab: ModelItem,
    navController: NavHostController,
    tabs: List<ModelItem>,
    isTabLoading: MutableState<Boolean>,
    showTabError: MutableState<Boolean>,
    showAuthPrompt: MutableState<Boolean>,
    showExitPrompt: MutableState<Boolean>,
    tabHistory: SnapshotStateList<ModelItem>,
    isDownloading: State<Boolean>,
    downloadProgress: State<DownloadProgress?>
) {
    // Emitting nothing leaves the Scaffold's bottom slot empty, so innerPadding has no bottom bar
    // inset on routes without the bar.
    if (!showNavBar) return
    // Read once here so the null check and the header lambda both use the same value.
    val progress = downloadProgress.value
    BottomNavigationBar(
        header = if (isDownloading.value && progress != null) {
            { ImageDownloadProgressBar(progress, Modifier) }
        } else null,
        items = MenuItems.items,
        currentRoute = currentTab,
        onItemClick = { tab ->
            if (tab != currentTab) {
                // Every tap on another tab records history; only the floating button goes through
                // TabClickHandler's 500 ms check.
                onTabSelected(tabs, currentTab, tabHistory, navController, tab, true)
            } else when (tab) {
                // A second tap on CAMERA, MAIN or SECONDARY falls through to the else branch and
                // does nothing.
                ModelItem.HOME -> isTabLoading.value = true
                ModelItem.ANIMALS -> showTabError.value = true
                ModelItem.MAP -> showAuthPrompt.value = true
                ModelItem.PROFILE -> showExitPrompt.value = true
                else -> Unit
            }
        }
    )
}

/** A decompiled coroutine body (a suspend lambda of arity 2) as the block of a LaunchedEffect. */
@Suppress("UNCHECKED_CAST")
internal fun effect(body: Any): suspend CoroutineScope.() -> Unit = body as suspend CoroutineScope.() -> Unit
