package com.fenmevex.model;

import com.lorrilio.api.common.GoldenErrorParse;

/**
 * Adds nothing to GoldenErrorParse.
 */
@SuppressWarnings("unused")
public class ErrorParse extends GoldenErrorParse {
}
