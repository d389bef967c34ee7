/*
 * Checked exception a ValidationRule may throw. ChainedValidator catches it and uses its message
 * as the error text.
 */
package com.sj4399.gamehelper.hpjy.utils.validate;

public class ValidatorException extends Exception {
    public ValidatorException() {
    }

    public ValidatorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValidatorException(String message) {
        super(message);
    }

    public ValidatorException(Throwable cause) {
        super(cause);
    }
}
