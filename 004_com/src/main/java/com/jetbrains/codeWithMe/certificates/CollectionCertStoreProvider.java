package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/**
 * The certificate store of a path build, made on the builder's provider.
 */
final class CollectionCertStoreProvider extends CertStore {
    CollectionCertStoreProvider(CertificatePathBuilder builder, CertStoreSpi spi, Provider provider, String type,
                                CertStoreParameters parameters) {
        // The superclass constructor is protected, so subclassing lets the store be made from an
        // explicit spi, provider and parameters.
        super(spi, provider, type, parameters);
    }
}
