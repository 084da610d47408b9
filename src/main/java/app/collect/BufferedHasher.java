/*
 * Computes a 128-bit hash of a byte stream as it arrives. Each write method appends little-endian
 * bytes to a small staging buffer, and once 16 or more bytes are staged, processBlock folds every
 * full 16-byte block into the two running state words v1 and v2. Bulk input that overflows the
 * buffer first tops it up to one block, is then hashed straight from the caller's array, and only
 * its tail is staged. finish mixes the staged tail and the total byte count into v1 and v2 and
 * returns them as 16 bytes.
 */
package app.collect;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Streaming 128-bit MurmurHash3 (x64 variant) that buffers its input and
 * processes it in 16-byte blocks.
 */
public final class BufferedHasher extends AbstractSink {
    /**
     * Kept in write mode between calls; after every write it holds fewer than 16 bytes, so its
     * position stays below 16.
     */
    public final ByteBuffer buffer;
    public final int bufferSize;
    public final int blockSize;
    /**
     * The two state words that every block updates in turn and that finish concatenates into the
     * result.
     */
    public long v1;
    public long v2;
    /**
     * Counts the bytes already folded into the state; finish adds the tail size before mixing it
     * in.
     */
    public int length;

    private static final long C1 = -8663945395140668459L;
    private static final long C2 = 5545529020109919103L;
    private static final long CHAIN_CONSTANT_1 = 0x52dce729L;
    private static final long CHAIN_CONSTANT_2 = 0x38495ab5L;
    private static final long HMM = 5L;
    private static final long FMIX1 = 0xff51afd7ed558ccdL;
    private static final long FMIX2 = 0xc4ceb9fe1a85ec53L;

    public BufferedHasher(int seed) {
        Checks.verify(true);
        // Capacity 23 lets an 8-byte putLong land on up to 15 staged bytes (15 + 8 = 23) without
        // overflow.
        this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.bufferSize = 16;
        this.blockSize = 16;
        this.v1 = seed;
        this.v2 = seed;
        this.length = 0;
    }

    /**
     * Reads two little-endian longs from the current position and advances it by 16, so the caller
     * must have at least 16 bytes remaining.
     */
    public final void processBlock(final ByteBuffer buf) {
        long k1 = buf.getLong();
        long k2 = buf.getLong();

        this.v1 ^= Long.rotateLeft(k1 * C1, 31) * C2;
        this.v1 = Long.rotateLeft(this.v1, 27);
        this.v1 += this.v2;
        this.v1 = this.v1 * HMM + CHAIN_CONSTANT_1;

        // Uses the v1 just computed above, so the v1 update must come first.
        this.v2 ^= Long.rotateLeft(k2 * C2, 33) * C1;
        this.v2 = Long.rotateLeft(this.v2, 31);
        this.v2 += this.v1;
        this.v2 = this.v2 * HMM + CHAIN_CONSTANT_2;

        this.length += 16;
    }

    @Override
    public Sink writeByte(byte b) {
        this.buffer.put(b);
        // With capacity 23, fewer than 8 remaining means at least 16 bytes are staged; the 16th
        // byte leaves 7 remaining and triggers one block.
        if (this.buffer.remaining() >= 8 + 0)
            return this;

        this.buffer.flip();
        while (this.buffer.remaining() >= blockSize) {
            processBlock(this.buffer);
        }

        // Moves the unprocessed bytes to the front and restores write mode for the next put.
        this.buffer.compact();

        return this;
    }

