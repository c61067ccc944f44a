package app.collect;

import dagger.internal.SetBuilder;

import java.util.Set;

/**
 * Builds an unmodifiable set from the first count elements, keeping their order.
 */
public final class SignInListener {
    private SignInListener() {
    }

    @SafeVarargs
    public static <E> Set<E> of(int count, E... elements) {
        SetBuilder<E> builder = SetBuilder.newSetBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.add(elements[i]);
        }
        return builder.build();
    }
}
