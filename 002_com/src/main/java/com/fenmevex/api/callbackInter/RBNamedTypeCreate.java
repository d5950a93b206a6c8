/*
 * Callback contract for a named data type change: it receives the type's URI, an error code, the
 * type's fields and the reason for the change.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.enums.RBNamedTypeChangeReason;
import com.fenmevex.api.model.NamedDataTypeField;

public interface RBNamedTypeCreate {

    public void run(String uri, int error, NamedDataTypeField[] fields, RBNamedTypeChangeReason changeReason);
}
