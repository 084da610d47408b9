/*
 * Message with six optional fields, each with a presence bit in bitField0, read from and written
 * to a tagged wire stream. The parsing constructor resets the fields to their defaults and reads
 * tags until tag 0 or until parseField declines one. It sets the matching bit for each known field
 * and keeps unrecognised enum values and other unknown fields in unknownFields. writeTo and
 * getSerializedSize handle only fields whose bit is set, in field-number order, followed by the
 * unknown fields. The static setters assign fields directly and leave bitField0 unchanged.
 */
package app.collect;

import java.io.IOException;

public final class MessageOptions extends GeneratedMessageBase {

	/**
	 * The no-argument constructor does not call initFields, so the static block gives the shared
	 * default instance non-null role and syntax values.
	 */
	public static final MessageOptions DEFAULT_INSTANCE = new MessageOptions();

	public UnknownFields unknownFields;

	/**
	 * Presence bits: 1 mode, 2 priority, 4 role, 8 sequence, 16 flags, 32 syntax, as tested by the
	 * has methods and by writeTo.
	 */
	public int bitField0;
	public int priority;

	public int flags;

	public Role role;

	public int mode;

	public VersionKind syntax;

	public int sequence;

	/**
	 * -1 means not yet computed; memoizedIsInitialized uses 1 for true and 0 for false.
	 */
	public byte memoizedIsInitialized = -1;
	public int memoizedSize = -1;

	static {
		DEFAULT_INSTANCE.initFields();
	}

	public MessageOptions(CodedInput input, ExtensionRegistry registry, int i) throws ParseException2 {
		this(input, registry);
	}

