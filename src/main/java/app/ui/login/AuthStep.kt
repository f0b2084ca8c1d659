package app.ui.login

/** The log-in screen's steps: phone, then the code from the call, then registration for a new user. */
enum class AuthStep {
    PHONE_INPUT,
    CODE_INPUT,
    REGISTRATION
}
