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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.renmefen.app.data.models.DownloadProgress
import com.renmefen.app.data.remote.VersionResponse
import common.UpdateDialog
import common.bottomBarHeight
import dialogs.AppAlertDialog
import kotlinx.coroutines.launch
import navbar.FloatingTabButton
import app.navigation.BottomNavItem
import app.navigation.MenuItems
import app.navigation.TabRoutes
import app.sync.AppUpdateChecker
import repository.AuthRepository
import repository.ImageViewModel
import splash.LoadingOverlay
import app.storage.AppPrefs
import app.storage.SyncStatusStorage

@Composable
fun MainScreen(refreshKey: Int?) {
    val navController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = currentBackStackEntry?.destination?.route

    val context = LocalContext.current
    val imageViewModel = remember { ImageViewModel(context) }
    val routeImagePrefs = remember { imageViewModel.routeImagePrefs }
    val updateChecker = remember { AppUpdateChecker(context) }
    val mediaCache = remember { imageViewModel.mediaCache }

    val scope = rememberCoroutineScope()
    val appPrefs = remember { AppPrefs(context) }
    val authRepository = remember { AuthRepository(context) }
    val sessionChecked = remember { mutableStateOf(false) }

    // Computed once per entry of MainScreen into composition, so the onboarding counter below
    // advances at most once per entry. The order matters: a logged-in user with an access token
    // goes to home before the onboarding count is even looked at.
    val initialRoute = remember {
        val requestedRoute: String? = null
        when {
            requestedRoute in setOf("home", "map") -> requestedRoute!!
            authRepository.isLoggedIn() && authRepository.tokenStorage.getAccessToken() != null -> "home"
            // Onboarding is the start screen while the stored count is below 3, and each time it
            // is chosen the count goes up by one. With counts 0, 1 and 2 onboarding is shown; once
            // the count reaches 3 the start screen becomes login.
            appPrefs.prefs.getInt("onboarding_count", 0) < 3 -> {
                // Onboarding is shown a limited number of times
                val prefs = appPrefs.prefs
                var count = prefs.getInt("onboarding_count", 0)
                if (count < 3) {
                    val editor = prefs.edit()
                    count++
                    editor.putInt("onboarding_count", count)
                    editor.apply()
                }
                "onboarding"
            }
            else -> "login"
        }
    }

    // Runs once per entry into composition. If refreshSession throws, the coroutine ends before
    // the next line, so sessionChecked stays false.
    LaunchedEffect(Unit) {
        authRepository.refreshSession()
        sessionChecked.value = true
    }

    val downloadProgress: State<DownloadProgress?> = mediaCache.progress.collectAsState()
    val isDownloading: State<Boolean> = mediaCache.isDownloading.collectAsState()

    // Keyed on the progress value, so each new progress snapshot is logged once.
    LaunchedEffect(downloadProgress.value) {
        downloadProgress.value?.let { Log.d("MainActivity", it.toString()) }
    }

    val showMediaRequiredDialog = remember { mutableStateOf(false) }
    val showDataUpdateDialog = remember { mutableStateOf(false) }
    val showLoadErrorDialog = remember { mutableStateOf(false) }
    val showServiceUnavailableDialog = remember { mutableStateOf(false) }
    val showImageResumeDialog = remember { mutableStateOf(false) }
    val showAudioResumeDialog = remember { mutableStateOf(false) }
    val showOfflineAudioDialog = remember { mutableStateOf(false) }
    val showEnableOfflineAudioDialog = remember { mutableStateOf(false) }
    val loadErrorCount = remember { mutableIntStateOf(0) }
    val versionChecked = remember { mutableStateOf(false) }
    val showAppUpdateDialog = remember { mutableStateOf(false) }
    val versionResponse = remember { mutableStateOf<VersionResponse?>(null) }
    val startupChecksDone = remember { mutableStateOf(false) }
    val isDataLoading = remember { mutableStateOf(true) }
    val loadingMessage by remember { mutableStateOf("Проверяем и загружаем данные...") }
    var showSplash by remember { mutableStateOf(true) }

    // Resolve the bottom tab that the current route belongs to
    val currentTab = when {
        currentRoute == TabRoutes.MAIN.route -> TabRoutes.MAIN
        currentRoute == TabRoutes.SECONDARY.route -> TabRoutes.SECONDARY
        // These prefixes must stay in step with showNavBar below, or a screen can select a tab
        // while the bar is hidden, or the reverse.
        currentRoute == TabRoutes.HOME.route ||
            currentRoute?.startsWith("thematic_route_detail") == true ||
            currentRoute?.startsWith("route_map") == true ||
            currentRoute?.startsWith("all_routes") == true ||
            currentRoute?.startsWith("all_news") == true ||
            currentRoute?.startsWith("news_detail") == true ||
            currentRoute?.startsWith("all_events") == true ||
            currentRoute?.startsWith("event_detail") == true -> TabRoutes.HOME
        currentRoute == TabRoutes.ANIMALS.route ||
            currentRoute?.startsWith("animal_list") == true ||
            currentRoute?.startsWith("animal_detail") == true -> TabRoutes.ANIMALS
        currentRoute == TabRoutes.CAMERA.route -> TabRoutes.CAMERA
        currentRoute == TabRoutes.MAP.route -> TabRoutes.MAP
        // Any "food_" route selects PROFILE, but showNavBar is true only for food_home and
        // food_places.
        currentRoute == TabRoutes.PROFILE.route ||
            currentRoute?.startsWith("personal_account") == true ||
            currentRoute?.startsWith("support_appeal") == true ||
            currentRoute?.startsWith("food_") == true -> TabRoutes.PROFILE
        else -> TabRoutes.MAIN
    }

    // MAIN and SECONDARY are not in this list, so navigateToTab never records them in tabHistory.
    val tabs = remember {
        listOf(TabRoutes.HOME, TabRoutes.ANIMALS, TabRoutes.CAMERA, TabRoutes.MAP, TabRoutes.PROFILE)
    }
    val tabHistory = remember { mutableStateListOf<BottomNavItem>() }

    LaunchedEffect(currentRoute) {
        Log.d("MainActivity", currentRoute.toString())
    }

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

    val offlineAudioEnabled = routeImagePrefs.isOfflineAudioEnabled()

    val pendingTab = remember { mutableStateOf<BottomNavItem?>(null) }
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val isTabLoading = remember { mutableStateOf(false) }
    val showTabError = remember { mutableStateOf(false) }
    val showAuthPrompt = remember { mutableStateOf(false) }
    val showExitPrompt = remember { mutableStateOf(false) }
    val downloadAttempt = remember { mutableIntStateOf(0) }
    val pendingRoute = remember { mutableStateOf<String?>(null) }
    val selectedItemId = remember { mutableStateOf<String?>(null) }
    val versionCheckTrigger = remember { mutableStateOf<Int?>(null) }

    // Flipping this to false restarts the effect keyed on isDataLoading below.
    // handleRefreshRequest therefore runs once with true, then again with false, and the first run
    // is cancelled if it has not finished.
    LaunchedEffect(Unit) {
        isDataLoading.value = false
    }

    LaunchedEffect(refreshKey, isDataLoading.value) {
        handleRefreshRequest(
            refreshKey = refreshKey,
            authRepository = authRepository,
            navController = navController,
            isDataLoading = isDataLoading,
            pendingRoute = pendingRoute,
            versionCheckTrigger = versionCheckTrigger
        )
    }

    // Re-runs on every route change and every change of versionCheckTrigger, so runStartupChecks
    // is expected to tolerate being called repeatedly.
    LaunchedEffect(currentRoute, versionCheckTrigger.value) {
        runStartupChecks(
            currentRoute = currentRoute,
            navController = navController,
            scope = scope,
            imageViewModel = imageViewModel,
            context = context,
            versionCheckTrigger = versionCheckTrigger,
            pendingRoute = pendingRoute,
            startupChecksDone = startupChecksDone,
            updateChecker = updateChecker,
            versionResponse = versionResponse,
            showAppUpdateDialog = showAppUpdateDialog,
            versionChecked = versionChecked,
            showMediaRequiredDialog = showMediaRequiredDialog,
            downloadAttempt = downloadAttempt,
            showImageResumeDialog = showImageResumeDialog,
            routeImagePrefs = routeImagePrefs,
            isDownloading = isDownloading,
            showAudioResumeDialog = showAudioResumeDialog,
            showOfflineAudioDialog = showOfflineAudioDialog,
            showDataUpdateDialog = showDataUpdateDialog
        )
    }

    // The Box lets the floating tab button and the splash overlay sit on top of the Scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                AppBottomBar(
                    showNavBar = showNavBar,
                    currentTab = currentTab,
                    currentRoute = currentRoute,
                    navController = navController,
                    tabs = tabs,
                    pendingTab = pendingTab,
                    lastClickTime = lastClickTime,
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
            AppNavHost(
                navController = navController,
                startDestination = initialRoute,
                modifier = Modifier.padding(innerPadding),
                showNavBar = showNavBar,
                tabs = tabs,
                currentTab = currentTab,
                offlineAudioEnabled = offlineAudioEnabled,
                tabHistory = tabHistory,
                isTabLoading = isTabLoading,
                showTabError = showTabError,
                showAuthPrompt = showAuthPrompt,
                showExitPrompt = showExitPrompt,
                downloadAttempt = downloadAttempt,
                pendingRoute = pendingRoute,
                selectedItemId = selectedItemId,
                showEnableOfflineAudioDialog = showEnableOfflineAudioDialog
            )
        }

        if (showNavBar) {
            // Only the first item marked floating is drawn. It is lifted by 20% of the bottom bar
            // height above the navigation bar inset.
            val floatingItem = MenuItems.items().firstOrNull { it.isFloating }
            if (floatingItem != null) {
                FloatingTabButton(
                    item = floatingItem,
                    selected = currentTab == floatingItem.screen,
                    onClick = {
                        pendingTab.value = floatingItem.screen
                        lastClickTime.longValue = System.currentTimeMillis()
                        navigateToTab(tabs, currentTab, tabHistory, navController, floatingItem.screen, true)
                    },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = (bottomBarHeight() * 0.2f).dp)
                )
            }
        }

        // zIndex 100 keeps the overlay above the Scaffold and the floating button. Once its
        // callback clears showSplash, it is not shown again for this composition.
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

    // Dialogs gated on showSplash wait until the splash is dismissed. A flag raised while the
    // splash is up stays true and the dialog appears afterwards.
    if (showMediaRequiredDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Уведомление",
            message = "Для корректной работы приложения необходимо загрузить медиаданные. Необходимо хорошее интернет-соединение.",
            confirmText = "Понятно",
            onConfirm = {
                showMediaRequiredDialog.value = false
                scope.launch {
                    loadMediaData(
                        imageViewModel, context, downloadAttempt, routeImagePrefs, isDownloading,
                        showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog,
                        loadErrorCount, showLoadErrorDialog, showServiceUnavailableDialog
                    )
                }
            }
        )
    }

    if (showImageResumeDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Докачка изображений",
            message = "Обнаружены незагруженные изображения животных. Необходимо продолжить загрузку для корректной работы приложения.",
            confirmText = "Продолжить загрузку",
            onConfirm = {
                showImageResumeDialog.value = false
                scope.launch {
                    // The audio check runs only after the image resume call returns. It is skipped
                    // if a download is still running or the image resume dialog was raised again.
                    imageViewModel.resumeImageDownload(context, downloadAttempt)
                    checkOfflineAudioGuides(
                        imageViewModel, routeImagePrefs, isDownloading,
                        showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog
                    )
                }
            }
        )
    }

    if (showAudioResumeDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Докачка аудиогидов",
            message = "Обнаружены незагруженные аудиогиды. Продолжить загрузку сейчас?",
            confirmText = "Продолжить загрузку",
            onConfirm = {
                showAudioResumeDialog.value = false
                scope.launch {
                    imageViewModel.downloadAudioGuides(routeImagePrefs, isDownloading, showImageResumeDialog)
                }
            },
            onDismissRequest = { showAudioResumeDialog.value = false }
        )
    }

    // Not gated on showSplash, so this dialog and the service dialog can appear while the splash
    // is visible.
    if (showDataUpdateDialog.value) {
        AppAlertDialog(
            title = "Уведомление",
            message = "Доступна новая версия данных. Обновление займет несколько секунд.",
            confirmText = "Понятно",
            onConfirm = { showDataUpdateDialog.value = false }
        )
    }

    if (showLoadErrorDialog.value && !showSplash) {
        AppAlertDialog(
            title = "Ошибка загрузки",
            message = "Не удалось загрузить данные. Проверьте подключение к интернету.",
            confirmText = "Повторить",
            onConfirm = {
                showLoadErrorDialog.value = false
                scope.launch {
                    loadMediaData(
                        imageViewModel, context, downloadAttempt, routeImagePrefs, isDownloading,
                        showImageResumeDialog, showAudioResumeDialog, showOfflineAudioDialog,
                        loadErrorCount, showLoadErrorDialog, showServiceUnavailableDialog
                    )
                }
            }
        )
    }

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
            onConfirm = {
                routeImagePrefs.setOfflineAudioEnabled(true)
                showOfflineAudioDialog.value = false
                scope.launch {
                    imageViewModel.downloadAudioGuides(routeImagePrefs, isDownloading, showImageResumeDialog)
                }
            },
            dismissText = "Не сейчас",
            onDismiss = {
                routeImagePrefs.setOfflineAudioEnabled(false)
                showOfflineAudioDialog.value = false
            }
        )
    }

    if (showEnableOfflineAudioDialog.value) {
        AppAlertDialog(
            title = "Включить оффлайн аудиогиды?",
            message = "Приложение начнет скачивание аудиодорожек животных для прослушивания без интернета.",
            confirmText = "Понятно",
            onConfirm = {
                routeImagePrefs.setOfflineAudioEnabled(true)
                showEnableOfflineAudioDialog.value = false
                scope.launch {
                    imageViewModel.downloadAudioGuides(routeImagePrefs, isDownloading, showImageResumeDialog)
                }
            },
            dismissText = "Не сейчас",
            onDismiss = { showEnableOfflineAudioDialog.value = false },
            onDismissRequest = { showEnableOfflineAudioDialog.value = false }
        )
    }

    // versionResponse is checked for null in this condition before the !! below.
    if (showAppUpdateDialog.value && versionResponse.value != null && !showSplash) {
        UpdateDialog(versionResponse.value!!, onDismiss = { showAppUpdateDialog.value = false })
    }
}

