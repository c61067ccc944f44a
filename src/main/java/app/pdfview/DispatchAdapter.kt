/*
 * Combines several RxJava and Play services callback roles in one object, and kind picks the
 * behaviour. In apply, kinds 8 to 10 map values and any other kind parses JSON. In test, kinds 11
 * and 12 check modifier selection. Completion results and consumed values are dropped.
 */
package app.pdfview

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter implementing the various interfaces. The `kind` selects
 * which behaviour each method dispatches to.
 */
class DispatchAdapter(val kind:Int) : Consumer<Any?>,
    Function<Any, Any>,
    Predicate<Any>,OnCompleteListener<Any?> {

    override fun onComplete(completionResult: Task<Any?>) {
        // Nothing to do once the task completes.
    }

    override fun test(t: Any): Boolean {
        return when(kind) {
            11->{
                // Kind 11 reports whether any item in the group is selected. It reuses a kind 12
                // adapter as the predicate and blocks until any() emits its result.
                val items = Observable.fromIterable((t as ModifierGroup).modifierItems)
                val isSelected = DispatchAdapter(12)
                items.any(isSelected).blockingGet() as Boolean
            }
            12->{
                (t as ModifierItem).attributes.isSelected
            }
            else->{
                (t as ModifierItem).attributes.isSelected
            }
        }
    }

    override fun apply(t: Any): Any {
        return when(kind) {
            8->{
                Observable.fromIterable(t as List<ModifierItem>)
            }
            9->{
                (t as ModifierItem).id
            }
            10->{
                (t as Int).toString()
            }
            else->{
                // Any other kind parses the value's string form as JSON. On a JSONException the
                // stack trace is printed and a generic Exception is thrown, so this branch never
                // returns null.
                try {
                    return JSONObject(t.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                throw Exception("Cannot find translation")
            }
        }
    }

    override fun accept(t: Any?) {
        // Errors are ignored.
    }
}
