package com.renmefen.app

import android.content.Context
import app.data.AnimalRepository
import app.storage.AppPrefs
import app.sync.AppealRepository
import app.sync.signIn
import app.sync.updateUserProfile
import backend.BackendStubServer
import kotlinx.coroutines.runBlocking

/**
 * A returning user: [phone] signed in and registered through the app's own calls, the login
 * marked done as the login screen marks it, and (when [synced]) the content synced into the cache
 * the app reads.
 */
internal fun signInReturningUser(context: Context, server: BackendStubServer, phone: String, synced: Boolean = true) = runBlocking {
    val repository = AppealRepository(context)
    val id = signIn(server, repository, phone).userId
    repository.updateUserProfile(phone, "Иван", "ivan@mail.example", "Новосибирск", id)
    AppPrefs(context).prefs.edit().putBoolean("is_authenticated", true).commit()
    if (synced) {
        AnimalRepository.reload(context)
        AnimalRepository.routeImageSync!!.syncAnimals()
    }
}
