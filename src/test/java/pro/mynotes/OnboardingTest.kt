/*
 * Runs a first start and checks the onboarding ViewPager: two pages, each with its title,
 * description and Lottie animation, and one tab per page. The start button must then open
 * HomeFragment and set the onboarding flag, which is still false before the click.
 */
package pro.mynotes

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pro.mynotes.ui.fragments.HomeFragment
import pro.mynotes.ui.fragments.OnBoardingFragment

/** Two onboarding pages with tabs; the start button marks onboarding done and opens home. */
class OnboardingTest : AppTest() {

    @Test
    fun twoPagesThenStartOpensHomeAndIsRemembered() {
        val controller = launch()
        await("onboarding") { screen(controller) is OnBoardingFragment }
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // ViewPager keeps the page next to the current one created, so both pages become children.
        await("pages") { pager.childCount == 2 }
        val pages = (0 until 2).map { pager.getChildAt(it) }
        // Lottie sets a composition only after it has loaded the raw file, so reading it earlier
        // could give null.
        await("animations") { pages.all { it.findViewById<LottieAnimationView>(R.id.lottie_item).composition != null } }
        assertEquals(
            listOf(
                listOf("All in one place", "Keep your notes, passwords and cards together in one simple app.", "anim_two"),
                listOf("Safe and backed up", "Lock the app and back up your data to the cloud so nothing gets lost.", "anim_three"),
            ),
            pages.map {
                listOf(
                    it.findViewById<TextView>(R.id.title_tv).text.toString(),
                    it.findViewById<TextView>(R.id.desc_tv).text.toString(),
                    // A composition's text names its layer: the art in raw/anim_two.json is layer "anim_two".
                    it.findViewById<LottieAnimationView>(R.id.lottie_item).composition.toString().lines()[1].trim(),
                )
            },
        )
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        // The flag stays false until the button is pressed, so viewing the pages alone does not
        // mark onboarding done.
        assertFalse(prefs.isOnboardingDone())

        activity.findViewById<android.view.View>(R.id.lets_start_btn).performClick()
        idle()
        assertTrue(screen(controller) is HomeFragment)
        assertTrue(prefs.isOnboardingDone())
    }
}
