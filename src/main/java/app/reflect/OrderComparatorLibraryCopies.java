package app.reflect;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.KCallable;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import android.view.View;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * OrderComparator's kinds that copy library internals, moved here verbatim: CoordinatorLayout-
 * and RecyclerView-internal orderings (R8-named F3.d_2/F3.e_2 layout params, GapWorker's
 * prefetch slots and tasks q_2/B_2) and a dots indicator's R8-named dot ordering (b1.g_2). No
 * served jar exposes these under those names; only library code constructs these kinds. Left out
 * of the build.
 */
public final class OrderComparatorLibraryCopies implements Comparator
{
    public final int kind;

    public OrderComparatorLibraryCopies(int kind)
    {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        switch (kind)
        {
            case 3:
            {
                F3.d_2 leftState = (F3.d_2) o1;
                F3.d_2 rightState = (F3.d_2) o2;
                // The subtracting kinds assume the two values differ by less than 2^31; for
                // example, Integer.MIN_VALUE minus 1 wraps to a positive result.
                return leftState.b - rightState.b;
            }
            case 4:
            {
                View leftChild = (View) o1;
                View rightChild = (View) o2;
                F3.e_2 leftLp = (F3.e_2) leftChild.getLayoutParams();
                F3.e_2 rightLp = (F3.e_2) rightChild.getLayoutParams();
                // Views whose params have a set to true sort after the others, then by e
                // ascending.
                if (leftLp.a != rightLp.a)
                    return leftLp.a ? 1 : -1;
                return leftLp.e - rightLp.e;
            }
            case 12:
            {
                androidx.recyclerview.widget.q_2 leftSlot = (androidx.recyclerview.widget.q_2) o1;
                androidx.recyclerview.widget.q_2 rightSlot = (androidx.recyclerview.widget.q_2) o2;
                return leftSlot.a - rightSlot.a;
            }
            case 13:
            {
                androidx.recyclerview.widget.B_2 leftTask = (androidx.recyclerview.widget.B_2) o1;
                androidx.recyclerview.widget.B_2 rightTask = (androidx.recyclerview.widget.B_2) o2;
                // Entries without a RecyclerView sort last
                if ((leftTask.d == null) != (rightTask.d == null))
                {
                    return (leftTask.d == null) ? 1 : -1;
                }
                // Among entries with the same d presence, a true a sorts first. Equal a then sorts
                // by b descending and c ascending.
                if (leftTask.a == rightTask.a)
                {
                    int cmp = rightTask.b - leftTask.b;
                    if (cmp == 0)
                    {
                        cmp = leftTask.c - rightTask.c;
                        if (cmp == 0)
                            cmp = 0;
                    }
                    return cmp;
                }
                return leftTask.a ? -1 : 1;
            }
            case 14:
            {
                b1.g_2 leftDot = (b1.g_2) o1;
                b1.g_2 rightDot = (b1.g_2) o2;
                return leftDot.b - rightDot.b;
            }
        }
        return 0;
    }
}
