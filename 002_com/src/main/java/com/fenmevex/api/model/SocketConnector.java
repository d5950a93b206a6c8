/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenmevex.api.model;

class SocketConnector {
}
