package com.fenmevex.model;

import com.fenmevex.api.common.RtdbErrorParse;

/**
 * Adds nothing to RtdbErrorParse.
 */
@SuppressWarnings("unused")
public class ErrorParse extends RtdbErrorParse {
}
