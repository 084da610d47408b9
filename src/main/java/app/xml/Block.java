/*
 * Adds nothing to Section except fixing its element type to Instruction, and it passes every
 * argument straight through.
 */
package app.xml;

import java.util.List;
import java.util.Map;

import app.insn.Instruction;
import app.item.Item;
import app.section.Section;

/** The section of one label, made by SectionFactory. */
public class Block extends Section<Instruction> {
    public Block(List<Item> items, String label, Map<String, String> namespaces) {
        super(items, label, namespaces);
    }
}
