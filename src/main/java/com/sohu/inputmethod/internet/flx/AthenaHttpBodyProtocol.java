/*
 * Hand-written protobuf-nano messages for the config exchange. UpStreamBody holds repeated
 * UpStream entries (name, version, location) plus an extra string, and DownStreamBody holds
 * repeated DownStream entries (version, raw data). In each class, computeSerializedSize must count
 * exactly what writeTo emits, since the runtime uses it for length prefixes. mergeFrom reads tags
 * until the input ends, so field numbers and wire types must agree across all three methods.
 */
package com.sohu.inputmethod.internet.flx;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The bodies of the config (white list) request: the client's configs with their versions up,
 * the server's newer configs with their data down. Carried inside Content.Enc.
 */
public interface AthenaHttpBodyProtocol {

    /**
     * One client config entry; all three fields are written even when empty or zero.
     */
    final class UpStream extends MessageNano {
        public String name = "";
        public int version;
        public int location;

        @Override
        protected int computeSerializedSize() {
            // Each compute call already includes the tag, so a 4-character name costs 1 tag + 1
            // length + 4 = 6 bytes.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeStringSize(1, name)
                    + CodedOutputByteBufferNano.computeInt32Size(2, version)
                    + CodedOutputByteBufferNano.computeInt32Size(3, location);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, name);
            // A negative version or location goes out as a ten-byte varint, which computeInt32Size
            // already counts.
            output.writeInt32(2, version);
            output.writeInt32(3, location);
            super.writeTo(output);
        }

        @Override
        public UpStream mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times 8 plus the wire type: 10 is field 1
                // length-delimited, 16 is field 2 varint, and 24 is field 3 varint. A tag of 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 16:
                        version = input.readInt32();
                        break;
                    case 24:
                        location = input.readInt32();
                        break;
                    default:
                        // An unknown field is skipped by its wire type; a false return means an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    final class UpStreamBody extends MessageNano {
        /**
         * Starts as an empty array rather than null, so the loops over configs need no null check.
         */
        public UpStream[] configs = new UpStream[0];
        public String extra = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (UpStream config : configs) {
                // computeMessageSize adds the tag and the length prefix to the entry's own size,
                // so a 6-byte entry costs 1 + 1 + 6 = 8.
                size += CodedOutputByteBufferNano.computeMessageSize(1, config);
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, extra);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (UpStream config : configs) {
                output.writeMessage(1, config);
            }
            output.writeString(2, extra);
            super.writeTo(output);
        }

        @Override
        public UpStreamBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // readMessage limits reading to the entry's length prefix, so one entry
                        // cannot run into the next.
                        UpStream config = new UpStream();
                        input.readMessage(config);
                        // Entries are appended in wire order, and merging a second body adds to
                        // the existing entries instead of replacing them.
                        UpStream[] grown = new UpStream[configs.length + 1];
                        System.arraycopy(configs, 0, grown, 0, configs.length);
                        grown[configs.length] = config;
                        configs = grown;
                        break;
                    }
                    // 18 is field 2 length-delimited; when extra repeats, only the last value is
                    // kept.
                    case 18:
                        extra = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    final class DownStream extends MessageNano {
        public int version;
        /**
         * Defaults to the runtime's shared empty array, so an entry without field 2 reports
         * zero-length data.
         */
        public byte[] data = WireFormatNano.EMPTY_BYTES;

        @Override
        protected int computeSerializedSize() {
            // computeBytesSize counts the tag, the length prefix and the data, so 300 data bytes
            // cost 1 + 2 + 300 = 303.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeInt32Size(1, version)
                    + CodedOutputByteBufferNano.computeBytesSize(2, data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, version);
            output.writeBytes(2, data);
            super.writeTo(output);
        }

        @Override
        public DownStream mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Fields are accepted in any order; 8 is field 1 varint, and 18 is field 2
                    // length-delimited.
                    case 8:
                        version = input.readInt32();
                        break;
                    case 18:
                        data = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    final class DownStreamBody extends MessageNano {
        public DownStream[] configs = new DownStream[0];

        /**
         * Starts from an empty body, so the result holds only what this input carries.
         */
        public static DownStreamBody parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DownStreamBody().mergeFrom(input);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (DownStream config : configs) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, config);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (DownStream config : configs) {
                output.writeMessage(1, config);
            }
            super.writeTo(output);
        }

        @Override
        public DownStreamBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each occurrence of field 1 becomes one DownStream, appended in wire order.
                    case 10: {
                        DownStream config = new DownStream();
                        input.readMessage(config);
                        DownStream[] grown = new DownStream[configs.length + 1];
                        System.arraycopy(configs, 0, grown, 0, configs.length);
                        grown[configs.length] = config;
                        configs = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
