package app.reflect;

public abstract class ClassValueSupport
{
    public static final int CLASS_VALUE_AVAILABLE;

    static
    {
        CLASS_VALUE_AVAILABLE = 0;
        Object obj;
        try
        {
            // A lookup failure goes to ad.a_2.l. A dd.m_2 result then yields FALSE, and a found
            // class yields TRUE.
            obj = Class.forName("java.lang.ClassValue");
        }
        catch (Throwable t)
        {
            obj = ad.a_2.l(t);
        }
        if (!(obj instanceof dd.m_2))
        {
            Class c = (Class) obj;
            obj = Boolean.TRUE;
        }
        Boolean result = (Boolean)((obj instanceof dd.m_2) ? Boolean.FALSE : obj);
    }
}
