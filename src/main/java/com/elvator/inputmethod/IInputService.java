/*
 * Binder interface that receives one key from another process. A remote call arrives as a
 * transaction; the Stub unpacks it and passes it to sendKey, which a concrete subclass implements.
 * The Stub answers the interface query with its descriptor, handles one call code itself, and
 * leaves any other code to Binder's default handling.
 */
package com.elvator.inputmethod;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInputService extends IInterface {
    
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IInputService {
        private static final String DESCRIPTOR = "com.elvator.inputmethod.IInputService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface with that descriptor
            // returns it to in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_sendKey: {
                // Checks that the caller wrote the same descriptor before any argument is read.
                // The reads that follow must match the writer's order: the char as an int, then
                // the code.
                data.enforceInterface(DESCRIPTOR);
                final char _arg0;
                // The char travels as an int and is narrowed here, so only its low 16 bits
                // survive.
                _arg0 = (char) data.readInt();
                final int _arg1;
                _arg1 = data.readInt();
                this.sendKey(_arg0, _arg1);
                // Tells the caller the call completed without an exception.
                reply.writeNoException();
                return true;
            }
            default:
                break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The only call code this stub handles; it is the first user transaction id.
         */
        static final int TRANSACTION_sendKey = FIRST_CALL_TRANSACTION + 0;
    }

    void sendKey(char ch, int code);
}
