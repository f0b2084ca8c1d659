package app.onboarding

/** The animated picture at the top of an onboarding page, one for each of the four pages. */
enum class OnboardingHero {
    Welcome,
    Map,
    Animals,
    DayPlan
}
