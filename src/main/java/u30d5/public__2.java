/*
 * Builds a DER encoding by hand: new__4 nests elements made by element, with the identifier's
 * contents from objectIdentifier. Every inner part is fully built first, because an element writes
 * its length before its contents.
 */
package u30d5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import u30a3u30b5u30f8.instanceof__2;

/**
 * Private-key info (PKCS #8): SEQUENCE { INTEGER 0, SEQUENCE { OID, parameters }, OCTET STRING key }.
 */
public class public__2 {
    public final for__2 key;
    public final instanceof__2 algorithm;

    public public__2(for__2 key, instanceof__2 algorithm) {
        this.key = key;
        this.algorithm = algorithm;
    }

    /** Encodes in the given form; only "DER" is known. */
    public byte[] new__4(String encoding) throws IOException {
        if (!"DER".equals(encoding)) throw new IOException("unknown encoding: " + encoding);
        ByteArrayOutputStream algorithmId = new ByteArrayOutputStream();
        algorithmId.write(element(0x06, objectIdentifier(algorithm.algorithm)));
        // Parameters are appended as given, so they must already be a complete encoded element;
        // null leaves the sequence holding the identifier alone.
        if (algorithm.parameters != null) algorithmId.write(algorithm.parameters);
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        // Encodes as 02 01 00, the version INTEGER with the value 0.
        info.write(element(0x02, new byte[] {0}));
        info.write(element(0x30, algorithmId.toByteArray()));
        info.write(element(0x04, key.encoded));
        return element(0x30, info.toByteArray());
    }

    /** Tag, definite length (short form below 128, else long form) and contents. */
    public static byte[] element(int tag, byte[] contents) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = contents.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            // The byte count of the length: 300 has 9 significant bits, (9 + 7) / 8 = 2, so it is
            // written 82 01 2C.
            int bytes = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) out.write(length >>> (8 * i));
        }
        // ByteArrayOutputStream's three-argument write declares no IOException, which keeps
        // element free of a throws clause.
        out.write(contents, 0, length);
        return out.toByteArray();
    }

    /** The first two arcs make one number (40 * a + b); every number is written base 128, high bit set on all but its last byte. */
    public static byte[] objectIdentifier(String dotted) {
        String[] arcs = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; i < arcs.length; i++) {
            long arc = Long.parseLong(arcs[i]);
            if (i == 1) arc += 40 * Long.parseLong(arcs[0]);
            // Counts 7-bit groups: 300 needs two and is written 0x82 then 0x2C. Ten groups cover
            // all 64 bits of a long.
            int groups = 1;
            while (groups < 10 && arc >>> (7 * groups) != 0) groups++;
            for (int g = groups - 1; g >= 0; g--) {
                out.write((int) ((arc >>> (7 * g)) & 0x7f) | (g > 0 ? 0x80 : 0));
            }
        }
        return out.toByteArray();
    }
}
