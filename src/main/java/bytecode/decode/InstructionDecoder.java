/*
 * Turns a run of 16-bit code units into an array of instruction objects by reading a two-short
 * header per instruction and choosing a class from the second short. The single decode method
 * wraps the buffer range in one ShortReader and hands that same reader to every instruction
 * constructor, so the reader's position is the only state shared across the loop. The constructor
 * for each instruction picks up reading right after the header. The next header is read from
 * wherever it leaves the reader. Only some opcodes also receive the constant pool. An opcode with
 * no case aborts the whole decode with an IllegalArgumentException.
 */
package bytecode.decode;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import app.collect.ConstantPool;
import app.collect.StringBuf;

/**
 * Declares no fields, so one instance can be reused for any number of decode calls and keeps
 * nothing between them.
 */
public class InstructionDecoder {

	/**
	 * Nothing to set up; all per-call state lives in locals inside decode.
	 */
	public InstructionDecoder() {
	}

	/**
	 * Returns the instructions in the order their headers appear in the range starting at off and
	 * spanning len units of code. Nothing is returned on failure: an unknown opcode throws before
	 * the list is converted, so instructions decoded earlier in the same call are dropped. The
	 * pool argument is only forwarded to the opcodes listed with it below; for every other opcode
	 * it is never read.
	 */
	public Instruction[] decode(ShortBuffer code, int off, int len, ConstantPool pool) {
		// Every read in this call goes through this one reader, so what the loop sees on its next
		// pass depends on how far the previous constructor advanced it.
		ShortReader data = new ShortReader(off, len, code);
		// The capacity of len is only a starting size for the list. The list still grows if more
		// instructions arrive.
		List<Instruction> insns = new ArrayList<Instruction>(len);
		// Ends as soon as the reader reports no more data. A constructor that reads past the end
		// is therefore not caught here but inside the reader or the constructor.
		while (data.hasMore()) {
			// The first short of each header. It is passed as the first constructor argument to
			// almost every instruction, and for opcode 0 it also selects the class.
			int offset = data.readShort();
			// The second short of each header; its value alone selects the instruction class
			// below, except for opcode 0.
			int opcode = data.readShort();
			Instruction insn;
			// The opcode values are matched exactly. Opcodes 0x1A–0x1C, 0x1F, 0x20, 0x22–0x25,
			// 0x52–0x72, 0x74–0x78 and 0xFA–0xFF also receive the pool. The values 0x3E–0x43,
			// 0x73, 0x79, 0x7A and 0xE3–0xF9 have no case and fall to the default.
			switch (opcode) {
			case 0x00:
				int tag = Op0.TAG;
				// opcode 0 picks its instruction class from the first short
				switch (offset) {
				// For example, a header of (2, 0) builds ChainedScope and (3, 0) builds
				// FrameOperator, with the reader positioned just past both shorts.
				case 1:
					insn = new Op0A(offset, data);
					break;
				case 2:
					insn = new ChainedScope(offset, data);
					break;
				case 3:
					insn = new FrameOperator(offset, data);
					break;
				// Any other first short, such as 0 or 7, falls back to the general Op0 class.
				default:
					insn = new Op0(offset, data);
					break;
				}
				break;
			case 0x01:
				insn = new Op1(offset, data);
				break;
			case 0x02:
				insn = new Op2(offset, data);
				break;
			case 0x03:
				insn = new Op3(offset, data);
				break;
			case 0x04:
				insn = new Op4(offset, data);
				break;
			case 0x05:
				insn = new Op5(offset, data);
				break;
			case 0x06:
				insn = new Op6(offset, data);
				break;
			case 0x07:
				insn = new FrameContext(offset, data);
				break;
			case 0x08:
				insn = new Op8(offset, data);
				break;
			case 0x09:
				insn = new Op9(offset, data);
				break;
			case 0x0A:
				insn = new Op10(offset, data);
				break;
			case 0x0B:
				insn = new Op11(offset, data);
				break;
			case 0x0C:
				insn = new Op12(offset, data);
				break;
			case 0x0D:
				insn = new Op13(offset, data);
				break;
			case 0x0E:
				insn = new Op14(offset, data);
				break;
			case 0x0F:
				insn = new Op15(offset, data);
				break;
			case 0x10:
				insn = new Op16(offset, data);
				break;
			case 0x11:
				insn = new Op17(offset, data);
				break;
			case 0x12:
				insn = new Op18(offset, data);
				break;
			case 0x13:
				insn = new Op19(offset, data);
				break;
			case 0x14:
				insn = new Op20(offset, data);
				break;
			case 0x15:
				insn = new Op21(offset, data);
				break;
			case 0x16:
				insn = new Op22(offset, data);
				break;
			case 0x17:
				insn = new Op23(offset, data);
				break;
			case 0x18:
				insn = new Op24(offset, data);
				break;
			case 0x19:
				insn = new Syntax(offset, data);
				break;
			case 0x1A:
				// This opcode is the first to be given the constant pool along with the reader.
				insn = new Op26(offset, data, pool);
				break;
			case 0x1B:
				insn = new Op27(offset, data, pool);
				break;
			case 0x1C:
				insn = new Op28(offset, data, pool);
				break;
			case 0x1D:
				// These two opcodes sit between pool-taking neighbours yet are built without the
				// pool.
				insn = new Op29(offset, data);
				break;
			case 0x1E:
				insn = new Op30(offset, data);
				break;
			case 0x1F:
				insn = new Op31(offset, data, pool);
				break;
			case 0x20:
				insn = new Op32(offset, data, pool);
				break;
			case 0x21:
				insn = new Op33(offset, data);
				break;
			case 0x22:
				insn = new Op34(offset, data, pool);
				break;
			case 0x23:
				insn = new Op35(offset, data, pool);
				break;
			case 0x24:
				insn = new Op36(offset, data, pool);
				break;
			case 0x25:
				insn = new Op37(offset, data, pool);
				break;
			case 0x26:
				insn = new Op38(offset, data);
				break;
			case 0x27:
				insn = new Op39(offset, data);
				break;
			case 0x28:
				insn = new Op40(offset, data);
				break;
			case 0x29:
				// Op41 gets only the reader; the first short read for this header is not passed to
				// it.
				insn = new Op41(data);
				break;
			case 0x2A:
				insn = new Op42(offset, data);
				break;
			case 0x2B:
				insn = new Op43(offset, data);
				break;
			case 0x2C:
				insn = new Op44(offset, data);
				break;
			case 0x2D:
				insn = new Op45(offset, data);
				break;
			case 0x2E:
				insn = new Op46(offset, data);
				break;
			case 0x2F:
				insn = new Op47(offset, data);
				break;
			case 0x30:
				insn = new Op48(offset, data);
				break;
			case 0x31:
				insn = new Head(offset, data);
				break;
			case 0x32:
				insn = new Op50(offset, data);
				break;
			case 0x33:
				insn = new Op51(offset, data);
				break;
			case 0x34:
				insn = new Op52(offset, data);
				break;
			case 0x35:
				insn = new Op53(offset, data);
				break;
			case 0x36:
				insn = new Op54(offset, data);
				break;
			case 0x37:
				insn = new Op55(offset, data);
				break;
			case 0x38:
				insn = new Op56(offset, data);
				break;
			case 0x39:
				insn = new Op57(offset, data);
				break;
			case 0x3A:
				insn = new Op58(offset, data);
				break;
			case 0x3B:
				insn = new Graph(offset, data);
				break;
			case 0x3C:
				insn = new Op60(offset, data);
				break;
			case 0x3D:
				insn = new Op61(offset, data);
				break;
			// Opcodes 0x3E through 0x43 have no case, so a header carrying one of them reaches the
			// default and throws.
			case 0x44:
				insn = new Op68(offset, data);
				break;
			case 0x45:
				insn = new Op69(offset, data);
				break;
			case 0x46:
				insn = new Op70(offset, data);
				break;
			case 0x47:
				insn = new Analysis(offset, data);
				break;
			case 0x48:
				insn = new Op72(offset, data);
				break;
			case 0x49:
				insn = new Op73(offset, data);
				break;
			case 0x4A:
				insn = new Op74(offset, data);
				break;
			case 0x4B:
				insn = new Op75(offset, data);
				break;
			case 0x4C:
				insn = new Op76(offset, data);
				break;
			case 0x4D:
				insn = new Package(offset, data);
				break;
			case 0x4E:
				insn = new Op78(offset, data);
				break;
			case 0x4F:
				insn = new Op79(offset, data);
				break;
			case 0x50:
				insn = new Op80(offset, data);
				break;
			case 0x51:
				insn = new Op81(offset, data);
				break;
			// From here through 0x72 every case passes the pool as a third argument.
			case 0x52:
				insn = new Op82(offset, data, pool);
				break;
			case 0x53:
				insn = new Op83(offset, data, pool);
				break;
			case 0x54:
				insn = new Op84(offset, data, pool);
				break;
			case 0x55:
				insn = new Op85(offset, data, pool);
				break;
			case 0x56:
				insn = new Op86(offset, data, pool);
				break;
			case 0x57:
				insn = new Op87(offset, data, pool);
				break;
			case 0x58:
				insn = new Header(offset, data, pool);
				break;
			case 0x59:
				insn = new Op89(offset, data, pool);
				break;
			case 0x5A:
				insn = new Op90(offset, data, pool);
				break;
			case 0x5B:
				insn = new Op91(offset, data, pool);
				break;
			case 0x5C:
				insn = new Op92(offset, data, pool);
				break;
			case 0x5D:
				insn = new Op93(offset, data, pool);
				break;
			case 0x5E:
				insn = new Op94(offset, data, pool);
				break;
			case 0x5F:
				insn = new Op95(offset, data, pool);
				break;
			case 0x60:
				insn = new Op96(offset, data, pool);
				break;
			case 0x61:
				insn = new Op97(offset, data, pool);
				break;
			case 0x62:
				insn = new Op98(offset, data, pool);
				break;
			case 0x63:
				insn = new Op99(offset, data, pool);
				break;
			case 0x64:
				insn = new Op100(offset, data, pool);
				break;
			case 0x65:
				insn = new Op101(offset, data, pool);
				break;
			case 0x66:
				insn = new Op102(offset, data, pool);
				break;
			case 0x67:
				insn = new Op103(offset, data, pool);
				break;
			case 0x68:
				insn = new Op104(offset, data, pool);
				break;
			case 0x69:
				insn = new Op105(offset, data, pool);
				break;
			case 0x6A:
				insn = new Op106(offset, data, pool);
				break;
			case 0x6B:
				insn = new Op107(offset, data, pool);
				break;
			case 0x6C:
				insn = new Op108(offset, data, pool);
				break;
			case 0x6D:
				insn = new Op109(offset, data, pool);
				break;
			case 0x6E:
				insn = new Op110(offset, data, pool);
				break;
			case 0x6F:
				insn = new Op111(offset, data, pool);
				break;
			case 0x70:
				insn = new DefaultFactory(offset, data, pool);
				break;
			case 0x71:
				insn = new Tail(offset, data, pool);
				break;
			case 0x72:
				insn = new Op114(offset, data, pool);
				break;
			// Opcode 0x73 is skipped, so it throws; the pool-taking cases resume at 0x74.
			case 0x74:
				insn = new Op116(offset, data, pool);
				break;
			case 0x75:
				insn = new Op117(offset, data, pool);
				break;
			case 0x76:
				insn = new Op118(offset, data, pool);
				break;
			case 0x77:
				insn = new Op119(offset, data, pool);
				break;
			case 0x78:
				insn = new Op120(offset, data, pool);
				break;
			// Opcodes 0x79 and 0x7A have no case. From this case onward, instructions are built
			// again from the first short and the reader alone.
			case 0x7B:
				insn = new Op123(offset, data);
				break;
			case 0x7C:
				insn = new Op124(offset, data);
				break;
			case 0x7D:
				insn = new Op125(offset, data);
				break;
			case 0x7E:
				insn = new Op126(offset, data);
				break;
			case 0x7F:
				insn = new Op127(offset, data);
				break;
			case 0x80:
				insn = new Op128(offset, data);
				break;
			case 0x81:
				insn = new Op129(offset, data);
				break;
			case 0x82:
				insn = new Op130(offset, data);
				break;
			case 0x83:
				insn = new Scoped(offset, data);
				break;
			case 0x84:
				insn = new Op132(offset, data);
				break;
			case 0x85:
				insn = new Op133(offset, data);
				break;
			case 0x86:
				insn = new Op134(offset, data);
				break;
			case 0x87:
				insn = new Op135(offset, data);
				break;
			case 0x88:
				insn = new Op136(offset, data);
				break;
			case 0x89:
				insn = new Op137(offset, data);
				break;
			case 0x8A:
				insn = new Op138(offset, data);
				break;
			case 0x8B:
				insn = new Op139(offset, data);
				break;
			case 0x8C:
				insn = new InsnVisitor(offset, data);
				break;
			case 0x8D:
				insn = new Op141(offset, data);
				break;
			case 0x8E:
				insn = new Op142(offset, data);
				break;
			case 0x8F:
				insn = new Op143(offset, data);
				break;
			case 0x90:
				insn = new Op144(offset, data);
				break;
			case 0x91:
				insn = new Op145(offset, data);
				break;
			case 0x92:
				insn = new Op146(offset, data);
				break;
			case 0x93:
				insn = new Item(offset, data);
				break;
			case 0x94:
				insn = new Op148(offset, data);
				break;
			case 0x95:
				insn = new Op149(offset, data);
				break;
			case 0x96:
				insn = new Bundle2(offset, data);
				break;
			case 0x97:
				insn = new Op151(offset, data);
				break;
			case 0x98:
				insn = new Op152(offset, data);
				break;
			case 0x99:
				insn = new Op153(offset, data);
				break;
			case 0x9A:
				insn = new Op154(offset, data);
				break;
			case 0x9B:
				insn = new Built(offset, data);
				break;
			case 0x9C:
				insn = new Op156(offset, data);
				break;
			case 0x9D:
				insn = new Op157(offset, data);
				break;
			case 0x9E:
				insn = new Op158(offset, data);
				break;
			case 0x9F:
				insn = new SelectionRewriter(offset, data);
				break;
			case 0xA0:
				insn = new Op160(offset, data);
				break;
			case 0xA1:
				insn = new Op161(offset, data);
				break;
			case 0xA2:
				insn = new Op162(offset, data);
				break;
			case 0xA3:
				insn = new Op163(offset, data);
				break;
			case 0xA4:
				insn = new Op164(offset, data);
				break;
			case 0xA5:
				insn = new Rule(offset, data);
				break;
			case 0xA6:
				insn = new Op166(offset, data);
				break;
			case 0xA7:
				insn = new Op167(offset, data);
				break;
			case 0xA8:
				insn = new Op168(offset, data);
				break;
			case 0xA9:
				insn = new Op169(offset, data);
				break;
			case 0xAA:
				insn = new Op170(offset, data);
				break;
			case 0xAB:
				insn = new RestartLocalInsn(offset, data);
				break;
			case 0xAC:
				insn = new Op172(offset, data);
				break;
			case 0xAD:
				insn = new Op173(offset, data);
				break;
			case 0xAE:
				insn = new FrameFilter(offset, data);
				break;
			case 0xAF:
				insn = new Op175(offset, data);
				break;
			case 0xB0:
				insn = new Op176(offset, data);
				break;
			case 0xB1:
				insn = new Op177(offset, data);
				break;
			case 0xB2:
				insn = new Op178(offset, data);
				break;
			case 0xB3:
				insn = new Op179(offset, data);
				break;
			case 0xB4:
				insn = new Op180(offset, data);
				break;
			case 0xB5:
				insn = new Op181(offset, data);
				break;
			case 0xB6:
				insn = new Op182(offset, data);
				break;
			case 0xB7:
				insn = new Op183(offset, data);
				break;
			case 0xB8:
				insn = new Op184(offset, data);
				break;
			case 0xB9:
				insn = new Op185(offset, data);
				break;
			case 0xBA:
				insn = new Descriptor2(offset, data);
				break;
			case 0xBB:
				insn = new Op187(offset, data);
				break;
			case 0xBC:
				insn = new Op188(offset, data);
				break;
			case 0xBD:
				insn = new Op189(offset, data);
				break;
			case 0xBE:
				insn = new Op190(offset, data);
				break;
			case 0xBF:
				insn = new Op191(offset, data);
				break;
			case 0xC0:
				insn = new Op192(offset, data);
				break;
			case 0xC1:
				insn = new Op193(offset, data);
				break;
			case 0xC2:
				insn = new Op194(offset, data);
				break;
			case 0xC3:
				insn = new Op195(offset, data);
				break;
			case 0xC4:
				insn = new Op196(offset, data);
				break;
			case 0xC5:
				insn = new Op197(offset, data);
				break;
			case 0xC6:
				insn = new TypeCheckRule(offset, data);
				break;
			case 0xC7:
				insn = new Op199(offset, data);
				break;
			case 0xC8:
				insn = new Op200(offset, data);
				break;
			case 0xC9:
				insn = new Op201(offset, data);
				break;
			case 0xCA:
				insn = new Op202(offset, data);
				break;
			case 0xCB:
				insn = new Op203(offset, data);
				break;
			case 0xCC:
				insn = new Op204(offset, data);
				break;
			case 0xCD:
				insn = new ClassLike(offset, data);
				break;
			case 0xCE:
				insn = new Op206(offset, data);
				break;
			case 0xCF:
				insn = new Op207(offset, data);
				break;
			case 0xD0:
				insn = new Op208(offset, data);
				break;
			case 0xD1:
				insn = new Op209(offset, data);
				break;
			case 0xD2:
				insn = new InvalidMessageException(offset, data);
				break;
			case 0xD3:
				insn = new Op211(offset, data);
				break;
			case 0xD4:
				insn = new Op212(offset, data);
				break;
			case 0xD5:
				insn = new Op213(offset, data);
				break;
			case 0xD6:
				insn = new NoneResult(offset, data);
				break;
			case 0xD7:
				insn = new Op215(offset, data);
				break;
			case 0xD8:
				insn = new Op216(offset, data);
				break;
			case 0xD9:
				insn = new Op217(offset, data);
				break;
			case 0xDA:
				insn = new Op218(offset, data);
				break;
			case 0xDB:
				insn = new Op219(offset, data);
				break;
			case 0xDC:
				insn = new Op220(offset, data);
				break;
			case 0xDD:
				insn = new Op221(offset, data);
				break;
			case 0xDE:
				insn = new Op222(offset, data);
				break;
			case 0xDF:
				insn = new Op223(offset, data);
				break;
			case 0xE0:
				insn = new ViolationFactory(offset, data);
				break;
			case 0xE1:
				insn = new Op225(offset, data);
				break;
			case 0xE2:
				insn = new Op226(offset, data);
				break;
			// Opcodes 0xE3 through 0xF9 have no case and throw; the last six opcodes, 0xFA to
			// 0xFF, all receive the pool.
			case 0xFA:
				insn = new Op250(offset, data, pool);
				break;
			case 0xFB:
				insn = new Op251(offset, data, pool);
				break;
			case 0xFC:
				insn = new Op252(offset, data, pool);
				break;
			case 0xFD:
				insn = new ResolvedEntry(offset, data, pool);
				break;
			case 0xFE:
				insn = new Op254(offset, data, pool);
				break;
			case 0xFF:
				insn = new Op255(offset, data, pool);
				break;
			// Integer.toString with radix 16 writes lowercase hex digits without padding, so an
			// opcode of 0x73 produces the message "Illegal Opcode: 0x73" and 0x3E produces
			// "Illegal Opcode: 0x3e".
			default:
				throw new IllegalArgumentException(StringBuf.newBuilder("Illegal Opcode: 0x")
						.append(Integer.toString(opcode, 16)).toString());
			}
			// Added only after a constructor returns, so the list holds instructions in stream
			// order and never a partly built one.
			insns.add(insn);
		}
		// List.toArray fills the array it is given when the list fits in it. Otherwise it
		// allocates a new array of the same runtime type sized to the list, so the result always
		// has exactly one slot per decoded instruction.
		return insns.toArray(Instruction.EMPTY);
	}

}
