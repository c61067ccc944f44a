/*
 * Three (Any) -> Any functions: START_TIME returns C from its argument cast to m_2, and the other
 * two build D_2 values from y.j(700).
 */
package app.compose.route

import androidx.navigation.m_2

enum class TimeRangeMapper(val mode: Int) : (Any) -> Any {
    START_TIME(0) {
        override fun invoke(p1: Any): Any {
            return (p1 as m_2).C
        }
    },
    END_TIME(1) {
        override fun invoke(p1: Any): Any {
            return app.compose.lambdas.D_2.a(y.j(700))
        }
    },
    DEFAULT_TIME(2) {
        override fun invoke(p1: Any): Any {
            return app.compose.lambdas.D_2.b(y.j(700))
        }
    }
}
