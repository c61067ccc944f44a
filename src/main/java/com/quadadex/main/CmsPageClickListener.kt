package com.quadadex.main

import android.view.View
import com.ixravel.solosdk.api.models.objects.cms.CmsPage

/**
 * Click listener that opens [page] in [MainActivity].
 *
 * [clickType] mirrors the call site:
 *   0 = calories page
 *   any other value = CMS page
 */
class CmsPageClickListener(
    private val activity: MainActivity,
    private val page: CmsPage,
    private val clickType: Int,
) : View.OnClickListener {
    /**
     * Both branches open the same page, so clickType does not change the behavior.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                activity.openCmsPage(page)
                return
            }
            else -> activity.openCmsPage(page)
        }
    }
}
