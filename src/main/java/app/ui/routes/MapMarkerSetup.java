/*
 * Coroutine body that prepares the map once it exists. It creates the object manager, places a
 * marker for the given point with an icon from the local image cache or from a bundled resource,
 * and attaches a my-location source with magnetic bearing. The manager and the location source are
 * published through state holders, which MapCleanup later reads to remove them. The initialized
 * flag guards the setup, so launches after the first one that finds a map do nothing.
 */
package app.ui.routes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.renmefen.app.ui.screens.map.models.MapPoint;

import java.io.File;

import kotlin.Unit;

import kotlin.ResultKt;
import app.sync.AnimalMediaCache;
import ru.alneria.sdk.geometry.Elevation;
import app.sync.RouteImageSync;
import app.data.AnimalRepository;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.alneria.sdk.Context;
import ru.alneria.sdk.coordinates.Latitude;
import ru.alneria.sdk.coordinates.Longitude;
import ru.alneria.sdk.geometry.GeoPointWithElevation;
import ru.alneria.sdk.map.BearingSource;
import ru.alneria.sdk.map.Image;
import ru.alneria.sdk.map.ImagesKt;
import ru.alneria.sdk.map.Map;
import ru.alneria.sdk.map.MapObjectManager;
import ru.alneria.sdk.map.Marker;
import ru.alneria.sdk.map.MarkerOptions;
import ru.alneria.sdk.map.MyLocationControllerSettings;
import ru.alneria.sdk.map.MyLocationMapObjectSource;

public final class MapMarkerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> initialized;
    public final State<Map> mapState;
    public final MutableState<MapObjectManager> objectManagerState;
    public final MapPoint point;
    public final float scale;
    public final MutableState<MyLocationMapObjectSource> locationSourceState;
    public final Context $context;

    /**
     * scale multiplies the 40-unit base icon size. The point may be null, in which case only the
     * manager and the location source are set up.
     */
    public MapMarkerSetup(MutableState<Boolean> mutableState, MutableState<MapObjectManager> mutableState2, MapPoint mapPoint, Context context, float f, MutableState<MyLocationMapObjectSource> mutableState3, State<Map> state, Continuation continuation) {
        super(2, continuation);
        this.initialized = mutableState;
        this.objectManagerState = mutableState2;
        this.point = mapPoint;
        this.$context = context;
        this.scale = f;
        this.locationSourceState = mutableState3;
        this.mapState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapMarkerSetup(this.initialized, this.objectManagerState, this.point, this.$context, this.scale, this.locationSourceState, this.mapState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MapMarkerSetup) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Map map = this.mapState.getValue();
        // If the map is not ready yet, the run ends without touching the flag, so a later launch
        // can still perform the setup.
        if (map == null) {
            return Unit.INSTANCE;
        }
        if (this.initialized.getValue().booleanValue()) {
            return Unit.INSTANCE;
        }
        // The flag is set before any map work, so if a later step throws, this guard stops the
        // setup from being attempted again.
        this.initialized.setValue(Boolean.TRUE);
        MapObjectManager mapObjectManager = new MapObjectManager(map, null);
        this.objectManagerState.setValue(mapObjectManager);
        Context context = this.$context;
        MapPoint mapPoint2 = this.point;
        if (mapPoint2 != null) {
            GeoPointWithElevation geoPointWithElevation = new GeoPointWithElevation(new Latitude(mapPoint2.getLatitude()), new Longitude(mapPoint2.getLongitude()), new Elevation(0f));
            // Truncates to an int and never goes below 1. A scale of 2.5 gives 100, while 0.01
            // gives 0.4, which truncates to 0 and is then raised to 1.
            int iconSize = (int) (this.scale * 40.0f);
            if (iconSize < 1) {
                iconSize = 1;
            }
            String mapIconUrl = mapPoint2.getMapIconUrl();
            Image image;
            // Prefer the cached icon file scaled to the marker size, otherwise use the bundled resource
            imageLoaded: {
                if (mapIconUrl != null) {
                    RouteImageSync routeImageSync = AnimalRepository.INSTANCE.getRouteImageSync();
                    AnimalMediaCache mediaCache;
                    String pathIfExists;
                    // The cache path is looked up only when the repository has both an image sync
                    // and its media cache; if either is missing, the path stays null.
                    if (routeImageSync != null && (mediaCache = routeImageSync.getImageRepository()) != null) {
                        pathIfExists = mediaCache.getLocalPath(mapIconUrl);
                    } else {
                        pathIfExists = null;
                    }
                    if (pathIfExists != null && new File(pathIfExists).exists()) {
                        Object objCreateFailure;
                        try {
                            objCreateFailure = BitmapFactory.decodeFile(pathIfExists);
                        } catch (Throwable th) {
                            objCreateFailure = ResultKt.createFailure(th);
                        }
                        // A thrown decode error becomes null, and BitmapFactory also returns null
                        // for a file it cannot decode. In both cases the code falls through to the
                        // resource icon.
                        Bitmap bitmap = (Bitmap) (objCreateFailure instanceof kotlin.Result.Failure ? null : objCreateFailure);
                        if (bitmap != null) {
                            Object objCreateFailure2;
                            try {
                                objCreateFailure2 = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
                            } catch (Throwable th) {
                                objCreateFailure2 = ResultKt.createFailure(th);
                            }
                            Bitmap bitmap2 = (Bitmap) (objCreateFailure2 instanceof kotlin.Result.Failure ? null : objCreateFailure2);
                            // If scaling fails, the unscaled decoded bitmap is used instead of
                            // falling back to the resource.
                            image = ImagesKt.imageFromBitmap(context, bitmap2 != null ? bitmap2 : bitmap);
                            break imageLoaded;
                        }
                    }
                }
                // Reached when there is no icon URL, no cached file, or no decodable bitmap. The
                // resource is requested at the same square size.
                image = ImagesKt.imageFromResource(context, mapPoint2.getIconResId(), new Size(iconSize, iconSize));
            }
            MarkerOptions markerOptions = new MarkerOptions(geoPointWithElevation, image, null, null, null, null, null, true, true, null, null, null, null, false, null, null, true);
            mapObjectManager.addObject(new Marker(markerOptions));
        }
        try {
            // A failure while creating or adding the source is swallowed. The state then stays
            // unset, so MapCleanup has no source to remove.
            MyLocationMapObjectSource myLocationMapObjectSource = new MyLocationMapObjectSource(context, new MyLocationControllerSettings(BearingSource.MAGNETIC, null, null, null), null);
            map.addSource(myLocationMapObjectSource);
            this.locationSourceState.setValue(myLocationMapObjectSource);
        } catch (Throwable th2) {
            th2.getMessage();
        }
        return Unit.INSTANCE;
    }
}
