/*
 * Shows a camera screen that scans QR codes with CameraX and ML Kit and routes what it reads.
 * CameraScreen runs the camera permission flow: it asks once on entry, counts denials in shared
 * preferences and, after two, replaces the system prompt with a dialog that leads to app settings.
 * Once permission is held it shows CameraPreviewWithOverlay, whose analyzer sends frames to the
 * barcode scanner and passes each decoded string up through onQrScanned. CameraScreen hands that
 * string to its link callback inside runCatching, and dialog flags in its state decide which
 * result dialog is drawn. Permission is read again on every resume, so a grant made in settings
 * takes effect.
 */
package o4

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import dialogs.AppAlertDialog
import app.ui.AppShapes
import app.profile.QrScanCallbacks

/**
 * Preview камеры + overlay для сканирования QR.
 */
@androidx.annotation.OptIn(ExperimentalGetImage::class)
@Composable
fun CameraPreviewWithOverlay(
    onQrScanned: (String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so recomposition does not request the provider again; the future completes with
    // the camera provider used inside the view factory below.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val barcodeScanner = remember { BarcodeScanning.getClient() }
    // Ties the scanner's lifetime to this composable: it is closed when the composable leaves
    // composition, and because the key never changes the effect never restarts in between.
    DisposableEffect(barcodeScanner) {
        onDispose { barcodeScanner.close() }
    }

    // These three states survive recomposition and are given to the callback object below, which
    // reads and writes them from one frame to the next; overlayText is also drawn as the status
    // line under the preview.
    val overlayText = remember { mutableStateOf("Сканирование...") }
    val lastScannedCode = remember { mutableStateOf<String?>(null) }
    val lastScanTime = remember { mutableLongStateOf(0L) }
    // Hands a code on unless it is the code handed on last, less than three seconds ago.
    val onCodeDetected = remember { QrScanCallbacks(onQrScanned, lastScannedCode, lastScanTime, overlayText) }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Наведите камеру на QR-код,\nкоторый находится на клетке",
                modifier = Modifier.padding(horizontal = AppSpacing.medium),
                color = AppColors.primary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(AppSpacing.medium))

            // A square 80% of the width, in which the clipped preview and the scanner frame are
            // stacked; the frame is declared last, so it is drawn on top.
            Box(
                Modifier
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(AppShapes.medium))
                ) {
                    // The factory runs when the view is created, not on each recomposition, so the
                    // camera is set up once per PreviewView; setup waits for the provider future
                    // and then runs on the main thread.
                    AndroidView(
                        factory = { viewContext ->
                            val previewView = PreviewView(viewContext)
                            cameraProviderFuture.addListener({
                                val cameraProvider = cameraProviderFuture.get()
                                val preview = Preview.Builder().build().also {
                                    it.setSurfaceProvider(previewView.surfaceProvider)
                                }
                                // KEEP_ONLY_LATEST drops frames that arrive while one is still
                                // being analyzed, so a slow scan skips frames rather than queueing
                                // them.
                                val imageAnalysis = ImageAnalysis.Builder()
                                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                    .build()
                                // The analyzer runs on the main executor. Each frame must be
                                // closed, or CameraX stops delivering new ones; the null branch
                                // and the completion listener below are where that happens.
                                imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(viewContext)) { imageProxy ->
                                    val mediaImage = imageProxy.image
                                    if (mediaImage == null) {
                                        imageProxy.close()
                                        return@setAnalyzer
                                    }
                                    val image = InputImage.fromMediaImage(
                                        mediaImage,
                                        imageProxy.imageInfo.rotationDegrees
                                    )
                                    // Only the first barcode's raw value is used, and frames with
                                    // no code or with a code that has no raw text are ignored. The
                                    // completion listener runs after both success and failure, so
                                    // a failed scan still releases its frame.
                                    barcodeScanner.process(image)
                                        .addOnSuccessListener { barcodes ->
                                            val code = barcodes.firstOrNull()?.rawValue
                                            if (code != null) {
                                                onCodeDetected(code)
                                            }
                                        }
                                        .addOnCompleteListener { imageProxy.close() }
                                }
                                // Unbinding first clears use cases left from an earlier binding;
                                // the lifecycle owner then starts and stops the back camera
                                // together with the screen.
                                cameraProvider.unbindAll()
                                cameraProvider.bindToLifecycle(
                                    lifecycleOwner,
                                    CameraSelector.DEFAULT_BACK_CAMERA,
                                    preview,
                                    imageAnalysis
                                )
                            }, ContextCompat.getMainExecutor(viewContext))
                            previewView
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                    )
                }
                ScannerFrame()
            }

            Spacer(Modifier.height(AppSpacing.medium))

            Text(
                overlayText.value,
                color = AppColors.primary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun CameraScreen(
    onAnimalDetected: (Int) -> Unit,
) {
    val context = LocalContext.current
    // Walks the ContextWrapper chain until it reaches an Activity. If none is found, activity
    // stays null; it is used only as the key of the resume effect below.
    var currentContext: Context = context
    var activity: Activity? = null
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            activity = currentContext
            break
        }
        currentContext = currentContext.baseContext
    }

    // Starts from the real permission state, so a camera that is already granted shows the preview
    // on the first frame.
    val hasCameraPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    // Records whether the pending request came from a tap, so the result callback shows the
    // blocked dialog only after user-initiated denials.
    val permissionRequestedByUser = remember { mutableStateOf(false) }
    val showPermissionBlockedDialog = remember { mutableStateOf(false) }

    // The denial count is loaded from shared preferences and kept across configuration changes, so
    // the two-denial limit holds when the screen or the app is restarted.
    val deniedCount = rememberSaveable {
        mutableIntStateOf(
            context.getSharedPreferences("permission_settings", Context.MODE_PRIVATE)
                .getInt("camera_permission_denied_count", 0)
        )
    }

    // Worked example: the automatic request on entry is denied, so the count becomes 1 and no
    // dialog appears, since it was not a tap. The user taps, the count is still below 2 and the
    // prompt opens again; a second denial makes it 2 with the tap flag set, so the blocked dialog
    // is shown. The count is saved on each denial.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        hasCameraPermission.value = isGranted
        if (!isGranted) {
            deniedCount.intValue += 1
            saveCameraPermissionDeniedCount(context, deniedCount.intValue)
            if (permissionRequestedByUser.value && deniedCount.intValue >= 2) {
                showPermissionBlockedDialog.value = true
            }
        }
    }

    val showVenuesUnavailableDialog = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val errorDialogMessage = remember { mutableStateOf("") }
    // Reads a scanned link: an animal's id goes to onAnimalDetected, a food link opens the venues
    // dialog, anything else puts its message into the error dialog.
    val onLinkScanned = remember {
        QrScanCallbacks(onAnimalDetected, showVenuesUnavailableDialog, errorDialogMessage, showErrorDialog, 4)
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.black)
    ) {
        if (hasCameraPermission.value) {
            // Any exception thrown by the link callback is caught here; its message, or an empty
            // string when it has none, becomes the error dialog text.
            CameraPreviewWithOverlay(
                onQrScanned = { qrContent ->
                    runCatching { onLinkScanned(qrContent) }
                        .onFailure { error ->
                            errorDialogMessage.value = error.message.orEmpty()
                            showErrorDialog.value = true
                        }
                }
            )
        } else if (!hasCameraPermission.value) {
            // A tap here makes a user-initiated request, which either relaunches the prompt or,
            // after two denials, opens the blocked dialog.
            PermissionRequestScreen(
                onRequestPermission = {
                    requestCameraPermission(
                        launcher,
                        hasCameraPermission,
                        permissionRequestedByUser,
                        deniedCount,
                        showPermissionBlockedDialog,
                        true
                    )
                }
            )
        }
    }

    // Each dialog is drawn after the Box under its own flag, and dismissing clears only that flag.
    if (showVenuesUnavailableDialog.value) {
        QRResultDialog(
            "Заведения пока недоступны",
            "Функционал заказа еды в заведениях парка находится в разработке",
            { showVenuesUnavailableDialog.value = false }
        )
    }

    if (showErrorDialog.value) {
        QRResultDialog("Ошибка", errorDialogMessage.value, { showErrorDialog.value = false })
    }

    // Opening settings closes the dialog first and then starts the app's details page;
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
    if (showPermissionBlockedDialog.value) {
        PermissionBlockedDialog(
            onDismiss = { showPermissionBlockedDialog.value = false },
            onOpenSettings = {
                showPermissionBlockedDialog.value = false
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            },
        )
    }

    // Runs once on first composition as a non-user request. If permission is already held, or two
    // denials have been counted, it shows neither a prompt nor a dialog.
    LaunchedEffect(Unit) {
        requestCameraPermission(
            launcher,
            hasCameraPermission,
            permissionRequestedByUser,
            deniedCount,
            showPermissionBlockedDialog,
            false
        )
    }

    // On every resume, for example on return from the settings page, permission is read again. A
    // grant resets the denial count to 0 in state and in preferences, so a later revocation starts
    // again with fresh prompts. Nothing is done on pause.
    LifecycleResumeEffect(activity) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        hasCameraPermission.value = granted
        if (granted) {
            deniedCount.intValue = 0
            saveCameraPermissionDeniedCount(context, 0)
        }
        onPauseOrDispose { }
    }
}

