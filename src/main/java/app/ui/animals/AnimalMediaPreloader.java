/*
 * Looks up local copies of an animal's cover, gallery images and audio in the media cache and
 * writes the results into three Compose states. It runs the same steps as AnimalMediaLoader, as a
 * coroutine body that never suspends. create makes a new instance with the captured cover, animal,
 * cache and states for each launch, and invoke runs it with Unit as the input. Image results are
 * filtered against the file system, and the audio result is not.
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

public final class AnimalMediaPreloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Animal $animal;
    public final MutableState $audioPath;
    public final AnimalImage $coverImage;
    public final MutableState $imagePath;
    public final MutableState $imagePaths;
    public final AnimalMediaCache $mediaResolver;

    public AnimalMediaPreloader(AnimalImage coverImage, Animal animal, AnimalMediaCache mediaResolver, MutableState imagePath, MutableState imagePaths, MutableState audioPath, Continuation continuation) {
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
        return new AnimalMediaPreloader(this.$coverImage, this.$animal, this.$mediaResolver, this.$imagePath, this.$imagePaths, this.$audioPath, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimalMediaPreloader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        AnimalMediaCache animalMediaCache = this.$mediaResolver;
        AnimalImage animalImage = this.$coverImage;
        // Without a cover the cache is not consulted. If the cover path is null or has no file
        // behind it, imagePath keeps whatever it held before.
        String coverPath = animalImage != null ? animalMediaCache.getLocalPath(animalImage.getUrl()) : null;
        if (coverPath != null && new File(coverPath).exists()) {
            this.$imagePath.setValue(coverPath);
        }
        MutableState mutableState = this.$imagePaths;
        Iterable<AnimalImage> images = this.$animal.getImages();
        // A new list is published every time, even when it is empty. Images whose path is null or
        // points at no file are dropped, so two present files out of three images give a
        // two-element list in the animal's image order.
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
        // Written unconditionally with the cache's answer, so the audio state can change to null
        // or to a path whose file has not been checked.
        this.$audioPath.setValue(audioResolver.getAudioLocalPath(animal.getAudioUrl()));
        return Unit.INSTANCE;
    }
}
