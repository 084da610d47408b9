/*
 * Exposes Gson's internal time factory under a package-private name. The field is null when Gson
 * finds no java.sql types at runtime.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

/**
 * Factory of the adapter for {@code java.sql.Time}, the third java.sql type beside Date and Timestamp,
 * which writes a time as "hh:mm:ss a" text (Gson's own adapter for that type).
 */
final class AccessFactories
{
    static final TypeAdapterFactory ACCESS = SqlTypesSupport.TIME_FACTORY;
}
