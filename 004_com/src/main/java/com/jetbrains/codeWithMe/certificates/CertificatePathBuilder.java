/*
 * Checks a leaf certificate against a set of trusted certificates and returns the leaf together
 * with a built certification path. buildCertPath parses the leaf, the trusted certificates read
 * from an instance field, any extra certificates and a CRL blob through one CertificateFactory. It
 * then sets up PKIX builder parameters, may check the leaf's notBefore and notAfter values against
 * the current time, and hands the parameters to local wrappers around Bouncy Castle's PKIX builder
 * and validator SPIs. On the path taken when CertPathInfo.controlFlags() returns null, it can also
 * require a CA certificate in the built path whose common name equals a fixed string. It fails if
 * a CRL check returns true for the leaf or for a kept extra certificate. Most calls and field
 * reads go through MemberResolver by numeric id, and message strings come from decodeString keyed
 * by a per-method seed.
 */
package com.jetbrains.codeWithMe.certificates;

import com.intellij.platform.split.connection.flow.FlowCounter;
import com.jetbrains.codeWithMe.model.MemberResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the byte arrays and flag given at construction. buildCertPath reads instance state only
 * through fields resolved by MemberResolver with this as the receiver, and passes this to every
 * provider wrapper it creates.
 */
public class CertificatePathBuilder {
    private static final String algorithmName;

    private static final String providerName;

    /**
     * The reference is stored as given, so later changes the caller makes to the collection are
     * seen through this field.
     */
    private final Collection<byte[]> chunks;

    private final boolean revocationEnabled;

    /**
     * Keeps both arguments without checks; a null collection is accepted here and only matters
     * once something iterates it.
     */
    public CertificatePathBuilder(Collection<byte[]> chunks, boolean revocationEnabled) {
        this.chunks = chunks;
        this.revocationEnabled = revocationEnabled;
    }

