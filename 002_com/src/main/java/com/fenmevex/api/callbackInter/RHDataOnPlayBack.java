/*
 * Package-private interface that declares no methods.
 */
package com.fenmevex.api.callbackInter;

interface RHDataOnPlayBack {
}
