// Stand-in for the camera device: takes the place of CameraX's camera2 implementation (camera-camera2,
// not a dependency), which would open the phone's camera through the framework's camera service. It is
// reached the way camera-camera2 is, through CameraX's own extension point: the manifest's
// MetadataHolderService names StandInCameraProvider as the default CameraXConfig provider. It offers one
// back camera; while CameraX has the ImageAnalysis use case attached to it, the camera delivers frames
// made from the image file that the setting "camera.image" names (see CameraImageFrames).
package standin.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.util.Range
import android.util.Size
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.MutableStateObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** The size of the frames the stand-in camera delivers. */
internal val FRAME_SIZE = Size(640, 480)

/** Named in AndroidManifest.xml (MetadataHolderService.DEFAULT_CONFIG_PROVIDER); CameraX creates it by reflection. */
class StandInCameraProvider : CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> StandInCameraFactory() }
        .setDeviceSurfaceManagerProvider { _, _, _ -> StandInSurfaceManager() }
        .setUseCaseConfigFactoryProvider { StandInUseCaseConfigFactory() }
        .build()
}

internal class StandInCameraFactory : CameraFactory {
    private val camera = StandInCamera("0")

    /**
     * Any camera id gives this one camera here, while camera-camera2 rejects an id that is not on
     * its list of available cameras.
     */
    override fun getCamera(cameraId: String): CameraInternal = camera
    override fun getAvailableCameraIds(): Set<String> = setOf(camera.id)
    override fun getCameraCoordinator(): CameraCoordinator = SingleCameraCoordinator
    override fun getCameraManager(): Any? = null
    override fun getCameraPresenceSource(): Observable<List<androidx.camera.core.CameraIdentifier>> =
        ConstantObservable.withValue(listOf(androidx.camera.core.CameraIdentifier.create(camera.id)))
    override fun onCameraIdsUpdated(cameraIds: List<String>) {}
}

/** One back camera whose frames come from [CameraImageFrames]. */
internal class StandInCamera(val id: String) : CameraInternal {
    private val state = MutableStateObservable.withInitialState(CameraInternal.State.CLOSED)
    private val info = StandInCameraInfo(id)

    override fun open() = state.setState(CameraInternal.State.OPEN)
    override fun close() = state.setState(CameraInternal.State.CLOSED)
    /**
     * The release future is already complete here, with nothing to shut down, while camera-camera2
     * completes it only after its camera device has closed.
     */
    override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
    override fun getCameraState(): Observable<CameraInternal.State> = state

    // The camera streams while CameraX has use cases attached to it (the bound lifecycle is started).
    override fun attachUseCases(useCases: Collection<UseCase>) {
        open()
        CameraImageFrames.cameraOpen = true
    }

    /**
     * The camera state stays OPEN here, and frames stop only through the cameraOpen flag, while
     * camera-camera2 closes the device once no use cases remain attached.
     */
    override fun detachUseCases(useCases: Collection<UseCase>) {
        CameraImageFrames.cameraOpen = false
    }

    /**
     * The empty control ignores zoom, focus, exposure and torch requests, while camera-camera2
     * sends them to the device.
     */
    override fun getCameraControlInternal(): CameraControlInternal = CameraControlInternal.DEFAULT_EMPTY_INSTANCE
    override fun getCameraInfoInternal(): CameraInfoInternal = info
    override fun onUseCaseActive(useCase: UseCase) {}
    override fun onUseCaseInactive(useCase: UseCase) {}
    override fun onUseCaseUpdated(useCase: UseCase) {}
    override fun onUseCaseReset(useCase: UseCase) {}
}

internal class StandInCameraInfo(private val id: String) : CameraInfoInternal {
    private val cameraState = MutableLiveData(CameraState.create(CameraState.Type.OPEN))

