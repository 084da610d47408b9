/*
 * Exposes Gson's internal date factory under a package-private name. It is null when java.sql is
 * unavailable.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

/**
 * Factory of the adapter for {@code java.sql.Date}, which writes a date as "MMM d, yyyy" text (Gson's
 * own adapter for that type).
 */
final class DateFactories
{
    static final TypeAdapterFactory FACTORY = SqlTypesSupport.DATE_FACTORY;
}
