package dialogs

import android.content.DialogInterface
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.AddressActivity

/**
 * The map screen's minimum-order notice's OK (TaskRunner 14, kind 0): the order goes on with the
 * area's store, as the order-type screen's notice does (OrderTypeDialogClickListener 2).
 */
class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) ((target as AddressActivity).presenter as OrderStorePresenter).proceedWithStore()
    }
}
