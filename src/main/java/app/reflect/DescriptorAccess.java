package app.reflect;

import Bd.E_2;
import Bd.l0_2;
import Bd.s_2;

public abstract class DescriptorAccess extends s_2 implements yd.g_2, yd.p_2
{
    public abstract l0_2 getContainer();

    public abstract Hd.P_2 getDeclaration();

    @Override
    public E_2 j()
    {
        return getContainer().C;
    }

    @Override
    public Cd.g_2 k()
    {
        return null;
    }

    @Override
    public boolean n()
    {
        return getContainer().n();
    }

    @Override
    public boolean isExternal()
    {
        // isExternal and isInline need getDeclaration to return a Kd.J_2, or they throw
        // ClassCastException.
        return ((Kd.J_2) getDeclaration()).H;
    }

    @Override
    public boolean isInfix()
    {
        // getDeclaration still runs, so any failure it raises surfaces here, but the answer is
        // always false.
        getDeclaration();
        return false;
    }

    @Override
    public boolean isInline()
    {
        return ((Kd.J_2) getDeclaration()).L;
    }

    @Override
    public boolean isOperator()
    {
        getDeclaration();
        return false;
    }

    @Override
    public boolean isSuspend()
    {
        getDeclaration();
        return false;
    }
}
