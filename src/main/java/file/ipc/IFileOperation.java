/*
 * Defines a Binder interface to open a file by path, write a byte range by an integer handle, and
 * query a status by that handle. Stub.asInterface returns the local object when the binder lives
 * in the caller's process. Otherwise it wraps the binder in a Proxy. The Proxy marshals each call
 * into a Parcel, makes a blocking transaction, rethrows any remote exception and reads back one
 * int result.
 */
package file.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFileOperation extends IInterface {
	abstract public static class Stub extends Binder implements IFileOperation {
		private static class Proxy implements IFileOperation {
			private IBinder mRemote;
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			Proxy(IBinder o) {
				mRemote = o;
			}
			
			@Override
			public int writeData(int file, byte[] bytes, int offset, int len) throws RemoteException {
				Parcel request = Parcel.obtain();
				Parcel response = Parcel.obtain();
				try {
					// The receiving side checks this interface token; asInterface looks up the
					// local interface by the same string.
					request.writeInterfaceToken("com.elvator.dmoption.IFileOperation");
					request.writeInt(file);
					// writeByteArray sends the whole array with its length; offset and len follow
					// as separate ints, so the receiver applies the range.
					request.writeByteArray(bytes);
					request.writeInt(offset);
					request.writeInt(len);
					// Flags 0 make this a blocking two-way call; the reply holds an exception
					// header before the int result, so readException must come first.
					mRemote.transact(Stub.TRANSACTION_writeData, request, response, 0);
					response.readException();
					return response.readInt();
				} finally {
					// Both parcels go back to the pool in finally, even when transact throws.
					response.recycle();
					request.recycle();
				}
			}
			
			@Override
			public int getStatus(int file) throws RemoteException {
				Parcel request = Parcel.obtain();
				Parcel response = Parcel.obtain();
				try {
					request.writeInterfaceToken("com.elvator.dmoption.IFileOperation");
					request.writeInt(file);
					mRemote.transact(Stub.TRANSACTION_getStatus, request, response, 0);
					response.readException();
					return response.readInt();
				} finally {
					response.recycle();
					request.recycle();
				}
			}
			
			@Override
			public int open(String filepath, boolean wr) throws RemoteException {
				Parcel request = Parcel.obtain();
				Parcel response = Parcel.obtain();
				try {
					request.writeInterfaceToken("com.elvator.dmoption.IFileOperation");
					request.writeString(filepath);
					// The boolean travels as int 1 or 0.
					request.writeInt(wr ? 1 : 0);
					mRemote.transact(Stub.TRANSACTION_open, request, response, 0);
					response.readException();
					return response.readInt();
				} finally {
					response.recycle();
					request.recycle();
				}
			}
		}

		public static IFileOperation asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A non-null result means the binder is in this process, so calls skip marshalling.
			IInterface iin = obj.queryLocalInterface("com.elvator.dmoption.IFileOperation");
			if (((iin != null) && (iin instanceof IFileOperation))) {
				return ((IFileOperation)iin);
			}
			return new Proxy(obj);
		}

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION: open 0, writeData 1, getStatus 2; the
		 * receiver must use the same numbering.
		 */
		private static final int TRANSACTION_getStatus = FIRST_CALL_TRANSACTION + 2;
		private static final int TRANSACTION_open = FIRST_CALL_TRANSACTION + 0;
		private static final int TRANSACTION_writeData = FIRST_CALL_TRANSACTION + 1;
	}

	public int getStatus(int file) throws RemoteException;

	public int open(String filepath, boolean wr) throws RemoteException;

	public int writeData(int file, byte[] bytes, int offset, int len) throws RemoteException;
}