    override fun getCameraId(): String = id
    override fun getLensFacing(): Int = CameraSelector.LENS_FACING_BACK
    override fun getSensorRotationDegrees(): Int = 0
    override fun getSensorRotationDegrees(relativeRotation: Int): Int = 0
    override fun hasFlashUnit(): Boolean = false
    override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
    override fun getZoomState(): LiveData<ZoomState> = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
    override fun getExposureState(): ExposureState = NoExposureCompensation
    override fun getCameraState(): LiveData<CameraState> = cameraState
    override fun getImplementationType(): String = CameraInfo.IMPLEMENTATION_TYPE_FAKE
    /**
     * A plain object stands where camera-camera2 gives the device's CameraCharacteristics, so code
     * that reads camera2 characteristics through CameraX finds none here.
     */
    override fun getCameraCharacteristics(): Any = Any() // no camera2 characteristics
    override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
    override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
    override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
    override fun getCameraQuirks(): Quirks = Quirks(emptyList())
    override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
    override fun getTimebase(): Timebase = Timebase.UPTIME
    override fun getSupportedOutputFormats(): Set<Int> =
        setOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, ImageFormat.JPEG)
    override fun getSupportedResolutions(format: Int): List<Size> = listOf(FRAME_SIZE)
    override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
    override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
    override fun isHighSpeedSupported(): Boolean = false
    override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
    override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
    override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
    override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
    override fun getSensorRect(): Rect = Rect(0, 0, FRAME_SIZE.width, FRAME_SIZE.height)
    override fun isPreviewStabilizationSupported(): Boolean = false
    override fun isVideoStabilizationSupported(): Boolean = false
}

private object NoExposureCompensation : ExposureState {
    override fun getExposureCompensationIndex(): Int = 0
    override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
    override fun getExposureCompensationStep(): android.util.Rational = android.util.Rational.ZERO
    override fun isExposureCompensationSupported(): Boolean = false
}

private object SingleCameraCoordinator : CameraCoordinator {
    override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
    override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
    override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
    override fun getPairedConcurrentCameraId(cameraId: String): String? = null
    override fun getCameraOperatingMode(): Int = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
    override fun setCameraOperatingMode(cameraOperatingMode: Int) {}
    override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
    override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
    override fun shutdown() {}
    override fun onCamerasUpdated(cameraIds: List<String>) {}
    override fun init(cameraRepository: CameraRepository) {}
}

/** Every use case gets the one frame size the camera has. */
internal class StandInSurfaceManager : CameraDeviceSurfaceManager {
    override fun transformSurfaceConfig(
        cameraMode: Int,
        cameraId: String,
        imageFormat: Int,
        size: Size,
        streamUseCase: StreamUseCase,
    ): SurfaceConfig = SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA)

    /**
     * Every use case gets the one 640x480 size whatever sizes it lists, while camera-camera2 picks
     * from each use case's supported sizes and the device's stream combinations.
     */
    override fun getSuggestedStreamSpecs(
        cameraMode: Int,
        cameraId: String,
        existingSurfaces: List<AttachedSurfaceInfo>,
        newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
        isPreviewStabilizationOn: Boolean,
        hasVideoCapture: Boolean,
        isFeatureComboInvocation: Boolean,
        findMaxSupportedFrameRate: Boolean,
    ): SurfaceStreamSpecQueryResult = SurfaceStreamSpecQueryResult(
        newUseCaseConfigsSupportedSizeMap.keys.associateWith { StreamSpec.builder(FRAME_SIZE).build() },
        emptyMap(),
        30,
    )

    override fun onCamerasUpdated(cameraIds: List<String>) {}
}

/**
 * The defaults the camera implementation gives every use case: option unpackers with nothing to
 * unpack (this camera has no capture session to configure), and for image analysis the reader of
 * this camera's frames.
 */
internal class StandInUseCaseConfigFactory : UseCaseConfigFactory {
    override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
        val options = MutableOptionsBundle.create()
        options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
        options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
        options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.Builder().build())
        options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
        if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
            options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, CameraImageFrames)
        }
        return OptionsBundle.from(options)
    }
}