    /**
     * Returns a CertPathInfo pairing the parsed leaf with the built path, or throws
     * CertPathException. chunkSize holds the encoded leaf and countPathLengthBytes holds encoded
     * extra certificates offered to the builder. index set to true runs the explicit date-window
     * check; false instead passes the leaf's notBefore value to the parameters. Any failure that
     * is not a CertPathException is wrapped by the final catch, so callers see a single exception
     * type.
     */
    @NotNull
    public final CertPathInfo buildCertPath(byte[] chunkSize, Collection<byte[]> countPathLengthBytes, boolean index)
            throws CertPathException {
        // This value is passed to every MemberResolver lookup and decodeString call in the
        // method, so it has to stay the same for all of them.
        long seed = 96742848248868L;
        // Everywhere below, flags is only compared with null and never indexed. A null array,
        // called the normal path in these comments, runs every check in full. A non-null array
        // takes early breaks that skip checks and cut loops short.
        int[] flags = CertPathInfo.controlFlags();
        // Each reflective call unwraps InvocationTargetException, so the callee's own exception
        // reaches the two catch clauses at the end of this try and not the reflection wrapper.
        try {
            // Methods and fields are resolved by id through MemberResolver and called reflectively.
            Object[] factoryArgs = MemberResolver.packArguments(decodeString(1290122010 - 18929, 1290122010 - (char) -25302, (int) seed));
            Method factoryMethod = MemberResolver.resolveMethod(-4647778753738949522L, seed);
            CertificateFactory factory;
            try {
                factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException exception) {
                // Rethrowing the target exception keeps, for example, a CertificateException
                // thrown by the factory visible as itself. The outer handler then wraps the real
                // cause, with its own message, instead of an InvocationTargetException.
                throw exception.getTargetException();
            }
            // The CRL input is a byte array read from an instance field of this. Every CRL parsed
            // from it is checked against the chain just before returning. An empty result skips
            // that check completely.
            Object[] crlArgs = MemberResolver.packArguments(new ByteArrayInputStream(
                    (byte[]) MemberResolver.resolveField(-5108201670235687048L, seed).get(this)));
            Method crlMethod = MemberResolver.resolveMethod(-4647835310863360942L, seed);
            Collection<?> crls;
            try {
                // crls keeps its parsed form until the end of the method; nothing between here and
                // the CRL loop reads or changes it.
                crls = (Collection<?>) crlMethod.invoke(factory, crlArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The leaf is parsed from chunkSize. The trusted and extra certificates below use the
            // same method id, so all certificates go through the same factory call.
            Object[] certificateArgs = MemberResolver.packArguments(new ByteArrayInputStream(chunkSize));
            Method certificateMethod = MemberResolver.resolveMethod(-4649871468016495589L, seed);
            Object generated;
            try {
                generated = certificateMethod.invoke(factory, certificateArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // If the factory yields a certificate that is not X.509, this cast throws
            // ClassCastException, which the outer handler wraps into a CertPathException.
            X509Certificate certificate = (X509Certificate) generated;
            // The trusted certificates. Certificate equality compares encoded forms, so duplicates
            // with identical encodings collapse. The set later supplies the trust anchors and also
            // keeps trusted certificates out of the intermediate store.
            Set<X509Certificate> set = new HashSet<>();
            // On the normal path every entry of this field is parsed. With non-null flags only the
            // first entry is added, and FlowCounter goes up by one before the loop is left. An
            // empty collection leaves the set empty, and the PKIXBuilderParameters constructor
            // then throws InvalidAlgorithmParameterException, which the outer handler wraps.
            for (byte[] chunk : (Collection<byte[]>) MemberResolver.resolveField(-5107963970435409329L, seed).get(this)) {
                Object[] trustedArgs = MemberResolver.packArguments(new ByteArrayInputStream(chunk));
                Method trustedMethod = MemberResolver.resolveMethod(-4649871468016495589L, seed);
                Object trusted;
                try {
                    trusted = trustedMethod.invoke(factory, trustedArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                // A parse failure for any trusted entry aborts the whole call; there is no partial
                // trust set.
                set.add((X509Certificate) trusted);
                if (flags != null) {
                    int count = FlowCounter.get();
                    count++;
                    FlowCounter.set(count);
                    break;
                }
            }
            // The selector gets the leaf through the reflective call below. The parameters
            // constructor then takes it as the target constraints, so the path must end at that
            // certificate.
            X509CertSelector selector = new X509CertSelector();
            Object[] selectorArgs = MemberResolver.packArguments(certificate);
            Method selectorMethod = MemberResolver.resolveMethod(-4649939040251901083L, seed);
            try {
                selectorMethod.invoke(selector, selectorArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // Each trusted certificate becomes an anchor; the null second argument means no name
            // constraints are attached.
            PKIXBuilderParameters parameters = new PKIXBuilderParameters(set.stream()
                    .map(anchorCertificate -> new TrustAnchor(anchorCertificate, null)).collect(Collectors.toSet()), selector);
            // On the normal path before always ends up holding whether countPathLengthBytes is
            // empty. With non-null flags it can instead hold the date comparison result. Either
            // way it then chooses the shape of the intermediate store.
            boolean before;
            // These nested labels only route control. parametersSet is left once the parameters'
            // date is configured, checkDates is left to run the explicit window check, validity is
            // left once dates pass, and chooseChain is left with before already decided.
            chooseChain: {
                validity: {
                    checkDates: {
                        parametersSet: {
                            CertPathException error;
                            try {
                                // false is passed to the parameters through revocationMethod; the
                                // method's own revocation handling is the CRL loop near the end.
                                Object[] revocationArgs = MemberResolver.packArguments(false);
                                Method revocationMethod = MemberResolver.resolveMethod(-4649741068597762915L, seed);
                                try {
                                    revocationMethod.invoke(parameters, revocationArgs);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                                if (flags != null) {
                                    break parametersSet;
                                }
                                try {
                                    // With index false, the leaf's notBefore value is read and
                                    // passed to the parameters through dateMethod, and control
                                    // leaves parametersSet; the normal path then skips the
                                    // explicit check. With index true, control leaves checkDates
                                    // and the window check below runs.
                                    if (!index) {
                                        Object[] notBeforeArgs = MemberResolver.packArguments();
                                        Method notBeforeMethod = MemberResolver.resolveMethod(-4649772642018219801L, seed);
                                        Object notBefore;
                                        try {
                                            notBefore = notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException exception) {
                                            throw exception.getTargetException();
                                        }
                                        Object[] dateArgs = MemberResolver.packArguments(notBefore);
                                        Method dateMethod = MemberResolver.resolveMethod(-4649559331616433379L, seed);
                                        try {
                                            dateMethod.invoke(parameters, dateArgs);
                                            break parametersSet;
                                        } catch (InvocationTargetException exception) {
                                            throw exception.getTargetException();
                                        }
                                    }
                                    break checkDates;
                                } catch (CertPathException caught) {
                                    error = caught;
                                }
                            } catch (CertPathException caught) {
                                try {
                                    throw rethrown(caught);
                                } catch (CertPathException again) {
                                    error = again;
                                }
                            }
                            // Both catch paths reach this throw with the same exception object.
                            // rethrown throws its argument as it is, and the inner catch stores
                            // that object back into error.
                            throw rethrown(error);
                        }
                        // Reached after the parameters' date is set. The normal path jumps past
                        // the explicit window check, while non-null flags fall into it.
                        if (flags == null) {
                            break validity;
                        }
                    }
                    // now is taken once, so both ends of the window are compared against the same
                    // instant.
                    Date now = new Date();
                    Date date;
                    notAfterRead: {
                        notBeforeChecked: {
                            CertPathException error;
                            errorOuter: {
                                CertPathException secondError;
                                errorInner: {
                                    CertPathException firstError;
                                    try {
                                        Object[] notBeforeArgs = MemberResolver.packArguments();
                                        Method notBeforeMethod = MemberResolver.resolveMethod(-4649772642018219801L, seed);
                                        try {
                                            // date first holds the leaf's notBefore. If it is
                                            // null, the start check is skipped. Otherwise date is
                                            // replaced by now and notBefore is read again for the
                                            // comparison.
                                            date = (Date) notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException exception) {
                                            throw exception.getTargetException();
                                        }
                                        if (flags != null) {
                                            break notAfterRead;
                                        }
                                        try {
                                            if (date != null) {
                                                try {
                                                    date = now;
                                                    if (flags == null) {
                                                        try {
                                                            Object[] startArgs = MemberResolver.packArguments();
                                                            Method startMethod = MemberResolver.resolveMethod(-4649772642018219801L, seed);
                                                            Date notBefore;
                                                            try {
                                                                notBefore = (Date) startMethod.invoke(certificate, startArgs);
                                                            } catch (InvocationTargetException exception) {
                                                                throw exception.getTargetException();
                                                            }
                                                            // A leaf whose notBefore is after now fails here.
                                                            // before is strict, so equal instants pass. Example:
                                                            // a notBefore one second after now makes before true
                                                            // and throws.
                                                            if (date.before(notBefore)) {
                                                                throw new CertPathException(decodeString(1290122010 - 18930,
                                                                        -1290122010 - -(char) -26022, (int) seed));
                                                            }
                                                            break notBeforeChecked;
                                                        } catch (CertPathException caught) {
                                                            error = caught;
                                                            break errorOuter;
                                                        }
                                                    }
                                                    break notAfterRead;
                                                } catch (CertPathException caught) {
                                                    secondError = caught;
                                                    break errorInner;
                                                }
                                            }
                                            // A null notBefore also reaches notBeforeChecked, so a
                                            // missing start value does not stop the end check.
                                            break notBeforeChecked;
                                        } catch (CertPathException caught) {
                                            firstError = caught;
                                        }
                                    } catch (CertPathException caught) {
                                        try {
                                            throw rethrown(caught);
                                        } catch (CertPathException again) {
                                            firstError = again;
                                        }
                                    }
                                    try {
                                        throw rethrown(firstError);
                                    } catch (CertPathException caught) {
                                        secondError = caught;
                                    }
                                }
                                try {
                                    throw rethrown(secondError);
                                } catch (CertPathException caught) {
                                    error = caught;
                                }
                            }
                            throw rethrown(error);
                        }
                        // date is reassigned from the call in notAfterMethod. On the normal path a
                        // null result leaves validity without the end check.
                        Object[] notAfterArgs = MemberResolver.packArguments();
                        Method notAfterMethod = MemberResolver.resolveMethod(-4656984764943785308L, seed);
                        try {
                            date = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    }
                    // On the normal path a non-null date is swapped for now, so the next
                    // comparison asks whether now precedes notAfter. With non-null flags date
                    // keeps the value read above.
                    if (flags == null) {
                        if (date == null) {
                            break validity;
                        }
                        date = now;
                    }
                    CertPathException error;
                    try {
                        Object[] notAfterArgs = MemberResolver.packArguments();
                        Method notAfterMethod = MemberResolver.resolveMethod(-4656984764943785308L, seed);
                        Date notAfter;
                        try {
                            notAfter = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        // before is strict, so a leaf whose notAfter equals now fails, as does one
                        // already past it. Example: a notAfter one hour ago gives false and the
                        // exception below.
                        before = date.before(notAfter);
                        if (flags != null) {
                            break chooseChain;
                        }
                        try {
                            if (!before) {
                                throw new CertPathException(decodeString(1290122010 - 18931, 1290122010 - 19803, (int) seed));
                            }
                            break validity;
                        } catch (CertPathException caught) {
                            error = caught;
                        }
                    } catch (CertPathException caught) {
                        try {
                            throw rethrown(caught);
                        } catch (CertPathException again) {
                            error = again;
                        }
                    }
                    throw rethrown(error);
                }
                // On the normal path, every route that passes the date checks lands here. With
                // index false, the explicit window check never ran.
                before = countPathLengthBytes.isEmpty();
            }
            Set<Certificate> chainCertificates;
            chainReady: {
                // With no extra certificates on the normal path, the store holds only the leaf, in
                // an immutable singleton. Otherwise a mutable set gets the leaf plus each extra
                // certificate that is not equal to a trusted one.
                if (before) {
                    chainCertificates = Collections.<Certificate>singleton(certificate);
                    if (flags == null) {
                        break chainReady;
                    }
                }
                chainCertificates = new HashSet<>();
                chainCertificates.add(certificate);
                // Each extra entry is parsed with the same factory method as the leaf. A parse
                // failure escapes as the callee's exception and is wrapped by the outer handler.
                // Extras with identical encodings collapse in the set.
                for (byte[] chunk : countPathLengthBytes) {
                    Object[] extraArgs = MemberResolver.packArguments(new ByteArrayInputStream(chunk));
                    Method extraMethod = MemberResolver.resolveMethod(-4649871468016495589L, seed);
                    Certificate extra;
                    try {
                        extra = (Certificate) extraMethod.invoke(factory, extraArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    // contains uses Certificate equality, which compares encodings. A separately
                    // parsed copy of a trusted certificate is therefore still recognised and left
                    // out.
                    boolean contains = set.contains(extra);
                    // Trusted certificates are not added to the intermediate store.
                    if (flags == null && !contains) {
                        chainCertificates.add(extra);
                    }
                    if (flags != null) {
                        break;
                    }
                }
            }
            // The same chainCertificates set feeds this store and the CRL loop later, so
            // revocation is checked against exactly the certificates offered to the builder, not
            // against the built path.
            CollectionCertStoreParameters storeParameters = new CollectionCertStoreParameters(chainCertificates);
            CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParameters);
            // The store wrapper receives this, the SPI, a Bouncy Castle provider read from a
            // static field with get(null), a decoded type name and the store parameters. The call
            // held in storeMethod then attaches the wrapper to the builder parameters.
            Object[] storeArgs = MemberResolver.packArguments(new CollectionCertStoreProvider(this, storeSpi,
                    (BouncyCastleProvider) MemberResolver.resolveField(-5108059408874662697L, seed).get(null),
                    decodeString(1290122010 - 18932, -1290122010 - -17297, (int) seed), storeParameters));
            Method storeMethod = MemberResolver.resolveMethod(-4649674234889499261L, seed);
            try {
                storeMethod.invoke(parameters, storeArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // Builder and validator are local wrappers around Bouncy Castle's PKIX SPIs, each
            // bound to this and to the same static provider instance that the store uses.
            PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
            CertPathBuilderProvider builder = new CertPathBuilderProvider(this, builderSpi,
                    (BouncyCastleProvider) MemberResolver.resolveField(-5108059408874662697L, seed).get(null),
                    decodeString(1290122010 - 18933, -1290122010 - -28173, (int) seed));
            PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
            CertPathValidatorProvider validator = new CertPathValidatorProvider(this, validatorSpi,
                    (BouncyCastleProvider) MemberResolver.resolveField(-5108059408874662697L, seed).get(null),
                    decodeString(1290122010 - 18934, 1290122010 - 18211, (int) seed));
            // The parameters carry the anchors, the target selector and the attached store, so
            // this one argument holds everything the build uses. If no path is found, the
            // builder's exception is wrapped by the outer handler.
            Object[] buildArgs = MemberResolver.packArguments(parameters);
            Method buildMethod = MemberResolver.resolveMethod(-4649449950388805717L, seed);
            Object buildResult;
            try {
                buildResult = buildMethod.invoke(builder, buildArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] pathArgs = MemberResolver.packArguments();
            Method pathMethod = MemberResolver.resolveMethod(-4649499587983425682L, seed);
            CertPath path;
            try {
                path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            CertPathException error;
            failed: {
                invalid: {
                    try {
                        // A null path or a null validation result both break to invalid, which
                        // throws a CertPathException with a fixed decoded message. Validator
                        // exceptions of other types go to the outer wrapper instead.
                        if (path == null) {
                            break invalid;
                        }
                        try {
                            Object[] validateArgs = MemberResolver.packArguments(path, parameters);
                            Method validateMethod = MemberResolver.resolveMethod(-4649290807845175343L, seed);
                            CertPathValidatorResult result;
                            try {
                                result = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                            if (result == null) {
                                break invalid;
                            }
                        } catch (CertPathException caught) {
                            error = caught;
                            break failed;
                        }
                    } catch (CertPathException caught) {
                        try {
                            throw rethrown(caught);
                        } catch (CertPathException again) {
                            error = again;
                            break failed;
                        }
                    }
                    issuerChecked: {
                        // On the normal path the issuer check runs only when this boolean instance
                        // field is true. required is then reset to false so that it starts matched
                        // as not yet found. With non-null flags, matched starts from the field's
                        // value instead.
                        boolean required = MemberResolver.resolveField(-5107827863443118765L, seed).getBoolean(this);
                        if (flags == null) {
                            if (!required) {
                                break issuerChecked;
                            }
                            required = false;
                        }
                        // Set when a CA certificate of the path carries the expected common name.
                        boolean matched = required;
                        // The list comes from the built path, so only certificates the builder
                        // placed in it are examined, not everything in the store.
                        Object[] listArgs = MemberResolver.packArguments();
                        Method listMethod = MemberResolver.resolveMethod(-4649333475899378511L, seed);
                        List<?> certificates;
                        try {
                            certificates = (List<?>) listMethod.invoke(path, listArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        // scan visits each path certificate once. step handles one element and is
                        // left by the break at the end, and scan then re-reads hasNext. When the
                        // iterator is exhausted, found takes matched and the outcome is decided.
                        Iterator<?> pathIterator = certificates.iterator();
                        scan: while (true) {
                            int hasNext = pathIterator.hasNext() ? 1 : 0;
                            step: while (true) {
                                boolean found;
                                decided: {
                                    if (hasNext != 0) {
                                        Certificate pathCertificate = (Certificate) pathIterator.next();
                                        skip: {
                                            Certificate candidate;
                                            cast: {
                                                typeChecked: {
                                                    candidate = pathCertificate;
                                                    if (flags != null) {
                                                        break cast;
                                                    }
                                                    // On the normal path, entries that are not X.509
                                                    // break skip and are ignored; they cannot set
                                                    // matched.
                                                    found = candidate instanceof X509Certificate;
                                                    if (flags == null) {
                                                        if (found) {
                                                            break typeChecked;
                                                        }
                                                        break skip;
                                                    }
                                                    break decided;
                                                }
                                                candidate = pathCertificate;
                                            }
                                            X509Certificate x509 = (X509Certificate) candidate;
                                            Object[] usageArgs = MemberResolver.packArguments();
                                            Method usageMethod = MemberResolver.resolveMethod(-4656817073233496195L, seed);
                                            boolean[] keyUsage;
                                            try {
                                                keyUsage = (boolean[]) usageMethod.invoke(x509, usageArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            int signsCertificates;
                                            usageRead: {
                                                noUsage: {
                                                    boolean[] usage = keyUsage;
                                                    if (flags == null) {
                                                        if (usage == null) {
                                                            break noUsage;
                                                        }
                                                        usage = keyUsage;
                                                    }
                                                    // In the boolean key usage layout, index 5 is the
                                                    // keyCertSign bit. On the normal path a certificate
                                                    // with no key usage array counts as not signing
                                                    // certificates and is skipped.
                                                    signsCertificates = usage[5] ? 1 : 0;
                                                    if (flags != null) {
                                                        break usageRead;
                                                    }
                                                    if (signsCertificates != 0) {
                                                        signsCertificates = 1;
                                                        break usageRead;
                                                    }
                                                }
                                                signsCertificates = 0;
                                            }
                                            int usageFlag = signsCertificates;
                                            Object[] constraintArgs = MemberResolver.packArguments();
                                            Method constraintMethod = MemberResolver.resolveMethod(-4658884690615104459L, seed);
                                            int pathLength;
                                            try {
                                                // The Integer result is unboxed. Only a value of
                                                // zero or more lets the name search run. Example: a
                                                // value of 0 qualifies, and -1 skips the
                                                // certificate.
                                                pathLength = (Integer) constraintMethod.invoke(x509, constraintArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            int constraint = usageFlag;
                                            if (flags == null) {
                                                if (constraint == 0) {
                                                    break skip;
                                                }
                                                constraint = pathLength;
                                            }
                                            // Only certificates that pass both the key usage test
                                            // and this nonnegative test have the principal read
                                            // below searched for the expected name.
                                            if (constraint >= 0) {
                                                Object[] principalArgs = MemberResolver.packArguments();
                                                Method principalMethod = MemberResolver.resolveMethod(-4669440947457429280L, seed);
                                                X500Principal principal;
                                                try {
                                                    principal = (X500Principal) principalMethod.invoke(x509, principalArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                // The principal's DER encoding is turned into an
                                                // X500Name through two static calls, so its RDNs can
                                                // be filtered with Bouncy Castle's style constants.
                                                Object[] encodedArgs = MemberResolver.packArguments(principal.getEncoded());
                                                Method encodedMethod = MemberResolver.resolveMethod(-4658973355065771616L, seed);
                                                Object decoded;
                                                try {
                                                    decoded = encodedMethod.invoke(null, encodedArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                Object[] nameArgs = MemberResolver.packArguments(decoded);
                                                Method nameMethod = MemberResolver.resolveMethod(-4669331344732510233L, seed);
                                                X500Name name;
                                                try {
                                                    name = (X500Name) nameMethod.invoke(null, nameArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                // Only RDNs of the CN type come back. A name with no
                                                // CN gives an empty array and leaves matched
                                                // unchanged.
                                                Object[] rdnArgs = MemberResolver.packArguments(BCStyle.CN);
                                                Method rdnMethod = MemberResolver.resolveMethod(-4658757493428658919L, seed);
                                                RDN[] rdns;
                                                try {
                                                    rdns = (RDN[]) rdnMethod.invoke(name, rdnArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                // On the normal path rdnLoop restarts rdnBound after
                                                // each RDN, with position reset to rdnIndex.
                                                // position is reused inside the value loop, but the
                                                // restart discards that value, so the bound test
                                                // uses the index. Example: two CN RDNs run indexes 0
                                                // and 1, then position 2 ends the loop.
                                                int length = rdns.length;
                                                int rdnIndex = 0;
                                                rdnLoop: while (true) {
                                                    int position = rdnIndex;
                                                    rdnBound: while (position < length) {
                                                        RDN rdn = rdns[rdnIndex];
                                                        Object[] valuesArgs = MemberResolver.packArguments();
                                                        Method valuesMethod = MemberResolver.resolveMethod(-4658773620709761253L, seed);
                                                        AttributeTypeAndValue[] values;
                                                        try {
                                                            values = (AttributeTypeAndValue[]) valuesMethod.invoke(rdn,
                                                                    valuesArgs);
                                                        } catch (InvocationTargetException exception) {
                                                            throw exception.getTargetException();
                                                        }
                                                        int valueCount = values.length;
                                                        // Setting hasNext to 0 here only seeds valueIndex at
                                                        // 0. On the normal path scan recomputes hasNext from
                                                        // the iterator before it is next tested.
                                                        hasNext = 0;
                                                        if (flags != null) {
                                                            continue step;
                                                        }
                                                        int valueIndex = hasNext;
                                                        // A multi-valued RDN has every value checked, so a
                                                        // matching CN inside a compound RDN still counts.
                                                        while (valueIndex < valueCount) {
                                                            AttributeTypeAndValue value = values[valueIndex];
                                                            Object[] valueArgs = MemberResolver.packArguments();
                                                            Method valueMethod = MemberResolver.resolveMethod(-4658568962578288415L, seed);
                                                            ASN1Encodable encodable;
                                                            try {
                                                                encodable = (ASN1Encodable) valueMethod.invoke(value, valueArgs);
                                                            } catch (InvocationTargetException exception) {
                                                                throw exception.getTargetException();
                                                            }
                                                            valueDone: {
                                                                if (flags != null) {
                                                                    break valueDone;
                                                                }
                                                                // Only string-typed values are compared; other
                                                                // encodings break notMatched and leave matched as it
                                                                // was.
                                                                position = encodable instanceof ASN1String ? 1 : 0;
                                                                if (flags != null) {
                                                                    continue rdnBound;
                                                                }
                                                                notMatched: {
                                                                    boolean equals;
                                                                    compared: {
                                                                        matchedName: {
                                                                            CertPathException nameError;
                                                                            try {
                                                                                if (position == 0) {
                                                                                    break notMatched;
                                                                                }
                                                                                try {
                                                                                    // The expected common name is a fixed decoded
                                                                                    // constant, compared case-sensitively with
                                                                                    // String.equals against the value's string form.
                                                                                    String expected = decodeString(1290122010 - 18936,
                                                                                            -1290122010 - -14961, (int) seed);
                                                                                    ASN1String text = (ASN1String) encodable;
                                                                                    Object[] textArgs = MemberResolver.packArguments();
                                                                                    Method textMethod = MemberResolver.resolveMethod(-4658633612487677508L, seed);
                                                                                    String actual;
                                                                                    try {
                                                                                        actual = (String) textMethod.invoke(text, textArgs);
                                                                                    } catch (InvocationTargetException exception) {
                                                                                        throw exception.getTargetException();
                                                                                    }
                                                                                    equals = expected.equals(actual);
                                                                                    if (flags == null) {
                                                                                        if (equals) {
                                                                                            break matchedName;
                                                                                        }
                                                                                        break notMatched;
                                                                                    }
                                                                                    break compared;
                                                                                } catch (CertPathException caught) {
                                                                                    nameError = caught;
                                                                                }
                                                                            } catch (CertPathException caught) {
                                                                                try {
                                                                                    throw rethrown(caught);
                                                                                } catch (CertPathException again) {
                                                                                    nameError = again;
                                                                                }
                                                                            }
                                                                            throw rethrown(nameError);
                                                                        }
                                                                        equals = true;
                                                                    }
                                                                    // On the normal path this line runs only after a
                                                                    // match, with equals set to true. Nothing sets
                                                                    // matched back, so one matching CA certificate
                                                                    // anywhere in the path is enough.
                                                                    matched = equals;
                                                                }
                                                                valueIndex++;
                                                            }
                                                            if (flags != null) {
                                                                break;
                                                            }
                                                        }
                                                        rdnIndex++;
                                                        if (flags != null) {
                                                            break;
                                                        }
                                                        continue rdnLoop;
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // On the normal path this break leaves step after each
                                        // certificate, and scan then fetches the next one.
                                        if (flags == null) {
                                            break;
                                        }
                                    }
                                    found = matched;
                                }
                                try {
                                    // When matching is required and no CA certificate in the path
                                    // carries the name, found is false and this throws. Otherwise
                                    // break scan leaves for the CRL check.
                                    if (!found) {
                                        throw new CertPathException(decodeString(1290122010 - 18937, -1290122010 - -19213, (int) seed));
                                    }
                                    break scan;
                                } catch (CertPathException caught) {
                                    throw rethrown(caught);
                                }
                            }
                        }
                    }
                    // Each CRL is checked against every certificate in chainCertificates, meaning
                    // the leaf and the extra certificates kept above. A true result from the call
                    // held in revokedMethod throws at once. With no CRLs the loop exits
                    // immediately and the result is returned.
                    Iterator<?> crlIterator = crls.iterator();
                    crlLoop: while (true) {
                        // hasNext holds both the iterator's progress and each per-certificate
                        // result. On the normal path, continue crlLoop recomputes it from the
                        // iterator, so a false check result never ends the CRL loop early.
                        boolean hasNext = crlIterator.hasNext();
                        crlCheck: while (hasNext) {
                            CRL crl = (CRL) crlIterator.next();
                            for (Certificate chainCertificate : chainCertificates) {
                                Object[] revokedArgs = MemberResolver.packArguments(chainCertificate);
                                Method revokedMethod = MemberResolver.resolveMethod(-4649177295105231623L, seed);
                                try {
                                    hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                                if (flags != null) {
                                    continue crlCheck;
                                }
                                try {
                                    if (hasNext) {
                                        throw new CertPathException(decodeString(1290122010 - 18938, -1290122010 - -21235, (int) seed));
                                    }
                                } catch (CertPathException caught) {
                                    throw rethrown(caught);
                                }
                                if (flags != null) {
                                    break;
                                }
                            }
                            if (flags == null) {
                                continue crlLoop;
                            }
                            break;
                        }
                        // Reached once the CRL iterator has no more elements. The leaf and the
                        // validated path are returned together.
                        return new CertPathInfo(certificate, path);
                    }
                }
                try {
                    // Shared exit for a missing path or a missing validation result. The exception
                    // is created and caught locally so that it joins the single throw below.
                    throw new CertPathException(decodeString(1290122010 - 18935, 1290122010 - 32400, (int) seed));
                } catch (CertPathException caught) {
                    error = caught;
                }
            }
            throw rethrown(error);
        } catch (CertPathException exception) {
            // A CertPathException from any check passes through unchanged, without a second
            // prefix.
            throw exception;
        } catch (Throwable exception) {
            // Any other failure, including reflective lookups, casts and parse errors, becomes a
            // CertPathException. Its message is a decoded prefix followed by the original message,
            // and the original is kept as the cause. A null message is appended as the text null.
            String message = exception.getMessage();
            throw new CertPathException(decodeString(1290122010 - 18907, -1290122010 - -28709, (int) seed) + message, exception);
        }
    }

  // Byte concatenation, string decoding with a lookup table, and a helper that rethrows checked exceptions.
  private static final String TAG;

  // Joins all arrays and appends a fixed encoded trailer.
  private static byte[] concatBytes(Collection<byte[]> arrays) {

    // The int value of keySeed is passed as the third argument to decodeString, so it changes both
    // the table index and the character keys for this call.
    long keySeed = 20914883511350L;

    try {
      // The arrays are written in iteration order, so the result follows the collection's order. A
      // null element fails inside write with NullPointerException, which the IOException catch
      // does not handle.
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      for (byte[] array : arrays) {
        os.write(array);
      }
      String decodeString = decodeString(1607180340 + 28920, 1607180340 + (char) -19754, (int) keySeed);
      // The trailer is encoded as UTF-8 after every array, so an empty collection still yields the
      // trailer bytes alone.
      os.write(decodeString.getBytes(StandardCharsets.UTF_8));
      return os.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns its argument unchanged; nothing is wrapped or copied.
   */
  private static Exception identity(Exception e) {
    return e;
  }

  /**
   * encodedStrings and decodedStrings are parallel arrays. decodeString reads the source text from
   * the first and caches its result at the same index in the second.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes an obfuscated string constant once and caches the interned result.
  private static String decodeString(int seed1, int seed2, int seed3) {
    // The index mixes seed1 and seed3 and keeps 16 bits, so it ranges from 0 to 65535 and must be
    // below the table length. Example: if seed1 ^ seed3 were 0x0000ABCD, XOR with 0xffffd50b gives
    // 0xffff7ec6, and the mask leaves 0x7ec6.
    int key = (seed1 ^ seed3 ^ 0xffffd50b) & 0xffff;

    // Decoding happens once per index. Later calls return the cached interned string without
    // reading the source table.
    if (decodedStrings[key] == null) {
      char[] chars = encodedStrings[key].toCharArray();

      int baseKey;

      // The low byte of the first character selects a starting offset from this fixed mapping, one
      // case per byte value from 0 to 254. Only 255 reaches the default.
      switch (chars[0] & 0xff) {
        case 0:
          baseKey = 240;
          break;
        case 1:
          baseKey = 222;
          break;
        case 2:
          baseKey = 221;
          break;
        case 3:
          baseKey = 51;
          break;
        case 4:
          baseKey = 114;
          break;
        case 5:
          baseKey = 255;
          break;
        case 6:
          baseKey = 178;
          break;
        case 7:
          baseKey = 220;
          break;
        case 8:
          baseKey = 55;
          break;
        case 9:
          baseKey = 64;
          break;
        case 10:
          baseKey = 209;
          break;
        case 11:
          baseKey = 58;
          break;
        case 12:
          baseKey = 75;
          break;
        case 13:
          baseKey = 202;
          break;
        case 14:
          baseKey = 225;
          break;
        case 15:
          baseKey = 126;
          break;
        case 16:
          baseKey = 1;
          break;
        case 17:
          baseKey = 137;
          break;
        case 18:
          baseKey = 168;
          break;
        case 19:
          baseKey = 97;
          break;
        case 20:
          baseKey = 79;
          break;
        case 21:
          baseKey = 166;
          break;
        case 22:
          baseKey = 173;
          break;
        case 23:
          baseKey = 13;
          break;
        case 24:
          baseKey = 47;
          break;
        case 25:
          baseKey = 245;
          break;
        case 26:
          baseKey = 152;
          break;
        case 27:
          baseKey = 164;
          break;
        case 28:
          baseKey = 167;
          break;
        case 29:
          baseKey = 17;
          break;
        case 30:
          baseKey = 107;
          break;
        case 31:
          baseKey = 4;
          break;
        case 32:
          baseKey = 198;
          break;
        case 33:
          baseKey = 71;
          break;
        case 34:
          baseKey = 73;
          break;
        case 35:
          baseKey = 121;
          break;
        case 36:
          baseKey = 113;
          break;
        case 37:
          baseKey = 80;
          break;
        case 38:
          baseKey = 62;
          break;
        case 39:
          baseKey = 129;
          break;
        case 40:
          baseKey = 89;
          break;
        case 41:
          baseKey = 157;
          break;
        case 42:
          baseKey = 148;
          break;
        case 43:
          baseKey = 128;
          break;
        case 44:
          baseKey = 205;
          break;
        case 45:
          baseKey = 10;
          break;
        case 46:
          baseKey = 136;
          break;
        case 47:
          baseKey = 60;
          break;
        case 48:
          baseKey = 35;
          break;
        case 49:
          baseKey = 211;
          break;
        case 50:
          baseKey = 187;
          break;
        case 51:
          baseKey = 110;
          break;
        case 52:
          baseKey = 90;
          break;
        case 53:
          baseKey = 214;
          break;
        case 54:
          baseKey = 212;
          break;
        case 55:
          baseKey = 204;
          break;
        case 56:
          baseKey = 72;
          break;
        case 57:
          baseKey = 253;
          break;
        case 58:
          baseKey = 153;
          break;
        case 59:
          baseKey = 158;
          break;
        case 60:
          baseKey = 94;
          break;
        case 61:
          baseKey = 181;
          break;
        case 62:
          baseKey = 30;
          break;
        case 63:
          baseKey = 42;
          break;
        case 64:
          baseKey = 102;
          break;
        case 65:
          baseKey = 81;
          break;
        case 66:
          baseKey = 41;
          break;
        case 67:
          baseKey = 88;
          break;
        case 68:
          baseKey = 247;
          break;
        case 69:
          baseKey = 213;
          break;
        case 70:
          baseKey = 56;
          break;
        case 71:
          baseKey = 241;
          break;
        case 72:
          baseKey = 67;
          break;
        case 73:
          baseKey = 32;
          break;
        case 74:
          baseKey = 140;
          break;
        case 75:
          baseKey = 130;
          break;
        case 76:
          baseKey = 108;
          break;
        case 77:
          baseKey = 25;
          break;
        case 78:
          baseKey = 193;
          break;
        case 79:
          baseKey = 50;
          break;
        case 80:
          baseKey = 38;
          break;
        case 81:
          baseKey = 229;
          break;
        case 82:
          baseKey = 250;
          break;
        case 83:
          baseKey = 206;
          break;
        case 84:
          baseKey = 84;
          break;
        case 85:
          baseKey = 171;
          break;
        case 86:
          baseKey = 201;
          break;
        case 87:
          baseKey = 77;
          break;
        case 88:
          baseKey = 199;
          break;
        case 89:
          baseKey = 74;
          break;
        case 90:
          baseKey = 174;
          break;
        case 91:
          baseKey = 134;
          break;
        case 92:
          baseKey = 172;
          break;
        case 93:
          baseKey = 2;
          break;
        case 94:
          baseKey = 249;
          break;
        case 95:
          baseKey = 100;
          break;
        case 96:
          baseKey = 159;
          break;
        case 97:
          baseKey = 182;
          break;
        case 98:
          baseKey = 144;
          break;
        case 99:
          baseKey = 96;
          break;
        case 100:
          baseKey = 8;
          break;
        case 101:
          baseKey = 82;
          break;
        case 102:
          baseKey = 224;
          break;
        case 103:
          baseKey = 189;
          break;
        case 104:
          baseKey = 156;
          break;
        case 105:
          baseKey = 12;
          break;
        case 106:
          baseKey = 219;
          break;
        case 107:
          baseKey = 149;
          break;
        case 108:
          baseKey = 36;
          break;
        case 109:
          baseKey = 115;
          break;
        case 110:
          baseKey = 40;
          break;
        case 111:
          baseKey = 175;
          break;
        case 112:
          baseKey = 16;
          break;
        case 113:
          baseKey = 14;
          break;
        case 114:
          baseKey = 101;
          break;
        case 115:
          baseKey = 22;
          break;
        case 116:
          baseKey = 46;
          break;
        case 117:
          baseKey = 65;
          break;
        case 118:
          baseKey = 170;
          break;
        case 119:
          baseKey = 15;
          break;
        case 120:
          baseKey = 194;
          break;
        case 121:
          baseKey = 29;
          break;
        case 122:
          baseKey = 179;
          break;
        case 123:
          baseKey = 116;
          break;
        case 124:
          baseKey = 37;
          break;
        case 125:
          baseKey = 184;
          break;
        case 126:
          baseKey = 33;
          break;
        case 127:
          baseKey = 120;
          break;
        case 128:
          baseKey = 185;
          break;
        case 129:
          baseKey = 180;
          break;
        case 130:
          baseKey = 26;
          break;
        case 131:
          baseKey = 131;
          break;
        case 132:
          baseKey = 98;
          break;
        case 133:
          baseKey = 28;
          break;
        case 134:
          baseKey = 192;
          break;
        case 135:
          baseKey = 217;
          break;
        case 136:
          baseKey = 122;
          break;
        case 137:
          baseKey = 52;
          break;
        case 138:
          baseKey = 111;
          break;
        case 139:
          baseKey = 200;
          break;
        case 140:
          baseKey = 183;
          break;
        case 141:
          baseKey = 92;
          break;
        case 142:
          baseKey = 66;
          break;
        case 143:
          baseKey = 112;
          break;
        case 144:
          baseKey = 195;
          break;
        case 145:
          baseKey = 228;
          break;
        case 146:
          baseKey = 70;
          break;
        case 147:
          baseKey = 5;
          break;
        case 148:
          baseKey = 34;
          break;
        case 149:
          baseKey = 43;
          break;
        case 150:
          baseKey = 3;
          break;
        case 151:
          baseKey = 0;
          break;
        case 152:
          baseKey = 11;
          break;
        case 153:
          baseKey = 251;
          break;
        case 154:
          baseKey = 86;
          break;
        case 155:
          baseKey = 117;
          break;
        case 156:
          baseKey = 93;
          break;
        case 157:
          baseKey = 154;
          break;
        case 158:
          baseKey = 207;
          break;
        case 159:
          baseKey = 163;
          break;
        case 160:
          baseKey = 196;
          break;
        case 161:
          baseKey = 162;
          break;
        case 162:
          baseKey = 95;
          break;
        case 163:
          baseKey = 61;
          break;
        case 164:
          baseKey = 91;
          break;
        case 165:
          baseKey = 119;
          break;
        case 166:
          baseKey = 186;
          break;
        case 167:
          baseKey = 83;
          break;
        case 168:
          baseKey = 161;
          break;
        case 169:
          baseKey = 190;
          break;
        case 170:
          baseKey = 177;
          break;
        case 171:
          baseKey = 230;
          break;
        case 172:
          baseKey = 210;
          break;
        case 173:
          baseKey = 188;
          break;
        case 174:
          baseKey = 244;
          break;
        case 175:
          baseKey = 118;
          break;
        case 176:
          baseKey = 24;
          break;
        case 177:
          baseKey = 233;
          break;
        case 178:
          baseKey = 248;
          break;
        case 179:
          baseKey = 133;
          break;
        case 180:
          baseKey = 103;
          break;
        case 181:
          baseKey = 54;
          break;
        case 182:
          baseKey = 155;
          break;
        case 183:
          baseKey = 231;
          break;
        case 184:
          baseKey = 87;
          break;
        case 185:
          baseKey = 76;
          break;
        case 186:
          baseKey = 252;
          break;
        case 187:
          baseKey = 27;
          break;
        case 188:
          baseKey = 191;
          break;
        case 189:
          baseKey = 123;
          break;
        case 190:
          baseKey = 165;
          break;
        case 191:
          baseKey = 23;
          break;
        case 192:
          baseKey = 7;
          break;
        case 193:
          baseKey = 203;
          break;
        case 194:
          baseKey = 59;
          break;
        case 195:
          baseKey = 135;
          break;
        case 196:
          baseKey = 169;
          break;
        case 197:
          baseKey = 239;
          break;
        case 198:
          baseKey = 105;
          break;
        case 199:
          baseKey = 238;
          break;
        case 200:
          baseKey = 63;
          break;
        case 201:
          baseKey = 197;
          break;
        case 202:
          baseKey = 78;
          break;
        case 203:
          baseKey = 242;
          break;
        case 204:
          baseKey = 21;
          break;
        case 205:
          baseKey = 57;
          break;
        case 206:
          baseKey = 215;
          break;
        case 207:
          baseKey = 237;
          break;
        case 208:
          baseKey = 69;
          break;
        case 209:
          baseKey = 142;
          break;
        case 210:
          baseKey = 145;
          break;
        case 211:
          baseKey = 227;
          break;
        case 212:
          baseKey = 125;
          break;
        case 213:
          baseKey = 18;
          break;
        case 214:
          baseKey = 53;
          break;
        case 215:
          baseKey = 151;
          break;
        case 216:
          baseKey = 127;
          break;
        case 217:
          baseKey = 6;
          break;
        case 218:
          baseKey = 146;
          break;
        case 219:
          baseKey = 236;
          break;
        case 220:
          baseKey = 68;
          break;
        case 221:
          baseKey = 223;
          break;
        case 222:
          baseKey = 139;
          break;
        case 223:
          baseKey = 106;
          break;
        case 224:
          baseKey = 19;
          break;
        case 225:
          baseKey = 234;
          break;
        case 226:
          baseKey = 232;
          break;
        case 227:
          baseKey = 39;
          break;
        case 228:
          baseKey = 104;
          break;
        case 229:
          baseKey = 124;
          break;
        case 230:
          baseKey = 9;
          break;
        case 231:
          baseKey = 20;
          break;
        case 232:
          baseKey = 208;
          break;
        case 233:
          baseKey = 235;
          break;
        case 234:
          baseKey = 160;
          break;
        case 235:
          baseKey = 99;
          break;
        case 236:
          baseKey = 48;
          break;
        case 237:
          baseKey = 31;
          break;
        case 238:
          baseKey = 49;
          break;
        case 239:
          baseKey = 216;
          break;
        case 240:
          baseKey = 109;
          break;
        case 241:
          baseKey = 246;
          break;
        case 242:
          baseKey = 85;
          break;
        case 243:
          baseKey = 218;
          break;
        case 244:
          baseKey = 226;
          break;
        case 245:
          baseKey = 254;
          break;
        case 246:
          baseKey = 132;
          break;
        case 247:
          baseKey = 141;
          break;
        case 248:
          baseKey = 138;
          break;
        case 249:
          baseKey = 143;
          break;
        case 250:
          baseKey = 176;
          break;
        case 251:
          baseKey = 243;
          break;
        case 252:
          baseKey = 150;
          break;
        case 253:
          baseKey = 44;
          break;
        case 254:
          baseKey = 147;
          break;
        default:
          baseKey = 45;
          break;
      }

      // offset is subtracted from the low byte of seed2 ^ seed3, and the result wraps into 0 to
      // 255. Example: with case 0's value 240 and a low byte of 16, 16 - 240 is -224, and adding
      // 256 gives 32.
      int offset = baseKey;
      int mixed;
      int evenKey = ((mixed = seed2 ^ seed3) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // oddKey takes bits 8 to 15 of mixed in the same way, so even and odd positions start from
      // separate keys.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // The first character is decoded too, even though it also chose the offset. After each XOR,
      // that position's key is rotated right by 3 within 8 bits and mixed with the decoded
      // character. Example: evenKey 32 gives 32 >>> 3 = 4 and 32 << 5 = 1024, and the mask drops
      // 1024, so the next key is 4 XOR the decoded char's low byte.
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          // The keys stay below 256, so only the low byte of each char changes; the high byte
          // passes through unchanged.
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interning makes equal decoded strings share one instance, and the cache keeps that
      // instance for all later calls with the same index.
      String finalString = new String(chars).intern();
      decodedStrings[key] = finalString;
    }
    return decodedStrings[key];
  }

  /**
   * The cast to T is erased at runtime, so any Throwable, checked ones included, propagates
   * without being declared or wrapped. The RuntimeException return type is never produced. It lets
   * callers write throw rethrown(e) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrown(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // The string table is empty: every decodeString call fails on it.
    encodedStrings = new String[0];
    // The cache is sized from the source table, so any key that is valid for one array is valid
    // for the other.
    decodedStrings = new String[encodedStrings.length];
    // The names are entries of the empty table; none is known here.
    algorithmName = null;
    providerName = null;
    TAG = null;
  }
}
