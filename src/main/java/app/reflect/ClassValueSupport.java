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
            // A lookup failure goes to ResultKt.createFailure. A Result.Failure then yields FALSE, and a found
            // class yields TRUE.
            obj = Class.forName("java.lang.ClassValue");
        }
        catch (Throwable t)
        {
            obj = kotlin.ResultKt.createFailure(t);
        }
        if (!(obj instanceof kotlin.Result.Failure))
        {
            Class c = (Class) obj;
            obj = Boolean.TRUE;
        }
        Boolean result = (Boolean)((obj instanceof kotlin.Result.Failure) ? Boolean.FALSE : obj);
    }
}
