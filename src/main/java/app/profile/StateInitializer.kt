/*
 * Acts as a factory chosen by a numeric id: each call to invoke builds the value for one slot.
 * That value is either a Compose state with its starting value or an API service made by one of
 * the ServiceLocator clients. Ids 7 to 13 return services from the matching client's create, and
 * id 14 returns Unit. Ids 0 to 6 and 15 to 22 return states, and any other id falls back to a
 * state holding an empty string.
 */
package app.profile

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.renmefen.app.data.api.AnimalApiService
import com.renmefen.app.data.api.AppealApiService
import com.renmefen.app.data.api.AuthApiService
import com.renmefen.app.data.api.EventApiService
import com.renmefen.app.data.api.FoodApiService
import com.renmefen.app.data.api.NewsApiService
import com.renmefen.app.data.api.UserApiService

import app.di.ServiceLocator
import app.ui.login.AuthStep

internal class StateInitializer(private val id: Int) : () -> Any? {
    /**
     * The result is typed Any?, so each caller must cast it to the type its id produces.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> return mutableStateOf(false)
            1 -> return mutableStateOf("")
            2 -> return mutableStateOf(null)
            3 -> return mutableStateOf(null)
            4 -> return mutableStateOf(null)
            5 -> return mutableStateOf(null)
            6 -> return mutableStateOf(null)
            7 -> {
                val client = ServiceLocator.authClient
                return client.create(AuthApiService::class.java)
            }
            8 -> {
                val client = ServiceLocator.userClient
                return client.create(UserApiService::class.java)
            }
            9 -> {
                val client = ServiceLocator.appealClient
                return client.create(AppealApiService::class.java)
            }
            10 -> {
                // Ids 10, 11 and 12 all use contentClient, each building a different service
                // interface from it.
                val client = ServiceLocator.contentClient
                return client.create(AnimalApiService::class.java)
            }
            11 -> {
                val client = ServiceLocator.contentClient
                return client.create(NewsApiService::class.java)
            }
            12 -> {
                val client = ServiceLocator.contentClient
                return client.create(EventApiService::class.java)
            }
            13 -> {
                val client = ServiceLocator.foodClient
                return client.create(FoodApiService::class.java)
            }
            14 -> return Unit
            15 -> return mutableStateOf("")
            16 -> return mutableIntStateOf(0)
            17 -> return mutableIntStateOf(0)
            18 -> return mutableStateOf("")
            // Ids 16, 17 and 19 return int states, 0 for the first two and 120 here, unlike the
            // object states around them.
            19 -> return mutableIntStateOf(120)
            20 -> return mutableStateOf(AuthStep.PHONE_INPUT)
            21 -> return mutableStateOf("")
            22 -> return mutableStateOf("")
            else -> return mutableStateOf("")
        }
    }
}
