/*
 * Forwards each zzq.zza callback to the zzw instance it was constructed with.
 */
package com.google.android.gms.measurement.internal;

class zzw$2 implements zzq.zza {
    final zzw zzaYs;

    zzw$2(zzw outer) {
        this.zzaYs = outer;
    }

    @Override
    public void zza(String name, int code, Throwable error, byte[] data) {
        // The name argument is dropped; only code, error and data are passed on.
        zzw.access$4800(this.zzaYs, code, error, data);
    }
}
