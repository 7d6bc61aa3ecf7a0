/*
 * Checks where the splash routes for each state of the migrated and onboarding-done flags, and how
 * long it takes. With migration already done, it holds for at least two seconds; a first start
 * that migrates an empty old store routes without that wait.
 */
package pro.mynotes

import org.junit.Assert.assertTrue
import org.junit.Test
import pro.mynotes.ui.fragments.HomeFragment
import pro.mynotes.ui.fragments.OnBoardingFragment
import pro.mynotes.ui.fragments.SplashFragment

/** The splash routes by the migrated and onboarding flags. */
class StartTest : AppTest() {

    @Test
    fun firstStartShowsOnboarding() {
        val controller = launch()
        await("onboarding") { screen(controller) is OnBoardingFragment }
        // A first start marks the data as migrated even when there is no old store.
        assertTrue(prefs.isDataMigrated())
    }

    @Test
    fun startAfterOnboardingShowsHomeAfterTwoSeconds() {
        prefs.setDataMigrated(true)
        prefs.setOnboardingDone(true)
        val start = System.currentTimeMillis()
        val controller = launch()
        // Right after launch, the splash is still showing.
        assertTrue(screen(controller) is SplashFragment)
        await("home") { screen(controller) is HomeFragment }
        assertTrue(System.currentTimeMillis() - start >= 2000)
    }

    @Test
    fun migratedButNotOnboardedShowsOnboardingAfterTwoSeconds() {
        prefs.setDataMigrated(true)
        val start = System.currentTimeMillis()
        val controller = launch()
        await("onboarding") { screen(controller) is OnBoardingFragment }
        assertTrue(System.currentTimeMillis() - start >= 2000)
    }

    @Test
    fun emptyOldStoreWithOnboardingDoneGoesHomeAtOnce() {
        prefs.setOnboardingDone(true)
        val start = System.currentTimeMillis()
        val controller = launch()
        await("home") { screen(controller) is HomeFragment }
        assertTrue(prefs.isDataMigrated())
        assertTrue(System.currentTimeMillis() - start < 2000)
    }
}
