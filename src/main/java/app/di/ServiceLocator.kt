package app.di

import android.content.Context
import app.analytics.Analytics
import app.location.LocationTracker
import app.profile.StateInitializer
import com.renmefen.app.R
import com.renmefen.app.data.api.AnimalApiService
import com.renmefen.app.data.api.AppealApiService
import com.renmefen.app.data.api.AuthApiService
import com.renmefen.app.data.api.EventApiService
import com.renmefen.app.data.api.NewsApiService
import com.renmefen.app.data.api.UserApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's shared services: the backend clients, the APIs built from them, analytics and the
 * location tracker. The backend's address is the string resource backend_base_url.
 */
@Suppress("UNCHECKED_CAST")
object ServiceLocator {
    /** Set by RenmeFenApplication; the clients read the backend address from its resources. */
    lateinit var appContext: Context

    /** Created once by RenmeFenApplication. */
    @Volatile
    var locationTracker: LocationTracker? = null

    val analytics = Analytics

    private val httpClient by lazy { OkHttpClient() }

    private fun client(): Retrofit = Retrofit.Builder()
        .baseUrl(appContext.getString(R.string.backend_base_url))
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val authClient: Retrofit by lazy { client() }
    val userClient: Retrofit by lazy { client() }
    val appealClient: Retrofit by lazy { client() }
    val contentClient: Retrofit by lazy { client() }
    val foodClient: Retrofit by lazy { client() }

    // StateInitializer's slots 7 to 13 build each service from its client on first use.
    val authApi = lazy(StateInitializer(7)) as Lazy<AuthApiService>
    val userApi = lazy(StateInitializer(8)) as Lazy<UserApiService>
    val appealApi = lazy(StateInitializer(9)) as Lazy<AppealApiService>
    val animalApi = lazy(StateInitializer(10)) as Lazy<AnimalApiService>
    val newsApiService: NewsApiService by (lazy(StateInitializer(11)) as Lazy<NewsApiService>)
    val eventApi: EventApiService by (lazy(StateInitializer(12)) as Lazy<EventApiService>)
}