/**
 * Switches bottom tabs. When rememberHistory is set and both tabs are in the list, the tab being
 * left is moved to the end of tabHistory, so each tab appears at most once and the most recently
 * left tab is last. For example, with history [HOME, MAP], going from HOME to CAMERA gives [MAP,
 * HOME].
 */
fun navigateToTab(
    tabs: List<BottomNavItem>,
    currentTab: BottomNavItem,
    tabHistory: SnapshotStateList<BottomNavItem>,
    navController: NavHostController,
    target: BottomNavItem,
    rememberHistory: Boolean
) {
    val route = target.route
    // Reported even when target equals the current tab.
    Analytics.reportEvent("Переход по вкладкам", mapOf("tab" to route))
    if (rememberHistory && currentTab in tabs && target in tabs && currentTab != target) {
        // Move the tab being left to the end of the history
        tabHistory.remove(currentTab)
        tabHistory.add(currentTab)
    }
    // Popping to the start destination with saveState, together with restoreState, keeps a
    // separate saved back stack per tab. launchSingleTop avoids stacking a second copy of a tab
    // that is already on top.
    navController.navigate(target.route) {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Decides whether to offer offline audio guides, using the three-state setting: true means check
 * for missing files, false means the user turned them off, and null means the user has never been
 * asked.
 */
fun checkOfflineAudioGuides(
    imageViewModel: ImageViewModel,
    routeImagePrefs: SyncStatusStorage,
    isDownloading: State<Boolean>,
    showImageResumeDialog: MutableState<Boolean>,
    showAudioResumeDialog: MutableState<Boolean>,
    showOfflineAudioDialog: MutableState<Boolean>
) {
    // Nothing is offered while any download is running or the image resume dialog is pending, so
    // prompts never overlap a download.
    if (isDownloading.value || showImageResumeDialog.value || imageViewModel.isDownloadInProgress()) return
    when (routeImagePrefs.isOfflineAudioEnabled()) {
        true -> {
            val pendingAudio = imageViewModel.audioGuides.pendingAudio()
            // A null pending list or a missing count of zero or less means every audio file is
            // already cached.
            if (pendingAudio == null || imageViewModel.mediaCache.countMissing(pendingAudio) <= 0) {
                Log.d("MainActivity", "Оффлайн аудиогиды уже загружены")
            } else {
                showAudioResumeDialog.value = true
            }
        }
        false -> Log.d("MainActivity", "Оффлайн аудиогиды отключены пользователем")
        null -> showOfflineAudioDialog.value = true
    }
}
