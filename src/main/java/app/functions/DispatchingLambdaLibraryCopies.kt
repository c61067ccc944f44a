package app.functions

import android.graphics.pdf.PdfRenderer
import android.util.Size
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.SignInState
import kotlin.jvm.internal.Ref

/**
 * DispatchingLambda's kinds that copy library internals, moved here verbatim: Compose's lazy-layout
 * prefetch and snapshot helpers (Compose is not served) and the PDF viewer's page-size
 * collector (com.rajat.pdfviewer renderer internals; the viewer is not in the build). Only library
 * code constructs these kinds. Left out of the build.
 */
class DispatchingLambdaLibraryCopies(
    val captured: Any?,
    val index: Int,
    val v: Int,
) {
    fun invoke(element: Any?): Any? = when (v) {
        0 -> {
            val scope = element as F.y_2
            val info = (captured as C_2).a
            val snapshot = b0.r_2.c()
            val readObserver = snapshot?.f()
            b0.r_2.f(snapshot, b0.r_2.d(snapshot), readObserver)
            // Adds one entry per position, from index to index + info.a - 1; adds nothing when
            // info.a is zero or when state.c is null.
            for (i: Int in 0 until info.a) {
                val j: Int = index + i
                val constraints = F.B_2.a
                val state = scope.b
                state.c?.let { provider ->
                    scope.a.add(
                        F.M_2(
                            provider,
                            j,
                            constraints,
                            state.b,
                        )
                    )
                }
            }

            Unit
        }
        1 -> {
            val page = element as PdfRenderer.Page
            val size = Size(page.width, page.height)
            (captured as SignInState).pageSizes[index] = size
            size
        }
        else -> {
            val result = i0.g_2.C(element as i0.z_2, index)
            (captured as Ref.ObjectRef<Boolean?>).element = result
            // A null result is stored in the ref as null but returned as false.
            result ?: false
        }
    }
}