    @Override
    public Sink writeBytes(byte[] b, int length) {
        ByteBuffer incomingBytes = ByteBuffer.wrap(b, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        // Input that fits is only staged, and it is flushed once 16 or more bytes are present, as
        // in writeByte.
        if (incomingBytes.remaining() <= buffer.remaining()) {
            buffer.put(incomingBytes);
            if (buffer.remaining() < 8 + 0) {
                buffer.flip();
                while (buffer.remaining() >= blockSize) {
                    processBlock(buffer);
                }
                buffer.compact();
            }
        } else {
            // Staging always holds fewer than 16 bytes, so this fills it to exactly one block;
            // with 5 staged and 40 incoming, 11 are copied and 29 remain.
            int bytesToCopy = bufferSize - this.buffer.position();

            for (int i = 0; i < bytesToCopy; i++) {
                this.buffer.put(incomingBytes.get());
            }

            this.buffer.flip();
            while (this.buffer.remaining() >= this.blockSize) {
                processBlock(this.buffer);
            }
            this.buffer.compact();

            // Continuing that example, 29 remaining bytes give one block hashed directly from the
            // array, and 13 bytes are staged below.
            while (incomingBytes.remaining() >= blockSize) {
                processBlock(incomingBytes);
            }

            this.buffer.put(incomingBytes);
        }

        return this;
    }

    @Override
    public Sink writeInt(int i) {
        this.buffer.putInt(i);
        // Same threshold as writeByte; from position 15 an int reaches 19, one block is processed,
        // and 3 bytes stay staged.
        if (this.buffer.remaining() < 8) {
            this.buffer.flip();
            while (this.buffer.remaining() >= blockSize) {
                processBlock(this.buffer);
            }
            this.buffer.compact();
        }
        return this;
    }

    @Override
    public Sink writeLong(long i) {
        this.buffer.putLong(i);
        if (this.buffer.remaining() < 8) {
            this.buffer.flip();
            while (this.buffer.remaining() >= blockSize) {
                processBlock(this.buffer);
            }
            this.buffer.compact();
        }
        return this;
    }

    @Override
    public HashContext finish() {
        // Flushes any full block still staged, so at most 15 bytes remain for the tail.
        this.buffer.flip();
        while (this.buffer.remaining() >= blockSize) {
            processBlock(this.buffer);
        }
        this.buffer.compact();

        this.buffer.flip();
        if (this.buffer.remaining() > 0) {
            ByteBuffer finalBuffer = this.buffer;
            this.length += buffer.remaining();
            long k1 = 0;
            long k2 = 0;
            // The tail is assembled little-endian: bytes 0 to 7 form k1 and bytes 8 to 14 form k2,
            // each case falling through to the lower bytes; every case of 8 or more reads k1 with
            // one getLong from position 0.
            switch (buffer.remaining()) {
                case 15:
                    k2 ^= (long) (finalBuffer.get(14) & 0xff) << 48; // fall through
                case 14:
                    k2 ^= (long) (finalBuffer.get(13) & 0xff) << 40; // fall through
                case 13:
                    k2 ^= (long) (finalBuffer.get(12) & 0xff) << 32; // fall through
                case 12:
                    k2 ^= (long) (finalBuffer.get(11) & 0xff) << 24; // fall through
                case 11:
                    k2 ^= (long) (finalBuffer.get(10) & 0xff) << 16; // fall through
                case 10:
                    k2 ^= (long) (finalBuffer.get(9) & 0xff) << 8; // fall through
                case 9:
                    k2 ^= (long) (finalBuffer.get(8) & 0xff); // fall through
                case 8:
                    k1 ^= finalBuffer.getLong();
                    break;
                case 7:
                    k1 ^= (long) (finalBuffer.get(6) & 0xff) << 48; // fall through
                case 6:
                    k1 ^= (long) (finalBuffer.get(5) & 0xff) << 40; // fall through
                case 5:
                    k1 ^= (long) (finalBuffer.get(4) & 0xff) << 32; // fall through
                case 4:
                    k1 ^= (long) (finalBuffer.get(3) & 0xff) << 24; // fall through
                case 3:
                    k1 ^= (long) (finalBuffer.get(2) & 0xff) << 16; // fall through
                case 2:
                    k1 ^= (long) (finalBuffer.get(1) & 0xff) << 8; // fall through
                case 1:
                    k1 ^= (long) (finalBuffer.get(0) & 0xff);
                    break;
                default:
                    throw new AssertionError("Should never get here.");
            }

            // Unlike in full blocks, the tail words are mixed in without chaining v1 and v2
            // together.
            this.v1 ^= Long.rotateLeft(k1 * C1, 31) * C2;
            this.v2 ^= Long.rotateLeft(k2 * C2, 33) * C1;
            ((Buffer) this.buffer).position(this.buffer.limit());
        }

        // Zero tail bytes leave k1 and k2 unchanged, so mixing in the length keeps inputs that
        // differ only in trailing zeros apart.
        this.v2 ^= length;
        this.v1 ^= length;
        this.v1 += this.v2;
        this.v2 += this.v1;
        this.v1 = fmix64(this.v1);
        this.v2 = fmix64(this.v2);
        this.v1 += this.v2;
        this.v2 += this.v1;

        // The result is v1 followed by v2, each written little-endian.
        byte[] hash = ByteBuffer.wrap(new byte[16])
                .order(ByteOrder.LITTLE_ENDIAN).putLong(this.v1)
                .putLong(this.v2).array();

        return new BytesHashContext(hash);
    }

    /**
     * Alternating xor-shifts by 33 and multiplications make each input bit affect many output
     * bits.
     */
    private long fmix64(long k) {
        k ^= k >>> 33;
        k *= FMIX1;
        k ^= k >>> 33;
        k *= FMIX2;
        k ^= k >>> 33;
        return k;
    }
}
