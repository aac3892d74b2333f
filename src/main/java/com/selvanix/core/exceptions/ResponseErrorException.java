/*
 * Thrown when a response's state is non-zero; carries the server's message.
 */
package com.selvanix.core.exceptions;

public class ResponseErrorException extends Exception {

    public ResponseErrorException(String message) {
        super(message);
    }
}
