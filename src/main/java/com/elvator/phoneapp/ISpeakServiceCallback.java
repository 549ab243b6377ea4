/*
 * A binder interface through which a speech service reports that it has finished speaking. A
 * caller in another process gets a Proxy from asInterface. The Proxy's speakEnded writes the
 * interface token into a Parcel and transacts TRANSACTION_speakEnded. The receiving Stub's
 * onTransact checks the token, runs its own speakEnded and writes an empty reply with no
 * exception. In the same process asInterface returns the local Stub itself, so no Parcel is used.
 */
package com.elvator.phoneapp;

/**
 * Registered with the speech service; called when it has ended speaking.
 */
public interface ISpeakServiceCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.elvator.phoneapp.ISpeakServiceCallback
  {
    /**
     * The token that every transaction carries and onTransact checks, so both sides must use the
     * same string.
     */
    private static final java.lang.String DESCRIPTOR = "com.elvator.phoneapp.ISpeakServiceCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
      // when caller and service share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.elvator.phoneapp.ISpeakServiceCallback interface,
     * generating a proxy if needed.
     */
    public static com.elvator.phoneapp.ISpeakServiceCallback asInterface(android.os.IBinder obj)
    {
      if ((obj == null)) {
        return null;
      }
      // The result is non-null only for a local Stub, which is then used directly instead of
      // through a proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.elvator.phoneapp.ISpeakServiceCallback))) {
        return ((com.elvator.phoneapp.ISpeakServiceCallback)iin);
      }
      return new com.elvator.phoneapp.ISpeakServiceCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // Answers a query for the interface's descriptor.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_speakEnded: {
          // enforceInterface throws a SecurityException when the caller's token does not match
          // DESCRIPTOR.
          data.enforceInterface(DESCRIPTOR);
          this.speakEnded();
          // This empty exception header lets the Proxy's readException return normally.
          reply.writeNoException();
          return true;
        }
        default: {
          // Codes this interface does not define fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.elvator.phoneapp.ISpeakServiceCallback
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
      @Override public void speakEnded() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 make a synchronous call, which blocks until the other side has run speakEnded
          // and replied.
          mRemote.transact(Stub.TRANSACTION_speakEnded, _data, _reply, 0);
          // Rethrows here any exception the remote side wrote into the reply.
          _reply.readException();
        }
        finally {
          // Recycling in finally returns both parcels to the pool even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * The code of the only method, which Proxy and onTransact must agree on.
     */
    static final int TRANSACTION_speakEnded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void speakEnded() throws android.os.RemoteException;
  /** Default implementation for ISpeakServiceCallback. */
  public static class Default implements com.elvator.phoneapp.ISpeakServiceCallback
  {
    @Override public void speakEnded() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Default is not backed by any binder.
      return null;
    }
  }
}
