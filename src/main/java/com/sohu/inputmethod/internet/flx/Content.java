package com.sohu.inputmethod.internet.flx;

import b.d.b.a.a_2;
import b.d.b.a.b_2;
import b.d.b.a.c;
import b.d.b.a.e;
import b.d.b.a.g;

public interface Content {

	public final static class Enc extends e {

		public static Enc[] emptyArray() {
			// Double-checked lazy init. volatile makes the fully built array visible to other
			// threads.
			if (_emptyArray == null) {
				synchronized (c.b) {
					if (_emptyArray == null) {
						_emptyArray = new Enc[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile Enc[] _emptyArray;

		public int key;
		public long len;
		public byte[] content;

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// A key of 0 is left off the wire. clear() resets key to 0 before parsing, so index 0
			// still reads back correctly.
			if (this.key != 0) {
				size += b_2.c(1, this.key);
			}
			size += b_2.b(2, this.len);
			size += b_2.b(3, this.content);
			return size;
		}

		@Override
		public Enc mergeFrom(a_2 input) {
			int tag;
			while (true) {
				tag = input.o();
				switch (tag) {
				// Tag 0 ends parsing.
				case 0:
					return this;
				// Tags are (field << 3) | wire type: 8 is field 1 varint, 16 is field 2 varint, 26
				// is field 3 length-delimited.
				case 8: {
					this.key = input.g();
					break;
				}
				case 16: {
					this.len = input.h();
					break;
				}
				case 26: {
					this.content = input.d();
					break;
				}
				default: {
					if (!g.b(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		public Enc() {
			this.clear();
		}

		public Enc clear() {
			this.key = 0;
			this.len = 0L;
			this.content = g.b;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(b_2 output) throws b_2.a_2 {
			if (this.key != 0) {
				output.a(1, this.key);
			}
			output.a(2, this.len);
			output.a(3, this.content);
			super.writeTo(output);
		}

		public static Enc parseFrom(a_2 input) {
			return new Enc().mergeFrom(input);
		}

		public static Enc parseFrom(byte[] data) {
			return e.mergeFrom(new Enc(), data);
		}
	}
}
