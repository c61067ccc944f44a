/*
 * Function reference to ModifierItem.getId that returns a modifier item's id; its constructor
 * arguments record the owner class, name and JVM signature, and INSTANCE is a shared instance.
 */
package app.menu3

import com.ixravel.solosdk.api.models.objects.ModifierItem
import kotlin.jvm.internal.FunctionReferenceImpl

class ModifierItemIdGetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(modifierItem: Any?): Any? {
        return (modifierItem as ModifierItem).id
    }

    companion object {
        @JvmField
        val INSTANCE = ModifierItemIdGetter(1, ModifierItem::class.java, "getId", "getId()Ljava/lang/String;", 0)
    }
}