/**
 * Launches the camera permission prompt while fewer than two denials were counted;
 * after that only a user-initiated request opens the blocked dialog.
 */
fun requestCameraPermission(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    hasCameraPermission: MutableState<Boolean>,
    permissionRequestedByUser: MutableState<Boolean>,
    deniedCount: MutableIntState,
    showPermissionBlockedDialog: MutableState<Boolean>,
    userInitiated: Boolean,
) {
    // Does nothing while permission is held. The tap flag is set before the count check, so it
    // reflects the latest request even when no prompt is launched.
    if (!hasCameraPermission.value) {
        permissionRequestedByUser.value = userInitiated
        if (deniedCount.intValue < 2) {
            launcher.launch(Manifest.permission.CAMERA)
            return
        }
        if (userInitiated) {
            showPermissionBlockedDialog.value = true
        }
    }
}

@Composable
fun PermissionBlockedDialog(
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    // Confirm opens settings, while the dismiss button and a dismiss request from outside both
    // call onDismiss.
    AppAlertDialog(
        title = "Доступ к камере заблокирован",
        message = "Разрешите доступ к камере вручную в настройках приложения.",
        confirmText = "Открыть настройки",
        onConfirm = onOpenSettings,
        dismissText = "Понятно",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}

@Composable
fun PermissionRequestScreen(
    onRequestPermission: () -> Unit,
) {
    // The whole full-screen column is clickable, not only its text, so a tap anywhere requests
    // permission.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onRequestPermission)
            .padding(AppSpacing.medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Нужно разрешение",
            color = AppColors.accent,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(AppSpacing.small))

        Text(
            "Нажмите для запроса разрешения",
            color = AppColors.primary,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun QRResultDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit,
) {
    // A dialog with one button: confirming and a dismiss request from outside both close it
    // through onDismiss.
    AppAlertDialog(
        title = title,
        message = message,
        confirmText = "Понятно",
        onConfirm = onDismiss,
        onDismissRequest = onDismiss
    )
}

@Composable
fun ScannerFrame() {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(AppShapes.medium))
    ) {
        // The 4dp stroke is centred on the canvas edge, so the rounded clip trims its outer half
        // and about 2dp stays visible inside the preview corners.
        drawRect(color = Color.White, style = Stroke(width = 4.dp.toPx()))
    }
}

/**
 * Uses the same file and key that CameraScreen reads at start. apply updates the in-memory value
 * at once and writes it to disk in the background.
 */
fun saveCameraPermissionDeniedCount(context: Context, count: Int) {
    val sharedPreferences = context.getSharedPreferences("permission_settings", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putInt("camera_permission_denied_count", count)
    editor.apply()
}
