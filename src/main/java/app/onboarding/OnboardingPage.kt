/*
 * Holds one onboarding screen's texts and hero, which PageBoxContent lays out.
 */
package app.onboarding

data class OnboardingPage(
    val eyebrow: String,
    val title: String,
    val description: String,
    val hero: OnboardingHero,
)
