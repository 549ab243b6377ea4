/*
 * Defines a Binder interface with three calls for opening, writing and closing files across
 * processes, each returning an int. asInterface gives callers either the local Stub object or a
 * Proxy that packs each call into a Parcel and sends it with transact. On the receiving side,
 * Stub.onTransact checks the interface token, reads the arguments in the order the Proxy wrote
 * them, calls the implementation and writes back a no-exception marker and the int result. The
 * Proxy and onTransact must agree on the transaction codes and the argument order, or values are
 * read into the wrong parameters. Default answers every call with 0 and has no binder.
 */
package com.elvator.dmoption;

public interface IFileOperation extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.elvator.dmoption.IFileOperation
  {
    /**
     * Each Proxy call writes this string as its interface token, and onTransact checks it with
     * enforceInterface, so both processes must use the same value.
     */
    private static final java.lang.String DESCRIPTOR = "com.elvator.dmoption.IFileOperation";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Attaching this object under the descriptor lets queryLocalInterface find it, so
      // asInterface in the same process returns it directly instead of wrapping it in a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.elvator.dmoption.IFileOperation interface,
     * generating a proxy if needed.
     */
    public static com.elvator.dmoption.IFileOperation asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null interface rather than a Proxy around nothing.
      if ((obj == null)) {
        return null;
      }
      // In the same process the descriptor finds the Stub itself, so calls skip Parcel packing
      // entirely.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.elvator.dmoption.IFileOperation))) {
        return ((com.elvator.dmoption.IFileOperation)iin);
      }
      return new com.elvator.dmoption.IFileOperation.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // Answers the framework's descriptor query without calling any method of the interface.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_openRemoteFile: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0 = data.readString();
          // The boolean travels as an int: the Proxy writes 1 or 0, and any nonzero value reads
          // back as true.
          boolean _arg1 = (0 != data.readInt());
          int _result = this.openRemoteFile(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_writeRemoteFile: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          // The array comes first and offset and length follow, matching the write order in the
          // Proxy; reordering either side shifts every later value.
          _arg1 = data.createByteArray();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _result = this.writeRemoteFile(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_closeRemoteFile: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.closeRemoteFile(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Unknown codes fall through to Binder's own handling, which reports them as not handled.
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.elvator.dmoption.IFileOperation
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public int openRemoteFile(java.lang.String pathname, boolean isRead) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(pathname);
          _data.writeInt(((isRead)?(1):(0)));
          // Flags 0 makes this a two-way call, so the thread waits until the remote side has
          // written its reply.
          mRemote.transact(Stub.TRANSACTION_openRemoteFile, _data, _reply, 0);
          // Any exception the remote side recorded is rethrown here, before the result int is
          // read.
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          // Both parcels are recycled in finally, so they are released even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int writeRemoteFile(int fd, byte[] b, int offset, int length) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(fd);
          _data.writeByteArray(b);
          _data.writeInt(offset);
          _data.writeInt(length);
          mRemote.transact(Stub.TRANSACTION_writeRemoteFile, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int closeRemoteFile(int fd) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(fd);
          mRemote.transact(Stub.TRANSACTION_closeRemoteFile, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Codes are offsets 0, 1 and 2 from FIRST_CALL_TRANSACTION and select the case in onTransact;
     * changing an offset on only one side sends a call to the wrong method.
     */
    static final int TRANSACTION_openRemoteFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_writeRemoteFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_closeRemoteFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  }
  public int openRemoteFile(java.lang.String pathname, boolean isRead) throws android.os.RemoteException;
  public int writeRemoteFile(int fd, byte[] b, int offset, int length) throws android.os.RemoteException;
  public int closeRemoteFile(int fd) throws android.os.RemoteException;
  /** Default implementation for IFileOperation. */
  public static class Default implements com.elvator.dmoption.IFileOperation
  {
    /**
     * Every method returns 0 without doing any work, and asBinder returns null because no remote
     * object stands behind it.
     */
    @Override public int openRemoteFile(java.lang.String pathname, boolean isRead) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int writeRemoteFile(int fd, byte[] b, int offset, int length) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int closeRemoteFile(int fd) throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
