package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the Play services measurement (analytics) library's zzq, which is not served:
 * only the upload callback interface that zzw$2 implements.
 */
public class zzq {
    public interface zza {
        void zza(String name, int code, Throwable error, byte[] data);
    }
}
