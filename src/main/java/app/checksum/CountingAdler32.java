/*
 * Computes Adler-32 while also counting the bytes fed in, modulo 65521, so getValue can remove
 * Adler32's starting A of 1 and report sums as if both had begun at zero. Every update overload
 * adds to the count, and reset clears it together with the base state.
 */
package app.checksum;

import java.nio.ByteBuffer;
import java.util.zip.Adler32;

public final class CountingAdler32 extends Adler32 {

public volatile int byteCount;
/**
 * Removes Adler32's initial value of 1 from the sums, so the checksum starts from zero.
 * @see Adler32#getValue()
 */
@Override
public long getValue() {
	// The starting 1 in A is added into B once per byte, so A loses 1 and B loses byteCount. For
	// example, one byte 0x01 gives A=2 and B=2, which is reported as A=1 and B=1.
	int actualSumB = (int) super.getValue();
	int sumA = (actualSumB & 0xffff) - 1;
	int sumB = (actualSumB >>> 16) - this.byteCount;
	// Java % keeps the sign of a negative result, so adding 65521 lifts each sum back into
	// 0..65520; empty input therefore yields 0.
	sumA = sumA % 65521;
	if (sumA < 0)
		sumA += 65521;
	sumB = sumB % 65521;
	if (sumB < 0)
		sumB += 65521;
	return (sumB << 16 | sumA) & 0xffffffffL;
}
/**
 * @see Adler32#reset()
 */
@Override
public void reset() {
	super.reset();
	this.byteCount = 0;
}
/**
 * @see Adler32#update(byte[])
 */
@Override
public void update(byte[] buffer) {
	super.update(buffer);
	int length = buffer.length;
	this.byteCount = (int) (((long) this.byteCount + length) % 65521L);
}
/**
 * @see Adler32#update(byte[], int, int)
 */
@Override
public void update(byte[] buffer, int off, int len) {
	super.update(buffer, off, len);
	this.byteCount = (int) (((long) this.byteCount + len) % 65521L);
}
/**
 * @see Adler32#update(int)
 */
@Override
public void update(int b) {
	super.update(b);
	this.byteCount = (int) ((this.byteCount + 1) % 65521L);
}
/**
 * @see Adler32#update(java.nio.ByteBuffer)
 */
@Override
public void update(ByteBuffer buf) {
	// Feeds the bytes through the counting overload in 2048-byte chunks, so byteCount includes
	// them and buf ends at its limit.
	byte[] buffer = new byte[2048];
	int bytesToRead = Math.min(2048, buf.remaining());
	while (bytesToRead > 0) {
		buf.get(buffer, 0, bytesToRead);
		update(buffer, 0, bytesToRead);
		bytesToRead = Math.min(2048, buf.remaining());
	}
}
}
