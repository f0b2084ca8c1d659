/*
 * Resolves an animal's cached cover image, gallery images and audio into local file paths and
 * publishes them into three Compose states. It is a coroutine body that runs to the end without
 * suspending. The launcher supplies the cover, the animal, the media cache and the target states.
 * create copies these into a fresh instance for each run, and invoke starts that instance. Image
 * paths are kept only when a file exists at them on disk.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableState;

import app.sync.AnimalMediaCache;

import com.renmefen.app.data.models.Animal;
import com.renmefen.app.data.models.AnimalImage;

import java.io.File;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AnimalMediaLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Animal $animal;
    public final MutableState $audioPath;
    public final AnimalImage $coverImage;
    public final MutableState $imagePath;
    public final MutableState $imagePaths;
    public final AnimalMediaCache $mediaResolver;

    public AnimalMediaLoader(AnimalImage coverImage, Animal animal, AnimalMediaCache mediaResolver, MutableState imagePath, MutableState imagePaths, MutableState audioPath, Continuation continuation) {
        super(2, continuation);
        this.$coverImage = coverImage;
        this.$animal = animal;
        this.$mediaResolver = mediaResolver;
        this.$imagePath = imagePath;
        this.$imagePaths = imagePaths;
        this.$audioPath = audioPath;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnimalMediaLoader(this.$coverImage, this.$animal, this.$mediaResolver, this.$imagePath, this.$imagePaths, this.$audioPath, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimalMediaLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so no state is written after a failed
        // start.
        ResultKt.throwOnFailure(obj);
        AnimalMediaCache animalMediaCache = this.$mediaResolver;
        AnimalImage animalImage = this.$coverImage;
        // A null cover skips the cache lookup. A cover that is not cached or whose file is missing
        // leaves imagePath at its previous value instead of clearing it.
        String coverPath = animalImage != null ? animalMediaCache.getLocalPath(animalImage.getUrl()) : null;
        if (coverPath != null && new File(coverPath).exists()) {
            this.$imagePath.setValue(coverPath);
        }
        MutableState mutableState = this.$imagePaths;
        Iterable<AnimalImage> images = this.$animal.getImages();
        // The list is rebuilt and published on every run, so an animal with no cached images
        // yields an empty list. For three images where one file is missing, the list holds the
        // other two paths in image order.
        ArrayList arrayList = new ArrayList();
        for (AnimalImage image : images) {
            AnimalMediaCache mediaCache = this.$mediaResolver;
            String path = mediaCache.getLocalPath(image.getUrl());
            if (path == null || !new File(path).exists()) {
                path = null;
            }
            if (path != null) {
                arrayList.add(path);
            }
        }
        mutableState.setValue(arrayList);
        AnimalMediaCache audioResolver = this.$mediaResolver;
        Animal animal = this.$animal;
        // Unlike the image paths, the audio path is stored exactly as the cache returns it, with
        // no file existence check. A null from the cache therefore replaces any earlier value.
        this.$audioPath.setValue(audioResolver.getAudioLocalPath(animal.getAudioUrl()));
        return Unit.INSTANCE;
    }
}
