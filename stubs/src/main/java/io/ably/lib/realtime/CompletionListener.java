// Stand-in for io.ably:ably-android (not served by the registry): CompletionListener, told when
// a publish or attach has succeeded or failed.
package io.ably.lib.realtime;

import io.ably.lib.types.ErrorInfo;

public interface CompletionListener {
    void onSuccess();

    void onError(ErrorInfo reason);
}
