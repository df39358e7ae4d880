package com.bratavik.ws.datatransfer;


/**
 * A reply whose body is of type T. Its callers read only the error code and message.
 */
public class GenericResponse<T> extends ResponseCommonDT {

    private static final long serialVersionUID = 1L;

}
