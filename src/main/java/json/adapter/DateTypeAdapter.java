package json.adapter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class DateTypeAdapter<T extends Date> extends TypeAdapter<T> {

	/**
	 * A strategy for converting {@link Date}s into more specific runtime types during deserialization.
	 */
	public abstract static class DateConverter<T extends Date> {

		public static final DateConverter<Date> IDENTITY = new DateConverter<Date>(Date.class) {

			@Override
			public Date convert(Date date) {
				return date;
			}
		};

		public final Class<T> valueClass;

		public DateConverter(Class<T> valueClass) {
			this.valueClass = valueClass;
		}

		/**
		 * Converts a {@link Date} into a more specific date instance.
		 *
		 * @param date the date to convert.
		 * @return the converted date.
		 */
		public abstract T convert(Date date);

		public final TypeAdapterFactory toFactory(DateTypeAdapter<T> dateAdapter) {
			return TypeAdapters.newFactory(valueClass, dateAdapter);
		}

		/**
		 * Creates a factory for the backing {@link DateTypeAdapter} that the given converter applies to with
		 * {@code dateStyle} and {@code timeStyle} for formatting.
		 *
		 * @param dateStyle one of the date styles specified in {@link java.text.DateFormat}
		 * @param timeStyle one of the date styles specified in {@link java.text.DateFormat}
		 * @return the factory.
		 */
		public final TypeAdapterFactory toFactoryWithStyle(int dateStyle, int timeStyle) {
			return toFactory(new DateTypeAdapter<>(this, dateStyle, timeStyle));
		}

		/**
		 * Creates a factory for the backing {@link DateTypeAdapter} that the given converter applies to with the
		 * given custom {@code pattern} for formatting.
		 *
		 * @param pattern the {@link SimpleDateFormat custom date pattern}
		 * @return the factory.
		 */
		public final TypeAdapterFactory toFactoryWithPattern(String pattern) {
			return toFactory(new DateTypeAdapter<>(this, pattern));
		}
	}

	public final DateConverter<T> converter;

	public final List<DateFormat> dateFormats = new ArrayList<>();

	public DateTypeAdapter(DateConverter<T> converter, int dateStyle, int timeStyle) {
		this.converter = Preconditions.checkNotNull(converter);

		// The US format is added first because write always uses index 0, so output does not
		// depend on the default locale. The default-locale format is added only when it differs,
		// which avoids a duplicate parse attempt. On Java 9 and later, the older US format is
		// appended as one more parse fallback.
		Locale locale = Locale.US;
		dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale));
		if (!Locale.getDefault().equals(locale)) {
			dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
		}
		if (JavaVersion.isJava9OrLater()) {
			dateFormats.add(PreJava9DateFormatProvider.getUsDateTimeFormat(dateStyle, timeStyle));
		}
	}

	public DateTypeAdapter(DateConverter<T> converter, String pattern) {
		this.converter = Preconditions.checkNotNull(converter);

		// Same order as the style constructor: US first for writing, then the default locale only
		// if different.
		dateFormats.add(new SimpleDateFormat(pattern, Locale.US));
		if (!Locale.getDefault().equals(Locale.US)) {
			dateFormats.add(new SimpleDateFormat(pattern));
		}
	}

	@Override
	public void write(JsonWriter out, Date value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}

		// Writing always uses the first, US, format.
		DateFormat dateFormat = dateFormats.get(0);
		String dateFormatAsString;
		// DateFormat instances keep mutable state, so format and parse both lock the shared list.
		synchronized (dateFormats) {
			dateFormatAsString = dateFormat.format(value);
		}
		out.value(dateFormatAsString);
	}

	@Override
	public T read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		Date date = parseDate(in);
		return converter.convert(date);
	}

	/**
	 * Formats are tried in list order and ISO 8601 is the last resort. Only when every attempt
	 * fails does this throw. The error uses the previous path because nextString has already
	 * consumed the value.
	 */
	public final Date parseDate(JsonReader in) throws IOException {
		String json = in.nextString();
		synchronized (dateFormats) {
			for (DateFormat dateFormat : dateFormats) {
				try {
					return dateFormat.parse(json);
				}
				catch (ParseException ignored) {
				}
			}
		}
		// Runs outside the lock since it touches no shared format and uses its own ParsePosition.
		try {
			return ISO8601Utils.parse(json, new ParsePosition(0));
		}
		catch (ParseException e) {
			throw new JsonSyntaxException("Failed parsing '" + json + "' as Date; at path " + in.getPreviousPath(), e);
		}
	}

	@Override
	public String toString() {
		// Reports only the first format, the one used for writing.
		DateFormat defaultFormat = dateFormats.get(0);
		if (defaultFormat instanceof SimpleDateFormat) {
			return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ")";
		}
		else {
			return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ")";
		}
	}
}
