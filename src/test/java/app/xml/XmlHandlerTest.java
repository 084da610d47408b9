/*
 * Parses XML text through a ParseContext whose map ties element names to handler factories,
 * "visitor" to a new WidthVisitor and "sections" to an XmlHandler. The `visitor` field keeps the
 * last WidthVisitor created, so after parsing it exposes the factory that the XmlHandler filled
 * with items, attributes and namespace declarations. matchesInsn is then checked against operands
 * with and without the WIDTH flag.
 */
package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;

import app.handler.BaseHandler;
import app.insn.Instruction;
import app.operand.Operand;
import app.parse.ParseContext;
import app.section.Section;

/** XmlHandler collects the items of its element into the section factory of the enclosing visitor. */
public class XmlHandlerTest {
    WidthVisitor visitor;

    ParseContext context() {
        // Each new visitor is stored in the field as it is created, which is how the test reaches
        // it after parsing.
        Supplier<BaseHandler> visitors = () -> visitor = new WidthVisitor();
        return new ParseContext(Map.of("visitor", visitors, "sections", XmlHandler::new));
    }

    @Test
    public void collectsSectionsFromAnXmlText() throws Exception {
        context().parse("<visitor xmlns:w='urn:width' name='wide'><sections>"
                + "<item w:size='2'/><item size='4'/></sections></visitor>");

        Section<Instruction> block = visitor.factory.createBlock("loop");
        assertEquals("wide", visitor.factory.nameAttr);
        assertEquals("loop", block.label);
        assertEquals(2, block.items.size());
        // The second item's unprefixed size attribute is read as the string "4".
        assertEquals("4", block.items.get(1).attributes.get("size"));
        // Namespace declarations made on the enclosing visitor element are visible in the block.
        assertEquals("urn:width", block.namespaces.get("w"));
        assertTrue(block instanceof Block);

        // Only an operand carrying the WIDTH flag matches; a null operand yields false without
        // throwing.
        assertTrue(visitor.matchesInsn(new Instruction(new Operand(app.flags.Flags.WIDTH), 2)));
        assertFalse(visitor.matchesInsn(new Instruction(new Operand(0), 2)));
        assertFalse(visitor.matchesInsn(new Instruction(null, 2)));
    }

    @Test
    public void sectionsOutsideAVisitorAreNotHandedOn() throws Exception {
        context().parse("<root><sections><item/></sections></root>");
        // No visitor element appears, so the supplier never runs and the field stays null.
        assertNull(visitor);
    }
}
