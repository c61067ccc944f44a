package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Views of fragment_auth, set by AuthFragment once each is found: the back button and the
 * sign-in / registration tabs over their pager.
 */
class FragmentAuthBinding {
    lateinit var backButton: AppCompatImageButton
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
}
