/*
 * Builds a Gson with the date, SQL timestamp and number adapters, then round-trips values through
 * it.
 */
package json.adapter;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import app.sqltypes.SqlTypeAdapters;

public class JsonAdaptersTest {

	@Test
	public void datesTimestampsAndNumbersRoundTripThroughGson() {
		// The pattern keeps milliseconds and the zone, so a date written with it reads back to the
		// same instant.
		Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(DateTypeAdapter.DateConverter.IDENTITY.toFactoryWithPattern("yyyy-MM-dd HH:mm:ss.SSS Z"))
				.registerTypeAdapterFactory(SqlTypeAdapters.timestampFactory)
				.registerTypeAdapterFactory(NumberTypeAdapter.getFactory(ToNumberPolicy.LONG_OR_DOUBLE))
				.create();
		Date date = new Date(1700000000123L);
		String json = gson.toJson(date);
		assertEquals(date, gson.fromJson(json, Date.class));
		// A timestamp goes through the date adapter, so it has the same JSON form.
		assertEquals(json, gson.toJson(new Timestamp(1700000000123L)));
		// Reading the date's JSON as Timestamp gives a Timestamp equal to one made from the same
		// milliseconds.
		assertEquals(new Timestamp(1700000000123L), gson.fromJson(json, Timestamp.class));
		// ISO 8601 is the last resort when no format parses the text.
		assertEquals(date, gson.fromJson("\"2023-11-14T22:13:20.123Z\"", Date.class));
		// Under LONG_OR_DOUBLE the quoted "12" is read as the Long 12.
		assertEquals(12L, gson.fromJson("\"12\"", Number.class));
		// 1.5 cannot be a Long, so it is read as the Double 1.5.
		assertEquals(1.5, gson.fromJson("1.5", Number.class));
	}
}
