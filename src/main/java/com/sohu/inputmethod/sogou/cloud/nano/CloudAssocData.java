/*
 * Encodes and decodes a tree of protocol-buffer messages on the nano runtime, with
 * ClientRequestBody and ServerResponseBody as the two roots and the other classes as their nested
 * or repeated parts. Every class runs the same cycle: the constructor calls clear() to put each
 * field at its default, computeSerializedSize() and writeTo() walk the fields in ascending
 * field-number order and skip any field still at its default, and mergeFrom() reads tags and fills
 * the matching fields. The two writer methods must agree field for field, because a parent writes
 * each nested message behind a length prefix taken from that child's size. The only shared state
 * is one lazily built zero-length array per class, created under InternalNano.LAZY_INIT_LOCK and
 * handed out by emptyArray() as the cleared value of repeated fields.
 */
package com.sohu.inputmethod.sogou.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import java.util.Arrays;

/**
 * Serves only as a namespace: classes nested in an interface are implicitly public and static, so
 * callers write CloudAssocData.Data and so on and need no enclosing instance. The interface
 * declares no methods of its own.
 */
public interface CloudAssocData {

// region // ClientRequestBody info

    /**
     * 客户端请求体
     */

    final class ClientRequestBody extends MessageNano {

        /**
         * Allowed values of assotype, field 6. mergeFrom copies a decoded value only when it is
         * one of these four; any other number is dropped and assotype keeps what it held. Because
         * the writers skip zero, InputAsso never goes on the wire and a reader gets it back only
         * as the cleared default.
         */
        public static final int InputAsso = 0;
        public static final int CursorAsso = 1;
        public static final int BackspaceAsso = 2;
        public static final int SmartCompose = 3;

        /**
         * Holds the shared zero-length array returned by emptyArray(). It is volatile so that the
         * unsynchronized first check in emptyArray() sees a fully published array once another
         * thread has stored it.
         */
        private static volatile ClientRequestBody[] _emptyArray;

        // 客户端设备
        public Device device;
        /**
         * Repeated message field 2. The writers accept a null array and skip null entries, so both
         * send nothing; mergeFrom appends decoded entries after whatever is already held here.
         */
        public Data[] data;

        /**
         * Byte field 3. The writers compare by content with Arrays.equals, so any zero-length
         * array counts as absent, not just the shared EMPTY_BYTES instance; a null array is not
         * equal to it and is passed on to the size and write calls.
         */
        public byte[] stdata;

        /**
         * String field 4; an empty string is treated as absent by both writers.
         */
        public String env;

        /**
         * Byte field 5, handled like stdata: sent only when it holds at least one byte.
         */
        public byte[] stdataBack;

        // 请求类型
        public int assotype;

        /**
         * String field 7. mergeFrom assigns it through this.input because its own parameter has
         * the same name and would otherwise shadow this field.
         */
        public String input;

        /**
         * Repeated message field 8, same rules as data: a null array or null entries are skipped
         * when writing, and decoded entries are appended.
         */
        public Data[] clientcands;

        /**
         * Single message field 9. Null means absent; when present it is written even if every
         * field inside it is default, costing at least a tag byte and a zero length byte.
         */
        public Data userselected;

        // 退格数
        public int backspaceCount;

        // 退格字符串
        public byte[] backspaceStr;

        /**
         * Repeated string field 12. Each non-null entry is written as its own tagged string, so
         * three entries cost three tags; null entries are dropped on write, so a round trip can
         * shorten the array.
         */
        public String[] clientassocands;

        /**
         * Repeated message field 13, decoded as one new Dialogue per occurrence.
         */
        public Dialogue[] dialogue;

        /**
         * Repeated string field 14, encoded and sized like clientassocands.
         */
        public String[] profile;

        /**
         * Repeated string field 15, encoded like clientassocands; its tag, 122, still fits in one
         * byte.
         */
        public String[] keyword;

        /**
         * Int field 16, the first field number whose tag no longer fits in one byte: (16 << 3) | 0
         * is 128, which takes two varint bytes. computeInt32Size covers that, and mergeFrom
         * matches the decoded tag value 128.
         */
        public int formatVersion;

        /**
         * Single message field 17; null when absent.
         */
        public KeyboardEnv keyboardEnv;

        /**
         * Single message field 18; null when absent.
         */
        public InputEnv inputEnv;

        /**
         * Single message field 19; null when absent.
         */
        public ClientInfo clientInfo;

        /**
         * Repeated message field 20, the highest field number in this message; its tag, 162, takes
         * two bytes on the wire.
         */
        public Data[] clientassodatas;

        /**
         * Returns one zero-length array per class, built on first use with double-checked locking
         * on the runtime-wide InternalNano.LAZY_INIT_LOCK. Sharing it is harmless because a
         * zero-length array has no slots to write into, and mergeFrom allocates a new array before
         * adding entries.
         */
        public static ClientRequestBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientRequestBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so every string and array starts non-null; the writers rely on that and
         * call equals on strings without a null check.
         */
        public ClientRequestBody() {
            clear();
        }

        /**
         * Decodes a fresh instance from the current stream position; decoding ends at a 0 tag,
         * which the reader also yields when its input or the current length limit is used up, or
         * when an unknown field cannot be skipped.
         */
        public static ClientRequestBody parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientRequestBody().mergeFrom(input);
        }

