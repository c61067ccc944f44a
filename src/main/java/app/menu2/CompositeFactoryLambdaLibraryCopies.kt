package app.menu2

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

// Kinds 1 and else of CompositeFactoryLambda.invoke, moved here verbatim: Compose's font-family
// resolver over paragraph intrinsics (P0/S0/m5 R8 names; Compose not served) and the framework
// SQLite cursor factory of Room's support database (v3/u3 R8 names, package-private internals).
// Only library code builds these kinds. Not built (left-out.txt).
class CompositeFactoryLambdaLibraryCopies(private val owner: Any, private val kind: Int) {
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            1 -> {
                val fontFamily: P0.p_2 = p1 as P0.p_2
                val fontWeight: P0.A_2 = p2 as P0.A_2
                val style: Int = (p3 as P0.w_2).a
                val synthesis: Int = (p4 as P0.x_2).a
                val paragraph: S0.c_2 = owner as S0.c_2
                val result: P0.N_2 = (paragraph.B as P0.q_2).b(fontFamily, fontWeight, style, synthesis)
                // Only a P0.M_2 result is returned as is; any other result goes through a tracker
                // stored in paragraph.L.
                if (result !is P0.M_2) {
                    // Track the non-immutable result, chained to the previous one
                    val previous = paragraph.L
                    val tracker = m5.n_2(result, previous)
                    paragraph.L = tracker
                    return (tracker.A as Typeface)
                }
                return (result.a as Typeface)
            }
            else -> {
                val sQLiteDatabase: SQLiteDatabase = p1 as SQLiteDatabase
                val sQLiteCursorDriver: SQLiteCursorDriver = p2 as SQLiteCursorDriver
                val str: String = p3 as String
                val query: SQLiteQuery = p4 as SQLiteQuery
                // The query is handed to the owner before the cursor is built around it.
                val result: v3.i_2 = v3.i_2(query)
                (owner as u3.c_2).e(result)
                return SQLiteCursor(sQLiteCursorDriver, str, query)
            }
        }
    }
}
