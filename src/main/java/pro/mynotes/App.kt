/*
 * Boots the process: it records the running App in instance, builds the LocaleManager, applies the
 * saved night mode, and then starts Koin. Koin gets singletons for the preferences, the three DAOs
 * and their repositories, plus four view-model factories. Activities read localeManager and tests
 * read instance; both are set only in onCreate and are null before it runs.
 */
package pro.mynotes

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import pro.mynotes.data.dao.DatabaseHolder
import pro.mynotes.data.repository.CardRepository
import pro.mynotes.data.repository.NoteRepository
import pro.mynotes.data.repository.PasswordRepository
import pro.mynotes.managers.LocaleManager
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.ui.viewmodels.CardsViewModel
import pro.mynotes.ui.viewmodels.NotesViewModel
import pro.mynotes.ui.viewmodels.OnBoardingViewModel
import pro.mynotes.ui.viewmodels.PasswordViewModel

/**
 * Holds the LocaleManager that activities wrap their context with, and starts Koin with every
 * injected type.
 */
class App : Application() {

    /**
     * Null until onCreate has run; only App itself can replace it.
     */
    var localeManager: LocaleManager? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        localeManager = LocaleManager(this)
        // The saved night mode, as SettingsFragment applies it; AppCompat starts each process unset.
        AppCompatDelegate.setDefaultNightMode(if (PreferencesManager(this).isDarkModeEnabled)
            AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        startKoin {
            androidContext(this@App)
            modules(module {
                single { PreferencesManager(androidContext()) }
                // Each DAO lambda runs on its first lookup, so DatabaseHolder is asked for the
                // database only when a repository is first injected, not during onCreate.
                single { database().noteDao() }
                single { database().cardDao() }
                single { database().passwordDao() }
                // get() resolves the DAO from the singles above, so each repository is built once
                // and shared by every view model that asks for it.
                single { NoteRepository(get()) }
                single { CardRepository(get()) }
                single { PasswordRepository(get()) }
                // A viewModel definition builds a separate instance per owner, each given the
                // shared repository.
                viewModel { CardsViewModel(get()) }
                viewModel { NotesViewModel(get()) }
                viewModel { PasswordViewModel(get()) }
                viewModel { OnBoardingViewModel() }
            })
        }
    }

    // DatabaseHolder is Java: its static field Companion shares the name of its nested class, so
    // Kotlin reaches the field through a reference.
    private fun database() = DatabaseHolder::Companion.get().getInstance(this).database

    companion object {
        var instance: App? = null
            private set
    }
}
