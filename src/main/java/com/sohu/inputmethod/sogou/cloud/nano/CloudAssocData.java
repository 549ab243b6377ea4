package com.sohu.inputmethod.sogou.cloud.nano;

import b.d.b.a.a_2;
import b.d.b.a.b_2;
import b.d.b.a.c;
import b.d.b.a.e;
import b.d.b.a.g;

import java.util.Arrays;

/**
 * Holds the nested message classes. Each one follows the same pattern. clear() sets the defaults.
 * computeSerializedSize() and writeTo() emit only non-default fields, in ascending field number.
 * mergeFrom() dispatches on wire tags, where a tag is the field number shifted left three bits
 * OR'd with the wire type; for example 10 = 1 << 3 | 2 for field 1, length-delimited.
 */
public interface CloudAssocData {

// region // ClientRequestBody info

    /**
     * 客户端请求体
     */

    final class ClientRequestBody extends e {

        /**
         * The values mergeFrom accepts for assotype. InputAsso is 0, which is also the default, so
         * a request of that type never puts field 6 on the wire. A reader cannot tell it apart
         * from an unset type.
         */
        public static final int InputAsso = 0;
        public static final int CursorAsso = 1;
        public static final int BackspaceAsso = 2;
        public static final int SmartCompose = 3;

        /**
         * Created once by emptyArray(). It is volatile so the double-checked lock there hands a
         * fully built array to other threads.
         */
        private static volatile ClientRequestBody[] _emptyArray;

        // 客户端设备
        public Device device;
        public Data[] data;

        public byte[] stdata;

        public String env;

        public byte[] stdataBack;

        // 请求类型
        public int assotype;

        public String input;

        public Data[] clientcands;

        public Data userselected;

        // 退格数
        public int backspaceCount;

        // 退格字符串
        public byte[] backspaceStr;

        public String[] clientassocands;

        public Dialogue[] dialogue;

        public String[] profile;

        public String[] keyword;

        public int formatVersion;

        public KeyboardEnv keyboardEnv;

        public InputEnv inputEnv;

        public ClientInfo clientInfo;

        public Data[] clientassodatas;

        /**
         * Returns the same zero-length array on every call. The second null check inside the lock
         * stops two racing threads from each creating one. clear() uses it as the default for
         * every ClientRequestBody array field in other messages.
         */
        public static ClientRequestBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientRequestBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Begins from the clear() defaults, so a new instance has no non-default field to emit.
         */
        public ClientRequestBody() {
            clear();
        }

        /**
         * Parses into a fresh instance, so repeated fields start empty instead of appending to
         * older contents.
         */
        public static ClientRequestBody parseFrom(a_2 input) {
            return new ClientRequestBody().mergeFrom(input);
        }

        /**
         * Same as the stream form, but takes a whole byte array and hands a fresh instance to
         * e.mergeFrom.
         */
        public static ClientRequestBody parseFrom(byte[] data) {
            return e.mergeFrom(new ClientRequestBody(), data);
        }

        /**
         * Resets each field to the value computeSerializedSize() and writeTo() treat as absent:
         * null for nested messages, shared empty arrays, "" for strings, g.b for byte fields and
         * zero for numbers. Strings must never be left null, because the size and write code call
         * equals("") on them directly and a null throws NullPointerException.
         */
        public ClientRequestBody clear() {
            device = null;
            data = Data.emptyArray();
            stdata = g.b;
            env = "";
            stdataBack = g.b;
            assotype = 0;
            input = "";
            clientcands = Data.emptyArray();
            userselected = null;
            backspaceCount = 0;
            backspaceStr = g.b;
            clientassocands = g.a;
            dialogue = Dialogue.emptyArray();
            profile = g.a;
            keyword = g.a;
            formatVersion = 0;
            keyboardEnv = null;
            inputEnv = null;
            clientInfo = null;
            clientassodatas = Data.emptyArray();
            // Reset with the fields, since any size worked out for the old contents no longer fits
            // the cleared ones.
            cachedSize = -1;
            return this;
        }

