// Plain stand-in for the Adobe AIR runtime's FREObject: an ActionScript value held on the Java side.
package com.adobe.fre;

import java.util.Arrays;

public class FREObject
{
    private final Object value;
    private final String className;

    private FREObject(Object value, String className)
    {
        this.value = value;
        this.className = className;
    }

    public static FREObject newObject(int value) throws FREWrongThreadException
    {
        return new FREObject(value, null);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException
    {
        return new FREObject(value, null);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException
    {
        return new FREObject(value, null);
    }

    /**
     * Unlike the AIR runtime, which builds an ActionScript instance of className, this stub keeps
     * only the name and a copy of the arguments.
     */
    public static FREObject newObject(String className, FREObject[] args) throws FRETypeMismatchException,
            FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException
    {
        return new FREObject(args.clone(), className);
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
    {
        return (Integer) as(Integer.class);
    }

    public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
    {
        return ((Number) as(Number.class)).doubleValue();
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
    {
        return (String) as(String.class);
    }

    private Object as(Class<?> type) throws FRETypeMismatchException
    {
        if (!type.isInstance(value))
        {
            throw new FRETypeMismatchException(this + " is not a " + type.getSimpleName());
        }
        return value;
    }

    @Override
    public String toString()
    {
        return className == null ? String.valueOf(value) : className + Arrays.toString((Object[]) value);
    }
}
