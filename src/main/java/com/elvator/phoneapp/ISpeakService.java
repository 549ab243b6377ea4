/*
 * Carries calls between this app and a speech service in another process over Android Binder. A
 * client wraps the service's IBinder with Stub.asInterface and calls methods on the returned
 * object. For a remote binder, Proxy writes the interface token and the arguments into a Parcel,
 * sends them under a per-method code, then reads back either a rethrown exception or the result.
 * On the serving side, Stub.onTransact checks the token, reads the same arguments in the same
 * order, calls the abstract method and writes the reply. Callback objects travel as binders so the
 * service can call back, and Default supplies empty results.
 */
package com.elvator.phoneapp;

/**
 * Binder interface of the companion app's speech service (package com.elvator.phoneapp, action
 * com.elvator.phoneapp.SpeakServiceForApp): speech, effects, remote settings and actions. Every call may
 * throw RemoteException when the companion fails or dies.
 */
public interface ISpeakService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.elvator.phoneapp.ISpeakService
  {
    /**
     * Interface token that Proxy writes first into every request and that onTransact checks with
     * enforceInterface. Parcel.enforceInterface throws SecurityException when the token in a
     * request differs. Both processes must therefore use this exact string: changing it on one
     * side makes every call from the other side fail before any argument is read.
     */
    private static final java.lang.String DESCRIPTOR = "com.elvator.phoneapp.ISpeakService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor here lets queryLocalInterface on this binder return the object
      // itself. That is what makes asInterface hand back the implementation directly, instead of a
      // Proxy, to callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.elvator.phoneapp.ISpeakService interface,
     * generating a proxy if needed.
     */
    public static com.elvator.phoneapp.ISpeakService asInterface(android.os.IBinder obj)
    {
      if ((obj == null)) {
        return null;
      }
      // A non-null result means the binder lives in this process. Calls then go straight to the
      // implementation without any Parcel, and arguments are passed as Java references rather than
      // being written and read back. Any other binder, including every binder from another
      // process, is wrapped in a new Proxy each time asInterface is called; no Proxy is cached.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.elvator.phoneapp.ISpeakService))) {
        return ((com.elvator.phoneapp.ISpeakService)iin);
      }
      return new com.elvator.phoneapp.ISpeakService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    /**
     * Runs in the serving process for each incoming request. Under normal Binder behaviour, remote
     * requests arrive on threads of the Binder pool, so an implementation may receive concurrent
     * calls. Each case mirrors one Proxy method: check the token, read the arguments in the order
     * Proxy wrote them, call the method, then write writeNoException followed by any result.
     * Returning true tells Binder the code was handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // Answers a descriptor query without any token check, so getInterfaceDescriptor called on
        // a remote IBinder for this object yields DESCRIPTOR.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_speak: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          // Arguments come off the Parcel strictly by position: instance, text, pauseStatus, then
          // the callback binder. The Parcel records no names or types, so reading in any other
          // order would take bytes meant for one argument as another instead of failing cleanly.
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg3;
          // A null callback written by Proxy arrives as a null binder, and asInterface(null)
          // returns null, so speak implementations must accept a null callback. A non-null one
          // becomes an ISpeakCallback Proxy whose onFinished call travels back into the caller's
          // process.
          _arg3 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speak(_arg0, _arg1, _arg2, _arg3);
          // The exception marker is written before the result because Proxy calls readException
          // first and readInt second; reversing them would make the client read the result as the
          // marker. If the implementation throws, both writes are skipped and the exception leaves
          // onTransact for Binder to handle.
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Same layout as speak, with scene in place of instance. Only the transaction code tells
        // the two apart on the wire, so each must keep a distinct code.
        case TRANSACTION_scenceSpeak: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg3;
          _arg3 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.scenceSpeak(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // speakIndependentBd and speakIndependentVv share one layout (speaker string, text string,
        // pauseStatus int, callback binder) and differ only in transaction code. If the two
        // processes disagreed on those codes, a request would be routed to the other method rather
        // than rejected, because the argument shapes match.
        case TRANSACTION_speakIndependentBd: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg3;
          _arg3 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speakIndependentBd(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_speakIndependentVv: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg3;
          _arg3 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speakIndependentVv(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // speakIndependent reads one more leading string than the two methods above. The five
        // reads must stay in the order tag, speaker, text, pauseStatus, callback to match
        // Proxy.speakIndependent.
        case TRANSACTION_speakIndependent: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _arg3;
          _arg3 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg4;
          _arg4 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speakIndependent(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Only a tag string, pauseStatus and the callback travel here; unlike the other speak
        // calls, no text string is read.
        case TRANSACTION_speakSingleVoice: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg2;
          _arg2 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speakSingleVoice(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Same shape as speakIndependentBd (speaker, text, pauseStatus, callback) under its own
        // code.
        case TRANSACTION_speakWithThirdTts: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          com.elvator.phoneapp.ISpeakCallback _arg3;
          _arg3 = com.elvator.phoneapp.ISpeakCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speakWithThirdTts(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // A void method still gets a reply containing only the no-exception marker.
        // Proxy.speakSample reads that marker, so a failure in the service surfaces to the caller,
        // who waits for this reply because the call uses flags 0.
        case TRANSACTION_speakSample: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.speakSample(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Two ints in order, instance then pauseStatus; nothing is returned beyond the marker.
        case TRANSACTION_stopIndependent: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.stopIndependent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // No arguments follow the token, yet enforceInterface still runs, so a request from a peer
        // with a different descriptor fails here as in every other case.
        case TRANSACTION_clearRemainSpeakItems: {
          data.enforceInterface(DESCRIPTOR);
          this.clearRemainSpeakItems();
          reply.writeNoException();
          return true;
        }
        // Nothing is read after the token; the reply carries the marker and then the count from
        // getRemainSpeakItemCount.
        case TRANSACTION_getRemainSpeakItemCount: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getRemainSpeakItemCount();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_stopNotificationSpeak: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.stopNotificationSpeak(_arg0);
          reply.writeNoException();
          // Booleans cross as ints: true is written as 1 and false as 0. The reading side treats
          // any nonzero value as true, so a reply of 2 would still read as true on the client.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_SpeakEffect: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          // The force flag is decoded with 0 != readInt, which matches the 1 or 0 written by
          // Proxy.SpeakEffect.
          _arg1 = (0 != data.readInt());
          this.SpeakEffect(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_SpeakEffectWithMoreParameters: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          float _arg1;
          // The two floats are read as leftVolume then rightVolume and passed on unchanged; no
          // range is checked on this side, so whatever values Proxy wrote reach the implementation
          // as they are.
          _arg1 = data.readFloat();
          float _arg2;
          _arg2 = data.readFloat();
          boolean _arg3;
          _arg3 = (0 != data.readInt());
          this.SpeakEffectWithMoreParameters(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_SpeakEffectByIndex: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          // Here the string comes first and the int second (appName, index), the reverse of
          // SpeakEffect's int-first layout, so each case needs its own read order.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          this.SpeakEffectByIndex(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Same layout as SpeakEffect, an int followed by a boolean flag, under a separate code.
        case TRANSACTION_vibrateEffect: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          _arg1 = (0 != data.readInt());
          this.vibrateEffect(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // A key and a fallback int go in, and the implementation's int comes back. Nothing in this
        // dispatch substitutes defaultValue when a key is missing; any fallback is up to the
        // implementation.
        case TRANSACTION_GInt: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.GInt(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // PInt mirrors GInt's request layout, a key then an int, but returns only the marker.
        case TRANSACTION_PInt: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          this.PInt(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // GBool sends its default as 1 or 0 and returns the implementation's answer encoded the
        // same way.
        case TRANSACTION_GBool: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          _arg1 = (0 != data.readInt());
          boolean _result = this.GBool(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_PBool: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          _arg1 = (0 != data.readInt());
          this.PBool(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Strings written with writeString(null) read back as null, so a null key, default or
        // result survives the trip; the implementation sees null rather than an empty string.
        case TRANSACTION_GString: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _result = this.GString(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_PString: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.PString(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // No arguments follow the token and nothing follows the marker in the reply.
        case TRANSACTION_saveToFile: {
          data.enforceInterface(DESCRIPTOR);
          this.saveToFile();
          reply.writeNoException();
          return true;
        }
        // The GMem and PMem cases repeat the argument layouts of GInt, PInt, GBool, PBool, GString
        // and PString, but under codes 24 to 29, so each pair reaches a different method of the
        // implementation.
        case TRANSACTION_GMemInt: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.GMemInt(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_PMemInt: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          this.PMemInt(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_GMemBool: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          _arg1 = (0 != data.readInt());
          boolean _result = this.GMemBool(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_PMemBool: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          _arg1 = (0 != data.readInt());
          this.PMemBool(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_GMemString: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _result = this.GMemString(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_PMemString: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.PMemString(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // setKey carries a single int and returns only the marker.
        case TRANSACTION_setKey: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          this.setKey(_arg0);
          reply.writeNoException();
          return true;
        }
        // The registered object arrives as a binder and is unwrapped with
        // ISpeakServiceCallback.Stub.asInterface; a null registration therefore reaches
        // registerCallback as null.
        case TRANSACTION_registerCallback: {
          data.enforceInterface(DESCRIPTOR);
          com.elvator.phoneapp.ISpeakServiceCallback _arg0;
          _arg0 = com.elvator.phoneapp.ISpeakServiceCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        // requestAction returns its int result in this reply, while the IActionFinishedCallback is
        // a separate binder the implementation may call through its own transaction.
        case TRANSACTION_requestAction: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          com.elvator.phoneapp.IActionFinishedCallback _arg1;
          _arg1 = com.elvator.phoneapp.IActionFinishedCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.requestAction(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Two strings, eventType then param, precede the callback binder.
        case TRANSACTION_handleSTFuntion: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          com.elvator.phoneapp.IActionFinishedCallback _arg2;
          _arg2 = com.elvator.phoneapp.IActionFinishedCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.handleSTFuntion(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // A single JSON string and a callback are read; the int result goes back in this same
        // reply.
        case TRANSACTION_requestJsonAction: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.elvator.phoneapp.IActionFinishedCallback _arg1;
          _arg1 = com.elvator.phoneapp.IActionFinishedCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.requestJsonAction(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Unlike requestJsonAction, this returns a String, written with writeString, so a null
        // result arrives as null at Proxy.requestJsonQuery.
        case TRANSACTION_requestJsonQuery: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.elvator.phoneapp.IActionFinishedCallback _arg1;
          _arg1 = com.elvator.phoneapp.IActionFinishedCallback.Stub.asInterface(data.readStrongBinder());
          java.lang.String _result = this.requestJsonQuery(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Four strings come before the action int, in the order text, viewId, className,
        // packageName; a null string stays null.
        case TRANSACTION_findNodeAndPerformAction: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          int _arg4;
          _arg4 = data.readInt();
          boolean _result = this.findNodeAndPerformAction(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Eight arguments are read in a strict interleaved order, and each read must line up with
        // the write at the same position in Proxy. For example, parentOccurrences is the second
        // value and occurrences the fourth, both ints, while extra is the final int after action.
        case TRANSACTION_findNodeByParentAndPerformAction: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _arg3;
          _arg3 = data.readInt();
          java.lang.String _arg4;
          _arg4 = data.readString();
          java.lang.String _arg5;
          _arg5 = data.readString();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          boolean _result = this.findNodeByParentAndPerformAction(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // onCommandBySettings carries one int and returns only the marker.
        case TRANSACTION_onCommandBySettings: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          this.onCommandBySettings(_arg0);
          reply.writeNoException();
          return true;
        }
        // notifyAccessibilityDataUpdated has no arguments and returns only the marker.
        case TRANSACTION_notifyAccessibilityDataUpdated: {
          data.enforceInterface(DESCRIPTOR);
          this.notifyAccessibilityDataUpdated();
          reply.writeNoException();
          return true;
        }
        // No argument is read; the reply carries the marker and then the String from getRootNode,
        // which may be null.
        case TRANSACTION_getRootNode: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _result = this.getRootNode();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getTipString: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _result = this.getTipString();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getBasePackageVersion: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _result = this.getBasePackageVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // The version code comes back as an int and the version in the previous case as a String.
        case TRANSACTION_getBasePackageVersionCode: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getBasePackageVersionCode();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // The int what is the sole argument, and the reply is a String that may be null.
        case TRANSACTION_getDeviceInfo: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _result = this.getDeviceInfo(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // IsEvalVersion and isFreeEdition both return a boolean encoded as 1 or 0.
        case TRANSACTION_IsEvalVersion: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.IsEvalVersion();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isFreeEdition: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.isFreeEdition();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        default: {
          // Codes not listed above go to Binder.onTransact, which returns false for codes it does
          // not handle. The Proxy methods ignore the boolean that transact returns.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.elvator.phoneapp.ISpeakService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returns the remote binder, so passing this proxy into another Binder call forwards the
        // original binder instead of wrapping it a second time.
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        // Returns the local constant without asking the remote side.
        return DESCRIPTOR;
      }
      @Override public int speak(int instance, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        // Both Parcels come from a pool and go back in the finally block, even when transact or
        // readException throws. A Parcel must not be used after recycle, which is why the result
        // is copied into _result inside the try block.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(instance);
          _data.writeString(text);
          _data.writeInt(pauseStatus);
          // callback.asBinder() is sent rather than the object itself. A local ISpeakCallback.Stub
          // goes out as its own binder, and the service receives a Proxy to it. A null callback is
          // written as a null binder. Default.asBinder returns null, so passing an
          // ISpeakCallback.Default here also reaches the service as a null callback.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // flags 0 makes this a two-way call. The calling thread blocks until the service has run
          // speak and replied, so a call from the main thread waits on the other process.
          mRemote.transact(Stub.TRANSACTION_speak, _data, _reply, 0);
          // readException rethrows an exception the service recorded in the reply. It must precede
          // readInt because the reply starts with the marker written by writeNoException, and the
          // result comes after it.
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int scenceSpeak(int scene, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(scene);
          _data.writeString(text);
          _data.writeInt(pauseStatus);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // Only TRANSACTION_scenceSpeak distinguishes this request from speak; the Parcel content
          // has the same shape.
          mRemote.transact(Stub.TRANSACTION_scenceSpeak, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speakIndependentBd(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Write order speaker, text, pauseStatus, callback must match the reads in the
          // TRANSACTION_speakIndependentBd case.
          _data.writeString(speaker);
          _data.writeString(text);
          _data.writeInt(pauseStatus);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_speakIndependentBd, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speakIndependentVv(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(speaker);
          _data.writeString(text);
          _data.writeInt(pauseStatus);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_speakIndependentVv, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speakIndependent(java.lang.String tag, java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // tag goes first, ahead of speaker and text, matching the five reads in the stub.
          _data.writeString(tag);
          _data.writeString(speaker);
          _data.writeString(text);
          _data.writeInt(pauseStatus);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_speakIndependent, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speakSingleVoice(java.lang.String tag, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // No text string is written here; tag and pauseStatus alone precede the callback.
          _data.writeString(tag);
          _data.writeInt(pauseStatus);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_speakSingleVoice, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speakWithThirdTts(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same write order as speakIndependentBd, sent under TRANSACTION_speakWithThirdTts.
          _data.writeString(speaker);
          _data.writeString(text);
          _data.writeInt(pauseStatus);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_speakWithThirdTts, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void speakSample(int instance, java.lang.String voiceName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(instance);
          _data.writeString(voiceName);
          mRemote.transact(Stub.TRANSACTION_speakSample, _data, _reply, 0);
          // Even with no result, the marker is read so that a failure in the service surfaces as
          // an exception here rather than passing silently.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void stopIndependent(int instance, int pauseStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(instance);
          _data.writeInt(pauseStatus);
          mRemote.transact(Stub.TRANSACTION_stopIndependent, _data, _reply, 0);
          // stopIndependent returns nothing, but the caller still waits for the reply and any
          // rethrown exception.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void clearRemainSpeakItems() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is written; the service receives no arguments.
          mRemote.transact(Stub.TRANSACTION_clearRemainSpeakItems, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getRemainSpeakItemCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The count is read only after readException, so an exception in the service replaces
          // the count rather than producing a wrong one.
          mRemote.transact(Stub.TRANSACTION_getRemainSpeakItemCount, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean stopNotificationSpeak(int gestureType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(gestureType);
          mRemote.transact(Stub.TRANSACTION_stopNotificationSpeak, _data, _reply, 0);
          _reply.readException();
          // Any nonzero int from the service reads as true; the stub writes 1 for true and 0 for
          // false.
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void SpeakEffect(int effectIndex, boolean force) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(effectIndex);
          // true goes out as 1 and false as 0; the stub's 0 != readInt turns them back into the
          // same boolean.
          _data.writeInt(((force)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_SpeakEffect, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void SpeakEffectWithMoreParameters(int effectIndex, float leftVolume, float rightVolume, boolean force) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(effectIndex);
          // leftVolume is written before rightVolume, and the stub reads them in that order;
          // swapping either side would exchange the two channels without error.
          _data.writeFloat(leftVolume);
          _data.writeFloat(rightVolume);
          _data.writeInt(((force)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_SpeakEffectWithMoreParameters, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void SpeakEffectByIndex(java.lang.String appName, int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // appName is written before index, the reverse of the int-first order in SpeakEffect.
          _data.writeString(appName);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_SpeakEffectByIndex, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void vibrateEffect(int effectId, boolean force) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same encoding as SpeakEffect: the id as an int, then force as 1 or 0.
          _data.writeInt(effectId);
          _data.writeInt(((force)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_vibrateEffect, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int GInt(java.lang.String key, int defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // The default travels to the service together with the key, so any fallback happens in
          // the service process. The value returned is whatever int the service writes back.
          _data.writeInt(defaultValue);
          mRemote.transact(Stub.TRANSACTION_GInt, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void PInt(java.lang.String key, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // The value is written after the key, matching the read order in the PInt case.
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_PInt, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean GBool(java.lang.String key, boolean defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // A default of true goes out as 1. If the service echoes it back, the reply int 1 reads
          // as true through 0 != readInt.
          _data.writeInt(((defaultValue)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_GBool, _data, _reply, 0);
          _reply.readException();
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void PBool(java.lang.String key, boolean value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeInt(((value)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_PBool, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String GString(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // Both strings may be null; writeString and readString carry null through as null.
          _data.writeString(defaultValue);
          mRemote.transact(Stub.TRANSACTION_GString, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void PString(java.lang.String key, java.lang.String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeString(value);
          mRemote.transact(Stub.TRANSACTION_PString, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void saveToFile() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is sent; the call returns once the service has finished saveToFile and
          // replied.
          mRemote.transact(Stub.TRANSACTION_saveToFile, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int GMemInt(java.lang.String key, int defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // Same layout as GInt but sent under TRANSACTION_GMemInt, so the service routes it to
          // GMemInt.
          _data.writeInt(defaultValue);
          mRemote.transact(Stub.TRANSACTION_GMemInt, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void PMemInt(java.lang.String key, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_PMemInt, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean GMemBool(java.lang.String key, boolean defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          // defaultValue is encoded as 1 or 0 exactly as in GBool.
          _data.writeInt(((defaultValue)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_GMemBool, _data, _reply, 0);
          _reply.readException();
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void PMemBool(java.lang.String key, boolean value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeInt(((value)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_PMemBool, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String GMemString(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeString(defaultValue);
          mRemote.transact(Stub.TRANSACTION_GMemString, _data, _reply, 0);
          _reply.readException();
          // The result may be null if the service returned null.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void PMemString(java.lang.String key, java.lang.String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          _data.writeString(value);
          mRemote.transact(Stub.TRANSACTION_PMemString, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setKey(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // setKey sends a single int and reads only the marker.
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_setKey, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerCallback(com.elvator.phoneapp.ISpeakServiceCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The registration is sent as the callback's binder, so the service holds a reference
          // into this process that it can call later; null registers a null binder.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int requestAction(int actionId, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(actionId);
          // The callback binder follows actionId. The int result arrives in this reply, while
          // onFinished on the callback comes as a separate incoming transaction, dispatched
          // through IActionFinishedCallback.Stub.onTransact in this process.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_requestAction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int handleSTFuntion(java.lang.String eventType, java.lang.String param, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // eventType, then param, then the callback, matching the TRANSACTION_handleSTFuntion
          // case.
          _data.writeString(eventType);
          _data.writeString(param);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_handleSTFuntion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int requestJsonAction(java.lang.String json, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The JSON text is sent as a plain String; nothing on this side checks that it is valid
          // JSON.
          _data.writeString(json);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_requestJsonAction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String requestJsonQuery(java.lang.String json, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_requestJsonQuery, _data, _reply, 0);
          _reply.readException();
          // The answer is read as a String, so a null reply from the service comes back as null.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean findNodeAndPerformAction(java.lang.String text, java.lang.String viewId, java.lang.String className, java.lang.String packageName, int action) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Four strings then an int, in the order text, viewId, className, packageName, action;
          // null strings stay null.
          _data.writeString(text);
          _data.writeString(viewId);
          _data.writeString(className);
          _data.writeString(packageName);
          _data.writeInt(action);
          mRemote.transact(Stub.TRANSACTION_findNodeAndPerformAction, _data, _reply, 0);
          _reply.readException();
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean findNodeByParentAndPerformAction(java.lang.String parentText, int parentOccurrences, java.lang.String text, int occurrences, java.lang.String viewId, java.lang.String className, int action, int extra) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Eight values in the order parentText, parentOccurrences, text, occurrences, viewId,
          // className, action, extra. For a call like (p, 1, t, 2, v, c, a, e), the stub reads 1
          // as parentOccurrences and 2 as occurrences only because each write here matches the
          // read at the same position.
          _data.writeString(parentText);
          _data.writeInt(parentOccurrences);
          _data.writeString(text);
          _data.writeInt(occurrences);
          _data.writeString(viewId);
          _data.writeString(className);
          _data.writeInt(action);
          _data.writeInt(extra);
          mRemote.transact(Stub.TRANSACTION_findNodeByParentAndPerformAction, _data, _reply, 0);
          _reply.readException();
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void onCommandBySettings(int command) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // onCommandBySettings sends a single int and reads only the marker.
          _data.writeInt(command);
          mRemote.transact(Stub.TRANSACTION_onCommandBySettings, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyAccessibilityDataUpdated() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is sent; the call waits for the service's empty reply.
          mRemote.transact(Stub.TRANSACTION_notifyAccessibilityDataUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String getRootNode() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRootNode, _data, _reply, 0);
          _reply.readException();
          // No argument is sent; the returned String may be null.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getTipString() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getTipString, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getBasePackageVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBasePackageVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getBasePackageVersionCode() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBasePackageVersionCode, _data, _reply, 0);
          _reply.readException();
          // Read as an int, unlike getBasePackageVersion, which reads a String.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getDeviceInfo(int what) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The int what is written alone after the token; the reply is a String that may be null.
          _data.writeInt(what);
          mRemote.transact(Stub.TRANSACTION_getDeviceInfo, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean IsEvalVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_IsEvalVersion, _data, _reply, 0);
          _reply.readException();
          // The boolean reply is 1 or 0 from the stub, turned back into true or false by 0 !=
          // readInt.
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isFreeEdition() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isFreeEdition, _data, _reply, 0);
          _reply.readException();
          // Decoded the same way as IsEvalVersion, from its own transaction code.
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * FIRST_CALL_TRANSACTION is 1 in android.os.IBinder, so speak uses code 1 and isFreeEdition
     * code 46. Both processes must number the methods identically. Inserting a method in the
     * middle of the list shifts every later code, so a peer built with the old numbering would run
     * a different method with misread arguments.
     */
    static final int TRANSACTION_speak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_scenceSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_speakIndependentBd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_speakIndependentVv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_speakIndependent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_speakSingleVoice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_speakWithThirdTts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_speakSample = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_stopIndependent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_clearRemainSpeakItems = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getRemainSpeakItemCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_stopNotificationSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_SpeakEffect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_SpeakEffectWithMoreParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_SpeakEffectByIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_vibrateEffect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_GInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_PInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_GBool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_PBool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_GString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_PString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_saveToFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_GMemInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_PMemInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_GMemBool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_PMemBool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_GMemString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_PMemString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_setKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_requestAction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_handleSTFuntion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_requestJsonAction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_requestJsonQuery = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_findNodeAndPerformAction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_findNodeByParentAndPerformAction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_onCommandBySettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_notifyAccessibilityDataUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_getRootNode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_getTipString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_getBasePackageVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_getBasePackageVersionCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_getDeviceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_IsEvalVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    /**
     * Highest code in use, 46. A method added after it keeps all earlier codes unchanged.
     */
    static final int TRANSACTION_isFreeEdition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
  }
  /**
   * Declared in the same order as their transaction codes. An implementation extends Stub and must
   * supply all of them. A caller in the same process gets that object from asInterface and calls
   * these methods directly, and a remote caller reaches them through Proxy.
   */
  public int speak(int instance, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public int scenceSpeak(int scene, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public int speakIndependentBd(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public int speakIndependentVv(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public int speakIndependent(java.lang.String tag, java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public int speakSingleVoice(java.lang.String tag, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public int speakWithThirdTts(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException;
  public void speakSample(int instance, java.lang.String voiceName) throws android.os.RemoteException;
  public void stopIndependent(int instance, int pauseStatus) throws android.os.RemoteException;
  public void clearRemainSpeakItems() throws android.os.RemoteException;
  public int getRemainSpeakItemCount() throws android.os.RemoteException;
  public boolean stopNotificationSpeak(int gestureType) throws android.os.RemoteException;
  public void SpeakEffect(int effectIndex, boolean force) throws android.os.RemoteException;
  public void SpeakEffectWithMoreParameters(int effectIndex, float leftVolume, float rightVolume, boolean force) throws android.os.RemoteException;
  public void SpeakEffectByIndex(java.lang.String appName, int index) throws android.os.RemoteException;
  public void vibrateEffect(int effectId, boolean force) throws android.os.RemoteException;
  public int GInt(java.lang.String key, int defaultValue) throws android.os.RemoteException;
  public void PInt(java.lang.String key, int value) throws android.os.RemoteException;
  public boolean GBool(java.lang.String key, boolean defaultValue) throws android.os.RemoteException;
  public void PBool(java.lang.String key, boolean value) throws android.os.RemoteException;
  public java.lang.String GString(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException;
  public void PString(java.lang.String key, java.lang.String value) throws android.os.RemoteException;
  public void saveToFile() throws android.os.RemoteException;
  public int GMemInt(java.lang.String key, int defaultValue) throws android.os.RemoteException;
  public void PMemInt(java.lang.String key, int value) throws android.os.RemoteException;
  public boolean GMemBool(java.lang.String key, boolean defaultValue) throws android.os.RemoteException;
  public void PMemBool(java.lang.String key, boolean value) throws android.os.RemoteException;
  public java.lang.String GMemString(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException;
  public void PMemString(java.lang.String key, java.lang.String value) throws android.os.RemoteException;
  public void setKey(int value) throws android.os.RemoteException;
  public void registerCallback(com.elvator.phoneapp.ISpeakServiceCallback callback) throws android.os.RemoteException;
  /**
   * requestAction, handleSTFuntion, requestJsonAction and requestJsonQuery each take an
   * IActionFinishedCallback and return a value in the same call. The callback's onFinished is a
   * separate call that the service may make through that binder.
   */
  public int requestAction(int actionId, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException;
  public int handleSTFuntion(java.lang.String eventType, java.lang.String param, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException;
  public int requestJsonAction(java.lang.String json, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException;
  public java.lang.String requestJsonQuery(java.lang.String json, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException;
  public boolean findNodeAndPerformAction(java.lang.String text, java.lang.String viewId, java.lang.String className, java.lang.String packageName, int action) throws android.os.RemoteException;
  public boolean findNodeByParentAndPerformAction(java.lang.String parentText, int parentOccurrences, java.lang.String text, int occurrences, java.lang.String viewId, java.lang.String className, int action, int extra) throws android.os.RemoteException;
  public void onCommandBySettings(int command) throws android.os.RemoteException;
  public void notifyAccessibilityDataUpdated() throws android.os.RemoteException;
  public java.lang.String getRootNode() throws android.os.RemoteException;
  public java.lang.String getTipString() throws android.os.RemoteException;
  public java.lang.String getBasePackageVersion() throws android.os.RemoteException;
  public int getBasePackageVersionCode() throws android.os.RemoteException;
  public java.lang.String getDeviceInfo(int what) throws android.os.RemoteException;
  public boolean IsEvalVersion() throws android.os.RemoteException;
  public boolean isFreeEdition() throws android.os.RemoteException;
  /** Default implementation for ISpeakService. */
  public static class Default implements com.elvator.phoneapp.ISpeakService
  {
    /**
     * Every Default method either does nothing or returns 0, false or null, and none reads its
     * arguments or calls any callback.
     */
    @Override public int speak(int instance, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int scenceSpeak(int scene, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speakIndependentBd(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speakIndependentVv(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speakIndependent(java.lang.String tag, java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speakSingleVoice(java.lang.String tag, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speakWithThirdTts(java.lang.String speaker, java.lang.String text, int pauseStatus, com.elvator.phoneapp.ISpeakCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void speakSample(int instance, java.lang.String voiceName) throws android.os.RemoteException
    {
    }
    @Override public void stopIndependent(int instance, int pauseStatus) throws android.os.RemoteException
    {
    }
    @Override public void clearRemainSpeakItems() throws android.os.RemoteException
    {
    }
    @Override public int getRemainSpeakItemCount() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public boolean stopNotificationSpeak(int gestureType) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void SpeakEffect(int effectIndex, boolean force) throws android.os.RemoteException
    {
    }
    @Override public void SpeakEffectWithMoreParameters(int effectIndex, float leftVolume, float rightVolume, boolean force) throws android.os.RemoteException
    {
    }
    @Override public void SpeakEffectByIndex(java.lang.String appName, int index) throws android.os.RemoteException
    {
    }
    @Override public void vibrateEffect(int effectId, boolean force) throws android.os.RemoteException
    {
    }
    @Override public int GInt(java.lang.String key, int defaultValue) throws android.os.RemoteException
    {
      // defaultValue is ignored: GInt here returns 0 even when the caller passed another default,
      // and GBool, GMemInt and GMemBool likewise return 0 or false.
      return 0;
    }
    @Override public void PInt(java.lang.String key, int value) throws android.os.RemoteException
    {
    }
    @Override public boolean GBool(java.lang.String key, boolean defaultValue) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void PBool(java.lang.String key, boolean value) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String GString(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException
    {
      // Returns null rather than the defaultValue passed in; GMemString does the same.
      return null;
    }
    @Override public void PString(java.lang.String key, java.lang.String value) throws android.os.RemoteException
    {
    }
    @Override public void saveToFile() throws android.os.RemoteException
    {
    }
    @Override public int GMemInt(java.lang.String key, int defaultValue) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void PMemInt(java.lang.String key, int value) throws android.os.RemoteException
    {
    }
    @Override public boolean GMemBool(java.lang.String key, boolean defaultValue) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void PMemBool(java.lang.String key, boolean value) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String GMemString(java.lang.String key, java.lang.String defaultValue) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void PMemString(java.lang.String key, java.lang.String value) throws android.os.RemoteException
    {
    }
    @Override public void setKey(int value) throws android.os.RemoteException
    {
    }
    @Override public void registerCallback(com.elvator.phoneapp.ISpeakServiceCallback callback) throws android.os.RemoteException
    {
    }
    @Override public int requestAction(int actionId, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
    {
      // The IActionFinishedCallback passed in is never invoked, so no onFinished reaches the
      // caller through Default.
      return 0;
    }
    @Override public int handleSTFuntion(java.lang.String eventType, java.lang.String param, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int requestJsonAction(java.lang.String json, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String requestJsonQuery(java.lang.String json, com.elvator.phoneapp.IActionFinishedCallback callback) throws android.os.RemoteException
    {
      // Returns null for any query string.
      return null;
    }
    @Override public boolean findNodeAndPerformAction(java.lang.String text, java.lang.String viewId, java.lang.String className, java.lang.String packageName, int action) throws android.os.RemoteException
    {
      return false;
    }
    @Override public boolean findNodeByParentAndPerformAction(java.lang.String parentText, int parentOccurrences, java.lang.String text, int occurrences, java.lang.String viewId, java.lang.String className, int action, int extra) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void onCommandBySettings(int command) throws android.os.RemoteException
    {
    }
    @Override public void notifyAccessibilityDataUpdated() throws android.os.RemoteException
    {
    }
    @Override public java.lang.String getRootNode() throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String getTipString() throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String getBasePackageVersion() throws android.os.RemoteException
    {
      return null;
    }
    @Override public int getBasePackageVersionCode() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getDeviceInfo(int what) throws android.os.RemoteException
    {
      return null;
    }
    @Override public boolean IsEvalVersion() throws android.os.RemoteException
    {
      return false;
    }
    @Override public boolean isFreeEdition() throws android.os.RemoteException
    {
      return false;
    }
    @Override
    public android.os.IBinder asBinder() {
      // Default has no binder, so it cannot be sent through Binder as itself; written with
      // writeStrongBinder it becomes a null binder on the other side.
      return null;
    }
  }
}