        /**
         * Must test exactly the same condition for each field as writeTo(). If the two disagree,
         * the size reported no longer matches the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (device != null) {
                size += b_2.b(1, device);
            }
            // Null arrays and null elements are skipped here and in writeTo(). A null slot just
            // drops out of the output, and an empty array writes nothing.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        size += b_2.b(2, element);
                    }
                }
            }
            // Byte fields are compared by content against the value clear() assigns. An array
            // equal to it is left out even when it is a different instance.
            if (!Arrays.equals(stdata, g.b)) {
                size += b_2.b(3, stdata);
            }
            // env must be non-null here and in writeTo(). The same holds for input, querySpeller,
            // labelStr, the version strings and every other String field tested this way.
            if (!env.equals("")) {
                size += b_2.b(4, env);
            }
            if (!Arrays.equals(stdataBack, g.b)) {
                size += b_2.b(5, stdataBack);
            }
            if (assotype != 0) {
                size += b_2.c(6, assotype);
            }
            if (!input.equals("")) {
                size += b_2.b(7, input);
            }
            if (clientcands != null && clientcands.length > 0) {
                for (int i = 0; i < clientcands.length; i++) {
                    Data element = clientcands[i];
                    if (element != null) {
                        size += b_2.b(8, element);
                    }
                }
            }
            if (userselected != null) {
                size += b_2.b(9, userselected);
            }
            if (backspaceCount != 0) {
                size += b_2.c(10, backspaceCount);
            }
            if (!Arrays.equals(backspaceStr, g.b)) {
                size += b_2.b(11, backspaceStr);
            }
            // For repeated strings the tag cost is added as one byte per non-null element, not
            // through the field-number overload. That only holds while the tag fits in one byte.
            // Fields 12, 14 and 15 have tags 98, 114 and 122, all below 128. A field number of 16
            // or more gives a tag of at least 128, which needs two bytes, and then 1 * dataCount
            // would count too little.
            if (clientassocands != null && clientassocands.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < clientassocands.length; i++) {
                    String element = clientassocands[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += b_2.b(element);
                    }
                }
                size += dataSize;
                // Worked example: clientassocands = {"a", null, "bc"} gives dataCount 2. Two tag
                // bytes are added on top of the per-string sizes for "a" and "bc", and the null
                // entry adds nothing.
                size += 1 * dataCount;
            }
            if (dialogue != null && dialogue.length > 0) {
                for (int i = 0; i < dialogue.length; i++) {
                    Dialogue element = dialogue[i];
                    if (element != null) {
                        size += b_2.b(13, element);
                    }
                }
            }
            if (profile != null && profile.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < profile.length; i++) {
                    String element = profile[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += b_2.b(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (keyword != null && keyword.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < keyword.length; i++) {
                    String element = keyword[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += b_2.b(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            // formatVersion is field 16, the first field number whose tag (16 << 3 = 128) needs
            // two bytes. This call takes the field number rather than a fixed one-byte count.
            if (formatVersion != 0) {
                size += b_2.c(16, formatVersion);
            }
            if (keyboardEnv != null) {
                size += b_2.b(17, keyboardEnv);
            }
            if (inputEnv != null) {
                size += b_2.b(18, inputEnv);
            }
            if (clientInfo != null) {
                size += b_2.b(19, clientInfo);
            }
            if (clientassodatas != null && clientassodatas.length > 0) {
                for (int i = 0; i < clientassodatas.length; i++) {
                    Data element = clientassodatas[i];
                    if (element != null) {
                        size += b_2.b(20, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads tags until a 0 tag, or until g.b returns false for a tag no case names; either one
         * returns this. Singular scalars, strings and byte fields keep the last value seen. Nested
         * messages merge into the instance already held. Repeated fields append, so clear() is
         * needed first if a reused object should not collect entries from an earlier call.
         */
        @Override
        public ClientRequestBody mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1, length-delimited. A second occurrence merges into the same Device
                    // instead of replacing it.
                    case 10: {
                        if (device == null) {
                            device = new Device();
                        }
                        input.a(device);
                        break;
                    }
                    // Repeated field 2 (tag 18 = 2 << 3 | 2). The new array is the old length plus
                    // arrayLength, and old entries are copied to the front. Entries from earlier
                    // occurrences or earlier mergeFrom calls stay, and new ones follow them.
                    case 18: {
                        int arrayLength = g.a(input, 18);
                        int i = data == null ? 0 : data.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(data, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by the same input.o() call that
                        // yields the tag at the head of the outer loop. The last element is read
                        // after the loop, so the outer loop's own call picks up whatever follows
                        // the run. Example: with 2 existing entries and arrayLength 3, the new
                        // array has 5 slots; indexes 2 and 3 are filled here and index 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.a(newArray[i]);
                            input.o();
                        }
                        // The last slot is filled unconditionally, so this relies on arrayLength
                        // being at least 1. With no earlier entries and arrayLength 0 there would
                        // be no slot at index 0.
                        newArray[i] = new Data();
                        input.a(newArray[i]);
                        data = newArray;
                        break;
                    }
                    case 26: {
                        stdata = input.d();
                        break;
                    }
                    case 34: {
                        env = input.n();
                        break;
                    }
                    case 42: {
                        stdataBack = input.d();
                        break;
                    }
                    // Tag 48 is field 6 as a varint. Only 0 to 3 are stored. Any other number is
                    // dropped and assotype keeps its earlier value, which is 0 after clear().
                    case 48: {
                        int value = input.g();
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
                    // The parameter named input hides the String field input inside this method,
                    // hence this.input. Dropping "this." would assign to the parameter and fail to
                    // compile, since the types differ.
                    case 58: {
                        this.input = input.n();
                        break;
                    }
                    case 66: {
                        int arrayLength = g.a(input, 66);
                        int i = clientcands == null ? 0 : clientcands.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(clientcands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new Data();
                        input.a(newArray[i]);
                        clientcands = newArray;
                        break;
                    }
                    case 74: {
                        if (userselected == null) {
                            userselected = new Data();
                        }
                        input.a(userselected);
                        break;
                    }
                    case 80: {
                        backspaceCount = input.g();
                        break;
                    }
                    case 90: {
                        backspaceStr = input.d();
                        break;
                    }
                    // Repeated string field 12 (tag 98). It uses the same append scheme as the
                    // message arrays, but each element is read as a string with no nested message.
                    case 98: {
                        int arrayLength = g.a(input, 98);
                        int i = clientassocands == null ? 0 : clientassocands.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(clientassocands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.n();
                            input.o();
                        }
                        newArray[i] = input.n();
                        clientassocands = newArray;
                        break;
                    }
                    case 106: {
                        int arrayLength = g.a(input, 106);
                        int i = dialogue == null ? 0 : dialogue.length;
                        Dialogue[] newArray = new Dialogue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(dialogue, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Dialogue();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new Dialogue();
                        input.a(newArray[i]);
                        dialogue = newArray;
                        break;
                    }
                    case 114: {
                        int arrayLength = g.a(input, 114);
                        int i = profile == null ? 0 : profile.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(profile, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.n();
                            input.o();
                        }
                        newArray[i] = input.n();
                        profile = newArray;
                        break;
                    }
                    case 122: {
                        int arrayLength = g.a(input, 122);
                        int i = keyword == null ? 0 : keyword.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(keyword, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.n();
                            input.o();
                        }
                        newArray[i] = input.n();
                        keyword = newArray;
                        break;
                    }
                    // Tag 128 = 16 << 3 | 0, field 16 as a varint. It is the only tag in this
                    // class that does not fit in a single byte.
                    case 128:
                        formatVersion = input.g();
                        break;

                    case 138: {
                        if (keyboardEnv == null) {
                            keyboardEnv = new KeyboardEnv();
                        }
                        input.a(keyboardEnv);
                        break;
                    }
                    case 146: {
                        if (inputEnv == null) {
                            inputEnv = new InputEnv();
                        }
                        input.a(inputEnv);
                        break;
                    }
                    case 154: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.a(clientInfo);
                        break;
                    }
                    case 162: {
                        int arrayLength = g.a(input, 162);
                        int i = clientassodatas == null ? 0 : clientassodatas.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(clientassodatas, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new Data();
                        input.a(newArray[i]);
                        clientassodatas = newArray;
                        break;
                    }
                    // Every tag without its own case, including field numbers this class does not
                    // declare, goes to g.b. A false result stops parsing and returns what has been
                    // read so far.
                    default: {
                        if (!g.b(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Writes fields in ascending field number, each only when it differs from its clear()
         * default, and calls super.writeTo last. Any change here needs the same change in
         * computeSerializedSize().
         */
        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (device != null) {
                output.a(1, device);
            }
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            if (!Arrays.equals(stdata, g.b)) {
                output.a(3, stdata);
            }
            if (!env.equals("")) {
                output.a(4, env);
            }
            if (!Arrays.equals(stdataBack, g.b)) {
                output.a(5, stdataBack);
            }
            // 0 (InputAsso) is skipped here, matching the check in computeSerializedSize().
            if (assotype != 0) {
                output.a(6, assotype);
            }
            // Here input is the String field; this method has no parameter of that name. The same
            // holds in computeSerializedSize().
            if (!input.equals("")) {
                output.a(7, input);
            }
            if (clientcands != null && clientcands.length > 0) {
                for (int i = 0; i < clientcands.length; i++) {
                    Data element = clientcands[i];
                    if (element != null) {
                        output.a(8, element);
                    }
                }
            }
            if (userselected != null) {
                output.a(9, userselected);
            }
            if (backspaceCount != 0) {
                output.a(10, backspaceCount);
            }
            if (!Arrays.equals(backspaceStr, g.b)) {
                output.a(11, backspaceStr);
            }
            // One entry per non-null string under field 12. These are the entries the 1 *
            // dataCount term in computeSerializedSize() counts.
            if (clientassocands != null && clientassocands.length > 0) {
                for (int i = 0; i < clientassocands.length; i++) {
                    String element = clientassocands[i];
                    if (element != null) {
                        output.a(12, element);
                    }
                }
            }
            if (dialogue != null && dialogue.length > 0) {
                for (int i = 0; i < dialogue.length; i++) {
                    Dialogue element = dialogue[i];
                    if (element != null) {
                        output.a(13, element);
                    }
                }
            }
            if (profile != null && profile.length > 0) {
                for (int i = 0; i < profile.length; i++) {
                    String element = profile[i];
                    if (element != null) {
                        output.a(14, element);
                    }
                }
            }
            if (keyword != null && keyword.length > 0) {
                for (int i = 0; i < keyword.length; i++) {
                    String element = keyword[i];
                    if (element != null) {
                        output.a(15, element);
                    }
                }
            }
            if (formatVersion != 0) {
                output.a(16, formatVersion);
            }
            if (keyboardEnv != null) {
                output.a(17, keyboardEnv);
            }
            if (inputEnv != null) {
                output.a(18, inputEnv);
            }
            if (clientInfo != null) {
                output.a(19, clientInfo);
            }
            if (clientassodatas != null && clientassodatas.length > 0) {
                for (int i = 0; i < clientassodatas.length; i++) {
                    Data element = clientassodatas[i];
                    if (element != null) {
                        output.a(20, element);
                    }
                }
            }
            // Runs after all declared fields, matching computeSerializedSize(), which starts from
            // super.computeSerializedSize().
            super.writeTo(output);
        }
    }

// endregion

// region // BackPrefetchData info

    final class BackPrefetchData extends e {

        /**
         * Holds len, the repeated Data field cands and two byte fields. Defaults, skipping of
         * absent values and array appending work as in ClientRequestBody.
         */
        private static volatile BackPrefetchData[] _emptyArray;

        public int len;

        public Data[] cands;

        public byte[] precontext;

        public byte[] postcontext;

        public static BackPrefetchData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new BackPrefetchData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BackPrefetchData() {
            clear();
        }

        public static BackPrefetchData parseFrom(a_2 input) {
            return new BackPrefetchData().mergeFrom(input);
        }

        public static BackPrefetchData parseFrom(byte[] data) {
            return e.mergeFrom(new BackPrefetchData(), data);
        }

        public BackPrefetchData clear() {
            len = 0;
            cands = Data.emptyArray();
            precontext = g.b;
            postcontext = g.b;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (len != 0) {
                size += b_2.c(1, len);
            }
            if (cands != null && cands.length > 0) {
                for (int i = 0; i < cands.length; i++) {
                    Data element = cands[i];
                    if (element != null) {
                        size += b_2.b(2, element);
                    }
                }
            }
            if (!Arrays.equals(precontext, g.b)) {
                size += b_2.b(3, precontext);
            }
            if (!Arrays.equals(postcontext, g.b)) {
                size += b_2.b(4, postcontext);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint. Tags 18, 26 and 34 are fields 2 to 4, length-delimited.
         * cands appends across occurrences; the rest keep the last value.
         */
        @Override
        public BackPrefetchData mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        len = input.g();
                        break;
                    }
                    // Same append scheme as ClientRequestBody.data: the old entries are copied
                    // first and the last new element is read after the loop.
                    case 18: {
                        int arrayLength = g.a(input, 18);
                        int i = cands == null ? 0 : cands.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new Data();
                        input.a(newArray[i]);
                        cands = newArray;
                        break;
                    }
                    case 26: {
                        precontext = input.d();
                        break;
                    }
                    case 34: {
                        postcontext = input.d();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (len != 0) {
                output.a(1, len);
            }
            if (cands != null && cands.length > 0) {
                for (int i = 0; i < cands.length; i++) {
                    Data element = cands[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            if (!Arrays.equals(precontext, g.b)) {
                output.a(3, precontext);
            }
            if (!Arrays.equals(postcontext, g.b)) {
                output.a(4, postcontext);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // AssoPrefetch info

    final class AssoPrefetch extends e {

        /**
         * Holds strCand, the flag cloudPrefetch and the repeated Data field assoResults at field
         * 3.
         */
        private static volatile AssoPrefetch[] _emptyArray;

        public byte[] strCand;

        public boolean cloudPrefetch;

        public Data[] assoResults;

        public static AssoPrefetch[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new AssoPrefetch[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AssoPrefetch() {
            clear();
        }

        public static AssoPrefetch parseFrom(a_2 input) {
            return new AssoPrefetch().mergeFrom(input);
        }

        public static AssoPrefetch parseFrom(byte[] data) {
            return e.mergeFrom(new AssoPrefetch(), data);
        }

        public AssoPrefetch clear() {
            strCand = g.b;
            cloudPrefetch = false;
            assoResults = Data.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(strCand, g.b)) {
                size += b_2.b(1, strCand);
            }
            // A false cloudPrefetch is never written, so false and absent read back the same.
            if (cloudPrefetch) {
                size += b_2.b(2, cloudPrefetch);
            }
            if (assoResults != null && assoResults.length > 0) {
                for (int i = 0; i < assoResults.length; i++) {
                    Data element = assoResults[i];
                    if (element != null) {
                        size += b_2.b(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 16 is field 2 read as a boolean. Tag 26 is the repeated field 3, which appends to
         * existing results.
         */
        @Override
        public AssoPrefetch mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        strCand = input.d();
                        break;
                    }
                    case 16: {
                        cloudPrefetch = input.c();
                        break;
                    }
                    case 26: {
                        int arrayLength = g.a(input, 26);
                        int i = assoResults == null ? 0 : assoResults.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(assoResults, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new Data();
                        input.a(newArray[i]);
                        assoResults = newArray;
                        break;
                    }
                    // This default has no break. Being the last case, falling out of the switch
                    // has the same effect.
                    default: {
                        if (!g.b(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!Arrays.equals(strCand, g.b)) {
                output.a(1, strCand);
            }
            if (cloudPrefetch) {
                output.a(2, cloudPrefetch);
            }
            if (assoResults != null && assoResults.length > 0) {
                for (int i = 0; i < assoResults.length; i++) {
                    Data element = assoResults[i];
                    if (element != null) {
                        output.a(3, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

// endregion

// region     // CloudResult info

    final class CloudResult extends e {

        /**
         * All fields are singular except marks (field 9), a repeated CorrectMark. The byte fields
         * are skipped when equal to the clear() value, and the ints when 0.
         */
        private static volatile CloudResult[] _emptyArray;

        public byte[] strCand;

        public byte[] strPys;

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

        public int realType;

        public int pingBackMask;

        public String labelStr;

        public CorrectMark[] marks;

        public int xinyoulingxi;

        public int lx;

        public static CloudResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloudResult() {
            clear();
        }

        public static CloudResult parseFrom(a_2 input) {
            return new CloudResult().mergeFrom(input);
        }

        public static CloudResult parseFrom(byte[] data) {
            return e.mergeFrom(new CloudResult(), data);
        }

        public CloudResult clear() {
            strCand = g.b;
            strPys = g.b;
            strSegs = g.b;
            strShow = g.b;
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
            int size = super.computeSerializedSize();
            if (!Arrays.equals(strCand, g.b)) {
                size += b_2.b(1, strCand);
            }
            if (!Arrays.equals(strPys, g.b)) {
                size += b_2.b(2, strPys);
            }
            if (!Arrays.equals(strSegs, g.b)) {
                size += b_2.b(3, strSegs);
            }
            if (!Arrays.equals(strShow, g.b)) {
                size += b_2.b(4, strShow);
            }
            if (sysFreq != 0) {
                size += b_2.c(5, sysFreq);
            }
            if (realType != 0) {
                size += b_2.c(6, realType);
            }
            if (pingBackMask != 0) {
                size += b_2.c(7, pingBackMask);
            }
            if (!labelStr.equals("")) {
                size += b_2.b(8, labelStr);
            }
            if (marks != null && marks.length > 0) {
                for (int i = 0; i < marks.length; i++) {
                    CorrectMark element = marks[i];
                    if (element != null) {
                        size += b_2.b(9, element);
                    }
                }
            }
            if (xinyoulingxi != 0) {
                size += b_2.c(10, xinyoulingxi);
            }
            if (lx != 0) {
                size += b_2.c(11, lx);
            }
            return size;
        }

        /**
         * Tags 10 to 34 are the byte fields 1 to 4. Tags 40, 48, 56, 80 and 88 are the varint
         * fields 5, 6, 7, 10 and 11. Tag 66 is the string field 8, and tag 74 is the repeated
         * field 9.
         */
        @Override
        public CloudResult mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        strCand = input.d();
                        break;
                    }
                    case 18: {
                        strPys = input.d();
                        break;
                    }
                    case 26: {
                        strSegs = input.d();
                        break;
                    }
                    case 34: {
                        strShow = input.d();
                        break;
                    }
                    case 40: {
                        sysFreq = input.g();
                        break;
                    }
                    case 48: {
                        realType = input.g();
                        break;
                    }
                    case 56: {
                        pingBackMask = input.g();
                        break;
                    }
                    case 66: {
                        labelStr = input.n();
                        break;
                    }
                    // Appends to marks across occurrences, with the last new CorrectMark read
                    // after the loop.
                    case 74: {
                        int arrayLength = g.a(input, 74);
                        int i = marks == null ? 0 : marks.length;
                        CorrectMark[] newArray = new CorrectMark[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(marks, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CorrectMark();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new CorrectMark();
                        input.a(newArray[i]);
                        marks = newArray;
                        break;
                    }
                    case 80: {
                        xinyoulingxi = input.g();
                        break;
                    }
                    case 88: {
                        lx = input.g();
                        break;
                    }
                    default: {
                        if (!g.b(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!Arrays.equals(strCand, g.b)) {
                output.a(1, strCand);
            }
            if (!Arrays.equals(strPys, g.b)) {
                output.a(2, strPys);
            }
            if (!Arrays.equals(strSegs, g.b)) {
                output.a(3, strSegs);
            }
            if (!Arrays.equals(strShow, g.b)) {
                output.a(4, strShow);
            }
            if (sysFreq != 0) {
                output.a(5, sysFreq);
            }
            if (realType != 0) {
                output.a(6, realType);
            }
            if (pingBackMask != 0) {
                output.a(7, pingBackMask);
            }
            if (!labelStr.equals("")) {
                output.a(8, labelStr);
            }
            if (marks != null && marks.length > 0) {
                for (int i = 0; i < marks.length; i++) {
                    CorrectMark element = marks[i];
                    if (element != null) {
                        output.a(9, element);
                    }
                }
            }
            if (xinyoulingxi != 0) {
                output.a(10, xinyoulingxi);
            }
            if (lx != 0) {
                output.a(11, lx);
            }
            super.writeTo(output);
        }

// region // CorrectMark info

        public static final class CorrectMark extends e {

            /**
             * Three varint fields, each omitted when 0. mergeFrom accepts tags 8, 16 and 24 for
             * fields 1 to 3.
             */
            private static volatile CorrectMark[] _emptyArray;

            public int wNewChar;

            public int usAdjustType;

            public int usCorPosition;

            public static CorrectMark[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.b) {
                        if (_emptyArray == null) {
                            _emptyArray = new CorrectMark[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public CorrectMark() {
                clear();
            }

            public static CorrectMark parseFrom(a_2 input) {
                return new CorrectMark().mergeFrom(input);
            }

            public static CorrectMark parseFrom(byte[] data) {
                return e.mergeFrom(new CorrectMark(), data);
            }

            public CorrectMark clear() {
                wNewChar = 0;
                usAdjustType = 0;
                usCorPosition = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (wNewChar != 0) {
                    size += b_2.c(1, wNewChar);
                }
                if (usAdjustType != 0) {
                    size += b_2.c(2, usAdjustType);
                }
                if (usCorPosition != 0) {
                    size += b_2.c(3, usCorPosition);
                }
                return size;
            }

            @Override
            public CorrectMark mergeFrom(a_2 input) {
                while (true) {
                    int tag = input.o();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            wNewChar = input.g();
                            break;
                        }
                        case 16: {
                            usAdjustType = input.g();
                            break;
                        }
                        case 24: {
                            usCorPosition = input.g();
                            break;
                        }
                        default: {
                            if (!g.b(input, tag)) {
                                return this;
                            }
                        }
                    }
                }
            }

            @Override
            public void writeTo(b_2 output)
                    throws b_2.a_2 {
                if (wNewChar != 0) {
                    output.a(1, wNewChar);
                }
                if (usAdjustType != 0) {
                    output.a(2, usAdjustType);
                }
                if (usCorPosition != 0) {
                    output.a(3, usCorPosition);
                }
                super.writeTo(output);
            }
        }
// endregion
    }
// endregion

// region // Data info

    final class Data extends e {

        /**
         * The values mergeFrom accepts for symbolType; any other number read is dropped. NoSymBol
         * is 0 and is never written, so it is the same as absent.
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
        private static volatile Data[] _emptyArray;

        /**
         * clear() here and in several other classes uses this shared zero-length array as the
         * default for Data fields. mergeFrom always replaces it with a new array rather than
         * filling it.
         */
        public static Data[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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
         * Field 2; a byte field, skipped when equal to the clear() value.
         */
        public byte[] word;

        public int wval;

        public int symbolType;

        /**
         * 候选词类型
         *
         */
        public int candType;

        public boolean isWhole;

        public Data() {
            clear();
        }

        public static Data parseFrom(a_2 input) {
            return new Data().mergeFrom(input);
        }

        public static Data parseFrom(byte[] data) {
            return e.mergeFrom(new Data(), data);
        }

        public Data clear() {
            py = g.b;
            word = g.b;
            wval = 0;
            symbolType = 0;
            candType = 0;
            isWhole = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(py, g.b)) {
                size += b_2.b(1, py);
            }
            if (!Arrays.equals(word, g.b)) {
                size += b_2.b(2, word);
            }
            if (wval != 0) {
                size += b_2.c(3, wval);
            }
            if (symbolType != 0) {
                size += b_2.c(4, symbolType);
            }
            if (candType != 0) {
                size += b_2.c(5, candType);
            }
            // Only true is written, so isWhole false and absent read back the same.
            if (isWhole) {
                size += b_2.b(6, isWhole);
            }
            return size;
        }

        @Override
        public Data mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        py = input.d();
                        break;
                    }
                    case 18: {
                        word = input.d();
                        break;
                    }
                    case 24: {
                        wval = input.g();
                        break;
                    }
                    // Tag 32 is field 4 as a varint. Only 0 to 5 are stored, and an unknown value
                    // leaves symbolType as it was, 0 after clear().
                    case 32: {
                        int value = input.g();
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
                        candType = input.g();
                        break;
                    }
                    // Tag 48 is field 6 read as a boolean.
                    case 48: {
                        isWhole = input.c();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!Arrays.equals(py, g.b)) {
                output.a(1, py);
            }
            if (!Arrays.equals(word, g.b)) {
                output.a(2, word);
            }
            if (wval != 0) {
                output.a(3, wval);
            }
            if (symbolType != 0) {
                output.a(4, symbolType);
            }
            if (candType != 0) {
                output.a(5, candType);
            }
            if (isWhole) {
                output.a(6, isWhole);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // InputEnv info

    final class InputEnv extends e {

        /**
         * Two fields: netData (field 1, bytes) and querySpeller (field 2, string). querySpeller
         * must stay non-null for size and write.
         */
        private static volatile InputEnv[] _emptyArray;

        public byte[] netData;

        public String querySpeller;

        public static InputEnv[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new InputEnv[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InputEnv() {
            clear();
        }

        public static InputEnv parseFrom(a_2 input) {
            return new InputEnv().mergeFrom(input);
        }

        public static InputEnv parseFrom(byte[] data) {
            return e.mergeFrom(new InputEnv(), data);
        }

        public InputEnv clear() {
            netData = g.b;
            querySpeller = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(netData, g.b)) {
                size += b_2.b(1, netData);
            }
            if (!querySpeller.equals("")) {
                size += b_2.b(2, querySpeller);
            }
            return size;
        }

        @Override
        public InputEnv mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        netData = input.d();
                        break;
                    }
                    case 18: {
                        querySpeller = input.n();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!Arrays.equals(netData, g.b)) {
                output.a(1, netData);
            }
            if (!querySpeller.equals("")) {
                output.a(2, querySpeller);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // KeyboardEnv info

    final class KeyboardEnv extends e {

        /**
         * inputMode is a nested message at field 3 (tag 26). The other eight fields are varints or
         * booleans, written only when non-zero or true.
         */
        private static volatile KeyboardEnv[] _emptyArray;

        public boolean isFreeCloud;

        public int nFuzzyInfo;

        public InputMode inputMode;

        public boolean useTra;

        public boolean hybrid;

        public int spScheme;

        public boolean lx;

        public boolean isSearchBar;

        public boolean useAsso;

        public static KeyboardEnv[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyboardEnv[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KeyboardEnv() {
            clear();
        }

        public static KeyboardEnv parseFrom(a_2 input) {
            return new KeyboardEnv().mergeFrom(input);
        }

        public static KeyboardEnv parseFrom(byte[] data) {
            return e.mergeFrom(new KeyboardEnv(), data);
        }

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
            int size = super.computeSerializedSize();
            if (isFreeCloud) {
                size += b_2.b(1, isFreeCloud);
            }
            if (nFuzzyInfo != 0) {
                size += b_2.c(2, nFuzzyInfo);
            }
            if (inputMode != null) {
                size += b_2.b(3, inputMode);
            }
            if (useTra) {
                size += b_2.b(4, useTra);
            }
            if (hybrid) {
                size += b_2.b(5, hybrid);
            }
            if (spScheme != 0) {
                size += b_2.c(6, spScheme);
            }
            if (lx) {
                size += b_2.b(7, lx);
            }
            if (isSearchBar) {
                size += b_2.b(8, isSearchBar);
            }
            if (useAsso) {
                size += b_2.b(9, useAsso);
            }
            return size;
        }

        @Override
        public KeyboardEnv mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        isFreeCloud = input.c();
                        break;
                    }
                    case 16: {
                        nFuzzyInfo = input.g();
                        break;
                    }
                    // A second occurrence merges into the existing InputMode instead of replacing
                    // it.
                    case 26: {
                        if (inputMode == null) {
                            inputMode = new InputMode();
                        }
                        input.a(inputMode);
                        break;
                    }
                    case 32: {
                        useTra = input.c();
                        break;
                    }
                    case 40: {
                        hybrid = input.c();
                        break;
                    }
                    case 48: {
                        spScheme = input.g();
                        break;
                    }
                    case 56: {
                        lx = input.c();
                        break;
                    }
                    case 64: {
                        isSearchBar = input.c();
                        break;
                    }
                    case 72: {
                        useAsso = input.c();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (isFreeCloud) {
                output.a(1, isFreeCloud);
            }
            if (nFuzzyInfo != 0) {
                output.a(2, nFuzzyInfo);
            }
            if (inputMode != null) {
                output.a(3, inputMode);
            }
            if (useTra) {
                output.a(4, useTra);
            }
            if (hybrid) {
                output.a(5, hybrid);
            }
            if (spScheme != 0) {
                output.a(6, spScheme);
            }
            if (lx) {
                output.a(7, lx);
            }
            if (isSearchBar) {
                output.a(8, isSearchBar);
            }
            if (useAsso) {
                output.a(9, useAsso);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // InputMode info

    final class InputMode extends e {

        /**
         * Two varint fields, inputType (tag 8) and keyboardType (tag 16), each omitted when 0.
         */
        private static volatile InputMode[] _emptyArray;

        public int inputType;

        public int keyboardType;

        public static InputMode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static InputMode parseFrom(a_2 input) {
            return new InputMode().mergeFrom(input);
        }

        public static InputMode parseFrom(byte[] data) {
            return e.mergeFrom(new InputMode(), data);
        }

        public InputMode clear() {
            inputType = 0;
            keyboardType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (inputType != 0) {
                size += b_2.c(1, inputType);
            }
            if (keyboardType != 0) {
                size += b_2.c(2, keyboardType);
            }
            return size;
        }

        @Override
        public InputMode mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        inputType = input.g();
                        break;
                    }
                    case 16: {
                        keyboardType = input.g();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (inputType != 0) {
                output.a(1, inputType);
            }
            if (keyboardType != 0) {
                output.a(2, keyboardType);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Patches

    /**
     * 补丁请求响应
     */
    final class Patches extends e {

        /**
         * A single string field, pathchesAndroid at field 1. It is left out when "", and must be
         * non-null for size and write.
         */
        private static volatile Patches[] _emptyArray;

        public static Patches[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new Patches[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String pathchesAndroid;

        public Patches() {
            clear();
        }

        public static Patches parseFrom(a_2 input) {
            return new Patches().mergeFrom(input);
        }

        public static Patches parseFrom(byte[] data) {
            return e.mergeFrom(new Patches(), data);
        }

        public Patches clear() {
            pathchesAndroid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!pathchesAndroid.equals("")) {
                size += b_2.b(1, pathchesAndroid);
            }
            return size;
        }

        @Override
        public Patches mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        pathchesAndroid = input.n();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!pathchesAndroid.equals("")) {
                output.a(1, pathchesAndroid);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // DictUpdateTags info

    final class DictUpdateTags extends e {

        /**
         * Two nested messages, fields 1 and 2. Each is written only when non-null, and on read it
         * merges into any instance already held.
         */
        private static volatile DictUpdateTags[] _emptyArray;

        public HotwordUpdateTag hotwordUpdateTag;

        public HotwordnetUpdateTag hotwordNetUpdateTag;

        public static DictUpdateTags[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static DictUpdateTags parseFrom(a_2 input) {
            return new DictUpdateTags().mergeFrom(input);
        }

        public static DictUpdateTags parseFrom(byte[] data) {
            return e.mergeFrom(new DictUpdateTags(), data);
        }

        public DictUpdateTags clear() {
            hotwordUpdateTag = null;
            hotwordNetUpdateTag = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (hotwordUpdateTag != null) {
                size += b_2.b(1, hotwordUpdateTag);
            }
            if (hotwordNetUpdateTag != null) {
                size += b_2.b(2, hotwordNetUpdateTag);
            }
            return size;
        }

        @Override
        public DictUpdateTags mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    // Reuses an existing HotwordUpdateTag, so flags from an earlier occurrence
                    // that are not repeated stay set.
                    case 10: {
                        if (hotwordUpdateTag == null) {
                            hotwordUpdateTag = new HotwordUpdateTag();
                        }
                        input.a(hotwordUpdateTag);
                        break;
                    }
                    case 18: {
                        if (hotwordNetUpdateTag == null) {
                            hotwordNetUpdateTag = new HotwordnetUpdateTag();
                        }
                        input.a(hotwordNetUpdateTag);
                        break;
                    }
                    default: {
                        if (!g.b(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (hotwordUpdateTag != null) {
                output.a(1, hotwordUpdateTag);
            }
            if (hotwordNetUpdateTag != null) {
                output.a(2, hotwordNetUpdateTag);
            }
            super.writeTo(output);
        }

        public static final class HotwordUpdateTag extends e {

            /**
             * Three boolean flags, fields 1 to 3, written only when true.
             */
            private static volatile HotwordUpdateTag[] _emptyArray;

            public static HotwordUpdateTag[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.b) {
                        if (_emptyArray == null) {
                            _emptyArray = new HotwordUpdateTag[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public boolean needUpdateExthotword;

            public boolean needUpdateHotword;

            public boolean needUpdateDt;

            public HotwordUpdateTag() {
                clear();
            }

            public static HotwordUpdateTag parseFrom(a_2 input) {
                return new HotwordUpdateTag().mergeFrom(input);
            }

            public static HotwordUpdateTag parseFrom(byte[] data) {
                return e.mergeFrom(new HotwordUpdateTag(), data);
            }

            public HotwordUpdateTag clear() {
                needUpdateExthotword = false;
                needUpdateHotword = false;
                needUpdateDt = false;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (needUpdateExthotword) {
                    size += b_2.b(1, needUpdateExthotword);
                }
                if (needUpdateHotword) {
                    size += b_2.b(2, needUpdateHotword);
                }
                if (needUpdateDt) {
                    size += b_2.b(3, needUpdateDt);
                }
                return size;
            }

            @Override
            public HotwordUpdateTag mergeFrom(a_2 input) {
                while (true) {
                    int tag = input.o();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            needUpdateExthotword = input.c();
                            break;
                        }
                        case 16: {
                            needUpdateHotword = input.c();
                            break;
                        }
                        case 24: {
                            needUpdateDt = input.c();
                            break;
                        }
                        default: {
                            if (!g.b(input, tag)) {
                                return this;
                            }
                        }
                    }
                }
            }

            @Override
            public void writeTo(b_2 output)
                    throws b_2.a_2 {
                if (needUpdateExthotword) {
                    output.a(1, needUpdateExthotword);
                }
                if (needUpdateHotword) {
                    output.a(2, needUpdateHotword);
                }
                if (needUpdateDt) {
                    output.a(3, needUpdateDt);
                }
                super.writeTo(output);
            }
        }

        public static final class HotwordnetUpdateTag extends e {

            /**
             * Two boolean flags, fields 1 and 2, written only when true.
             */
            private static volatile HotwordnetUpdateTag[] _emptyArray;

            public boolean needUpdateExthotwordIgnorenet;
            public boolean needUpdateHotwordIgnorenet;

            public static HotwordnetUpdateTag[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.b) {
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

            public static HotwordnetUpdateTag parseFrom(a_2 input) {
                return new HotwordnetUpdateTag().mergeFrom(input);
            }

            public static HotwordnetUpdateTag parseFrom(byte[] data) {
                return e.mergeFrom(new HotwordnetUpdateTag(), data);
            }

            public HotwordnetUpdateTag clear() {
                needUpdateExthotwordIgnorenet = false;
                needUpdateHotwordIgnorenet = false;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (needUpdateExthotwordIgnorenet) {
                    size += b_2.b(1, needUpdateExthotwordIgnorenet);
                }
                if (needUpdateHotwordIgnorenet) {
                    size += b_2.b(2, needUpdateHotwordIgnorenet);
                }
                return size;
            }

            @Override
            public HotwordnetUpdateTag mergeFrom(a_2 input) {
                while (true) {
                    int tag = input.o();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            needUpdateExthotwordIgnorenet = input.c();
                            break;
                        }
                        case 16: {
                            needUpdateHotwordIgnorenet = input.c();
                            break;
                        }
                        default: {
                            if (!g.b(input, tag)) {
                                return this;
                            }
                        }
                    }
                }
            }

            @Override
            public void writeTo(b_2 output)
                    throws b_2.a_2 {
                if (needUpdateExthotwordIgnorenet) {
                    output.a(1, needUpdateExthotwordIgnorenet);
                }
                if (needUpdateHotwordIgnorenet) {
                    output.a(2, needUpdateHotwordIgnorenet);
                }
                super.writeTo(output);
            }
        }
    }

// endregion

// region // ExtWordRet info

    final class ExtWordRet extends e {

        /**
         * retExtWords is field 1, so its repeated case is tag 10 (1 << 3 | 2), unlike the other
         * classes where repeated messages sit at tag 18 or higher. The three strings are fields 2
         * to 4 and must be non-null for size and write.
         */
        private static volatile ExtWordRet[] _emptyArray;

        public ExtWord[] retExtWords;

        public String pcExtVesion1;

        public String pcExtVesion2;

        public String extVer;

        public static ExtWordRet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static ExtWordRet parseFrom(a_2 input) {
            return new ExtWordRet().mergeFrom(input);
        }

        public static ExtWordRet parseFrom(byte[] data) {
            return e.mergeFrom(new ExtWordRet(), data);
        }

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
            int size = super.computeSerializedSize();
            if (retExtWords != null && retExtWords.length > 0) {
                for (int i = 0; i < retExtWords.length; i++) {
                    ExtWord element = retExtWords[i];
                    if (element != null) {
                        size += b_2.b(1, element);
                    }
                }
            }
            if (!pcExtVesion1.equals("")) {
                size += b_2.b(2, pcExtVesion1);
            }
            if (!pcExtVesion2.equals("")) {
                size += b_2.b(3, pcExtVesion2);
            }
            if (!extVer.equals("")) {
                size += b_2.b(4, extVer);
            }
            return size;
        }

        @Override
        public ExtWordRet mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    // Appends to retExtWords across occurrences, with the last new ExtWord read
                    // after the loop.
                    case 10: {
                        int arrayLength = g.a(input, 10);
                        int i = retExtWords == null ? 0 : retExtWords.length;
                        ExtWord[] newArray = new ExtWord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(retExtWords, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExtWord();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new ExtWord();
                        input.a(newArray[i]);
                        retExtWords = newArray;
                        break;
                    }
                    case 18: {
                        pcExtVesion1 = input.n();
                        break;
                    }
                    case 26: {
                        pcExtVesion2 = input.n();
                        break;
                    }
                    case 34: {
                        extVer = input.n();
                        break;
                    }
                    default: {
                        if (!g.b(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (retExtWords != null && retExtWords.length > 0) {
                for (int i = 0; i < retExtWords.length; i++) {
                    ExtWord element = retExtWords[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            if (!pcExtVesion1.equals("")) {
                output.a(2, pcExtVesion1);
            }
            if (!pcExtVesion2.equals("")) {
                output.a(3, pcExtVesion2);
            }
            if (!extVer.equals("")) {
                output.a(4, extVer);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // ExtWord info

    final class ExtWord extends e {

        /**
         * extType and freq are varints (tags 8 and 32); cand and py are byte fields (tags 18 and
         * 26).
         */
        private static volatile ExtWord[] _emptyArray;

        public int extType;

        public byte[] cand;

        public byte[] py;

        public int freq;

        public static ExtWord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static ExtWord parseFrom(a_2 input) {
            return new ExtWord().mergeFrom(input);
        }

        public static ExtWord parseFrom(byte[] data) {
            return e.mergeFrom(new ExtWord(), data);
        }

        public ExtWord clear() {
            extType = 0;
            cand = g.b;
            py = g.b;
            freq = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (extType != 0) {
                size += b_2.c(1, extType);
            }
            if (!Arrays.equals(cand, g.b)) {
                size += b_2.b(2, cand);
            }
            if (!Arrays.equals(py, g.b)) {
                size += b_2.b(3, py);
            }
            if (freq != 0) {
                size += b_2.c(4, freq);
            }
            return size;
        }

        @Override
        public ExtWord mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        extType = input.g();
                        break;
                    }
                    case 18: {
                        cand = input.d();
                        break;
                    }
                    case 26: {
                        py = input.d();
                        break;
                    }
                    case 32: {
                        freq = input.g();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (extType != 0) {
                output.a(1, extType);
            }
            if (!Arrays.equals(cand, g.b)) {
                output.a(2, cand);
            }
            if (!Arrays.equals(py, g.b)) {
                output.a(3, py);
            }
            if (freq != 0) {
                output.a(4, freq);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // RetCandInfo info

    final class RetCandInfo extends e {

        /**
         * word is field 1, candTags is the repeated KeyWordTag at field 2, and nextForceCloud is a
         * varint at field 3.
         */
        private static volatile RetCandInfo[] _emptyArray;

        public byte[] word;

        public KeyWordTag[] candTags;

        public int nextForceCloud;

        public static RetCandInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static RetCandInfo parseFrom(a_2 input) {
            return new RetCandInfo().mergeFrom(input);
        }

        public static RetCandInfo parseFrom(byte[] data) {
            return e.mergeFrom(new RetCandInfo(), data);
        }

        public RetCandInfo clear() {
            word = g.b;
            candTags = KeyWordTag.emptyArray();
            nextForceCloud = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(word, g.b)) {
                size += b_2.b(1, word);
            }
            if (candTags != null && candTags.length > 0) {
                for (int i = 0; i < candTags.length; i++) {
                    KeyWordTag element = candTags[i];
                    if (element != null) {
                        size += b_2.b(2, element);
                    }
                }
            }
            if (nextForceCloud != 0) {
                size += b_2.c(3, nextForceCloud);
            }
            return size;
        }

        @Override
        public RetCandInfo mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        word = input.d();
                        break;
                    }
                    // Appends to candTags across occurrences.
                    case 18: {
                        int arrayLength = g.a(input, 18);
                        int i = candTags == null ? 0 : candTags.length;
                        KeyWordTag[] newArray = new KeyWordTag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(candTags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyWordTag();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new KeyWordTag();
                        input.a(newArray[i]);
                        candTags = newArray;
                        break;
                    }
                    case 24: {
                        nextForceCloud = input.g();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!Arrays.equals(word, g.b)) {
                output.a(1, word);
            }
            if (candTags != null && candTags.length > 0) {
                for (int i = 0; i < candTags.length; i++) {
                    KeyWordTag element = candTags[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            if (nextForceCloud != 0) {
                output.a(3, nextForceCloud);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // KeyWordTag info

    final class KeyWordTag extends e {

        /**
         * Declared in the order tag, word, but the field numbers are word = 1 and tag = 2. Size,
         * write and read all follow the field numbers, not the declaration order.
         */
        private static volatile KeyWordTag[] _emptyArray;

        public byte[] tag;

        public byte[] word;

        public float score;

        public static KeyWordTag[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static KeyWordTag parseFrom(a_2 input) {
            return new KeyWordTag().mergeFrom(input);
        }

        public static KeyWordTag parseFrom(byte[] data) {
            return e.mergeFrom(new KeyWordTag(), data);
        }

        public KeyWordTag clear() {
            tag = g.b;
            word = g.b;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(word, g.b)) {
                size += b_2.b(1, word);
            }
            if (!Arrays.equals(tag, g.b)) {
                size += b_2.b(2, tag);
            }
            // Bit patterns are compared, not values. 0.0f is left out, but -0.0f has different
            // bits and is written, as is NaN. A plain != 0 test would drop -0.0f and write NaN
            // only by accident of NaN comparison.
            if (Float.floatToIntBits(score)
                    != Float.floatToIntBits(0)) {
                size += b_2.b(3, score);
            }
            return size;
        }

        @Override
        public KeyWordTag mergeFrom(a_2 input) {
            while (true) {
                // The local tag hides the byte[] field tag for the whole method, so the field is
                // assigned through this.tag.
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        word = input.d();
                        break;
                    }
                    case 18: {
                        this.tag = input.d();
                        break;
                    }
                    // Tag 29 = 3 << 3 | 5, field 3 with the 32-bit fixed wire type used for
                    // floats.
                    case 29: {
                        score = input.f();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!Arrays.equals(word, g.b)) {
                output.a(1, word);
            }
            if (!Arrays.equals(tag, g.b)) {
                output.a(2, tag);
            }
            if (Float.floatToIntBits(score)
                    != Float.floatToIntBits(0)) {
                output.a(3, score);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // ClientInfo info

    final class ClientInfo extends e {

        /**
         * Four string fields, 1 to 4, each left out when "". None may be null when sizing or
         * writing.
         */
        private static volatile ClientInfo[] _emptyArray;

        public String extVer;

        public String hwv;

        public String exthwv;

        public String durtot;

        public static ClientInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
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

        public static ClientInfo parseFrom(a_2 input) {
            return new ClientInfo().mergeFrom(input);
        }

        public static ClientInfo parseFrom(byte[] data) {
            return e.mergeFrom(new ClientInfo(), data);
        }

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
            int size = super.computeSerializedSize();
            if (!extVer.equals("")) {
                size += b_2.b(1, extVer);
            }
            if (!hwv.equals("")) {
                size += b_2.b(2, hwv);
            }
            if (!exthwv.equals("")) {
                size += b_2.b(3, exthwv);
            }
            if (!durtot.equals("")) {
                size += b_2.b(4, durtot);
            }
            return size;
        }

        @Override
        public ClientInfo mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        extVer = input.n();
                        break;
                    }
                    case 18: {
                        hwv = input.n();
                        break;
                    }
                    case 26: {
                        exthwv = input.n();
                        break;
                    }
                    case 34: {
                        durtot = input.n();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!extVer.equals("")) {
                output.a(1, extVer);
            }
            if (!hwv.equals("")) {
                output.a(2, hwv);
            }
            if (!exthwv.equals("")) {
                output.a(3, exthwv);
            }
            if (!durtot.equals("")) {
                output.a(4, durtot);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // ServerResponseBody info

    /**
     * 服务器响应体
     */
    final class ServerResponseBody extends e {

        /**
         * Six repeated message fields (1 and 3 to 7), three singular nested messages (8 to 10),
         * the 64-bit sessionId at field 2 and nextCloudControl at field 11. All repeated fields
         * append across occurrences.
         */
        private static volatile ServerResponseBody[] _emptyArray;

        public Data[] data;

        /**
         * 会话id
         */
        public long sessionId;

        public BackPrefetchData[] backPrefetch;

        public KeyWordTag[] contextTag;

        public RetCandInfo[] retCandInfo;

        public CloudResult[] retCands;

        /**
         * 预取联想
         */
        public AssoPrefetch[] assoPrefetchs;

        /**
         * 云返回拓展词
         */
        public ExtWordRet extWordRet;

        public DictUpdateTags dictUpdateTags;

        public Patches patches;

        public int nextCloudControl;

        public static ServerResponseBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServerResponseBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ServerResponseBody() {
            clear();
        }

        public static ServerResponseBody parseFrom(a_2 input) {
            return new ServerResponseBody().mergeFrom(input);
        }

        public static ServerResponseBody parseFrom(byte[] data) {
            return e.mergeFrom(new ServerResponseBody(), data);
        }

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
            int size = super.computeSerializedSize();
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        size += b_2.b(1, element);
                    }
                }
            }
            // A long compared with 0, so only a zero sessionId is left out.
            if (sessionId != 0) {
                size += b_2.b(2, sessionId);
            }
            if (backPrefetch != null && backPrefetch.length > 0) {
                for (int i = 0; i < backPrefetch.length; i++) {
                    BackPrefetchData element = backPrefetch[i];
                    if (element != null) {
                        size += b_2.b(3, element);
                    }
                }
            }
            if (contextTag != null && contextTag.length > 0) {
                for (int i = 0; i < contextTag.length; i++) {
                    KeyWordTag element = contextTag[i];
                    if (element != null) {
                        size += b_2.b(4, element);
                    }
                }
            }
            if (retCandInfo != null && retCandInfo.length > 0) {
                for (int i = 0; i < retCandInfo.length; i++) {
                    RetCandInfo element = retCandInfo[i];
                    if (element != null) {
                        size += b_2.b(5, element);
                    }
                }
            }
            if (retCands != null && retCands.length > 0) {
                for (int i = 0; i < retCands.length; i++) {
                    CloudResult element = retCands[i];
                    if (element != null) {
                        size += b_2.b(6, element);
                    }
                }
            }
            if (assoPrefetchs != null && assoPrefetchs.length > 0) {
                for (int i = 0; i < assoPrefetchs.length; i++) {
                    AssoPrefetch element = assoPrefetchs[i];
                    if (element != null) {
                        size += b_2.b(7, element);
                    }
                }
            }
            if (extWordRet != null) {
                size += b_2.b(8, extWordRet);
            }
            if (dictUpdateTags != null) {
                size += b_2.b(9, dictUpdateTags);
            }
            if (patches != null) {
                size += b_2.b(10, patches);
            }
            if (nextCloudControl != 0) {
                size += b_2.c(11, nextCloudControl);
            }
            return size;
        }

        @Override
        public ServerResponseBody mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = g.a(input, 10);
                        int i = data == null ? 0 : data.length;
                        Data[] newArray = new Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(data, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Data();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new Data();
                        input.a(newArray[i]);
                        data = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint. It is read with input.h() instead of the int
                    // reader used by the other varint fields, to match the long type.
                    case 16: {
                        sessionId = input.h();
                        break;
                    }
                    case 26: {
                        int arrayLength = g.a(input, 26);
                        int i = backPrefetch == null ? 0 : backPrefetch.length;
                        BackPrefetchData[] newArray = new BackPrefetchData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(backPrefetch, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BackPrefetchData();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new BackPrefetchData();
                        input.a(newArray[i]);
                        backPrefetch = newArray;
                        break;
                    }
                    case 34: {
                        int arrayLength = g.a(input, 34);
                        int i = contextTag == null ? 0 : contextTag.length;
                        KeyWordTag[] newArray = new KeyWordTag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(contextTag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyWordTag();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new KeyWordTag();
                        input.a(newArray[i]);
                        contextTag = newArray;
                        break;
                    }
                    case 42: {
                        int arrayLength = g.a(input, 42);
                        int i = retCandInfo == null ? 0 : retCandInfo.length;
                        RetCandInfo[] newArray = new RetCandInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(retCandInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RetCandInfo();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new RetCandInfo();
                        input.a(newArray[i]);
                        retCandInfo = newArray;
                        break;
                    }
                    case 50: {
                        int arrayLength = g.a(input, 50);
                        int i = retCands == null ? 0 : retCands.length;
                        CloudResult[] newArray = new CloudResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(retCands, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CloudResult();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new CloudResult();
                        input.a(newArray[i]);
                        retCands = newArray;
                        break;
                    }
                    case 58: {
                        int arrayLength = g.a(input, 58);
                        int i = assoPrefetchs == null ? 0 : assoPrefetchs.length;
                        AssoPrefetch[] newArray = new AssoPrefetch[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(assoPrefetchs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AssoPrefetch();
                            input.a(newArray[i]);
                            input.o();
                        }
                        newArray[i] = new AssoPrefetch();
                        input.a(newArray[i]);
                        assoPrefetchs = newArray;
                        break;
                    }
                    // Nested messages at fields 8 to 10 merge into instances already held, so a
                    // response read into a reused object combines with the earlier contents unless
                    // clear() ran first.
                    case 66: {
                        if (extWordRet == null) {
                            extWordRet = new ExtWordRet();
                        }
                        input.a(extWordRet);
                        break;
                    }
                    case 74: {
                        if (dictUpdateTags == null) {
                            dictUpdateTags = new DictUpdateTags();
                        }
                        input.a(dictUpdateTags);
                        break;
                    }
                    case 82: {
                        if (patches == null) {
                            patches = new Patches();
                        }
                        input.a(patches);
                        break;
                    }
                    // Tag 88 is field 11 as a varint.
                    case 88: {
                        nextCloudControl = input.g();
                        break;
                    }
                    default: {
                        if (!g.b(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    Data element = data[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            if (sessionId != 0) {
                output.a(2, sessionId);
            }
            if (backPrefetch != null && backPrefetch.length > 0) {
                for (int i = 0; i < backPrefetch.length; i++) {
                    BackPrefetchData element = backPrefetch[i];
                    if (element != null) {
                        output.a(3, element);
                    }
                }
            }
            if (contextTag != null && contextTag.length > 0) {
                for (int i = 0; i < contextTag.length; i++) {
                    KeyWordTag element = contextTag[i];
                    if (element != null) {
                        output.a(4, element);
                    }
                }
            }
            if (retCandInfo != null && retCandInfo.length > 0) {
                for (int i = 0; i < retCandInfo.length; i++) {
                    RetCandInfo element = retCandInfo[i];
                    if (element != null) {
                        output.a(5, element);
                    }
                }
            }
            if (retCands != null && retCands.length > 0) {
                for (int i = 0; i < retCands.length; i++) {
                    CloudResult element = retCands[i];
                    if (element != null) {
                        output.a(6, element);
                    }
                }
            }
            if (assoPrefetchs != null && assoPrefetchs.length > 0) {
                for (int i = 0; i < assoPrefetchs.length; i++) {
                    AssoPrefetch element = assoPrefetchs[i];
                    if (element != null) {
                        output.a(7, element);
                    }
                }
            }
            if (extWordRet != null) {
                output.a(8, extWordRet);
            }
            if (dictUpdateTags != null) {
                output.a(9, dictUpdateTags);
            }
            if (patches != null) {
                output.a(10, patches);
            }
            if (nextCloudControl != 0) {
                output.a(11, nextCloudControl);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Dialogue info

    final class Dialogue extends e {

        /**
         * Two string fields, user (tag 10) and sentence (tag 18), each left out when "" and
         * required non-null for size and write.
         */
        private static volatile Dialogue[] _emptyArray;

        public static Dialogue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new Dialogue[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String user;

        public String sentence;

        public Dialogue() {
            clear();
        }

        public static Dialogue parseFrom(a_2 input) {
            return new Dialogue().mergeFrom(input);
        }

        public static Dialogue parseFrom(byte[] data) {
            return e.mergeFrom(new Dialogue(), data);
        }

        public Dialogue clear() {
            user = "";
            sentence = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!user.equals("")) {
                size += b_2.b(1, user);
            }
            if (!sentence.equals("")) {
                size += b_2.b(2, sentence);
            }
            return size;
        }

        @Override
        public Dialogue mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        user = input.n();
                        break;
                    }
                    case 18: {
                        sentence = input.n();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!user.equals("")) {
                output.a(1, user);
            }
            if (!sentence.equals("")) {
                output.a(2, sentence);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Device info

    final class Device extends e {
        /**
         * IOS and e9key are both 0, and Android and e26key are both 1. The first pair is for
         * platform and the second for keyboard. Because 0 is never written, an IOS platform or a
         * 9-key keyboard cannot be told apart from an unset value once serialized.
         */
        public static final int IOS = 0;
        public static final int Android = 1;
        public static final int e9key = 0;
        public static final int e26key = 1;
        private static volatile Device[] _emptyArray;

        public static Device[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new Device[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String h;

        public String r;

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

        public Geo geo;

        public int keyboard;

        /**
         * 设备imei
         *
         */
        public String imei;

        /**
         * Declared on one line but separate fields: imsi is field 9 (tag 74) and ip is field 10
         * (tag 82).
         */
        public String imsi, ip;

        public Device() {
            clear();
        }

        public static Device parseFrom(a_2 input) {
            return new Device().mergeFrom(input);
        }

        public static Device parseFrom(byte[] data) {
            return e.mergeFrom(new Device(), data);
        }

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
            int size = super.computeSerializedSize();
            if (!h.equals("")) {
                size += b_2.b(1, h);
            }
            if (!r.equals("")) {
                size += b_2.b(2, r);
            }
            if (!v.equals("")) {
                size += b_2.b(3, v);
            }
            if (!netType.equals("")) {
                size += b_2.b(4, netType);
            }
            if (platform != 0) {
                size += b_2.c(5, platform);
            }
            // geo is a nested message at field 6. On read, a repeat merges into the Geo already
            // held.
            if (geo != null) {
                size += b_2.b(6, geo);
            }
            if (keyboard != 0) {
                size += b_2.c(7, keyboard);
            }
            if (!imei.equals("")) {
                size += b_2.b(8, imei);
            }
            if (!imsi.equals("")) {
                size += b_2.b(9, imsi);
            }
            if (!ip.equals("")) {
                size += b_2.b(10, ip);
            }
            return size;
        }

        @Override
        public Device mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        h = input.n();
                        break;
                    }
                    case 18: {
                        r = input.n();
                        break;
                    }
                    case 26: {
                        v = input.n();
                        break;
                    }
                    case 34: {
                        netType = input.n();
                        break;
                    }
                    // Tag 40 is field 5 as a varint. Only 0 and 1 are stored; any other number is
                    // dropped and platform keeps its earlier value.
                    case 40: {
                        int value = input.g();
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
                        if (geo == null) {
                            geo = new Geo();
                        }
                        input.a(geo);
                        break;
                    }
                    // Tag 56 is field 7 as a varint. Only 0 and 1 are kept, the same rule as for
                    // platform.
                    case 56: {
                        int value = input.g();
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
                        imei = input.n();
                        break;
                    }
                    case 74: {
                        imsi = input.n();
                        break;
                    }
                    case 82: {
                        ip = input.n();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (!h.equals("")) {
                output.a(1, h);
            }
            if (!r.equals("")) {
                output.a(2, r);
            }
            if (!v.equals("")) {
                output.a(3, v);
            }
            if (!netType.equals("")) {
                output.a(4, netType);
            }
            if (platform != 0) {
                output.a(5, platform);
            }
            if (geo != null) {
                output.a(6, geo);
            }
            if (keyboard != 0) {
                output.a(7, keyboard);
            }
            if (!imei.equals("")) {
                output.a(8, imei);
            }
            if (!imsi.equals("")) {
                output.a(9, imsi);
            }
            if (!ip.equals("")) {
                output.a(10, ip);
            }
            super.writeTo(output);
        }
    }

// endregion

// region // Geo info

    final class Geo extends e {

        /**
         * latitude and longitude are 64-bit fixed fields 1 and 2. lbs, base and loc are string
         * fields 3 to 5 and must be non-null for size and write.
         */
        private static volatile Geo[] _emptyArray;

        public static Geo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new Geo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public double latitude;

        public double longitude;

        public String lbs;

        public String base;

        public String loc;

        public Geo() {
            clear();
        }

        public static Geo parseFrom(a_2 input) {
            return new Geo().mergeFrom(input);
        }

        public static Geo parseFrom(byte[] data) {
            return e.mergeFrom(new Geo(), data);
        }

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
            // Same bit-pattern test as for floats. 0.0 is omitted, while -0.0 and NaN are written.
            if (Double.doubleToLongBits(latitude)
                    != Double.doubleToLongBits(0)) {
                size += b_2.b(1, latitude);
            }
            if (Double.doubleToLongBits(longitude)
                    != Double.doubleToLongBits(0)) {
                size += b_2.b(2, longitude);
            }
            if (!lbs.equals("")) {
                size += b_2.b(3, lbs);
            }
            if (!base.equals("")) {
                size += b_2.b(4, base);
            }
            if (!loc.equals("")) {
                size += b_2.b(5, loc);
            }
            return size;
        }

        @Override
        public Geo mergeFrom(a_2 input) {
            while (true) {
                int tag = input.o();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 9 = 1 << 3 | 1, field 1 with the 64-bit fixed wire type used for
                    // doubles. Longitude is tag 17 = 2 << 3 | 1.
                    case 9: {
                        latitude = input.e();
                        break;
                    }
                    case 17: {
                        longitude = input.e();
                        break;
                    }
                    case 26: {
                        lbs = input.n();
                        break;
                    }
                    case 34: {
                        base = input.n();
                        break;
                    }
                    case 42: {
                        loc = input.n();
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

        @Override
        public void writeTo(b_2 output)
                throws b_2.a_2 {
            if (Double.doubleToLongBits(latitude)
                    != Double.doubleToLongBits(0)) {
                output.a(1, latitude);
            }
            if (Double.doubleToLongBits(longitude)
                    != Double.doubleToLongBits(0)) {
                output.a(2, longitude);
            }
            if (!lbs.equals("")) {
                output.a(3, lbs);
            }
            if (!base.equals("")) {
                output.a(4, base);
            }
            if (!loc.equals("")) {
                output.a(5, loc);
            }
            super.writeTo(output);
        }
    }

// endregion
}
