/*
 * Packs byte payloads into a Content.Enc protobuf message and unpacks them. On the way out,
 * encryptProto raw-deflates the data, encrypts it with the key pair chosen by an index into the
 * shared keys table, and stores the index, the uncompressed length and the ciphertext in an Enc
 * message before serializing it. decryptProto reverses this. It parses the Enc, checks that the
 * stored index names a row of keys, decrypts, and raw-inflates. Both methods signal failure by
 * returning null rather than throwing for compression errors.
 */
package com.sohu.inputmethod.internet.flx;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;
import java.util.zip.ZipException;

public class AthenaProtobufInterface {

	/**
	 * Each row is the pair of strings handed to EncryptUtil for one key index; with a single row,
	 * only index 0 gets past the range check in decryptProto.
	 */
	public static final String[][] keys = { {
			"KEY_PLACEHOLDER_0", "KEY_PLACEHOLDER_1" }, };

	/**
	 * Returns null in three cases: the key index is out of range, Decrypt gives null, or inflating
	 * throws ZipException, which is caught so uncompressData stays null.
	 */
	public final static byte[] decryptProto(byte[] source) throws IOException {

		Content.Enc deRequest = Content.Enc
				.parseFrom(CodedInputByteBufferNano.newInstance(source));
		int keyIdx = deRequest.key;
		// The index comes from the parsed message, so it is checked before it is used to index
		// keys.
		if (keyIdx < 0 || keyIdx >= keys.length) {
			return null;
		}
		byte[] content = deRequest.content;
		byte[] tmp = SettingManager.EncryptUtil.Decrypt(content, keys[keyIdx][0],
				keys[keyIdx][1]);

		byte[] uncompressData = null;
		if (tmp != null) {
			ByteArrayOutputStream destination = new ByteArrayOutputStream();
			// raw deflate data without zlib header
			InflaterOutputStream iop = new InflaterOutputStream(destination,
					new Inflater(true));
			try {
				iop.write(tmp);
				iop.finish();
				// finish() is called before toByteArray so all inflated bytes have reached
				// destination.
				uncompressData = destination.toByteArray();
				destination.flush();
			} catch (ZipException e) {
			} finally {
				StreamUtil.closeStream(iop);
				StreamUtil.closeStream(destination);
			}
		}
		tmp = uncompressData;


		return tmp;
	}

	/**
	 * keyIdx must name a row of keys, because it is used to index the table without a check;
	 * source must be non-null, since its length is stored as len.
	 */
	public final static byte[] encryptProto(byte[] source, int keyIdx)
			throws IOException {
		byte[] tmp;

		ByteArrayOutputStream destination = new ByteArrayOutputStream();
		// Level -1 selects the default compression, and true (nowrap) produces raw deflate, which
		// matches the Inflater(true) used in decryptProto.
		DeflaterOutputStream dos = new DeflaterOutputStream(destination,
				new Deflater(-1, true));
		try {
			dos.write(source);
			dos.finish();
			tmp = destination.toByteArray();
		} catch (ZipException e) {
			// A compression failure leaves tmp null, so the method skips encryption and returns
			// null.
			tmp = null;
		} finally {
			StreamUtil.closeStream(dos);
			StreamUtil.closeStream(destination);
		}

		String key0 = keys[keyIdx][0];
		String key1 = keys[keyIdx][1];
		if (tmp != null) {
			byte[] content = SettingManager.EncryptUtil.Encrypt(tmp, key0, key1);

			Content.Enc request = new Content.Enc();
			request.key = keyIdx;
			// len records the uncompressed length of source, not the length of the encrypted
			// content.
			request.len = source.length;
			request.content = content;

			int size = request.getSerializedSize();
			if (size > 0) {
				tmp = new byte[size];
				// The output writes straight into tmp, which was sized exactly from
				// getSerializedSize, so the returned array is the serialized message.
				CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(tmp);
				try {
					request.writeTo(output);
				} catch (IOException e) {
				}
			}
		}

		return tmp;
	}
}
