package app.convert;

import w.h_2;

import y.E_2;

public interface Converter {
    /**
     * Converts one resource to another under the given options; an implementation may return the
     * input itself.
     */
    E_2 apply(E_2 input, h_2 options);
}
