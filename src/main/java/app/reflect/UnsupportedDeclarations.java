package app.reflect;

import Bd.E_2;
import Bd.t0_2;

import java.util.Collection;

/**
 * A single shared instance. Every lookup throws t0_2 except k, which returns null.
 */
public final class UnsupportedDeclarations extends E_2
{
    public static final UnsupportedDeclarations INSTANCE = new UnsupportedDeclarations();

    @Override
    public Class f()
    {
        throw new t0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public Collection i()
    {
        throw new t0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public Collection j(ge.g_2 name)
    {
        throw new t0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    /**
     * Returns null for any index instead of throwing, so callers get no entry rather than an
     * error.
     */
    @Override
    public Hd.Q_2 k(int i)
    {
        return null;
    }

    @Override
    public Collection n(ge.g_2 name)
    {
        throw new t0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }
}
