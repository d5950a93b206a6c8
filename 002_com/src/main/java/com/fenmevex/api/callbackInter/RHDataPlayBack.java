/*
 * Package-private class with no members beyond the implicit default constructor.
 */
package com.fenmevex.api.callbackInter;

class RHDataPlayBack {
}
