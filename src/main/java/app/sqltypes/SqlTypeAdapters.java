/*
 * Detects once, at class load, whether java.sql.Date can be loaded, and publishes SQL date
 * converters and adapter factories accordingly. When it can, the two converters rebuild a
 * java.util.Date's millisecond time as java.sql.Date or Timestamp. In that case the factory fields
 * point to shared instances from sibling classes; otherwise every field is null. Callers should
 * test sqlDateAvailable before using any of them.
 */
package app.sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import json.adapter.DateTypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * Collection of type adapters for {@code java.sql} types like {@code java.sql.Date} and
 * {@code java.sql.Timestamp}. The adapters are only set when {@code java.sql.Date} can be loaded.
 */
public final class SqlTypeAdapters
{
    /**
     * True only if Class.forName located java.sql.Date during static initialization.
     */
    public static final boolean sqlDateAvailable;
    /**
     * Adapter for SQL dates
     */
    public static DateTypeAdapter.DateConverter<? extends java.util.Date> dateAdapter;
    /**
     * Adapter for SQL timestamps
     */
    public static DateTypeAdapter.DateConverter<? extends java.util.Date> timestampAdapter;

    public static TypeAdapterFactory dateTypeFactory;

    public static TypeAdapterFactory accessFactory;
    static
    {
        boolean detected = false;
        try
        {
            // A missing class leaves detected false and takes the branch that sets every adapter
            // field to null.
            Class.forName("java.sql.Date");
            detected = true;
        }
        catch (ClassNotFoundException ignored)
        {
        }

        sqlDateAvailable = detected;

        if (detected)
        {
            dateAdapter = new DateTypeAdapter.DateConverter<Date>(Date.class)
            {
                @Override
                public Date convert(java.util.Date value)
                {
                    return new Date(value.getTime());
                }
            };

            timestampAdapter = new DateTypeAdapter.DateConverter<Timestamp>(Timestamp.class)
            {
                @Override
                public Timestamp convert(java.util.Date value)
                {
                    return new Timestamp(value.getTime());
                }
            };

            dateTypeFactory = DateFactories.FACTORY;
            accessFactory = AccessFactories.ACCESS;
            // timestampFactory is declared below this block; a static initializer may assign a
            // field before its declaration, and because that declaration has no initializer the
            // value is kept.
            timestampFactory = TimestampAdapter.timestampFactory;
        }
        else
        {
            dateAdapter = null;
            timestampAdapter = null;
            dateTypeFactory = null;
            accessFactory = null;
            timestampFactory = null;
        }
    }

    /**
     * Adapter factory for SQL timestamps.
     */
    public static TypeAdapterFactory timestampFactory;
}
