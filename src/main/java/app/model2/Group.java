/*
 * Tree node that collects entries, extra entries and Split children under a name, plus a counter
 * and a level. Its three lists stay null until the first add, and the getters return an empty list
 * instead, so callers should read through the getters rather than the raw public fields.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.Settings;

public class Group {

	public final Settings settings;

	public final String name;

	public List<Entry> entries;

	public List<Split> children;
	public List<Entry> extras;

	public int level;

	public int count;

	public Group(Settings settings, String name) {
		this.settings = settings;
		this.name = name;
	}

	/**
	 * Content means a nonzero count or any non-empty list; a group with only a level set counts as
	 * empty.
	 */
	public boolean hasContent() {
		return
				(getCount() != 0) ||
						!getEntries().isEmpty() ||
						!getExtras().isEmpty() ||
						!getChildren().isEmpty();
	}

	public void addEntry(Entry entry) {
		if (entries == null)
			entries = new ArrayList<>();
		entries.add(entry);
	}

	public void addChild(Split split) {
		if (children == null)
			children = new ArrayList<>();
		children.add(split);
	}

	public void addExtra(Entry entry) {
		if (extras == null)
			extras = new ArrayList<>();
		extras.add(entry);
	}

	public List<Entry> getEntries() {
		return entries == null ? Collections.emptyList() : entries;
	}

	public Group incrementCount() {
		this.count++;
		return this;
	}

	public void data(int level) {
		this.level = level;
	}

	public List<Split> getChildren() {
		return children == null ? Collections.emptyList() : children;
	}

	public List<Entry> getExtras() {
		return extras == null ? Collections.emptyList() : extras;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}
}
