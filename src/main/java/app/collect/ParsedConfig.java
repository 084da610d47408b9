/*
 * Reads fields until tag 0 or until skipField returns false, copying each into an UnknownFields
 * builder through a CodedOutput.
 */
package app.collect;

import java.io.IOException;

/** A message that StreamFactory reads whole into its unknown fields: no file names a field of it. */
public final class ParsedConfig {
    public final UnknownFields unknownFields;

    public ParsedConfig(CodedInput input, ExtensionRegistry registry, int unused) throws ParseException2 {
        UnknownFieldsBuilder fields = UnknownFields.newBuilder();
        CodedOutput output = CodedOutput.newInstance(fields, 1);
        try {
            for (int tag = input.readTag(); tag != 0 && input.skipField(tag, output); tag = input.readTag()) {
            }
            // Pushes what output holds into fields before they are built.
            output.flush();
        } catch (ParseException2 e) {
            // ParseException2 is an IOException, so it has to be caught first and rethrown as it
            // is; any other IOException is wrapped with its message.
            throw e;
        } catch (IOException e) {
            throw new ParseException2(e.getMessage());
        }
        this.unknownFields = fields.build();
    }
}
