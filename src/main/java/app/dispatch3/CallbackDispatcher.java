package app.dispatch3;

/**
 * A screen's callback handed to a dialog or adapter: which callback (kind), the screen it reports
 * to (extra) and the value it carries (target). Kind 14 is the address screen with its address,
 * kind 5 a menu item's details row with its item, kinds 16 and 17 the payment screen with the
 * payment error it shows.
 */
public final class CallbackDispatcher {
    public final int kind;
    public final Object extra;
    public final Object target;
    public final boolean flag;

    public CallbackDispatcher(int kind, Object extra, Object target, boolean flag) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.flag = flag;
    }
}
