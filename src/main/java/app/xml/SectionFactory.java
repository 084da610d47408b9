/*
 * Gives the base factory the items, name attribute and namespace map, then builds each labelled
 * block from those same items and namespaces, so all blocks made by one factory share them.
 */
package app.xml;

import java.util.List;
import java.util.Map;

import app.insn.Instruction;

import app.item.Item;

import app.section.BaseSectionFactory;
import app.section.Section;

/**
 * Creates a block for a label from the collected items.
 */
public class SectionFactory extends BaseSectionFactory<Instruction> {

    public SectionFactory(List<Item> items, String nameAttr, Map<String, String> namespaces) {
        super(items, nameAttr, namespaces);
    }

    @Override
    public Section<Instruction> createBlock(String label) {
        return new Block(items, label, namespaces);
    }
}
