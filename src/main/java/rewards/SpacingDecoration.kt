/*
 * Adds 14 pixels of space to the left and right of every RecyclerView item.
 */
package rewards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration : RecyclerView.ItemDecoration(){
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    outRect.left = 14
    outRect.right = 14
  }
}
