package app.menu2

import com.quadadex.newmenu.views.NewMenuHomePageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MenuHomeStarter(
    private val fragment: NewMenuHomePageFragment
) {
    // Runs the background step first, then fills the page on the main thread
    suspend fun start() {
        withContext(Dispatchers.IO) {
            fragment.menuLoadLauncher()
        }

        // Views are only touched on the main thread, after the IO step has fully completed.
        withContext(Dispatchers.Main) {
            MenuHomeLoader(fragment).load()
        }
    }

}
