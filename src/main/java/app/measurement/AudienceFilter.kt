/*
 * Evaluates audience filter conditions against numbers and strings, and builds navigation
 * destinations from stored arguments, deep links and actions. The companion's matchers return a
 * three-valued Boolean. True or false means the comparison was decided. Null means the filter is
 * unset, uses an operator with no branch, or holds a value that cannot be parsed. negate flips a
 * decided result and leaves null as null, and matchLong passes its input to matchNumber with a
 * zero epsilon. Instances built with a navigator provider fill the collections that
 * createDestination later reads, and subclasses supply the kind and the sequential and temporary
 * flags.
 */
package app.measurement

import androidx.navigation.C_2
import androidx.navigation.X_2
import androidx.navigation.e_2
import androidx.navigation.h_2
import androidx.navigation.y_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.q0_2
import com.google.android.gms.internal.measurement.t0_2
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

abstract class AudienceFilter {
    val id: Int
    val route: String?
    var arguments: Serializable? = null
    var actions: Serializable? = null
    var deepLinks: Serializable? = null
    var provider: Any? = null

    /**
     * Leaves provider and all three collections null, so createEmptyDestination and
     * createDestination need them assigned before they are called.
     */
    constructor(startDestination: String?, startDestId: Int) {
        route = startDestination
        id = startDestId
    }

