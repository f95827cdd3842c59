package app.ads;

import android.os.Parcel;

/**
 * Checks a binder reply parcel.
 */
public final class ParcelChecker {

    /** Throws the exception the remote side wrote into the reply, if it wrote one. */
    public static void checkParcel(Parcel reply) {
        reply.readException();
    }
}
