package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Views of the curbside cars layout (fragment_elvetro) as ElvetroFragment binds them, in its order.
 */
class FragmentCurbsideBinding(
    val root: ConstraintLayout, val addCarButton: MaterialButton, val colorButton: FloatingActionButton,
    val colorPlaceholder: ImageView, val colorLabel: TextView, val pickersCard: CardView, val makerLabel: TextView,
    val carsRecyclerView: RecyclerView, val colorImage: CircleImageView, val confirmButton: MaterialButton,
    val emptyStateLayout: LinearLayout, val emptyStateTitle: AppCompatTextView, val emptyStateMessage: AppCompatTextView,
    val newCarCard: CardView, val makerButton: FloatingActionButton, val makerPlaceholder: ImageView,
    val carMakerImage: CircleImageView, val carMakerText: TextView, val mobileNumberInput: EditText,
    val plateNumberInput: EditText
)
