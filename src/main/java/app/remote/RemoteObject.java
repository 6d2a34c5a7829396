package app.remote;

import android.os.IBinder;
import android.os.IInterface;

/** An object reached through a binder, in this process or another. */
public interface RemoteObject extends IInterface {

    /**
     * Both sides of the binder must use the same descriptor, or queryLocalInterface finds nothing
     * and a proxy is made.
     */
    String DESCRIPTOR = "app.remote.RemoteObject";

    class Converter {

        /** Null for null, the local object when the binder holds one, else a proxy on the binder. */
        public static RemoteObject fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, so the object is used
            // directly with no proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObject) {
                return (RemoteObject) local;
            }
            return new Proxy(binder);
        }
    }

    class Proxy implements RemoteObject {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            // The proxy adds no calls of its own; it only hands back the binder.
            return remote;
        }
    }
}
