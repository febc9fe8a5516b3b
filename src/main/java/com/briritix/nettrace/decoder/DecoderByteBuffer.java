/*
 * Holds bytes as a list of appended arrays rather than one array, so appending never copies. Index
 * operations walk the list, subtracting each array's length until the index falls inside one.
 * Removing a byte rebuilds that array without it, or drops an array of length one. size sums the
 * lengths on each call, so the range methods, which call get or remove per byte, repeat that walk
 * for every byte.
 */
package com.briritix.nettrace.decoder;

import java.util.ArrayList;
import java.util.List;

public class DecoderByteBuffer {

	private List<byte[]> contents = new ArrayList<byte[]>();
	
	public DecoderByteBuffer() {}
	public DecoderByteBuffer(byte[] byteArray) {
		// An empty array is not stored; a non-empty one is kept by reference, so later changes to
		// it show through.
		if (contents!=null & byteArray.length>0) contents.add(byteArray);
	}
	
	public DecoderByteBuffer(byte b) {
		byte[] in = {b};
		contents.add(in);
	}

	public int size() {
		int size = 0;
		for (byte[] array : contents) size+=array.length;
		return size;
	}
	
	public int length() {
		return size();
	}
	public byte get(int i) {
		if (i<0 || i>size()) throw new IndexOutOfBoundsException("Index " + i + " out of bounds in DynamicByteArray");
		int byteArray = 0;
		int offset = i;
		byte[] byteArrayHandle = contents.get(byteArray);
		// With arrays of lengths 3 and 2 and i=4, offset drops to 1 in the second array, which
		// returns its byte 1.
		while (offset >= byteArrayHandle.length && byteArray < contents.size()) {
			offset -= byteArrayHandle.length;
			byteArray++;
			byteArrayHandle = contents.get(byteArray);
		}
		if (byteArray < contents.size()) return byteArrayHandle[offset];
		else throw new IndexOutOfBoundsException("Unexpected index " + i + " out of bounds exception in DynamicByteArray");
	}
	
	public byte[] get(int start, int end) {
		if (end < start || start < 0 || end > size()) throw new IndexOutOfBoundsException("Indexes " + start + "," + end + " out of bounds in DynamicByteArray get(int,int)");
		else {
			byte[] toRemove = new byte[end-start];
			for (int z = start; z < end; z++) {
				toRemove[z-start] = get(z);
			}
			return toRemove;
		}
	}
	
	public byte peek() {
		return get(0);
	}
	public byte[] peek(int toLoad) {
		return get(0, toLoad);
	}
	
	public byte remove(int i) {
		if (i<0 || i>size()) throw new IndexOutOfBoundsException("Index " + i + " out of bounds in DynamicByteArray");
		int byteArray = 0;
		int offset = i;
		byte[] byteArrayHandle = contents.get(byteArray);
		while (offset >= byteArrayHandle.length && byteArray < contents.size()) {
			offset -= byteArrayHandle.length;
			byteArray++;
			byteArrayHandle = contents.get(byteArray);
		}
		if (byteArray < contents.size()) {
			byte toRet = byteArrayHandle[offset];
			// Dropping a one-byte array keeps empty arrays out of the list, which the index walk
			// relies on to move forward.
			if (byteArrayHandle.length == 1) contents.remove(byteArrayHandle);
			else {
				byte [] newByteArrayHandle = new byte[byteArrayHandle.length-1];
				// newIndex advances only for kept bytes, so the byte at offset is skipped.
				for (int newIndex = 0, oldIndex = 0; newIndex < newByteArrayHandle.length; oldIndex++) {
					if (oldIndex != offset) newByteArrayHandle[newIndex++] = byteArrayHandle[oldIndex];
				}
				contents.set(byteArray, newByteArrayHandle);
			}
			return toRet;
		}
		else throw new IndexOutOfBoundsException("Unexpected index " + i + " out of bounds exception in DynamicByteArray");
	}
	
	public byte[] remove(int i, int j) {
		if (j < i || i < 0 || j > size()) throw new IndexOutOfBoundsException("Indexes " + i + "," + j + " out of bounds in DynamicByteArray remove(int,int)");
		else {
			byte[] toRemove = new byte[j-i];
			for (int index = 0; index < toRemove.length; index++) {
				// Removing at i each time works because later bytes shift down: remove(1,3) on
				// a,b,c,d returns b,c and leaves a,d.
				toRemove[index] = remove(i);
			}
			return toRemove;
		}
	}
	
	public byte pop() {
		return remove(0);
	}
	public byte[] pop(int numToPop) {
		return remove(0,numToPop);
	}
	public void append(byte[] o) {
		if (o != null && o.length > 0) contents.add(o);
	}
	public void append(byte o) {
		append(new byte[] {o});
	}
	
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("[ ");
		for (byte[] byteArray : contents) {
			for (byte single : byteArray) {
				// Bytes print as signed decimals, so 0xFF shows as -1.
				buffer.append(single + ", ");
			}
		}
		buffer.append("]");
		return buffer.toString();
	}
	
}
