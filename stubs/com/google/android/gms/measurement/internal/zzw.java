package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the Play services measurement (analytics) service zzw, which is not served: it
 * records the last upload result that its callback zzw$2 hands to it. It has no anonymous class,
 * since the binary name zzw$2 belongs to that callback.
 */
public class zzw {
    int uploadCode;
    Throwable uploadError;
    byte[] uploadData;

    static void access$4800(zzw service, int code, Throwable error, byte[] data) {
        service.zza(code, error, data);
    }

    private void zza(int code, Throwable error, byte[] data) {
        uploadCode = code;
        uploadError = error;
        uploadData = data;
    }
}
