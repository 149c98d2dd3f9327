package com.jetbrains.codeWithMe.model;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MemberResolverTest {
    // The encoded table ships empty, so filling the slots stops at the first entry read.
    @Test
    void loadingStopsAtTheEmptyTable() {
        ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class,
                () -> MemberResolver.resolveMethod(0L, 0L));
        // The index error arrives wrapped, as the cause of the class's failed static
        // initialisation.
        assertInstanceOf(ArrayIndexOutOfBoundsException.class, e.getCause());
    }
}