        /**
         * Same as the stream form, but takes a whole byte array and hands a fresh instance to
         * MessageNano.mergeFrom.
         */
        public static ClientRequestBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientRequestBody(), data);
        }

        /**
         * Resets each field to the value computeSerializedSize() and writeTo() treat as absent:
         * null for nested messages, shared empty arrays, "" for strings, WireFormatNano.EMPTY_BYTES for byte fields and
         * zero for numbers. Strings must never be left null, because the size and write code call
         * equals("") on them directly and a null throws NullPointerException.
         */
        public ClientRequestBody clear() {
            device = null;
            // Repeated fields get the shared zero-length arrays so that code reading .length sees
            // 0 without a null check; mergeFrom replaces these arrays with new ones instead of
            // writing into them.
            data = Data.emptyArray();
            stdata = WireFormatNano.EMPTY_BYTES;
            env = "";
            stdataBack = WireFormatNano.EMPTY_BYTES;
            assotype = 0;
            input = "";
            clientcands = Data.emptyArray();
            userselected = null;
            backspaceCount = 0;
            backspaceStr = WireFormatNano.EMPTY_BYTES;
            clientassocands = WireFormatNano.EMPTY_STRING_ARRAY;
            dialogue = Dialogue.emptyArray();
            profile = WireFormatNano.EMPTY_STRING_ARRAY;
            keyword = WireFormatNano.EMPTY_STRING_ARRAY;
            formatVersion = 0;
            keyboardEnv = null;
            inputEnv = null;
            clientInfo = null;
            clientassodatas = Data.emptyArray();
            // Marks the cached size as unknown so the next getSerializedSize() call reruns
            // computeSerializedSize() on the cleared fields instead of returning a stale count.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's count and adds, for each present field, its tag, any
            // length prefix and its payload. The conditions below must stay identical to those in
            // writeTo(): a parent writes this message behind a length prefix taken from this
            // count, so any mismatch leaves the reader out of step with the bytes.
            int size = super.computeSerializedSize();
            if (device != null) {
                // A present device costs its one-byte tag, a varint length and its own computed
                // size, even when all of its fields are default.
                size += CodedOutputByteBufferNano.computeMessageSize(1, device);
            }
            // Each non-null element is charged separately, tag and length prefix included, because
            // writeTo() emits one tagged occurrence per element rather than one packed block.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            // Byte fields are sized only when non-empty by content; the payload costs its length
            // as a varint plus the bytes. Example: 3 bytes cost 1 tag byte, 1 length byte and 3
            // data bytes, 5 in all.
            if (!Arrays.equals(stdata, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, stdata);
            }
            // Strings are sized by their UTF-8 encoding, so the length prefix counts encoded
            // bytes, not chars.
            if (!env.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, env);
            }
            if (!Arrays.equals(stdataBack, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, stdataBack);
            }
            // Int32 fields are skipped at 0. A positive value below 128 costs 2 bytes with its
            // tag; a negative value is sign-extended to 64 bits and costs 10 payload bytes, 11 in
            // all.
            if (assotype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, assotype);
            }
            if (!input.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, input);
            }
            if (clientcands != null && clientcands.length > 0) {
                for (int i = 0; i < clientcands.length; i++) {
                    Data element = clientcands[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            // Counted like device: present whenever non-null, whatever its contents.
            if (userselected != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, userselected);
            }
            if (backspaceCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, backspaceCount);
            }
            if (!Arrays.equals(backspaceStr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, backspaceStr);
            }
            // Repeated strings are sized as the sum of their untagged sizes plus one tag byte per
            // non-null entry. Example: entries "ab" and "c" cost 1+2 and 1+1 untagged bytes, 5
            // together, plus 2 tag bytes for 7.
            if (clientassocands != null && clientassocands.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < clientassocands.length; i++) {
                    String element = clientassocands[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // The factor 1 is the tag size of field 12, whose tag 98 fits in one varint byte;
                // it holds only for field numbers 1 to 15, and a repeated string at field 16 or
                // above would need 2 bytes per entry here.
                size += 1 * dataCount;
            }
            if (dialogue != null && dialogue.length > 0) {
                for (int i = 0; i < dialogue.length; i++) {
                    Dialogue element = dialogue[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            // Same one-byte-tag sizing for field 14, whose tag is 114.
            if (profile != null && profile.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < profile.length; i++) {
                    String element = profile[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            // Same sizing for field 15, tag 122, the last field number that still has a one-byte
            // tag.
            if (keyword != null && keyword.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < keyword.length; i++) {
                    String element = keyword[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            // formatVersion is field 16, so its tag costs 2 bytes and computeInt32Size includes
            // them. A value of 1 therefore costs 3 bytes in all.
            if (formatVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, formatVersion);
            }
            if (keyboardEnv != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, keyboardEnv);
            }
            if (inputEnv != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, inputEnv);
            }
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, clientInfo);
            }
            // Each field-20 element pays a two-byte tag, the varint form of 162, plus its length
            // prefix and body.
            if (clientassodatas != null && clientassodatas.length > 0) {
                for (int i = 0; i < clientassodatas.length; i++) {
                    Data element = clientassodatas[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads tags until a 0 tag, or until WireFormatNano.EMPTY_BYTES returns false for a tag no case names; either one
         * returns this. Singular scalars, strings and byte fields keep the last value seen. Nested
         * messages merge into the instance already held. Repeated fields append, so clear() is
         * needed first if a reused object should not collect entries from an earlier call.
         */
        @Override
        public ClientRequestBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each pass reads one tag and dispatches on its full value, the field number shifted
            // left by 3 and ORed with the wire type, so a field that arrives with an unexpected
            // wire type falls into the default case instead of its own.
            while (true) {
                // readTag() yields 0 when the input is exhausted, including at the end of a nested
                // message's length limit set by readMessage, which is how a well-formed message
                // ends here.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2, length-delimited.
                    case 10: {
                        // A second device occurrence merges into the instance already held rather
                        // than replacing it, so its later scalar values overwrite and its own
                        // repeated fields grow.
                        if (device == null) {
                            device = new Device();
                        }
                        input.readMessage(device);
                        break;
                    }
                    case 18: {
                        // Counts how many tag-18 fields follow one another, starting with the one
                        // just read, then returns the reader to where it was, so the array can be
                        // sized once for the whole run. Example: three consecutive data entries
                        // give 3; a different tag in between ends the run, and the rest arrive
                        // later as a second run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are kept and the new run is appended after them.
                        int i = data == null ? 0 : data.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(data, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by the same input.readTag() call that
                        // yields the tag at the head of the outer loop. The last element is read
                        // after the loop, so the outer loop's own call picks up whatever follows
                        // the run. Example: with 2 existing entries and arrayLength 3, the new
                        // array has 5 slots; indexes 2 and 3 are filled here and index 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Data();
                        input.readMessage(newArray[i]);
                        data = newArray;
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3; a repeated occurrence replaces the earlier bytes.
                        stdata = input.readBytes();
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4; last occurrence wins.
                        env = input.readString();
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5; last occurrence wins.
                        stdataBack = input.readBytes();
                        break;
                    }
                    case 48: {
                        // Tag 48 is field 6 as a varint. Example: a decoded 2 is BackspaceAsso and
                        // is stored; a decoded 7 matches no case and is ignored, leaving assotype
                        // as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case ClientRequestBody.InputAsso:
                            case ClientRequestBody.CursorAsso:
                            case ClientRequestBody.BackspaceAsso:
                            case ClientRequestBody.SmartCompose:
                                assotype = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 58 is field 7, a string.
                    case 58: {
                        this.input = input.readString();
                        break;
                    }
                    case 66: {
                        // Tag 66 is field 8, appended with the same run-counting scheme as data.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = clientcands == null ? 0 : clientcands.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(clientcands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Data();
                        input.readMessage(newArray[i]);
                        clientcands = newArray;
                        break;
                    }
                    case 74: {
                        // Tag 74 is field 9: merged into any existing userselected, created on
                        // first sight.
                        if (userselected == null) {
                            userselected = new Data();
                        }
                        input.readMessage(userselected);
                        break;
                    }
                    case 80: {
                        // Tag 80 is field 10, stored as read with no range check, unlike assotype.
                        backspaceCount = input.readInt32();
                        break;
                    }
                    case 90: {
                        // Tag 90 is field 11: raw bytes, last occurrence wins.
                        backspaceStr = input.readBytes();
                        break;
                    }
                    case 98: {
                        // Tag 98 is field 12, and the run is read as plain strings. Example: with
                        // no existing entries and a run of 1, the array has one slot, the loop
                        // body is skipped and that slot is filled after the loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = clientassocands == null ? 0 : clientassocands.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(clientassocands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        clientassocands = newArray;
                        break;
                    }
                    case 106: {
                        // Tag 106 is field 13: one new Dialogue object per occurrence, appended
                        // after earlier ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = dialogue == null ? 0 : dialogue.length;
                        Dialogue[] newArray = new Dialogue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(dialogue, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Dialogue();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Dialogue();
                        input.readMessage(newArray[i]);
                        dialogue = newArray;
                        break;
                    }
                    case 114: {
                        // Tag 114 is field 14, read as a run of strings.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = profile == null ? 0 : profile.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(profile, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        profile = newArray;
                        break;
                    }
                    case 122: {
                        // Tag 122 is field 15, read as a run of strings.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = keyword == null ? 0 : keyword.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(keyword, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        keyword = newArray;
                        break;
                    }
                    // Tag 128 is field 16 as a varint, two bytes on the wire; last value wins.
                    case 128:
                        formatVersion = input.readInt32();
                        break;

                    case 138: {
                        // Tag 138 is field 17, length-delimited; merged into an existing
                        // keyboardEnv or into a new one.
                        if (keyboardEnv == null) {
                            keyboardEnv = new KeyboardEnv();
                        }
                        input.readMessage(keyboardEnv);
                        break;
                    }
                    case 146: {
                        // Tag 146 is field 18, merged the same way into inputEnv.
                        if (inputEnv == null) {
                            inputEnv = new InputEnv();
                        }
                        input.readMessage(inputEnv);
                        break;
                    }
                    case 154: {
                        // Tag 154 is field 19, merged the same way into clientInfo.
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 162: {
                        // Tag 162 is field 20, appended by run like the other message lists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        int i = clientassodatas == null ? 0 : clientassodatas.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(clientassodatas, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Data();
                        input.readMessage(newArray[i]);
                        clientassodatas = newArray;
                        break;
                    }
                    // Every tag without its own case, including field numbers this class does not
                    // declare, goes to WireFormatNano.EMPTY_BYTES. A false result stops parsing and returns what has been
                    // read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Emits the fields in ascending field-number order under the same conditions
         * computeSerializedSize() uses, then the base class's part. Any change here must be
         * mirrored there.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Nested messages go out as tag, then a length taken from their getSerializedSize(),
            // then their body.
            if (device != null) {
                output.writeMessage(1, device);
            }
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!Arrays.equals(stdata, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, stdata);
            }
            if (!env.equals("")) {
                output.writeString(4, env);
            }
            if (!Arrays.equals(stdataBack, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, stdataBack);
            }
            // Zero is never written, so a reader cannot tell InputAsso from an unset assotype.
            if (assotype != 0) {
                output.writeInt32(6, assotype);
            }
            // Here input is the string field; writeTo has no parameter of that name.
            if (!input.equals("")) {
                output.writeString(7, input);
            }
            if (clientcands != null && clientcands.length > 0) {
                for (int i = 0; i < clientcands.length; i++) {
                    Data element = clientcands[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (userselected != null) {
                output.writeMessage(9, userselected);
            }
            if (backspaceCount != 0) {
                output.writeInt32(10, backspaceCount);
            }
            if (!Arrays.equals(backspaceStr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, backspaceStr);
            }
            // Each non-null string gets its own tag-98 occurrence, matching the per-entry tag byte
            // counted in computeSerializedSize().
            if (clientassocands != null && clientassocands.length > 0) {
                for (int i = 0; i < clientassocands.length; i++) {
                    String element = clientassocands[i];
                    if (element != null) {
                        output.writeString(12, element);
                    }
                }
            }
            if (dialogue != null && dialogue.length > 0) {
                for (int i = 0; i < dialogue.length; i++) {
                    Dialogue element = dialogue[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (profile != null && profile.length > 0) {
                for (int i = 0; i < profile.length; i++) {
                    String element = profile[i];
                    if (element != null) {
                        output.writeString(14, element);
                    }
                }
            }
            if (keyword != null && keyword.length > 0) {
                for (int i = 0; i < keyword.length; i++) {
                    String element = keyword[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            // Written with a two-byte tag, since field 16 is past the one-byte range.
            if (formatVersion != 0) {
                output.writeInt32(16, formatVersion);
            }
            if (keyboardEnv != null) {
                output.writeMessage(17, keyboardEnv);
            }
            if (inputEnv != null) {
                output.writeMessage(18, inputEnv);
            }
            if (clientInfo != null) {
                output.writeMessage(19, clientInfo);
            }
            if (clientassodatas != null && clientassodatas.length > 0) {
                for (int i = 0; i < clientassodatas.length; i++) {
                    Data element = clientassodatas[i];
                    if (element != null) {
                        output.writeMessage(20, element);
                    }
                }
            }
            // Base-class output goes last, after all declared fields.
            super.writeTo(output);
        }
    }

// endregion

// region // BackPrefetchData info

    final class BackPrefetchData extends MessageNano {

        /**
         * Shared zero-length array for emptyArray(), used as the cleared value of
         * ServerResponseBody.backPrefetch.
         */
        private static volatile BackPrefetchData[] _emptyArray;

        /**
         * Int field 1; zero is treated as absent.
         */
        public int len;

        /**
         * Repeated Data messages, field 2.
         */
        public Data[] cands;

        /**
         * Byte field 3; empty by content means absent.
         */
        public byte[] precontext;

        /**
         * Byte field 4; empty by content means absent.
         */
        public byte[] postcontext;

        /**
         * Lazily creates the one zero-length array of this type under the shared lock, checked
         * once outside and once inside the lock.
         */
        public static BackPrefetchData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BackPrefetchData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() sets the arrays to non-null empty values before any use.
         */
        public BackPrefetchData() {
            clear();
        }

        /**
         * Reads from the current stream position until a 0 tag or a field that cannot be skipped.
         */
        public static BackPrefetchData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BackPrefetchData().mergeFrom(input);
        }

        /**
         * Whole-array form; decoding failures surface as InvalidProtocolBufferNanoException.
         */
        public static BackPrefetchData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BackPrefetchData(), data);
        }

        /**
         * Restores every field to the value the writers skip and marks the cached size stale; old
         * cands entries are dropped because the array is replaced, not emptied.
         */
        public BackPrefetchData clear() {
            len = 0;
            cands = Data.emptyArray();
            precontext = WireFormatNano.EMPTY_BYTES;
            postcontext = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Adds only fields that differ from the cleared defaults, in the same order and under
            // the same tests as writeTo().
            int size = super.computeSerializedSize();
            // Example: len 5 costs 1 tag byte and 1 value byte; len 300 costs 1 tag byte and 2
            // value bytes.
            if (len != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, len);
            }
            if (cands != null && cands.length > 0) {
                for (int i = 0; i < cands.length; i++) {
                    Data element = cands[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (!Arrays.equals(precontext, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, precontext);
            }
            if (!Arrays.equals(postcontext, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, postcontext);
            }
            return size;
        }

        @Override
        public BackPrefetchData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Field 1 arrives as tag 8, a varint; field 2 as 18; fields 3 and 4 as 26 and 34, all
            // length-delimited.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        len = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 entries, grows cands by that many
                        // and reads each as a nested Data, appending after earlier entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = cands == null ? 0 : cands.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Data();
                        input.readMessage(newArray[i]);
                        cands = newArray;
                        break;
                    }
                    case 26: {
                        // Last occurrence of tag 26 wins.
                        precontext = input.readBytes();
                        break;
                    }
                    case 34: {
                        postcontext = input.readBytes();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped by parseUnknownField; a false return ends this
                        // message here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same skip-at-default tests as computeSerializedSize(), so the emitted bytes match
            // the counted size.
            if (len != 0) {
                output.writeInt32(1, len);
            }
            if (cands != null && cands.length > 0) {
                for (int i = 0; i < cands.length; i++) {
                    Data element = cands[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!Arrays.equals(precontext, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, precontext);
            }
            if (!Arrays.equals(postcontext, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, postcontext);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // AssoPrefetch info

    final class AssoPrefetch extends MessageNano {

        /**
         * Backing array for emptyArray(), used as the cleared value of
         * ServerResponseBody.assoPrefetchs.
         */
        private static volatile AssoPrefetch[] _emptyArray;

        /**
         * Byte field 1; empty by content means absent.
         */
        public byte[] strCand;

        /**
         * Bool field 2; only true is written, so false and absent read back the same.
         */
        public boolean cloudPrefetch;

        /**
         * Repeated Data messages, field 3.
         */
        public Data[] assoResults;

        public static AssoPrefetch[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AssoPrefetch[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clearing leaves strCand as EMPTY_BYTES and assoResults as the shared empty Data array.
         */
        public AssoPrefetch() {
            clear();
        }

        public static AssoPrefetch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AssoPrefetch().mergeFrom(input);
        }

        public static AssoPrefetch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AssoPrefetch(), data);
        }

        /**
         * Resets all three fields to their defaults and marks the cached size stale.
         */
        public AssoPrefetch clear() {
            strCand = WireFormatNano.EMPTY_BYTES;
            cloudPrefetch = false;
            assoResults = Data.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the present fields in field order, matching writeTo().
            int size = super.computeSerializedSize();
            if (!Arrays.equals(strCand, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, strCand);
            }
            // A true bool costs 2 bytes: one tag byte and one value byte.
            if (cloudPrefetch) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, cloudPrefetch);
            }
            if (assoResults != null && assoResults.length > 0) {
                for (int i = 0; i < assoResults.length; i++) {
                    Data element = assoResults[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AssoPrefetch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is field 1 as bytes, 16 is field 2 as a varint bool, 26 is field 3 as nested
            // messages.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        strCand = input.readBytes();
                        break;
                    }
                    case 16: {
                        // readBool treats any nonzero varint as true.
                        cloudPrefetch = input.readBool();
                        break;
                    }
                    case 26: {
                        // Appends a run of consecutive tag-26 entries as new Data objects after
                        // any existing results.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = assoResults == null ? 0 : assoResults.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(assoResults, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Data();
                        input.readMessage(newArray[i]);
                        assoResults = newArray;
                        break;
                    }
                    default: {
                        // Falling off the end of this last case leaves the switch just as a break
                        // would, so the loop goes on to the next tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written in the same order and under the same tests as the size count.
            if (!Arrays.equals(strCand, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, strCand);
            }
            if (cloudPrefetch) {
                output.writeBool(2, cloudPrefetch);
            }
            if (assoResults != null && assoResults.length > 0) {
                for (int i = 0; i < assoResults.length; i++) {
                    Data element = assoResults[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

// endregion

// region     // CloudResult info

    final class CloudResult extends MessageNano {

        /**
         * Backing array for emptyArray(), used as the cleared value of
         * ServerResponseBody.retCands.
         */
        private static volatile CloudResult[] _emptyArray;

        /**
         * Byte field 1; empty by content means absent.
         */
        public byte[] strCand;

        /**
         * Byte field 2.
         */
        public byte[] strPys;

        /**
         * Byte field 3.
         */
        public byte[] strSegs;

        /**
         * 显示词
         *
         */
        public byte[] strShow;

        /**
         * 词频
         *
         */
        public int sysFreq;

        /**
         * Int field 6; zero is not written.
         */
        public int realType;

        /**
         * Int field 7; zero is not written.
         */
        public int pingBackMask;

        /**
         * String field 8; must be non-null because both writers call equals on it.
         */
        public String labelStr;

        /**
         * Repeated CorrectMark messages, field 9.
         */
        public CorrectMark[] marks;

        /**
         * Int field 10; zero is not written.
         */
        public int xinyoulingxi;

        /**
         * Int field 11; zero is not written.
         */
        public int lx;

        /**
         * Lazily builds the shared zero-length CloudResult array under the runtime lock.
         */
        public static CloudResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clears so the byte fields hold EMPTY_BYTES and labelStr holds "" before any write.
         */
        public CloudResult() {
            clear();
        }

        public static CloudResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CloudResult().mergeFrom(input);
        }

        public static CloudResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloudResult(), data);
        }

        /**
         * Sets all eleven fields to their skip-on-write defaults; marks takes the shared
         * CorrectMark empty array.
         */
        public CloudResult clear() {
            strCand = WireFormatNano.EMPTY_BYTES;
            strPys = WireFormatNano.EMPTY_BYTES;
            strSegs = WireFormatNano.EMPTY_BYTES;
            strShow = WireFormatNano.EMPTY_BYTES;
            sysFreq = 0;
            realType = 0;
            pingBackMask = 0;
            labelStr = "";
            marks = CorrectMark.emptyArray();
            xinyoulingxi = 0;
            lx = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the four byte fields, three int32 fields, the string, the marks list and two
            // more int32 fields, in field order 1 to 11.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(strCand, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, strCand);
            }
            if (!Arrays.equals(strPys, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, strPys);
            }
            if (!Arrays.equals(strSegs, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, strSegs);
            }
            if (!Arrays.equals(strShow, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, strShow);
            }
            if (sysFreq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, sysFreq);
            }
            if (realType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, realType);
            }
            if (pingBackMask != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, pingBackMask);
            }
            if (!labelStr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, labelStr);
            }
            // Each non-null mark pays a tag byte, a length byte and its body; an all-default mark
            // still costs 2 bytes.
            if (marks != null && marks.length > 0) {
                for (int i = 0; i < marks.length; i++) {
                    CorrectMark element = marks[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (xinyoulingxi != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, xinyoulingxi);
            }
            if (lx != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, lx);
            }
            return size;
        }

        @Override
        public CloudResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 to 34 are byte fields 1 to 4, 40 to 56 the varints 5 to 7, 66 the string 8,
            // 74 the marks, and 80 and 88 the varints 10 and 11.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        strCand = input.readBytes();
                        break;
                    }
                    case 18: {
                        strPys = input.readBytes();
                        break;
                    }
                    case 26: {
                        strSegs = input.readBytes();
                        break;
                    }
                    case 34: {
                        strShow = input.readBytes();
                        break;
                    }
                    case 40: {
                        // Int fields are stored as read, with no range check.
                        sysFreq = input.readInt32();
                        break;
                    }
                    case 48: {
                        realType = input.readInt32();
                        break;
                    }
                    case 56: {
                        pingBackMask = input.readInt32();
                        break;
                    }
                    case 66: {
                        labelStr = input.readString();
                        break;
                    }
                    case 74: {
                        // Appends a run of consecutive tag-74 marks; earlier marks are kept.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = marks == null ? 0 : marks.length;
                        CorrectMark[] newArray = new CorrectMark[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(marks, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CorrectMark();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CorrectMark();
                        input.readMessage(newArray[i]);
                        marks = newArray;
                        break;
                    }
                    case 80: {
                        xinyoulingxi = input.readInt32();
                        break;
                    }
                    case 88: {
                        lx = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown field: skipped unless parseUnknownField reports false, which
                        // ends decoding of this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes fields 1 to 11 in order, each only when it differs from its default.
            if (!Arrays.equals(strCand, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, strCand);
            }
            if (!Arrays.equals(strPys, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, strPys);
            }
            if (!Arrays.equals(strSegs, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, strSegs);
            }
            if (!Arrays.equals(strShow, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, strShow);
            }
            if (sysFreq != 0) {
                output.writeInt32(5, sysFreq);
            }
            if (realType != 0) {
                output.writeInt32(6, realType);
            }
            if (pingBackMask != 0) {
                output.writeInt32(7, pingBackMask);
            }
            if (!labelStr.equals("")) {
                output.writeString(8, labelStr);
            }
            if (marks != null && marks.length > 0) {
                for (int i = 0; i < marks.length; i++) {
                    CorrectMark element = marks[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (xinyoulingxi != 0) {
                output.writeInt32(10, xinyoulingxi);
            }
            if (lx != 0) {
                output.writeInt32(11, lx);
            }
            super.writeTo(output);
        }

// region // CorrectMark info

        public static final class CorrectMark extends MessageNano {

            /**
             * Backing array for emptyArray(), the cleared value of CloudResult.marks.
             */
            private static volatile CorrectMark[] _emptyArray;

            /**
             * Int field 1; zero is not written.
             */
            public int wNewChar;

            /**
             * Int field 2; zero is not written.
             */
            public int usAdjustType;

            /**
             * Int field 3; zero is not written.
             */
            public int usCorPosition;

            /**
             * Same double-checked lazy creation as the other message types.
             */
            public static CorrectMark[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CorrectMark[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Nested inside CloudResult, so callers construct it as CloudResult.CorrectMark.
             */
            public CorrectMark() {
                clear();
            }

            public static CorrectMark parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CorrectMark().mergeFrom(input);
            }

            public static CorrectMark parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CorrectMark(), data);
            }

            /**
             * Zeroes all three ints; with every field zero the message encodes to no bytes.
             */
            public CorrectMark clear() {
                wNewChar = 0;
                usAdjustType = 0;
                usCorPosition = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                // Example: wNewChar 1, usAdjustType 0 and usCorPosition 200 give 2 bytes for field
                // 1, nothing for field 2 and 3 bytes for field 3 (a tag plus a two-byte varint), 5
                // in all. A negative int costs 11 bytes because int32 varints are sign-extended to
                // 64 bits.
                int size = super.computeSerializedSize();
                if (wNewChar != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, wNewChar);
                }
                if (usAdjustType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, usAdjustType);
                }
                if (usCorPosition != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, usCorPosition);
                }
                return size;
            }

            @Override
            public CorrectMark mergeFrom(CodedInputByteBufferNano input) throws IOException {
                // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints; any other tag goes to
                // parseUnknownField.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            wNewChar = input.readInt32();
                            break;
                        }
                        case 16: {
                            usAdjustType = input.readInt32();
                            break;
                        }
                        case 24: {
                            usCorPosition = input.readInt32();
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        }
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Same order and same zero tests as computeSerializedSize().
                if (wNewChar != 0) {
                    output.writeInt32(1, wNewChar);
                }
                if (usAdjustType != 0) {
                    output.writeInt32(2, usAdjustType);
                }
                if (usCorPosition != 0) {
                    output.writeInt32(3, usCorPosition);
                }
                super.writeTo(output);
            }
        }
// endregion
    }
// endregion

// region // Data info

    final class Data extends MessageNano {

        /**
         * Allowed values for symbolType, field 4. mergeFrom keeps a decoded value only if it is
         * one of these six, 0 to 5; NoSymBol, being 0, is never written.
         */
        public static final int NoSymBol = 0;
        // ,
        public static final int Comma = 1;
        // .
        public static final int Dot = 2;
        // ?
        public static final int Question = 3;
        // ！
        public static final int ExClamation = 4;
        //space
        public static final int Space = 5;
        /**
         * Backing array for emptyArray(), used as the cleared value of every repeated Data field
         * in this interface.
         */
        private static volatile Data[] _emptyArray;

        /**
         * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK; every caller gets the
         * same instance.
         */
        public static Data[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Data[0];
                    }
                }
            }
            return _emptyArray;
        }

        /*
         拼音
         */
        public byte[] py;

        /**
         * Byte field 2; empty by content means absent.
         */
        public byte[] word;

        /**
         * Int field 3, stored without a range check.
         */
        public int wval;

        /**
         * Int field 4, filtered on read against the six symbol constants.
         */
        public int symbolType;

        /**
         * 候选词类型
         *
         */
        public int candType;

        /**
         * Bool field 6; only true is written.
         */
        public boolean isWhole;

        /**
         * Clears so both byte fields start as EMPTY_BYTES rather than null.
         */
        public Data() {
            clear();
        }

        public static Data parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Data().mergeFrom(input);
        }

        public static Data parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Data(), data);
        }

        /**
         * Resets both byte fields to EMPTY_BYTES and the rest to zero or false, and marks the
         * cached size stale.
         */
        public Data clear() {
            py = WireFormatNano.EMPTY_BYTES;
            word = WireFormatNano.EMPTY_BYTES;
            wval = 0;
            symbolType = 0;
            candType = 0;
            isWhole = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts fields 1 to 6 in order, each only when it differs from its default. Example:
            // a 2-byte word and isWhole true give 4 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(py, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, py);
            }
            if (!Arrays.equals(word, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, word);
            }
            if (wval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, wval);
            }
            if (symbolType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, symbolType);
            }
            if (candType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, candType);
            }
            if (isWhole) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, isWhole);
            }
            return size;
        }

        @Override
        public Data mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 and 18 are the byte fields 1 and 2; tags 24 to 48 are the varint fields 3 to
            // 6.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        py = input.readBytes();
                        break;
                    }
                    case 18: {
                        word = input.readBytes();
                        break;
                    }
                    case 24: {
                        wval = input.readInt32();
                        break;
                    }
                    case 32: {
                        // Example: a decoded 3 is Question and is stored; a decoded 9 falls to
                        // default and symbolType keeps its previous value, which after clear() is
                        // NoSymBol.
                        int value = input.readInt32();
                        switch (value) {
                            case Data.NoSymBol:
                            case Data.Comma:
                            case Data.Dot:
                            case Data.Question:
                            case Data.ExClamation:
                            case Data.Space:
                                symbolType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 40: {
                        // Tag 40 is field 5; the value is stored as read, since no constants
                        // restrict it.
                        candType = input.readInt32();
                        break;
                    }
                    case 48: {
                        // Any nonzero varint reads as true.
                        isWhole = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (!Arrays.equals(py, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, py);
            }
            if (!Arrays.equals(word, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, word);
            }
            if (wval != 0) {
                output.writeInt32(3, wval);
            }
            if (symbolType != 0) {
                output.writeInt32(4, symbolType);
            }
            if (candType != 0) {
                output.writeInt32(5, candType);
            }
            if (isWhole) {
                output.writeBool(6, isWhole);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // InputEnv info

    final class InputEnv extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile InputEnv[] _emptyArray;

        /**
         * Byte field 1; empty by content means absent.
         */
        public byte[] netData;

        /**
         * String field 2; must be non-null because both writers call equals on it.
         */
        public String querySpeller;

        public static InputEnv[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InputEnv[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clears so querySpeller starts as "" and netData as EMPTY_BYTES.
         */
        public InputEnv() {
            clear();
        }

        public static InputEnv parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InputEnv().mergeFrom(input);
        }

        public static InputEnv parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InputEnv(), data);
        }

        /**
         * Resets both fields to their skipped defaults and marks the cached size stale.
         */
        public InputEnv clear() {
            netData = WireFormatNano.EMPTY_BYTES;
            querySpeller = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts netData by content and querySpeller by emptiness; an InputEnv with both empty
            // adds nothing itself and costs its parent only a tag and a zero length byte.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(netData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, netData);
            }
            if (!querySpeller.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, querySpeller);
            }
            return size;
        }

        @Override
        public InputEnv mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 reads field 1 as bytes, 18 reads field 2 as a string.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        netData = input.readBytes();
                        break;
                    }
                    case 18: {
                        querySpeller = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (!Arrays.equals(netData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, netData);
            }
            if (!querySpeller.equals("")) {
                output.writeString(2, querySpeller);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // KeyboardEnv info

    final class KeyboardEnv extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile KeyboardEnv[] _emptyArray;

        /**
         * Bool field 1; only true is written.
         */
        public boolean isFreeCloud;

        /**
         * Int field 2; zero is not written.
         */
        public int nFuzzyInfo;

        /**
         * Nested message field 3; null means absent.
         */
        public InputMode inputMode;

        /**
         * Bool field 4.
         */
        public boolean useTra;

        /**
         * Bool field 5.
         */
        public boolean hybrid;

        /**
         * Int field 6; zero is not written.
         */
        public int spScheme;

        /**
         * Bool field 7.
         */
        public boolean lx;

        /**
         * Bool field 8.
         */
        public boolean isSearchBar;

        /**
         * Bool field 9.
         */
        public boolean useAsso;

        /**
         * Same double-checked lazy creation as the other message types.
         */
        public static KeyboardEnv[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyboardEnv[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clears so inputMode starts null and every flag false.
         */
        public KeyboardEnv() {
            clear();
        }

        public static KeyboardEnv parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KeyboardEnv().mergeFrom(input);
        }

        public static KeyboardEnv parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KeyboardEnv(), data);
        }

        /**
         * Sets every flag to false, both ints to zero and inputMode to null, so a cleared
         * KeyboardEnv encodes to no bytes.
         */
        public KeyboardEnv clear() {
            isFreeCloud = false;
            nFuzzyInfo = 0;
            inputMode = null;
            useTra = false;
            hybrid = false;
            spScheme = 0;
            lx = false;
            isSearchBar = false;
            useAsso = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Each true bool adds 2 bytes; a present inputMode adds a tag, a length byte and its
            // own size. Example: only useTra and useAsso true gives 4 bytes.
            int size = super.computeSerializedSize();
            if (isFreeCloud) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isFreeCloud);
            }
            if (nFuzzyInfo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, nFuzzyInfo);
            }
            if (inputMode != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, inputMode);
            }
            if (useTra) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, useTra);
            }
            if (hybrid) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, hybrid);
            }
            if (spScheme != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, spScheme);
            }
            if (lx) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, lx);
            }
            if (isSearchBar) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, isSearchBar);
            }
            if (useAsso) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, useAsso);
            }
            return size;
        }

        @Override
        public KeyboardEnv mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 16 and 32 to 72 are varints for fields 1, 2 and 4 to 9; tag 26 is the nested
            // inputMode.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        isFreeCloud = input.readBool();
                        break;
                    }
                    case 16: {
                        nFuzzyInfo = input.readInt32();
                        break;
                    }
                    case 26: {
                        // Merges into an existing inputMode, creating one on first occurrence.
                        if (inputMode == null) {
                            inputMode = new InputMode();
                        }
                        input.readMessage(inputMode);
                        break;
                    }
                    case 32: {
                        useTra = input.readBool();
                        break;
                    }
                    case 40: {
                        hybrid = input.readBool();
                        break;
                    }
                    case 48: {
                        spScheme = input.readInt32();
                        break;
                    }
                    case 56: {
                        lx = input.readBool();
                        break;
                    }
                    case 64: {
                        isSearchBar = input.readBool();
                        break;
                    }
                    case 72: {
                        useAsso = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (isFreeCloud) {
                output.writeBool(1, isFreeCloud);
            }
            if (nFuzzyInfo != 0) {
                output.writeInt32(2, nFuzzyInfo);
            }
            if (inputMode != null) {
                output.writeMessage(3, inputMode);
            }
            if (useTra) {
                output.writeBool(4, useTra);
            }
            if (hybrid) {
                output.writeBool(5, hybrid);
            }
            if (spScheme != 0) {
                output.writeInt32(6, spScheme);
            }
            if (lx) {
                output.writeBool(7, lx);
            }
            if (isSearchBar) {
                output.writeBool(8, isSearchBar);
            }
            if (useAsso) {
                output.writeBool(9, useAsso);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // InputMode info

    final class InputMode extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile InputMode[] _emptyArray;

        /**
         * Int field 1; zero is not written.
         */
        public int inputType;

        /**
         * Int field 2; zero is not written.
         */
        public int keyboardType;

        public static InputMode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InputMode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InputMode() {
            clear();
        }

        public static InputMode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InputMode().mergeFrom(input);
        }

        public static InputMode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InputMode(), data);
        }

        /**
         * Zeroes both ints, so a cleared InputMode encodes to no bytes.
         */
        public InputMode clear() {
            inputType = 0;
            keyboardType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Example: inputType 3 and keyboardType 0 encode to 2 bytes, tag 8 then 3.
            int size = super.computeSerializedSize();
            if (inputType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, inputType);
            }
            if (keyboardType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, keyboardType);
            }
            return size;
        }

        @Override
        public InputMode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 8 is field 1 and tag 16 is field 2, both varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        inputType = input.readInt32();
                        break;
                    }
                    case 16: {
                        keyboardType = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (inputType != 0) {
                output.writeInt32(1, inputType);
            }
            if (keyboardType != 0) {
                output.writeInt32(2, keyboardType);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Patches

    /**
     * 补丁请求响应
     */
    final class Patches extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile Patches[] _emptyArray;

        public static Patches[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Patches[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * String field 1; empty means absent, and a null would reach the equals calls in the
         * writers.
         */
        public String pathchesAndroid;

        public Patches() {
            clear();
        }

        public static Patches parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Patches().mergeFrom(input);
        }

        public static Patches parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Patches(), data);
        }

        /**
         * Resets the string to "" and marks the cached size stale.
         */
        public Patches clear() {
            pathchesAndroid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the string with its UTF-8 byte length prefix and one tag byte.
            int size = super.computeSerializedSize();
            if (!pathchesAndroid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, pathchesAndroid);
            }
            return size;
        }

        @Override
        public Patches mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 reads field 1; every other tag is passed to parseUnknownField.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        pathchesAndroid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written only when non-empty, matching the size count.
            if (!pathchesAndroid.equals("")) {
                output.writeString(1, pathchesAndroid);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // DictUpdateTags info

    final class DictUpdateTags extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile DictUpdateTags[] _emptyArray;

        /**
         * Nested message field 1; null means absent.
         */
        public HotwordUpdateTag hotwordUpdateTag;

        /**
         * Nested message field 2, of the separate HotwordnetUpdateTag type; null means absent.
         */
        public HotwordnetUpdateTag hotwordNetUpdateTag;

        public static DictUpdateTags[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DictUpdateTags[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DictUpdateTags() {
            clear();
        }

        public static DictUpdateTags parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DictUpdateTags().mergeFrom(input);
        }

        public static DictUpdateTags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DictUpdateTags(), data);
        }

        /**
         * Drops both children by setting them to null and marks the cached size stale.
         */
        public DictUpdateTags clear() {
            hotwordUpdateTag = null;
            hotwordNetUpdateTag = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Each present child adds a tag, a length byte and its size, even if all of its flags
            // are false.
            int size = super.computeSerializedSize();
            if (hotwordUpdateTag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, hotwordUpdateTag);
            }
            if (hotwordNetUpdateTag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, hotwordNetUpdateTag);
            }
            return size;
        }

        @Override
        public DictUpdateTags mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 and 18 merge into the two child messages, creating each on first sight.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (hotwordUpdateTag == null) {
                            hotwordUpdateTag = new HotwordUpdateTag();
                        }
                        input.readMessage(hotwordUpdateTag);
                        break;
                    }
                    case 18: {
                        if (hotwordNetUpdateTag == null) {
                            hotwordNetUpdateTag = new HotwordnetUpdateTag();
                        }
                        input.readMessage(hotwordNetUpdateTag);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (hotwordUpdateTag != null) {
                output.writeMessage(1, hotwordUpdateTag);
            }
            if (hotwordNetUpdateTag != null) {
                output.writeMessage(2, hotwordNetUpdateTag);
            }
            super.writeTo(output);
        }

        /**
         * Three boolean flags, fields 1 to 3, carried as DictUpdateTags field 1; each flag is
         * written only when true, and any nonzero varint reads back as true.
         */
        public static final class HotwordUpdateTag extends MessageNano {

            /**
             * Backing array for emptyArray().
             */
            private static volatile HotwordUpdateTag[] _emptyArray;

            public static HotwordUpdateTag[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new HotwordUpdateTag[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bool field 1.
             */
            public boolean needUpdateExthotword;

            /**
             * Bool field 2.
             */
            public boolean needUpdateHotword;

            /**
             * Bool field 3.
             */
            public boolean needUpdateDt;

            public HotwordUpdateTag() {
                clear();
            }

            public static HotwordUpdateTag parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new HotwordUpdateTag().mergeFrom(input);
            }

            public static HotwordUpdateTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new HotwordUpdateTag(), data);
            }

            /**
             * With every flag false the message encodes to zero bytes.
             */
            public HotwordUpdateTag clear() {
                needUpdateExthotword = false;
                needUpdateHotword = false;
                needUpdateDt = false;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                // Example: only needUpdateDt true gives 2 bytes, tag 24 then 1.
                int size = super.computeSerializedSize();
                if (needUpdateExthotword) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, needUpdateExthotword);
                }
                if (needUpdateHotword) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, needUpdateHotword);
                }
                if (needUpdateDt) {
                    size += CodedOutputByteBufferNano.computeBoolSize(3, needUpdateDt);
                }
                return size;
            }

            @Override
            public HotwordUpdateTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
                // Tags 8, 16 and 24 are the three bools as varints.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            needUpdateExthotword = input.readBool();
                            break;
                        }
                        case 16: {
                            needUpdateHotword = input.readBool();
                            break;
                        }
                        case 24: {
                            needUpdateDt = input.readBool();
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        }
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Same order and tests as computeSerializedSize().
                if (needUpdateExthotword) {
                    output.writeBool(1, needUpdateExthotword);
                }
                if (needUpdateHotword) {
                    output.writeBool(2, needUpdateHotword);
                }
                if (needUpdateDt) {
                    output.writeBool(3, needUpdateDt);
                }
                super.writeTo(output);
            }
        }

        /**
         * Two boolean flags, fields 1 and 2, carried as DictUpdateTags field 2, with the same
         * encoding rules as HotwordUpdateTag.
         */
        public static final class HotwordnetUpdateTag extends MessageNano {

            private static volatile HotwordnetUpdateTag[] _emptyArray;

            /**
             * Bool field 1.
             */
            public boolean needUpdateExthotwordIgnorenet;
            /**
             * Bool field 2.
             */
            public boolean needUpdateHotwordIgnorenet;

            public static HotwordnetUpdateTag[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new HotwordnetUpdateTag[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public HotwordnetUpdateTag() {
                clear();
            }

            public static HotwordnetUpdateTag parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new HotwordnetUpdateTag().mergeFrom(input);
            }

            public static HotwordnetUpdateTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new HotwordnetUpdateTag(), data);
            }

            /**
             * With both flags false the message encodes to zero bytes.
             */
            public HotwordnetUpdateTag clear() {
                needUpdateExthotwordIgnorenet = false;
                needUpdateHotwordIgnorenet = false;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                // Each true flag costs 2 bytes, so the body is 0, 2 or 4 bytes.
                int size = super.computeSerializedSize();
                if (needUpdateExthotwordIgnorenet) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, needUpdateExthotwordIgnorenet);
                }
                if (needUpdateHotwordIgnorenet) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, needUpdateHotwordIgnorenet);
                }
                return size;
            }

            @Override
            public HotwordnetUpdateTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
                // Tags 8 and 16 are the two bools as varints.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            needUpdateExthotwordIgnorenet = input.readBool();
                            break;
                        }
                        case 16: {
                            needUpdateHotwordIgnorenet = input.readBool();
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        }
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Same order and tests as computeSerializedSize().
                if (needUpdateExthotwordIgnorenet) {
                    output.writeBool(1, needUpdateExthotwordIgnorenet);
                }
                if (needUpdateHotwordIgnorenet) {
                    output.writeBool(2, needUpdateHotwordIgnorenet);
                }
                super.writeTo(output);
            }
        }
    }