	public MessageOptions(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
		super();
		// Defaults are set before reading, so fields missing from the input keep them rather than
		// Java's zero or null.
		initFields();

		UnknownFieldsBuilder uBuilder = UnknownFields.newBuilder();
		// Unknown data is written through target into uBuilder and becomes unknownFields when
		// parsing ends.
		CodedOutput target = CodedOutput.newInstance(uBuilder, 1);

		boolean done = false; // Set this to true to exit this loop.
		while (!done) {
			try {
				try {
					int tag = input.readTag();

					// Each tag is the field number shifted left three bits, combined with the wire
					// type; for example 24 is field 3 (role) as a varint, matching writeEnum(3,
					// ...) in writeTo.
					switch (tag) {
						case 0:
							done = true;
							break;
						case 8: {
							this.bitField0 |= 1;
							this.mode = input.readInt32();
							break;
						}
						case 16: {
							this.bitField0 |= 2;
							this.priority = input.readInt32();
							break;
						}
						case 24: {

							int value = input.readEnum();
							Role eNum = Role.forNumber(value);
							// A number that Role does not define is not dropped: its tag and raw
							// value go into the unknown-field stream, and bit 4 stays clear, so
							// hasRole reports false.
							if (eNum == null) {
								target.writeRawVarint32(tag);
								target.writeRawVarint32(value);
							}
							else {
								this.bitField0 |= 4;
								this.role = eNum;
							}
							break;
						}
						case 32: {
							this.bitField0 |= 8;
							this.sequence = input.readInt32();
							break;
						}
						case 40: {
							this.bitField0 |= 16;
							this.flags = input.readInt32();
							break;
						}
						case 48: {
							int value = input.readEnum();
							VersionKind eNum = VersionKind.forNumber(value);
							if (eNum == null) {
								target.writeRawVarint32(tag);
								target.writeRawVarint32(value);
							}
							else {
								this.bitField0 |= 32;
								this.syntax = eNum;
							}
							break;
						}
						default: {
							// parseField either consumes the unrecognised field and parsing
							// continues, or declines it and parsing stops.
							if (parseField(input, target, registry, tag)) {
								break;
							}
							done = true; // unhandled tag ends parsing
							break;
						}
					}
				}
				catch (ParseException2 e) {
					throw e.setUnfinishedMessage(this);
				}
				catch (IOException e) {
					throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);
				}
			}
			catch (Throwable e) {
				try {
					target.flush();
				}
				catch (IOException e1) {} finally {
					this.unknownFields = uBuilder.build();
				}
				throw e;
			}
		}
		// After a normal end the buffered unknown data is flushed and stored in the same way.
		try {
			target.flush();
		}
		catch (IOException e) {} finally {
			this.unknownFields = uBuilder.build();
		}
	}

	public MessageOptions() {
		this.unknownFields = UnknownFields.EMPTY;
	}

	public MessageOptions(AbstractBuilder builder, int i) {
		this(builder);
	}

	public MessageOptions(AbstractBuilder builder) {
		super(0);
		this.unknownFields = builder.getUnknownFields();
	}

	public static void setRole(MessageOptions instance, Role value) {
		instance.role = value;
	}

	public static void setPriority(MessageOptions instance, int index) {
		instance.priority = index;
	}

	public static AbstractParser defaultFactory = new MessageOptionsFactory();

	public static MessageOptions getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final void initFields() {
		this.mode = 0;
		this.priority = 0;
		this.role = Role.ERROR;
		this.sequence = 0;
		this.flags = 0;
		this.syntax = VersionKind.LANGUAGE_VERSION;
	}

	public static void setFlags(MessageOptions instance, int i) {
		instance.flags = i;
	}

	/**
	 * Replaces the whole presence mask; the other static setters leave bitField0 unchanged, so a
	 * value set through them is only written once its bit is set here.
	 */
	public static void setBitField0(MessageOptions instance, int bitField) {
		instance.bitField0 = bitField;
	}

	public static void setSequence(MessageOptions instance, int idx) {
		instance.sequence = idx;
	}

	public static void setStatus(MessageOptions instance, int value) {
		instance.mode = value;
	}

	public static UnknownFields getUnknownFields(MessageOptions instance) {
		return instance.unknownFields;
	}

	public static void setSyntax(MessageOptions instance, VersionKind syntax) {
		instance.syntax = syntax;
	}

	public static MessageOptionsBuilder defaultSchema() {
		return MessageOptionsBuilder.newBuilder();
	}

	public final VersionKind getSyntax() {
		return syntax;
	}

	public final boolean hasSyntax() {
		return (bitField0 & 32) == 32;
	}

	public final boolean hasFlags() {
		return (bitField0 & 16) == 16;
	}

	public final int getPriority() {
		return priority;
	}

	public final boolean hasPriority() {
		return (bitField0 & 2) == 2;
	}

	public final int getSequence() {
		return sequence;
	}

	public final Role getRole() {
		return role;
	}

	@Override
	public final AbstractBuilder newBuilderForType() {
		return defaultSchema();
	}

	/**
	 * There are no required fields to check, so the first call stores 1 and every later call
	 * returns true from the cache.
	 */
	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		this.memoizedIsInitialized = 1;
		return true;
	}

	public final boolean hasSequence() {
		return (bitField0 & 8) == 8;
	}

	public final int getFlags() {
		return flags;
	}

	public final int getMode() {
		return mode;
	}

	@Override
	public final AbstractBuilder toBuilder() {
		return defaultSchema().mergeFrom(this);
	}

	public final boolean hasRole() {
		return (bitField0 & 4) == 4;
	}

	public final boolean hasMode() {
		return (bitField0 & 1) == 1;
	}

	@Override
	public final void writeTo(CodedOutput output) {
		// Called for its side effect of computing and caching the size before writing; the
		// returned value is not used here.
		getSerializedSize();
		if ((bitField0 & 1) == 1)
			output.writeInt32(1, mode);
		if ((bitField0 & 2) == 2)
			output.writeInt32(2, priority);
		if ((bitField0 & 4) == 4)
			output.writeEnum(3, role.getNumber());
		if ((bitField0 & 8) == 8)
			output.writeInt32(4, sequence);

		if ((bitField0 & 16) == 16)
			output.writeInt32(5, flags);

		if ((bitField0 & 32) == 32)
			output.writeEnum(6, syntax.getNumber());

		output.writeUnknownFields(unknownFields);

	}

	@Override
	public final int getSerializedSize() {
		// Once stored, the size is never recomputed, so it reflects the field values and bits as
		// they were on the first call.
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		if ((bitField0 & 1) == 1)
			size += CodedOutput.computeInt32Size(1, mode);
		if ((bitField0 & 2) == 2)
			size += CodedOutput.computeInt32Size(2, priority);
		if ((bitField0 & 4) == 4)
			size += CodedOutput.computeEnumSize(3, role.getNumber());
		if ((bitField0 & 8) == 8)
			size += CodedOutput.computeInt32Size(4, sequence);

		if ((bitField0 & 16) == 16)
			size += CodedOutput.computeInt32Size(5, flags);
		if ((bitField0 & 32) == 32)
			size += CodedOutput.computeEnumSize(6, syntax.getNumber());
		size += unknownFields.size();

		memoizedSize = size;
		return size;

	}
}
