package com.jetbrains.codeWithMe.certificates;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/**
 * A built and validated certificate path together with the leaf certificate it ends at.
 */
public final class CertPathInfo {
    // Control-flow flags read by the builder; null lets the normal path run.
    private static int[] controlFlags;

    private final X509Certificate certificate;

    private final CertPath path;

    /**
     * Both values are stored as given, and the getters return those same instances.
     */
    public CertPathInfo(X509Certificate certificate, CertPath path) {
        this.certificate = certificate;
        this.path = path;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public CertPath getPath() {
        return path;
    }

    public static int[] controlFlags() {
        return controlFlags;
    }
}