    constructor(navigatorProvider: X_2, startDestination: String?) {
        provider = navigatorProvider
        // -1 means no id was given, and createDestination then leaves the destination's own id
        // alone.
        id = -1
        route = startDestination
        arguments = LinkedHashMap<Any?, Any?>()
        deepLinks = ArrayList<Any?>()
        actions = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Copies arguments, then deep links, then actions onto a fresh destination from the provider,
     * applies the route if there is one, and overrides the id only when one was given.
     */
    open fun createDestination(): C_2 {
        val destination = createEmptyDestination()
        destination.A = null
        for ((name, argument) in arguments as LinkedHashMap<String, h_2>) {
            destination.H[name] = argument
        }
        val deepLinks = deepLinks as ArrayList<y_2>
        for (deepLink in deepLinks) {
            destination.d(deepLink)
        }
        for ((id, action) in actions as LinkedHashMap<Number, e_2>) {
            destination.t(id.toInt(), action)
        }
        route?.let { destination.u(it) }
        // With id 7, J becomes 7 and c is cleared; with -1 both fields keep whatever the earlier
        // steps left.
        if (id != -1) {
            destination.J = id
            destination.c = null
        }
        return destination
    }

    open fun createEmptyDestination(): C_2 {
        return (provider as X_2).a()
    }

    abstract fun getKind(): Int

    abstract val isSequential: Boolean

    abstract val isTemporary: Boolean

    companion object {
        @JvmStatic
        fun negate(negate: Boolean?, negateFlag: Boolean): Boolean? {
            return if (negate == null) null else negate != negateFlag
        }

        @JvmStatic
        fun matchLong(
            target: Long,
            compareTo: q0_2
        ): Boolean? {
            // A zero epsilon makes operator 4 an exact compareTo test, which ignores scale, so a
            // target of 5 equals a stored value of 5.00.
            return try {
                matchNumber(BigDecimal(target), compareTo, 0.0)
            } catch (e: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun matchNumber(
            target: BigDecimal,
            compareTo: q0_2,
            epsilon: Double
        ): Boolean? {
            val x = compareTo
            Preconditions.checkNotNull(x)
            // The guards run in order: an unset filter gives null, operator 1 is never evaluated,
            // operator 5 needs both u() and t(), and every other operator needs r().
            if (!x.q()) {
                return null
            }
            if (x.v() == 1) {
                return null
            }
            if (compareTo.v() == 5) {
                if (!compareTo.u() || !compareTo.t()) {
                    return null
                }
            } else if (!compareTo.r()) {
                return null

            }

            var bigDecimal: BigDecimal? = null
            val v = compareTo.v()

            var bigDecimal2: BigDecimal? = null
            var bigDecimal3: BigDecimal? = null
            // Operator 5 reads its lower bound from o() and its upper bound from n(), and other
            // operators read m(); a non-numeric or unparseable string gives null rather than
            // false.
            if (compareTo.v() == 5) {
                if (!MeasurementUtils.isNumeric(compareTo.o())) {
                    return null
                }
                if (!MeasurementUtils.isNumeric(compareTo.n())) {
                    return null
                }
                try {
                    bigDecimal = BigDecimal(compareTo.o())
                    bigDecimal2 = BigDecimal(compareTo.n())
                } catch (e: NumberFormatException) {
                    return null
                }
            } else {
                if (!MeasurementUtils.isNumeric(compareTo.m())) {
                    return null
                }
                try {
                    bigDecimal3 = BigDecimal(compareTo.m())
                } catch (e: NumberFormatException) {
                    return null
                }
            }

            // y records whether the value the operator needs was parsed; when it is false, every
            // path reaches the final null.
            val y = if (v == 5) {
                bigDecimal != null
            } else {
                bigDecimal3 != null
            }

            // Operator 2: less than, 3: greater than, 4: equal (within epsilon), 5: between bounds.
            if (y) {
                // Subtracting 1 shifts the operator, so case 1 handles operator 2 and case 4
                // handles operator 5.
                when (v - 1) {
                    1 -> {
                        if (bigDecimal3 == null) return null
                        return target.compareTo(bigDecimal3) < 0
                    }
                    2 -> {
                        if (bigDecimal3 == null) return null
                        return target.compareTo(bigDecimal3) > 0
                    }
                    3 -> {
                        if (bigDecimal3 == null) return null

                        // A nonzero epsilon widens equality to an open window of twice epsilon on
                        // each side: a value of 10 with epsilon 0.5 accepts 9.5 and 10.9 but
                        // rejects 9 and 11.
                        if (epsilon != 0.0) {
                            return (target.compareTo(
                                bigDecimal3.subtract(BigDecimal(epsilon).multiply(BigDecimal(2)))
                            ) > 0) &&
                                (target.compareTo(
                                    bigDecimal3.add(BigDecimal(epsilon).multiply(BigDecimal(2)))
                                ) < 0)
                        } else {
                            return target.compareTo(bigDecimal3) == 0
                        }
                    }
                    4 -> {
                        if (bigDecimal == null) return null

                        // Both bounds are inclusive, so bounds of 1 and 3 accept 1, 2.5 and 3.
                        return target.compareTo(bigDecimal) >= 0 &&
                            target.compareTo(bigDecimal2!!) <= 0
                    }
                    else
                    -> {
                       return null
                    }
                }
            }

            return null
        }


        @JvmStatic
        fun matchString(
            value: String?,
            compareTo: t0_2,
            logger: MeasurementLogger?
        ): Boolean? {
            val x = compareTo
            Preconditions.checkNotNull(x)
            // A null input, an unset filter or operator 1 gives null; operator 7 needs a non-empty
            // list, and every other operator needs r().
            if (value == null || !compareTo.s() || compareTo.t() == 1) {
                return null
            }
            if (compareTo.t() == 7) {
                if (compareTo.l() == 0) {
                    return null
                }
            } else if (!compareTo.r()) {
                return null

            }
            val v = compareTo.t()
            val p = compareTo.p()
            // Unless p() is set, the expected value, the list items and the input are upper-cased
            // with Locale.ENGLISH, so the comparison ignores case; the regex operator 2 keeps its
            // expression as written.
            val n =
                if (p || v == 2 || v == 7) compareTo.n() else compareTo.n().uppercase(Locale.ENGLISH)
            val list =
                if (compareTo.l() == 0) null else if (p) compareTo.o() else compareTo.o().map { it.uppercase(Locale.ENGLISH) }
            val y = if (v == 2) n else null
            // z requires a non-empty list for operator 7 and a non-null n for every other
            // operator.
            val z = if (v == 7) list != null && list.isNotEmpty() else n != null

            if (!z) return null

            // The regex input is not upper-cased, because the pattern flags handle case instead.
            val upperValue = if (p || v == 2) value else value.uppercase(Locale.ENGLISH)

            when (v - 1) {
                1 -> {
                    if (y == null) return null
                    return try {
                        // Flags 66 are CASE_INSENSITIVE plus UNICODE_CASE; matches() requires the
                        // whole input to match, so the pattern ab rejects the input abc.
                        val pattern = if (p) Pattern.compile(y) else Pattern.compile(y, 66)
                        val matcher = pattern.matcher(upperValue)
                        matcher.matches()
                    } catch (e: PatternSyntaxException) {
                        // An invalid expression is logged and gives null, not false.
                        logger?.warning?.logValue(y, "Invalid regular expression in REGEXP audience filter. expression")
                        null
                    }
                }
                // Example without p(): an expected value of abc becomes ABC and an input of xAbC
                // becomes XABC, so startsWith gives false, endsWith gives true and contains gives
                // true.
                2 -> return n?.let { upperValue.startsWith(it) }
                3 -> return n?.let { upperValue.endsWith(it) }
                4 -> return n?.let { upperValue.contains(it) }
                5 -> return upperValue == n
                6 -> return list?.contains(upperValue)
                else
                -> {
                    return null
                }
            }
        }
    }
}
