/*
 * Does nothing when invoked; serves as a callback with no effect.
 */
package app.rewards

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
