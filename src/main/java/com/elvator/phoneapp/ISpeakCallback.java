/*
 * Carries the end-of-utterance notice from the speech service back to the process that asked for
 * speech. The asker extends Stub and passes it with a speak call on ISpeakService. The service
 * wraps the received binder with asInterface and calls onFinished on the Proxy. That call writes
 * the token, utteranceId and finishCode, and it blocks until the asker's onTransact has read both
 * ints in the same order and run its onFinished. Default ignores both values.
 */
package com.elvator.phoneapp;

/**
 * Called by the speech service when an utterance ends, with its id and finish code.
 */
public interface ISpeakCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.elvator.phoneapp.ISpeakCallback
  {
    /**
     * Token written first into each request and checked with enforceInterface; a mismatch throws
     * SecurityException before either int is read.
     */
    private static final java.lang.String DESCRIPTOR = "com.elvator.phoneapp.ISpeakCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.elvator.phoneapp.ISpeakCallback interface,
     * generating a proxy if needed.
     */
    public static com.elvator.phoneapp.ISpeakCallback asInterface(android.os.IBinder obj)
    {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A Stub living in the same process is used directly, so the service's onFinished call then
      // runs on its own thread without any Parcel.
      if (((iin != null) && (iin instanceof com.elvator.phoneapp.ISpeakCallback))) {
        return ((com.elvator.phoneapp.ISpeakCallback)iin);
      }
      return new com.elvator.phoneapp.ISpeakCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onFinished: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          // Order matters: the first int read is utteranceId and the second is finishCode,
          // matching the write order in Proxy.onFinished. Swapping either side would silently
          // exchange the two values, because the Parcel stores no names.
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.onFinished(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.elvator.phoneapp.ISpeakCallback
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
      @Override public void onFinished(int utteranceId, int finishCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(utteranceId);
          _data.writeInt(finishCode);
          // With flags 0 this is a two-way call, so the service thread that reports the finish
          // waits until the asker's onFinished returns.
          mRemote.transact(Stub.TRANSACTION_onFinished, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * The only method code, 1, from FIRST_CALL_TRANSACTION + 0.
     */
    static final int TRANSACTION_onFinished = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onFinished(int utteranceId, int finishCode) throws android.os.RemoteException;
  /** Default implementation for ISpeakCallback. */
  public static class Default implements com.elvator.phoneapp.ISpeakCallback
  {
    @Override public void onFinished(int utteranceId, int finishCode) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // No binder exists for Default, so sending it through Binder delivers null.
      return null;
    }
  }
}
