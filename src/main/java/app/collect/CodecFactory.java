package app.collect;

/** A factory of the JSON codecs (ValueCodec) of some types; no file asks one for a codec. */
public interface CodecFactory {
}
