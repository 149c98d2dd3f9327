package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/**
 * The path builder of a path build, made on the builder's provider.
 */
final class CertPathBuilderProvider extends CertPathBuilder {
    CertPathBuilderProvider(CertificatePathBuilder builder, CertPathBuilderSpi spi, Provider provider, String algorithm) {
        // The superclass constructor is protected, so subclassing is how an instance is made from
        // an explicit spi and provider.
        super(spi, provider, algorithm);
    }
}
