package drawing

import B0.F_2
import B0.I_2
import B0.l_2
import B0.o0_2
import a.a_2
import d0.o_2
import drawing.c_2
import i7.x_2
import app.util.MiscUtils

/**
 * A node that draws with the result that its [state] obtains by running a block,
 * running it again after the node has been reset.
 */
class DrawNode(
  @JvmField val state: c_2,
  @JvmField var drawBlock: (Any?) -> Unit
) : o_2(), o0_2, h0.a_2, l_2 {

  init {
    // Links the state back to this node.
    state.a = this
  }

  override fun b(): W0.b_2 = h7.a_2.A0(this).S

  override fun getLayoutDirection(): W0.k_2 = h7.a_2.A0(this).T

  override fun g(): Long = com.bumptech.glide.c_2.K(h7.a_2.y0(this, 128).c)

  @JvmField
  var drawn = false

  override fun I() {
    reset()
  }

  override fun b0() {
    reset()
  }

  /**
   * Clearing drawn and state.b makes the next h() rerun the block.
   */
  fun reset() {
    this.drawn = false
    this.state.b = null
    x_2.E(this)
  }

  override fun h(scope: I_2) {
    if (!drawn) {
      state.b = null
      // Run the block to obtain and store the draw result
      MiscUtils.t(this, F_2(27, this, state))
      // The block must store a result in state.b; otherwise drawing fails here.
      if (state.b == null) {
        a_2.J("DrawResult not defined, did you forget to call onDraw?")
        throw NullPointerException()
      }
      drawn = true
    }
    (state.b!!.block as (Any?) -> Unit).invoke(scope)
  }

  override fun w0() {}
}
