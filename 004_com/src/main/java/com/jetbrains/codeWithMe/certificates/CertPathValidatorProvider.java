package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/**
 * The path validator of a path build, made on the builder's provider.
 */
final class CertPathValidatorProvider extends CertPathValidator {
    CertPathValidatorProvider(CertificatePathBuilder builder, CertPathValidatorSpi spi, Provider provider, String algorithm) {
        // The superclass constructor is protected, so subclassing is how an instance is made from
        // an explicit spi and provider.
        super(spi, provider, algorithm);
    }
}
