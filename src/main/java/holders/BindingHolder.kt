package holders

/**
 * Views (or nested bindings) of a screen, held untyped: each screen casts what it reads. The
 * cart fills the six-slot form; the notification list sets its views one by one.
 */
class BindingHolder() {
    var root: Any? = null
    var content: Any? = null
    var home: Any? = null
    var details: Any? = null
    var panel: Any? = null
    var image: Any? = null

    var coordinatorLayout: Any? = null
    var emptyView: Any? = null
    var progressBar: Any? = null
    var recyclerView: Any? = null
    var noNotificationsTitle: Any? = null
    var noNotificationsText: Any? = null

    constructor(root: Any?, content: Any?, home: Any?, details: Any?, panel: Any?, image: Any?) : this() {
        this.root = root
        this.content = content
        this.home = home
        this.details = details
        this.panel = panel
        this.image = image
    }
}
