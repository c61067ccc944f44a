package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the popular-now layout: its root and the item grid.
 */
class FragmentPopularNowBinding(val root: ConstraintLayout, val recyclerView: RecyclerView)
