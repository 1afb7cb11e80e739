/*
 * Checks that a callback built on a service stores the status code, error and data it is given in
 * that service's own fields.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UploadCallbackTest {
    @Test
    public void forwardsCodeErrorAndDataAndDropsTheName() {
        zzw service = new zzw();
        Throwable error = new IllegalStateException("upload failed");
        byte[] data = {1, 2, 3};
        zzq.zza callback = new zzw$2(service);
        // The name argument is never asserted; only the code, the error and the data array must
        // reach the service, and the last two must arrive as the very same objects.
        callback.zza("app-measurement", 503, error, data);
        assertEquals(503, service.uploadCode);
        assertSame(error, service.uploadError);
        assertSame(data, service.uploadData);
    }
}
