/*
 * Binds the search layout's four views by id as a ViewDataBinding that has no variables, so the
 * framework's binding hooks do nothing.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R

/**
 * Views of the menu search layout as SearchMenuFragment and its text watcher reach them.
 */
class SearchMenuFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The lookups run in the constructor, and a missing id throws there.
     */
    val titleTextView: TextView = root.findViewById<TextView>(R.id.titleTextView)!!
    val subtitleTextView: TextView = root.findViewById<TextView>(R.id.subtitleTextView)!!
    val searchEditText: EditText = root.findViewById<EditText>(R.id.searchEditText)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * There are no bound expressions, so there is nothing to execute, nothing pending and nothing
     * to invalidate.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}
}
