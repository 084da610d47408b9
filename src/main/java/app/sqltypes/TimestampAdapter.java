/*
 * Serializes java.sql.Timestamp through whatever Date adapter the Gson instance provides, so
 * timestamps share the configured date format. The factory answers only for the raw Timestamp type
 * and wraps that Date adapter in a new TimestampAdapter.
 */
package app.sqltypes;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class TimestampAdapter extends TypeAdapter<Timestamp>
{
  /**
   * Factory that creates the adapter for SQL timestamps, backed by the context's {@code Date} adapter.
   */
  public static final TypeAdapterFactory timestampFactory = new TypeAdapterFactory()
  {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type)
    {
      // Returning null for any other type lets Gson try its next factory.
      if (type.getRawType() == Timestamp.class)
      {
        TypeAdapter<Date> dateAdapter = context.getAdapter(Date.class);

        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>)new TimestampAdapter(dateAdapter);
        return adapter;
      }

      return null;
    }
  };

  public final TypeAdapter<Date> dateAdapter;

  private TimestampAdapter(TypeAdapter<Date> adapter)
  {
    this.dateAdapter = adapter;
  }

  @Override public Timestamp read(JsonReader reader) throws IOException
  {
    Date date = dateAdapter.read(reader);
    // JSON null stays null; otherwise the timestamp is rebuilt from the date's millisecond time,
    // so any nanoseconds finer than a millisecond are not restored.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override public void write(JsonWriter writer, Timestamp value) throws IOException
  {
    // The Timestamp is passed as a Date, which works because Timestamp extends java.util.Date.
    dateAdapter.write(writer, value);
  }
}
