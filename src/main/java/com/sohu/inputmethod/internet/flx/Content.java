/*
 * Defines the nano-protobuf message Enc that wraps an encrypted payload. Its fields are key, the
 * int32 field 1 that is omitted when 0; len, the int64 field 2; and content, the bytes field 3.
 * computeSerializedSize and writeTo must agree on which fields are written, because callers size
 * the output buffer from the former before calling the latter. mergeFrom reads the wire tags back
 * into the same fields and skips unknown ones.
 */
package com.sohu.inputmethod.internet.flx;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Content {

	public final static class Enc extends MessageNano {

		/**
		 * Double-checked lazy init: the volatile field plus the shared nano lock make every caller
		 * get the same zero-length array.
		 */
		public static Enc[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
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
			// key is skipped when 0, exactly as in writeTo; if only one of the two changed, the
			// computed size would not match the bytes written.
			if (this.key != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.key);
			}
			size += CodedOutputByteBufferNano.computeInt64Size(2, this.len);
			size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
			return size;
		}

		@Override
		public Enc mergeFrom(CodedInputByteBufferNano input) throws IOException {
			int tag;
			while (true) {
				tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted, so parsing ends and the filled message
				// is returned.
				case 0:
					return this;
				// Tags are (field << 3) | wire type: field 1 varint gives 8, field 2 varint gives
				// 16, and field 3 length-delimited gives 3 << 3 | 2 = 26.
				case 8: {
					this.key = input.readInt32();
					break;
				}
				case 16: {
					this.len = input.readInt64();
					break;
				}
				case 26: {
					this.content = input.readBytes();
					break;
				}
				default: {
					// Unknown fields are skipped; parseUnknownField returns false on an end-group
					// tag, which also ends parsing.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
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
			this.content = WireFormatNano.EMPTY_BYTES;
			// A cachedSize of -1 marks the serialized size as not yet computed, so the next
			// getSerializedSize recomputes it.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.key != 0) {
				output.writeInt32(1, this.key);
			}
			output.writeInt64(2, this.len);
			output.writeBytes(3, this.content);
			super.writeTo(output);
		}

		public static Enc parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new Enc().mergeFrom(input);
		}

		public static Enc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Enc(), data);
		}
	}
}
