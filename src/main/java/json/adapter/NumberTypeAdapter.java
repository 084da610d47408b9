/*
 * Gson adapter for values declared as Number: a factory hands out one shared adapter, which reads
 * JSON numbers or strings through the configured ToNumberStrategy and writes values through
 * JsonWriter. getFactory reuses the prebuilt numberFactory for the lazily parsed policy and builds
 * a fresh factory for any other strategy.
 */
package json.adapter;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/** Number 型の値を扱う */
public final class NumberTypeAdapter extends TypeAdapter<Number> {

	public static final TypeAdapterFactory numberFactory = newFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);

	public final ToNumberStrategy toNumberStrategy;

	public NumberTypeAdapter(ToNumberStrategy toNumberStrategy) {
		this.toNumberStrategy = toNumberStrategy;
	}

	public static TypeAdapterFactory getFactory(ToNumberStrategy toNumberStrategy) {
		return toNumberStrategy == ToNumberPolicy.LAZILY_PARSED_NUMBER ? numberFactory : newFactory(toNumberStrategy);
	}

	public static TypeAdapterFactory newFactory(ToNumberStrategy toNumberStrategy) {
		NumberTypeAdapter adapter = new NumberTypeAdapter(toNumberStrategy);
		return new TypeAdapterFactory() {
			@SuppressWarnings("unchecked")
			@Override
			public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
				// Matches only the exact raw type Number, so Integer or Double fields get null
				// here and Gson moves on to other factories.
				return type.getRawType() == Number.class ? (TypeAdapter<T>) adapter : null;
			}
		};
	}

	@Override
	public Number read(JsonReader in) throws IOException {
		JsonToken jsonToken = in.peek();
		switch (jsonToken) {
			case NULL:
				in.nextNull();
				return null;
			case NUMBER:
			// STRING is accepted too, so a quoted "12" goes to the strategy instead of being
			// rejected; arrays, objects and booleans reach the default branch and throw.
			case STRING:
				return toNumberStrategy.readNumber(in);
			default:
				throw new JsonSyntaxException("Expecting number, got: " + jsonToken + "; at path " + in.getPath());
		}
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		out.value(value);
	}
}
