/*
 * Acts on a stream's timeout: k cancels the stream and, under the connection's lock, may schedule
 * one ping task with no delay. j wraps any cause in a SocketTimeoutException, and throwIfTimedOut
 * throws that exception without a cause when i() returns true.
 */
package transport

import cf.b_2
import transport.A_2
import transport.c_2
import java.io.IOException
import java.net.SocketTimeoutException
import nf.d_2

class PingTimeout(
  @JvmField val stream: A_2
) : d_2() {
  // Cancels the stream and, if the connection's counters allow it, schedules a ping on it
  override fun k() {
    stream.e(c_2.CANCEL)
    val connection = stream.b
    synchronized(connection) {
      if (connection.R < connection.Q) {
        return
      }
      connection.Q = connection.Q + 1L
      connection.S = System.nanoTime() + 1000000000
    }
    connection.K.c(b_2(kotlin.jvm.internal.k_2.k(" ping", connection.A), 2, connection), 0L)
  }

  override fun j(cause: IOException?): IOException {
    // A given cause is attached, so the original IOException stays in the chain.
    return SocketTimeoutException("timeout").apply {
      if (cause != null) {
        initCause(cause)
      }
    }
  }

  fun throwIfTimedOut() {
    if (i()) {
      throw j(null)
    }
  }
}
