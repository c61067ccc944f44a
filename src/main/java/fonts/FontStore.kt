package fonts

import android.graphics.Typeface

/** The typefaces screens set on their texts: [current] holds the regular and medium faces of the system's sans-serif. */
class FontStore(@JvmField val regular: Typeface, @JvmField val medium: Typeface) {
    companion object {
        @JvmField
        val current = FontStore(Typeface.DEFAULT, Typeface.create("sans-serif-medium", Typeface.NORMAL))
    }
}
