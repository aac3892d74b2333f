/*
 * Thrown by ApiClient when the server answers HTTP 401.
 */
package com.selvanix.core.exceptions;

public class AuthExpiredException extends Exception {

    public AuthExpiredException(String message) {
        super(message);
    }
}
