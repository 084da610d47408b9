/*
 * Collects OptionsMessage2 contents in mutable fields and turns them into a message in
 * buildPartial, with build adding an isInitialized check that throws InvalidMessageException.
 * Values arrive through the setters and add methods, through mergeMessage, or through mergeFrom,
 * which parses input and then merges the result. The int bits is shared by every path: for scalars
 * and nested messages it records presence, and for lists it records that the builder owns a
 * private ArrayList. buildPartial turns owned lists into unmodifiable views and clears those bits,
 * so the message and the builder share each list until the next add copies it.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for OptionsMessage2 that shares lists copy-on-write. A bit in bits marks that the builder owns
 * a private ArrayList it may change. A list received from a built message or a merge source is
 * copied before the next append.
 */
public final class MessageBuilder extends
        AbstractBuilder2 {

    public MessageBuilder() {
    	entries= Collections.emptyList();
    	// size starts at 6 with presence bit 0x1 clear, so buildPartial still writes 6 through
    	// setKind but leaves that bit unset in the message until setSize is called.
    	size= 6;
    	extras= Collections.emptyList();
    	headers= Collections.emptyList();
    	tags= Collections.emptyList();
    	names= Collections.emptyList();
    	aliases= Collections.emptyList();
    	notes= Collections.emptyList();
    	hints= Collections.emptyList();
    	labels= Collections.emptyList();
    	codes= Collections.emptyList();
      meta= Meta.getDefaultInstance();
      range= Range.getDefaultInstance();
      spans= Collections.emptyList();
      config= MessageOptionsTable.getDefaultInstance();
  }



	@Override
	public Built build() {
		// buildPartial runs before the check, so owned lists are already frozen and their bits
		// cleared even when the exception is thrown; later adds simply copy them again.
		var μ= buildPartial();
		if (!μ.isInitialized()) {
			throw new InvalidMessageException();
		}
		return μ;
	}



	@Override
	public Object clone() {
		// The fresh builder has empty lists, so mergeMessage adopts the built message's lists
		// without copying and leaves their ownership bits clear; the first add on either builder
		// copies before it writes.
		var def= new MessageBuilder();
		def.mergeMessage(buildPartial());
		return def;
	}



	public void addSpan(int value) {
		// An unowned list may be a frozen view or a list shared with a message, so it is copied
		// once and marked owned. After buildPartial clears 0x20000, the next addSpan copies, and a
		// second addSpan appends directly.
		if ((bits & 0x20000) != 0x20000) {
			spans= new ArrayList<>(spans);
			bits|= 0x20000;
		}
		spans.add(Integer.valueOf(value));
	}



	public void addEntry(MutableFlags value) {
		if ((bits& 0x10) != 0x10) {
			entries= new ArrayList<>(entries);
			bits|= 0x10;
		}
		entries.add(value.build());
	}



	@Override
	public AbstractBuilder mergeFrom(
		CodedInput _in,
		ExtensionRegistry _reg
	) throws ParseException2 {
		OptionsMessage2 _parsed= null;
		try {
			// On a parse error the partly read message is taken from the exception, and the
			// finally block merges it before the exception leaves, so fields read before the
			// failure stay in the builder.
			_parsed= (OptionsMessage2) OptionsMessage2.PARSER.parsePartialFrom(_in, _reg);
		} catch (ParseException2 _e) {
			// Keep whatever was read before the failure.
			_parsed= (OptionsMessage2)_e.getUnfinishedMessage();
			throw _e;
		} finally {
			if (_parsed != null) {
				mergeMessage(_parsed);
			}
		}
		return this;
	}



	public void addNote(FieldOptionsBuilder value) {
		if ((bits & 0x200) != 0x200) {
			notes= new ArrayList<>(notes);
			bits|= 0x200;
		}
		// The list is copied and marked owned before the check, so a value that fails the check
		// leaves an owned but unchanged list.
		var built= value.buildPartial();
		if (!built.isInitialized()) {
			throw new InvalidMessageException();
		}
		notes.add(built);
	}



	public void addTag(int value) {
		if ((bits & 0x40) != 0x40) {
			tags= new ArrayList<>(tags);
			bits|= 0x40;
		}
		tags.add(Integer.valueOf(value));
	}



	public void addLabel(LabelSource value) {
		if ((bits& 0x800) != 0x800) {
			labels= new ArrayList<>(labels);
			bits|= 0x800;
		}
		labels.add(value.build());
	}



	public void addAlias(AliasSource value) {
		if ((bits& 0x100) != 0x100) {
			aliases= new ArrayList<>(aliases);
			bits|= 0x100;
		}
		var built= value.buildPartial();
		if (!built.isInitialized()) {
			throw new InvalidMessageException();
		}
		aliases.add(built);
	}



	public void setConfig(MessageOptionsTable value) {
		// Setting bit 0x40000 makes a later mergeMessage combine an incoming nested message with
		// this one field by field instead of replacing it, unless config is still the default
		// instance.
		config= value;
		bits|= 0x40000;
	}



	public void addHint(MessageBuilder2 value) {
		if ((bits & 0x400) != 0x400) {
			hints= new ArrayList<>(hints);
			bits|= 0x400;
		}
		var built= value.buildPartial();
		if (!built.isInitialized()) {
			throw new InvalidMessageException();
		}
		hints.add(built);
	}



	public void setMeta(Meta value) {
		meta= value;
		bits|= 0x4000;
	}



	public void addHeader(RecordBuilder value) {
		if ((bits& 0x8) != 0x8) {
			headers= new ArrayList<>(headers);
			bits|= 0x8;
		}
		var built= value.buildPartial();
		if (!built.isInitialized()) {
			throw new InvalidMessageException();
		}
		headers.add(built);
	}



	// Lists from the source are adopted as-is while ours is empty, copied before appending otherwise.
	public MessageBuilder mergeMessage(
		OptionsMessage2 source
	) {
		// Identity comparison: only the shared default instance itself is skipped, not an equal
		// message.
		if (source == OptionsMessage2.getDefaultInstance())
			{ return this; }
		if ( source.hasKind()  ) {
			// Source scalars land in differently named fields: kind in size (0x1), count in width
			// (0x2), offset in data (0x4), and level later in offset (0x2000).
			setSize( source.getKind() );
		}
		if ( source.hasCount() ) {
			setWidth( source.getCount() );
		}
		if ( source.hasOffset() ) {
			setData( source.getOffset() );
		}
		if (!OptionsMessage2.valuesOf(source).isEmpty()) {
			// While ours is empty the source's list is taken over and the ownership bit cleared,
			// because that list belongs to the source message. With two source headers, headers
			// becomes that list; a following addHeader copies the two and appends a third.
			if (headers.isEmpty()) {
				headers= OptionsMessage2.valuesOf(source);
				bits&= ~0x0008;
			} else {
				// A non-empty list may itself have been adopted from an earlier merge, so it is
				// copied before addAll to keep the other message's list unchanged.
				if ( (bits & 0x8) != 0x8) {
					headers= new ArrayList<>(headers);
					bits|= 0x8;
				}
				headers.addAll(OptionsMessage2.valuesOf(source));
			}
		}
		if (!OptionsMessage2.nodesOf(source).isEmpty()) {
			if (entries.isEmpty()) {
				entries= OptionsMessage2.nodesOf(source);
				bits&= ~0x0010;
			} else {
				if ( (bits & 0x10) != 0x10) {
					entries= new ArrayList<>(entries);
					bits|= 0x10;
				}
				entries.addAll(OptionsMessage2.nodesOf(source));
			}
		}
		if (!OptionsMessage2.ordinalsOf(source).isEmpty()) {
			if (extras.isEmpty()) {
				extras= OptionsMessage2.ordinalsOf(source);
				bits&= ~0x0020;
			} else {
				if ( (bits & 0x20) != 0x20) {
					extras= new ArrayList<>(extras);
					bits|= 0x20;
				}
				extras.addAll(OptionsMessage2.ordinalsOf(source));
			}
		}
		if (!OptionsMessage2.tagsOf(source).isEmpty()) {
			if (tags.isEmpty()) {
				tags= OptionsMessage2.tagsOf(source);
				bits&= ~0x0040;
			} else {
				if ( (bits & 0x40) != 0x40) {
					tags= new ArrayList<>(tags);
					bits|= 0x40;
				}
				tags.addAll(OptionsMessage2.tagsOf(source));
			}
		}
		if (!OptionsMessage2.attributesOf(source).isEmpty()) {
			if (names.isEmpty()) {
				names= OptionsMessage2.attributesOf(source);
				bits&= ~0x0080;
			} else {
				if ( (bits & 0x80) != 0x80) {
					names= new ArrayList<>(names);
					bits|= 0x80;
				}
				names.addAll(OptionsMessage2.attributesOf(source));
			}
		}
		if (!OptionsMessage2.childrenOf(source).isEmpty()) {
			if (aliases.isEmpty()) {
				aliases= OptionsMessage2.childrenOf(source);
				bits&= ~0x0100;
			} else {
				if ( (bits & 0x100) != 0x100) {
					aliases= new ArrayList<>(aliases);
					bits|= 0x100;
				}
				aliases.addAll(OptionsMessage2.childrenOf(source));
			}
		}
		if (!OptionsMessage2.entriesOf(source).isEmpty()) {
			if (notes.isEmpty()) {
				notes= OptionsMessage2.entriesOf(source);
				bits&= ~0x0200;
			} else {
				if ( (bits & 0x200) != 0x200) {
					notes= new ArrayList<>(notes);
					bits|= 0x200;
				}
				notes.addAll(OptionsMessage2.entriesOf(source));
			}
		}
		if (!OptionsMessage2.itemsOf(source).isEmpty()) {
			if (hints.isEmpty()) {
				hints= OptionsMessage2.itemsOf(source);
				bits&= ~0x0400;
			} else {
				if ( (bits & 0x400) != 0x400) {
					hints= new ArrayList<>(hints);
					bits|= 0x400;
				}
				hints.addAll(OptionsMessage2.itemsOf(source));
			}
		}
		if (!OptionsMessage2.rulesOf(source).isEmpty()) {
			if (labels.isEmpty()) {
				labels= OptionsMessage2.rulesOf(source);
				bits&= ~0x0800;
			} else {
				if ( (bits & 0x800) != 0x800) {
					labels= new ArrayList<>(labels);
					bits|= 0x800;
				}
				labels.addAll(OptionsMessage2.rulesOf(source));
			}
		}
		if (!OptionsMessage2.flagsOf(source).isEmpty()) {
			if (codes.isEmpty()) {
				codes= OptionsMessage2.flagsOf(source);
				bits&= ~0x1000;
			} else {
				if ( (bits & 0x1000) != 0x1000) {
					codes= new ArrayList<>(codes);
					bits|= 0x1000;
				}
				codes.addAll(OptionsMessage2.flagsOf(source));
			}
		}
		if ( source.hasLevel() ) {
			setOffset( source.getLevel() );
		}
		if ( source.hasHeader() ) {
			var value=
				source.getHeader();
			// Combining happens only when meta was set and is not the default instance; otherwise
			// the incoming value replaces it. Either way bit 0x4000 is set afterwards.
			if ( (bits & 0x4000) == 0x4000
				&& meta != Meta.getDefaultInstance()
			) {
				meta=
					MutableFlags
					.newBuilder()
					.mergeFrom(meta)
					.mergeFrom(value)
					.buildPartial();
			} else {
				meta= value;
			}
			bits|= 0x4000;
		}
		if ( source.hasMode() ) {
			var value=
				source.getMode();
			// mode is a plain scalar, so the incoming value always overwrites limit.
			bits|= 0x8000;
			limit= value;
		}
		if ( source.hasNestedOption() ) {
			var value=
				source.getNestedOption();
			if ( (bits & 0x10000) == 0x10000
				&& range != Range.getDefaultInstance()
			) {
				range=
					ListBuilder2.newBuilder()
					.mergeFrom(range)
					.mergeFrom(value)
					.buildPartial();
			} else {
				range= value;
			}
			bits|= 0x10000;
		}
		if (!OptionsMessage2.indexesOf(source).isEmpty()) {
			if (spans.isEmpty()) {
				spans= OptionsMessage2.indexesOf(source);
				bits&= ~0x20000;
			} else {
				if ( (bits & 0x20000) != 0x20000) {
					spans= new ArrayList<>(spans);
					bits|= 0x20000;
				}
				spans.addAll(OptionsMessage2.indexesOf(source));
			}
		}
		if ( source.hasNestedMessage() ) {
			var value=
				source.getNestedMessage();
			if ( (bits & 0x40000) == 0x40000
				&& config != MessageOptionsTable.getDefaultInstance()
			) {
				config=
					MessageOptionsTableBuilder
					.newBuilder()
					.mergeFrom(config)
					.mergeFrom(value)
					.buildPartial();
			} else {
				config= value;
			}
			bits|= 0x40000;
		}
		// Extensions are merged as well, and unknown fields are kept in order, the builder's own
		// first and then the source's.
		mergeExtensionFields(source);
		setUnknownFields(
			getUnknownFields()
			.concat( OptionsMessage2.unknownFieldsOf(source) )
		);
		return this;
	}



	public void addName(NameBuilder value) {
		if ((bits & 0x80) != 0x80) {
			names= new ArrayList<>(names);
			bits|= 0x80;
		}
		var built= value.buildPartial();
		if (!built.isInitialized()) {
			throw new InvalidMessageException();
		}
		names.add(built);
	}



	/**
	 * This overload writes to codes under bit 0x1000, unlike addLabel(LabelSource), which writes
	 * to labels under 0x800.
	 */
	public void addLabel(int value) {
		if ((bits & 0x1000) != 0x1000) {
			codes= new ArrayList<>(codes);
			bits|= 0x1000;
		}
		codes.add(Integer.valueOf(value));
	}



	public void setData(int value) {
		bits|= 0x0004;
		data= value;
	}



	public void setOffset(int value) {
		bits|= 0x2000;
		offset= value;
	}



	public void setSize(int value) {
		bits|= 0x0001;
		size= value;
	}



	public void setWidth(int value) {
		bits|= 0x0002;
		width= value;
	}



	public OptionsMessage2 buildPartial() {

		// Builder presence bits are remapped to the message's own bit layout;
		// list bits only mark that the builder owns a mutable copy.

		var result=
			new OptionsMessage2(this, 0);
		// A copy is taken because the list bits are cleared in bits as the method runs. Scalar and
		// nested bits are renumbered: 0x1, 0x2 and 0x4 stay, and 0x2000, 0x4000, 0x8000, 0x10000
		// and 0x40000 become 0x8, 0x10, 0x20, 0x40 and 0x80. For bits 0x2000|0x10|0x40000, bitsTo
		// is 0x88, and the list bit 0x10 adds nothing.
		int bitsFrom=
			bits;
		int bitsTo= 0;
		if ((bitsFrom& 0x0001) == 0x0001) { bitsTo|= 0x0001; }
		OptionsMessage2.setKind(
			result,
			this.size
		);

		if ((bitsFrom& 0x0002) == 0x0002) { bitsTo|= 0x0002; }
		OptionsMessage2.setCount(
			result,
			this.width
		);

		if ((bitsFrom& 0x0004) == 0x0004) { bitsTo|= 0x0004; }
		OptionsMessage2.setOffset(
			result,
			this.data
		);

		// The builder keeps the unmodifiable view the message now holds; with the bit cleared, the
		// next addHeader copies instead of writing into the message's list.
		if ((bits & 0x8) == 0x8) {
			headers= Collections.unmodifiableList(headers);
			bits&= ~0x0008;
		}
		OptionsMessage2.setValues(
			result,
			headers
		);
		if ((bits& 0x10) == 0x10) {
			entries= Collections.unmodifiableList(entries);
			bits&= ~0x0010;
		}
		OptionsMessage2.setNodes(
			result,
			entries
		);
		if ((bits& 0x20) == 0x20) {
			extras= Collections.unmodifiableList(extras);
			bits&= ~0x0020;
		}
		OptionsMessage2.setOrdinals(
			result,
			extras
		);
		if ((bits& 0x40) == 0x40) {
			tags= Collections.unmodifiableList(tags);
			bits&= ~0x0040;
		}
		OptionsMessage2.setTags(
			result,
			tags
		);
		if ((bits& 0x80) == 0x80) {
			names= Collections.unmodifiableList(names);
			bits&= ~0x0080;
		}
		OptionsMessage2.setAttributes(
			result,
			names
		);
		if ((bits& 0x100) == 0x100) {
			aliases= Collections.unmodifiableList(aliases);
			bits&= ~0x0100;
		}
		OptionsMessage2.setChildren(
			result,
			aliases
		);
		if ((bits& 0x200) == 0x200) {
			notes= Collections.unmodifiableList(notes);
			bits&= ~0x0200;
		}
		OptionsMessage2.setEntries(
			result,
			notes
		);
		if ((bits& 0x400) == 0x400) {
			hints= Collections.unmodifiableList(hints);
			bits&= ~0x0400;
		}
		OptionsMessage2.setItems(
			result,
			hints
		);
		if ((bits& 0x800) == 0x800) {
			labels= Collections.unmodifiableList(labels);
			bits&= ~0x0800;
		}
		OptionsMessage2.setRules(
			result,
			labels
		);
		if ((bits& 0x1000) == 0x1000) {
			codes= Collections.unmodifiableList(codes);
			bits&= ~0x1000;
		}
		OptionsMessage2.setFlags(
			result,
			codes
		);
		if ((bitsFrom& 0x2000) == 0x2000) { bitsTo|= 0x0008; }
		OptionsMessage2.setLevel(
			result,
			this.offset
		);
		if ((bitsFrom& 0x4000) == 0x4000) { bitsTo|= 0x0010; }
		OptionsMessage2.setHeader(
			result,
			this.meta
		);
		if ((bitsFrom& 0x8000) == 0x8000) { bitsTo|= 0x0020; }
		OptionsMessage2.setMode(
			result,
			this.limit
		);
		if ((bitsFrom& 0x10000) == 0x10000) { bitsTo|= 0x0040; }
		OptionsMessage2.setNestedOption(
			result,
			this.range
		);
		if ((bits& 0x20000) == 0x20000) {
			spans= Collections.unmodifiableList(spans);
			bits&= ~0x20000;
		}
		OptionsMessage2.setIndexes(
			result,
			spans
		);
		if ((bitsFrom& 0x40000) == 0x40000) { bitsTo|= 0x0080; }
		OptionsMessage2.setNestedMessage(
			result,
			this.config
		);
		// The renumbered presence bits are stored only after every field is set; list ownership
		// never reaches the message.
		OptionsMessage2.setBitField0(result, bitsTo);
		return result;
	}



	public static MessageBuilder newBuilder() {
		return new MessageBuilder();
	}



	@Override
	public AbstractBuilder mergeFrom(GeneratedMessageBase arg) {
		// An argument that is not a OptionsMessage2 fails with ClassCastException.
		return mergeMessage((OptionsMessage2)arg);
	}



	public GeneratedMessageBase getDefaultInstanceForType() {
		return OptionsMessage2.getDefaultInstance();
	}



	/**
	 * Bit layout: 0x1 size, 0x2 width, 0x4 data, 0x2000 offset, 0x4000 meta, 0x8000 limit, 0x10000
	 * range and 0x40000 config mark presence; 0x8 through 0x1000 mark ownership of headers,
	 * entries, extras, tags, names, aliases, notes, hints, labels and codes in that order, and
	 * 0x20000 marks ownership of spans.
	 */
	public int bits;


	public int width;
	public int data;
	public int offset;
	public int limit;
	public int size;
	public List headers;
	public List entries;
	public List extras;
	public List tags;
	public List names;
	public List aliases;
	public List notes;
	public List hints;
	public List labels;
	public List codes;
	public Meta meta;
	public Range range;
	public List spans;
	public MessageOptionsTable config;


	
	/** Sets the JVM extension field of the class that the opcode names. */
	public final void emit(Opcode field, int value) {
		// CLASS selects anonymousObjectOriginName, NAME selects classModuleName, and any other
		// opcode, null included, falls through to jvmClassFlags.
		setExtension(field == Opcode.CLASS ? MetadataProto.anonymousObjectOriginName
				: field == Opcode.NAME ? MetadataProto.classModuleName : MetadataProto.jvmClassFlags, value);
	}
}
