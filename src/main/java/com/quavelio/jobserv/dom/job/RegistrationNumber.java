/*
 * Immutable value wrapping a registration string. It is parsed and stored by
 * RegistrationNumberValueSemanticsProvider, and the pattern allows only upper-case letters and
 * digits. Equality, hash code and toString all use the wrapped string. validate caps the length
 * according to the country of the JVM's default locale.
 */
package com.quavelio.jobserv.dom.job;

import java.io.Serializable;
import java.util.Locale;

import org.nakedobjects.applib.annotation.RegEx;
import org.nakedobjects.applib.annotation.Value;

@Value(semanticsProviderClass=RegistrationNumberValueSemanticsProvider.class)
@RegEx(validation="[A-Z0-9]+")
public final class RegistrationNumber implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private final String value;

    public RegistrationNumber(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    // ///////////////////////////////////////////////////////////
    // Equality & Hash Code
    // ///////////////////////////////////////////////////////////

    @Override
    public boolean equals(final Object obj) {
        // Requires the exact same class, then compares with the typed overload below.
        return obj != null && this.getClass() == obj.getClass()
                && equals((RegistrationNumber) obj);
    }

    /**
     * Assumes this value is non-null, since equals is called on it.
     */
    public boolean equals(final RegistrationNumber that) {
        return that != null && this.getValue().equals(that.getValue());
    }

    @Override
    public int hashCode() {
        return this.getValue().hashCode();
    }

    // ///////////////////////////////////////////////////////////
    // ToString
    // ///////////////////////////////////////////////////////////

    public String toString() {
        return getValue();
    }
    
    // ///////////////////////////////////////////////////////////
    // Validation
    // ///////////////////////////////////////////////////////////
    
    public String validate() {
        if (this.getValue() == null) {
            return null;
        }
        final String country = Locale.getDefault().getCountry();
        final int length = this.getValue().length();
        if ("US".equals(country)
                && length > 7) {
            return "Registration number is too long";
        }
        if ("GB".equals(country)
                && length > 7) {
            return "Registration number is too long";
        }
        if (length > 12) {
            return "Registration number is too long";
        }
        return null;
    }

}
