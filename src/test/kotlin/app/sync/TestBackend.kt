package app.sync

import android.content.Context
import backend.BackendStubServer
import com.renmefen.app.R
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.TokenPair

/** Starts the stub backend at the address of the app's backend_base_url setting. */
internal fun startBackend(context: Context): BackendStubServer {
    return BackendStubServer(context.getString(R.string.backend_base_url)).start()
}

/** Logs a phone in through the app's own calls, with the code the server "called" it with. */
internal suspend fun signIn(server: BackendStubServer, repository: AppealRepository, phone: String): TokenPair {
    requestCodeCall(repository, phone)
    return (repository.verifyCode(phone, server.lastCode(phone)!!) as ApiResult.Success).data
}
