/*
 * Tells the framework how to turn RegistrationNumber values into text and back: a parser for user
 * entry and display, and an encoder/decoder for storage. Both pass the wrapped string through
 * unchanged.
 */
package com.quavelio.jobserv.dom.job;

import org.nakedobjects.applib.adapters.AbstractValueSemanticsProvider;
import org.nakedobjects.applib.adapters.EncoderDecoder;
import org.nakedobjects.applib.adapters.Parser;

public class RegistrationNumberValueSemanticsProvider extends AbstractValueSemanticsProvider<RegistrationNumber> {
    
    @Override
    public Parser<RegistrationNumber> getParser() {
        return new Parser<RegistrationNumber>() {

            // The existing value is ignored, and the text is wrapped as typed, with no trimming,
            // case change or length check at this point.
            public RegistrationNumber parseTextEntry(RegistrationNumber existing, String text) {
                return new RegistrationNumber(text);
            }

            public String displayTitleOf(RegistrationNumber reg) {
                return reg.getValue();
            }

            // The mask is ignored, so the masked title is the same as the plain one.
            public String displayTitleOf(RegistrationNumber reg, String usingMask) {
                return displayTitleOf(reg);
            }

            public String parseableTitleOf(RegistrationNumber reg) {
                return displayTitleOf(reg);
            }

            // Hint for field width in the UI.
            public int typicalLength() {
                return 8;
            }
            
        };
    }

    /**
     * Encoding and decoding use the same raw string, so an encoded value decodes to an equal
     * RegistrationNumber.
     */
    public EncoderDecoder<RegistrationNumber> getEncoderDecoder() {
        return new EncoderDecoder<RegistrationNumber>() {

            public RegistrationNumber fromEncodedString(String encodedString) {
                return new RegistrationNumber(encodedString);
            }

            public String toEncodedString(RegistrationNumber value) {
                return value.getValue();
            }
            
        };
    }



}