// endregion

// region // ExtWordRet info

    final class ExtWordRet extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile ExtWordRet[] _emptyArray;

        /**
         * Repeated ExtWord messages, field 1.
         */
        public ExtWord[] retExtWords;

        /**
         * String field 2; must be non-null for the writers' equals calls.
         */
        public String pcExtVesion1;

        /**
         * String field 3; must be non-null.
         */
        public String pcExtVesion2;

        /**
         * String field 4; must be non-null.
         */
        public String extVer;

        public static ExtWordRet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtWordRet[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtWordRet() {
            clear();
        }

        public static ExtWordRet parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtWordRet().mergeFrom(input);
        }

        public static ExtWordRet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtWordRet(), data);
        }

        /**
         * Empties the three strings, sets the list to the shared empty ExtWord array and marks the
         * cached size stale.
         */
        public ExtWordRet clear() {
            retExtWords = ExtWord.emptyArray();
            pcExtVesion1 = "";
            pcExtVesion2 = "";
            extVer = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts each non-null ExtWord as tag, length and body, then the three strings when
            // non-empty.
            int size = super.computeSerializedSize();
            if (retExtWords != null && retExtWords.length > 0) {
                for (int i = 0; i < retExtWords.length; i++) {
                    ExtWord element = retExtWords[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!pcExtVesion1.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, pcExtVesion1);
            }
            if (!pcExtVesion2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, pcExtVesion2);
            }
            if (!extVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, extVer);
            }
            return size;
        }

        @Override
        public ExtWordRet mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the repeated field 1; tags 18 to 34 are the strings 2 to 4.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive tag-10 entries and appends that many new
                        // ExtWord objects after existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = retExtWords == null ? 0 : retExtWords.length;
                        ExtWord[] newArray = new ExtWord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(retExtWords, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExtWord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ExtWord();
                        input.readMessage(newArray[i]);
                        retExtWords = newArray;
                        break;
                    }
                    case 18: {
                        pcExtVesion1 = input.readString();
                        break;
                    }
                    case 26: {
                        pcExtVesion2 = input.readString();
                        break;
                    }
                    case 34: {
                        extVer = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (retExtWords != null && retExtWords.length > 0) {
                for (int i = 0; i < retExtWords.length; i++) {
                    ExtWord element = retExtWords[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!pcExtVesion1.equals("")) {
                output.writeString(2, pcExtVesion1);
            }
            if (!pcExtVesion2.equals("")) {
                output.writeString(3, pcExtVesion2);
            }
            if (!extVer.equals("")) {
                output.writeString(4, extVer);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // ExtWord info

    final class ExtWord extends MessageNano {

        /**
         * Backing array for emptyArray(), used as the cleared value of ExtWordRet.retExtWords.
         */
        private static volatile ExtWord[] _emptyArray;

        /**
         * Int field 1; zero is not written.
         */
        public int extType;

        /**
         * Byte field 2; empty by content means absent.
         */
        public byte[] cand;

        /**
         * Byte field 3; empty by content means absent.
         */
        public byte[] py;

        /**
         * Int field 4; zero is not written.
         */
        public int freq;

        public static ExtWord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtWord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtWord() {
            clear();
        }

        public static ExtWord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtWord().mergeFrom(input);
        }

        public static ExtWord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtWord(), data);
        }

        /**
         * Resets both ints to zero and both byte fields to EMPTY_BYTES, and marks the cached size
         * stale.
         */
        public ExtWord clear() {
            extType = 0;
            cand = WireFormatNano.EMPTY_BYTES;
            py = WireFormatNano.EMPTY_BYTES;
            freq = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Example: extType 1, a 4-byte cand, empty py and freq 0 give 2 + 6 = 8 bytes.
            int size = super.computeSerializedSize();
            if (extType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, extType);
            }
            if (!Arrays.equals(cand, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, cand);
            }
            if (!Arrays.equals(py, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, py);
            }
            if (freq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, freq);
            }
            return size;
        }

        @Override
        public ExtWord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8 and 32 are the varints; 18 and 26 are the byte fields.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        extType = input.readInt32();
                        break;
                    }
                    case 18: {
                        cand = input.readBytes();
                        break;
                    }
                    case 26: {
                        py = input.readBytes();
                        break;
                    }
                    case 32: {
                        freq = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (extType != 0) {
                output.writeInt32(1, extType);
            }
            if (!Arrays.equals(cand, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, cand);
            }
            if (!Arrays.equals(py, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, py);
            }
            if (freq != 0) {
                output.writeInt32(4, freq);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // RetCandInfo info

    final class RetCandInfo extends MessageNano {

        /**
         * Backing array for emptyArray(), used as the cleared value of
         * ServerResponseBody.retCandInfo.
         */
        private static volatile RetCandInfo[] _emptyArray;

        /**
         * Byte field 1; empty by content means absent.
         */
        public byte[] word;

        /**
         * Repeated KeyWordTag messages, field 2.
         */
        public KeyWordTag[] candTags;

        /**
         * Int field 3; zero is not written.
         */
        public int nextForceCloud;

        public static RetCandInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RetCandInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RetCandInfo() {
            clear();
        }

        public static RetCandInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RetCandInfo().mergeFrom(input);
        }

        public static RetCandInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RetCandInfo(), data);
        }

        /**
         * Resets all three fields and marks the cached size stale; candTags takes the shared empty
         * KeyWordTag array.
         */
        public RetCandInfo clear() {
            word = WireFormatNano.EMPTY_BYTES;
            candTags = KeyWordTag.emptyArray();
            nextForceCloud = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts word, then each non-null tag entry with its tag and length prefix, then the
            // int.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(word, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, word);
            }
            if (candTags != null && candTags.length > 0) {
                for (int i = 0; i < candTags.length; i++) {
                    KeyWordTag element = candTags[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (nextForceCloud != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, nextForceCloud);
            }
            return size;
        }

        @Override
        public RetCandInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is field 1, 18 is the repeated field 2 and 24 is field 3 as a varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        word = input.readBytes();
                        break;
                    }
                    case 18: {
                        // Appends a run of consecutive tag-18 entries as new KeyWordTag objects.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = candTags == null ? 0 : candTags.length;
                        KeyWordTag[] newArray = new KeyWordTag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(candTags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyWordTag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyWordTag();
                        input.readMessage(newArray[i]);
                        candTags = newArray;
                        break;
                    }
                    case 24: {
                        nextForceCloud = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (!Arrays.equals(word, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, word);
            }
            if (candTags != null && candTags.length > 0) {
                for (int i = 0; i < candTags.length; i++) {
                    KeyWordTag element = candTags[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (nextForceCloud != 0) {
                output.writeInt32(3, nextForceCloud);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // KeyWordTag info

    final class KeyWordTag extends MessageNano {

        /**
         * Backing array for emptyArray(), used as the cleared value of RetCandInfo.candTags and
         * ServerResponseBody.contextTag.
         */
        private static volatile KeyWordTag[] _emptyArray;

        /**
         * Byte field 2, although declared first; the writers and mergeFrom go by field number, so
         * word goes out before tag.
         */
        public byte[] tag;

        /**
         * Byte field 1.
         */
        public byte[] word;

        /**
         * Float field 3, sent with the fixed 4-byte encoding.
         */
        public float score;

        public static KeyWordTag[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyWordTag[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KeyWordTag() {
            clear();
        }

        public static KeyWordTag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KeyWordTag().mergeFrom(input);
        }

        public static KeyWordTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KeyWordTag(), data);
        }

        /**
         * score = 0 stores 0.0f, the one value the writers skip.
         */
        public KeyWordTag clear() {
            tag = WireFormatNano.EMPTY_BYTES;
            word = WireFormatNano.EMPTY_BYTES;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts word (field 1) before tag (field 2), following field numbers, not declaration
            // order.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(word, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, word);
            }
            if (!Arrays.equals(tag, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, tag);
            }
            // Compares raw bits, so -0.0f, whose sign bit is set, differs from 0 and is written,
            // and NaN is written as well; only positive zero is skipped. A present score costs 5
            // bytes: 1 tag byte and 4 data bytes.
            if (Float.floatToIntBits(score)
                    != Float.floatToIntBits(0)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, score);
            }
            return size;
        }

        @Override
        public KeyWordTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // This local tag shadows the tag field, which is why case 18 assigns this.tag.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        word = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.tag = input.readBytes();
                        break;
                    }
                    // Tag 29 is field 3 with wire type 5, (3 << 3) | 5, a fixed 32-bit value.
                    case 29: {
                        score = input.readFloat();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(word, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, word);
            }
            if (!Arrays.equals(tag, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, tag);
            }
            // Same bit test as the size count, so sizes and output agree on -0.0f and NaN.
            if (Float.floatToIntBits(score)
                    != Float.floatToIntBits(0)) {
                output.writeFloat(3, score);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // ClientInfo info

    final class ClientInfo extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile ClientInfo[] _emptyArray;

        /**
         * String field 1; must be non-null for the writers' equals calls.
         */
        public String extVer;

        /**
         * String field 2; must be non-null.
         */
        public String hwv;

        /**
         * String field 3; must be non-null.
         */
        public String exthwv;

        /**
         * String field 4; must be non-null.
         */
        public String durtot;

        public static ClientInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientInfo() {
            clear();
        }

        public static ClientInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientInfo().mergeFrom(input);
        }

        public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientInfo(), data);
        }

        /**
         * Sets all four strings to "", so a cleared ClientInfo encodes to no bytes.
         */
        public ClientInfo clear() {
            extVer = "";
            hwv = "";
            exthwv = "";
            durtot = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts each non-empty string as a tag byte, a UTF-8 length prefix and the encoded
            // bytes.
            int size = super.computeSerializedSize();
            if (!extVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, extVer);
            }
            if (!hwv.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, hwv);
            }
            if (!exthwv.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, exthwv);
            }
            if (!durtot.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, durtot);
            }
            return size;
        }

        @Override
        public ClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10, 18, 26 and 34 are string fields 1 to 4.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        extVer = input.readString();
                        break;
                    }
                    case 18: {
                        hwv = input.readString();
                        break;
                    }
                    case 26: {
                        exthwv = input.readString();
                        break;
                    }
                    case 34: {
                        durtot = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (!extVer.equals("")) {
                output.writeString(1, extVer);
            }
            if (!hwv.equals("")) {
                output.writeString(2, hwv);
            }
            if (!exthwv.equals("")) {
                output.writeString(3, exthwv);
            }
            if (!durtot.equals("")) {
                output.writeString(4, durtot);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // ServerResponseBody info

    /**
     * 服务器响应体
     */
    final class ServerResponseBody extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile ServerResponseBody[] _emptyArray;

        /**
         * Repeated Data messages, field 1.
         */
        public Data[] data;

        /**
         * 会话id
         */
        public long sessionId;

        /**
         * Repeated BackPrefetchData messages, field 3.
         */
        public BackPrefetchData[] backPrefetch;

        /**
         * Repeated KeyWordTag messages, field 4.
         */
        public KeyWordTag[] contextTag;

        /**
         * Repeated RetCandInfo messages, field 5.
         */
        public RetCandInfo[] retCandInfo;

        /**
         * Repeated CloudResult messages, field 6.
         */
        public CloudResult[] retCands;

        /**
         * 预取联想
         */
        public AssoPrefetch[] assoPrefetchs;

        /**
         * 云返回拓展词
         */
        public ExtWordRet extWordRet;

        /**
         * Nested message field 9; null means absent.
         */
        public DictUpdateTags dictUpdateTags;

        /**
         * Nested message field 10; null means absent.
         */
        public Patches patches;

        /**
         * Int field 11; zero is not written.
         */
        public int nextCloudControl;

        /**
         * Same double-checked lazy creation as the other message types.
         */
        public static ServerResponseBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServerResponseBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clears so every repeated field holds its element type's shared empty array.
         */
        public ServerResponseBody() {
            clear();
        }

        public static ServerResponseBody parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ServerResponseBody().mergeFrom(input);
        }

        public static ServerResponseBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServerResponseBody(), data);
        }

        /**
         * Every repeated field takes its element type's shared empty array, the three single
         * messages become null and both numbers become zero.
         */
        public ServerResponseBody clear() {
            data = Data.emptyArray();
            sessionId = 0L;
            backPrefetch = BackPrefetchData.emptyArray();
            contextTag = KeyWordTag.emptyArray();
            retCandInfo = RetCandInfo.emptyArray();
            retCands = CloudResult.emptyArray();
            assoPrefetchs = AssoPrefetch.emptyArray();
            extWordRet = null;
            dictUpdateTags = null;
            patches = null;
            nextCloudControl = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the six repeated message fields element by element, the int64 sessionId, the
            // three single messages when non-null and the final int, in field order 1 to 11.
            int size = super.computeSerializedSize();
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            // sessionId is an int64 varint: a value up to 127 costs 2 bytes with its tag, and any
            // negative value costs 11.
            if (sessionId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, sessionId);
            }
            if (backPrefetch != null && backPrefetch.length > 0) {
                for (int i = 0; i < backPrefetch.length; i++) {
                    BackPrefetchData element = backPrefetch[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (contextTag != null && contextTag.length > 0) {
                for (int i = 0; i < contextTag.length; i++) {
                    KeyWordTag element = contextTag[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (retCandInfo != null && retCandInfo.length > 0) {
                for (int i = 0; i < retCandInfo.length; i++) {
                    RetCandInfo element = retCandInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (retCands != null && retCands.length > 0) {
                for (int i = 0; i < retCands.length; i++) {
                    CloudResult element = retCands[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (assoPrefetchs != null && assoPrefetchs.length > 0) {
                for (int i = 0; i < assoPrefetchs.length; i++) {
                    AssoPrefetch element = assoPrefetchs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (extWordRet != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, extWordRet);
            }
            if (dictUpdateTags != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, dictUpdateTags);
            }
            if (patches != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, patches);
            }
            if (nextCloudControl != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, nextCloudControl);
            }
            return size;
        }

        @Override
        public ServerResponseBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 and 26 to 58 are the repeated fields 1 and 3 to 7; 66, 74 and 82 are the
            // single messages 8 to 10; 16 and 88 are varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Appends a run of consecutive tag-10 entries as new Data objects after
                        // existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = data == null ? 0 : data.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(data, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Data();
                        input.readMessage(newArray[i]);
                        data = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint. It is read with input.readInt64() instead of the int
                    // reader used by the other varint fields, to match the long type.
                    case 16: {
                        sessionId = input.readInt64();
                        break;
                    }
                    case 26: {
                        // Tag 26, field 3: appends a run of BackPrefetchData entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = backPrefetch == null ? 0 : backPrefetch.length;
                        BackPrefetchData[] newArray = new BackPrefetchData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(backPrefetch, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BackPrefetchData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BackPrefetchData();
                        input.readMessage(newArray[i]);
                        backPrefetch = newArray;
                        break;
                    }
                    case 34: {
                        // Tag 34, field 4: appends a run of KeyWordTag entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = contextTag == null ? 0 : contextTag.length;
                        KeyWordTag[] newArray = new KeyWordTag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(contextTag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyWordTag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyWordTag();
                        input.readMessage(newArray[i]);
                        contextTag = newArray;
                        break;
                    }
                    case 42: {
                        // Tag 42, field 5: appends a run of RetCandInfo entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = retCandInfo == null ? 0 : retCandInfo.length;
                        RetCandInfo[] newArray = new RetCandInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(retCandInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RetCandInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RetCandInfo();
                        input.readMessage(newArray[i]);
                        retCandInfo = newArray;
                        break;
                    }
                    case 50: {
                        // Tag 50, field 6: appends a run of CloudResult entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = retCands == null ? 0 : retCands.length;
                        CloudResult[] newArray = new CloudResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(retCands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CloudResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CloudResult();
                        input.readMessage(newArray[i]);
                        retCands = newArray;
                        break;
                    }
                    case 58: {
                        // Tag 58, field 7: appends a run of AssoPrefetch entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = assoPrefetchs == null ? 0 : assoPrefetchs.length;
                        AssoPrefetch[] newArray = new AssoPrefetch[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(assoPrefetchs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AssoPrefetch();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AssoPrefetch();
                        input.readMessage(newArray[i]);
                        assoPrefetchs = newArray;
                        break;
                    }
                    case 66: {
                        // Tag 66 is field 8; merges into any existing extWordRet, creating one on
                        // first sight.
                        if (extWordRet == null) {
                            extWordRet = new ExtWordRet();
                        }
                        input.readMessage(extWordRet);
                        break;
                    }
                    case 74: {
                        // Tag 74 is field 9; merges into any existing dictUpdateTags.
                        if (dictUpdateTags == null) {
                            dictUpdateTags = new DictUpdateTags();
                        }
                        input.readMessage(dictUpdateTags);
                        break;
                    }
                    case 82: {
                        // Tag 82 is field 10; merges into any existing patches.
                        if (patches == null) {
                            patches = new Patches();
                        }
                        input.readMessage(patches);
                        break;
                    }
                    case 88: {
                        // Tag 88 is field 11; last value wins.
                        nextCloudControl = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped; a false return from parseUnknownField ends
                        // decoding here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes fields 1 to 11 in order under the same tests as computeSerializedSize().
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Written with writeInt64, matching computeInt64Size in the size count.
            if (sessionId != 0) {
                output.writeInt64(2, sessionId);
            }
            if (backPrefetch != null && backPrefetch.length > 0) {
                for (int i = 0; i < backPrefetch.length; i++) {
                    BackPrefetchData element = backPrefetch[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (contextTag != null && contextTag.length > 0) {
                for (int i = 0; i < contextTag.length; i++) {
                    KeyWordTag element = contextTag[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (retCandInfo != null && retCandInfo.length > 0) {
                for (int i = 0; i < retCandInfo.length; i++) {
                    RetCandInfo element = retCandInfo[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (retCands != null && retCands.length > 0) {
                for (int i = 0; i < retCands.length; i++) {
                    CloudResult element = retCands[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (assoPrefetchs != null && assoPrefetchs.length > 0) {
                for (int i = 0; i < assoPrefetchs.length; i++) {
                    AssoPrefetch element = assoPrefetchs[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (extWordRet != null) {
                output.writeMessage(8, extWordRet);
            }
            if (dictUpdateTags != null) {
                output.writeMessage(9, dictUpdateTags);
            }
            if (patches != null) {
                output.writeMessage(10, patches);
            }
            if (nextCloudControl != 0) {
                output.writeInt32(11, nextCloudControl);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Dialogue info

    final class Dialogue extends MessageNano {

        /**
         * Backing array for emptyArray(), used as the cleared value of ClientRequestBody.dialogue.
         */
        private static volatile Dialogue[] _emptyArray;

        /**
         * Same double-checked lazy creation as the other message types.
         */
        public static Dialogue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Dialogue[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * String field 1; must be non-null for the writers' equals calls.
         */
        public String user;

        /**
         * String field 2; must be non-null.
         */
        public String sentence;

        public Dialogue() {
            clear();
        }

        public static Dialogue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Dialogue().mergeFrom(input);
        }

        public static Dialogue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Dialogue(), data);
        }

        /**
         * Sets both strings to "", so a cleared Dialogue encodes to no bytes.
         */
        public Dialogue clear() {
            user = "";
            sentence = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Example: user "a" and sentence "bc" give 3 + 4 = 7 bytes, each string paying a tag
            // byte and a length byte.
            int size = super.computeSerializedSize();
            if (!user.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, user);
            }
            if (!sentence.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sentence);
            }
            return size;
        }

        @Override
        public Dialogue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 reads field 1 and tag 18 reads field 2, both as strings.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        user = input.readString();
                        break;
                    }
                    case 18: {
                        sentence = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (!user.equals("")) {
                output.writeString(1, user);
            }
            if (!sentence.equals("")) {
                output.writeString(2, sentence);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Device info

    final class Device extends MessageNano {
        /**
         * Allowed platform values for field 5; mergeFrom keeps only these two. IOS is 0 and so is
         * never written.
         */
        public static final int IOS = 0;
        public static final int Android = 1;
        /**
         * Allowed keyboard values for field 7, with the same 0-or-1 check; e9key shares the value
         * 0 with IOS but applies to a different field.
         */
        public static final int e9key = 0;
        public static final int e26key = 1;
        /**
         * Backing array for emptyArray().
         */
        private static volatile Device[] _emptyArray;

        public static Device[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Device[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * String field 1; must be non-null.
         */
        public String h;

        /**
         * String field 2; must be non-null.
         */
        public String r;

        /**
         * String field 3; must be non-null.
         */
        public String v;

        /**
         * 网络类型
         *
         */
        public String netType;

        /**
         * 运行平台
         */
        public int platform;

        /**
         * Nested Geo message, field 6; null means absent.
         */
        public Geo geo;

        /**
         * Int field 7, limited on read to e9key or e26key.
         */
        public int keyboard;

        /**
         * 设备imei
         *
         */
        public String imei;

        /**
         * String fields 9 and 10, declared together; both must be non-null.
         */
        public String imsi, ip;

        /**
         * Clears so every string starts as "" and geo as null.
         */
        public Device() {
            clear();
        }

        public static Device parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Device().mergeFrom(input);
        }

        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Device(), data);
        }

        /**
         * Resets the seven strings to "", both ints to zero and geo to null, and marks the cached
         * size stale.
         */
        public Device clear() {
            h = "";
            r = "";
            v = "";
            netType = "";
            platform = 0;
            geo = null;
            keyboard = 0;
            imei = "";
            imsi = "";
            ip = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Counts fields 1 to 10 in order; a present geo adds a tag, a length byte and its own
            // size.
            int size = super.computeSerializedSize();
            if (!h.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, h);
            }
            if (!r.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, r);
            }
            if (!v.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, v);
            }
            if (!netType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, netType);
            }
            if (platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, platform);
            }
            if (geo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, geo);
            }
            if (keyboard != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, keyboard);
            }
            if (!imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, imei);
            }
            if (!imsi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, imsi);
            }
            if (!ip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, ip);
            }
            return size;
        }

        @Override
        public Device mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 to 34 and 66 to 82 are strings; 40 and 56 are the filtered varints; 50 is
            // the nested geo.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        h = input.readString();
                        break;
                    }
                    case 18: {
                        r = input.readString();
                        break;
                    }
                    case 26: {
                        v = input.readString();
                        break;
                    }
                    case 34: {
                        netType = input.readString();
                        break;
                    }
                    case 40: {
                        // Example: a decoded 1 sets Android; a decoded 2 is ignored and platform
                        // keeps its old value.
                        int value = input.readInt32();
                        switch (value) {
                            case Device.Android:
                            case Device.IOS:
                                platform = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 50: {
                        // Merges into an existing geo, creating one on first occurrence.
                        if (geo == null) {
                            geo = new Geo();
                        }
                        input.readMessage(geo);
                        break;
                    }
                    case 56: {
                        // Example: a decoded 1 sets e26key; any value other than 0 or 1 is
                        // ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case Device.e9key:
                            case Device.e26key:
                                keyboard = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 66: {
                        imei = input.readString();
                        break;
                    }
                    case 74: {
                        imsi = input.readString();
                        break;
                    }
                    case 82: {
                        ip = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and tests as computeSerializedSize().
            if (!h.equals("")) {
                output.writeString(1, h);
            }
            if (!r.equals("")) {
                output.writeString(2, r);
            }
            if (!v.equals("")) {
                output.writeString(3, v);
            }
            if (!netType.equals("")) {
                output.writeString(4, netType);
            }
            if (platform != 0) {
                output.writeInt32(5, platform);
            }
            if (geo != null) {
                output.writeMessage(6, geo);
            }
            if (keyboard != 0) {
                output.writeInt32(7, keyboard);
            }
            if (!imei.equals("")) {
                output.writeString(8, imei);
            }
            if (!imsi.equals("")) {
                output.writeString(9, imsi);
            }
            if (!ip.equals("")) {
                output.writeString(10, ip);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Geo info

    final class Geo extends MessageNano {

        /**
         * Backing array for emptyArray().
         */
        private static volatile Geo[] _emptyArray;

        public static Geo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Geo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Double field 1, sent with the fixed 8-byte encoding.
         */
        public double latitude;

        /**
         * Double field 2, fixed 8-byte encoding.
         */
        public double longitude;

        /**
         * String field 3; must be non-null.
         */
        public String lbs;

        /**
         * String field 4; must be non-null.
         */
        public String base;

        /**
         * String field 5; must be non-null.
         */
        public String loc;

        public Geo() {
            clear();
        }

        public static Geo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Geo().mergeFrom(input);
        }

        public static Geo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Geo(), data);
        }

        /**
         * Sets both doubles to positive zero and the strings to "", so a cleared Geo encodes to no
         * bytes.
         */
        public Geo clear() {
            latitude = 0;
            longitude = 0;
            lbs = "";
            base = "";
            loc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Compares raw bits, so only positive zero is skipped; -0.0 and NaN are written. Each
            // present double costs 9 bytes: one tag byte and 8 data bytes.
            if (Double.doubleToLongBits(latitude)
                    != Double.doubleToLongBits(0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, latitude);
            }
            if (Double.doubleToLongBits(longitude)
                    != Double.doubleToLongBits(0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, longitude);
            }
            if (!lbs.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, lbs);
            }
            if (!base.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, base);
            }
            if (!loc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, loc);
            }
            return size;
        }

        @Override
        public Geo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 9 and 17 are fields 1 and 2 with wire type 1, a fixed 64-bit value; tags 26 to
            // 42 are the strings 3 to 5.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 9: {
                        latitude = input.readDouble();
                        break;
                    }
                    case 17: {
                        longitude = input.readDouble();
                        break;
                    }
                    case 26: {
                        lbs = input.readString();
                        break;
                    }
                    case 34: {
                        base = input.readString();
                        break;
                    }
                    case 42: {
                        loc = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same bit test as the size count, so sizes and output agree on -0.0 and NaN.
            if (Double.doubleToLongBits(latitude)
                    != Double.doubleToLongBits(0)) {
                output.writeDouble(1, latitude);
            }
            if (Double.doubleToLongBits(longitude)
                    != Double.doubleToLongBits(0)) {
                output.writeDouble(2, longitude);
            }
            if (!lbs.equals("")) {
                output.writeString(3, lbs);
            }
            if (!base.equals("")) {
                output.writeString(4, base);
            }
            if (!loc.equals("")) {
                output.writeString(5, loc);
            }
            super.writeTo(output);
        }
    }

// endregion
}
