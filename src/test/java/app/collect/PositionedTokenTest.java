/*
 * Checks two paths into diagnostics. An error token handed to ReportingHandler reaches the
 * Reporter's error callback with its span, described position and label, and it is kept as the
 * cause of the handler's pending error. Separately, TextDescription takes a method's fallback
 * description from the MethodOrigin stored in its info, and stays Describable.UNKNOWN until one is
 * set.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Key;
import analysis.resolve.Known;
import analysis.resolve.MethodOrigin;
import app.diag.Diagnostic;
import app.diag.Reporter;
import text.Describable;
import text.TextDescription;

/** A positioned diagnostic carries its origin, the method it is about and its text to the reporter. */
public class PositionedTokenTest {
    @Test
    public void aReportedErrorCarriesItsPositionAndText() {
        Descriptor factory = new Descriptor();
        Key key = factory.createKey(factory.createClassTag("com/foo/A"), factory.createNamespace(factory.voidTag,
                factory.intTag), "run");
        List<String> seen = new ArrayList<>();
        ReportingHandler handler = new ReportingHandler(new Reporter() {
            @Override
            public void info(Diagnostic diagnostic) {
            }

            @Override
            public void warning(Diagnostic diagnostic) {
            }

            @Override
            public void error(Diagnostic diagnostic) {
                // Joins span, described position and label with single spaces, so the expected
                // string below is built the same way from the key's own TextDescription.
                seen.add(diagnostic.getSpan() + " " + diagnostic.getPosition().describe() + " " + diagnostic.getLabel());
            }
        });
        PositionedToken error = new PositionedToken(new Spans.Span("A.class"), key, "no such field");
        handler.error(error);

        assertEquals(List.of("A.class " + new TextDescription(key).describe() + " no such field"), seen);
        assertEquals(new TextDescription(key), error.getPosition());
        // The handler's pending error holds the very token passed in as its cause.
        assertSame(error, handler.pendingError.cause);
    }

    @Test
    public void aMovedMethodDescribesWhereItCameFrom() {
        Descriptor factory = new Descriptor();
        Key key = factory.createKey(factory.createClassTag("com/foo/A"), factory.createNamespace(factory.voidTag),
                "run");
        Element method = new Element(key, 0);
        // No info and an empty Known both leave the fallback UNKNOWN; only a set MethodOrigin
        // changes it, and fromToken reaches the same origin through a Context2.
        assertSame(Describable.UNKNOWN, TextDescription.fromNode(method).fallback);
        method.info = new Known<>();
        assertSame(Describable.UNKNOWN, TextDescription.fromNode(method).fallback);
        Describable before = () -> "B.java:12";
        method.info.set(new MethodOrigin(before));
        assertSame(before, TextDescription.fromToken(new Context2(null, method)).fallback);
    }
}
