/*
 * Decodes the two methods of a bundled dex file, checks the instruction lists against dexdump's,
 * then checks what the control-flow tables read from them. sample() views the file as
 * little-endian 16-bit code units. decode() turns a byte offset into a unit index and hands both
 * to InstructionDecoder. The second test feeds the decoded switch, its payload and a
 * fill-array-data pair into LabelOffsetTable and OffsetTable, so each table is checked on real
 * decoder output.
 */
package bytecode.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import org.junit.Test;

import app.collect.LabelOffsetTable;
import app.collect.OffsetTable;

/**
 * Decodes the two methods of dex/sample.dex (made by smali from dex/sample.smali); the expected
 * values are those of `dexdump -d`: S.a's 28 code units start at file offset 0x168, S.b's 38 at
 * 0x1b0.
 */
public class InstructionDecoderTest {

	static ShortBuffer sample() throws Exception {
		// Reads the whole resource; getResourceAsStream returns null, and this line throws, when
		// dex/sample.dex is not on the test classpath.
		byte[] dex = InstructionDecoderTest.class.getResourceAsStream("/dex/sample.dex").readAllBytes();
		// Dex code units are little-endian shorts, so the order must be set before asShortBuffer;
		// each buffer index then covers two bytes of the file.
		return ByteBuffer.wrap(dex).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
	}

	static Instruction[] decode(int fileOffset, int units) throws Exception {
		// Halving turns the byte offset into a unit index, e.g. 0x168 / 2 = 180, and units bounds
		// how many code units are read from there.
		return new InstructionDecoder().decode(sample(), fileOffset / 2, units, null);
	}

	@Test
	public void decodesTwoMethodsAsDexdumpLists() throws Exception {
		Instruction[] a = decode(0x168, 28);
		int[] offsets = new int[a.length];
		int[] opcodes = new int[a.length];
		for (int i = 0; i < a.length; i++) {
			offsets[i] = a[i].offset();
			opcodes[i] = a[i].opcode;
		}
		// Offsets count code units from the method start, so the gaps give widths: the
		// packed-switch at 6 takes three units before the next instruction at 9.
		assertArrayEquals(new int[] {0, 2, 4, 6, 9, 10, 11, 13, 16, 17, 18, 19, 20}, offsets);
		assertArrayEquals(new int[] {0x90, 0xda, 0x3d, 0x2b, 0x12, 0x0f, 0x1a, 0x71, 0x0a, 0x0f, 0x7b, 0x28, 0x00}, opcodes);
		Format23x add = (Format23x) a[0]; // add-int v0, v2, v3
		assertArrayEquals(new int[] {0, 2, 3}, new int[] {add.a, add.b, add.c});
		Format22b mul = (Format22b) a[1]; // mul-int/lit8 v0, v0, #int 3
		assertArrayEquals(new int[] {0, 0, 3}, new int[] {mul.a, mul.b, mul.c});
		assertEquals(14, ((Format21t) a[2]).b); // if-lez v0, 0012 // +000e
		// The packed-switch at offset 6 with span 14 points at 20, the offset of a[12], its
		// payload.
		assertEquals(14, a[3].span()); // packed-switch v0, 00000014 // +0000000e
		assertEquals(9, ((Format21c) a[6]).b); // const-string v1, "hé!" // string@0009
		Format35c invoke = (Format35c) a[7]; // invoke-static {v1}, method@0001
		assertArrayEquals(new int[] {1, 1, 1}, new int[] {invoke.a, invoke.b, invoke.c});
		// A negative relative branch: the goto at offset 19 jumps back 8 units to 11.
		assertEquals(-8, ((Format10t) a[11]).a); // goto 000b // -0008
		Constant table = (Constant) a[12];
		assertArrayEquals(new int[] {1, 2}, table.getIndexes());
		assertArrayEquals(new int[] {5, 12}, table.getOffsets());

		Instruction[] b = decode(0x1b0, 38);
		assertEquals(11, b.length);
		assertEquals(0x4000, ((Format21h) b[4]).b); // const-wide/high16 v0, #long 4611686018427387904
		assertEquals(-1, ((Format11n) b[5]).b); // const/4 v0, #int -1
		assertEquals(0x12345678, ((Format31i) b[7]).b); // const v0, #float 5.69046e-28 // #12345678
		Constant sparse = (Constant) b[9];
		assertArrayEquals(new int[] {-5, 100}, sparse.getIndexes());
		assertArrayEquals(new int[] {7, 7}, sparse.getOffsets());
		Variant array = (Variant) b[10];
		assertEquals(4, array.size);
		assertEquals(3, array.data);
		assertArrayEquals(new short[] {1, 0, 2, 0, -3, -1}, array.typeArray);
	}

	@Test
	public void unknownOpcodeEndsTheDecode() {
		// nop, then 0x3e, one of the unused opcodes
		ShortBuffer code = ShortBuffer.wrap(new short[] {0x0000, 0x003e});
		try {
			new InstructionDecoder().decode(code, 0, 2, null);
			// Reached only if decode returns, so the test fails unless the unknown opcode throws.
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Illegal Opcode: 0x3e", e.getMessage());
		}
	}

	/** What MethodCompiler reads to find blocks: targets, throwing, switches and payloads. */
	@Test
	public void controlFlowAsTheCompilerReadsIt() throws Exception {
		Instruction[] a = decode(0x168, 28);
		// Both targets stay relative to the if-lez at offset 4: +14 when taken, and +2, its own
		// width, when it falls through.
		assertArrayEquals(new int[] {14, 2}, a[2].targets()); // if-lez: branch, then fall-through
		assertArrayEquals(new int[] {-8}, a[11].targets());
		assertNull(a[0].targets());
		assertFalse(a[0].isJump()); // add-int
		assertTrue(a[6].isJump()); // const-string
		assertTrue(a[7].isJump() && a[7] instanceof Index); // invoke-static
		assertTrue(a[8] instanceof Label); // move-result
		assertTrue(a[3].isPending());
		assertTrue(a[12].isEntry() && a[12].isKeyed());
		// 20 + 8 reaches 28, the number of units decoded for this method.
		assertEquals(8, a[12].delta());

		// the switch finds its payload at offset + span, and its targets become absolute
		LabelOffsetTable switches = new LabelOffsetTable();
		switches.mergeEntry((Constant) a[12]);
		switches.addPending(a[3]);
		// The switch at 6 with span 14 finds its payload at 20, and the relative targets 5 and 12
		// come back as 11 and 18 once the switch's offset is added.
		assertArrayEquals(new int[] {11, 18}, switches.getOffsets(a[3].offset() + a[3].span()));
		assertArrayEquals(new int[] {1, 2}, switches.getIndexes(20));

		Instruction[] b = decode(0x1b0, 38);
		assertTrue(b[2].hasReference() && b[2].isJump()); // fill-array-data
		OffsetTable arrays = new OffsetTable();
		arrays.addEntry((Reference) b[2]);
		arrays.mergeEntry((Variant) b[10]);
		// 4 + 0x18 is 28, the key that getLongValue and getTypeArray also use, so all three read
		// the one merged payload: size 4, data 3 and six shorts.
		assertEquals(4, arrays.getSize(4 + 0x18));
		assertEquals(3, arrays.getLongValue(28));
		assertEquals(6, arrays.getTypeArray(28).length);
	}
}
